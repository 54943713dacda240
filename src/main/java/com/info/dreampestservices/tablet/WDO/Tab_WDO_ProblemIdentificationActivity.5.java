package com.info.dreampestservices.tablet.WDO;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import com.google.gson.Gson;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.dto.WDO_CpcInspTagPosted_DTO;
import com.info.dreampestservices.dto.WDO_Disclaimer_DTO;
import com.info.dreampestservices.dto.WDO_ExteriorMaterials_DTO;
import com.info.dreampestservices.dto.WDO_FollowUpInspection_DTO;
import com.info.dreampestservices.dto.WDO_GeneralNoteMapping_DTO;
import com.info.dreampestservices.dto.WDO_GeneralNotes_DTO;
import com.info.dreampestservices.dto.WDO_Inspection_DTO;
import com.info.dreampestservices.dto.WDO_NumberofStories_DTO;
import com.info.dreampestservices.dto.WDO_PastPCOTagPosted_DTO;
import com.info.dreampestservices.dto.WDO_RoofMaterials_DTO;
import com.info.dreampestservices.dto.WDO_StructuredDescriptions_DTO;
import com.info.dreampestservices.dto.WDO_SubAreaAccesss_DTO;
import com.info.dreampestservices.dto.WDO_TIPWarrantyType_DTO;
import com.info.dreampestservices.dto.WDO_TermiteIssueCode_DTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.CommonFunction_2;
import com.info.dreampestservices.utills.ParameterUtill;
import java.util.ArrayList;
import org.json.JSONObject;

/**
 * Screen for the problem-identification part of a WDO inspection. It reads the form into the
 * inspection record, saves disclaimers, adds mapped general notes for the work order, and moves to
 * the next page when asked.
 */
public class Tab_WDO_ProblemIdentificationActivity extends AppCompatActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, AdapterView.OnItemSelectedListener{


    Activity mcontext;
    String workOrderID = "";
    WDO_Inspection_DTO inspectionDetailDTO = null;

    ArrayList<WDO_TIPWarrantyType_DTO> tipwarrantydto_list = null;
    ArrayList<WDO_FollowUpInspection_DTO> followupinspectiondto_list = null;
    private ArrayList<WDO_CpcInspTagPosted_DTO> cpcinsptagposteddto_list;
    private ArrayList<WDO_PastPCOTagPosted_DTO> pastPCOTagPosteddto_list;
    private ArrayList<WDO_ExteriorMaterials_DTO> exteriorMaterialsdto_list;
    private ArrayList<WDO_RoofMaterials_DTO> roofMaterialsdto_list;
    private ArrayList<WDO_StructuredDescriptions_DTO> StructuredDescriptionsdto_list;
    private ArrayList<WDO_SubAreaAccesss_DTO> subAreaAccessdto_list;
    private ArrayList<WDO_NumberofStories_DTO> numberofStoriesdto_list;
    ArrayList<DPServiceMasters.ServiceJobDescriptionDTO> servicejobdescdtoloist;

    /**
     * Static, so this list is shared by every instance of this activity and outlives any one of
     * them; saveData reads it as it stands when called.
     */
    public static ArrayList<WDO_Disclaimer_DTO> disclaimerDtoList;

    private EditText GeneralDescription_edt, COMMENTS_edt, OtherStructureDesc_edt, YearOfStructure_edt, MonthlyAmount_edt;
    private EditText NAME_OF_PRE_PCO_edt, DATE_OF_PRE_PCO_edt;

    private RadioGroup ReportTypeRadioGroup1, ReportTypeRadioGroup2, TIPWarrantyRadioGroup, OthersRadioGroup1, OthersRadioGroup2, OthersRadioGroup3, BuildingPermit_RadioGroup, SeparateReportRadioGroup;
    private RadioButton CompleteReportRadioBtn, LimitedReportRadioBtn, SupplementalReportRadioBtn, ReinspectionReportRadioBtn, TIPWarrantyYesRadioBtn, TIPWarrantyNoRadioBtn,
            OCCUPIEDRadioBtn, VACANTRadioBtn, UNFURNISHEDRadioBtn, FURNISHEDRadioBtn, SLABRadioBtn, RAISEDRadioBtn, RAISED_SLABRadioBtn, BuildingPermitYesRadioBtn, BuildingPermitNoRadioBtn,
            SeparateReportYesRadioBtn, SeparateReportNoRadioBtn;

    private Spinner CPC_INSP_TAG_POSTED_SPN, PAST_PCO_TAG_POSTED_SPN, ExternalMaterial_SPN, RoofingMaterial_SPN, StructureDescription_SPN, SubareaAccess_SPN, NumberOfStories_SPN, FollowUpInspection_SPN, TipWarrantyType_SPN;

    private CheckBox YearUnknown_chx;
    public static ArrayList<WDO_TermiteIssueCode_DTO> TermiteIssueCodeDtoList;
    /**
     * Kept parallel to TermiteIssueCodeDtoList: checkbox i stands for DTO i, so both lists must be
     * built in the same order and with the same size.
     */
    public static ArrayList<CheckBox> TermiteIssueCode_Chx_List;
    private ArrayList<WDO_GeneralNoteMapping_DTO> GeneralNoteMappingMastersList;
    AppointmentInfoDto appointmentInfoDto;
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * Only ever set to true in saveData and never reset there, so after one detected change every
     * later save also updates the work order status.
     */
    boolean isWODetailEdited = false;
    private String UsernName;

    EditText ExternalMaterial_edt, RoofingMaterial_edt, NumberOfStories_edt, SubAreaAccess_edt, CPCInspTagPosted_edt, PastPCOTagPosted_edt;


    /**
     * Saves the form for the current work order and then starts gotoWhichPage if it is not null.
     * When the work order is in a released batch, nothing is saved and only the navigation
     * happens. Otherwise disclaimers are saved first, then the inspection record is validated and
     * saved. When validation fails, the error messages are shown and there is no navigation.
     */
    private void saveData(Intent gotoWhichPage) {

        if (appointmentInfoDto.isBatchReleased()) {
            /*If current work order is inside batch then follow below steps*/
            if (gotoWhichPage != null) {
                // Released batch: the page change happens without writing anything to the local
                // DB.
                startActivity(gotoWhichPage);
            }
        } else {
            /*If current work order is not inside batch then follow below steps*/

            //1. Need to save disclaimer information on local DB.

            for (int i = 0; i < disclaimerDtoList.size(); i++) {
                WDO_Disclaimer_DTO tempDisclaimerDTO = disclaimerDtoList.get(i);

                // Upsert keyed on the disclaimer id; a null id is looked up as an empty string.
                boolean isDisclaimerExist = dpsFunctionFlow.isDisclaimerExist(CommonFunction.checkString(tempDisclaimerDTO.getWoWdoDisclaimerId(), ""));

                if (isDisclaimerExist) {
                    dpsFunctionFlow.updateWDODisclaimer(tempDisclaimerDTO);
                } else {
                    dpsFunctionFlow.addWDODisclaimer(tempDisclaimerDTO);
                }
            }


            //2. Need to update WDO_Inspection Detail.

            if (inspectionDetailDTO != null) {
                // Whether a page change is pending is passed to the validator. Index 0 of the
                // result holds a Boolean pass flag; index 1 holds the list of messages used on
                // failure.
                ArrayList<Object> errorMessage = isValidated(gotoWhichPage != null);

                if ((boolean) (errorMessage.get(0))) {
                    // This is the same object as inspectionDetailDTO, not a copy, so every setter
                    // below changes the field's record directly.
                    WDO_Inspection_DTO InspectionDetailTmpDto = inspectionDetailDTO;
                    String ReportTypeSysName = "";
                    String SubareaAccess = "";
                    String NumberOfStories = "";
                    String ExternalMaterial = "";
                    String RoofingMaterial = "";
                    String CpcInspTagPosted = "";
                    String PastPcoTagPosted = "";
                    String FollowUpInspectionId = "", FollowUpMasterString = "";
                    String OthersSubAreaAccess = "";
                    String OthersNumberofStories = "";
                    String OthersExteriorMaterial = "";
                    String OthersRoofMaterials = "";
                    String OthersCpcTagLocated = "";
                    String OthersOtherPcoTag = "";
                    String StructureDescription = "";
                    String OthersStructureDescription = "";
                    boolean isBuildingPermit;
                    boolean isSeparateReport;
                    String NameOfPrevPco = "";
                    String DateOfPrevPco = "";
                    String GeneralDescription = "";
                    boolean isTipWarranty = false;
                    String TIPMasterId = "";
                    String Comments = "";
                    String MonthlyAmount = "";

                    // Reused for every spinner below. Position 0 is treated as no selection
                    // throughout.
                    int selectedItem = 0;
                    // WDO Inspection Details Record need to set and then give the call for update
                    if (ReportTypeRadioGroup1.getCheckedRadioButtonId() == CompleteReportRadioBtn.getId()) {
                        ReportTypeSysName = ParameterUtill.WDO_REPORT_TYPE_1;
                    } else if (ReportTypeRadioGroup1.getCheckedRadioButtonId() == LimitedReportRadioBtn.getId()) {
                        ReportTypeSysName = ParameterUtill.WDO_REPORT_TYPE_2;
                    } else if (ReportTypeRadioGroup2.getCheckedRadioButtonId() == SupplementalReportRadioBtn.getId()) {
                        ReportTypeSysName = ParameterUtill.WDO_REPORT_TYPE_3;
                    } else if (ReportTypeRadioGroup2.getCheckedRadioButtonId() == ReinspectionReportRadioBtn.getId()) {
                        ReportTypeSysName = ParameterUtill.WDO_REPORT_TYPE_4;
                    }
                    InspectionDetailTmpDto.setReportTypeSysName(ReportTypeSysName);

                    // WDO Inspection Details Record
                    selectedItem = SubareaAccess_SPN.getSelectedItemPosition();
                    // With nothing selected, SubareaAccess stays empty and the Others text already
                    // on the record is left as it was.
                    if (selectedItem > 0) {
                        SubareaAccess = subAreaAccessdto_list.get(selectedItem).getValue();
                        if (subAreaAccessdto_list.get(selectedItem).getValue().equalsIgnoreCase("Others")) {
                            OthersSubAreaAccess = SubAreaAccess_edt.getText().toString().trim();
                            InspectionDetailTmpDto.setOthersSubAreaAccess(OthersSubAreaAccess);
                        } else {
                            InspectionDetailTmpDto.setOthersSubAreaAccess("");
                        }
                    }
                    selectedItem = NumberOfStories_SPN.getSelectedItemPosition();
                    if (selectedItem > 0) {
                        NumberOfStories = numberofStoriesdto_list.get(selectedItem).getValue();
                        // For number of stories, the value "0" is the one that takes free text
                        // from the edit box, not "Others".
                        if (numberofStoriesdto_list.get(selectedItem).getValue().equalsIgnoreCase("0")) {
                            OthersNumberofStories = NumberOfStories_edt.getText().toString().trim();
                            InspectionDetailTmpDto.setOthersNumberofStories(OthersNumberofStories);
                        } else {
                            InspectionDetailTmpDto.setOthersNumberofStories("");
                        }
                    }
                    selectedItem = ExternalMaterial_SPN.getSelectedItemPosition();
                    if (selectedItem > 0) {
                        ExternalMaterial = exteriorMaterialsdto_list.get(selectedItem).getValue();
                        if (exteriorMaterialsdto_list.get(selectedItem).getValue().equalsIgnoreCase("Others")) {
                            OthersExteriorMaterial = ExternalMaterial_edt.getText().toString().trim();
                            InspectionDetailTmpDto.setOthersExteriorMaterial(OthersExteriorMaterial);
                        } else {
                            InspectionDetailTmpDto.setOthersExteriorMaterial("");
                        }
                    }
                    selectedItem = RoofingMaterial_SPN.getSelectedItemPosition();
                    if (selectedItem > 0) {
                        RoofingMaterial = roofMaterialsdto_list.get(selectedItem).getValue();
                        if (roofMaterialsdto_list.get(selectedItem).getValue().equalsIgnoreCase("Others")) {
                            OthersRoofMaterials = RoofingMaterial_edt.getText().toString().trim();
                            InspectionDetailTmpDto.setOthersRoofMaterials(OthersRoofMaterials);
                        } else {
                            InspectionDetailTmpDto.setOthersRoofMaterials("");
                        }
                    }
                    // Read here but only stored, and later matched against year ranges, when the
                    // year-unknown box is not checked.
                    final String YearOfStructure = YearOfStructure_edt.getText().toString().trim();
                    InspectionDetailTmpDto.setSubareaAccess(SubareaAccess);
                    InspectionDetailTmpDto.setNumberOfStories(NumberOfStories);
                    InspectionDetailTmpDto.setExternalMaterial(ExternalMaterial);
                    InspectionDetailTmpDto.setRoofingMaterial(RoofingMaterial);

                    boolean isChecekd = YearUnknown_chx.isChecked();
                    InspectionDetailTmpDto.setYearUnknown(isChecekd);

                    // An unknown year clears any typed year on the record.
                    if (isChecekd) {
                        InspectionDetailTmpDto.setYearOfStructure("");
                    } else {
                        InspectionDetailTmpDto.setYearOfStructure(YearOfStructure);
                    }

                    // True only when Yes is checked; No or no selection both give false.
                    isBuildingPermit = BuildingPermit_RadioGroup.getCheckedRadioButtonId() == BuildingPermitYesRadioBtn.getId() ? true : BuildingPermitNoRadioBtn.getId() == -1 ? false : false;
                    InspectionDetailTmpDto.setIsBuildingPermit(isBuildingPermit);
                    NameOfPrevPco = NAME_OF_PRE_PCO_edt.getText().toString().trim();
                    DateOfPrevPco = DATE_OF_PRE_PCO_edt.getText().toString().trim();
                    GeneralDescription = GeneralDescription_edt.getText().toString().trim();
                    Comments = COMMENTS_edt.getText().toString().trim();

                    selectedItem = CPC_INSP_TAG_POSTED_SPN.getSelectedItemPosition();
                    if (selectedItem > 0) {
                        CpcInspTagPosted = cpcinsptagposteddto_list.get(selectedItem).getValue();
                        // checkString turns a null value into an empty string before the Others
                        // comparison.
                        if (CommonFunction.checkString(
                                cpcinsptagposteddto_list.get(selectedItem).getValue(), "").equalsIgnoreCase("Others")) {
                            OthersCpcTagLocated = CPCInspTagPosted_edt.getText().toString().trim();
                            InspectionDetailTmpDto.setOthersCpcTagLocated(OthersCpcTagLocated);
                        } else {
                            InspectionDetailTmpDto.setOthersCpcTagLocated("");
                        }
                    }

                    selectedItem = PAST_PCO_TAG_POSTED_SPN.getSelectedItemPosition();
                    if (selectedItem > 0) {
                        PastPcoTagPosted = pastPCOTagPosteddto_list.get(selectedItem).getValue();
                        if (CommonFunction.checkString(
                                pastPCOTagPosteddto_list.get(selectedItem).getValue(), "").equalsIgnoreCase("Others")) {
                            OthersOtherPcoTag = PastPCOTagPosted_edt.getText().toString().trim();
                            InspectionDetailTmpDto.setOthersOtherPcoTag(OthersOtherPcoTag);
                        } else {
                            InspectionDetailTmpDto.setOthersOtherPcoTag("");
                        }
                    }

                    InspectionDetailTmpDto.setCpcInspTagPosted(CpcInspTagPosted);
                    InspectionDetailTmpDto.setPastPcoTagPosted(PastPcoTagPosted);
                    InspectionDetailTmpDto.setNameOfPrevPco(NameOfPrevPco);
                    InspectionDetailTmpDto.setDateOfPrevPco(DateOfPrevPco);
                    InspectionDetailTmpDto.setGeneralDescription(GeneralDescription);
                    selectedItem = StructureDescription_SPN.getSelectedItemPosition();
                    if (selectedItem > 0) {
                        StructureDescription = StructuredDescriptionsdto_list.get(selectedItem).getValue();
                    }
                    InspectionDetailTmpDto.setStructureDescription(StructureDescription);

                    // The text is read whatever is selected but is stored only for the "Other"
                    // choice.
                    OthersStructureDescription = OtherStructureDesc_edt.getText().toString().trim();
                    // Unlike the other spinners, this compares the spinner's selected item text,
                    // not the DTO value. The match is exact and case-sensitive, against "Other" in
                    // the singular.
                    if (StructureDescription_SPN.getSelectedItem().toString().equals("Other")) {
                        InspectionDetailTmpDto.setOthersStructureDescription(OthersStructureDescription);
                    } else {
                        InspectionDetailTmpDto.setOthersStructureDescription("");
                    }

                    InspectionDetailTmpDto.setComments(Comments);



                    // Collect the sys names of all checked termite issue codes
                    if (TermiteIssueCode_Chx_List.size() > 0) {
                        ArrayList<String> temp_codeSysNameList = new ArrayList<>();
                        for (int i = 0; i < TermiteIssueCode_Chx_List.size(); i++) {
                            if (TermiteIssueCode_Chx_List.get(i).isChecked()) {
                                if (TermiteIssueCodeDtoList != null) {
                                    temp_codeSysNameList.add(TermiteIssueCodeDtoList.get(i).getCodeSysName());
                                }
                            }
                        }
                        String codeSysNames = CommonFunction.ListtoString(temp_codeSysNameList);
                        InspectionDetailTmpDto.setWdoTermiteIssueCodeSysNames(codeSysNames);
                    }


                    // Stored codes: "1" occupied, "2" vacant, empty when neither is checked.
                    String OCCUPIED_VACANT = "";
                    if (OthersRadioGroup1.getCheckedRadioButtonId() == OCCUPIEDRadioBtn.getId()) {
                        OCCUPIED_VACANT = "1";
                    } else if (OthersRadioGroup1.getCheckedRadioButtonId() == VACANTRadioBtn.getId()) {
                        OCCUPIED_VACANT = "2";
                    }
                    InspectionDetailTmpDto.setOccupiedVacant(OCCUPIED_VACANT);

                    // Stored codes: "1" unfurnished, "2" furnished, empty when neither is checked.
                    String FURNISHED_UNFURNISHED = "";
                    if (OthersRadioGroup2.getCheckedRadioButtonId() == UNFURNISHEDRadioBtn.getId()) {
                        FURNISHED_UNFURNISHED = "1";
                    } else if (OthersRadioGroup2.getCheckedRadioButtonId() == FURNISHEDRadioBtn.getId()) {
                        FURNISHED_UNFURNISHED = "2";
                    }
                    InspectionDetailTmpDto.setFurnishedUnfurnished(FURNISHED_UNFURNISHED);


                    // Stored codes: "1" slab, "2" raised, "3" raised slab, empty when none is
                    // checked.
                    String Slab_Raised_String = "";
                    if (OthersRadioGroup3.getCheckedRadioButtonId() == SLABRadioBtn.getId()) {
                        Slab_Raised_String = "1";
                    } else if (OthersRadioGroup3.getCheckedRadioButtonId() == RAISEDRadioBtn.getId()) {
                        Slab_Raised_String = "2";
                    } else if (OthersRadioGroup3.getCheckedRadioButtonId() == RAISED_SLABRadioBtn.getId()) {
                        Slab_Raised_String = "3";
                    }
                    InspectionDetailTmpDto.setSlabRaised(Slab_Raised_String);

                    // True only when Yes is checked; No or no selection both give false.
                    isSeparateReport = SeparateReportRadioGroup.getCheckedRadioButtonId() == SeparateReportYesRadioBtn.getId() ? true : SeparateReportNoRadioBtn.getId() == -1 ? false : false;
                    InspectionDetailTmpDto.setIsSeparateReport(isSeparateReport);

                    // The TIP type and monthly amount are written only when this is true.
                    // Otherwise their earlier values stay on the record.
                    isTipWarranty = TIPWarrantyRadioGroup.getCheckedRadioButtonId() == TIPWarrantyYesRadioBtn.getId() ? true : TIPWarrantyNoRadioBtn.getId() == -1 ? false : false;
                    InspectionDetailTmpDto.setIsTipWarranty(isTipWarranty);

                    if (isTipWarranty) {
                        if (tipwarrantydto_list != null) {

                            selectedItem = TipWarrantyType_SPN.getSelectedItemPosition();

                            // With no type selected, the TIP master id and name already on the
                            // record are kept and no TIP notes are added.
                            if (selectedItem > 0) {
                                InspectionDetailTmpDto.setTIPMasterId(tipwarrantydto_list.get(selectedItem).getTIPMasterId());
                                InspectionDetailTmpDto.setTIPMasterName(tipwarrantydto_list.get(selectedItem).getTIPWarrantyType());
                                // Add the general notes mapped to the selected TIP master
                                TIPMasterId = tipwarrantydto_list.get(selectedItem).getTIPMasterId();
                                for (int j = 0; j < GeneralNoteMappingMastersList.size(); j++) {
                                    WDO_GeneralNoteMapping_DTO mappingDTO = GeneralNoteMappingMastersList.get(j);
                                    // Only mappings of type "TIPMaster" whose master id equals the
                                    // selected TIP master id apply. A null master id never matches
                                    // a non-empty id.
                                    if (mappingDTO.getMappingType().equalsIgnoreCase("TIPMaster") && CommonFunction.checkString(mappingDTO.getMasterId(), "").equals(TIPMasterId)) {
                                        //check for already exist.
                                        boolean isGeneralNotesExist = dpsFunctionFlow.isAlreadyExistGeneralNotes(mappingDTO.getGeneralNoteId(), workOrderID);
                                        if (!isGeneralNotesExist) {
                                            //All service job description having general notes.
                                            for (int k = 0; k < servicejobdescdtoloist.size(); k++) {
                                                String ServiceJobDescriptionId = servicejobdescdtoloist.get(k).getServiceJobDescriptionId();
                                                if (ServiceJobDescriptionId.equals(mappingDTO.getGeneralNoteId())) {
                                                    DPServiceMasters.ServiceJobDescriptionDTO jobDescTempDto = servicejobdescdtoloist.get(k);
                                                    WDO_GeneralNotes_DTO tempDto = new WDO_GeneralNotes_DTO();
                                                    tempDto.setGeneralNoteDescription(jobDescTempDto.getServiceJobDescription());
                                                    tempDto.setGeneralNoteMasterId(jobDescTempDto.getServiceJobDescriptionId());
                                                    // Each inserted note gets a new id; the mapping
                                                    // itself only supplies the master id.
                                                    tempDto.setWdoGeneralNoteId(CommonFunction.getUniqueID_WithAndroid());
                                                    tempDto.setIsActive(true);
                                                    tempDto.setWorkOrderId(workOrderID);
                                                    tempDto.setTitle(jobDescTempDto.getTitle());
                                                    tempDto.setCreatedBy(UsernName);
                                                    tempDto.setCreatedDate(CommonFunction.getCurrentDateTime());
                                                    tempDto.setModifiedDate(CommonFunction.getCurrentDateTime());
                                                    tempDto.setModifiedBy(UsernName);
                                                    long updatedCount = dpsFunctionFlow.addWDOGeneralNotes(tempDto);
                                                    Log.e("--", "--- addWDOGeneralNotes updatedCount " + updatedCount);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                        }

                        // checkString maps a null text to an empty string. The amount is stored as
                        // typed, with no trimming.
                        MonthlyAmount = CommonFunction.checkString(MonthlyAmount_edt.getText().toString(), "");
                        InspectionDetailTmpDto.setMonthlyAmount(MonthlyAmount);
                    }



                    // With a null list, or with position 0 selected, the follow-up id already on
                    // the record is kept and no follow-up notes are added.
                    if (followupinspectiondto_list != null) {

                        selectedItem = FollowUpInspection_SPN.getSelectedItemPosition();

                        if (selectedItem > 0) {
                            FollowUpInspectionId = followupinspectiondto_list.get(selectedItem).getFollowUpId();
                            InspectionDetailTmpDto.setFollowUpInspectionId(FollowUpInspectionId);
                            // Add the general notes mapped to the selected follow-up master
                            FollowUpMasterString = followupinspectiondto_list.get(selectedItem).getFollowUpId();
                            for (int j = 0; j < GeneralNoteMappingMastersList.size(); j++) {
                                WDO_GeneralNoteMapping_DTO mappingDTO = GeneralNoteMappingMastersList.get(j);
                                if (mappingDTO.getMappingType().equalsIgnoreCase("FollowUpMaster") && CommonFunction.checkString(mappingDTO.getMasterId(), "").equals(FollowUpMasterString)) {
                                    //check for already exist.
                                    boolean isGeneralNotesExist = dpsFunctionFlow.isAlreadyExistGeneralNotes(mappingDTO.getGeneralNoteId(), workOrderID);
                                    if (!isGeneralNotesExist) {
                                        //All service job description having general notes.
                                        for (int k = 0; k < servicejobdescdtoloist.size(); k++) {
                                            String ServiceJobDescriptionId = servicejobdescdtoloist.get(k).getServiceJobDescriptionId();
                                            if (ServiceJobDescriptionId.equals(mappingDTO.getGeneralNoteId())) {
                                                DPServiceMasters.ServiceJobDescriptionDTO jobDescTempDto = servicejobdescdtoloist.get(k);
                                                WDO_GeneralNotes_DTO tempDto = new WDO_GeneralNotes_DTO();
                                                tempDto.setGeneralNoteDescription(jobDescTempDto.getServiceJobDescription());
                                                tempDto.setGeneralNoteMasterId(jobDescTempDto.getServiceJobDescriptionId());
                                                tempDto.setWdoGeneralNoteId(CommonFunction.getUniqueID_WithAndroid());
                                                tempDto.setIsActive(true);
                                                tempDto.setWorkOrderId(workOrderID);
                                                tempDto.setTitle(jobDescTempDto.getTitle());
                                                tempDto.setCreatedBy(UsernName);
                                                tempDto.setCreatedDate(CommonFunction.getCurrentDateTime());
                                                tempDto.setModifiedDate(CommonFunction.getCurrentDateTime());
                                                tempDto.setModifiedBy(UsernName);
                                                long updatedCount = dpsFunctionFlow.addWDOGeneralNotes(tempDto);
                                                Log.e("--", "--- addWDOGeneralNotes updatedCount " + updatedCount);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }

                    // Add the general notes mapped to an unknown year or to the year range of the structure
                    boolean isYearUnknownFlag = false;

                    // The checkbox decides between the unknown-year notes and the year-range
                    // notes; only one of the two sets is added in a save.
                    isYearUnknownFlag = YearUnknown_chx.isChecked();
                    if (isYearUnknownFlag) {
                        for (int j = 0; j < GeneralNoteMappingMastersList.size(); j++) {
                            WDO_GeneralNoteMapping_DTO mappingDTO = GeneralNoteMappingMastersList.get(j);
                            // Every "YearUnknown" mapping applies; there is no master id to match.
                            if (mappingDTO.getMappingType().equalsIgnoreCase("YearUnknown")) {
                                //check for already exist.
                                boolean isGeneralNotesExist = dpsFunctionFlow.isAlreadyExistGeneralNotes(mappingDTO.getGeneralNoteId(), workOrderID);
                                if (!isGeneralNotesExist) {
                                    //All service job description having general notes.
                                    for (int k = 0; k < servicejobdescdtoloist.size(); k++) {
                                        String ServiceJobDescriptionId = servicejobdescdtoloist.get(k).getServiceJobDescriptionId();
                                        if (ServiceJobDescriptionId.equals(mappingDTO.getGeneralNoteId())) {
                                            DPServiceMasters.ServiceJobDescriptionDTO jobDescTempDto = servicejobdescdtoloist.get(k);
                                            WDO_GeneralNotes_DTO tempDto = new WDO_GeneralNotes_DTO();
                                            tempDto.setGeneralNoteDescription(jobDescTempDto.getServiceJobDescription());
                                            tempDto.setGeneralNoteMasterId(jobDescTempDto.getServiceJobDescriptionId());
                                            tempDto.setWdoGeneralNoteId(CommonFunction.getUniqueID_WithAndroid());
                                            tempDto.setIsActive(true);
                                            tempDto.setWorkOrderId(workOrderID);
                                            tempDto.setTitle(jobDescTempDto.getTitle());
                                            tempDto.setCreatedBy(UsernName);
                                            tempDto.setCreatedDate(CommonFunction.getCurrentDateTime());
                                            tempDto.setModifiedDate(CommonFunction.getCurrentDateTime());
                                            tempDto.setModifiedBy(UsernName);
                                            long updatedCount = dpsFunctionFlow.addWDOGeneralNotes(tempDto);
                                            Log.e("--", "--- addWDOGeneralNotes updatedCount " + updatedCount);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Only a four-character year is matched against ranges; any other length
                        // adds no year notes.
                        int yearvaliddigit = 4;
                        int currentDigit = YearOfStructure.length();
                        if (currentDigit == yearvaliddigit) {
                            int CurrentYear = Integer.parseInt(YearOfStructure);
                            int startYear = 0, endYear = 0;
                            for (int j = 0; j < GeneralNoteMappingMastersList.size(); j++) {
                                WDO_GeneralNoteMapping_DTO mappingDTO = GeneralNoteMappingMastersList.get(j);
                                // Ranges have the form "start-end" with both ends inclusive. For
                                // "1950-1978", the hyphen is at index 4, so the start is "1950"
                                // and the end is "1978", and a year of 1965 matches. The range is
                                // parsed before the mapping type is checked, so every non-empty
                                // range on any mapping must have this form.
                                String YearRange = CommonFunction.checkString(mappingDTO.getYearRange(), "");
                                if (!YearRange.equals("")) {
                                    int hyphenindex = YearRange.indexOf("-");
                                    startYear = Integer.parseInt(YearRange.substring(0, hyphenindex));
                                    endYear = Integer.parseInt(YearRange.substring(hyphenindex + 1));
                                    // Only "YearOfStructure" mappings whose range holds the typed
                                    // year add notes.
                                    if (mappingDTO.getMappingType().equalsIgnoreCase("YearOfStructure") && CurrentYear >= startYear && CurrentYear <= endYear) {
                                        //check for already exist.
                                        boolean isGeneralNotesExist = dpsFunctionFlow.isAlreadyExistGeneralNotes(mappingDTO.getGeneralNoteId(), workOrderID);
                                        if (!isGeneralNotesExist) {
                                            //All service job description having general notes.
                                            for (int k = 0; k < servicejobdescdtoloist.size(); k++) {
                                                String ServiceJobDescriptionId = servicejobdescdtoloist.get(k).getServiceJobDescriptionId();
                                                if (ServiceJobDescriptionId.equals(mappingDTO.getGeneralNoteId())) {
                                                    DPServiceMasters.ServiceJobDescriptionDTO jobDescTempDto = servicejobdescdtoloist.get(k);
                                                    WDO_GeneralNotes_DTO tempDto = new WDO_GeneralNotes_DTO();
                                                    tempDto.setGeneralNoteDescription(jobDescTempDto.getServiceJobDescription());
                                                    tempDto.setGeneralNoteMasterId(jobDescTempDto.getServiceJobDescriptionId());
                                                    tempDto.setWdoGeneralNoteId(CommonFunction.getUniqueID_WithAndroid());
                                                    tempDto.setIsActive(true);
                                                    tempDto.setWorkOrderId(workOrderID);
                                                    tempDto.setTitle(jobDescTempDto.getTitle());
                                                    tempDto.setCreatedBy(UsernName);
                                                    tempDto.setCreatedDate(CommonFunction.getCurrentDateTime());
                                                    tempDto.setModifiedDate(CommonFunction.getCurrentDateTime());
                                                    tempDto.setModifiedBy(UsernName);
                                                    long updatedCount = dpsFunctionFlow.addWDOGeneralNotes(tempDto);
                                                    Log.e("--", "--- addWDOGeneralNotes updatedCount " + updatedCount);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Any exception in the update or in the change checks is only printed; the
                    // page change below still happens.
                    try {
                        // The JSON is built only for the log line.
                        JSONObject json = new JSONObject(new Gson().toJson(InspectionDetailTmpDto));
                        Log.e("--", "-->" + json);
                        // The record is written before the change checks; the status update below
                        // is a separate write.
                        dpsFunctionFlow.updateWDOInspectionDetail(InspectionDetailTmpDto, "TABLE_WDO_INSPECTION_DETAIL");

                        // Each check below sets the flag when a stored field differs, with null
                        // and empty string counted as equal.
                        if (!CommonFunction.checkString(inspectionDetailDTO.getReportTypeSysName(), "").equals(CommonFunction.checkString(InspectionDetailTmpDto.getReportTypeSysName(), ""))) {
                            isWODetailEdited = true;
                        }
                        if (!CommonFunction.checkString(inspectionDetailDTO.getSubareaAccess(), "").equals(CommonFunction.checkString(InspectionDetailTmpDto.getSubareaAccess(), ""))) {
                            isWODetailEdited = true;
                        }
                        if (!CommonFunction.checkString(inspectionDetailDTO.getOthersSubAreaAccess(), "").equals(CommonFunction.checkString(InspectionDetailTmpDto.getOthersSubAreaAccess(), ""))) {
                            isWODetailEdited = true;
                        }
                        if (!CommonFunction.checkString(inspectionDetailDTO.getNumberOfStories(), "").equals(CommonFunction.checkString(InspectionDetailTmpDto.getNumberOfStories(), ""))) {
                            isWODetailEdited = true;
                        }
                        if (!CommonFunction.checkString(inspectionDetailDTO.getOthersNumberofStories(), "").equals(CommonFunction.checkString(InspectionDetailTmpDto.getOthersNumberofStories(), ""))) {
                            isWODetailEdited = true;
                        }
                        if (!CommonFunction.checkString(inspectionDetailDTO.getExternalMaterial(), "").equals(CommonFunction.checkString(InspectionDetailTmpDto.getExternalMaterial(), ""))) {
                            isWODetailEdited = true;
                        }
                        if (!CommonFunction.checkString(inspectionDetailDTO.getOthersExteriorMaterial(), "").equals(CommonFunction.checkString(InspectionDetailTmpDto.getOthersExteriorMaterial(), ""))) {
                            isWODetailEdited = true;
                        }
                        if (!CommonFunction.checkString(inspectionDetailDTO.getRoofingMaterial(), "").equals(CommonFunction.checkString(InspectionDetailTmpDto.getRoofingMaterial(), ""))) {
                            isWODetailEdited = true;
                        }
                        if (!CommonFunction.checkString(inspectionDetailDTO.getOthersRoofMaterials(), "").equals(CommonFunction.checkString(InspectionDetailTmpDto.getOthersRoofMaterials(), ""))) {
                            isWODetailEdited = true;
                        }

                        if (!CommonFunction.checkString(inspectionDetailDTO.getCpcInspTagPosted(), "").equals(CommonFunction.checkString(InspectionDetailTmpDto.getCpcInspTagPosted(), ""))) {
                            isWODetailEdited = true;
                        }
                        if (!CommonFunction.checkString(inspectionDetailDTO.getOthersCpcTagLocated(), "").equals(CommonFunction.checkString(InspectionDetailTmpDto.getOthersCpcTagLocated(), ""))) {
                            isWODetailEdited = true;
                        }
                        if (!CommonFunction.checkString(inspectionDetailDTO.getPastPcoTagPosted(), "").equals(CommonFunction.checkString(InspectionDetailTmpDto.getPastPcoTagPosted(), ""))) {
                            isWODetailEdited = true;
                        }
                        if (!CommonFunction.checkString(inspectionDetailDTO.getOthersOtherPcoTag(), "").equals(CommonFunction.checkString(InspectionDetailTmpDto.getOthersOtherPcoTag(), ""))) {
                            isWODetailEdited = true;
                        }
                        if (!CommonFunction.checkString(inspectionDetailDTO.getNameOfPrevPco(), "").equals(CommonFunction.checkString(InspectionDetailTmpDto.getNameOfPrevPco(), ""))) {
                            isWODetailEdited = true;
                        }
                        if (!CommonFunction.checkString(inspectionDetailDTO.getDateOfPrevPco(), "").equals(CommonFunction.checkString(InspectionDetailTmpDto.getDateOfPrevPco(), ""))) {
                            isWODetailEdited = true;
                        }
                        if (!CommonFunction.checkString(inspectionDetailDTO.getGeneralDescription(), "").equals(CommonFunction.checkString(InspectionDetailTmpDto.getGeneralDescription(), ""))) {
                            isWODetailEdited = true;
                        }
                        if (!CommonFunction.checkString(inspectionDetailDTO.getComments(), "").equals(CommonFunction.checkString(InspectionDetailTmpDto.getComments(), ""))) {
                            isWODetailEdited = true;
                        }
                        if (!CommonFunction.checkString(inspectionDetailDTO.getFollowUpInspectionId(), "").equals(CommonFunction.checkString(InspectionDetailTmpDto.getFollowUpInspectionId(), ""))) {
                            isWODetailEdited = true;
                        }

                        if (inspectionDetailDTO.getIsSeparateReport() != InspectionDetailTmpDto.getIsSeparateReport()) {
                            isWODetailEdited = true;
                        }
                        if (!CommonFunction.checkString(inspectionDetailDTO.getStructureDescription(), "").equals(CommonFunction.checkString(InspectionDetailTmpDto.getStructureDescription(), ""))) {
                            isWODetailEdited = true;
                        }
                        if (!CommonFunction.checkString(inspectionDetailDTO.getYearOfStructure(), "").equals(CommonFunction.checkString(InspectionDetailTmpDto.getYearOfStructure(), ""))) {
                            isWODetailEdited = true;
                        }
                        if (inspectionDetailDTO.getIsYearUnknown() != InspectionDetailTmpDto.getIsYearUnknown()) {
                            isWODetailEdited = true;
                        }
                        if (!CommonFunction.checkString(inspectionDetailDTO.getOccupiedVacant(), "").equals(CommonFunction.checkString(InspectionDetailTmpDto.getOccupiedVacant(), ""))) {
                            isWODetailEdited = true;
                        }
                        if (!CommonFunction.checkString(inspectionDetailDTO.getFurnishedUnfurnished(), "").equals(CommonFunction.checkString(InspectionDetailTmpDto.getFurnishedUnfurnished(), ""))) {
                            isWODetailEdited = true;
                        }
                        if (!CommonFunction.checkString(inspectionDetailDTO.getSlabRaised(), "").equals(CommonFunction.checkString(InspectionDetailTmpDto.getSlabRaised(), ""))) {
                            isWODetailEdited = true;
                        }

                        // The work order status is updated only when at least one checked field
                        // was found to differ, or when the flag was already true from an earlier
                        // save.
                        if (isWODetailEdited) {
                            CommonFunction_2.updateWOStatus(appointmentInfoDto, dpsFunctionFlow);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // Reached only when validation passed; the navigation comes after all writes.
                    if (gotoWhichPage != null) {
                        startActivity(gotoWhichPage);
                    }
                } else {
                    // Index 1 of the validation result is expected to be a list of CharSequence
                    // messages; the cast is not checked.
                    ArrayList<CharSequence> list = (ArrayList<CharSequence>) errorMessage.get(1);
                    CharSequence[] Msgarray = new CharSequence[list.size()];
                    Msgarray = list.toArray(Msgarray);
                    // Shows all messages together in mcontext; nothing is saved past the
                    // disclaimers on this path.
                    CommonFunction.createMessageList(Msgarray, mcontext);
                }
            }
        }
    }
}
