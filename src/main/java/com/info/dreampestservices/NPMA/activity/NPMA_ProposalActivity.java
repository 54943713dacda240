/*
 * Drives the proposal step of a sales lead that is tied to a service work order. It reads the
 * lead's saved cover letter, introduction letter, marketing content, terms of service, general
 * terms, preferred months and special instructions from the local database through
 * DpsFunctionFlow, and it builds the matching dropdowns. The user adds or removes standard,
 * renewal and non-standard services. Save writes the commercial choices back, marks the sales
 * appointment unsynced when anything changed, and opens NPMA_AgreementActivity. Views must be
 * bound before setData and setServiceData run, and leadId and appointmentInfoDtoSales are shared
 * by every step.
 */
package com.info.dreampestservices.NPMA.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.adapter.Account_Notes_Adapter;
import com.info.dreampestservices.datasynch.GetAllUnSignedDocument;
import com.info.dreampestservices.dto.AccountNotesDTO;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.CategoriesDTO;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.dto.DepartmentMasterDTO;
import com.info.dreampestservices.dto.Document_Service_DTO;
import com.info.dreampestservices.dto.FrequenciesDTO;
import com.info.dreampestservices.dto.LeadCommercialTermsExtDcDTO;
import com.info.dreampestservices.dto.LeadMarketingContentExtDc;
import com.info.dreampestservices.dto.LeadcommercialDetailextDCDTO;
import com.info.dreampestservices.dto.PaymentInfoSalesDTO;
import com.info.dreampestservices.dto.RenewalServiceExtDcs;
import com.info.dreampestservices.dto.SalesServicesDTO;
import com.info.dreampestservices.dto.SalesServicesPakageDTO;
import com.info.dreampestservices.dto.SalesServicesPakageDetailsDTO;
import com.info.dreampestservices.dto.ServiceHistoryDTO;
import com.info.dreampestservices.dto.SoldServiceNonStandardDTO;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
import com.info.dreampestservices.dto.WDO_GeneralNoteMapping_DTO;
import com.info.dreampestservices.dto.WDO_Master_DTO;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.MultiSelectionSpinner;
import com.info.dreampestservices.tablet.Activity.Tab_BeforeAfterImages;
import com.info.dreampestservices.tablet.WDO.Tab_WDO_ServiceHistory;
import com.info.dreampestservices.tablet.adapter.Tab_Ducument_Service_Adapter;
import com.info.dreampestservices.tablet.adapter.Tab_History_Service_Adapter;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.CommonFunction_2;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.InputFilterClass;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity behind the proposal screen. Its click handling is centralised in onClick, which tells
 * views apart by reference. Most of its state lives in parallel lists: a spinner position is
 * turned into a DTO or sys name by indexing these lists. Where a list starts with a "Select"
 * placeholder the position is used as is, and where it doesn't the position is reduced by one.
 */
public class NPMA_ProposalActivity extends AppCompatActivity implements View.OnClickListener  {
    /**
     * strBillingFrequencyNonStd holds the billing frequency name for the non-standard form. It is
     * set when Frequency_spn_Non changes and is reset to "" by cleardata and by the radio switch.
     */
    String workOrderID = "", EmployeeID = "", leadId = "", strBillingFrequencyNonStd = "";
    public int CLICKED_PROBLEM_POSITION = -1;
    private String UsernName;
    private Activity mcontext;
    private AQuery aq;
    private Toolbar toolbar;
    private TextView toolbarcustomtitle;
    private File direct;
    private EditText objectFocus;
    DpsFunctionFlow dpsFunctionFlow;
    AppointmentInfoDto appointmentInfoDto;
    AppointmentInfoDtoSales appointmentInfoDtoSales;
    private String createdBy;
    JSONArray jsonDepartmentArray = new JSONArray();
    private ArrayList<WDO_GeneralNoteMapping_DTO> GeneralNoteMappingMastersList;
    private ArrayList<WDO_Master_DTO.LetterTemplateMaster> CoverLetterMasterDTOList;
    private ArrayList<WDO_Master_DTO.LetterTemplateMaster> IntroductionLetterMasterDTOList;
    private ArrayList<WDO_Master_DTO.SalesMarketingContentMaster> SalesMarketingContentMasterDTOList;
    private ArrayList<WDO_Master_DTO.TermsOfServiceMaster> TermsOfServiceMasterDTOList;
    private ArrayList<WDO_Master_DTO.MultipleGeneralTermsConditions> GeneralTermsConditionsMasterDTOList;
    private ArrayList<String> CoverLetter_SysnameList;
    private ArrayList<String> IntroductionLetter_SysnameList;
    private ArrayList<String> TermsOfService_SysnameList;
    ArrayList<String> GeneralTermsConditionsidlist;
    private ImageView AddImage_Icon, GraphImage_Icon, Notes_Icon, History_Icon, Document_Icon;
    EditText Initial_Price_edt, Maintenance_Price_edt, Initial_Price_edt_Non, Maintenance_Price_edt_Non, Service_Name_edt_Non;
    TextView txtinitialprice, txtmainprice;
    private CheckBox January_chx, February_chx, March_chx, April_chx, May_chx, June_chx, July_chx, August_chx, September_chx, October_chx, November_chx, December_chx, AgreementValidFor_chx;
    private EditText AdditionalNotes_edt, Days_edt;
    EditText Unit_edt;
    private LinearLayout DaysLout;
    private Spinner CoverSheet_SPN, IntroductionLetter_SPN, TermsOfService_SPN;
    Spinner ServiceCategory_spn,Service_spn,Frequency_spn,
            Department_spn_Non,Frequency_spn_Non;
    private MultiSelectionSpinner MarketingContent_SPN, TermsandConditions_SPN;
    private WebView IntroductionLetterWebView, TermsOfServiceWebView;
    /**
     * Backing lists for the notes and documents dialogs. showAccountNotesAlert and
     * showDocumentAlert recreate them each time a dialog opens.
     */
    private ArrayList notes_final_list, doc_final_list;
    ArrayList<DPServiceMasters.ServiceJobDescriptionDTO>  servicejobdescdtoloist;
    private Button btnsaveandcontinue;
    Button StanderdService_btn,NonStanderdService_btn;

    private RelativeLayout CoverSheetLout, IntroductionLetterLout, MarketingContentLout, ServiceMonthsLout,
            OtherLout, TermsOfServiceLout, TermsandConditionsLout;
    private ImageView CoverSheetcollapseexpand_img, IntroductionLettercollapseexpand_img, MarketingContentcollapseexpand_img,
            ServiceMonthscollapseexpand_img, Othercollapseexpand_img, TermsOfServicecollapseexpand_img,
            TermsandConditionscollapseexpand_img;
    private LinearLayout CoverSheetView, IntroductionLetterView, MarketingContentView, ServiceMonthsView,
            OtherView, TermsOfServiceView, TermsandConditionsView;

    RadioButton btnStandardServices,btnNonStandardServices;
    LinearLayout standardServiceListLayout, nonStandardServiceListLayout,addNonStandardlout,addStandardlout,renewalServiceListLayout;
    RadioGroup rgStdNonstd;

    /**
     * Standard services are reloaded from the database after every add or delete. Non-standard
     * services stay in this in-memory list until Save persists them.
     */
    private List<SoldServiceStandardDTO> listSoldServiceStandardDTOs = new ArrayList<>();
    private List<SoldServiceNonStandardDTO> listSoldServiceNonStandardDTOs = new ArrayList<>();
    ArrayList<RenewalServiceExtDcs> renewableServiceDTOS = new ArrayList<>();

    /**
     * Validation messages shared by isValidateStandard, isValidateNonStandard and the onClick
     * handler. Each validator clears the list first, so it only ever holds the messages from the
     * latest check.
     */
    ArrayList<String> MandatoryList = new ArrayList<>();
    /**
     * Array form of MandatoryList. createMessageList reads this field directly, so callers fill it
     * before they show the dialog.
     */
    private CharSequence[] charSequenceItemsStd;
    private boolean isValidateStd;
    private ArrayList<String> categoriesNameList;
    private ArrayList<String> categoriesSysNameList;
    private ArrayList<String> categoriesServiceMasterNameList;
    private ArrayList<String> frequencyNameList;
    private ArrayList<String> frequencySysNameList;
    ArrayList<CategoriesDTO> categoriesDtoArrayList = new ArrayList<>();
    ArrayList<SalesServicesPakageDetailsDTO> frequenciesDTOs = new ArrayList<>();
    ArrayList<SalesServicesDTO> serviceDtoArrayList = new ArrayList<>();
    ArrayList<SalesServicesDTO> plusServiceDtoArrayList = new ArrayList<>();
    ArrayList<SalesServicesDTO> plusServiceDtoArrayList_new = new ArrayList<>();
    ArrayList<SalesServicesPakageDTO> pakageDtoArrayList = new ArrayList<>();
    private ArrayList<String> serviceNameList;
    private ArrayList<String> frequencyIdList;
    private ArrayList<String> serviceidList;
    private ArrayList<String> serviceSysNameList;
    private ArrayList<String> serviceSysNameFromServerList;
    private ArrayList<String> departmentNameList;
    private ArrayList<String> bill_frequencyNameList;
    private ArrayList<String> bill_frequencySysNameList;
    private ArrayList<String> service_frequencyNameList;
    private ArrayList<String> service_frequencySysNameList;
    private ArrayList<String> departmentSysNameList;
    private ArrayList<String> plus_service_name;
    private ArrayList<String> plus_service_sysname;
    private ArrayList<String> pakageNameList;
    private ArrayList<String> pakageidList;
    private ArrayList<String> pakageSysNameList;

    private ArrayList<FrequenciesDTO> listBillingFreq;
    private ArrayList<DepartmentMasterDTO> departmentDtoArrayList;
    public static int UPDATE_CONGFIGPROPOSAL_DESCRIPTION_REQUEST_CODE = 150;
    private ArrayList<TextView> ProposalDescription_TView_List;
    /**
     * These two lists hold the selection positions loaded at start-up. On save they are compared
     * with the current multi-select positions to decide whether the lead changed.
     */
    ArrayList<Integer> selected_marketingcontent_list;
    ArrayList<Integer> selected_termscondition_list_global;
    ArrayList<String> SalesMarketingContentSysNamelist;
    ArrayList<String> SalesMarketingContentidlist;
    private String leadStatus;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.npma_proposal_activity);
        mcontext = this;
        aq= new AQuery(this);
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        UsernName = PreferenceConnector.readString(mcontext, "COMPANY_USERNAME", "");
        EmployeeID = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId");
        createdBy = SharedPreferencesUtility.getStringPreferences(mcontext,"CreatedBy");
        // The work order id must be present as an intent extra. The appointment, the lead and
        // every later query are derived from it.
        workOrderID = mcontext.getIntent().getExtras().getString(ParameterUtill.WorkorderId);
        appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(workOrderID.trim());
        // The lead is found through the appointment's related opportunity number. Every
        // commercial-detail, service and payment query below is keyed on this leadId.
        leadId = dpsFunctionFlow.getLeadIdByRelatedOpportunityNumber(appointmentInfoDto.getRelatedOpportunityNo());

        appointmentInfoDtoSales = dpsFunctionFlow.getSalesDTODetail(leadId);
        GeneralNoteMappingMastersList = dpsFunctionFlow.getGeneralNoteMappingMasters();// Global
        servicejobdescdtoloist = dpsFunctionFlow.getServiceJobDescription();// Global
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarcustomtitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle("");
        // The toolbar title is replaced by a header text built from the work order appointment,
        // and the default action-bar title is blanked so only this custom text shows.
        toolbarcustomtitle.setText(CommonFunction.setHeaderInfo(appointmentInfoDto, dpsFunctionFlow));

        initializationViews();
        setData();
        setServiceData();

        // The screen opens in standard-service mode. The standard list and its add form are shown
        // and the non-standard pair is hidden, matching the radio group's default.
        standardServiceListLayout.setVisibility(View.VISIBLE);
        addStandardlout.setVisibility(View.VISIBLE);
        nonStandardServiceListLayout.setVisibility(View.GONE);
        addNonStandardlout.setVisibility(View.GONE);

        loadStandardServiceList();
        loadRenewableServiceList();
        // Non-standard services are only loaded into memory here. They are drawn later, when the
        // user switches to non-standard mode or adds one.
        getNonStandardServiceList();
        // Java gives && higher precedence than ||. The screen is locked when the sales appointment
        // is both Complete and Won, or when the work order's batch is released, whichever stage it
        // is in.
        if (appointmentInfoDtoSales.getStatusSysName().equalsIgnoreCase(ParameterUtill.Complete) && appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won") ||appointmentInfoDto.isBatchReleased()) {
            setViewForCompleteWorkOrder();
        }

        IntentFilter intentFilter = new IntentFilter(ParameterUtill.UPDATE_WDO_SALESAPPOINTMENT_ACTION);
        // Listens for sales-appointment updates while the activity lives. The registration is
        // paired with unregisterReceiver in onDestroy.
        registerReceiver(mReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws if the receiver is not registered. The catch keeps teardown
        // from crashing in that case.
        try {
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On the update broadcast, appointmentInfoDtoSales is re-read from the database. Later HTML
     * placeholder replacement and the save step then use the latest sales data instead of the copy
     * loaded in onCreate.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ParameterUtill.UPDATE_WDO_SALESAPPOINTMENT_ACTION)) {
                appointmentInfoDtoSales = dpsFunctionFlow.getSalesDTODetail(leadId);
            }
        }
    };

    /**
     * Puts the screen into read-only mode for a closed or batch-released work order. Spinners and
     * text fields are disabled and month checkboxes are made non-clickable. Delete icons on
     * service rows are locked separately, row by row, with the same condition.
     */
    private void setViewForCompleteWorkOrder() {
        CoverSheet_SPN.setEnabled(false);
        IntroductionLetter_SPN.setEnabled(false);
        MarketingContent_SPN.setEnabled(false);
        January_chx.setClickable(false);
        February_chx.setClickable(false);
        March_chx.setClickable(false);
        April_chx.setClickable(false);
        May_chx.setClickable(false);
        June_chx.setClickable(false);
        July_chx.setClickable(false);
        August_chx.setClickable(false);
        September_chx.setClickable(false);
        October_chx.setClickable(false);
        November_chx.setClickable(false);
        December_chx.setClickable(false);
        AdditionalNotes_edt.setEnabled(false);
        AgreementValidFor_chx.setClickable(false);
        Days_edt.setEnabled(false);
        TermsOfService_SPN.setEnabled(false);
        TermsandConditions_SPN.setEnabled(false);
        StanderdService_btn.setEnabled(false);
        NonStanderdService_btn.setEnabled(false);
    }

    /**
     * Fills every document-selection widget from master tables and restores the lead's saved
     * choices. It also builds the category list and splits the frequency master into billing and
     * service lists, which setServiceData reads afterwards. It reads view fields, so
     * initializationViews must have run first.
     */
    private void setData() {

        // INVISIBLE rather than GONE keeps the days row's space, so the layout does not jump when
        // the box is toggled.
        AgreementValidFor_chx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    DaysLout.setVisibility(View.VISIBLE);
                } else {
                    DaysLout.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Cover Sheet DropDown
        CoverLetterMasterDTOList = new ArrayList<>();
        // Names, ids, sys names and DTOs are kept in parallel lists, each with a placeholder at
        // index 0. A spinner position therefore indexes CoverLetterMasterDTOList directly; on
        // save, position 0 means no cover letter.
        ArrayList<String> CoverLetter_NameList = new ArrayList<>();
        ArrayList<String> CoverLetter_IdList = new ArrayList<>();
        CoverLetter_SysnameList = new ArrayList<>();
        ArrayList<WDO_Master_DTO.LetterTemplateMaster> coverLetterMasterArrayList = dpsFunctionFlow.getWDO_CoverLetter();
        CoverLetter_NameList.add("Select");
        CoverLetter_IdList.add("");
        CoverLetterMasterDTOList.add(new WDO_Master_DTO.LetterTemplateMaster());
        CoverLetter_SysnameList.add("");
        for (int i = 0; i < coverLetterMasterArrayList.size(); i++) {
            CoverLetter_NameList.add(coverLetterMasterArrayList.get(i).getTemplateName());
            CoverLetter_IdList.add(coverLetterMasterArrayList.get(i).getLetterTemplateId());
            CoverLetter_SysnameList.add(coverLetterMasterArrayList.get(i).getSysName());
            CoverLetterMasterDTOList.add(coverLetterMasterArrayList.get(i));
        }
        // When the lead has no commercial-detail row, every saved value stays "". The spinners
        // then fall back to the placeholder and the days field is left empty.
        LeadcommercialDetailextDCDTO leadCommercialDetailEXTDCDtl = dpsFunctionFlow.getLeadCommercialDetailEXTDC(leadId);
        String coverLetter = "", introLetter = "", termsOfService = "", isAgreementValidFor = "", validFor = "";
        if (leadCommercialDetailEXTDCDtl != null) {
            coverLetter = CommonFunction.checkString(leadCommercialDetailEXTDCDtl.getCoverLetterSysName(), "");
            introLetter = CommonFunction.checkString(leadCommercialDetailEXTDCDtl.getIntroSysName(), "");
            termsOfService = CommonFunction.checkString(leadCommercialDetailEXTDCDtl.getTermsOfServiceSysName(), "");
            isAgreementValidFor = CommonFunction.checkString(leadCommercialDetailEXTDCDtl.getIsAgreementValidFor(), "");
            validFor = CommonFunction.checkString(leadCommercialDetailEXTDCDtl.getValidFor(), "");
        }

        // The days text is restored in both branches, so a stored validity period shows even when
        // the checkbox is off. Because the listener is already attached, setChecked(true) also
        // reveals DaysLout.
        if (isAgreementValidFor.equals("true")) {
            AgreementValidFor_chx.setChecked(true);
            Days_edt.setText(validFor);
        } else {
            AgreementValidFor_chx.setChecked(false);
            Days_edt.setText(validFor);
        }

        // The saved sys name is turned into a spinner position. An unknown or empty name keeps
        // index 0. For example, if the saved name is the second template, indexOf returns 2, since
        // the placeholder sits at 0.
        int index = 0;
        if (CoverLetter_SysnameList.contains(coverLetter)) {
            index = CoverLetter_SysnameList.indexOf(coverLetter);
        }
        ArrayAdapter<String> CoverLetter_adapter = new ArrayAdapter<>(NPMA_ProposalActivity.this, R.layout.spinner_custom_row, CoverLetter_NameList);
        CoverSheet_SPN.setAdapter(CoverLetter_adapter);
        CoverSheet_SPN.setSelection(index);

        // Introduction Letter DropDown
        IntroductionLetterMasterDTOList = new ArrayList<>();
        ArrayList<String> titlenamelist = new ArrayList<>();
        ArrayList<String> idlist = new ArrayList<>();
        IntroductionLetter_SysnameList = new ArrayList<>();
        ArrayList<WDO_Master_DTO.LetterTemplateMaster> introductionLetterMasterDTOS = dpsFunctionFlow.getWDO_IntroductionLetter();
        titlenamelist.add("Select");
        idlist.add("");
        IntroductionLetter_SysnameList.add("");
        IntroductionLetterMasterDTOList.add(new WDO_Master_DTO.LetterTemplateMaster());
        for (int i = 0; i < introductionLetterMasterDTOS.size(); i++) {
            titlenamelist.add(introductionLetterMasterDTOS.get(i).getTemplateName());
            idlist.add(introductionLetterMasterDTOS.get(i).getLetterTemplateId());
            IntroductionLetter_SysnameList.add(introductionLetterMasterDTOS.get(i).getSysName());
            IntroductionLetterMasterDTOList.add(introductionLetterMasterDTOS.get(i));
        }
        int index1 = 0;
        if (IntroductionLetter_SysnameList.contains(introLetter)) {
            index1 = IntroductionLetter_SysnameList.indexOf(introLetter);
        }

        ArrayAdapter<String> IntroductionLetter_adapter = new ArrayAdapter<>(NPMA_ProposalActivity.this, R.layout.spinner_custom_row, titlenamelist);
        IntroductionLetter_SPN.setAdapter(IntroductionLetter_adapter);
        IntroductionLetter_SPN.setSelection(index1);
        // The WebView is filled from the selection listener. For a real template, its stored
        // content passes through getHTMLTagsWithReplacement with the current sales appointment
        // before being shown as HTML; the placeholder loads an empty page.
        IntroductionLetter_SPN.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    IntroductionLetterWebView.getSettings().setJavaScriptEnabled(true);
                    IntroductionLetterWebView.loadDataWithBaseURL("", "", "text/html", "UTF-8", "");
                } else {
                    // Position indexes IntroductionLetterMasterDTOList without an offset because
                    // that list also carries a placeholder DTO at index 0. A null template content
                    // is turned into "" before replacement.
                    String template_content = CommonFunction.checkString(IntroductionLetterMasterDTOList.get(position).getTemplateContent(), "");
                    String content = CommonFunction.getHTMLTagsWithReplacement(mcontext, dpsFunctionFlow, template_content, appointmentInfoDtoSales);
                    IntroductionLetterWebView.getSettings().setJavaScriptEnabled(true);
                    IntroductionLetterWebView.loadDataWithBaseURL("", content, "text/html", "UTF-8", "");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Sales Marketing Content Spinner
        SalesMarketingContentMasterDTOList = new ArrayList<>();
        // This multi-select has no placeholder. Selected indices from MarketingContent_SPN map
        // straight into SalesMarketingContentidlist and SalesMarketingContentSysNamelist, which
        // the save step relies on.
        ArrayList<String> Item_List=new ArrayList<>();
        SalesMarketingContentidlist = new ArrayList<>();
        SalesMarketingContentSysNamelist = new ArrayList<>();
        ArrayList<WDO_Master_DTO.SalesMarketingContentMaster> SalesMarketingContent_ArrayList = dpsFunctionFlow.getWDO_SalesMarketingContentMasters();
        for (int i = 0; i < SalesMarketingContent_ArrayList.size(); i++) {
            Item_List.add(CommonFunction.checkString(SalesMarketingContent_ArrayList.get(i).getTitle(),""));
            SalesMarketingContentidlist.add(SalesMarketingContent_ArrayList.get(i).getContentId());
            SalesMarketingContentSysNamelist.add(SalesMarketingContent_ArrayList.get(i).getSysName());
            SalesMarketingContentMasterDTOList.add(SalesMarketingContent_ArrayList.get(i));
        }
        // With no marketing content masters the spinner gets no items and is disabled instead of
        // opening an empty list.
        if(Item_List.size()>0) {
            MarketingContent_SPN.setItems_new(Item_List);
        }else {
            MarketingContent_SPN.setEnabled(false);
        }
        // Saved marketing content rows are stored by sys name. Each one is turned into its
        // position in the master list so the multi-select can show it as checked, and this
        // position list also becomes the baseline for change detection on save.
        JSONArray jsonArray = dpsFunctionFlow.getfinalCommercialMarketingContent(leadId);
        List<LeadMarketingContentExtDc> leadMarketingContentExtDcs =  new Gson().fromJson(jsonArray.toString(), new TypeToken<List<LeadMarketingContentExtDc>>() {}.getType());
        selected_marketingcontent_list = new ArrayList<>();
        for (int i = 0; i < leadMarketingContentExtDcs.size(); i++) {
            selected_marketingcontent_list.add(SalesMarketingContentSysNamelist.indexOf(leadMarketingContentExtDcs.get(i).getContentSysName()));
        }
        if (selected_marketingcontent_list.size() > 0) {
            MarketingContent_SPN.setSelection(selected_marketingcontent_list);
        }

        // Terms Of Service DropDown
        TermsOfServiceMasterDTOList = new ArrayList<>();
        ArrayList<String> TermsOfService_NameList = new ArrayList<>();
        ArrayList<String> TermsOfService_IdList = new ArrayList<>();
        TermsOfService_SysnameList = new ArrayList<>();
        ArrayList<WDO_Master_DTO.TermsOfServiceMaster> termsOfServiceMaster_List = dpsFunctionFlow.getWDO_TermsOfServicetMasters();
        TermsOfService_NameList.add("Select");
        TermsOfService_IdList.add("");
        TermsOfService_SysnameList.add("");
        TermsOfServiceMasterDTOList.add(new WDO_Master_DTO.TermsOfServiceMaster());
        for (int i = 0; i < termsOfServiceMaster_List.size(); i++) {
            TermsOfService_NameList.add(termsOfServiceMaster_List.get(i).getTitle());
            TermsOfService_IdList.add(termsOfServiceMaster_List.get(i).getTermId());
            TermsOfService_SysnameList.add(termsOfServiceMaster_List.get(i).getSysName());
            TermsOfServiceMasterDTOList.add(termsOfServiceMaster_List.get(i));
        }
        int index3 = 0;
        if (TermsOfService_SysnameList.contains(termsOfService)) {
            index3 = TermsOfService_SysnameList.indexOf(termsOfService);
        }
        ArrayAdapter<String> TermsOfService_adapter = new ArrayAdapter<>(NPMA_ProposalActivity.this, R.layout.spinner_custom_row, TermsOfService_NameList);
        TermsOfService_SPN.setAdapter(TermsOfService_adapter);
        TermsOfService_SPN.setSelection(index3);

        // Same pattern as the introduction letter. The chosen terms-of-service description is
        // merged with lead data and rendered, and position 0 clears the view.
        // TermsOfServiceMasterDTOList carries a placeholder, so position is used unchanged.
        TermsOfService_SPN.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    TermsOfServiceWebView.getSettings().setJavaScriptEnabled(true);
                    TermsOfServiceWebView.loadDataWithBaseURL("", "", "text/html", "UTF-8", "");
                } else {
                    String description = CommonFunction.checkString(TermsOfServiceMasterDTOList.get(position).getDescription(), "");
                    String content = CommonFunction.getHTMLTagsWithReplacement(mcontext, dpsFunctionFlow, description, appointmentInfoDtoSales);
                    TermsOfServiceWebView.getSettings().setJavaScriptEnabled(true);
                    TermsOfServiceWebView.loadDataWithBaseURL("", content, "text/html", "UTF-8", "");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // General Terms Condition Spinner
        GeneralTermsConditionsMasterDTOList = new ArrayList<>();
        // General terms are listed without a placeholder. While scanning, the entry whose
        // IsDefault is "true" is remembered; if several are flagged, the last one in master order
        // wins.
        ArrayList<String> Item_List_TNC=new ArrayList<>();
        GeneralTermsConditionsidlist = new ArrayList<>();
        ArrayList<WDO_Master_DTO.MultipleGeneralTermsConditions> GeneralTermsConditions_ArrayList = dpsFunctionFlow.getWDO_GeneralTermsConditionsMasters();
        WDO_Master_DTO.MultipleGeneralTermsConditions defaultGeneralTermsDcs = null;
        for (int i = 0; i < GeneralTermsConditions_ArrayList.size(); i++) {
            Item_List_TNC.add(CommonFunction.checkString(GeneralTermsConditions_ArrayList.get(i).getTermsTitle(),""));
            GeneralTermsConditionsidlist.add(GeneralTermsConditions_ArrayList.get(i).getId());
            GeneralTermsConditionsMasterDTOList.add(GeneralTermsConditions_ArrayList.get(i));
            if (GeneralTermsConditions_ArrayList.get(i).getIsDefault().equals("true")) {
                defaultGeneralTermsDcs = GeneralTermsConditions_ArrayList.get(i);
            }
        }
        if(Item_List_TNC.size()>0) {
            TermsandConditions_SPN.setItems_new(Item_List_TNC);
        }else {
            TermsandConditions_SPN.setEnabled(false);
        }
        // The saved terms are stored by id and mapped back to master positions. The resulting list
        // is both the initial selection and the baseline compared on save.
        JSONArray jsonArrayFinalTerms = dpsFunctionFlow.getfinalCommercialTerms(leadId);
        List<LeadCommercialTermsExtDcDTO> leadCommercialTermsExtDcDTOS =  new Gson().fromJson(jsonArrayFinalTerms.toString(), new TypeToken<List<LeadCommercialTermsExtDcDTO>>() {}.getType());
        selected_termscondition_list_global = new ArrayList<>();
        for (int i = 0; i < leadCommercialTermsExtDcDTOS.size(); i++) {
            selected_termscondition_list_global.add(GeneralTermsConditionsidlist.indexOf(leadCommercialTermsExtDcDTOS.get(i).getTermsId()));
        }
        // Select the default terms when none were saved
        if (leadCommercialTermsExtDcDTOS.size() == 0 && defaultGeneralTermsDcs != null) {
            // The default is preselected only for a lead with no saved terms and only if its id is
            // found. Because it is also put into the baseline list, saving with just that default
            // still checked does not count as a change.
            int mvalue = GeneralTermsConditionsidlist.indexOf(defaultGeneralTermsDcs.getId());
            if(mvalue >= 0){
                selected_termscondition_list_global.add(mvalue);
            }
        }
        if (selected_termscondition_list_global.size() > 0) {
            TermsandConditions_SPN.setSelection(selected_termscondition_list_global);
        }
        // Preferred months are stored as one comma-separated string. The regex also strips spaces
        // around commas, so "January , March" gives ["January","March"]. A null value becomes "",
        // which splits to [""] and checks no box.
        List<String> selectedList = Arrays.asList(CommonFunction.checkString(appointmentInfoDtoSales.getPreferredMonths(), "").split("\\s*,\\s*"));
        if (selectedList.contains("January")) {
            January_chx.setChecked(true);
        }
        if (selectedList.contains("February")) {
            February_chx.setChecked(true);
        }
        if (selectedList.contains("March")) {
            March_chx.setChecked(true);
        }
        if (selectedList.contains("April")) {
            April_chx.setChecked(true);
        }
        if (selectedList.contains("May")) {
            May_chx.setChecked(true);
        }
        if (selectedList.contains("June")) {
            June_chx.setChecked(true);
        }
        if (selectedList.contains("July")) {
            July_chx.setChecked(true);
        }
        if (selectedList.contains("August")) {
            August_chx.setChecked(true);
        }
        if (selectedList.contains("September")) {
            September_chx.setChecked(true);
        }
        if (selectedList.contains("October")) {
            October_chx.setChecked(true);
        }
        if (selectedList.contains("November")) {
            November_chx.setChecked(true);
        }
        if (selectedList.contains("December")) {
            December_chx.setChecked(true);
        }

        // Special instructions come from the lead's payment info row. The save step compares
        // against, and writes back to, this same row.
        PaymentInfoSalesDTO paymentInfoSalesDTO = dpsFunctionFlow.getPaymentInfoSalesDetail(leadId);
        AdditionalNotes_edt.setText(paymentInfoSalesDTO.getSpecialInstructions());
        categoriesDtoArrayList = new ArrayList<>();
        categoriesNameList = new ArrayList<>();
        // The category name list starts with a "Select Category" placeholder. After sorting,
        // categoriesDtoArrayList lines up with positions 1..n of this list, which the category
        // listener uses by subtracting one.
        categoriesNameList.add("Select Category");
        categoriesSysNameList = new ArrayList<>();
        categoriesServiceMasterNameList = new ArrayList<>();

        String companyKey;
        companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        // Categories come from the first row of the package table for the company, whose
        // "Categories" column holds a JSON array string. A malformed value is caught as
        // JSONException, leaving only the placeholder in the list.
        JSONArray jsonArrayCat = dpsFunctionFlow.getAllTableData_Package("table_sales_automation_master_categories_new", companyKey);
        if (jsonArrayCat.length() > 0) {
            try {
                JSONObject jsonObjectCategories = jsonArrayCat.getJSONObject(0);
                JSONArray jsonArrayCategories = new JSONArray(jsonObjectCategories.getString("Categories"));

                // A category is kept only when its DepartmentSysName matches a department of the
                // appointment's branch and both the department and the category have IsActive
                // "true". For example, a category under an inactive department, or from another
                // branch, is dropped.
                jsonDepartmentArray = dpsFunctionFlow.getAllDepartmentsByBranch("tbl_Lead_Departmentmaster", appointmentInfoDtoSales.getBranchSysName());
                for (int i = 0; i < jsonDepartmentArray.length(); i++) {
                    for (int k = 0; k < jsonArrayCategories.length(); k++) {
                        CategoriesDTO categoriesDTO = new CategoriesDTO();
                        JSONObject objCat = jsonArrayCategories.getJSONObject(k);
                        if (jsonDepartmentArray.getJSONObject(i).getString("SysName").equals(objCat.getString("DepartmentSysName")) && jsonDepartmentArray.getJSONObject(i).getString("IsActive").equals("true") && objCat.getString("IsActive").equals("true")) {
                            categoriesDTO.setCategoryId(objCat.getString("CategoryId"));
                            categoriesDTO.setCompanyId(objCat.getString("CompanyId"));
                            categoriesDTO.setName(objCat.getString("Name"));
                            categoriesDTO.setSysName(objCat.getString("SysName"));
                            categoriesDTO.setServices(objCat.getJSONArray("Services"));
                            categoriesDtoArrayList.add(categoriesDTO);
                        }
                    }
                }

                // Sorting by name, ignoring case, makes the dropdown order independent of the
                // department loop order. The name and sys name lists are built only after the sort
                // so their positions match the DTO list.
                Collections.sort(categoriesDtoArrayList, new Comparator<CategoriesDTO>() {
                    @Override
                    public int compare(CategoriesDTO lhs, CategoriesDTO rhs) {
                        return lhs.getName().compareToIgnoreCase(rhs.getName());
                    }
                });

                for (int i = 0; i < categoriesDtoArrayList.size(); i++) {
                    categoriesNameList.add(categoriesDtoArrayList.get(i).getName());
                    categoriesSysNameList.add(categoriesDtoArrayList.get(i).getSysName());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        JSONArray frequency_jsonArray = dpsFunctionFlow.getAllFrequencyName_Master("table_sales_automation_master_frequencies");
        // All frequency masters are parsed and sorted by name before being split by use.
        listBillingFreq = (ArrayList<FrequenciesDTO>) new Gson().fromJson(frequency_jsonArray.toString(), new TypeToken<List<FrequenciesDTO>>() {
        }.getType());
        Collections.sort(listBillingFreq, new Comparator<FrequenciesDTO>() {
            @Override
            public int compare(FrequenciesDTO lhs, FrequenciesDTO rhs) {
                return lhs.getFrequencyName().compareToIgnoreCase(rhs.getFrequencyName());
            }
        });

        // Billing lists have no placeholder, but the service name list does. So
        // service_frequencyNameList[i+1] pairs with service_frequencySysNameList[i]; for example,
        // the first real service frequency is name index 1 and sys name index 0.
        bill_frequencyNameList = new ArrayList<>();
        bill_frequencySysNameList = new ArrayList<>();
        service_frequencyNameList = new ArrayList<>();
        service_frequencySysNameList = new ArrayList<>();
        service_frequencyNameList.add("Select Frequency");
        for (int i = 0; i < listBillingFreq.size(); i++) {
            // FrequencyType "Both" puts a frequency into both the billing and the service lists;
            // "Billing" or "Service" puts it into one. The matching ignores case.
            if (listBillingFreq.get(i).getFrequencyType().equalsIgnoreCase("Billing") || listBillingFreq.get(i).getFrequencyType().equalsIgnoreCase("Both")) {
                bill_frequencyNameList.add(listBillingFreq.get(i).getFrequencyName());
                bill_frequencySysNameList.add(listBillingFreq.get(i).getSysName());
            }
            if (listBillingFreq.get(i).getFrequencyType().equalsIgnoreCase("Service") || listBillingFreq.get(i).getFrequencyType().equalsIgnoreCase("Both")) {
                service_frequencyNameList.add(listBillingFreq.get(i).getFrequencyName());
                service_frequencySysNameList.add(listBillingFreq.get(i).getSysName());
            }
        }
    }

    /**
     * Binds every widget and attaches this activity as click listener for icons, section headers
     * and add buttons. onCreate calls it first because setData and setServiceData write into these
     * fields.
     */
    private void initializationViews() {

        AddImage_Icon = (ImageView) findViewById(R.id.AddImage_Icon);
        AddImage_Icon.setOnClickListener(this);
        GraphImage_Icon = (ImageView) findViewById(R.id.GraphImage_Icon);
        GraphImage_Icon.setOnClickListener(this);
        Document_Icon = (ImageView) findViewById(R.id.Document_Icon);
        Document_Icon.setOnClickListener(this);
        History_Icon = (ImageView) findViewById(R.id.History_Icon);
        History_Icon.setOnClickListener(this);
        Notes_Icon = (ImageView) findViewById(R.id.Notes_Icon);
        Notes_Icon.setOnClickListener(this);
        (January_chx) = (CheckBox) findViewById(R.id.January_chx);
        (February_chx) = (CheckBox) findViewById(R.id.February_chx);
        (March_chx) = (CheckBox) findViewById(R.id.March_chx);
        (April_chx) = (CheckBox) findViewById(R.id.April_chx);
        (May_chx) = (CheckBox) findViewById(R.id.May_chx);
        (June_chx) = (CheckBox) findViewById(R.id.June_chx);
        (July_chx) = (CheckBox) findViewById(R.id.July_chx);
        (August_chx) = (CheckBox) findViewById(R.id.August_chx);
        (September_chx) = (CheckBox) findViewById(R.id.September_chx);
        (October_chx) = (CheckBox) findViewById(R.id.October_chx);
        (November_chx) = (CheckBox) findViewById(R.id.November_chx);
        (December_chx) = (CheckBox) findViewById(R.id.December_chx);
        AdditionalNotes_edt = (EditText) findViewById(R.id.AdditionalNotes_edt);
        CoverSheet_SPN = (Spinner) findViewById(R.id.CoverSheet_SPN);
        IntroductionLetter_SPN = (Spinner) findViewById(R.id.IntroductionLetter_SPN);
        MarketingContent_SPN = (MultiSelectionSpinner) findViewById(R.id.MarketingContent_SPN);
        TermsOfService_SPN = (Spinner) findViewById(R.id.TermsOfService_SPN);
        TermsandConditions_SPN = (MultiSelectionSpinner) findViewById(R.id.TermsandConditions_SPN);
        AgreementValidFor_chx = (CheckBox) findViewById(R.id.AgreementValidFor_chx);
        DaysLout = (LinearLayout) findViewById(R.id.DaysLout);
        Days_edt = (EditText) findViewById(R.id.Days_edt);

        IntroductionLetterWebView = (WebView) findViewById(R.id.IntroductionLetterWebView);
        // Inside a scrolling parent, the WebView asks the parent not to intercept touches while a
        // finger is down, so the letter itself scrolls. On ACTION_UP interception is allowed
        // again. Returning false lets the WebView still handle the event.
        IntroductionLetterWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.IntroductionLetterWebView) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }

                }
                return false;
            }

        });

        TermsOfServiceWebView = (WebView) findViewById(R.id.TermsOfServiceWebView);

        TermsOfServiceWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.TermsOfServiceWebView) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
        btnsaveandcontinue = (Button) findViewById(R.id.btnsaveandcontinue);
        btnsaveandcontinue.setOnClickListener(this);

        CoverSheetLout = (RelativeLayout) findViewById(R.id.CoverSheetLout);
        CoverSheetcollapseexpand_img = (ImageView) findViewById(R.id.CoverSheetcollapseexpand_img);
        CoverSheetView = (LinearLayout) findViewById(R.id.CoverSheetView);
        IntroductionLetterLout = (RelativeLayout) findViewById(R.id.IntroductionLetterLout);
        IntroductionLettercollapseexpand_img = (ImageView) findViewById(R.id.IntroductionLettercollapseexpand_img);
        IntroductionLetterView = (LinearLayout) findViewById(R.id.IntroductionLetterView);
        MarketingContentLout = (RelativeLayout) findViewById(R.id.MarketingContentLout);
        MarketingContentcollapseexpand_img = (ImageView) findViewById(R.id.MarketingContentcollapseexpand_img);
        MarketingContentView = (LinearLayout) findViewById(R.id.MarketingContentView);

        ServiceMonthsLout = (RelativeLayout) findViewById(R.id.ServiceMonthsLout);
        ServiceMonthscollapseexpand_img = (ImageView) findViewById(R.id.ServiceMonthscollapseexpand_img);
        ServiceMonthsView = (LinearLayout) findViewById(R.id.ServiceMonthsView);
        OtherLout = (RelativeLayout) findViewById(R.id.OtherLout);
        Othercollapseexpand_img = (ImageView) findViewById(R.id.Othercollapseexpand_img);
        OtherView = (LinearLayout) findViewById(R.id.OtherView);
        TermsOfServiceLout = (RelativeLayout) findViewById(R.id.TermsOfServiceLout);
        TermsOfServicecollapseexpand_img = (ImageView) findViewById(R.id.TermsOfServicecollapseexpand_img);
        TermsOfServiceView = (LinearLayout) findViewById(R.id.TermsOfServiceView);
        TermsandConditionsLout = (RelativeLayout) findViewById(R.id.TermsandConditionsLout);
        TermsandConditionscollapseexpand_img = (ImageView) findViewById(R.id.TermsandConditionscollapseexpand_img);
        TermsandConditionsView = (LinearLayout) findViewById(R.id.TermsandConditionsView);

        // Each section has a header and an arrow image that toggle the same body, so both get the
        // click listener.
        CoverSheetLout.setOnClickListener(this);
        CoverSheetcollapseexpand_img.setOnClickListener(this);

        IntroductionLetterLout.setOnClickListener(this);
        IntroductionLettercollapseexpand_img.setOnClickListener(this);

        MarketingContentLout.setOnClickListener(this);
        MarketingContentcollapseexpand_img.setOnClickListener(this);

        ServiceMonthsLout.setOnClickListener(this);
        ServiceMonthscollapseexpand_img.setOnClickListener(this);

        OtherLout.setOnClickListener(this);
        Othercollapseexpand_img.setOnClickListener(this);

        TermsOfServiceLout.setOnClickListener(this);
        TermsOfServicecollapseexpand_img.setOnClickListener(this);

        TermsandConditionsLout.setOnClickListener(this);
        TermsandConditionscollapseexpand_img.setOnClickListener(this);

        btnStandardServices = (RadioButton)findViewById(R.id.btnStandardServices);
        btnNonStandardServices = (RadioButton)findViewById(R.id.btnNonStandardServices);

        Initial_Price_edt = (EditText)findViewById(R.id.Initial_Price_edt);
        Maintenance_Price_edt = (EditText)findViewById(R.id.Maintenance_Price_edt);

        ServiceCategory_spn = (Spinner)findViewById(R.id.ServiceCategory_spn);
        Service_spn = (Spinner)findViewById(R.id.Service_spn);
        Frequency_spn = (Spinner)findViewById(R.id.Frequency_spn);

        Service_Name_edt_Non = (EditText)findViewById(R.id.Service_Name_edt_Non);
        Initial_Price_edt_Non = (EditText)findViewById(R.id.Initial_Price_edt_Non);
        Maintenance_Price_edt_Non= (EditText)findViewById(R.id.Maintenance_Price_edt_Non);
        Department_spn_Non = (Spinner)findViewById(R.id.Department_spn_Non);
        Frequency_spn_Non = (Spinner)findViewById(R.id.Frequency_spn_Non);


        addNonStandardlout = (LinearLayout)findViewById(R.id.addNonStandardlout);
        addStandardlout = (LinearLayout)findViewById(R.id.addStandardlout);


        StanderdService_btn = (Button)findViewById(R.id.StanderdService_btn);
        NonStanderdService_btn = (Button)findViewById(R.id.NonStanderdService_btn);

        StanderdService_btn.setOnClickListener(this);
        NonStanderdService_btn.setOnClickListener(this);

        standardServiceListLayout = (LinearLayout) findViewById(R.id.standardServiceListLayout);
        nonStandardServiceListLayout = (LinearLayout) findViewById(R.id.nonStandardServiceListLayout);
        renewalServiceListLayout = (LinearLayout) findViewById(R.id.renewalServiceListLayout);
        rgStdNonstd = (RadioGroup)findViewById(R.id.rgStdNonstd);
        // Switching the radio group swaps between standard and non-standard mode through
        // OnRadioChange.
        rgStdNonstd.setOnCheckedChangeListener(new OnRadioChange());
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * The toolbar home arrow closes the screen. Every menu item is reported as handled because the
     * method returns true whatever the id.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }
    @Override
    public void onClick(View v) {

        if (v == Notes_Icon) {
            // With a network the notes are fetched from the server, which also refreshes the local
            // cache. Offline, the last cached notes for the account number are read from the
            // database instead.
            if (CommonFunction.haveInternet(mcontext)) {
                getAccountNotes();
            } else {
                String companyKey;
                companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
                JSONArray NotesArray = dpsFunctionFlow.getAllAccountNotes(companyKey, appointmentInfoDto.getAccountNo());
                Log.e("-", "document----->" + NotesArray);
                List<AccountNotesDTO> list = new Gson().fromJson(NotesArray.toString(), new TypeToken<List<AccountNotesDTO>>() {
                }.getType());
                if (NotesArray != null && NotesArray.length() > 0) {
                    showAccountNotesAlert(list);
                } else {
                    CommonFunction.showMessage("No Notes Available", mcontext);
                }
            }

        } else if (v == History_Icon) {
            // Service history opens a separate screen and needs a connection; offline only a
            // message is shown.
            if (CommonFunction.haveInternet(mcontext)) {
                Intent i = new Intent(mcontext, Tab_WDO_ServiceHistory.class);
                i.putExtra(ParameterUtill.WorkorderId, workOrderID);
                startActivity(i);
            } else {
                CommonFunction.showMessage("No History Available", mcontext);
            }
        } else if (v == Document_Icon) {
            // Documents follow the same online/offline pattern as notes. The offline path reads
            // what the last getDocument call cached in the service_documents table.
            if (CommonFunction.haveInternet(mcontext)) {
                getDocument();
            } else {
                String companyKey;
                companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
                JSONArray documentsArray = dpsFunctionFlow.getAllServiceDocument(companyKey, appointmentInfoDto.getAccountNo());
                Log.e("-", "document----->" + documentsArray);
                List<Document_Service_DTO> list = new Gson().fromJson(documentsArray.toString(), new TypeToken<List<Document_Service_DTO>>() {
                }.getType());
                if (documentsArray != null && documentsArray.length() > 0) {
                    showDocumentAlert(list);
                } else {
                    CommonFunction.showMessage("No Document Available", mcontext);
                }
            }
        } else if (v == GraphImage_Icon) {
            // The graph and before-image buttons open the same image screen and differ only in the
            // ImageType extra.
            if (appointmentInfoDto != null) {
                Intent intent = new Intent(mcontext, Tab_BeforeAfterImages.class);
                intent.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
                intent.putExtra("ImageType", ParameterUtill.GRAPH_IMAGE_TYPE);
                intent.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SERVICE);
                startActivity(intent);
            }
        } else if (v == AddImage_Icon) {
            if (appointmentInfoDto != null) {
                Intent intent = new Intent(mcontext, Tab_BeforeAfterImages.class);
                intent.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
                intent.putExtra("ImageType", ParameterUtill.BEFORE_IMAGE_TYPE);
                intent.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SERVICE);
                startActivity(intent);
            }

        } else if (v == CoverSheetLout || v == CoverSheetcollapseexpand_img) {

            // Collapsed sections show the show_icon arrow and expanded ones show hide, so the icon
            // always hints at the next action.
            if (CoverSheetView.getVisibility() == View.VISIBLE) {
                CoverSheetView.setVisibility(View.GONE);
                CoverSheetcollapseexpand_img.setBackgroundResource(R.drawable.show_icon);
            } else {
                CoverSheetView.setVisibility(View.VISIBLE);
                CoverSheetcollapseexpand_img.setBackgroundResource(R.drawable.hide);
            }
        } else if (v == (IntroductionLetterLout) || v == (IntroductionLettercollapseexpand_img)) {
            if (IntroductionLetterView.getVisibility() == View.VISIBLE) {
                IntroductionLetterView.setVisibility(View.GONE);
                IntroductionLettercollapseexpand_img.setBackgroundResource(R.drawable.show_icon);
            } else {
                IntroductionLetterView.setVisibility(View.VISIBLE);
                IntroductionLettercollapseexpand_img.setBackgroundResource(R.drawable.hide);
            }
        } else if (v == (MarketingContentLout) || v == (MarketingContentcollapseexpand_img)) {
            if (MarketingContentView.getVisibility() == View.VISIBLE) {
                MarketingContentView.setVisibility(View.GONE);
                MarketingContentcollapseexpand_img.setBackgroundResource(R.drawable.show_icon);
            } else {
                MarketingContentView.setVisibility(View.VISIBLE);
                MarketingContentcollapseexpand_img.setBackgroundResource(R.drawable.hide);
            }
        } else if (v == (ServiceMonthsLout) || v == (ServiceMonthscollapseexpand_img)) {
            if (ServiceMonthsView.getVisibility() == View.VISIBLE) {
                ServiceMonthsView.setVisibility(View.GONE);
                ServiceMonthscollapseexpand_img.setBackgroundResource(R.drawable.show_icon);
            } else {
                ServiceMonthsView.setVisibility(View.VISIBLE);
                ServiceMonthscollapseexpand_img.setBackgroundResource(R.drawable.hide);
            }
        } else if (v == (OtherLout) || v == (Othercollapseexpand_img)) {
            if (OtherView.getVisibility() == View.VISIBLE) {
                OtherView.setVisibility(View.GONE);
                Othercollapseexpand_img.setBackgroundResource(R.drawable.show_icon);
            } else {
                OtherView.setVisibility(View.VISIBLE);
                Othercollapseexpand_img.setBackgroundResource(R.drawable.hide);
            }
        } else if (v == (TermsOfServiceLout) || v == (TermsOfServicecollapseexpand_img)) {
            if (TermsOfServiceView.getVisibility() == View.VISIBLE) {
                TermsOfServiceView.setVisibility(View.GONE);
                TermsOfServicecollapseexpand_img.setBackgroundResource(R.drawable.show_icon);
            } else {
                TermsOfServiceView.setVisibility(View.VISIBLE);
                TermsOfServicecollapseexpand_img.setBackgroundResource(R.drawable.hide);
            }
        } else if (v == (TermsandConditionsLout) || v == (TermsandConditionscollapseexpand_img)) {

            if (TermsandConditionsView.getVisibility() == View.VISIBLE) {
                TermsandConditionsView.setVisibility(View.GONE);
                TermsandConditionscollapseexpand_img.setBackgroundResource(R.drawable.show_icon);
            } else {
                TermsandConditionsView.setVisibility(View.VISIBLE);
                TermsandConditionscollapseexpand_img.setBackgroundResource(R.drawable.hide);
            }
        } else if (v == btnsaveandcontinue) {
            // isValidated returns a two-item list: index 0 is a Boolean validity flag and index 1
            // is the list of messages to show when it is false.
            ArrayList<Object> message_listarray = isValidated();
            if (!(Boolean) message_listarray.get(0)) {// invalid
                ArrayList<String> mList = (ArrayList<String>) message_listarray.get(1);
                CharSequence[] charSequences = mList.toArray(new CharSequence[mList.size()]);
                CommonFunction.createMessageList(charSequences, mcontext);
            } else {
                // Cover Sheet
                String CoverLetterSysName = "";
                // Spinner position 0 is the placeholder, which leaves the sys name empty. Any
                // other position indexes the DTO list, which shares the same placeholder offset.
                int CoverLetterSTag = CoverSheet_SPN.getSelectedItemPosition();
                if(CoverLetterSTag > 0){
                    CoverLetterSysName = CoverLetterMasterDTOList.get(CoverLetterSTag).getSysName();
                }
                // Introduction Letter
                String IntroSysName = "";
                String IntroductionLetterContent = "";
                int IntroLetterSTag = IntroductionLetter_SPN.getSelectedItemPosition();
                if(IntroLetterSTag > 0){
                    IntroSysName = IntroductionLetterMasterDTOList.get(IntroLetterSTag).getSysName();
                    IntroductionLetterContent = IntroductionLetterMasterDTOList.get(IntroLetterSTag).getTemplateContent();
                }
                // Terms Of Service
                String TermsOfServiceSysName = "";
                String TermsOfServiceDescription = "";
                int TermsOfServiceSTag = TermsOfService_SPN.getSelectedItemPosition();
                if(TermsOfServiceSTag > 0){
                    TermsOfServiceSysName = TermsOfServiceMasterDTOList.get(TermsOfServiceSTag).getSysName();
                    TermsOfServiceDescription = TermsOfServiceMasterDTOList.get(TermsOfServiceSTag).getDescription();
                }

                // A new commercial-detail record with a fresh id is built on each save. It
                // replaces any earlier row for the lead through the delete-and-insert below.
                LeadcommercialDetailextDCDTO lead = new LeadcommercialDetailextDCDTO();
                lead.setLeadCommercialDetailId(CommonFunction.getUniqueID_WithAndroid());
                lead.setCoverLetterSysName(CoverLetterSysName);
                lead.setIntroSysName(IntroSysName);
                lead.setIntroContent(IntroductionLetterContent);
                lead.setTermsOfServiceSysName(TermsOfServiceSysName);
                lead.setTermsOfServiceContent(TermsOfServiceDescription);

                // Change detection compares the stored row with the current form, field by field.
                // The else-if chain stops at the first difference because only the boolean result
                // matters. The row is read here, before the delete at the next step removes it.
                boolean isDataupdated = false;
                LeadcommercialDetailextDCDTO leadcom_obj = dpsFunctionFlow.getLeadCommercialDetailEXTDC(leadId);
                if (leadcom_obj != null) {
                    String coverLetterSysName = CommonFunction.checkString(leadcom_obj.getCoverLetterSysName(), "");
                    String introSysName = CommonFunction.checkString(leadcom_obj.getIntroSysName(), "");
                    String termsOfServiceSysName = CommonFunction.checkString(leadcom_obj.getTermsOfServiceSysName(), "");
                    String isAgreementValidFor = CommonFunction.checkString(leadcom_obj.getIsAgreementValidFor(), "");
                    String validFor = CommonFunction.checkString(leadcom_obj.getValidFor(), "");

                    if (!coverLetterSysName.equals(CoverLetterSysName)) {
                        isDataupdated = true;
                    } else if (!introSysName.equals(IntroSysName)) {
                        isDataupdated = true;
                    } else if (!termsOfServiceSysName.equals(TermsOfServiceSysName)) {
                        isDataupdated = true;
                    } else if (!isAgreementValidFor.equals(AgreementValidFor_chx.isChecked() ? "true" : "false")) {
                        isDataupdated = true;
                    } else if (!validFor.equals(Days_edt.getText().toString().trim())) {
                        isDataupdated = true;
                    }
                }

                // The validity days are stored only when the checkbox is on. An unchecked box
                // saves "false" with an empty ValidFor.
                if(AgreementValidFor_chx.isChecked()){
                    lead.setIsAgreementValidFor("true");
                    lead.setValidFor(Days_edt.getText().toString());
                }else {
                    lead.setIsAgreementValidFor("false");
                    lead.setValidFor("");
                }

                lead.setIsInitialTaxApplicable("false");
                lead.setIsMaintTaxApplicable("false");
                lead.setLeadId(leadId);
                lead.setCreatedBy(EmployeeID);
                lead.setCreatedDate(CommonFunction.getCurrentDateTime());
                lead.setModifiedDate(CommonFunction.getCurrentDateTime());
                lead.setModifiedBy(EmployeeID);

                // The JSON object is built before the delete runs. A serialisation failure is
                // thrown first, so the old row is still there when the catch is reached.
                try {
                    JSONObject tempJsonObj = new JSONObject(new Gson().toJson(lead));
                    dpsFunctionFlow.deleteSelectedTableData("appointment_lead_commercial_detaildcs", ParameterUtill.LeadId, leadId);
                    dpsFunctionFlow.addRecordInTable(tempJsonObj, "appointment_lead_commercial_detaildcs");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // MarketingContent_SPN
                try {
                    ArrayList<String> idlist = new ArrayList<>();
                    ArrayList<String> namelist = new ArrayList<>();
                    // Selected multi-select indices are mapped back to master content ids and sys
                    // names. Only the sys names are written into the marketing rows.
                    List<Integer> selectedList = MarketingContent_SPN.getSelectedIndices();
                    if (selectedList.size() > 0) {
                        for (int i = 0; i < selectedList.size(); i++) {
                            String id = SalesMarketingContentidlist.get(selectedList.get(i));
                            String name = SalesMarketingContentSysNamelist.get(selectedList.get(i));
                            idlist.add(id);
                            namelist.add(name);
                        }
                    }

                    // List.equals compares element by element and in order. For example, a
                    // baseline of [0,2] against a current [0,2] is unchanged, while [2,0] would
                    // count as a change.
                    if (selected_marketingcontent_list != null && selectedList != null) {
                        List<Integer> list_first = new ArrayList<>(selectedList);
                        if (!selected_marketingcontent_list.equals(list_first)) {
                            isDataupdated = true;
                        }
                    }

                    // All marketing rows for the lead are deleted and the current selection is
                    // re-inserted. Each insert has its own try, so one failing row does not stop
                    // the rest.
                    dpsFunctionFlow.deleteSelectedTableData("appointment_leadCommercialsalesmarketing", ParameterUtill.LeadId, leadId);
                    for (int i = 0; i < namelist.size(); i++) {
                        try {
                            LeadMarketingContentExtDc extDc = new LeadMarketingContentExtDc();
                            extDc.setContentSysName(namelist.get(i));
                            extDc.setLeadId(leadId);
                            extDc.setCreatedBy(EmployeeID);
                            extDc.setCreatedDate(CommonFunction.getCurrentDateTime());
                            extDc.setModifiedDate(CommonFunction.getCurrentDateTime());
                            extDc.setModifiedBy(EmployeeID);

                            JSONObject tempJsonObj = new JSONObject(new Gson().toJson(extDc));
                            dpsFunctionFlow.addRecordInTable(tempJsonObj, "appointment_leadCommercialsalesmarketing");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


                // TermsandConditions_SPN
                try {
                    ArrayList<String> idlist = new ArrayList<>();
                    ArrayList<WDO_Master_DTO.MultipleGeneralTermsConditions> namelist = new ArrayList<>();
                    // Same pattern as marketing content. The selection is compared with the
                    // baseline built in setData, then the lead's term rows are replaced with one
                    // row per selected master term.
                    List<Integer> selectedList = TermsandConditions_SPN.getSelectedIndices();

                    if (selected_termscondition_list_global != null) {
                        List<Integer> list_second = new ArrayList<>(selectedList);
                        if (!selected_termscondition_list_global.equals(list_second)) {
                            isDataupdated = true;
                        }
                    }

                    if (selectedList.size() > 0) {
                        for (int i = 0; i < selectedList.size(); i++) {
                            String id = GeneralTermsConditionsidlist.get(selectedList.get(i));
                            WDO_Master_DTO.MultipleGeneralTermsConditions name = GeneralTermsConditionsMasterDTOList.get(selectedList.get(i));
                            idlist.add(id);
                            namelist.add(name);
                        }
                    }

                    dpsFunctionFlow.deleteSelectedTableData("appointment_leadCommercialTermsExtDc", ParameterUtill.LeadId, leadId);
                    for (int i = 0; i < namelist.size(); i++) {
                        try {
                            LeadCommercialTermsExtDcDTO extDc = new LeadCommercialTermsExtDcDTO();
                            // The commercial terms row reuses the master term id as both its own
                            // id and TermsId, and it copies the term text and branch from the
                            // master.
                            extDc.setLeadCommercialTermsId(namelist.get(i).getId());
                            extDc.setBranchSysName(namelist.get(i).getBranchSysName());
                            extDc.setTermsnConditions(namelist.get(i).getTermsConditions());
                            extDc.setTermsId(namelist.get(i).getId());
                            extDc.setLeadId(leadId);
                            extDc.setCreatedBy(EmployeeID);
                            extDc.setCreatedDate(CommonFunction.getCurrentDateTime());
                            extDc.setModifiedDate(CommonFunction.getCurrentDateTime());
                            extDc.setModifiedBy(EmployeeID);

                            JSONObject tempJsonObj = new JSONObject(new Gson().toJson(extDc));
                            dpsFunctionFlow.addRecordInTable(tempJsonObj, "appointment_leadCommercialTermsExtDc");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The months are collected in calendar order and joined by
                // CommonFunction.ListtoString. Both the stored and the new strings are split with
                // the same comma pattern, so only the ordered list of month names is compared.
                List<String> names = new ArrayList<>();
                if (January_chx.isChecked()) {
                    names.add("January");
                }
                if (February_chx.isChecked()) {
                    names.add("February");
                }
                if (March_chx.isChecked()) {
                    names.add("March");
                }
                if (April_chx.isChecked()) {
                    names.add("April");
                }
                if (May_chx.isChecked()) {
                    names.add("May");
                }
                if (June_chx.isChecked()) {
                    names.add("June");
                }
                if (July_chx.isChecked()) {
                    names.add("July");
                }
                if (August_chx.isChecked()) {
                    names.add("August");
                }
                if (September_chx.isChecked()) {
                    names.add("September");
                }
                if (October_chx.isChecked()) {
                    names.add("October");
                }
                if (November_chx.isChecked()) {
                    names.add("November");
                }
                if (December_chx.isChecked()) {
                    names.add("December");
                }

                String listString = CommonFunction.ListtoString(names);
                List<String> PreferredMonths = Arrays.asList(CommonFunction.checkString(appointmentInfoDtoSales.getPreferredMonths(), "").split("\\s*,\\s*"));
                List<String> PreferredMonths2 = Arrays.asList(listString.split("\\s*,\\s*"));

                if (PreferredMonths != null && PreferredMonths2 != null) {
                    if (!PreferredMonths.equals(PreferredMonths2)) {
                        isDataupdated = true;
                    }
                }

                // The new month string is written into the in-memory sales appointment. It is
                // persisted by updateSalesAppointmentDetail below, whether or not anything
                // changed.
                appointmentInfoDtoSales.setPreferredMonths(listString);
                PaymentInfoSalesDTO paymentInfoSalesDTO = dpsFunctionFlow.getPaymentInfoSalesDetail(leadId);
                // Special instructions are trimmed before comparison and saving, so
                // whitespace-only edits do not count as a change.
                if (!(CommonFunction.checkString(paymentInfoSalesDTO.getSpecialInstructions(), "").equals(AdditionalNotes_edt.getText().toString().trim()))) {
                    isDataupdated = true;
                }
                paymentInfoSalesDTO.setSpecialInstructions(AdditionalNotes_edt.getText().toString().trim());
                dpsFunctionFlow.updateSalesPaymentDetail(paymentInfoSalesDTO);

                // Only a real change updates the work order status, stamps an EST modified time
                // and flags the appointment "notSynced". An unchanged save still writes the
                // appointment but leaves its sync flag alone.
                if (isDataupdated) {
                    CommonFunction_2.updateWOStatus(appointmentInfoDto, dpsFunctionFlow);
                    appointmentInfoDtoSales.setModifiedDate(CommonFunction.getESTCurrentDateTime());
                    appointmentInfoDtoSales.setSyncedToServer("notSynced");

                }
                dpsFunctionFlow.updateSalesAppointmentDetail(appointmentInfoDtoSales);

                // Non-standard services are kept in memory until this point. For a lead not yet
                // Complete, the stored rows are deleted and the in-memory list is written back.
                // Standard services, in contrast, were already written when they were added.
                if(!appointmentInfoDtoSales.getStatusSysName().equalsIgnoreCase("Complete")){
                    try {
                        dpsFunctionFlow.deleteAllSalesNonStandardDetail(leadId);
                        for (int i = 0; i < listSoldServiceNonStandardDTOs.size(); i++) {
                            SoldServiceNonStandardDTO dto = listSoldServiceNonStandardDTOs.get(i);
                            dto.setLeadId(leadId);
                            JSONObject object = new JSONObject(new Gson().toJson(dto));
                            boolean val1 = dpsFunctionFlow.updateAllSalesNonSoldService(object);
                            Log.e("updated val", val1+"....."+leadId);
                        }
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }

                // The agreement screen is opened on top of this one without finishing it, so back
                // navigation returns here.
                Intent intent = new Intent(mcontext, NPMA_AgreementActivity.class);
                intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
                startActivity(intent);


            }
        }
        else  if (v == StanderdService_btn) {
            // Service is not checked directly, but Frequency_spn only gets real entries once
            // Service_spn is past its placeholder. A service sys name already on the lead is
            // refused, whatever frequency was picked.
            if(isValidateStandard(ServiceCategory_spn,Service_spn,Frequency_spn,Initial_Price_edt,Maintenance_Price_edt)){
                if(!isServiceAlreadyExist(serviceDtoArrayList.get(Service_spn.getSelectedItemPosition() - 1).getSysName()))
                {
                    addStandardService(ServiceCategory_spn,Service_spn,Frequency_spn,Initial_Price_edt,Maintenance_Price_edt);

                }else{
                    CommonFunction.showMessage("Service is already added.",mcontext);
                }
            }else {
                // On failure the messages gathered by the validator are copied into
                // charSequenceItemsStd, which createMessageList displays.
                charSequenceItemsStd = MandatoryList.toArray(new CharSequence[MandatoryList.size()]);
                createMessageList(charSequenceItemsStd,objectFocus);
            }
        }
        else if (v == NonStanderdService_btn) {
            // The department count passed in is the number of branch departments loaded in
            // setData. Zero departments fails validation before any spinner is checked.
            if(isValidateNonStandard(Initial_Price_edt_Non,Service_Name_edt_Non,jsonDepartmentArray.length(),Department_spn_Non,Frequency_spn_Non)){
                String DepartmentSysname = "";
                // departmentDtoArrayList has no placeholder, so the spinner position is reduced by
                // one. Position 0 leaves the department sys name empty.
                if(Department_spn_Non.getSelectedItemPosition() != 0) {
                    DepartmentSysname = departmentDtoArrayList.get(Department_spn_Non.getSelectedItemPosition() - 1).getSysName();
                }
                addNonStandardService(Service_Name_edt_Non,Initial_Price_edt_Non,Maintenance_Price_edt_Non,DepartmentSysname,strBillingFrequencyNonStd,Frequency_spn_Non);

            }else {
                charSequenceItemsStd = MandatoryList.toArray(new CharSequence[MandatoryList.size()]);
                createMessageList(charSequenceItemsStd,objectFocus);
            }
        }

    }

    /**
     * Save is allowed once at least one standard or non-standard service exists. Standard services
     * are counted from the list last reloaded from the database, non-standard ones from memory.
     * Renewal rows do not count.
     */
    private ArrayList<Object> isValidated() {
        boolean isAllDataValid = true;
        ArrayList<Object> result = new ArrayList<>();
        ArrayList<String> message_list = new ArrayList<>();

        if(listSoldServiceStandardDTOs.size() == 0 && listSoldServiceNonStandardDTOs.size() == 0) {
            isAllDataValid = false;
            message_list.add("Please add atleast one service");
        }

        result.add(isAllDataValid);
        result.add(message_list);
        return result;
    }

    /**
     * Fetches the account's customer documents with AQuery, showing a progress dialog. The URL is
     * the ServiceAutoServiceUrl preference plus a fixed API path, with CompanyKey and AccountNo
     * appended as query parameters.
     */
    private void getDocument() {
        String url;
        final String Url = SharedPreferencesUtility.getStringPreferences(mcontext, "ServiceAutoServiceUrl");
        url = Url + "api/MobileToServiceAuto/GetCustomerDocumentsByAccountNo";
        String companyKey;
        companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
        uriBuilder.appendQueryParameter("CompanyKey", companyKey);
        uriBuilder.appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo());
        url = uriBuilder.build().toString();

        AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                Log.e("getDocument Url", "--->" + url);
                Log.e("getDocument ", "Response--->" + json);
                Log.e("getDocument ", "status--->" + status.getMessage() + "---" + status.getCode());
                // A null response leaves the cached documents untouched. A valid one first empties
                // service_documents, so the cache then holds only this response, or nothing when
                // the server returns none.
                if (json != null) {

                    try {
                        dpsFunctionFlow.deleteAllTableData("service_documents");
                        JSONArray documentsArray = json.getJSONArray("CustomerDocuments");
                        List<Document_Service_DTO> list = new Gson().fromJson(documentsArray.toString(), new TypeToken<List<Document_Service_DTO>>() {
                        }.getType());
                        if (documentsArray != null && documentsArray.length() > 0) {
                            dpsFunctionFlow.insertMultipleRecords(documentsArray, "service_documents");
                            showDocumentAlert(list);
                        } else {
                            CommonFunction.showMessage("No Document Available", mcontext);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // Requests carry the common basic headers from Const.
        cb.headers(Const.getBasicHeader(mcontext));
        AQuery progressQuery = aq.progress(Utility.GetDialog("Please wait...", mcontext));
        progressQuery.ajax(url, JSONObject.class, cb);

    }

    /**
     * Shows a full-width dialog listing documents, with a type filter and two actions: OK, which
     * may trigger unsigned-document retrieval, and sync, which refetches. Tapping a signed
     * agreement downloads it; tapping anything else opens its signature link.
     */
    private void showDocumentAlert(List<Document_Service_DTO> final_list) {
        final Dialog documentViewDialog = new Dialog(mcontext);
        documentViewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        documentViewDialog.setContentView(R.layout.tab_document_service_dialog);

        doc_final_list = new ArrayList<>();
        doc_final_list.addAll(final_list);

        Button btnole = (Button) documentViewDialog.findViewById(R.id.btnOk_doc);
        btnole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                documentViewDialog.dismiss();
                // After closing, a work order number stored under UNSIGNED_DOCUMENT_WO_NUMBER
                // triggers GetAllUnSignedDocument when online. An empty preference does nothing.
                String UnsignedWoNumber_in_Shared_Preference = PreferenceConnector.readString(mcontext, "UNSIGNED_DOCUMENT_WO_NUMBER", "");
                if(UnsignedWoNumber_in_Shared_Preference.equals("")){

                }else{
                    if (CommonFunction.haveInternet(mcontext)) {
                        GetAllUnSignedDocument.GetAllUnSignedDocument(mcontext,UnsignedWoNumber_in_Shared_Preference);
                    }
                }
            }
        });
        ImageView document_sync_img = (ImageView) documentViewDialog.findViewById(R.id.img_doc_sync);
        document_sync_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sync icon closes this dialog and calls getDocument again. On success that
                // builds a fresh dialog from the new response.
                documentViewDialog.dismiss();
                if (CommonFunction.haveInternet(mcontext)) {
                    getDocument();
                }
            }
        });
        final Spinner document_spinner = (Spinner) documentViewDialog.findViewById(R.id.document_spinner);

        // The filter spinner lists "All" followed by each distinct DocType in first-seen order.
        // For example, types Agreement, Invoice, Agreement give ["All","Agreement","Invoice"].
        ArrayList<String> list = new ArrayList<>();
        list.add("All");
        for (int i = 0; i < final_list.size(); i++) {
            if (!list.contains(final_list.get(i).getDocType())) {
                list.add(final_list.get(i).getDocType());
            }
        }
        final ListView listView = (ListView) documentViewDialog.findViewById(R.id.listofdocument);
        final Tab_Ducument_Service_Adapter mAdapter = new Tab_Ducument_Service_Adapter(mcontext, final_list);
        mAdapter.notifyDataSetChanged();
        listView.setAdapter(mAdapter);
        listView.invalidate();

        ArrayAdapter<String> category_names_adapter = new ArrayAdapter<>(mcontext, R.layout.simple_spinner_item, list);
        document_spinner.setAdapter(category_names_adapter);
        document_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                // Position 0 refills doc_final_list with every document. Any other position keeps
                // only documents whose DocType equals the selected text, then calls
                // notifyDataSetChanged on the adapter.
                if (arg2 == 0) {
                    doc_final_list.clear();
                    doc_final_list.addAll(final_list);
                    mAdapter.notifyDataSetChanged();
                } else {
                    doc_final_list.clear();
                    for (int i = 0; i < final_list.size(); i++) {
                        if (final_list.get(i).getDocType().equals(document_spinner.getSelectedItem().toString())) {
                            doc_final_list.add(final_list.get(i));
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A document whose type is Agreement and whose IsAgreementSigned is "true" is
                // queued with DownloadManager. Its FileName is used as the download URI, allowed
                // on Wi-Fi or mobile, with a notification when complete.
                Document_Service_DTO document_service_dto = final_list.get(position);
                if (document_service_dto.getDocType().equalsIgnoreCase("Agreement") && document_service_dto.getIsAgreementSigned().equalsIgnoreCase("true")) {
                    // A dps folder is created on external storage if it does not exist yet.
                    direct = new File(Environment.getExternalStorageDirectory() + "/dps");

                    if (!direct.exists()) {
                        direct.mkdirs();
                    }

                    String fileName = document_service_dto.getFileName();
                    DownloadManager mgr = (DownloadManager) mcontext.getSystemService(Context.DOWNLOAD_SERVICE);
                    Uri downloadUri = Uri.parse(fileName);
                    DownloadManager.Request request = new DownloadManager.Request(
                            downloadUri);
                    request.setAllowedNetworkTypes(
                            DownloadManager.Request.NETWORK_WIFI
                                    | DownloadManager.Request.NETWORK_MOBILE);
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    mgr.enqueue(request);

                } else {
                    Log.e("-", "----->" + document_service_dto.getSignatureLinkforAgree());
                    // For other documents the signature link is opened in a browser. A null link
                    // returns early, so nothing happens.
                    if (document_service_dto.getSignatureLinkforAgree() == null)
                        return;
                    Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(document_service_dto.getSignatureLinkforAgree()));
                    startActivity(browse);
                }
            }
        });
        documentViewDialog.show();
        // The window attributes are copied and changed after show() so the dialog's width
        // overrides the layout's default.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = documentViewDialog.getWindow();
        lp.copyFrom(window.getAttributes());
//This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }

    /**
     * Fetches service history for the account as a JSON array from the URL given by
     * Const.getHistory. It replaces the cached history table and shows the history dialog, or a
     * message when the array is empty.
     */
    private void getHistory() {
        String companyKey;
        companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        Uri.Builder uriBuilder = Uri.parse(Const.getHistory(mcontext))
                .buildUpon();
        uriBuilder.appendQueryParameter("Companykey", companyKey);
        uriBuilder.appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo());
        String url = uriBuilder.build().toString();
        AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray json, AjaxStatus status) {
                Log.e("getHistory Url", "--->" + url);
                Log.e("getHistory ", "Response--->" + json);
                Log.e("getHistory ", "status--->" + status.getMessage() + "---" + status.getCode());
                if (json != null) {
                    try {
                        dpsFunctionFlow.deleteAllTableData("TABLE_MECHANICAL_SERVICE_HISTORY");
                        List<ServiceHistoryDTO> list = new Gson().fromJson(json.toString(), new TypeToken<List<ServiceHistoryDTO>>() {
                        }.getType());
                        if (json != null && json.length() > 0) {
                            dpsFunctionFlow.insertMultipleRecords(json, "TABLE_MECHANICAL_SERVICE_HISTORY");
                            showHistoryAlert(list);
                        } else {
                            CommonFunction.showMessage("No History Available", mcontext);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        };

        cb.headers(Const.getBasicHeader(mcontext));
        // 1000 * 60 * 5 is 300000 ms. AQuery may then answer a repeat request from its cache for
        // five minutes instead of calling the server.
        cb.expire(1000 * 60 * 5); // 5 Minutes
        AQuery progressQuery = aq.progress(Utility.GetDialog("Please wait...", mcontext));
        progressQuery.ajax(url, JSONArray.class, cb);
    }

    /**
     * Lists history entries with an address filter. Each distinct address string is built from
     * street, city, state, country and zip, and the first entry having it is kept in
     * addressDtoList.
     */
    private void showHistoryAlert(final List<ServiceHistoryDTO> final_list) {
        final Dialog historyViewDialog = new Dialog(mcontext);
        historyViewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        historyViewDialog.setContentView(R.layout.tab_history_service_dialog);
        final Spinner document_spinner = (Spinner) historyViewDialog.findViewById(R.id.address_spn);
        final ListView listView = (ListView) historyViewDialog.findViewById(R.id.listofdocument);

        final Tab_History_Service_Adapter mAdapter = new Tab_History_Service_Adapter(mcontext, final_list);
        mAdapter.notifyDataSetChanged();
        listView.setAdapter(mAdapter);
        listView.invalidate();

        // addressDtoList stays aligned with the spinner minus its "All" entry. For example,
        // spinner position 2 uses addressDtoList[1] as the filter key for list_filter.
        ArrayList<String> list = new ArrayList<>();
        final ArrayList<ServiceHistoryDTO> addressDtoList = new ArrayList<ServiceHistoryDTO>();
        list.add("All");
        for (int i = 0; i < final_list.size(); i++) {
            ServiceHistoryDTO historyDTO = final_list.get(i);
            String filterstring = historyDTO.getServicesAddress1() + ", " + historyDTO.getServiceCity() +
                    ", " + historyDTO.getServiceState() + ", " + historyDTO.getServiceCountry() +
                    ", " + historyDTO.getServiceZipcode();
            if (!list.contains(filterstring)) {
                list.add(filterstring);
                addressDtoList.add(historyDTO);
            }
        }

        ArrayAdapter<String> filter_adapter = new ArrayAdapter<>(mcontext, R.layout.simple_spinner_item, list);
        document_spinner.setAdapter(filter_adapter);
        document_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Position 0 calls list_filter with a null key, the full-list case; other
                // positions filter by the chosen address's entry. The adapter receives the result
                // through setFilter.
                if (arg2 == 0) {
                    List<ServiceHistoryDTO> filterlist = CommonFunction.list_filter(final_list, null);
                    mAdapter.setFilter(filterlist);
                } else {
                    ServiceHistoryDTO historyDTO = addressDtoList.get(arg2 - 1);
                    List<ServiceHistoryDTO> filterlist = CommonFunction.list_filter(final_list, historyDTO);
                    mAdapter.setFilter(filterlist);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked item is read from the adapter, so it respects the active address
                // filter. The invoice URL is the service automation base URL plus the stored path.
                ServiceHistoryDTO serviceHistoryDTO = mAdapter.getItem(position);
                direct = new File(Environment.getExternalStorageDirectory() + "/dps");

                if (!direct.exists()) {
                    direct.mkdirs();
                }
                String path = CommonFunction.checkString(serviceHistoryDTO.getInvoicePath(), "");
                // Backslashes become forward slashes; the regex "\\\\" matches one backslash. For
                // example, a path "Invoices\a.pdf" becomes "Invoices/a.pdf" before being appended
                // to the base URL.
                String fileName = Const.serviceAutomationBaseURL(mcontext) + path.replaceAll("\\\\", "/");
                Log.e("-----", "-->" + fileName);
                DownloadManager mgr = (DownloadManager) mcontext.getSystemService(Context.DOWNLOAD_SERVICE);
                Uri downloadUri = Uri.parse(fileName);
                DownloadManager.Request request = new DownloadManager.Request(
                        downloadUri);
                request.setAllowedNetworkTypes(
                        DownloadManager.Request.NETWORK_WIFI
                                | DownloadManager.Request.NETWORK_MOBILE);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                mgr.enqueue(request);

            }
        });
        historyViewDialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = historyViewDialog.getWindow();
        lp.copyFrom(window.getAttributes());
//This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }

    /**
     * Fetches lead notes for the account. The base comes from the Session preference and the query
     * carries CompanyKey and AccountNo. A non-null reply replaces TABLE_ACCOUNT_NOTES, which the
     * offline path in onClick later reads.
     */
    private void getAccountNotes() {
        String url;
        final String session = SharedPreferencesUtility.getStringPreferences(mcontext, "Session");
        url = session + "/api/LeadNote/GetLeadNotesByAccountNoForMobile";
        String companyKey;
        companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
        uriBuilder.appendQueryParameter("CompanyKey", companyKey);
        uriBuilder.appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo());
        url = uriBuilder.build().toString();

        AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray json, AjaxStatus status) {
                Log.e("getNotes Url", "--->" + url);
                Log.e("getNotes ", "Response--->" + json);
                Log.e("getNotes ", "status--->" + status.getMessage() + "---" + status.getCode());
                if (json != null) {
                    try {
                        dpsFunctionFlow.deleteAllTableData("TABLE_ACCOUNT_NOTES");
                        List<AccountNotesDTO> notesDTOset = new Gson().fromJson(json.toString(), new TypeToken<List<AccountNotesDTO>>() {
                        }.getType());
                        if (json != null && json.length() > 0) {
                            dpsFunctionFlow.insertMultipleRecords(json, "TABLE_ACCOUNT_NOTES");
                            showAccountNotesAlert(notesDTOset);
                        } else {
                            CommonFunction.showMessage("No Notes Available", mcontext);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        cb.headers(Const.getBasicHeader(mcontext));
        AQuery progressQuery = aq.progress(Utility.GetDialog("Please wait...", mcontext));
        progressQuery.ajax(url, JSONArray.class, cb);
    }

    /**
     * Shows the notes in a full-width dialog with a cancel button. Tapping a note has no action.
     */
    private void showAccountNotesAlert(final List<AccountNotesDTO> final_list) {
        final Dialog notesDialog = new Dialog(mcontext);
        notesDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        notesDialog.setContentView(R.layout.account_notes_dialog);

        notes_final_list = new ArrayList<>();
        notes_final_list.addAll(final_list);

        Button btnole = (Button) notesDialog.findViewById(R.id.btnCancel_notes);
        btnole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notesDialog.dismiss();
            }
        });
        final ListView listView = (ListView) notesDialog.findViewById(R.id.listofnotes);
        final Account_Notes_Adapter mAdapter = new Account_Notes_Adapter(mcontext, final_list);
        mAdapter.notifyDataSetChanged();
        listView.setAdapter(mAdapter);
        listView.invalidate();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        notesDialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = notesDialog.getWindow();
        lp.copyFrom(window.getAttributes());
//This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }

    private void setServiceData() {

        // Both standard price fields get the decimal input filter configured with 6 and 2 and
        // start at "0".
        Initial_Price_edt.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal_Residential(6,2)});
        Initial_Price_edt.setText("0");
        Initial_Price_edt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus, a price field showing "TBD" is emptied so the user can type a number
                // straight away.
                if (hasFocus) {
                    if (Initial_Price_edt.getText().toString().equals("TBD")) {
                        Initial_Price_edt.setText("");
                    }
                }
            }
        });
        Maintenance_Price_edt.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal_Residential(6,2)});
        Maintenance_Price_edt.setText("0");
        Maintenance_Price_edt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (Maintenance_Price_edt.getText().toString().equals("TBD")) {
                        Maintenance_Price_edt.setText("");
                    }
                }
            }
        });

        ArrayAdapter<String> categories_adapter = new ArrayAdapter<>(mcontext, R.layout.spinner_custom_row, categoriesNameList);
        ServiceCategory_spn.setAdapter(categories_adapter);

        // Choosing a category rebuilds the service dropdown from that category's JSON services.
        // Position 0 leaves only the "Select Service" placeholder.
        ServiceCategory_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView parent, View view, int position, long id) {
                if (ServiceCategory_spn.getSelectedItemPosition() > 0) {
                    plusServiceDtoArrayList = new ArrayList<>();
                    serviceDtoArrayList = new ArrayList<>();
                    serviceNameList = new ArrayList<String>();
                    serviceNameList.add("Select Service");
                    serviceidList = new ArrayList<String>();

                    serviceSysNameList = new ArrayList<String>();

                    // Category position minus one indexes categoriesDtoArrayList, whose order
                    // matches the sorted name list after its placeholder.
                    JSONArray serviceListArray = categoriesDtoArrayList.get(ServiceCategory_spn.getSelectedItemPosition() - 1).getServices();
                    try {
                        for (int i = 0; i < serviceListArray.length(); i++) {

                            SalesServicesDTO salesServicesDTO = new SalesServicesDTO();
                            JSONObject object = serviceListArray.getJSONObject(i);
                                // Services whose IsActive is not "true" are skipped and never
                                // reach either list.
                                if(!object.getString("IsActive").equals("true")){
                                    continue;
                                }
                                salesServicesDTO.setCategorySysName(object.getString("CategorySysName"));
                                salesServicesDTO.setCompanyId(object.getString("CompanyId"));
                                salesServicesDTO.setCompanyMasterDc(object.getString("CompanyMasterDc"));
                                salesServicesDTO.setEstimatedTimeReq(object.getString("EstimatedTimeReq"));
                                salesServicesDTO.setIsPlusService(object.getString("IsPlusService"));
                                salesServicesDTO.setParentId(object.getString("ParentId"));
                                salesServicesDTO.setParentSysName(object.getString("ParentSysName"));
                                salesServicesDTO.setName(object.getString("Name"));
                                salesServicesDTO.setServiceHelpDoc(object.getString("ServiceHelpDoc"));
                                salesServicesDTO.setServiceMasterId(object.getString("ServiceMasterId"));
                                salesServicesDTO.setServiceTypeId(object.getString("ServiceTypeId"));
                                salesServicesDTO.setSubCategorySysName(object.getString("SubCategorySysName"));
                                salesServicesDTO.setSysName(object.getString("SysName"));
                                salesServicesDTO.setTermsConditions(object.getString("TermsConditions"));
                                salesServicesDTO.setServicePackageDcs(object.getJSONArray("ServicePackageDcs"));

                                salesServicesDTO.setDescription(object.getString("Description"));
                                salesServicesDTO.setInitialEstimatedDuration(object.getString("InitialEstimatedDuration"));
                                salesServicesDTO.setInitialPrice(object.getString("InitialPrice"));
                                salesServicesDTO.setInitialServiceMasterId(object.getString("InitialServiceMasterId"));
                                salesServicesDTO.setInitialServiceSysName(object.getString("InitialServiceSysName"));
                                salesServicesDTO.setIsInitialService(object.getString("IsInitialService"));
                                salesServicesDTO.setPrice(object.getString("Price"));
                                salesServicesDTO.setDepartmentSysName(object.getString("DepartmentSysName"));
                                salesServicesDTO.setDepartmentId(object.getString("DepartmentId"));
                                salesServicesDTO.setTaxable(object.getBoolean("IsTaxable"));
                                salesServicesDTO.setResidentialTaxable(object.getBoolean("IsResidentialTaxable"));
                                salesServicesDTO.setCommercialTaxable(object.getBoolean("IsCommercialTaxable"));
                                salesServicesDTO.setUnitBasedService(object.getBoolean("IsUnitBasedService"));
                                salesServicesDTO.setParameterizedPriced(object.getBoolean("IsParameterizedPriced"));
                                salesServicesDTO.setRenewal(object.getBoolean(ParameterUtill.IsRenewal));
                                salesServicesDTO.setDefaultBillingFrequency(object.getString(ParameterUtill.DefaultBillingFrequency));
                                salesServicesDTO.setDefaultBillingFrequencySysName(object.getString(ParameterUtill.DefaultBillingFrequencySysName));
                                salesServicesDTO.setDefaultServiceFrequencySysName(object.getString(ParameterUtill.DefaultServiceFrequencySysName));
                                Log.e("IsRenewal", object.getBoolean(ParameterUtill.IsRenewal)+"");
                                if(object.getBoolean(ParameterUtill.IsRenewal))
                                {
                                    Log.e("true", object.getBoolean(ParameterUtill.IsRenewal)+"");
                                }else
                                {
                                    Log.e("false", object.getBoolean(ParameterUtill.IsRenewal)+"");
                                }
                                salesServicesDTO.setServiceMasterRenewalPrices(object.getJSONArray("ServiceMasterRenewalPrices"));

                                // Parameter definitions are read only for parameter-priced
                                // services; others get an empty array, so no JSON lookup is made
                                // for a key they may lack.
                                if (salesServicesDTO.getParameterizedPriced()) {
                                    salesServicesDTO.setServiceParametersDcs(object.getJSONArray("ServiceParametersDcs"));
                                } else {
                                    salesServicesDTO.setServiceParametersDcs(new JSONArray());
                                }

                            // IsPlusService "false" marks a regular service for the dropdown. Any
                            // other value puts the service in plusServiceDtoArrayList, which this
                            // screen does not show.
                            if (salesServicesDTO.getIsPlusService().equals("false")){
                                    serviceDtoArrayList.add(salesServicesDTO);
                                }else {
                                    plusServiceDtoArrayList.add(salesServicesDTO);
                                }

                        }

                        // Regular services are sorted by name before the parallel name, id and sys
                        // name lists are built. serviceNameList[p] therefore matches
                        // serviceDtoArrayList[p-1], the offset used by addStandardService.
                        Collections.sort(serviceDtoArrayList, new Comparator<SalesServicesDTO>() {
                            @Override
                            public int compare(SalesServicesDTO lhs, SalesServicesDTO rhs) {
                                return lhs.getName().compareToIgnoreCase(rhs.getName());
                            }
                        });

                        for (int i = 0; i < serviceDtoArrayList.size(); i++) {
                            serviceNameList.add(serviceDtoArrayList.get(i).getName());
                            serviceidList.add(serviceDtoArrayList.get(i).getServiceMasterId());
                            serviceSysNameList.add(serviceDtoArrayList.get(i).getSysName());

                        }

                        ArrayAdapter<String> service_adapter = new ArrayAdapter<String>(mcontext, R.layout.spinner_custom_row, serviceNameList);
                        Service_spn.setAdapter(service_adapter);

                    } catch (JSONException e) {

                        e.printStackTrace();
                    }
                } else {
                    serviceNameList = new ArrayList<String>();
                    serviceNameList.add("Select Service");
                    ArrayAdapter<String> service_adapter = new ArrayAdapter<String>(mcontext, R.layout.spinner_custom_row, serviceNameList);
                    Service_spn.setAdapter(service_adapter);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Any real service selection gets the same list of service frequencies copied from
        // setData. Going back to the placeholder leaves only "Select Frequency".
        // frequencySysNameList is rebuilt without a placeholder.
        Service_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView parent, View view, int position, long id) {
                if (Service_spn.getSelectedItemPosition() > 0) {
                    frequencyNameList = new ArrayList<String>();
                    frequencyIdList = new ArrayList<String>();
                    frequencySysNameList = new ArrayList<String>();
                    frequencyNameList.add("Select Frequency");
                    // service_frequencyNameList starts with a "Select Frequency" entry, hence the i+1 offset
                    for (int i = 0; i < service_frequencySysNameList.size(); i++) {
                        frequencyNameList.add(service_frequencyNameList.get(i+1));
                        frequencySysNameList.add(service_frequencySysNameList.get(i));
                    }

                    ArrayAdapter<String> frequency_adapter = new ArrayAdapter<String>(mcontext, R.layout.spinner_custom_row, frequencyNameList);
                    Frequency_spn.setAdapter(frequency_adapter);
                } else {
                    frequencyNameList = new ArrayList<String>();
                    frequencyIdList = new ArrayList<String>();
                    frequencySysNameList = new ArrayList<String>();
                    frequencyNameList.add("Select Frequency");
                    ArrayAdapter<String> frequency_adapter = new ArrayAdapter<String>(mcontext, R.layout.spinner_custom_row, frequencyNameList);
                    Frequency_spn.setAdapter(frequency_adapter);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        Frequency_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // OneTime disables the maintenance price and forces it to 0.00. Other frequencies
                // re-enable it. The sys name list has no placeholder, so it is read at position
                // minus one.
                if (position>0) {
                    if (frequencySysNameList.get(position -1).equals("OneTime")) {
                        Maintenance_Price_edt.setEnabled(false);
                        Maintenance_Price_edt.setText("0.00");
                    } else {
                        Maintenance_Price_edt.setEnabled(true);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Department_spn
        departmentDtoArrayList = new ArrayList<>();
        departmentNameList = new ArrayList<>();
        departmentNameList.add("Select Department");

        JSONArray department_array = dpsFunctionFlow.getAllDepartmentsByBranch("tbl_Lead_Departmentmaster", appointmentInfoDtoSales.getBranchSysName());
        ArrayList<DepartmentMasterDTO> listDepartment = new ArrayList<>();
        // Gson runs only on a non-empty array; otherwise the empty list is kept and the spinner
        // shows just the placeholder.
        if (department_array.length() > 0) {
            listDepartment = (ArrayList<DepartmentMasterDTO>) new Gson().fromJson(department_array.toString(), new TypeToken<List<DepartmentMasterDTO>>() {
            }.getType());
        }
        Collections.sort(listDepartment, new Comparator<DepartmentMasterDTO>() {
            @Override
            public int compare(DepartmentMasterDTO lhs, DepartmentMasterDTO rhs) {
                return lhs.getName().compareToIgnoreCase(rhs.getName());
            }
        });
        try {
            for (int i = 0; i < listDepartment.size(); i++) {
                DepartmentMasterDTO dto = new DepartmentMasterDTO();
                if ("true".equals(listDepartment.get(i).getIsActive())) {
                    dto.setDepartmentMasterId(listDepartment.get(i).getDepartmentMasterId());
                    dto.setSysName(listDepartment.get(i).getSysName());
                    dto.setName(listDepartment.get(i).getName());
                    dto.setIsActive(listDepartment.get(i).getIsActive());
                    dto.setIsSystem(listDepartment.get(i).getIsSystem());
                    departmentDtoArrayList.add(dto);
                    departmentNameList.add(dto.getName());
                }
            }

            ArrayAdapter<String> department_adapter = new ArrayAdapter<String>(mcontext, R.layout.spinner_custom_row, departmentNameList);
            Department_spn_Non.setAdapter(department_adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The non-standard price fields use InputFilterDecimal with 6 and 2, a different filter
        // class from the standard form.
        Initial_Price_edt_Non.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6,2)});
        Maintenance_Price_edt_Non.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6,2)});

        if (bill_frequencySysNameList.size() > 0) {
            strBillingFrequencyNonStd = bill_frequencyNameList.get(bill_frequencySysNameList.indexOf("Monthly")+1);
        }

        ArrayAdapter<String> frequency_adapter = new ArrayAdapter<String>(mcontext, R.layout.spinner_custom_row, service_frequencyNameList);
        Frequency_spn_Non.setAdapter(frequency_adapter);
        // The service frequency sys name list has no placeholder while the spinner does, hence +1.
        // If Monthly sits at sys index 3, the spinner selects position 4. When Monthly is absent,
        // indexOf returns -1 and the selection falls back to the placeholder.
        Frequency_spn_Non.setSelection(service_frequencySysNameList.indexOf("Monthly")+1);

        Frequency_spn_Non.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
               // getItemAtPosition returns the display name. "OneTime" or "One Time" sets the
               // billing name to "One Time" and locks the maintenance price at 0.00; any other
               // choice unlocks it and resets the billing name.
               if (Frequency_spn_Non.getItemAtPosition(position).equals("OneTime") || Frequency_spn_Non.getItemAtPosition(position).equals("One Time")){
                    strBillingFrequencyNonStd =  "One Time";
                   Maintenance_Price_edt_Non.setEnabled(false);
                   Maintenance_Price_edt_Non.setText("0.00");
                } else {
                   Maintenance_Price_edt_Non.setEnabled(true);
                   if (bill_frequencySysNameList.size() > 0) {
                       strBillingFrequencyNonStd = bill_frequencyNameList.get(bill_frequencySysNameList.indexOf("Monthly") + 1);
                   }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Checks the standard add form and fills MandatoryList. Missing category and frequency
     * messages accumulate. An empty initial price or a bad price format returns at once, so later
     * checks are skipped. A missing maintenance price is added last.
     */
    private boolean isValidateStandard(Spinner cat_spn,Spinner serv_spn,
                                       Spinner frequency_spn,EditText initialEdt,EditText mainteEdt) {
        isValidateStd = true;
        MandatoryList.clear();

        if(cat_spn.getSelectedItemPosition() == 0)
        {
            MandatoryList.add("Please select Category");
            isValidateStd  = false;
        }
        if(frequency_spn.getSelectedItemPosition() == 0)
        {
            MandatoryList.add("Please select Frequency");
            isValidateStd  = false;
        }
        if(initialEdt.getText().toString().length() == 0)
        {
            MandatoryList.add("Please enter Initial price");
            isValidateStd  = false;
            return isValidateStd;

        } if (initialEdt.getText().toString().length() > 0){
            // A price is rejected when it contains more than one dot or ends with a dot. For
            // example, "12.5.0" has two dots and "12." ends with one, while "12.50" passes.
            String input = initialEdt.getText().toString();
            int count = 0;
            for( int i=0; i<input.length(); i++ ) {
                if( input.charAt(i) == '.' ) {
                    count++;
                }
            }
            if (count>1)
            {
                MandatoryList.add("Enter Initial Price in correct format");
                isValidateStd  = false;
                return isValidateStd;
            }
            else if (input.endsWith("."))
            {
                MandatoryList.add("Enter Initial Price in correct format");
                isValidateStd  = false;
                return isValidateStd;
            }
        }
        if(mainteEdt.getText().toString().length() > 0)
        {
            String input = mainteEdt.getText().toString();
            int count = 0;
            for( int i=0; i<input.length(); i++ ) {
                if( input.charAt(i) == '.' ) {
                    count++;
                }
            }
            if (count>1)
            {
                MandatoryList.add("Enter Maintenance Price in correct format");
                isValidateStd  = false;
                return isValidateStd;
            }
            else if (input.endsWith("."))
            {
                MandatoryList.add("Enter Maintenance Price in correct format");
                isValidateStd  = false;
                return isValidateStd;
            }
        }

        Log.e("initial",""+initialEdt.getText().toString());
        // An empty maintenance price fails here, after format checks. For example, initial "10.50"
        // with maintenance "" passes the format stage and then gets "Please enter Maintenance
        // price".
        if ( mainteEdt.getText().toString().length() == 0)
        {
            MandatoryList.add("Please enter Maintenance price");
            isValidateStd  = false;
        }
        return isValidateStd;
    }

    /**
     * Checks the non-standard add form, stopping at the first problem, so at most one message is
     * shown. The order is department count, service frequency, department, initial price format,
     * then service name.
     */
    private boolean isValidateNonStandard(EditText initialprice_edt, EditText servicename_edt, int depttcount, Spinner dept_spn, Spinner servfrequency_spn) {
        isValidateStd = true;
        MandatoryList.clear();

        if(depttcount <= 0)
        {
            MandatoryList.add("Department cannot be blank");
            isValidateStd  = false;
            return isValidateStd;

        }
        else if(servfrequency_spn.getSelectedItemPosition() == 0)
        {
            MandatoryList.add("Please select a Service Frequency");
            isValidateStd  = false;
            return isValidateStd;

        }
        else if (dept_spn.getSelectedItemPosition() == 0)
        {
            MandatoryList.add("Please select a department");
            isValidateStd  = false;
            return isValidateStd;



        }
        String initialprice;

        // An empty initial price counts as "0" for format checking, so leaving it blank passes.
        // addNonStandardService later writes "00.00" into the field.
        if (initialprice_edt.getText().toString().equals("")) {
            initialprice = "0";
        } else {
            initialprice = initialprice_edt.getText().toString();
        }

        if (initialprice.length() > 0){
            String input = initialprice;
            int count = 0;
            for( int i=0; i<input.length(); i++ ) {
                if( input.charAt(i) == '.' ) {
                    count++;
                }
            }
            if (count>1)
            {
                MandatoryList.add("Enter Initial Price in correct format");
                isValidateStd  = false;
                return isValidateStd;
            }
            else if (input.endsWith("."))
            {
                MandatoryList.add("Enter Initial Price in correct format");
                isValidateStd  = false;
                return isValidateStd;
            }
        }

        if (servicename_edt.getText().toString().trim().length() == 0)
        {
            MandatoryList.add("Please enter Service Name");
            isValidateStd  = false;
            return isValidateStd;
        }


        return isValidateStd;
    }

    /**
     * Shows a "Required Field" dialog. The list comes from charSequenceItemsStd, which both
     * callers assign just before calling, so it matches the messages passed in.
     */
    private  final Dialog createMessageList(CharSequence[] items, EditText edtFcs) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
        builder.setTitle("Required Field");
        builder.setItems(charSequenceItemsStd, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        return builder.show();
    }

    /**
     * Returns true when a standard service with both the same service sys name and the same
     * frequency sys name is already listed.
     */
    private boolean isServiceFrequencyComboExist(String mServiceSysName, String mFrequencySysName) {
        boolean isExist = false;
        for(int i = 0; i < listSoldServiceStandardDTOs.size(); i++)
        {
            SoldServiceStandardDTO soldServiceStandardDTO = listSoldServiceStandardDTOs.get(i);
            if (soldServiceStandardDTO.getServiceSysName().equals(mServiceSysName) && soldServiceStandardDTO.getFrequencySysName().equals(mFrequencySysName))
            {
                isExist = true;
                break;
            }
        }
        return isExist;
    }

    /**
     * Builds a standard sold-service record from the selected service and frequency and writes it
     * to the database at once. It adds a renewal row for renewable services, then reloads both
     * lists, clears the form, hides the keyboard and updates the opportunity status.
     */
    private void addStandardService(Spinner serviceCategory_spn, Spinner service_spn, Spinner frequency_spn,
                                    EditText initial_price_edt, EditText maintenance_price_edt) {
        SoldServiceStandardDTO soldServiceStandardDTO = new SoldServiceStandardDTO();
        soldServiceStandardDTO.setDescription(serviceDtoArrayList.get(service_spn.getSelectedItemPosition() - 1).getDescription());
        soldServiceStandardDTO.setServiceId(serviceDtoArrayList.get(service_spn.getSelectedItemPosition() - 1).getServiceMasterId());
        soldServiceStandardDTO.setServiceSysName(serviceDtoArrayList.get(service_spn.getSelectedItemPosition() - 1).getSysName());
        soldServiceStandardDTO.setServiceName(dpsFunctionFlow.getServiceName(soldServiceStandardDTO.getServiceSysName()));
        soldServiceStandardDTO.setServiceTermsConditions(serviceDtoArrayList.get(service_spn.getSelectedItemPosition() - 1).getTermsConditions());
        /*Initial And Maintenance*/
        soldServiceStandardDTO.setInitialEstimatedDuration(serviceDtoArrayList.get(service_spn.getSelectedItemPosition() - 1).getInitialEstimatedDuration());
        soldServiceStandardDTO.setInitialServiceMasterId(serviceDtoArrayList.get(service_spn.getSelectedItemPosition() - 1).getInitialServiceMasterId());
        soldServiceStandardDTO.setInitialServiceSysName(serviceDtoArrayList.get(service_spn.getSelectedItemPosition() - 1).getInitialServiceSysName());
        soldServiceStandardDTO.setIsInitialService(serviceDtoArrayList.get(service_spn.getSelectedItemPosition() - 1).getIsInitialService());
        soldServiceStandardDTO.setPrice(serviceDtoArrayList.get(service_spn.getSelectedItemPosition() - 1).getPrice());

        soldServiceStandardDTO.setDepartmentSysName(serviceDtoArrayList.get(service_spn.getSelectedItemPosition() - 1).getDepartmentSysName());
        soldServiceStandardDTO.setDepartmentId(serviceDtoArrayList.get(service_spn.getSelectedItemPosition() - 1).getDepartmentId());
        // ServiceFrequency reads the name list, which has a placeholder, at the raw position.
        // FrequencySysName reads the sys list, which has none, at position minus one; both give
        // the same frequency.
        soldServiceStandardDTO.setServiceFrequency(frequencyNameList.get(frequency_spn.getSelectedItemPosition()));
        soldServiceStandardDTO.setTaxable(serviceDtoArrayList.get(service_spn.getSelectedItemPosition() - 1).getTaxable());

        soldServiceStandardDTO.setFrequencySysName(frequencySysNameList.get(frequency_spn.getSelectedItemPosition()-1));
        // The billing frequency follows the service frequency unless the service's default is
        // "Other". In that case the service's DefaultServiceFrequencySysName is kept.
        String DefaultBillingFrequency = serviceDtoArrayList.get(service_spn.getSelectedItemPosition() - 1).getDefaultBillingFrequency();
        String DefaultBillingFrequency_SysName = serviceDtoArrayList.get(service_spn.getSelectedItemPosition() - 1).getDefaultServiceFrequencySysName();
        if (DefaultBillingFrequency.equalsIgnoreCase("SameAsService"))
        {
            DefaultBillingFrequency_SysName = frequencySysNameList.get(frequency_spn.getSelectedItemPosition() -1);
        }else if (DefaultBillingFrequency.equalsIgnoreCase("Other"))
        {
            DefaultBillingFrequency_SysName = DefaultBillingFrequency_SysName;
        }else {
            DefaultBillingFrequency_SysName = frequencySysNameList.get(frequency_spn.getSelectedItemPosition() -1);
        }
        soldServiceStandardDTO.setBillingFrequencySysName(DefaultBillingFrequency_SysName);

        // New standard services start with no discount, unit 0.0, not sold and not TBD. The
        // entered prices fill the base, total, modified and unit-based price fields alike.
        soldServiceStandardDTO.setDiscount("00.00");
        soldServiceStandardDTO.setDiscountPercentage("0");
        soldServiceStandardDTO.setUnit("0.0");
        soldServiceStandardDTO.setSold(false);
        soldServiceStandardDTO.setIsTBD("false");
        soldServiceStandardDTO.setInitialPrice(initial_price_edt.getText().toString());
        soldServiceStandardDTO.setMaintenancePrice(maintenance_price_edt.getText().toString());
        soldServiceStandardDTO.setTotalInitialPrice(initial_price_edt.getText().toString());
        soldServiceStandardDTO.setTotalMaintPrice(maintenance_price_edt.getText().toString());
        soldServiceStandardDTO.setModifiedInitialPrice(initial_price_edt.getText().toString());
        soldServiceStandardDTO.setModifiedMaintenancePrice(maintenance_price_edt.getText().toString());

        // The final price is the initial price minus the "00.00" discount. For example, "120"
        // gives 120.0, stored as "120.0".
        double final_price = Double.parseDouble(soldServiceStandardDTO.getInitialPrice()) - Double.parseDouble(soldServiceStandardDTO.getDiscount());

        soldServiceStandardDTO.setFinalPrice("" + final_price);
        soldServiceStandardDTO.setFinalUnitBasedInitialPrice(soldServiceStandardDTO.getInitialPrice());
        soldServiceStandardDTO.setFinalUnitBasedMaintPrice(soldServiceStandardDTO.getMaintenancePrice());
        soldServiceStandardDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
        soldServiceStandardDTO.setCreatedBy(createdBy);
        soldServiceStandardDTO.setModifiedDate(CommonFunction.getCurrentDateTime());
        soldServiceStandardDTO.setModifiedBy(createdBy);
        soldServiceStandardDTO.setPackageId("");
        soldServiceStandardDTO.setServicePackageName("");
        soldServiceStandardDTO.setBundleId("0");
        soldServiceStandardDTO.setBundleName("");
        soldServiceStandardDTO.setBundleDetailId("");
        // The id comes from the current time in milliseconds. The renewal row below stores the
        // same value to point back to this service.
        soldServiceStandardDTO.setSoldServiceStandardId(System.currentTimeMillis() + "");
        soldServiceStandardDTO.setLeadId(leadId);

        //Total Billing price
        int workorderFrequency = 0;
        try{
            String yearOccuranceFrequency = dpsFunctionFlow.getYearOccuranceFrequencyBySysName("table_sales_automation_master_frequencies",soldServiceStandardDTO.getFrequencySysName());
            workorderFrequency = Integer.valueOf(yearOccuranceFrequency);
        }catch (NumberFormatException ex)
        {
            ex.printStackTrace();
        }
        int billingFrequency =  Integer.valueOf(dpsFunctionFlow.getYearOccuranceFrequencyBySysName("table_sales_automation_master_frequencies",soldServiceStandardDTO.getBillingFrequencySysName()));
        double initialprice = Double.valueOf(CommonFunction.checkString(soldServiceStandardDTO.getTotalInitialPrice(), "00.00"));
        double maintenanceprice = Double.valueOf(CommonFunction.checkString(soldServiceStandardDTO.getTotalMaintPrice(), "00.00"));

        double billingprice = 0.0;
        // OneTime and Yearly use the initial price: initial × service count ÷ billing count,
        // rounded to 2 places. Otherwise maintenance × service count ÷ billing count is used, or
        // (service count − 1) when MaintenancePriceCalculationUsing is on. For example,
        // maintenance 30 with counts 12 and 4 gives 90, or 82.5 with the preference.
        if (soldServiceStandardDTO.getFrequencySysName().equalsIgnoreCase("OneTime") || soldServiceStandardDTO.getFrequencySysName().equalsIgnoreCase("Yearly")){
            billingprice = CommonFunction.round((initialprice * workorderFrequency)/billingFrequency,2);
        }else {
            boolean isNewCalculation = PreferenceConnector.readBoolean(mcontext,"MaintenancePriceCalculationUsing",false);
            if (isNewCalculation)
                billingprice = (maintenanceprice * (workorderFrequency - 1))/billingFrequency;
            else
                billingprice = (maintenanceprice * workorderFrequency)/billingFrequency;
        }
        soldServiceStandardDTO.setBillingFrequencyPrice(""+billingprice);

        // Residential and commercial taxability are looked up by service sys name and stored as
        // strings.
        String dpsResidentialTaxable = dpsFunctionFlow.getResidentialTaxable(soldServiceStandardDTO.getServiceSysName());
        String dpsCommercialTaxable = dpsFunctionFlow.getCommercialTaxable(soldServiceStandardDTO.getServiceSysName());

        soldServiceStandardDTO.setIsResidentialTaxable(""+dpsResidentialTaxable);
        soldServiceStandardDTO.setIsCommercialTaxable(""+dpsCommercialTaxable);
        soldServiceStandardDTO.setAdditionalParameterPriceDcs("");

        JSONObject tempJsonObj = null;
        try {
            tempJsonObj = new JSONObject(new Gson().toJson(soldServiceStandardDTO));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // These bundle and header keys are removed from the JSON before it is passed to
        // updateAllSalesSoldService, so the stored record does not carry them.
        tempJsonObj.remove("BundleTotalMainTenancePrice");
        tempJsonObj.remove("BundleTotalInitialPrice");
        tempJsonObj.remove("IsBundleHeader");
        tempJsonObj.remove("IsBundleSubHeader");
        tempJsonObj.remove("IsBundleFooter");
        tempJsonObj.remove("IsMaintenanceHeader");

        boolean val1 = dpsFunctionFlow.updateAllSalesSoldService(tempJsonObj) > 0;
        Log.e("updated val", val1+"....."+leadId);
        // Renewable Service
        if (serviceDtoArrayList.get(service_spn.getSelectedItemPosition() -1).getRenewal()) {
            try {
                JSONArray serviceMasterRenewalPrices = serviceDtoArrayList.get(service_spn.getSelectedItemPosition() -1).getServiceMasterRenewalPrices();
                RenewalServiceExtDcs dcs = new RenewalServiceExtDcs();
                dcs.setLeadId(appointmentInfoDtoSales.getLeadId());
                dcs.setRenewalServiceId(System.currentTimeMillis()+"");

                if (serviceMasterRenewalPrices.getJSONObject(0).getString("PriceBasedOn").equalsIgnoreCase("FlatPrice")) {
                    dcs.setRenewalAmount(serviceMasterRenewalPrices.getJSONObject(0).getString("Price_Percentage"));
                } else {
                    // Otherwise the amount is that percentage of the initial price, with
                    // MinimumPrice as a floor. For example, initial 200 at 10 gives 20; with
                    // MinimumPrice 50, 50 is stored. An empty minimum counts as 0.00.
                    Double InitialPrice = Double.parseDouble(soldServiceStandardDTO.getInitialPrice())*Double.parseDouble(serviceMasterRenewalPrices.getJSONObject(0).getString("Price_Percentage"))/100.0;
                    if (Double.parseDouble(CommonFunction.checkString(serviceMasterRenewalPrices.getJSONObject(0).getString("MinimumPrice"), "0.00")) > InitialPrice) {
                        dcs.setRenewalAmount(CommonFunction.checkString(serviceMasterRenewalPrices.getJSONObject(0).getString("MinimumPrice"), ""));
                    } else {
                        dcs.setRenewalAmount(String.valueOf(InitialPrice));
                    }
                }
                dcs.setRenewalPercentage(serviceMasterRenewalPrices.getJSONObject(0).getString("Price_Percentage"));
                dcs.setSoldServiceStandardId(soldServiceStandardDTO.getSoldServiceStandardId());
                dcs.setRenewalFrequencySysName(serviceMasterRenewalPrices.getJSONObject(0).getString("FrequencySysName"));
                dcs.setRenewalDescription(serviceMasterRenewalPrices.getJSONObject(0).getString("Description"));
                dcs.setServiceId(serviceMasterRenewalPrices.getJSONObject(0).getString("ServiceMasterId"));

                JSONObject tempJsonObj_renew = new JSONObject(new Gson().toJson(dcs));
                boolean val11 = dpsFunctionFlow.updateAll_RenewableSalesSoldService(tempJsonObj_renew) > 0;
                Log.e("updated val", val11+"....."+leadId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Both lists are reloaded from the database rather than patched, so the new row appears in
        // sorted position and row indices are rebuilt.
        loadStandardServiceList();
        loadRenewableServiceList();
        cleardata();
        Toast.makeText(mcontext, "Service added sucessfully", Toast.LENGTH_LONG).show();
        View mView = mcontext.getCurrentFocus();
        if (mView != null) {
            InputMethodManager imm = (InputMethodManager) mcontext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mView.getWindowToken(), 0);
        }
        CommonFunction_2.updateOpportunityStatus(appointmentInfoDtoSales,dpsFunctionFlow);
    }

    /**
     * Resets both add forms. Setting the category back to 0 lets its listener reset the service
     * dropdown, and the price fields return to their start values.
     */
    private void cleardata(){
        ServiceCategory_spn.setSelection(0);
        Initial_Price_edt.setText("0");
        Maintenance_Price_edt.setText("0");
        strBillingFrequencyNonStd = "";
        Department_spn_Non.setSelection(0);
        Frequency_spn_Non.setSelection(0);
        Initial_Price_edt_Non.setText("0.00");
        Maintenance_Price_edt_Non.setText("0.00");
        Service_Name_edt_Non.setText("");
    }

    /**
     * Rewrites every in-memory standard service for the lead. All stored standard rows are deleted
     * first, then each is re-inserted after its billing price and taxability are recalculated with
     * the same formula as addStandardService.
     */
    private void SaveStandardService() {
        dpsFunctionFlow.deleteAllSalesStandardDetail(leadId);
        for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {
            SoldServiceStandardDTO soldServiceStandardDTO = listSoldServiceStandardDTOs.get(i);
            soldServiceStandardDTO.setLeadId(leadId);
            int workorderFrequency = 0;
            try{
                String yearOccuranceFrequency = dpsFunctionFlow.getYearOccuranceFrequencyBySysName("table_sales_automation_master_frequencies",soldServiceStandardDTO.getFrequencySysName());
                workorderFrequency = Integer.valueOf(yearOccuranceFrequency);
            }catch (NumberFormatException ex)
            {
                ex.printStackTrace();
            }
            // The billing count is parsed without the NumberFormatException guard used for the
            // service count just above.
            int billingFrequency =  Integer.valueOf(dpsFunctionFlow.getYearOccuranceFrequencyBySysName("table_sales_automation_master_frequencies",soldServiceStandardDTO.getBillingFrequencySysName()));
            double initialprice = Double.valueOf(CommonFunction.checkString(soldServiceStandardDTO.getTotalInitialPrice(), "00.00"));
            double maintenanceprice = Double.valueOf(CommonFunction.checkString(soldServiceStandardDTO.getTotalMaintPrice(), "00.00"));

            double billingprice = 0.0;
            if (soldServiceStandardDTO.getFrequencySysName().equalsIgnoreCase("OneTime") || soldServiceStandardDTO.getFrequencySysName().equalsIgnoreCase("Yearly")){
               billingprice = CommonFunction.round((initialprice * workorderFrequency)/billingFrequency,2);
            }else {
                boolean isNewCalculation = PreferenceConnector.readBoolean(mcontext,"MaintenancePriceCalculationUsing",false);
                if (isNewCalculation)
                    billingprice = (maintenanceprice * (workorderFrequency - 1))/billingFrequency;
                else
                    billingprice = (maintenanceprice * workorderFrequency)/billingFrequency;
            }
            soldServiceStandardDTO.setBillingFrequencyPrice(""+billingprice);

            String dpsResidentialTaxable = dpsFunctionFlow.getResidentialTaxable(soldServiceStandardDTO.getServiceSysName());
            String dpsCommercialTaxable = dpsFunctionFlow.getCommercialTaxable(soldServiceStandardDTO.getServiceSysName());

            soldServiceStandardDTO.setIsResidentialTaxable(""+dpsResidentialTaxable);
            soldServiceStandardDTO.setIsCommercialTaxable(""+dpsCommercialTaxable);

            JSONObject tempJsonObj = null;
            try {
                tempJsonObj = new JSONObject(new Gson().toJson(soldServiceStandardDTO));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            tempJsonObj.remove("BundleTotalMainTenancePrice");
            tempJsonObj.remove("BundleTotalInitialPrice");
            tempJsonObj.remove("IsBundleHeader");
            tempJsonObj.remove("IsBundleSubHeader");
            tempJsonObj.remove("IsBundleFooter");
            tempJsonObj.remove("IsMaintenanceHeader");

            boolean val1 = dpsFunctionFlow.updateAllSalesSoldService(tempJsonObj) > 0;
            Log.e("updated val", val1+"....."+leadId);
        }
    }

    /**
     * Replaces the in-memory standard list with the lead's database rows, sorted by service name
     * ignoring case, and rebuilds one row view per service. Row positions passed to each view are
     * indexes into this sorted list.
     */
    private void loadStandardServiceList() {
        standardServiceListLayout.removeAllViews();
        standardServiceListLayout.invalidate();

        listSoldServiceStandardDTOs = new ArrayList<>();
        JSONArray jsonArray = dpsFunctionFlow.getAllSalesStandardDetail("LeadId", leadId);
        listSoldServiceStandardDTOs = (List<SoldServiceStandardDTO>) new Gson().fromJson(jsonArray.toString(), new TypeToken<List<SoldServiceStandardDTO>>() {
        }.getType());

        Collections.sort(listSoldServiceStandardDTOs, new Comparator<SoldServiceStandardDTO>() {
            @Override
            public int compare(SoldServiceStandardDTO lhs, SoldServiceStandardDTO rhs) {
                return CommonFunction.checkString(lhs.getServiceName(),"").toLowerCase().compareToIgnoreCase(CommonFunction.checkString(rhs.getServiceName(),"").toLowerCase());
            }
        });

        try {
            for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {
                addStanderdServiceToView(listSoldServiceStandardDTOs.get(i),i);
            }
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Inflates one standard-service row with frequency, name and both prices rounded to two
     * places. It attaches a confirm-then-delete handler and locks the delete icon on read-only
     * appointments.
     */
    public void addStanderdServiceToView(final SoldServiceStandardDTO dto,final int position) {
        LayoutInflater inflater = LayoutInflater.from(mcontext);
        View serviceitem_view = inflater.inflate(R.layout.npma_sales_service_item_view, null);
        TextView Frequency_txt = (TextView) serviceitem_view.findViewById(R.id.Frequency_txt);
        TextView servicename_txt = (TextView) serviceitem_view.findViewById(R.id.ServiceName_txt);
        TextView initialprice_txt = (TextView) serviceitem_view.findViewById(R.id.Initial_Price_txt);
        TextView mantenanceprice_txt = (TextView) serviceitem_view.findViewById(R.id.Maintenance_Price_txt);
        ImageView Delete_img = (ImageView) serviceitem_view.findViewById(R.id.DeleteService_img);

        Frequency_txt.setText(dto.getServiceFrequency());
        // Package Discription
        if (!(CommonFunction.checkString(dto.getBundleId(), "").equals("")) && !(CommonFunction.checkString(dto.getBundleId(), "").equals("0"))) {
            servicename_txt.setText(dpsFunctionFlow.getServiceName(dto.getServiceSysName()));
        } else if (CommonFunction.checkString(dto.getServicePackageName(), "").equals("")) {
            servicename_txt.setText(dpsFunctionFlow.getServiceName(dto.getServiceSysName()));
        } else {
            servicename_txt.setText(dpsFunctionFlow.getServiceName(dto.getServiceSysName())+": "+CommonFunction.removenull(dto.getServicePackageName()) + dpsFunctionFlow.getBundleName(CommonFunction.removenull(dto.getBundleId())));
        }
        initialprice_txt.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(dto.getInitialPrice(), "00.00")), 2));
        mantenanceprice_txt.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(dto.getMaintenancePrice(), "00.00")), 2));
        ArrayList<Object> list = new ArrayList<Object>();
        list.add(dto);
        list.add(position);

        Delete_img.setTag(list);
        Delete_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag carries [dto, position], so the click handler reads the row's own record
                // without capturing outer variables.
                ArrayList<Object> list = (ArrayList<Object>) v.getTag();
                final SoldServiceStandardDTO dto = (SoldServiceStandardDTO) list.get(0);
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(mcontext);
                // Setting Dialog Title
                alertDialog.setTitle("Delete Sevice");
                // Setting Dialog Message
                alertDialog.setMessage("Do you want to delete Service?");
                // Setting Positive Button
                alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Service Renewable
                        if((CommonFunction.checkString(dto.getBundleId(), "").equals("")) || (CommonFunction.checkString(dto.getBundleId(), "").equals("0"))) {
                            dpsFunctionFlow.delete_servicelist_item_Renewable(dto.getServiceId());
                            dpsFunctionFlow.delete_servicelist_item(dto.getServiceId());
                        }

                        Toast.makeText(mcontext, "Service deleted sucessfully", Toast.LENGTH_LONG).show();
                        dialog.dismiss();
                        loadStandardServiceList();
                        loadRenewableServiceList();
                        CommonFunction_2.updateOpportunityStatus(appointmentInfoDtoSales,dpsFunctionFlow);
                    }
                });

                alertDialog.setNegativeButton("Cancel", null);
                alertDialog.show();
            }
        });

        // Same read-only condition as onCreate: Complete and Won, or batch released. The icon is
        // then neither enabled nor clickable.
        if (appointmentInfoDtoSales.getStatusSysName().equalsIgnoreCase(ParameterUtill.Complete) && appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won") || appointmentInfoDto.isBatchReleased()) {
            Delete_img.setEnabled(false);
            Delete_img.setClickable(false);
        }

        standardServiceListLayout.addView(serviceitem_view);
        standardServiceListLayout.invalidate();
    }

    // Renewable Service
    private void loadRenewableServiceList() {
        renewalServiceListLayout.removeAllViews();
        renewalServiceListLayout.invalidate();

        renewableServiceDTOS = new ArrayList<>();
        JSONArray jsonArray = dpsFunctionFlow.getAllSales_RENEWABLE_StandardDetail("LeadId", leadId);
        renewableServiceDTOS = (ArrayList<RenewalServiceExtDcs>) new Gson().fromJson(jsonArray.toString(), new TypeToken<List<RenewalServiceExtDcs>>() {
        }.getType());

        Collections.sort(renewableServiceDTOS, new Comparator<RenewalServiceExtDcs>() {
            @Override
            public int compare(RenewalServiceExtDcs lhs, RenewalServiceExtDcs rhs) {
                return CommonFunction.checkString(dpsFunctionFlow.getServiceName_renewable(lhs.getServiceId()),"").toLowerCase().compareToIgnoreCase(CommonFunction.checkString(dpsFunctionFlow.getServiceName_renewable(rhs.getServiceId()),"").toLowerCase());
            }
        });

        try {
            for (int i = 0; i < renewableServiceDTOS.size(); i++) {
                addRenewableServiceToView(renewableServiceDTOS.get(i),i);
            }
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Reuses the service row layout for a renewal. It relabels the initial price as "Price", hides
     * the maintenance price and label, and shows the renewal amount and the renewal frequency sys
     * name.
     */
    public void addRenewableServiceToView(final RenewalServiceExtDcs dto,final int potion) {
        LayoutInflater inflater = LayoutInflater.from(mcontext);
        View serviceitem_view = inflater.inflate(R.layout.npma_sales_service_item_view, null);
        TextView Frequency_txt = (TextView) serviceitem_view.findViewById(R.id.Frequency_txt);
        TextView servicename_txt = (TextView) serviceitem_view.findViewById(R.id.ServiceName_txt);
        TextView initialprice_txt = (TextView) serviceitem_view.findViewById(R.id.Initial_Price_txt);
        TextView mantenanceprice_txt = (TextView) serviceitem_view.findViewById(R.id.Maintenance_Price_txt);
        TextView Initial_Price_label = (TextView) serviceitem_view.findViewById(R.id.Initial_Price_label);
        TextView Maintenance_Price_label = (TextView) serviceitem_view.findViewById(R.id.Maintenance_Price_label);
        Initial_Price_label.setText("Price");
        mantenanceprice_txt.setVisibility(View.GONE);
        Maintenance_Price_label.setVisibility(View.GONE);
        ImageView Delete_img = (ImageView) serviceitem_view.findViewById(R.id.DeleteService_img);
        // Package Discription
        servicename_txt.setText(dpsFunctionFlow.getServiceName_renewable(dto.getServiceId()));
        // The renewal amount is turned into a string, parsed and rounded to two places. For
        // example, a stored 20.5 shows as the rounded value from round_string.
        initialprice_txt.setText((CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(String.valueOf(dto.getRenewalAmount()), "00.00")), 2)) + "");
        Frequency_txt.setText(dto.getRenewalFrequencySysName());

        ArrayList<Object> list = new ArrayList<Object>();
        list.add(dto);
        list.add(potion);
        Delete_img.setTag(list);
        Delete_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Object> list = (ArrayList<Object>) v.getTag();
                final RenewalServiceExtDcs dto = (RenewalServiceExtDcs) list.get(0);
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(mcontext);
                // Setting Dialog Title
                alertDialog.setTitle("Delete Sevice");
                // Setting Dialog Message
                alertDialog.setMessage("Do you want to delete Service?");
                // Setting Positive Button
                alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Deleting a renewal removes the lead's renewal rows for that service id
                        // and refreshes only the renewal list.
                        dpsFunctionFlow.delete_servicelist_item_Renewable(dto.getServiceId());
                        Toast.makeText(mcontext, "Service deleted sucessfully", Toast.LENGTH_LONG).show();
                        dialog.dismiss();
                        loadRenewableServiceList();
                        CommonFunction_2.updateOpportunityStatus(appointmentInfoDtoSales,dpsFunctionFlow);
                    }
                });

                alertDialog.setNegativeButton("Cancel", null);
                alertDialog.show();
            }
        });

        if (appointmentInfoDtoSales.getStatusSysName().equalsIgnoreCase(ParameterUtill.Complete) && appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won") || appointmentInfoDto.isBatchReleased()) {
            Delete_img.setEnabled(false);
            Delete_img.setClickable(false);
        }
        renewalServiceListLayout.addView(serviceitem_view);
        renewalServiceListLayout.invalidate();
    }

    /**
     * Builds a non-standard service from the form and adds it to the in-memory list only. It
     * reaches the database when Save replaces the lead's non-standard rows. Billing frequency and
     * billing price are stored empty.
     */
    private void addNonStandardService(EditText servicename_edt, EditText initialprice_edt, EditText maintenanceprice_edt,
                                       String DepartmentSysName,String strBillingFrequency,Spinner frequeny_spn) {
        SoldServiceNonStandardDTO soldServiceNonStandardDTO = new SoldServiceNonStandardDTO();
        soldServiceNonStandardDTO.setServiceName(servicename_edt.getText().toString().trim());
        soldServiceNonStandardDTO.setServiceDescription("");
        // An empty initial price is replaced by "00.00" in the field itself, so the parse below
        // and the stored prices read the same value.
        if (initialprice_edt.getText().toString().equals("")){
            initialprice_edt.setText("00.00");
        }
        soldServiceNonStandardDTO.setInitialPrice(initialprice_edt.getText().toString());
        soldServiceNonStandardDTO.setDiscount("00.00");
        soldServiceNonStandardDTO.setDiscountPercentage("0");
        soldServiceNonStandardDTO.setSold(false);
        // The service frequency and its sys name both come from the sys name list at position
        // minus one, since that list has no placeholder.
        soldServiceNonStandardDTO.setServiceFrequency(service_frequencySysNameList.get(frequeny_spn.getSelectedItemPosition() - 1));
        Log.e("servicefrequency",service_frequencySysNameList.get(frequeny_spn.getSelectedItemPosition() - 1));
        double final_price = Double.parseDouble(soldServiceNonStandardDTO.getInitialPrice()) - Double.parseDouble(soldServiceNonStandardDTO.getDiscount());
        soldServiceNonStandardDTO.setFinalPrice("" +final_price);

        soldServiceNonStandardDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
        soldServiceNonStandardDTO.setCreatedBy(createdBy);
        soldServiceNonStandardDTO.setModifiedDate(CommonFunction.getCurrentDateTime());
        soldServiceNonStandardDTO.setModifiedBy(createdBy);
        soldServiceNonStandardDTO.setModifiedInitialPrice(initialprice_edt.getText().toString());

        soldServiceNonStandardDTO.setModifiedMaintenancePrice(maintenanceprice_edt.getText().toString());
        soldServiceNonStandardDTO.setDepartmentSysname(DepartmentSysName);
        soldServiceNonStandardDTO.setSoldServiceNonStandardId(CommonFunction.getUniqueID_WithAndroid());
        soldServiceNonStandardDTO.setNonStdServiceTermsConditions("");
        soldServiceNonStandardDTO.setMaintenancePrice(maintenanceprice_edt.getText().toString());

        soldServiceNonStandardDTO.setFrequencySysName(service_frequencySysNameList.get(frequeny_spn.getSelectedItemPosition() - 1));
        Log.e("frequencysysname",service_frequencySysNameList.get(frequeny_spn.getSelectedItemPosition() - 1));
        soldServiceNonStandardDTO.setBillingFrequencySysName("");
        soldServiceNonStandardDTO.setBillingFrequencyPrice("");
        soldServiceNonStandardDTO.setLeadId(leadId);

        listSoldServiceNonStandardDTOs.add(soldServiceNonStandardDTO);

        loadNonStandardServiceList();
        cleardata();
        Toast.makeText(mcontext, "Service added sucessfully", Toast.LENGTH_LONG).show();
        View mView = mcontext.getCurrentFocus();
        if (mView != null) {
            InputMethodManager imm = (InputMethodManager) mcontext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mView.getWindowToken(), 0);
        }

    }

    /**
     * Loads the lead's stored non-standard services into memory, sorted by name ignoring case. It
     * builds no views; they are drawn when non-standard mode is chosen or a service is added.
     */
    private void getNonStandardServiceList() {
        listSoldServiceNonStandardDTOs = new ArrayList<>();
        JSONArray jsonArray = dpsFunctionFlow.getAllSalesNonStandardDetail("LeadId", leadId);
        listSoldServiceNonStandardDTOs = (List<SoldServiceNonStandardDTO>) new Gson().fromJson(jsonArray.toString(), new TypeToken<List<SoldServiceNonStandardDTO>>() {
        }.getType());

        Collections.sort(listSoldServiceNonStandardDTOs, new Comparator<SoldServiceNonStandardDTO>() {
            @Override
            public int compare(SoldServiceNonStandardDTO lhs, SoldServiceNonStandardDTO rhs) {
                return CommonFunction.checkString(lhs.getServiceName(),"").toLowerCase().compareToIgnoreCase(CommonFunction.checkString(rhs.getServiceName(),"").toLowerCase());
            }
        });
    }

    /**
     * Redraws the non-standard list from memory. Each row gets its index in
     * listSoldServiceNonStandardDTOs, which its delete handler uses.
     */
    private void loadNonStandardServiceList() {
        nonStandardServiceListLayout.removeAllViews();
        nonStandardServiceListLayout.invalidate();
        try {
            for (int i = 0; i < listSoldServiceNonStandardDTOs.size(); i++) {
                addNonStanderdServiceToView(listSoldServiceNonStandardDTOs.get(i),i);
            }
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public void addNonStanderdServiceToView(final SoldServiceNonStandardDTO dto, final int index) {
        LayoutInflater inflater = LayoutInflater.from(mcontext);
        View serviceitem_view = inflater.inflate(R.layout.npma_sales_service_item_view, null);
        TextView Frequency_txt = (TextView) serviceitem_view.findViewById(R.id.Frequency_txt);
        TextView servicename_txt = (TextView) serviceitem_view.findViewById(R.id.ServiceName_txt);
        TextView initialprice_txt = (TextView) serviceitem_view.findViewById(R.id.Initial_Price_txt);
        TextView mantenanceprice_txt = (TextView) serviceitem_view.findViewById(R.id.Maintenance_Price_txt);
        ImageView Delete_img = (ImageView) serviceitem_view.findViewById(R.id.DeleteService_img);

        Frequency_txt.setText(dto.getServiceFrequency());
        servicename_txt.setText(dto.getServiceName());
        initialprice_txt.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(dto.getInitialPrice(),"00.00")),2));
        mantenanceprice_txt.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(dto.getMaintenancePrice(),"00.00")),2));

        ArrayList<Object> list = new ArrayList<Object>();
        list.add(dto);
        list.add(index);
        Delete_img.setTag(list);
        Delete_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                ArrayList<Object> list=(ArrayList<Object>)v.getTag();
                SoldServiceNonStandardDTO dto=(SoldServiceNonStandardDTO) list.get(0);
                // The index is the row's position when it was drawn. The list is redrawn after
                // every removal, so indices stay in line with the list.
                final int index =(int)list.get(1);
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(mcontext);
                // Setting Dialog Title
                alertDialog.setTitle("Delete Sevice");
                // Setting Dialog Message
                alertDialog.setMessage("Do you want to delete Service?");
                // Setting Positive Button
                alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which) {
                        // Removing here changes only memory. The stored rows are replaced with the
                        // remaining list when Save runs for a lead that is not Complete.
                        listSoldServiceNonStandardDTOs.remove(index);
                        Toast.makeText(mcontext, "Service deleted sucessfully", Toast.LENGTH_LONG).show();
                        dialog.dismiss();
                        loadNonStandardServiceList();
                        CommonFunction_2.updateOpportunityStatus(appointmentInfoDtoSales,dpsFunctionFlow);
                    }
                });

                alertDialog.setNegativeButton("Cancel", null);
                alertDialog.show();

            }
        });

        if (appointmentInfoDtoSales.getStatusSysName().equalsIgnoreCase(ParameterUtill.Complete) && appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won") || appointmentInfoDto.isBatchReleased()) {
            Delete_img.setEnabled(false);
            Delete_img.setClickable(false);
        }

        nonStandardServiceListLayout.addView(serviceitem_view);
        nonStandardServiceListLayout.invalidate();
    }

    /**
     * Returns true when any listed standard service has the given sys name, so the same service
     * cannot be added twice with different frequencies.
     */
    private boolean isServiceAlreadyExist(String mServiceSysName) {
        boolean isExist = false;
        for(int i = 0; i < listSoldServiceStandardDTOs.size(); i++)
        {
            SoldServiceStandardDTO soldServiceStandardDTO = listSoldServiceStandardDTOs.get(i);
            if (soldServiceStandardDTO.getServiceSysName().equals(mServiceSysName))
            {
                isExist = true;
                break;
            }
        }
        return isExist;
    }

    /**
     * Swaps the visible list and add form between standard and non-standard mode and clears the
     * non-standard billing name. Standard mode reloads its lists from the database; non-standard
     * mode redraws the in-memory list.
     */
    class OnRadioChange implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {

                case R.id.btnStandardServices:
                    standardServiceListLayout.setVisibility(View.VISIBLE);
                    addStandardlout.setVisibility(View.VISIBLE);
                    nonStandardServiceListLayout.setVisibility(View.GONE);
                    addNonStandardlout.setVisibility(View.GONE);
                    strBillingFrequencyNonStd = "";
                    loadStandardServiceList();
                    loadRenewableServiceList();
                    break;
                case R.id.btnNonStandardServices:
                    standardServiceListLayout.setVisibility(View.GONE);
                    addStandardlout.setVisibility(View.GONE);
                    nonStandardServiceListLayout.setVisibility(View.VISIBLE);
                    addNonStandardlout.setVisibility(View.VISIBLE);
                    strBillingFrequencyNonStd = "";
                    loadNonStandardServiceList();
                    break;

            }
        }
    }
}
