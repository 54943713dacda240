package com.info.dreampestservices.NPMA.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.NPMA.dto.NPMA_InspectionGeneralDescription_DTO;
import com.info.dreampestservices.NPMA.dto.NPMA_InspectionMoistureDetail_DTO;
import com.info.dreampestservices.NPMA.dto.NPMA_OtherDetail_DTO;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.WDO_ProblemIdentification_DTO;
import com.info.dreampestservices.dto.WDO_TermiteIssueCode_DTO;
import com.info.dreampestservices.utills.CommonFunction;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;

public class NPMA_InspectionActivity extends AppCompatActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, AdapterView.OnItemSelectedListener {

    public static int SERVICEHISTORY_REQUEST_CODE = 125;
    public static int ADD_UPDATE_CONDUCIVECONDITION_REQUEST_CODE = 12346;

    public static int ADD_UPDATE_PROBLEMIDENTIFICATION_REQUEST_CODE = 12345;
    public static ArrayList<WDO_ProblemIdentification_DTO> problemIdentificationDtoList;
    public static ArrayList<WDO_TermiteIssueCode_DTO> TermiteIssueCodeDtoList;
    public static ArrayList<CheckBox> TermiteIssueCode_Chx_List;
    private RadioButton GeneralDescription_RadioBtn;
    private RadioButton Graph_RadioBtn;
    private RadioButton Findings_RadioBtn;
    private RadioButton OtherDetails_RadioBtn;
    private RadioButton MoistureDetails_RadioBtn;
    private Spinner FindingStatus_spn;
    private LinearLayout FindingTab_RootLout;
    private LinearLayout FindingDynamicList_RootLout;

    private LinearLayout GeneralDescriptionTab_RootLout;
    private LinearLayout VentsNecessary_HideLout; // shown or hidden by the VentsNecessary radio buttons
    private LinearLayout OtherDetailsTab_RootLout;
    private LinearLayout MoistureDetailTab_RootLout;

    private ArrayList<EditText> EdtxtList;
    private LinearLayout GraphTab_RootLout;
    String workOrderID = "";
    Activity mcontext;
    DpsFunctionFlow dpsFunctionFlow;

    AppointmentInfoDto appointmentInfoDto;

    /**
     * Compares the edited copy against the stored copy field by field and returns at the first
     * check that reports a change. If either argument is null it returns false, so a missing copy
     * never counts as a change.
     */
    private boolean isGeneralDescriptionDetailUpdate(NPMA_InspectionGeneralDescription_DTO temp, NPMA_InspectionGeneralDescription_DTO main) {

        if (main != null && temp != null) {
            if (!CommonFunction.checkString(temp.getExtraMaterialToCompleteJob(), "").equals(CommonFunction.checkString(main.getExtraMaterialToCompleteJob(), ""))) {
                return true;
            }

            if (!CommonFunction.checkString(temp.getBlockEquals(), "").equals(CommonFunction.checkString(main.getBlockEquals(), ""))) {
                return true;
            }

            if (!CommonFunction.checkString(temp.getApproxSqFt(), "").equals(CommonFunction.checkString(main.getApproxSqFt(), ""))) {
                return true;
            }

            if (!CommonFunction.checkString(temp.getLinearFt(), "").equals(CommonFunction.checkString(main.getLinearFt(), ""))) {
                return true;
            }


            // Counts use "0" as the fallback on both sides instead of "", so text fields and
            // counts are normalised differently.
            if (!CommonFunction.checkString(temp.getNumberOfStories(), "0").equals(CommonFunction.checkString(main.getNumberOfStories(), "0"))) {
                return true;
            }


            // Dates are compared only after both are formatted as MMDDYYYY by the same helper, so
            // a difference that formatting removes is not treated as a change.
            if (!CommonFunction.getDate_MMDDYYYY(temp.getOriginalTreatmentDate()).equals(CommonFunction.getDate_MMDDYYYY(main.getOriginalTreatmentDate()))) {
                return true;
            }

            if (!CommonFunction.checkString(temp.getInspectedBy(), "").equals(CommonFunction.checkString(main.getInspectedBy(), ""))) {
                return true;
            }


            if (!CommonFunction.getDate_MMDDYYYY(temp.getInspectedDate()).equals(CommonFunction.getDate_MMDDYYYY(main.getInspectedDate()))) {
                return true;
            }

            if (!CommonFunction.checkString(temp.getStructureType(), "").equals(CommonFunction.checkString(main.getStructureType(), ""))) {
                return true;
            }

            if (!CommonFunction.checkString(temp.getWorkCompletedBy(), "").equals(CommonFunction.checkString(main.getWorkCompletedBy(), ""))) {
                return true;
            }

            if (!CommonFunction.getDate_MMDDYYYY(temp.getWorkCompletedDate()).equals(CommonFunction.getDate_MMDDYYYY(main.getWorkCompletedDate()))) {
                return true;
            }

            if (!CommonFunction.checkString(temp.getCrawlDoorHeight(), "").equals(CommonFunction.checkString(main.getCrawlDoorHeight(), ""))) {
                return true;
            }

            if (!CommonFunction.checkString(temp.getCrawlSpaceHeight(), "").equals(CommonFunction.checkString(main.getCrawlSpaceHeight(), ""))) {
                return true;
            }


            if (!CommonFunction.checkString(temp.getBrickVeneer(), "").equals(CommonFunction.checkString(main.getBrickVeneer(), ""))) {
                return true;
            }


            if (!CommonFunction.checkString(temp.getHollowBlack(), "").equals(CommonFunction.checkString(main.getHollowBlack(), ""))) {
                return true;
            }

            if (!CommonFunction.checkString(temp.getStoneVeneer(), "").equals(CommonFunction.checkString(main.getStoneVeneer(), ""))) {
                return true;
            }


            if (!CommonFunction.checkString(temp.getPorches(), "").equals(CommonFunction.checkString(main.getPorches(), ""))) {
                return true;
            }


            if (!CommonFunction.checkString(temp.getGarege(), "").equals(CommonFunction.checkString(main.getGarege(), ""))) {
                return true;
            }


            if (!CommonFunction.checkString(temp.getMoistureMeterReading(), "").equals(CommonFunction.checkString(main.getMoistureMeterReading(), ""))) {
                return true;
            }

            if (!CommonFunction.checkString(temp.getVentsNumber(), "").equals(CommonFunction.checkString(main.getVentsNumber(), ""))) {
                return true;
            }

            if (!CommonFunction.checkString(temp.getType(), "").equals(CommonFunction.checkString(main.getType(), ""))) {
                return true;
            }

            if (!CommonFunction.checkString(temp.getColor(), "").equals(CommonFunction.checkString(main.getColor(), ""))) {
                return true;
            }


            // Like the number of stories, the section count is compared with "0" as the fallback
            // on both sides.
            if (!CommonFunction.checkString(temp.getNumberOfSectionsInstalled(), "0").equals(CommonFunction.checkString(main.getNumberOfSectionsInstalled(), "0"))) {
                return true;
            }

            if (!CommonFunction.checkString(temp.getTypeOfSystem(), "").equals(CommonFunction.checkString(main.getTypeOfSystem(), ""))) {
                return true;
            }

            if (temp.isPerimeter() == main.isPerimeter()) {
                return true;
            }
            if (temp.isHP() == main.isHP()) {
                return true;
            }
            if (temp.isInside() == main.isInside()) {
                return true;
            }
            if (temp.isOutside() == main.isOutside()) {
                return true;
            }
            if (temp.isDry() == main.isDry()) {
                return true;
            }
            if (temp.isDamp() == main.isDamp()) {
                return true;
            }

            if (temp.isWet() == main.isWet()) {
                return true;
            }
            if (temp.isSlab() == main.isSlab()) {
                return true;
            }

            if (CommonFunction.checkString(temp.getConstructionTypeSysName(), "").equals(CommonFunction.checkString(main.getConstructionTypeSysName(), ""))) {
                return true;
            }

            if (CommonFunction.checkString(temp.getFoundationTypeSysName(), "").equals(CommonFunction.checkString(main.getFoundationTypeSysName(), ""))) {
                return true;
            }

            if (temp.isControlOfExistingInfestation() == main.isControlOfExistingInfestation()) {
                return true;
            }

            if (temp.isPreventionOfInfestation() == main.isPreventionOfInfestation()) {
                return true;
            }

            if (temp.isRemoveWoodDebris() == main.isRemoveWoodDebris()) {
                return true;
            }


            if (temp.isInstallMoistureBarrier() == main.isInstallMoistureBarrier()) {
                return true;
            }

            if (temp.isDryerVentedOutside() == main.isDryerVentedOutside()) {
                return true;
            }


            if (temp.isVentsNecessary() == main.isVentsNecessary()) {
                return true;
            }


            if (temp.isBrickVeneer() == main.isBrickVeneer()) {
                return true;
            }

            if (temp.isHollowBlack() == main.isHollowBlack()) {
                return true;
            }

            if (temp.isStoneVeneer() == main.isStoneVeneer()) {
                return true;
            }

            if (temp.isPorches() == main.isPorches()) {
                return true;
            }

            if (temp.isGarege() == main.isGarege()) {
                return true;
            }

        } else {
            return false;
        }
        return false;
    }

    /**
     * Checks the moisture tab copies. Returns false when either copy is null; any difference in
     * the description texts returns true.
     */
    private boolean isMoistureDetailUpdate(NPMA_InspectionMoistureDetail_DTO temp, NPMA_InspectionMoistureDetail_DTO main) {

        if (main != null && temp != null) {
            if (temp.isEvidenceOfMoisture() == main.isEvidenceOfMoisture()) {
                return true;
            }

            if (temp.isNoVisibleEvidence() == main.isNoVisibleEvidence()) {
                return true;
            }

            if (temp.isVisibleEvidence() == main.isVisibleEvidence()) {
                return true;
            }

            if (temp.isFungiObserved() == main.isFungiObserved()) {
                return true;
            }

            if (temp.isDamage() == main.isDamage()) {
                return true;
            }

            if (temp.isCorrectiveAction() == main.isCorrectiveAction()) {
                return true;
            }

            if (temp.isEvidenceOfPresence() == main.isEvidenceOfPresence()) {
                return true;
            }

            if (!CommonFunction.checkString(temp.getFungiObservedDescriptionAndLocation(), "").equals(CommonFunction.checkString(main.getFungiObservedDescriptionAndLocation(), ""))) {
                return true;
            }

            if (!CommonFunction.checkString(temp.getDamageDescriptionAndLocation(), "").equals(CommonFunction.checkString(main.getDamageDescriptionAndLocation(), ""))) {
                return true;
            }

            if (!CommonFunction.checkString(temp.getCorrectiveActionDescriptionAndLocation(), "").equals(CommonFunction.checkString(main.getCorrectiveActionDescriptionAndLocation(), ""))) {
                return true;
            }

            if (!CommonFunction.checkString(temp.getEvidenceOfPresenceDescription(), "").equals(CommonFunction.checkString(main.getEvidenceOfPresenceDescription(), ""))) {
                return true;
            }

        } else {
            return false;
        }
        return false;
    }

    /**
     * Checks the other details tab copies with the same rules: null on either side gives false,
     * and the first differing text field returns true.
     */
    private boolean isOtherDetailUpdate(NPMA_OtherDetail_DTO temp, NPMA_OtherDetail_DTO main) {

        if (main != null && temp != null) {
            if (temp.isInspectorMakeCompleteInspection() == main.isInspectorMakeCompleteInspection()) {
                return true;
            }

            if (temp.isVisibleEvidence() == main.isVisibleEvidence()) {
                return true;
            }

            if (temp.isLiveInsect() == main.isLiveInsect()) {
                return true;
            }

            if (temp.isDeadInsect() == main.isDeadInsect()) {
                return true;
            }

            if (temp.isVisibleDemage() == main.isVisibleDemage()) {
                return true;
            }

            if (temp.isNoTreatmentRecommended() == main.isNoTreatmentRecommended()) {
                return true;
            }

            if (temp.isRecommendTreatment() == main.isRecommendTreatment()) {
                return true;
            }

            if (!CommonFunction.checkString(temp.getRepairToBeDone(), "").equals(CommonFunction.checkString(main.getRepairToBeDone(), ""))) {
                return true;
            }

            if (!CommonFunction.checkString(temp.getLiveInsectDescriptionAndLocation(), "").equals(CommonFunction.checkString(main.getLiveInsectDescriptionAndLocation(), ""))) {
                return true;
            }

            if (!CommonFunction.checkString(temp.getDeadInsectDecriptionAndLocation(), "").equals(CommonFunction.checkString(main.getDeadInsectDecriptionAndLocation(), ""))) {
                return true;
            }

            if (!CommonFunction.checkString(temp.getVisibleDemageDescriptionAndLocation(), "").equals(CommonFunction.checkString(main.getVisibleDemageDescriptionAndLocation(), ""))) {
                return true;
            }

            if (!CommonFunction.checkString(temp.getNoTreatmentRecommendedDescription(), "").equals(CommonFunction.checkString(main.getNoTreatmentRecommendedDescription(), ""))) {
                return true;
            }

            if (!CommonFunction.checkString(temp.getRecommendTreatmentDescription(), "").equals(CommonFunction.checkString(main.getRecommendTreatmentDescription(), ""))) {
                return true;
            }

            if (!CommonFunction.checkString(temp.getLocationListOfInfestation(), "").equals(CommonFunction.checkString(main.getLocationListOfInfestation(), ""))) {
                return true;
            }

            if (!CommonFunction.checkString(temp.getLocationListOfVisibleAndHiddenDamage(), "").equals(CommonFunction.checkString(main.getLocationListOfVisibleAndHiddenDamage(), ""))) {
                return true;
            }

        } else {
            return false;
        }
        return false;
    }

    private ArrayList<Object> isValidated(boolean checkTreatmentPlanDetail) {
        // List index 0 holds the validation result
        // List index 1 holds the validation messages
        ArrayList<Object> list = new ArrayList<>();
        ArrayList<String> validationMessageList = new ArrayList<>();

        boolean isvalidated = true;
        list.add(isvalidated);
        list.add(validationMessageList);
        return list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reload the findings before ticking a checkbox, so the list the user returns to already
        // holds the saved problem.
        if (requestCode == ADD_UPDATE_PROBLEMIDENTIFICATION_REQUEST_CODE && resultCode == RESULT_OK) {

            loadProblemsList();

            String issueName = data.getStringExtra("IssueCode");

            String issueNumber = CommonFunction.getPreNumberFromIssueCodeName(issueName);

            // An empty prefix number means there is no issue code to tick, so the checkboxes stay
            // as they are.
            if (!issueNumber.equals("")) {
                if (TermiteIssueCodeDtoList != null) {

                    // TermiteIssueCode_Chx_List must stay index-aligned with
                    // TermiteIssueCodeDtoList, with the same order and size, because the checkbox
                    // is looked up by the position of the matching DTO.
                    for (int i = 0; i < TermiteIssueCodeDtoList.size(); i++) {
                        if (CommonFunction.checkString(TermiteIssueCodeDtoList.get(i).getIssueCode(), "").equals(issueNumber)) {
                            TermiteIssueCode_Chx_List.get(i).setChecked(true);
                            // Only the first DTO whose issue code matches gets its checkbox
                            // ticked.
                            break;
                        }
                    }
                }
            }

        } else if (requestCode == SERVICEHISTORY_REQUEST_CODE && resultCode == RESULT_OK) {
            loadGraph();
        }


        // This is a separate if rather than an else-if. It works because this request code is
        // distinct from the other two.
        if (requestCode == ADD_UPDATE_CONDUCIVECONDITION_REQUEST_CODE && resultCode == RESULT_OK) {
            loadConduciveConditionList();
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Leaving through the home arrow saves the graph first, unless the appointment's batch is
        // released, and then closes the screen.
        if (id == android.R.id.home) {
            if (!appointmentInfoDto.isBatchReleased()) {
                saveGraph();
            }

            finish();
            return true;
        } else {
            // Every menu item reports the event as handled, even ids this method does not act on.
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Once the batch is released, leaving the screen never saves the graph.
        if (!appointmentInfoDto.isBatchReleased()) {
            saveGraph();
        }
    }

    /**
     * One listener serves both the tab radio group and the VentsNecessary yes/no group. The
     * checked id tells them apart.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        hideKeyBoard();
        if (i == R.id.GeneralDescription_RadioBtn) {
            // The current tab's data and graph are saved, and the graph popup closed, before the
            // layouts switch. This keeps unsaved edits from the tab being left from being dropped.
            // The isChecked guard limits this to the button that actually became checked.
            if (GeneralDescription_RadioBtn.isChecked()) {
                saveData(null);
                saveGraph();
                closeGraphPopup();

            }
            // Each tab branch shows exactly one root layout and hides the other four. A new tab
            // needs its root layout hidden in every branch.
            GeneralDescriptionTab_RootLout.setVisibility(View.VISIBLE);
            GraphTab_RootLout.setVisibility(View.GONE);
            FindingTab_RootLout.setVisibility(View.GONE);
            OtherDetailsTab_RootLout.setVisibility(View.GONE);
            MoistureDetailTab_RootLout.setVisibility(View.GONE);

        } else if (i == R.id.Graph_RadioBtn) {
            if (Graph_RadioBtn.isChecked()) {
                saveData(null);
                saveGraph();
                closeGraphPopup();
            }
            GeneralDescriptionTab_RootLout.setVisibility(View.GONE);
            GraphTab_RootLout.setVisibility(View.VISIBLE);
            FindingTab_RootLout.setVisibility(View.GONE);
            OtherDetailsTab_RootLout.setVisibility(View.GONE);
            MoistureDetailTab_RootLout.setVisibility(View.GONE);

        } else if (i == R.id.Findings_RadioBtn) {
            if (Findings_RadioBtn.isChecked()) {
                saveData(null);
                saveGraph();
                closeGraphPopup();
            }
            GeneralDescriptionTab_RootLout.setVisibility(View.GONE);
            GraphTab_RootLout.setVisibility(View.GONE);
            FindingTab_RootLout.setVisibility(View.VISIBLE);
            OtherDetailsTab_RootLout.setVisibility(View.GONE);
            MoistureDetailTab_RootLout.setVisibility(View.GONE);

        } else if (i == R.id.OtherDetails_RadioBtn) {
            if (OtherDetails_RadioBtn.isChecked()) {
                saveData(null);
                saveGraph();
                closeGraphPopup();
            }
            GeneralDescriptionTab_RootLout.setVisibility(View.GONE);
            FindingTab_RootLout.setVisibility(View.GONE);
            OtherDetailsTab_RootLout.setVisibility(View.VISIBLE);
            MoistureDetailTab_RootLout.setVisibility(View.GONE);
            GraphTab_RootLout.setVisibility(View.GONE);

        } else if (i == R.id.MoistureDetails_RadioBtn) {
            if (MoistureDetails_RadioBtn.isChecked()) {
                saveData(null);
                saveGraph();
                closeGraphPopup();
            }
            GeneralDescriptionTab_RootLout.setVisibility(View.GONE);
            FindingTab_RootLout.setVisibility(View.GONE);
            OtherDetailsTab_RootLout.setVisibility(View.GONE);
            MoistureDetailTab_RootLout.setVisibility(View.VISIBLE);
            GraphTab_RootLout.setVisibility(View.GONE);

        } else if (i == R.id.VentsNecessary_Yes) {
            // Any other checked id in either group changes no layout.
            VentsNecessary_HideLout.setVisibility(View.VISIBLE);

        } else if (i == R.id.VentsNecessary_No) {
            VentsNecessary_HideLout.setVisibility(View.GONE);

        }
    }


    /**
     * Each EditText is handled in its own try, so a failure on one still lets the keyboard be
     * hidden for the rest.
     */
    private void hideKeyBoard() {
        for (int i = 0; i < EdtxtList.size(); i++) {
            try {
                CommonFunction.hideSoftKeyboard(mcontext, EdtxtList.get(i));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds the findings list from the database for this work order and applies the status
     * spinner filter.
     */
    private void loadProblemsList() {
        // Old rows are removed first. Otherwise every reload would append a second copy of each
        // problem row.
        FindingDynamicList_RootLout.removeAllViews();
        FindingDynamicList_RootLout.invalidate();


        // The static list is replaced with a new instance on every load, so any code holding the
        // previous list keeps the stale entries.
        problemIdentificationDtoList = new ArrayList<>();
        JSONArray jsonProblemList = dpsFunctionFlow.getAllActiceProblems(workOrderID);
        Gson gson2303 = new Gson();
        List<WDO_ProblemIdentification_DTO> problem303List = gson2303.fromJson(jsonProblemList.toString(), new TypeToken<List<WDO_ProblemIdentification_DTO>>() {
        }.getType());
        // Problems are sorted by issue code as plain text without regard to case. Numbers are not
        // compared by value, so "10" sorts before "2".
        Collections.sort(problem303List, new Comparator<WDO_ProblemIdentification_DTO>() {
            public int compare(WDO_ProblemIdentification_DTO v1, WDO_ProblemIdentification_DTO v2) {
                return CommonFunction.checkString(v1.getIssuesCode(), "").toLowerCase().compareToIgnoreCase(CommonFunction.checkString(v2.getIssuesCode(), "").toLowerCase());
            }
        });

        // Filter by the selected status: 0 = all, 1 = resolved, 2 = unresolved
        for (int i = 0; i < problem303List.size(); i++) {
            WDO_ProblemIdentification_DTO dto = problem303List.get(i);
            // A spinner position other than 0, 1 or 2 adds no problems, leaving the list empty.
            if (FindingStatus_spn.getSelectedItemPosition() == 0) {
                problemIdentificationDtoList.add(problem303List.get(i));
            } else if (FindingStatus_spn.getSelectedItemPosition() == 1) {
                if (dto.isResolved()) {
                    problemIdentificationDtoList.add(problem303List.get(i));
                }
            } else if (FindingStatus_spn.getSelectedItemPosition() == 2) {
                if (!dto.isResolved()) {
                    problemIdentificationDtoList.add(problem303List.get(i));
                }
            }

        }

        // Rows are added in the sorted and filtered order, so the views line up with the indexes
        // of problemIdentificationDtoList.
        for (int i = 0; i < problemIdentificationDtoList.size(); i++) {
            addProblemsToView(problemIdentificationDtoList.get(i));

        }


    }
}
