package com.info.dreampestservices.tablet.WDO;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.WDO_DisclaimerMappingMaster_DTO;
import com.info.dreampestservices.dto.WDO_Disclaimer_DTO;
import com.info.dreampestservices.dto.WDO_Disclaimer_Master_DTO;
import com.info.dreampestservices.dto.WDO_Inspection_DTO;
import com.info.dreampestservices.dto.WDO_TIPWarrantyType_DTO;
import com.info.dreampestservices.dto.WDO_TermiteIssueCode_DTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * A single screen whose sections (inspection, graph, findings, disclaimers, general notes) are
 * switched by radio buttons. The report-type and TIP warranty selections are handled by the same
 * listener.
 */
public class Tab_WDO_ProblemIdentificationActivity extends AppCompatActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, AdapterView.OnItemSelectedListener {

    /**
     * These codes identify which child screen returned to onActivityResult. Each one triggers its
     * own reload, and only on RESULT_OK.
     */
    public static int ADD_UPDATE_DISCLAIMER_REQUEST_CODE = 122;
    public static int ADD_UPDATE_GENERALNOTES_REQUEST_CODE = 124;
    public static int ADD_UPDATE_PROBLEMIDENTIFICATION_REQUEST_CODE = 123;
    public static int SERVICEHISTORY_REQUEST_CODE = 125;
    public static int UPDATE_WDOINSPECTIONDETAIL_REQUEST_CODE = 121;
    Activity mcontext;

    private RadioGroup ReportTypeRadioGroup1, ReportTypeRadioGroup2;
    private RadioButton CompleteReportRadioBtn, LimitedReportRadioBtn, SupplementalReportRadioBtn, ReinspectionReportRadioBtn;
    private RadioButton TIPWarrantyYesRadioBtn, TIPWarrantyNoRadioBtn;
    private LinearLayout TIPWarranty_Lout;
    private Spinner TipWarrantyType_SPN;
    private EditText MonthlyAmount_edt, YearOfStructure_edt;
    AppointmentInfoDto appointmentInfoDto;
    private String UsernName;
    private TextView OrderBy_Name, OrderBy_Address, PropertyOwner_Name, PropertyOwner_Address, ReportSendTo_Name, ReportSendTo_Address;
    DpsFunctionFlow dpsFunctionFlow;

    private LinearLayout WDOInspectionTitle, WDOInspectionView;
    private LinearLayout ProblemIdentificationTitle, ProblemIdentificationView, DisclaimerTitle, DisclaimerView, GeneralNotesView, GeneralNotesTitle;
    private RadioButton WDOInspection_RadioBtn, ProblemIdentification_RadioBtn, Findings_RadioBtn, Disclaimer_RadioBtn, GeneralNotes_RadioBtn;
    private ScrollView InspectionScroll;
    private RelativeLayout ProblemIdentificationLout;
    LinearLayout GraphTitleLout, ProblemIdentificationHeader, TIPRootLout;
    WebView WebViewWithJavaScript;

    private ArrayList<EditText> EdtxtList;

    ArrayList<WDO_Disclaimer_Master_DTO> AllDisclaimerMasterList;
    ArrayList<WDO_DisclaimerMappingMaster_DTO> DisclaimerMappingList;
    List<String> DeletedFromMappingList_ID;
    WDO_Inspection_DTO inspectionDetailDTO = null;
    /**
     * Kept parallel by index to TermiteIssueCodeDtoList.
     */
    public static ArrayList<CheckBox> TermiteIssueCode_Chx_List;
    public static ArrayList<WDO_Disclaimer_DTO> disclaimerDtoList;
    public static ArrayList<WDO_TermiteIssueCode_DTO> TermiteIssueCodeDtoList;
    ArrayList<WDO_TIPWarrantyType_DTO> tipwarrantydto_list = null;
    String workOrderID = "";


    /**
     * Runs every check and collects every message. The result has Boolean "all passed" at index 0
     * and the message list at index 1. The TIP warranty checks apply only when isInsertWDOExempt
     * is true.
     */
    private ArrayList<Object> isValidated(boolean isInsertWDOExempt) {
        ArrayList<Object> arrayList = new ArrayList<>();
        boolean b = true;
        ArrayList<String> stringArrayList = new ArrayList<>();

        if (CommonFunction.checkString(OrderBy_Name.getText().toString(), "").equals("")) {
            b = false;
            stringArrayList.add("Please Enter Ordered By.");
        }

        int selectedId1 = ReportTypeRadioGroup1.getCheckedRadioButtonId();
        int selectedId2 = ReportTypeRadioGroup2.getCheckedRadioButtonId();
        // One report type spans two groups. -1 means nothing is checked in that group, so both
        // being -1 means no type is chosen.
        if (selectedId1 == -1 && selectedId2 == -1) {
            b = false;
            stringArrayList.add("Please Select Report Type.");
        }

        String year = YearOfStructure_edt.getText().toString();
        // An empty year passes. Only 1 to 3 characters are rejected, e.g. "198" fails while "" and
        // "1985" pass.
        if (year.length() > 0 && year.length() < 4) {
            b = false;
            stringArrayList.add("Please Enter Valid Year of Structure.");
        }

        if (isInsertWDOExempt && TIPWarrantyYesRadioBtn.isChecked()) {
            int pos = TipWarrantyType_SPN.getSelectedItemPosition();
            if (pos <= 0) {
                b = false;
                stringArrayList.add("Please Select TIP Warranty Type.");
            }
            // Spinner position indexes tipwarrantydto_list directly, so position 0 is never an
            // accepted type. A type flagged as monthly-priced also needs a positive monthly
            // amount.
            if (tipwarrantydto_list.get(pos).getIsMonthlyPrice()) {
                // An empty amount field is read as "0", so it is reported as missing.
                double amount = Double.parseDouble(CommonFunction.checkString(MonthlyAmount_edt.getText().toString(), "0"));
                if (amount <= 0) {
                    b = false;
                    stringArrayList.add("Please Enter Monthly Amount.");
                }
            }
        }
        // Callers read the result by position, so this order must stay.
        arrayList.add(b);
        arrayList.add(stringArrayList);
        return arrayList;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == UPDATE_WDOINSPECTIONDETAIL_REQUEST_CODE && resultCode == RESULT_OK) {
            // Reloads the detail after the edit screen returns OK. If no record is found, the
            // displayed fields keep their previous values.
            inspectionDetailDTO = dpsFunctionFlow.getWDOInspectionDetailDTO(String.valueOf(workOrderID.trim()));
            if (inspectionDetailDTO != null) {
                OrderBy_Name.setText(CommonFunction.checkString(inspectionDetailDTO.getOrderedBy(), ""));
                OrderBy_Address.setText(CommonFunction.checkString(inspectionDetailDTO.getOrderedByAddress(), ""));
                PropertyOwner_Name.setText(CommonFunction.checkString(inspectionDetailDTO.getPropertyOwner(), ""));
                PropertyOwner_Address.setText(CommonFunction.checkString(inspectionDetailDTO.getPropertyOwnerAddress(), ""));
                ReportSendTo_Name.setText(CommonFunction.checkString(inspectionDetailDTO.getReportSentTo(), ""));
                ReportSendTo_Address.setText(CommonFunction.checkString(inspectionDetailDTO.getReportSentToAddress(), ""));
            }
        } else if (requestCode == ADD_UPDATE_DISCLAIMER_REQUEST_CODE && resultCode == RESULT_OK) {
            loadDisclaimerList();
        } else if (requestCode == ADD_UPDATE_GENERALNOTES_REQUEST_CODE && resultCode == RESULT_OK) {
            loadGeneralNotesList();
        } else if (requestCode == ADD_UPDATE_PROBLEMIDENTIFICATION_REQUEST_CODE && resultCode == RESULT_OK) {
            loadProblemsList();

            // Only the leading number of the returned issue code is compared.
            // TermiteIssueCode_Chx_List is parallel by index to TermiteIssueCodeDtoList, so the
            // checkbox at the matching index is ticked. Only the first match is ticked, and an
            // empty code ticks nothing.
            String Issuecode = CommonFunction.getPreNumberFromIssueCodeName(data.getStringExtra("IssueCode"));
            if (!Issuecode.equals("") && TermiteIssueCodeDtoList != null) {
                for (int i = 0; i < TermiteIssueCodeDtoList.size(); i++) {
                    String issue = CommonFunction.checkString(TermiteIssueCodeDtoList.get(i).getIssueCode(), "");
                    if (issue.equals(Issuecode)) {
                        TermiteIssueCode_Chx_List.get(i).setChecked(true);
                        break;
                    }
                }
            }
            loadGeneralNotesList();
        } else if (requestCode == SERVICEHISTORY_REQUEST_CODE && resultCode == RESULT_OK) {
            // The inspection detail is refreshed before the graph is reloaded.
            setInspectionDetail();
            loadGraph();
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The graph is saved only while the batch is not released. After release, leaving the
            // screen writes nothing.
            if (!appointmentInfoDto.isBatchReleased()) {
                saveGraph();
            }
            Tab_WDO_ProblemIdentificationActivity.this.finish();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // The base call runs first, so the graph is saved while the activity is already finishing.
        super.onBackPressed();
        if (!appointmentInfoDto.isBatchReleased()) {
            saveGraph();
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Runs for every group using this listener: section tabs, report type and TIP warranty.
        hideKeyBoard();
        if (checkedId == R.id.WDOInspection_RadioBtn) {
            // Before the view switches, the current data and graph are saved and the graph popup
            // is closed. Each section branch does the same.
            if (WDOInspection_RadioBtn.isChecked()) {
                saveData(null);
                saveGraph();
                closeGraphPopup();
            }
            WDOInspectionTitle.setVisibility(View.VISIBLE);
            WDOInspectionView.setVisibility(View.VISIBLE);
            ProblemIdentificationTitle.setVisibility(View.GONE);
            ProblemIdentificationView.setVisibility(View.GONE);
            WebViewWithJavaScript.setVisibility(View.GONE);
            GraphTitleLout.setVisibility(View.GONE);
            DisclaimerTitle.setVisibility(View.VISIBLE);
            DisclaimerView.setVisibility(View.VISIBLE);
            GeneralNotesView.setVisibility(View.GONE);
            GeneralNotesTitle.setVisibility(View.GONE);
            ProblemIdentificationHeader.setVisibility(View.GONE);
            TIPRootLout.setVisibility(View.GONE);
        } else if (checkedId == R.id.ProblemIdentification_RadioBtn) {
            if (ProblemIdentification_RadioBtn.isChecked()) {
                saveData(null);
                saveGraph();
                closeGraphPopup();
                // Posted with a 100 ms delay so the scroll runs after the visibility changes below
                // are applied, not before them.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        InspectionScroll.fullScroll(ScrollView.FOCUS_UP);
                    }
                }, 100);
            }
            WDOInspectionTitle.setVisibility(View.GONE);
            WDOInspectionView.setVisibility(View.GONE);
            ProblemIdentificationTitle.setVisibility(View.VISIBLE);
            GraphTitleLout.setVisibility(View.GONE);
            DisclaimerTitle.setVisibility(View.GONE);
            DisclaimerView.setVisibility(View.GONE);
            GeneralNotesTitle.setVisibility(View.GONE);
            GeneralNotesView.setVisibility(View.GONE);
            ProblemIdentificationView.setVisibility(View.GONE);
            ProblemIdentificationHeader.setVisibility(View.GONE);
            // This section shows only the web view. Every other panel is hidden.
            WebViewWithJavaScript.setVisibility(View.VISIBLE);
            ProblemIdentificationLout.setVisibility(View.GONE);
            TIPRootLout.setVisibility(View.GONE);
        } else if (checkedId == R.id.Findings_RadioBtn) {
            if (Findings_RadioBtn.isChecked()) {
                saveData(null);
                saveGraph();
                closeGraphPopup();
            }
            WDOInspectionTitle.setVisibility(View.GONE);
            WDOInspectionView.setVisibility(View.GONE);
            ProblemIdentificationTitle.setVisibility(View.VISIBLE);
            ProblemIdentificationLout.setVisibility(View.VISIBLE);
            ProblemIdentificationView.setVisibility(View.VISIBLE);
            ProblemIdentificationHeader.setVisibility(View.VISIBLE);
            WebViewWithJavaScript.setVisibility(View.GONE);
            GraphTitleLout.setVisibility(View.GONE);
            DisclaimerTitle.setVisibility(View.GONE);
            DisclaimerView.setVisibility(View.GONE);
            GeneralNotesView.setVisibility(View.GONE);
            GeneralNotesTitle.setVisibility(View.GONE);
            // Findings is the only section that shows the TIP warranty block.
            TIPRootLout.setVisibility(View.VISIBLE);
        } else if (checkedId == R.id.Disclaimer_RadioBtn) {
            if (Disclaimer_RadioBtn.isChecked()) {
                saveData(null);
                saveGraph();
                closeGraphPopup();
            }
            WDOInspectionTitle.setVisibility(View.GONE);
            WDOInspectionView.setVisibility(View.GONE);
            ProblemIdentificationTitle.setVisibility(View.GONE);
            ProblemIdentificationView.setVisibility(View.GONE);
            WebViewWithJavaScript.setVisibility(View.GONE);
            GraphTitleLout.setVisibility(View.GONE);
            DisclaimerTitle.setVisibility(View.VISIBLE);
            DisclaimerView.setVisibility(View.VISIBLE);
            GeneralNotesView.setVisibility(View.GONE);
            GeneralNotesTitle.setVisibility(View.GONE);
            ProblemIdentificationHeader.setVisibility(View.GONE);
            TIPRootLout.setVisibility(View.GONE);
        } else if (checkedId == R.id.GeneralNotes_RadioBtn) {
            if (GeneralNotes_RadioBtn.isChecked()) {
                saveData(null);
                saveGraph();
                closeGraphPopup();
            }
            WDOInspectionTitle.setVisibility(View.GONE);
            WDOInspectionView.setVisibility(View.GONE);
            ProblemIdentificationTitle.setVisibility(View.GONE);
            ProblemIdentificationView.setVisibility(View.GONE);
            ProblemIdentificationHeader.setVisibility(View.GONE);
            WebViewWithJavaScript.setVisibility(View.GONE);
            GraphTitleLout.setVisibility(View.GONE);
            DisclaimerTitle.setVisibility(View.GONE);
            DisclaimerView.setVisibility(View.GONE);
            GeneralNotesView.setVisibility(View.VISIBLE);
            GeneralNotesTitle.setVisibility(View.VISIBLE);
            TIPRootLout.setVisibility(View.GONE);
            loadGeneralNotesList();
        } else {
            // Report-type and TIP warranty changes fall through to here. Disclaimers are reloaded
            // because the default ones depend on the selected report type. The reload runs before
            // the other group is cleared, and loadDisclaimerList checks group 1 first.
            loadDisclaimerList();
            // The two report-type groups act as one: detach listeners while clearing the other group
            ReportTypeRadioGroup1.setOnCheckedChangeListener(null);
            ReportTypeRadioGroup2.setOnCheckedChangeListener(null);
            if (checkedId == CompleteReportRadioBtn.getId() || checkedId == LimitedReportRadioBtn.getId()) {
                ReportTypeRadioGroup2.clearCheck();
            } else if (checkedId == SupplementalReportRadioBtn.getId() || checkedId == ReinspectionReportRadioBtn.getId()) {
                ReportTypeRadioGroup1.clearCheck();
            }
            ReportTypeRadioGroup1.setOnCheckedChangeListener(this);
            ReportTypeRadioGroup2.setOnCheckedChangeListener(this);

            // TIP Yes/No ids match none of the report-type checks above, so only this visibility
            // toggle acts on them.
            if (checkedId == TIPWarrantyYesRadioBtn.getId()) {
                TIPWarranty_Lout.setVisibility(View.VISIBLE);
            } else if (checkedId == TIPWarrantyNoRadioBtn.getId()) {
                TIPWarranty_Lout.setVisibility(View.GONE);
            }
        }
    }


    private void hideKeyBoard() {
        // A failure on one field is logged and does not stop the others.
        for (int z = 0; z < EdtxtList.size(); z++) {
            try {
                CommonFunction.hideSoftKeyboard(mcontext, EdtxtList.get(z));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds the disclaimer section from scratch. It shows disclaimers already stored for the
     * work order, then the defaults mapped to the selected report type that are neither stored yet
     * nor listed in DeletedFromMappingList_ID.
     */
    private void loadDisclaimerList() {
        DisclaimerView.removeAllViews();
        DisclaimerView.invalidate();

        // The static list is replaced by the stored disclaimers.
        disclaimerDtoList = new ArrayList<>();
        JSONArray jsonArray = dpsFunctionFlow.getAllWDODisclaimer(workOrderID);
        Gson gson = new Gson();
        disclaimerDtoList = gson.fromJson(jsonArray.toString(), new TypeToken<List<WDO_Disclaimer_DTO>>() {
        }.getType());

        String reportType = "";
        // Without inspection detail, reportType stays "". Only mappings whose report type is blank
        // or null then match.
        if (inspectionDetailDTO != null) {
            int selectedId1 = ReportTypeRadioGroup1.getCheckedRadioButtonId();
            int selectedId2 = ReportTypeRadioGroup2.getCheckedRadioButtonId();
            if (selectedId1 == CompleteReportRadioBtn.getId()) {
                reportType = ParameterUtill.WDO_REPORT_TYPE_1;
            } else if (selectedId1 == LimitedReportRadioBtn.getId()) {
                reportType = ParameterUtill.WDO_REPORT_TYPE_2;
            } else if (selectedId2 == SupplementalReportRadioBtn.getId()) {
                reportType = ParameterUtill.WDO_REPORT_TYPE_3;
            } else if (selectedId2 == ReinspectionReportRadioBtn.getId()) {
                reportType = ParameterUtill.WDO_REPORT_TYPE_4;
            }
        }

        // Add default disclaimers mapped to the selected report type that are not saved yet
        for (int i = 0; i < DisclaimerMappingList.size(); i++) {
            try {
                WDO_DisclaimerMappingMaster_DTO disclaimer_mappingDto = DisclaimerMappingList.get(i);
                // IDs in DeletedFromMappingList_ID are skipped so those defaults are not added
                // again.
                if (!DeletedFromMappingList_ID.contains(disclaimer_mappingDto.getDisclaimerId())) {
                    if (CommonFunction.checkString(disclaimer_mappingDto.getReportTypeSysName(), "").trim().equals(reportType)) {
                        // A disclaimer already stored for this work order is not added a second
                        // time.
                        if (!dpsFunctionFlow.isAlreadyExistDisclaimer(disclaimer_mappingDto.getDisclaimerId(), workOrderID)) {
                            for (int j = 0; j < AllDisclaimerMasterList.size(); j++) {
                                if (AllDisclaimerMasterList.get(j).getDisclaimerMasterId().equals(disclaimer_mappingDto.getDisclaimerId())) {
                                    WDO_Disclaimer_Master_DTO disclaimer_master_dto = AllDisclaimerMasterList.get(j);
                                    WDO_Disclaimer_DTO disclaimer_dto = new WDO_Disclaimer_DTO();
                                    disclaimer_dto.setDescription(CommonFunction.checkString(disclaimer_master_dto.getDisclaimer(), ""));
                                    disclaimer_dto.setDisclaimerMasterId(disclaimer_master_dto.getDisclaimerMasterId());
                                    disclaimer_dto.setFillIn("");
                                    disclaimer_dto.setIsActive(true);
                                    // Each new default gets a fresh generated id and is marked
                                    // unchanged and not default.
                                    disclaimer_dto.setWoWdoDisclaimerId(CommonFunction.getUniqueID_WithAndroid());
                                    disclaimer_dto.setWorkorderId(workOrderID);
                                    disclaimer_dto.setDisclaimerName(CommonFunction.checkString(disclaimer_master_dto.getTitle(), ""));
                                    disclaimer_dto.setChanged(false);
                                    disclaimer_dto.setDefault(false);
                                    disclaimer_dto.setCreatedBy(UsernName);
                                    disclaimer_dto.setCreatedDate(CommonFunction.getCurrentDateTime());
                                    disclaimer_dto.setModifiedDate(CommonFunction.getCurrentDateTime());
                                    disclaimer_dto.setModifiedBy(UsernName);
                                    disclaimerDtoList.add(disclaimer_dto);
                                    // Only the first master entry with a matching id is used.
                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Views follow list order, with stored disclaimers first and new defaults after.
        for (int i = 0; i < disclaimerDtoList.size(); i++) {
            WDO_Disclaimer_DTO disclaimer_dto = disclaimerDtoList.get(i);
            addDisclaimerToView(disclaimer_dto);
        }
    }

}
