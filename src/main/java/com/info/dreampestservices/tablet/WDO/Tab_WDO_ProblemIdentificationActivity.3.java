package com.info.dreampestservices.tablet.WDO;

import android.text.InputFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.InputFilterClass;
import java.util.ArrayList;

/**
 * The activity is its own click, radio-group and spinner listener. Each handler is shared by
 * several views and must tell them apart by view or group id.
 */
public class Tab_WDO_ProblemIdentificationActivity extends AppCompatActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, AdapterView.OnItemSelectedListener {

    private RadioButton ProblemIdentification_RadioBtn, Findings_RadioBtn, Disclaimer_RadioBtn, GeneralNotes_RadioBtn,
            SLABRadioBtn, RAISEDRadioBtn, RAISED_SLABRadioBtn, SeparateReportYesRadioBtn, SeparateReportNoRadioBtn, TIPWarrantyYesRadioBtn, TIPWarrantyNoRadioBtn,
            CompleteReportRadioBtn, LimitedReportRadioBtn, SupplementalReportRadioBtn, ReinspectionReportRadioBtn, BuildingPermitYesRadioBtn, BuildingPermitNoRadioBtn,
            OCCUPIEDRadioBtn, FURNISHEDRadioBtn;
    private ImageView ProblemIdentificationAdd_img,
            DisclaimerAdd_img, GeneralNotesAdd_img, AddImage_Icon, GraphImage_Icon, Document_Icon, History_Icon, Notes_Icon,
            Disclaimercollapseexpand_img, ProblemIdentificationcollapseexpand_img, GeneralNotescollapseexpand_img;
    private LinearLayout ProblemIdentificationTitle, DisclaimerTitle, GeneralNotesTitle, ProblemIdentificationView, DisclaimerView, GeneralNotesView;
    private RelativeLayout ProblemIdentificationLout, DisclaimerLout, GeneralNotesLout;
    LinearLayout TermiteIssueCode_DynamicLout;
    private Button Proposalbtn, FinalizeReportbtn;
    private RadioGroup OthersRadioGroup1, OthersRadioGroup2, OthersRadioGroup3, ReportTypeRadioGroup1, ReportTypeRadioGroup2, SeparateReportRadioGroup, TIPWarrantyRadioGroup, BuildingPermit_RadioGroup;
    private TextView OrderBy_Name, OrderBy_Address, PropertyOwner_Name, PropertyOwner_Address, ReportSendTo_Name, ReportSendTo_Address;
    private CheckBox SUBTERRANEAN_TERMITES_chx, DRYWOODTERMITES_chx, FUNGUS_DRYROT_chx, OTHERFINDINGS_chx, FURTHERINSPECTION_chx;
    private Spinner SubareaAccess_SPN, NumberOfStories_SPN, ExternalMaterial_SPN, RoofingMaterial_SPN, CPC_INSP_TAG_POSTED_SPN, PAST_PCO_TAG_POSTED_SPN, StructureDescription_SPN, TipWarrantyType_SPN, FollowUpInspection_SPN;
    private EditText YearOfStructure_edt, NAME_OF_PRE_PCO_edt, DATE_OF_PRE_PCO_edt, GeneralDescription_edt, MonthlyAmount_edt, COMMENTS_edt, OtherStructureDesc_edt;
    private LinearLayout OtherStructureDescLout;
    private ScrollView InspectionScroll;
    LinearLayout TIPRootLout, SubAreaAccess_Lout, ExternalMaterial_Lout, NumberOfStories_Lout, RoofingMaterial_Lout, CPCInspTagPosted_Lout, PastPCOTagPosted_Lout;
    EditText SubAreaAccess_edt, ExternalMaterial_edt, NumberOfStories_edt, RoofingMaterial_edt, CPCInspTagPosted_edt, PastPCOTagPosted_edt;
    LinearLayout ProblemIdentificationHeader, FollowUpInspection_lout, GraphTitleLout;
    private LinearLayout TIPWarranty_Lout;
    /**
     * These are the free-text and numeric inputs gathered for handling as a group. They are filled
     * once in initializationViews.
     */
    private ArrayList<EditText> EdtxtList = new ArrayList<>();
    ImageView Graphcollapseexpand_img;

    /**
     * This method must run after the content view is set. Before that, findViewById returns null
     * and the setOnClickListener calls below throw.
     */
    private void initializationViews() {
        InspectionScroll = findViewById(R.id.InspectionScroll);

        WDOInspection_RadioBtn = findViewById(R.id.WDOInspection_RadioBtn);
        ProblemIdentification_RadioBtn = findViewById(R.id.ProblemIdentification_RadioBtn);
        Findings_RadioBtn = findViewById(R.id.Findings_RadioBtn);
        Disclaimer_RadioBtn = findViewById(R.id.Disclaimer_RadioBtn);
        GeneralNotes_RadioBtn = findViewById(R.id.GeneralNotes_RadioBtn);

        OtherStructureDescLout = findViewById(R.id.OtherStructureDescLout);
        OtherStructureDesc_edt = findViewById(R.id.OtherStructureDesc_edt);

        TIPRootLout = findViewById(R.id.TIPRootLout);
        SubAreaAccess_Lout = findViewById(R.id.SubAreaAccess_Lout);
        ExternalMaterial_Lout = findViewById(R.id.ExternalMaterial_Lout);
        NumberOfStories_Lout = findViewById(R.id.NumberOfStories_Lout);
        RoofingMaterial_Lout = findViewById(R.id.RoofingMaterial_Lout);
        CPCInspTagPosted_Lout = findViewById(R.id.CPCInspTagPosted_Lout);
        PastPCOTagPosted_Lout = findViewById(R.id.PastPCOTagPosted_Lout);

        SubAreaAccess_edt = findViewById(R.id.SubAreaAccess_edt);
        ExternalMaterial_edt = findViewById(R.id.ExternalMaterial_edt);
        NumberOfStories_edt = findViewById(R.id.NumberOfStories_edt);
        RoofingMaterial_edt = findViewById(R.id.RoofingMaterial_edt);
        CPCInspTagPosted_edt = findViewById(R.id.CPCInspTagPosted_edt);
        PastPCOTagPosted_edt = findViewById(R.id.PastPCOTagPosted_edt);

        YearUnKnownLout = findViewById(R.id.YearUnKnownLout);
        ProblemIdentificationHeader = findViewById(R.id.ProblemIdentificationHeader);
        FollowUpInspection_lout = findViewById(R.id.FollowUpInspection_lout);

        GraphTitleLout = findViewById(R.id.GraphTitleLout);
        Graphcollapseexpand_img = findViewById(R.id.Graphcollapseexpand_img);
        // The title row and its arrow icon both send clicks to onClick, so a toggle there has to
        // accept either id.
        GraphTitleLout.setOnClickListener(this);
        Graphcollapseexpand_img.setOnClickListener(this);

        saveBtn_Lout = findViewById(R.id.saveBtn_Lout);
        // Save is hidden and proposal shown from the start, whatever the layout declares.
        saveBtn_Lout.setVisibility(View.GONE);

        proposalBtn_Lout = findViewById(R.id.proposalBtn_Lout);
        proposalBtn_Lout.setVisibility(View.VISIBLE);

        WDOInspectionTitle = findViewById(R.id.WDOInspectionTitle);
        ProblemIdentificationTitle = findViewById(R.id.ProblemIdentificationTitle);
        DisclaimerTitle = findViewById(R.id.DisclaimerTitle);
        GeneralNotesTitle = findViewById(R.id.GeneralNotesTitle);

        radioGroup1 = findViewById(R.id.radioGroup1);
        // radioGroup1, both report-type groups and OthersRadioGroup3 all report to this activity's
        // onCheckedChanged. The TIP warranty group uses its own listener below instead.
        radioGroup1.setOnCheckedChangeListener(this);

        monthlyamount_lout = findViewById(R.id.monthlyamount_lout);

        TermiteIssueCode_DynamicLout = findViewById(R.id.TermiteIssueCode_DynamicLout);

        AddImage_Icon = findViewById(R.id.AddImage_Icon);
        AddImage_Icon.setOnClickListener(this);

        GraphImage_Icon = findViewById(R.id.GraphImage_Icon);
        GraphImage_Icon.setOnClickListener(this);

        Document_Icon = findViewById(R.id.Document_Icon);
        Document_Icon.setOnClickListener(this);

        History_Icon = findViewById(R.id.History_Icon);
        History_Icon.setOnClickListener(this);

        Notes_Icon = findViewById(R.id.Notes_Icon);
        Notes_Icon.setOnClickListener(this);

        Proposalbtn = findViewById(R.id.Proposalbtn);
        FinalizeReportbtn = findViewById(R.id.FinalizeReportbtn);
        Proposalbtn.setOnClickListener(this);
        FinalizeReportbtn.setOnClickListener(this);

        WDOInspectionLout = findViewById(R.id.WDOInspectionLout);
        WDOInspectionLout.setOnClickListener(this);

        WDOInspectionView = findViewById(R.id.WDOInspectionView);

        WDOInspectioncollapseexpand_img = findViewById(R.id.WDOInspectioncollapseexpand_img);
        WDOInspectioncollapseexpand_img.setOnClickListener(this);

        ProblemIdentificationLout = findViewById(R.id.ProblemIdentificationLout);

        ProblemIdentificationView = findViewById(R.id.ProblemIdentificationView);

        ProblemIdentificationcollapseexpand_img = findViewById(R.id.ProblemIdentificationcollapseexpand_img);
        ProblemIdentificationcollapseexpand_img.setOnClickListener(this);

        DisclaimerLout = findViewById(R.id.DisclaimerLout);
        GeneralNotesLout = findViewById(R.id.GeneralNotesLout);

        DisclaimerLout.setOnClickListener(this);

        DisclaimerView = findViewById(R.id.DisclaimerView);
        GeneralNotesView = findViewById(R.id.GeneralNotesView);

        Disclaimercollapseexpand_img = findViewById(R.id.Disclaimercollapseexpand_img);
        Disclaimercollapseexpand_img.setOnClickListener(this);

        GeneralNotescollapseexpand_img = findViewById(R.id.GeneralNotescollapseexpand_img);
        GeneralNotescollapseexpand_img.setOnClickListener(this);

        WDOInspectionEdit_img = findViewById(R.id.WDOInspectionEdit_img);
        WDOInspectionEdit_img.setOnClickListener(this);

        ProblemIdentificationAdd_img = findViewById(R.id.ProblemIdentificationAdd_img);
        ProblemIdentificationAdd_img.setOnClickListener(this);

        DisclaimerAdd_img = findViewById(R.id.DisclaimerAdd_img);
        DisclaimerAdd_img.setOnClickListener(this);

        GeneralNotesAdd_img = findViewById(R.id.GeneralNotesAdd_img);
        GeneralNotesAdd_img.setOnClickListener(this);

        OrderBy_Name = findViewById(R.id.OrderBy_Name);
        OrderBy_Address = findViewById(R.id.OrderBy_Address);

        PropertyOwner_Name = findViewById(R.id.PropertyOwner_Name);
        PropertyOwner_Address = findViewById(R.id.PropertyOwner_Address);

        ReportSendTo_Name = findViewById(R.id.ReportSendTo_Name);
        ReportSendTo_Address = findViewById(R.id.ReportSendTo_Address);

        ReportTypeRadioGroup1 = findViewById(R.id.ReportTypeRadioGroup1);
        ReportTypeRadioGroup2 = findViewById(R.id.ReportTypeRadioGroup2);

        // Report types are split over two groups, so the shared handler receives changes from
        // either one under its own group id.
        ReportTypeRadioGroup1.setOnCheckedChangeListener(this);
        ReportTypeRadioGroup2.setOnCheckedChangeListener(this);

        CompleteReportRadioBtn = findViewById(R.id.CompleteReportRadioBtn);
        LimitedReportRadioBtn = findViewById(R.id.LimitedReportRadioBtn);
        SupplementalReportRadioBtn = findViewById(R.id.SupplementalReportRadioBtn);
        ReinspectionReportRadioBtn = findViewById(R.id.ReinspectionReportRadioBtn);

        SubareaAccess_SPN = findViewById(R.id.SubareaAccess_SPN);
        NumberOfStories_SPN = findViewById(R.id.NumberOfStories_SPN);
        ExternalMaterial_SPN = findViewById(R.id.ExternalMaterial_SPN);
        RoofingMaterial_SPN = findViewById(R.id.RoofingMaterial_SPN);
        CPC_INSP_TAG_POSTED_SPN = findViewById(R.id.CPC_INSP_TAG_POSTED_SPN);
        PAST_PCO_TAG_POSTED_SPN = findViewById(R.id.PAST_PCO_TAG_POSTED_SPN);
        StructureDescription_SPN = findViewById(R.id.StructureDescription_SPN);

        YearOfStructure_edt = findViewById(R.id.YearOfStructure_edt);
        YearUnknown_chx = findViewById(R.id.YearUnknown_chx);

        BuildingPermit_RadioGroup = findViewById(R.id.BuildingPermit_RadioGroup);

        BuildingPermitYesRadioBtn = findViewById(R.id.BuildingPermitYesRadioBtn);
        BuildingPermitNoRadioBtn = findViewById(R.id.BuildingPermitNoRadioBtn);

        NAME_OF_PRE_PCO_edt = findViewById(R.id.NAME_OF_PRE_PCO_edt);
        DATE_OF_PRE_PCO_edt = findViewById(R.id.DATE_OF_PRE_PCO_edt);
        // A tap on the previous-PCO date field goes to onClick under this view's id.
        DATE_OF_PRE_PCO_edt.setOnClickListener(this);
        GeneralDescription_edt = findViewById(R.id.GeneralDescription_edt);

        COMMENTS_edt = findViewById(R.id.COMMENTS_edt);

        SUBTERRANEAN_TERMITES_chx = findViewById(R.id.SUBTERRANEAN_TERMITES_chx);
        DRYWOODTERMITES_chx = findViewById(R.id.DRYWOODTERMITES_chx);
        FUNGUS_DRYROT_chx = findViewById(R.id.FUNGUS_DRYROT_chx);
        OTHERFINDINGS_chx = findViewById(R.id.OTHERFINDINGS_chx);
        FURTHERINSPECTION_chx = findViewById(R.id.FURTHERINSPECTION_chx);

        OthersRadioGroup1 = findViewById(R.id.OthersRadioGroup1);
        OthersRadioGroup2 = findViewById(R.id.OthersRadioGroup2);
        OthersRadioGroup3 = findViewById(R.id.OthersRadioGroup3);
        OthersRadioGroup3.setOnCheckedChangeListener(this);

        OCCUPIEDRadioBtn = findViewById(R.id.OCCUPIEDRadioBtn);
        VACANTRadioBtn = findViewById(R.id.VACANTRadioBtn);
        UNFURNISHEDRadioBtn = findViewById(R.id.UNFURNISHEDRadioBtn);
        FURNISHEDRadioBtn = findViewById(R.id.FURNISHEDRadioBtn);
        SLABRadioBtn = findViewById(R.id.SLABRadioBtn);
        RAISEDRadioBtn = findViewById(R.id.RAISEDRadioBtn);
        RAISED_SLABRadioBtn = findViewById(R.id.RAISED_SLABRadioBtn);

        SeparateReportRadioGroup = findViewById(R.id.SeparateReportRadioGroup);
        SeparateReportYesRadioBtn = findViewById(R.id.SeparateReportYesRadioBtn);
        SeparateReportNoRadioBtn = findViewById(R.id.SeparateReportNoRadioBtn);

        TIPWarrantyRadioGroup = findViewById(R.id.TIPWarrantyRadioGroup);
        // This listener reads TIPWarranty_Lout and monthlyamount_lout, so both must be assigned
        // before the user can change the selection. monthlyamount_lout is set earlier in this
        // method and TIPWarranty_Lout a few lines below. Moving either lookup after the point
        // where a check change can fire would cause a NullPointerException.
        TIPWarrantyRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.TIPWarrantyYesRadioBtn) {
                    TIPWarranty_Lout.setVisibility(View.VISIBLE);
                    monthlyamount_lout.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the hidden rows' space in the layout, so the views below
                    // stay where they are whichever answer is picked. Any checked id other than
                    // Yes, including No, hides both rows.
                    TIPWarranty_Lout.setVisibility(View.INVISIBLE);
                    monthlyamount_lout.setVisibility(View.INVISIBLE);
                }
            }
        });

        TIPWarranty_Lout = findViewById(R.id.TIPWarranty_Lout);
        TIPWarrantyYesRadioBtn = findViewById(R.id.TIPWarrantyYesRadioBtn);
        TIPWarrantyNoRadioBtn = findViewById(R.id.TIPWarrantyNoRadioBtn);

        TipWarrantyType_SPN = findViewById(R.id.TipWarrantyType_SPN);
        FollowUpInspection_SPN = findViewById(R.id.FollowUpInspection_SPN);

        MonthlyAmount_edt = findViewById(R.id.MonthlyAmount_edt);
        // setFilters replaces the whole filter array, so any maxLength or other filter declared on
        // this field in the layout no longer applies.
        MonthlyAmount_edt.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});

        btnsaveandcontinue = findViewById(R.id.btnsaveandcontinue);
        btnsaveandcontinue.setOnClickListener(this);

        // This replaces the label given in the layout; the button's click still goes to onClick.
        btnsaveandcontinue.setText("Submit");

        // A Spinner reports its initial selection to onItemSelected once it is laid out, so the
        // handler can run before the user touches either spinner.
        FollowUpInspection_SPN.setOnItemSelectedListener(this);
        TipWarrantyType_SPN.setOnItemSelectedListener(this);

        // The list is filled only here, in this order. Calling this method a second time would
        // append every field again, so code that loops over the list would see duplicates.
        EdtxtList.add(SubAreaAccess_edt);
        EdtxtList.add(ExternalMaterial_edt);
        EdtxtList.add(NumberOfStories_edt);
        EdtxtList.add(RoofingMaterial_edt);
        EdtxtList.add(CPCInspTagPosted_edt);
        EdtxtList.add(PastPCOTagPosted_edt);
        EdtxtList.add(YearOfStructure_edt);
        EdtxtList.add(NAME_OF_PRE_PCO_edt);
        EdtxtList.add(DATE_OF_PRE_PCO_edt);
        EdtxtList.add(GeneralDescription_edt);
        EdtxtList.add(COMMENTS_edt);
        EdtxtList.add(MonthlyAmount_edt);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver was never
            // registered or is already unregistered. The catch keeps that from crashing teardown.
            // super.onDestroy runs first, so the call happens either way.
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
