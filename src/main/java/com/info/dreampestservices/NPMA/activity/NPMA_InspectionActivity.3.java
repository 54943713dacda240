package com.info.dreampestservices.NPMA.activity;

import android.content.res.Configuration;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import com.info.dreampestservices.dto.AppointmentInfoDto;

/**
 * Inspection form screen. The activity itself is the click, radio-group change and spinner
 * selection listener, so each of those callbacks must tell its source views apart.
 */
public class NPMA_InspectionActivity extends AppCompatActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, AdapterView.OnItemSelectedListener {



    private Spinner Obstructions_spn;



    AppointmentInfoDto appointmentInfoDto;

    private CheckBox Perimeterplus_chx;
    private CheckBox HP_chx;
    private CheckBox Inside_chx;
    private CheckBox Outside_chx;
    private CheckBox Dry_chx;
    private CheckBox Damp_chx;
    private CheckBox Wet_chx;
    private CheckBox Brick_Veneer_chx;
    private CheckBox Stucco_Drivit_chx;
    private CheckBox Hollow_Block_chx;
    private CheckBox Stone_Veneer_chx;
    private CheckBox Wheatherboard_chx;
    private CheckBox Alum_Vinyl_chx;
    private CheckBox Brick_chx;
    private CheckBox Stone_chx;
    private CheckBox Concrete_chx;
    private CheckBox ConcreteSlab_chx;
    private CheckBox HolloBlock_chx;
    private CheckBox Basement_chx;

    //Device Screen Dimesion
    float dpHeight;
    float dpWidth;

    private CheckBox ControlofExistingInfestation_chx;
    private CheckBox PreventionofInfestation_chx;


    /**
     * Locks the inspection form once the appointment's batch has been released, so the recorded
     * values can no longer be edited. Call it only after appointmentInfoDto and every view field
     * below are assigned, because a null in any of them throws here. When the batch is not
     * released nothing changes, and this method never turns a control back on.
     */
    private void setViewForCompleteWorkOrder(){
        if(appointmentInfoDto.isBatchReleased()){
            // Text fields, buttons and the obstruction spinner are locked with setEnabled(false),
            // which also greys them out.
            ExtraMaterialNecesaarytocompletejob_edt.setEnabled(false);

            AddObstructions_btn.setEnabled(false);
            AddNewFinding_btn.setEnabled(false);
            Obstructions_spn.setEnabled(false);
            ObstructionsDescription_edtxt.setEnabled(false);
            AddConduciveCondition_btn.setEnabled(false);

            BlockEquals_edtxt.setEnabled(false);
            ApproxSqFt_edtxt.setEnabled(false);
            LinearFt_edtxt.setEnabled(false);
            NumberofStories_edtxt.setEnabled(false);
            OriginalTreatmentDate_edtxt.setEnabled(false);
            InspectedBy_edtxt.setEnabled(false);
            InspectedDate_edtxt.setEnabled(false);
            StructureType_edtxt.setEnabled(false);
            WorkCompletedBy_edtxt.setEnabled(false);
            WorkCompletedDate_edtxt.setEnabled(false);
            // Radio buttons and check boxes are locked with setClickable(false) instead. They keep
            // their normal look and checked state and only stop reacting to taps, so checking them
            // from code still changes them. Calling setOnClickListener on one of these views
            // afterwards makes it clickable again, so any such call has to come before this
            // method.
            Slab_Yes.setClickable(false);
            CrawlDoorHeight_edtxt.setEnabled(false);
            CrawlSpaceHeight_edtxt.setEnabled(false);
            BrickVeneer_edtxt.setEnabled(false);
            HollowBlock_edtxt.setEnabled(false);
            StoneVeneer_edtxt.setEnabled(false);
            Porches_edtxt.setEnabled(false);
            Garage_edtxt.setEnabled(false);
            MoistureMeterReading_edtxt.setEnabled(false);
            VentsNumber_edtxt.setEnabled(false);
            Type_edtxt.setEnabled(false);
            Color_edtxt.setEnabled(false);
            NumberofStationsInstalled_edtxt.setEnabled(false);
            TypeofSystem_edtxt.setEnabled(false);
            Perimeterplus_chx.setClickable(false);
            HP_chx.setClickable(false);
            Inside_chx.setClickable(false);
            Outside_chx.setClickable(false);
            Dry_chx.setClickable(false);
            Damp_chx.setClickable(false);
            Wet_chx.setClickable(false);
            Brick_Veneer_chx.setClickable(false);
            Stucco_Drivit_chx.setClickable(false);
            Hollow_Block_chx.setClickable(false);
            Stone_Veneer_chx.setClickable(false);
            Wheatherboard_chx.setClickable(false);
            Alum_Vinyl_chx.setClickable(false);
            Brick_chx.setClickable(false);
            Stone_chx.setClickable(false);
            Concrete_chx.setClickable(false);
            ConcreteSlab_chx.setClickable(false);
            HolloBlock_chx.setClickable(false);
            Basement_chx.setClickable(false);
            ControlofExistingInfestation_chx.setClickable(false);
            PreventionofInfestation_chx.setClickable(false);
            RemoveWoodDebri_Yes.setClickable(false);
            RemoveWoodDebris_No.setClickable(false);
            InstallMoistureBarrier_Yes.setClickable(false);
            InstallMoistureBarrier_No.setClickable(false);
            DryerVentedOutside_Yes.setClickable(false);
            DryerVentedOutside_No.setClickable(false);
            VentsNecessary_Yes.setClickable(false);
            VentsNecessary_No.setClickable(false);
            FungiObservedDescriptionAndLocation_edtxt.setEnabled(false);
            DamageDescriptionAndLocation_edtxt.setEnabled(false);
            CorrectiveActionDescriptionAndLocation_edtxt.setEnabled(false);
            EvidenceOfPresenceDescription_edtxt.setEnabled(false);
            Checkthisboxifthereisevidenceofmoisture_chx.setClickable(false);
            A_Novisibleevidence_chx.setClickable(false);
            B_visibleevidence_chx.setClickable(false);
            B_Fungiobserved_chx.setClickable(false);
            B_Damagefromwooddecay_chx.setClickable(false);
            Correctiveaction_chx.setClickable(false);
            Thereisevidenceofthepresence_chx.setClickable(false);
            IsInspectorMakeCompleteInspection_chx.setClickable(false);
            IsVisibleEvidence_chx.setClickable(false);
            IsLiveInsect_chx.setClickable(false);
            IsDeadInsect_chx.setClickable(false);
            IsVisibleDemage_chx.setClickable(false);
            IsNoTreatmentRecommended_chx.setClickable(false);
            IsRecommendTreatment_chx.setClickable(false);
            RepairToBeDone_edtxt.setEnabled(false);
            LiveInsectDescriptionAndLocation_edtxt.setEnabled(false);
            DeadInsectDecriptionAndLocation_edtxt.setEnabled(false);
            VisibleDemageDescriptionAndLocation_edtxt.setEnabled(false);
            NoTreatmentRecommendedDescription_edtxt.setEnabled(false);
            RecommendTreatmentDescription_edtxt.setEnabled(false);
            LocationListOfInfestation_edtxt.setEnabled(false);
            LocationListOfVisibleAndHiddenDamage_edtxt.setEnabled(false);
            Drill_Brick_Veneer_chx.setClickable(false);
            Drill_Hollow_Block_chx.setClickable(false);
            Drill_Stone_Veneer_chx.setClickable(false);
            Drill_Porches_chx.setClickable(false);
            Drill_Garage_chx.setClickable(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();




    }
    /**
     * Android calls this only for changes the activity declares it handles itself. In that case
     * the activity is not recreated and onCreate does not run again, so the screen size and graph
     * are refreshed here.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // getScreenSize_() runs first, before loadGraph() and before dpWidth and dpHeight are
        // logged below.
        getScreenSize_();

        loadGraph();
        // Only landscape and portrait are logged. Any other orientation value, such as
        // ORIENTATION_UNDEFINED, logs no orientation line.
        int orientation = newConfig.orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.e("Width", "-----> ORIENTATION_LANDSCAPE");
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.e("Width", "-----> ORIENTATION_PORTRAIT");
        }

        // These log at error level under the tags "Width" and "Height", so they still show when
        // lower log levels are filtered out.
        Log.e("Width", "----->" + dpWidth);
        Log.e("Height", "----->" + dpHeight);
    }

    EditText InspectedBy_edtxt, InspectedDate_edtxt, OriginalTreatmentDate_edtxt, WorkCompletedBy_edtxt, WorkCompletedDate_edtxt;
    EditText Type_edtxt, Color_edtxt;

    EditText CrawlSpaceHeight_edtxt, CrawlDoorHeight_edtxt, BrickVeneer_edtxt, HollowBlock_edtxt, StoneVeneer_edtxt, Porches_edtxt, Garage_edtxt, MoistureMeterReading_edtxt, NumberofStationsInstalled_edtxt;
    EditText VentsNumber_edtxt;
    EditText TypeofSystem_edtxt;
    EditText BlockEquals_edtxt, ApproxSqFt_edtxt, LinearFt_edtxt, NumberofStories_edtxt;
    private RadioButton Slab_Yes;
    private RadioButton RemoveWoodDebri_Yes;
    private RadioButton RemoveWoodDebris_No;
    private RadioButton InstallMoistureBarrier_Yes, InstallMoistureBarrier_No;
    private RadioButton DryerVentedOutside_Yes, DryerVentedOutside_No;
    private RadioButton VentsNecessary_Yes, VentsNecessary_No;
    private EditText FungiObservedDescriptionAndLocation_edtxt, DamageDescriptionAndLocation_edtxt, CorrectiveActionDescriptionAndLocation_edtxt, EvidenceOfPresenceDescription_edtxt;

    private CheckBox IsVisibleEvidence_chx, IsLiveInsect_chx, IsDeadInsect_chx, IsVisibleDemage_chx, IsNoTreatmentRecommended_chx, IsRecommendTreatment_chx, IsInspectorMakeCompleteInspection_chx, A_Novisibleevidence_chx, B_visibleevidence_chx, B_Fungiobserved_chx, B_Damagefromwooddecay_chx, Checkthisboxifthereisevidenceofmoisture_chx, Correctiveaction_chx, Thereisevidenceofthepresence_chx;

    private EditText ExtraMaterialNecesaarytocompletejob_edt;

    private Button AddObstructions_btn;
    private Button AddNewFinding_btn;

    private Button AddConduciveCondition_btn;

    private EditText ObstructionsDescription_edtxt;

    private EditText LiveInsectDescriptionAndLocation_edtxt;
    private EditText DeadInsectDecriptionAndLocation_edtxt;
    private EditText VisibleDemageDescriptionAndLocation_edtxt;
    private EditText NoTreatmentRecommendedDescription_edtxt;
    private EditText RecommendTreatmentDescription_edtxt;
    private EditText LocationListOfInfestation_edtxt;
    private EditText LocationListOfVisibleAndHiddenDamage_edtxt;

    private EditText RepairToBeDone_edtxt;

    private CheckBox Drill_Brick_Veneer_chx, Drill_Hollow_Block_chx, Drill_Stone_Veneer_chx, Drill_Porches_chx, Drill_Garage_chx;

    EditText StructureType_edtxt;
}
