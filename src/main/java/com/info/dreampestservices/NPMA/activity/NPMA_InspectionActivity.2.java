package com.info.dreampestservices.NPMA.activity;

import android.app.Activity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.NPMA.dto.NPMA_InspectionGeneralDescription_DTO;
import com.info.dreampestservices.NPMA.dto.NPMA_InspectionMoistureDetail_DTO;
import com.info.dreampestservices.NPMA.dto.NPMA_OtherDetail_DTO;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.ImagesDetailDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.CommonFunction_2;
import com.info.dreampestservices.utills.ParameterUtill;

/**
 * Screen for filling in an NPMA inspection for one work order. It loads the general description,
 * findings and moisture details into the form and shows the work order's graph in an embedded
 * editor.
 */
public class NPMA_InspectionActivity extends AppCompatActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener,
        AdapterView.OnItemSelectedListener {
    Activity mcontext;
    String workOrderID = "";

    DpsFunctionFlow dpsFunctionFlow;
    private NPMA_InspectionGeneralDescription_DTO generalDescription_dto;
    private NPMA_OtherDetail_DTO otherDetail_dto;
    private NPMA_InspectionMoistureDetail_DTO moistureDetail_dto;

    EditText InspectedDate_edtxt, StructureType_edtxt, WorkCompletedBy_edtxt, WorkCompletedDate_edtxt,
             CrawlDoorHeight_edtxt, CrawlSpaceHeight_edtxt, BrickVeneer_edtxt, HollowBlock_edtxt,
             StoneVeneer_edtxt, Porches_edtxt, Garage_edtxt, MoistureMeterReading_edtxt,
             OriginalTreatmentDate_edtxt, InspectedBy_edtxt, NumberofStories_edtxt, LinearFt_edtxt,
             ApproxSqFt_edtxt, BlockEquals_edtxt,
             VentsNumber_edtxt, Type_edtxt,Color_edtxt,NumberofStationsInstalled_edtxt, TypeofSystem_edtxt;
    private EditText ExtraMaterialNecesaarytocompletejob_edt;

    private CheckBox IsLiveInsect_chx, IsDeadInsect_chx, IsVisibleDemage_chx, IsNoTreatmentRecommended_chx,
            IsRecommendTreatment_chx, ControlofExistingInfestation_chx,
            PreventionofInfestation_chx, Perimeterplus_chx, HP_chx, Inside_chx, Outside_chx,
            Dry_chx, Damp_chx, Wet_chx;
    private CheckBox IsVisibleEvidence_chx, IsInspectorMakeCompleteInspection_chx;
    private EditText RepairToBeDone_edtxt;

    private RadioButton RemoveWoodDebri_Yes, RemoveWoodDebris_No, InstallMoistureBarrier_Yes, InstallMoistureBarrier_No,
            DryerVentedOutside_Yes, DryerVentedOutside_No, VentsNecessary_Yes, VentsNecessary_No, Slab_Yes, Slab_No;
    private CheckBox Drill_Brick_Veneer_chx, Drill_Hollow_Block_chx, Drill_Stone_Veneer_chx, Drill_Porches_chx, Drill_Garage_chx;
    private EditText LiveInsectDescriptionAndLocation_edtxt, DeadInsectDecriptionAndLocation_edtxt, VisibleDemageDescriptionAndLocation_edtxt,
            NoTreatmentRecommendedDescription_edtxt, RecommendTreatmentDescription_edtxt, LocationListOfInfestation_edtxt,
            LocationListOfVisibleAndHiddenDamage_edtxt;
    private CheckBox Checkthisboxifthereisevidenceofmoisture_chx, A_Novisibleevidence_chx, B_visibleevidence_chx, B_Fungiobserved_chx,
            B_Damagefromwooddecay_chx, Correctiveaction_chx, Thereisevidenceofthepresence_chx;
    private EditText FungiObservedDescriptionAndLocation_edtxt, DamageDescriptionAndLocation_edtxt,
            CorrectiveActionDescriptionAndLocation_edtxt, EvidenceOfPresenceDescription_edtxt;

    /**
     * Graph view height in dp, converted to pixels in loadGraph.
     */
    float dpHeight;
    WebView WebViewWithJavaScript;
    /**
     * openGraphXML holds the script run after the graph page loads. xmlcontent_global and
     * graphimagename_global hold the saved graph XML and its file path, or empty strings when
     * there is none.
     */
    String openGraphXML = "", xmlcontent_global = "", graphimagename_global = "";

    /**
     * Copies the stored general description into the form. It does nothing when the DTO is null,
     * so the views keep their current contents. Null strings show as empty, dates are shown as
     * MM/DD/YYYY, and each Yes/No radio pair always gets exactly one side checked.
     */
    private void setGeneralDescriptionDetails() {
        if (generalDescription_dto != null) {
            ExtraMaterialNecesaarytocompletejob_edt.setText(CommonFunction.checkString(generalDescription_dto.getExtraMaterialToCompleteJob(), ""));
            BlockEquals_edtxt.setText(CommonFunction.checkString(generalDescription_dto.getBlockEquals(), ""));
            ApproxSqFt_edtxt.setText(CommonFunction.checkString(generalDescription_dto.getApproxSqFt(), ""));
            LinearFt_edtxt.setText(CommonFunction.checkString(generalDescription_dto.getLinearFt(), ""));
            NumberofStories_edtxt.setText(CommonFunction.checkString(generalDescription_dto.getNumberOfStories(), ""));
            OriginalTreatmentDate_edtxt.setText(CommonFunction.getDate_MMDDYYYY(generalDescription_dto.getOriginalTreatmentDate()));
            InspectedBy_edtxt.setText(CommonFunction.checkString(generalDescription_dto.getInspectedBy(), ""));
            InspectedDate_edtxt.setText(CommonFunction.getDate_MMDDYYYY(generalDescription_dto.getInspectedDate()));
            StructureType_edtxt.setText(CommonFunction.checkString(generalDescription_dto.getStructureType(), ""));
            WorkCompletedBy_edtxt.setText(CommonFunction.checkString(generalDescription_dto.getWorkCompletedBy(), ""));
            WorkCompletedDate_edtxt.setText(CommonFunction.getDate_MMDDYYYY(generalDescription_dto.getWorkCompletedDate()));
            // Any false value, including one that was never set, shows as No rather than leaving
            // both buttons unchecked.
            if (generalDescription_dto.isSlab()) {
                Slab_Yes.setChecked(true);
            } else Slab_No.setChecked(true);
            CrawlDoorHeight_edtxt.setText(CommonFunction.checkString(generalDescription_dto.getCrawlDoorHeight(), ""));
            CrawlSpaceHeight_edtxt.setText(CommonFunction.checkString(generalDescription_dto.getCrawlSpaceHeight(), ""));
            BrickVeneer_edtxt.setText(CommonFunction.checkString(generalDescription_dto.getBrickVeneer(), ""));
            HollowBlock_edtxt.setText(CommonFunction.checkString(generalDescription_dto.getHollowBlack(), ""));
            StoneVeneer_edtxt.setText(CommonFunction.checkString(generalDescription_dto.getStoneVeneer(), ""));
            Porches_edtxt.setText(CommonFunction.checkString(generalDescription_dto.getPorches(), ""));
            Garage_edtxt.setText(CommonFunction.checkString(generalDescription_dto.getGarege(), ""));
            // This is the only text field that falls back to "0" instead of an empty string.
            MoistureMeterReading_edtxt.setText(CommonFunction.checkString(generalDescription_dto.getMoistureMeterReading(), "0"));
            VentsNumber_edtxt.setText(CommonFunction.checkString(generalDescription_dto.getVentsNumber(), ""));
            Type_edtxt.setText(CommonFunction.checkString(generalDescription_dto.getType(), ""));
            Color_edtxt.setText(CommonFunction.checkString(generalDescription_dto.getColor(), ""));
            NumberofStationsInstalled_edtxt.setText(CommonFunction.checkString(generalDescription_dto.getNumberOfSectionsInstalled(), ""));
            TypeofSystem_edtxt.setText(CommonFunction.checkString(generalDescription_dto.getTypeOfSystem(), ""));
            ControlofExistingInfestation_chx.setChecked(generalDescription_dto.isControlOfExistingInfestation());
            PreventionofInfestation_chx.setChecked(generalDescription_dto.isPreventionOfInfestation());
            Perimeterplus_chx.setChecked(generalDescription_dto.isPerimeter());
            HP_chx.setChecked(generalDescription_dto.isHP());
            Inside_chx.setChecked(generalDescription_dto.isInside());
            Outside_chx.setChecked(generalDescription_dto.isOutside());
            Dry_chx.setChecked(generalDescription_dto.isDry());
            Damp_chx.setChecked(generalDescription_dto.isDamp());
            Wet_chx.setChecked(generalDescription_dto.isWet());
            // Runs after the text fields and checkboxes are filled and before the Yes/No radio
            // groups are set.
            loadConstructionType();
            loadFoundationType();
            if (generalDescription_dto.isRemoveWoodDebris()) {
                RemoveWoodDebri_Yes.setChecked(true);
            } else {
                RemoveWoodDebris_No.setChecked(true);
            }
            if (generalDescription_dto.isInstallMoistureBarrier()) {
                InstallMoistureBarrier_Yes.setChecked(true);
            } else {
                InstallMoistureBarrier_No.setChecked(true);
            }
            if (generalDescription_dto.isDryerVentedOutside()) {
                DryerVentedOutside_Yes.setChecked(true);
            } else {
                DryerVentedOutside_No.setChecked(true);
            }
            if (generalDescription_dto.isVentsNecessary()) {
                VentsNecessary_Yes.setChecked(true);
            } else {
                VentsNecessary_No.setChecked(true);
            }
            // The drill checkboxes read the boolean is* values. These are separate from the string
            // values of the same names shown in the text fields above.
            Drill_Brick_Veneer_chx.setChecked(generalDescription_dto.isBrickVeneer());
            Drill_Hollow_Block_chx.setChecked(generalDescription_dto.isHollowBlack());
            Drill_Stone_Veneer_chx.setChecked(generalDescription_dto.isStoneVeneer());
            Drill_Porches_chx.setChecked(generalDescription_dto.isPorches());
            Drill_Garage_chx.setChecked(generalDescription_dto.isGarege());
        }
    }

    /**
     * Fills the inspection findings checkboxes and descriptions. A null DTO leaves the form
     * untouched, and null text shows as empty.
     */
    private void setOtherDetail() {
        if (otherDetail_dto != null) {
            IsInspectorMakeCompleteInspection_chx.setChecked(otherDetail_dto.isInspectorMakeCompleteInspection());
            IsVisibleEvidence_chx.setChecked(otherDetail_dto.isVisibleEvidence());
            IsLiveInsect_chx.setChecked(otherDetail_dto.isLiveInsect());
            IsDeadInsect_chx.setChecked(otherDetail_dto.isDeadInsect());
            IsVisibleDemage_chx.setChecked(otherDetail_dto.isVisibleDemage());
            IsNoTreatmentRecommended_chx.setChecked(otherDetail_dto.isNoTreatmentRecommended());
            IsRecommendTreatment_chx.setChecked(otherDetail_dto.isRecommendTreatment());
            RepairToBeDone_edtxt.setText(CommonFunction.checkString(otherDetail_dto.getRepairToBeDone(), ""));
            LiveInsectDescriptionAndLocation_edtxt.setText(CommonFunction.checkString(otherDetail_dto.getLiveInsectDescriptionAndLocation(), ""));
            DeadInsectDecriptionAndLocation_edtxt.setText(CommonFunction.checkString(otherDetail_dto.getDeadInsectDecriptionAndLocation(), ""));
            VisibleDemageDescriptionAndLocation_edtxt.setText(CommonFunction.checkString(otherDetail_dto.getVisibleDemageDescriptionAndLocation(), ""));
            NoTreatmentRecommendedDescription_edtxt.setText(CommonFunction.checkString(otherDetail_dto.getNoTreatmentRecommendedDescription(), ""));
            RecommendTreatmentDescription_edtxt.setText(CommonFunction.checkString(otherDetail_dto.getRecommendTreatmentDescription(), ""));
            LocationListOfInfestation_edtxt.setText(CommonFunction.checkString(otherDetail_dto.getLocationListOfInfestation(), ""));
            LocationListOfVisibleAndHiddenDamage_edtxt.setText(CommonFunction.checkString(otherDetail_dto.getLocationListOfVisibleAndHiddenDamage(), ""));
        }
    }

    /**
     * Fills the moisture section. A null DTO leaves the form untouched, and null text shows as
     * empty.
     */
    private void setMoistureDetail() {
        if (moistureDetail_dto != null) {
            Checkthisboxifthereisevidenceofmoisture_chx.setChecked(moistureDetail_dto.isEvidenceOfMoisture());
            A_Novisibleevidence_chx.setChecked(moistureDetail_dto.isNoVisibleEvidence());
            B_visibleevidence_chx.setChecked(moistureDetail_dto.isVisibleEvidence());
            B_Fungiobserved_chx.setChecked(moistureDetail_dto.isFungiObserved());
            B_Damagefromwooddecay_chx.setChecked(moistureDetail_dto.isDamage());
            Correctiveaction_chx.setChecked(moistureDetail_dto.isCorrectiveAction());
            Thereisevidenceofthepresence_chx.setChecked(moistureDetail_dto.isEvidenceOfPresence());
            FungiObservedDescriptionAndLocation_edtxt.setText(CommonFunction.checkString(moistureDetail_dto.getFungiObservedDescriptionAndLocation(), ""));
            DamageDescriptionAndLocation_edtxt.setText(CommonFunction.checkString(moistureDetail_dto.getDamageDescriptionAndLocation(), ""));
            CorrectiveActionDescriptionAndLocation_edtxt.setText(CommonFunction.checkString(moistureDetail_dto.getCorrectiveActionDescriptionAndLocation(), ""));
            EvidenceOfPresenceDescription_edtxt.setText(CommonFunction.checkString(moistureDetail_dto.getEvidenceOfPresenceDescription(), ""));
        }
    }
    /**
     * Sizes the graph WebView from dpHeight (converted to pixels) and loads the graph editor page,
     * queuing a script that reopens this work order's saved graph once the page has loaded. It
     * calls findViewById, so it must run after the content view is set.
     */
    private void loadGraph() {
        WebViewWithJavaScript = (WebView) findViewById(R.id.WebViewWithJavaScript);
        int height = CommonFunction.dpToPx(mcontext, dpHeight) * 100 / 100;
        WebViewWithJavaScript.getLayoutParams().height = height;
        WebViewWithJavaScript.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.WebViewWithJavaScript) {
                    // Stops the scrolling parent from taking over drags and pinches inside the
                    // graph. Interception is handed back on ACTION_UP so the surrounding form can
                    // scroll again after the finger lifts.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    int action = event.getAction();
                    switch (action & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                // Returning false leaves the event unconsumed, so the WebView still receives it
                // for panning and zooming.
                return false;
            }
        });
        final WebSettings webSettings = WebViewWithJavaScript.getSettings();
        // JavaScript is required both by the editor page and by the evaluateJavascript call that
        // opens the saved graph.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        // Reset on every call, so a work order without a saved graph evaluates an empty script and
        // the editor opens blank.
        openGraphXML = "";
        // A null result means no graph image is stored for this work order and GRAPH_IMAGE_TYPE.
        ImagesDetailDTO graphImageDTO = dpsFunctionFlow.getWorkOrderGraphImageDTO(workOrderID, ParameterUtill.GRAPH_IMAGE_TYPE);
        if (graphImageDTO != null) {
            xmlcontent_global = CommonFunction_2.readToFile(mcontext, graphImageDTO.getGraphXmlPath());
            graphimagename_global = CommonFunction.checkString(graphImageDTO.getGraphXmlPath(), "");

            // Passes the file contents (in double quotes) and the stored path (in single quotes)
            // to the page's openGraphXML function.
            openGraphXML = "" +
                    "window.graphEditor.openGraphXML(\"" + xmlcontent_global + "\",'" + graphimagename_global + "');";
        }

        // Keeps both fields non-null for later use, even when no graph was found or the file read
        // returned null.
        if (xmlcontent_global == null) {
            xmlcontent_global = "";
        }
        if (graphimagename_global == null) {
            graphimagename_global = "";
        }
        
        // The script runs in onPageFinished because window.graphEditor exists only after
        // index.html has loaded. Setting the client before loadUrl makes the first load trigger
        // it. The callback reads openGraphXML when it fires, so it uses whatever the field holds
        // at that moment.
        WebViewWithJavaScript.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                WebViewWithJavaScript.evaluateJavascript(openGraphXML, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        // Logs whatever value the page script returns.
                        Log.e("callback--->", "-->" + s);
                    }
                });
            }
        });
        WebViewWithJavaScript.setOverScrollMode(View.OVER_SCROLL_NEVER);
        WebViewWithJavaScript.loadUrl("file:///android_asset/graphing/index.html?selectedCategory=catermite");
    }
}
