package com.info.dreampestservices.NPMA.activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.PreferenceConnector;
import java.util.ArrayList;

/**
 * Screen for the inspection form. The activity itself is the click, radio-group and
 * spinner-selection listener, so each shared handler has to tell its sources apart by the view it
 * receives.
 */
public class NPMA_InspectionActivity extends AppCompatActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, AdapterView.OnItemSelectedListener {


    /**
     * Tab selectors. Each pairs with a *Tab_RootLout container looked up in initializationViews.
     */
    private RadioButton GeneralDescription_RadioBtn, Graph_RadioBtn, Findings_RadioBtn, MoistureDetails_RadioBtn;
    private LinearLayout ConstructionDynamicLout, FoundationDynamicLout;
    EditText ApproxSqFt_edtxt, LinearFt_edtxt, CrawlDoorHeight_edtxt, CrawlSpaceHeight_edtxt, BrickVeneer_edtxt, Garage_edtxt, MoistureMeterReading_edtxt, Color_edtxt, NumberofStationsInstalled_edtxt, InspectedDate_edtxt;
    EditText BlockEquals_edtxt, HollowBlock_edtxt;
    private EditText ExtraMaterialNecesaarytocompletejob_edt;
    EditText InspectedBy_edtxt;
    /**
     * Material checkboxes. The checked state is the data; no listener is attached to them here.
     */
    private CheckBox Alum_Vinyl_chx, Brick_chx, ConcreteSlab_chx, HolloBlock_chx, Basement_chx, ControlofExistingInfestation_chx;
    private RadioGroup InstallMoistureBarrierRadioGroup1, DryerVentedOutsideRadioGroup1;
    private RadioButton InstallMoistureBarrier_Yes, InstallMoistureBarrier_No, DryerVentedOutside_Yes, DryerVentedOutside_No;
    private EditText FungiObservedDescriptionAndLocation_edtxt, DamageDescriptionAndLocation_edtxt, CorrectiveActionDescriptionAndLocation_edtxt, EvidenceOfPresenceDescription_edtxt, LiveInsectDescriptionAndLocation_edtxt, DeadInsectDecriptionAndLocation_edtxt, NoTreatmentRecommendedDescription_edtxt, LocationListOfInfestation_edtxt, LocationListOfVisibleAndHiddenDamage_edtxt;
    /**
     * Moisture section checkboxes. Only B_visibleevidence_chx has a listener, which shows or hides
     * B_SubSection_RootLout.
     */
    private CheckBox Checkthisboxifthereisevidenceofmoisture_chx, A_Novisibleevidence_chx, B_visibleevidence_chx, B_Fungiobserved_chx, B_Damagefromwooddecay_chx, Correctiveaction_chx;
    private LinearLayout B_SubSection_RootLout;
    private LinearLayout GeneralDescriptionTab_RootLout, GraphTab_RootLout, FindingTab_RootLout, MoistureDetailTab_RootLout;
    /**
     * Finding checkboxes. Each pairs with the matching description field looked up next to it.
     */
    private CheckBox IsInspectorMakeCompleteInspection_chx, IsVisibleEvidence_chx, IsLiveInsect_chx, IsDeadInsect_chx, IsVisibleDemage_chx, IsNoTreatmentRecommended_chx, IsRecommendTreatment_chx;
    //
    // General Description
    //
    private RelativeLayout ConditionsMaterialsLout, InspectionLout, InitialInfoLout;
    /**
     * Collapsible bodies, shown or hidden by a tap on the matching header layout.
     */
    private LinearLayout ConditionsMaterial_HideRootLout, Inspection_HideRootLout, InitialInfo_HideRootLout;
    private ImageView InitialInfo_img, ConditionsMaterials_img, Inspection_img;
    private RelativeLayout ConditionsLout;
    private LinearLayout Conditions_HideRootLout;
    private ImageView Conditions_img;
    private Spinner FindingStatus_spn;
    private Button AddObstructions_btn, CancelObstructions_btn, AddNewFinding_btn;
    private LinearLayout FindingDynamicList_RootLout;
    /**
     * Drill-location checkboxes. They pair with the matching measurement fields such as
     * BrickVeneer_edtxt and Garage_edtxt.
     */
    private CheckBox Drill_Brick_Veneer_chx, Drill_Hollow_Block_chx, Drill_Stone_Veneer_chx, Drill_Porches_chx, Drill_Garage_chx;
    //
    // Graph
    //
    private ImageView AddImage_Icon, GraphImage_Icon, Document_Icon, History_Icon, Notes_Icon;
    private Button AddConduciveCondition_btn, FinalizeReportbtn;

    /**
     * Container the conducive-condition rows are added to after the add button is tapped.
     */
    LinearLayout ConditionsDynamicList;

    /**
     * Collects the form's text fields, in the order added in initializationViews. It is created
     * once with the activity and only grows.
     */
    private ArrayList<EditText> EdtxtList = new ArrayList<EditText>();

    /**
     * More material and condition checkboxes. They are read for their checked state and have no
     * listeners here.
     */
    private CheckBox HP_chx, Inside_chx, Dry_chx, Damp_chx, Brick_Veneer_chx, Hollow_Block_chx, Concrete_chx;

    /**
     * Looks up every view and attaches listeners. Run it only after the layout is set. An id
     * missing from the layout gives null, and the next setOnClickListener or setText call on that
     * field throws.
     */
    private void initializationViews() {
        GeneralDescription_RadioBtn = (RadioButton) findViewById(R.id.GeneralDescription_RadioBtn);
        Graph_RadioBtn = (RadioButton) findViewById(R.id.Graph_RadioBtn);
        Findings_RadioBtn = (RadioButton) findViewById(R.id.Findings_RadioBtn);
        OtherDetails_RadioBtn = (RadioButton) findViewById(R.id.OtherDetails_RadioBtn);
        MoistureDetails_RadioBtn = (RadioButton) findViewById(R.id.MoistureDetails_RadioBtn);
        ConstructionDynamicLout = (LinearLayout) findViewById(R.id.ConstructionDynamicLout);
        FoundationDynamicLout = (LinearLayout) findViewById(R.id.FoundationDynamicLout);
        ExtraMaterialNecesaarytocompletejob_edt = (EditText) findViewById(R.id.ExtraMaterialNecesaarytocompletejob_edt);
        BlockEquals_edtxt = (EditText) findViewById(R.id.BlockEquals_edtxt);
        ApproxSqFt_edtxt = (EditText) findViewById(R.id.ApproxSqFt_edtxt);
        LinearFt_edtxt = (EditText) findViewById(R.id.LinearFt_edtxt);
        NumberofStories_edtxt = (EditText) findViewById(R.id.NumberofStories_edtxt);
        OriginalTreatmentDate_edtxt = (EditText) findViewById(R.id.OriginalTreatmentDate_edtxt);
        // Tapping a date field goes to the shared onClick rather than the keyboard path. The same
        // applies to the inspected and work-completed dates below.
        OriginalTreatmentDate_edtxt.setOnClickListener(this);
        InspectedBy_edtxt = (EditText) findViewById(R.id.InspectedBy_edtxt);
        InspectedDate_edtxt = (EditText) findViewById(R.id.InspectedDate_edtxt);
        InspectedDate_edtxt.setOnClickListener(this);
        StructureType_edtxt = (EditText) findViewById(R.id.StructureType_edtxt);

        WorkCompletedBy_edtxt = (EditText) findViewById(R.id.WorkCompletedBy_edtxt);
        WorkCompletedDate_edtxt = (EditText) findViewById(R.id.WorkCompletedDate_edtxt);
        WorkCompletedDate_edtxt.setOnClickListener(this);


        Slab_Yes = (RadioButton) findViewById(R.id.Slab_Yes);
        Slab_No = (RadioButton) findViewById(R.id.Slab_No);
        CrawlDoorHeight_edtxt = (EditText) findViewById(R.id.CrawlDoorHeight_edtxt);
        CrawlSpaceHeight_edtxt = (EditText) findViewById(R.id.CrawlSpaceHeight_edtxt);
        BrickVeneer_edtxt = (EditText) findViewById(R.id.BrickVeneer_edtxt);
        HollowBlock_edtxt = (EditText) findViewById(R.id.HollowBlock_edtxt);
        StoneVeneer_edtxt = (EditText) findViewById(R.id.StoneVeneer_edtxt);
        Porches_edtxt = (EditText) findViewById(R.id.Porches_edtxt);
        Garage_edtxt = (EditText) findViewById(R.id.Garage_edtxt);
        MoistureMeterReading_edtxt = (EditText) findViewById(R.id.MoistureMeterReading_edtxt);
        VentsNumber_edtxt = (EditText) findViewById(R.id.VentsNumber_edtxt);
        Type_edtxt = (EditText) findViewById(R.id.Type_edtxt);
        Color_edtxt = (EditText) findViewById(R.id.Color_edtxt);
        NumberofStationsInstalled_edtxt = (EditText) findViewById(R.id.NumberofStationsInstalled_edtxt);
        TypeofSystem_edtxt = (EditText) findViewById(R.id.TypeofSystem_edtxt);

        Perimeterplus_chx = (CheckBox) findViewById(R.id.Perimeterplus_chx);
        HP_chx = (CheckBox) findViewById(R.id.HP_chx);
        Inside_chx = (CheckBox) findViewById(R.id.Inside_chx);
        Outside_chx = (CheckBox) findViewById(R.id.Outside_chx);
        Dry_chx = (CheckBox) findViewById(R.id.Dry_chx);
        Damp_chx = (CheckBox) findViewById(R.id.Damp_chx);
        Wet_chx = (CheckBox) findViewById(R.id.Wet_chx);
        Brick_Veneer_chx = (CheckBox) findViewById(R.id.Brick_Veneer_chx);
        Stucco_Drivit_chx = (CheckBox) findViewById(R.id.Stucco_Drivit_chx);
        Hollow_Block_chx = (CheckBox) findViewById(R.id.Hollow_Block_chx);
        Stone_Veneer_chx = (CheckBox) findViewById(R.id.Stone_Veneer_chx);
        Wheatherboard_chx = (CheckBox) findViewById(R.id.Wheatherboard_chx);
        Alum_Vinyl_chx = (CheckBox) findViewById(R.id.Alum_Vinyl_chx);

        Brick_chx = (CheckBox) findViewById(R.id.Brick_chx);
        Stone_chx = (CheckBox) findViewById(R.id.Stone_chx);
        Concrete_chx = (CheckBox) findViewById(R.id.Concrete_chx);
        ConcreteSlab_chx = (CheckBox) findViewById(R.id.ConcreteSlab_chx);
        HolloBlock_chx = (CheckBox) findViewById(R.id.HolloBlock_chx);
        Basement_chx = (CheckBox) findViewById(R.id.Basement_chx);


        ControlofExistingInfestation_chx = (CheckBox) findViewById(R.id.ControlofExistingInfestation_chx);
        PreventionofInfestation_chx = (CheckBox) findViewById(R.id.PreventionofInfestation_chx);
        RemoveWoodDebrisRadioGroup1 = (RadioGroup) findViewById(R.id.RemoveWoodDebrisRadioGroup1);
        InstallMoistureBarrierRadioGroup1 = (RadioGroup) findViewById(R.id.InstallMoistureBarrierRadioGroup1);
        DryerVentedOutsideRadioGroup1 = (RadioGroup) findViewById(R.id.DryerVentedOutsideRadioGroup1);
        VentsNecessaryRadioGroup1 = (RadioGroup) findViewById(R.id.VentsNecessaryRadioGroup1);
        // This group and radioGroup1 report to the same onCheckedChanged, which must check the
        // group to know which one changed.
        VentsNecessaryRadioGroup1.setOnCheckedChangeListener(this);

        RemoveWoodDebri_Yes = (RadioButton) findViewById(R.id.RemoveWoodDebri_Yes);
        RemoveWoodDebris_No = (RadioButton) findViewById(R.id.RemoveWoodDebris_No);
        InstallMoistureBarrier_Yes = (RadioButton) findViewById(R.id.InstallMoistureBarrier_Yes);
        InstallMoistureBarrier_No = (RadioButton) findViewById(R.id.InstallMoistureBarrier_No);
        DryerVentedOutside_Yes = (RadioButton) findViewById(R.id.DryerVentedOutside_Yes);
        DryerVentedOutside_No = (RadioButton) findViewById(R.id.DryerVentedOutside_No);
        VentsNecessary_Yes = (RadioButton) findViewById(R.id.VentsNecessary_Yes);
        VentsNecessary_No = (RadioButton) findViewById(R.id.VentsNecessary_No);


        FungiObservedDescriptionAndLocation_edtxt = (EditText) findViewById(R.id.FungiObservedDescriptionAndLocation_edtxt);
        DamageDescriptionAndLocation_edtxt = (EditText) findViewById(R.id.DamageDescriptionAndLocation_edtxt);
        CorrectiveActionDescriptionAndLocation_edtxt = (EditText) findViewById(R.id.CorrectiveActionDescriptionAndLocation_edtxt);
        EvidenceOfPresenceDescription_edtxt = (EditText) findViewById(R.id.EvidenceOfPresenceDescription_edtxt);

        Checkthisboxifthereisevidenceofmoisture_chx = (CheckBox) findViewById(R.id.Checkthisboxifthereisevidenceofmoisture_chx);
        A_Novisibleevidence_chx = (CheckBox) findViewById(R.id.A_Novisibleevidence_chx);
        B_visibleevidence_chx = (CheckBox) findViewById(R.id.B_visibleevidence_chx);

        B_Fungiobserved_chx = (CheckBox) findViewById(R.id.B_Fungiobserved_chx);
        B_Damagefromwooddecay_chx = (CheckBox) findViewById(R.id.B_Damagefromwooddecay_chx);
        Correctiveaction_chx = (CheckBox) findViewById(R.id.Correctiveaction_chx);
        Thereisevidenceofthepresence_chx = (CheckBox) findViewById(R.id.Thereisevidenceofthepresence_chx);

        GeneralDescriptionTab_RootLout = (LinearLayout) findViewById(R.id.GeneralDescriptionTab_RootLout);
        GraphTab_RootLout = (LinearLayout) findViewById(R.id.GraphTab_RootLout);
        FindingTab_RootLout = (LinearLayout) findViewById(R.id.FindingTab_RootLout);
        OtherDetailsTab_RootLout = (LinearLayout) findViewById(R.id.OtherDetailsTab_RootLout);
        MoistureDetailTab_RootLout = (LinearLayout) findViewById(R.id.MoistureDetailTab_RootLout);
        B_SubSection_RootLout = (LinearLayout) findViewById(R.id.B_SubSection_RootLout);

        // The change listener fires only when the box changes, not for its state when attached.
        // Until the first toggle, the B sub-section keeps the visibility given by the layout.
        B_visibleevidence_chx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking "visible evidence" shows its sub-section, and unchecking hides it with
                // GONE, so it takes no space.
                if (isChecked == true) {
                    B_SubSection_RootLout.setVisibility(View.VISIBLE);
                } else {
                    B_SubSection_RootLout.setVisibility(View.GONE);
                }

            }
        });
        radioGroup1 = (RadioGroup) findViewById(R.id.radioGroup1);
        // This group shares the activity's onCheckedChanged with the vents group.
        radioGroup1.setOnCheckedChangeListener(NPMA_InspectionActivity.this);
        IsInspectorMakeCompleteInspection_chx = (CheckBox) findViewById(R.id.IsInspectorMakeCompleteInspection_chx);
        IsVisibleEvidence_chx = (CheckBox) findViewById(R.id.IsVisibleEvidence_chx);
        IsLiveInsect_chx = (CheckBox) findViewById(R.id.IsLiveInsect_chx);
        IsDeadInsect_chx = (CheckBox) findViewById(R.id.IsDeadInsect_chx);
        IsVisibleDemage_chx = (CheckBox) findViewById(R.id.IsVisibleDemage_chx);
        IsNoTreatmentRecommended_chx = (CheckBox) findViewById(R.id.IsNoTreatmentRecommended_chx);
        IsRecommendTreatment_chx = (CheckBox) findViewById(R.id.IsRecommendTreatment_chx);
        RepairToBeDone_edtxt = (EditText) findViewById(R.id.RepairToBeDone_edtxt);
        LiveInsectDescriptionAndLocation_edtxt = (EditText) findViewById(R.id.LiveInsectDescriptionAndLocation_edtxt);
        DeadInsectDecriptionAndLocation_edtxt = (EditText) findViewById(R.id.DeadInsectDecriptionAndLocation_edtxt);
        VisibleDemageDescriptionAndLocation_edtxt = (EditText) findViewById(R.id.VisibleDemageDescriptionAndLocation_edtxt);
        NoTreatmentRecommendedDescription_edtxt = (EditText) findViewById(R.id.NoTreatmentRecommendedDescription_edtxt);
        RecommendTreatmentDescription_edtxt = (EditText) findViewById(R.id.RecommendTreatmentDescription_edtxt);
        LocationListOfInfestation_edtxt = (EditText) findViewById(R.id.LocationListOfInfestation_edtxt);
        LocationListOfVisibleAndHiddenDamage_edtxt = (EditText) findViewById(R.id.LocationListOfVisibleAndHiddenDamage_edtxt);


        InitialInfoLout = (RelativeLayout) findViewById(R.id.InitialInfoLout);
        PropertyInfoLout = (RelativeLayout) findViewById(R.id.PropertyInfoLout);
        ConditionsMaterialsLout = (RelativeLayout) findViewById(R.id.ConditionsMaterialsLout);
        InspectionLout = (RelativeLayout) findViewById(R.id.InspectionLout);

        // Each section header routes its tap to onClick. The header pairs with the _HideRootLout
        // body and the _img indicator looked up below, and all three ids must stay in the layout
        // together.
        InitialInfoLout.setOnClickListener(this);
        PropertyInfoLout.setOnClickListener(this);
        ConditionsMaterialsLout.setOnClickListener(this);
        InspectionLout.setOnClickListener(this);

        InitialInfo_HideRootLout = (LinearLayout) findViewById(R.id.InitialInfo_HideRootLout);
        PropertyInfo_HideRootLout = (LinearLayout) findViewById(R.id.PropertyInfo_HideRootLout);
        ConditionsMaterial_HideRootLout = (LinearLayout) findViewById(R.id.ConditionsMaterial_HideRootLout);
        Inspection_HideRootLout = (LinearLayout) findViewById(R.id.Inspection_HideRootLout);

        InitialInfo_img = (ImageView) findViewById(R.id.InitialInfo_img);
        PropertyInfo_img = (ImageView) findViewById(R.id.PropertyInfo_img);
        ConditionsMaterials_img = (ImageView) findViewById(R.id.ConditionsMaterials_img);
        Inspection_img = (ImageView) findViewById(R.id.Inspection_img);

        OtherDetailsLout = (RelativeLayout) findViewById(R.id.OtherDetailsLout);
        ConditionsLout = (RelativeLayout) findViewById(R.id.ConditionsLout);
        ObstructionsLout = (RelativeLayout) findViewById(R.id.ObstructionsLout);

        // Same header, body and image pattern for the Other Details, Conditions and Obstructions
        // sections.
        OtherDetailsLout.setOnClickListener(this);
        ConditionsLout.setOnClickListener(this);
        ObstructionsLout.setOnClickListener(this);




        OtherDetails_HideRootLout = (LinearLayout) findViewById(R.id.OtherDetails_HideRootLout);
        Conditions_HideRootLout = (LinearLayout) findViewById(R.id.Conditions_HideRootLout);
        Obstructions_HideRootLout = (LinearLayout) findViewById(R.id.Obstructions_HideRootLout);

        OtherDetails_img = (ImageView) findViewById(R.id.OtherDetails_img);
        Conditions_img = (ImageView) findViewById(R.id.Conditions_img);
        Obstructions_img = (ImageView) findViewById(R.id.Obstructions_img);

        Obstructions_spn = (Spinner) findViewById(R.id.Obstructions_spn);
        // Add, update and cancel for obstructions all go through onClick. The description field
        // and the dynamic list below are the views those actions work on.
        AddObstructions_btn = (Button) findViewById(R.id.AddObstructions_btn);
        UpdateObstructions_btn = (Button) findViewById(R.id.UpdateObstructions_btn);
        CancelObstructions_btn = (Button) findViewById(R.id.CancelObstructions_btn);
        AddObstructions_btn.setOnClickListener(this);
        UpdateObstructions_btn.setOnClickListener(this);
        CancelObstructions_btn.setOnClickListener(this);

        ObstructionsDescription_edtxt = (EditText) findViewById(R.id.ObstructionsDescription_edtxt);

        ObstructionDynamicList = (LinearLayout) findViewById(R.id.ObstructionDynamicList);

        FindingStatus_spn = (Spinner) findViewById(R.id.FindingStatus_spn);
        // New findings are added through onClick. FindingDynamicList_RootLout is the container
        // those rows go into.
        AddNewFinding_btn = (Button) findViewById(R.id.AddNewFinding_btn);
        AddNewFinding_btn.setOnClickListener(this);

        FindingDynamicList_RootLout = (LinearLayout) findViewById(R.id.FindingDynamicList_RootLout);

        // VentsNecessary_HideLout is the part shown or hidden from the vents radio group's answer.
        VentsNecessary_HideLout = (LinearLayout) findViewById(R.id.VentsNecessary_HideLout);




        Drill_Brick_Veneer_chx = (CheckBox) findViewById(R.id.Drill_Brick_Veneer_chx);
        Drill_Hollow_Block_chx = (CheckBox) findViewById(R.id.Drill_Hollow_Block_chx);
        Drill_Stone_Veneer_chx = (CheckBox) findViewById(R.id.Drill_Stone_Veneer_chx);
        Drill_Porches_chx = (CheckBox) findViewById(R.id.Drill_Porches_chx);
        Drill_Garage_chx = (CheckBox) findViewById(R.id.Drill_Garage_chx);

        WDOInspectionTitle = (LinearLayout) findViewById(R.id.WDOInspectionTitle);
        TermiteIssueCode_DynamicLout = (LinearLayout) findViewById(R.id.TermiteIssueCode_DynamicLout);


        //
        //  Graph view
        //
        AddImage_Icon = (ImageView) findViewById(R.id.AddImage_Icon);
        // Each graph-tab icon uses the same onClick, so it is identified by its view there.
        AddImage_Icon.setOnClickListener(this);
        GraphImage_Icon = (ImageView) findViewById(R.id.GraphImage_Icon);
        GraphImage_Icon.setOnClickListener(this);
        Document_Icon = (ImageView) findViewById(R.id.Document_Icon);
        Document_Icon.setOnClickListener(this);
        History_Icon = (ImageView) findViewById(R.id.History_Icon);
        History_Icon.setOnClickListener(this);
        Notes_Icon = (ImageView) findViewById(R.id.Notes_Icon);
        Notes_Icon.setOnClickListener(this);

        Proposalbtn = (Button) findViewById(R.id.Proposalbtn);
        FinalizeReportbtn = (Button) findViewById(R.id.FinalizeReportbtn);

        // Both report buttons are forced visible here, whatever the layout says.
        Proposalbtn.setVisibility(View.VISIBLE);
        FinalizeReportbtn.setVisibility(View.VISIBLE);

        Proposalbtn.setOnClickListener(this);
        FinalizeReportbtn.setOnClickListener(this);

        // The save button still gets a listener and its label even though it is hidden next. If it
        // is made visible later, it shows "Submit" and is handled by onClick.
        btnsaveandcontinue = (Button) findViewById(R.id.btnsaveandcontinue);
        btnsaveandcontinue.setOnClickListener(this);

        // Hide the save button
        btnsaveandcontinue.setVisibility(View.GONE);
        // The label is set in code, so it overrides any text given in the layout.
        btnsaveandcontinue.setText("Submit");


        // The list holds the references assigned above, so every one of these fields must be
        // looked up before it is added. Moving an add above its findViewById would store a null.
        // The list is a field that is never cleared here, so running this method twice adds every
        // field a second time.
        EdtxtList.add(BlockEquals_edtxt);
        EdtxtList.add(ApproxSqFt_edtxt);
        EdtxtList.add(LinearFt_edtxt);
        EdtxtList.add(NumberofStories_edtxt);
        EdtxtList.add(OriginalTreatmentDate_edtxt);
        EdtxtList.add(InspectedBy_edtxt);
        EdtxtList.add(InspectedDate_edtxt);
        EdtxtList.add(StructureType_edtxt);
        EdtxtList.add(WorkCompletedBy_edtxt);
        EdtxtList.add(WorkCompletedDate_edtxt);
        EdtxtList.add(CrawlDoorHeight_edtxt);
        EdtxtList.add(CrawlSpaceHeight_edtxt);
        EdtxtList.add(BrickVeneer_edtxt);
        EdtxtList.add(HollowBlock_edtxt);
        EdtxtList.add(StoneVeneer_edtxt);
        EdtxtList.add(Porches_edtxt);
        EdtxtList.add(Garage_edtxt);
        EdtxtList.add(MoistureMeterReading_edtxt);
        EdtxtList.add(VentsNumber_edtxt);
        EdtxtList.add(Type_edtxt);
        EdtxtList.add(Color_edtxt);
        EdtxtList.add(NumberofStationsInstalled_edtxt);
        EdtxtList.add(TypeofSystem_edtxt);
        EdtxtList.add(ExtraMaterialNecesaarytocompletejob_edt);
        EdtxtList.add(FungiObservedDescriptionAndLocation_edtxt);
        EdtxtList.add(DamageDescriptionAndLocation_edtxt);
        EdtxtList.add(CorrectiveActionDescriptionAndLocation_edtxt);
        EdtxtList.add(EvidenceOfPresenceDescription_edtxt);
        EdtxtList.add(RepairToBeDone_edtxt);
        EdtxtList.add(LiveInsectDescriptionAndLocation_edtxt);
        EdtxtList.add(DeadInsectDecriptionAndLocation_edtxt);
        EdtxtList.add(VisibleDemageDescriptionAndLocation_edtxt);
        EdtxtList.add(NoTreatmentRecommendedDescription_edtxt);
        EdtxtList.add(RecommendTreatmentDescription_edtxt);
        EdtxtList.add(LocationListOfInfestation_edtxt);
        EdtxtList.add(LocationListOfVisibleAndHiddenDamage_edtxt);
        // The obstruction description is added last, after the General Description and finding
        // fields. Anything that walks the list by position depends on this order.
        EdtxtList.add(ObstructionsDescription_edtxt);
        // These lookups depend on none of the list entries above. Only the add button gets a
        // listener.
        ConditionsDynamicList = (LinearLayout) findViewById(R.id.ConditionsDynamicList);
        AddConduciveCondition_btn = (Button) findViewById(R.id.AddConduciveCondition_btn);
        AddConduciveCondition_btn.setOnClickListener(this);
        // The disclaimer is built once, from the company name stored at the time this runs. A
        // later change to the stored name only shows after this method runs again.
        String strComp = CommonFunction.checkString(PreferenceConnector.readString(mcontext, "COMPANY_NAME", ""), "");
        // The stored name is placed between the two fixed sentences.
        IsInspectorMakeCompleteInspection_chx.setText("The inspector could not make complete inspection because insulation between floorjoist. " + strComp + " is not responsible for hidden damage.");
    }//end InitializationViews

}
