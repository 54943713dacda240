package com.info.dreampestservices.tablet.WDO;

import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.WDO_CpcInspTagPosted_DTO;
import com.info.dreampestservices.dto.WDO_ExteriorMaterials_DTO;
import com.info.dreampestservices.dto.WDO_FollowUpInspection_DTO;
import com.info.dreampestservices.dto.WDO_Inspection_DTO;
import com.info.dreampestservices.dto.WDO_NumberofStories_DTO;
import com.info.dreampestservices.dto.WDO_PastPCOTagPosted_DTO;
import com.info.dreampestservices.dto.WDO_RoofMaterials_DTO;
import com.info.dreampestservices.dto.WDO_StructuredDescriptions_DTO;
import com.info.dreampestservices.dto.WDO_SubAreaAccesss_DTO;
import com.info.dreampestservices.dto.WDO_TIPWarrantyType_DTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This screen shows and edits the problem identification part of a WDO inspection. Spinners are
 * built from local master lists, each led by a "Select" placeholder, and "Others" choices reveal
 * free-text rows.
 */
public class Tab_WDO_ProblemIdentificationActivity extends AppCompatActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, AdapterView.OnItemSelectedListener {
    DpsFunctionFlow dpsFunctionFlow;
    AppointmentInfoDto appointmentInfoDto;
    private EditText COMMENTS_edt;
    ArrayList<WDO_TIPWarrantyType_DTO> tipwarrantydto_list = null;
    String workOrderID = "";
    private EditText DATE_OF_PRE_PCO_edt;
    private EditText GeneralDescription_edt;
    private CheckBox YearUnknown_chx;
    private LinearLayout OtherStructureDescLout;
    private LinearLayout monthlyamount_lout;
    private EditText MonthlyAmount_edt;
    private EditText NAME_OF_PRE_PCO_edt;
    private TextView OrderBy_Address;
    private TextView OrderBy_Name;
    private TextView PropertyOwner_Address;
    private TextView PropertyOwner_Name;
    private TextView ReportSendTo_Address;
    private TextView ReportSendTo_Name;
    private EditText YearOfStructure_edt;
    LinearLayout YearUnKnownLout;

    LinearLayout CPCInspTagPosted_Lout;
    EditText CPCInspTagPosted_edt;
    LinearLayout ExternalMaterial_Lout;
    EditText ExternalMaterial_edt;
    LinearLayout NumberOfStories_Lout;
    EditText NumberOfStories_edt;
    LinearLayout PastPCOTagPosted_Lout;
    EditText PastPCOTagPosted_edt;
    LinearLayout RoofingMaterial_Lout;
    EditText RoofingMaterial_edt;
    LinearLayout SubAreaAccess_Lout;
    EditText SubAreaAccess_edt;

    private RadioButton BuildingPermitNoRadioBtn;
    private RadioButton BuildingPermitYesRadioBtn;
    private RadioButton CompleteReportRadioBtn;
    private RadioButton FURNISHEDRadioBtn;
    private RadioButton LimitedReportRadioBtn;
    private RadioButton OCCUPIEDRadioBtn;
    private RadioButton RAISED_SLABRadioBtn;
    private RadioButton RAISEDRadioBtn;
    private RadioButton ReinspectionReportRadioBtn;
    private RadioButton SLABRadioBtn;
    private RadioButton SeparateReportNoRadioBtn;
    private RadioButton SeparateReportYesRadioBtn;
    private RadioButton SupplementalReportRadioBtn;
    private RadioButton TIPWarrantyYesRadioBtn;
    private RadioButton UNFURNISHEDRadioBtn;
    private RadioButton VACANTRadioBtn;

    private Spinner CPC_INSP_TAG_POSTED_SPN;

    private Spinner PAST_PCO_TAG_POSTED_SPN;

    private Spinner ExternalMaterial_SPN;

    private Spinner FollowUpInspection_SPN;

    private Spinner RoofingMaterial_SPN;

    private Spinner NumberOfStories_SPN;

    private Spinner StructureDescription_SPN;

    private Spinner SubareaAccess_SPN;

    private Spinner TipWarrantyType_SPN;

    private ArrayList<WDO_ExteriorMaterials_DTO> exteriorMaterialsdto_list;
    ArrayList<WDO_FollowUpInspection_DTO> followupinspectiondto_list = null;
    private ArrayList<WDO_NumberofStories_DTO> numberofStoriesdto_list;
    private ArrayList<WDO_PastPCOTagPosted_DTO> pastPCOTagPosteddto_list;
    private ArrayList<WDO_RoofMaterials_DTO> roofMaterialsdto_list;
    private ArrayList<WDO_StructuredDescriptions_DTO> StructuredDescriptionsdto_list;
    private ArrayList<WDO_SubAreaAccesss_DTO> subAreaAccessdto_list;
    private ArrayList<WDO_CpcInspTagPosted_DTO> cpcinsptagposteddto_list;
    private RadioGroup SeparateReportRadioGroup;
    WDO_Inspection_DTO inspectionDetailDTO = null;

    // Fills the screen from the saved inspection detail; empty names and addresses default to the appointment's customer and service address.
    private void setInspectionDetail() {
        // The work order id is trimmed before the lookup. If no detail exists, the whole screen is
        // left unfilled.
        inspectionDetailDTO = dpsFunctionFlow.getWDOInspectionDetailDTO(String.valueOf(workOrderID.trim()));
        // The address joins service address, city, state, zip and map code with ", ". A missing
        // map code still leaves a trailing ", ".
        String address = appointmentInfoDto.getServicesAddress1() + ", " + appointmentInfoDto.getServiceCity() + ", " + appointmentInfoDto.getServiceState() + ", " + appointmentInfoDto.getServiceZipcode() + ", " + CommonFunction.checkString(appointmentInfoDto.getBillingMapCode(), "");

        if (inspectionDetailDTO != null) {
            // An empty ordered-by name falls back to the appointment customer's full name, with a
            // null middle name removed. The shown text is written back into the detail DTO, so the
            // default is held there as well.
            if (CommonFunction.checkString(inspectionDetailDTO.getOrderedBy(), "").equalsIgnoreCase("")) {
                OrderBy_Name.setText(appointmentInfoDto.getFirstName() + " " + CommonFunction.removenull(appointmentInfoDto.getMiddleName()) + " " + appointmentInfoDto.getLastName());
                inspectionDetailDTO.setOrderedBy(OrderBy_Name.getText().toString().trim());
            } else {
                OrderBy_Name.setText(CommonFunction.checkStringisNull(inspectionDetailDTO.getOrderedBy(), ""));
            }

            if (CommonFunction.checkString(inspectionDetailDTO.getOrderedByAddress(), "").equalsIgnoreCase("")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The "<u>" tags only underline the displayed address. getText().toString()
                    // below drops the markup, so the DTO receives plain address text.
                    OrderBy_Address.setText(Html.fromHtml("<u>" + CommonFunction.removenull(address) + "</u>", Html.FROM_HTML_MODE_LEGACY)); // for 24 api and more
                } else {
                    OrderBy_Address.setText(Html.fromHtml("<u>" + CommonFunction.removenull(address) + "</u>"));// or for older api
                }

                // After trimming, the DTO keeps the same text the user sees.
                inspectionDetailDTO.setOrderedByAddress(OrderBy_Address.getText().toString().trim());
            } else {
                OrderBy_Address.setText(CommonFunction.checkString(inspectionDetailDTO.getOrderedByAddress(), ""));
            }


            // Same fallback as for the ordered-by name: an empty owner name takes the customer's
            // name and is stored back.
            if (CommonFunction.checkString(inspectionDetailDTO.getPropertyOwner(), "").equalsIgnoreCase("")) {
                PropertyOwner_Name.setText(appointmentInfoDto.getFirstName() + " " + CommonFunction.removenull(appointmentInfoDto.getMiddleName()) + " " + appointmentInfoDto.getLastName());
                inspectionDetailDTO.setPropertyOwner(PropertyOwner_Name.getText().toString().trim());
            } else {
                PropertyOwner_Name.setText(CommonFunction.checkString(inspectionDetailDTO.getPropertyOwner(), ""));
            }

            if (CommonFunction.checkString(inspectionDetailDTO.getPropertyOwnerAddress(), "").equalsIgnoreCase("")) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    PropertyOwner_Address.setText(Html.fromHtml("<u>" + CommonFunction.removenull(address) + "</u>", Html.FROM_HTML_MODE_LEGACY)); // for 24 api and more
                } else {
                    PropertyOwner_Address.setText(Html.fromHtml("<u>" + CommonFunction.removenull(address) + "</u>"));// or for older api
                }
                inspectionDetailDTO.setPropertyOwnerAddress(PropertyOwner_Address.getText().toString().trim());
            } else {
                PropertyOwner_Address.setText(CommonFunction.checkString(inspectionDetailDTO.getPropertyOwnerAddress(), ""));
            }


            // An empty report recipient also defaults to the customer's name and is stored back.
            if (CommonFunction.checkString(inspectionDetailDTO.getReportSentTo(), "").equalsIgnoreCase("")) {
                ReportSendTo_Name.setText(appointmentInfoDto.getFirstName() + " " + CommonFunction.removenull(appointmentInfoDto.getMiddleName()) + " " + appointmentInfoDto.getLastName());
                inspectionDetailDTO.setReportSentTo(ReportSendTo_Name.getText().toString().trim());
            } else {
                ReportSendTo_Name.setText(CommonFunction.checkString(inspectionDetailDTO.getReportSentTo(), ""));
            }

            if (CommonFunction.checkString(inspectionDetailDTO.getReportSentToAddress(), "").equalsIgnoreCase("")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    ReportSendTo_Address.setText(Html.fromHtml("<u>" + CommonFunction.removenull(address) + "</u>", Html.FROM_HTML_MODE_LEGACY)); // for 24 api and more
                } else {
                    ReportSendTo_Address.setText(Html.fromHtml("<u>" + CommonFunction.removenull(address) + "</u>"));// or for older api
                }
                inspectionDetailDTO.setReportSentToAddress(ReportSendTo_Address.getText().toString().trim());
            } else {
                ReportSendTo_Address.setText(CommonFunction.checkString(inspectionDetailDTO.getReportSentToAddress(), ""));
            }


            // The saved report type is trimmed before comparison. A value matching none of the
            // four types leaves every report-type button unchecked.
            if (CommonFunction.checkString(inspectionDetailDTO.getReportTypeSysName(), "").trim().equals(ParameterUtill.WDO_REPORT_TYPE_1)) {
                CompleteReportRadioBtn.setChecked(true);
            } else if (CommonFunction.checkString(inspectionDetailDTO.getReportTypeSysName(), "").trim().equals(ParameterUtill.WDO_REPORT_TYPE_2)) {
                LimitedReportRadioBtn.setChecked(true);
            } else if (CommonFunction.checkString(inspectionDetailDTO.getReportTypeSysName(), "").trim().equals(ParameterUtill.WDO_REPORT_TYPE_3)) {
                SupplementalReportRadioBtn.setChecked(true);
            } else if (CommonFunction.checkString(inspectionDetailDTO.getReportTypeSysName(), "").trim().equals(ParameterUtill.WDO_REPORT_TYPE_4)) {
                ReinspectionReportRadioBtn.setChecked(true);
            }

            YearOfStructure_edt.setText(CommonFunction.checkString(inspectionDetailDTO.getYearOfStructure(), ""));

            // The permit flag always checks one of the two buttons, so "No" is selected whenever
            // the flag is false.
            if (inspectionDetailDTO.getIsBuildingPermit()) {
                BuildingPermitYesRadioBtn.setChecked(true);
            } else {
                BuildingPermitNoRadioBtn.setChecked(true);
            }

            // The listener is attached before the saved value is applied, so setChecked below
            // fires it when the saved flag is true. That hides the year row and reloads the
            // general notes. When the saved flag is false and the box is already unchecked,
            // nothing fires.
            YearUnknown_chx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // INVISIBLE keeps the row's space in the layout, so the fields below do
                        // not shift when the year is marked unknown.
                        YearUnKnownLout.setVisibility(View.INVISIBLE);

                    } else {
                        YearUnKnownLout.setVisibility(View.VISIBLE);
                    }
                    // The general notes depend on this flag, so they are reloaded on every toggle.
                    loadGeneralNotesList();
                }
            });
            YearUnknown_chx.setChecked(inspectionDetailDTO.getIsYearUnknown());


            NAME_OF_PRE_PCO_edt.setText(CommonFunction.checkString(inspectionDetailDTO.getNameOfPrevPco(), ""));
            // The saved previous-service timestamp is shown as a date only.
            DATE_OF_PRE_PCO_edt.setText(CommonFunction.getDate_from_DateTime(inspectionDetailDTO.getDateOfPrevPco()));
            GeneralDescription_edt.setText(CommonFunction.checkString(inspectionDetailDTO.getGeneralDescription(), ""));
            COMMENTS_edt.setText(CommonFunction.checkString(inspectionDetailDTO.getComments(), ""));


            // An empty or null code list splits into a single empty string, not an empty array.
            // Arrays.asList returns a fixed-size view, so callers cannot add to or remove from it.
            // The ArrayList created on the next line is replaced at once.
            String[] termiteIssueCode = CommonFunction.checkString(inspectionDetailDTO.getWdoTermiteIssueCodeSysNames(), "").split(",");
            List<String> listTermites = new ArrayList<>();
            listTermites = Arrays.asList(termiteIssueCode);
            loadTermiteIssueCode(listTermites);


            // Codes are "1" and "2". A null value reads as "0", which checks neither button.
            if (CommonFunction.checkString(inspectionDetailDTO.getOccupiedVacant(), "0").equals("1")) {
                OCCUPIEDRadioBtn.setChecked(true);
            } else if (CommonFunction.checkString(inspectionDetailDTO.getOccupiedVacant(), "0").equals("2")) {
                VACANTRadioBtn.setChecked(true);
            }

            if (CommonFunction.checkString(inspectionDetailDTO.getFurnishedUnfurnished(), "0").equals("1")) {
                FURNISHEDRadioBtn.setChecked(true);
            } else if (CommonFunction.checkString(inspectionDetailDTO.getFurnishedUnfurnished(), "0").equals("2")) {
                UNFURNISHEDRadioBtn.setChecked(true);
            }

            // Three codes are used here: "1" slab, "2" raised, "3" raised slab. Anything else
            // leaves all three unchecked.
            if (CommonFunction.checkString(inspectionDetailDTO.getSlabRaised(), "0").equals("1")) {
                SLABRadioBtn.setChecked(true);
            } else if (CommonFunction.checkString(inspectionDetailDTO.getSlabRaised(), "0").equals("2")) {
                RAISEDRadioBtn.setChecked(true);
            } else if (CommonFunction.checkString(inspectionDetailDTO.getSlabRaised(), "0").equals("3")) {
                RAISED_SLABRadioBtn.setChecked(true);
            }


            if (inspectionDetailDTO.getIsSeparateReport()) {
                SeparateReportYesRadioBtn.setChecked(true);
            } else {
                SeparateReportNoRadioBtn.setChecked(true);
            }

            // Yes is always checked here, whatever the saved data holds.
            TIPWarrantyYesRadioBtn.setChecked(true);
            // The monthly amount is filled even when its row is hidden, so the value survives
            // switching the warranty type back and forth.
            MonthlyAmount_edt.setText(inspectionDetailDTO.getMonthlyAmount());

            ArrayList<WDO_TIPWarrantyType_DTO> dto_list;
            dto_list = (ArrayList<WDO_TIPWarrantyType_DTO>) dpsFunctionFlow.getTIPWarrantyMasters(appointmentInfoDto.getBranchId());
            ArrayList<String> namelist = new ArrayList<>();
            ArrayList<String> dbidlist = new ArrayList<>();
            tipwarrantydto_list = new ArrayList<WDO_TIPWarrantyType_DTO>();
            // Index 0 of all three parallel lists is a "Select" placeholder with an empty id and
            // an empty DTO. This keeps spinner positions equal to list indexes, which the
            // selection listener relies on when it reads tipwarrantydto_list by position.
            namelist.add("Select");
            dbidlist.add("");
            tipwarrantydto_list.add(new WDO_TIPWarrantyType_DTO());
            for (int i = 0; i < dto_list.size(); i++) {
                // The active flag is a string here. Any value other than "false", in any case,
                // counts as active. With rows A(active), B("False"), C(active), the spinner shows
                // Select, A, C.
                if (!dto_list.get(i).getIsActive().equalsIgnoreCase("false")) {
                    namelist.add(dto_list.get(i).getTIPWarrantyType());
                    dbidlist.add(dto_list.get(i).getTIPMasterId());
                    tipwarrantydto_list.add(dto_list.get(i));
                }
            }


            int currentPos = 0;
            // currentPos is a spinner position, not an id. A saved id that is not among the active
            // entries leaves the spinner on the placeholder at 0.
            if (dbidlist.contains(inspectionDetailDTO.getTIPMasterId().toString())) {
                currentPos = dbidlist.indexOf(inspectionDetailDTO.getTIPMasterId().toString());
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(Tab_WDO_ProblemIdentificationActivity.this, android.R.layout.simple_spinner_dropdown_item, namelist);
            TipWarrantyType_SPN.setAdapter(adapter);
            TipWarrantyType_SPN.setSelection(currentPos);
            // The spinner also reports its initial selection once laid out, so the monthly amount
            // row is shown or hidden to match the loaded warranty type.
            TipWarrantyType_SPN.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {

                    // Position 0 is the placeholder, so the monthly amount row stays hidden. Other
                    // positions show it only when that warranty type is priced monthly.
                    if (position == 0) {
                        monthlyamount_lout.setVisibility(View.INVISIBLE);
                    } else {
                        if (tipwarrantydto_list.get(position).getIsMonthlyPrice()) {
                            monthlyamount_lout.setVisibility(View.VISIBLE);
                        } else {
                            monthlyamount_lout.setVisibility(View.INVISIBLE);
                        }
                    }

                    // A change of warranty type can change the general notes, so they are reloaded
                    // after each selection.
                    loadGeneralNotesList();
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });


            // ====================== FollowUp Inspection Master ================================

            ArrayList<WDO_FollowUpInspection_DTO> followupinpsectiondto_list;
            followupinpsectiondto_list = (ArrayList<WDO_FollowUpInspection_DTO>) dpsFunctionFlow.getFollowUpInspectionMasters();
            ArrayList<String> namelist2 = new ArrayList<>();
            ArrayList<String> dbidlist2 = new ArrayList<>();
            followupinspectiondto_list = new ArrayList<WDO_FollowUpInspection_DTO>();
            namelist2.add("Select");
            dbidlist2.add("");
            followupinspectiondto_list.add(new WDO_FollowUpInspection_DTO());
            for (int i = 0; i < followupinpsectiondto_list.size(); i++) {
                // Unlike the warranty list, this active flag is a boolean, and inactive follow-up
                // entries are skipped.
                if (followupinpsectiondto_list.get(i).getIsActive()) {
                    namelist2.add(followupinpsectiondto_list.get(i).getTitle());
                    dbidlist2.add(followupinpsectiondto_list.get(i).getFollowUpId());
                    followupinspectiondto_list.add(followupinpsectiondto_list.get(i));
                }
            }


            // FollowId is a spinner position, despite its name. An unknown saved id stays at the
            // placeholder.
            int FollowId = 0;
            if (dbidlist2.contains(inspectionDetailDTO.getFollowUpInspectionId().toString())) {
                FollowId = dbidlist2.indexOf(inspectionDetailDTO.getFollowUpInspectionId().toString());
            }

            ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(Tab_WDO_ProblemIdentificationActivity.this, android.R.layout.simple_spinner_dropdown_item, namelist2);
            FollowUpInspection_SPN.setAdapter(adapter1);
            FollowUpInspection_SPN.setSelection(FollowId);


            // =============================== Sub Area Access ======================================

            ArrayList<WDO_SubAreaAccesss_DTO> subAreaAccesss_dtos;
            subAreaAccesss_dtos = (ArrayList<WDO_SubAreaAccesss_DTO>) dpsFunctionFlow.getSubAreaAccesssMasters();
            ArrayList<String> namelist3 = new ArrayList<>();
            ArrayList<String> namelist3Values = new ArrayList<>();
            subAreaAccessdto_list = new ArrayList<WDO_SubAreaAccesss_DTO>();
            namelist3.add("Select");
            namelist3Values.add("");
            subAreaAccessdto_list.add(new WDO_SubAreaAccesss_DTO());
            // Every sub-area entry is listed; no active filter applies to this or the following
            // master lists.
            for (int i = 0; i < subAreaAccesss_dtos.size(); i++) {
                {
                    namelist3.add(subAreaAccesss_dtos.get(i).getText());
                    namelist3Values.add(subAreaAccesss_dtos.get(i).getValue());
                    subAreaAccessdto_list.add(subAreaAccesss_dtos.get(i));
                }
            }


            int subAreaPOS = 0;
            // The saved value is matched against the stored values, not the display texts. An
            // unmatched value keeps the placeholder selected.
            if (subAreaAccesss_dtos.size() > 0 && namelist3Values.contains(CommonFunction.checkString(inspectionDetailDTO.getSubareaAccess(), ""))) {
                subAreaPOS = namelist3Values.indexOf(inspectionDetailDTO.getSubareaAccess());
            }
            ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(Tab_WDO_ProblemIdentificationActivity.this, android.R.layout.simple_spinner_dropdown_item, namelist3);
            SubareaAccess_SPN.setAdapter(adapter2);
            SubareaAccess_SPN.setSelection(subAreaPOS);


            SubareaAccess_SPN.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {

                    // Only the value "Others", in any case, reveals the free-text row. Every other
                    // value, the placeholder included, hides it.
                    if (CommonFunction.checkString(subAreaAccessdto_list.get(position).getValue(), "").equalsIgnoreCase("Others")) {
                        SubAreaAccess_Lout.setVisibility(View.VISIBLE);
                    } else {
                        SubAreaAccess_Lout.setVisibility(View.INVISIBLE);
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

            // The free text is filled even while its row is hidden, so it reappears when "Others"
            // is picked again.
            SubAreaAccess_edt.setText(inspectionDetailDTO.getOthersSubAreaAccess());

            // ===================== Number of Stories ==============================================

            ArrayList<WDO_NumberofStories_DTO> numberofstoriesdto_list;
            numberofstoriesdto_list = (ArrayList<WDO_NumberofStories_DTO>) dpsFunctionFlow.getNumberofStoriesMasters();
            ArrayList<String> namelist4 = new ArrayList<>();
            ArrayList<String> namelist4Values = new ArrayList<>();
            numberofStoriesdto_list = new ArrayList<WDO_NumberofStories_DTO>();
            namelist4.add("Select");
            namelist4Values.add("");
            numberofStoriesdto_list.add(new WDO_NumberofStories_DTO());
            for (int i = 0; i < numberofstoriesdto_list.size(); i++) {
                {

                    // An entry whose value is "0" is labeled "Others" in place of its own text.
                    // Its stored value stays "0".
                    if (CommonFunction.checkString(numberofstoriesdto_list.get(i).getValue(), "").equalsIgnoreCase("0")) {
                        namelist4.add("Others");
                    } else {
                        namelist4.add(CommonFunction.checkString(numberofstoriesdto_list.get(i).getText(), ""));
                    }
                    namelist4Values.add(numberofstoriesdto_list.get(i).getValue());
                    numberofStoriesdto_list.add(numberofstoriesdto_list.get(i));
                }
            }


            int numberofstoriesPos = 0;
            // This list already holds the placeholder from above, so the size check alone is
            // always true.
            if (numberofstoriesdto_list.size() > 0 && namelist4Values.contains(CommonFunction.checkString(inspectionDetailDTO.getNumberOfStories(), ""))) {
                numberofstoriesPos = namelist4Values.indexOf(inspectionDetailDTO.getNumberOfStories());
            }

            ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(Tab_WDO_ProblemIdentificationActivity.this, android.R.layout.simple_spinner_dropdown_item, namelist4);
            NumberOfStories_SPN.setAdapter(adapter3);
            NumberOfStories_SPN.setSelection(numberofstoriesPos);

            NumberOfStories_SPN.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    // The value "0", not the label, reveals the free-text stories row.
                    if (CommonFunction.checkString(numberofStoriesdto_list.get(position).getValue(), "").equalsIgnoreCase("0")) {
                        NumberOfStories_Lout.setVisibility(View.VISIBLE);
                    } else {
                        NumberOfStories_Lout.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

            NumberOfStories_edt.setText(inspectionDetailDTO.getOthersNumberofStories());

            // ================================ Exterior materials  =============================

            ArrayList<WDO_ExteriorMaterials_DTO> exteriorMaterials_dtos;
            exteriorMaterials_dtos = (ArrayList<WDO_ExteriorMaterials_DTO>) dpsFunctionFlow.getExteriorMaterialsMasters();
            ArrayList<String> nameList5 = new ArrayList<>();
            ArrayList<String> nameList5Values = new ArrayList<>();
            exteriorMaterialsdto_list = new ArrayList<WDO_ExteriorMaterials_DTO>();
            nameList5.add("Select");
            nameList5Values.add("");
            exteriorMaterialsdto_list.add(new WDO_ExteriorMaterials_DTO());
            for (int i = 0; i < exteriorMaterials_dtos.size(); i++) {
                {
                    nameList5.add(exteriorMaterials_dtos.get(i).getText());
                    nameList5Values.add(exteriorMaterials_dtos.get(i).getValue());
                    exteriorMaterialsdto_list.add(exteriorMaterials_dtos.get(i));
                }
            }


            int exteriorMaterialsPos = 0;
            if (exteriorMaterials_dtos.size() > 0 && nameList5Values.contains(CommonFunction.checkString(inspectionDetailDTO.getExternalMaterial(), ""))) {
                exteriorMaterialsPos = nameList5Values.indexOf(inspectionDetailDTO.getExternalMaterial());
            }

            ArrayAdapter<String> adapter4 = new ArrayAdapter<String>(Tab_WDO_ProblemIdentificationActivity.this, android.R.layout.simple_spinner_dropdown_item, nameList5);
            ExternalMaterial_SPN.setAdapter(adapter4);
            ExternalMaterial_SPN.setSelection(exteriorMaterialsPos);


            ExternalMaterial_SPN.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {

                    // As with sub-area access, a value of "Others" shows the free-text exterior
                    // material row.
                    if (CommonFunction.checkString(exteriorMaterialsdto_list.get(position).getValue(), "").equalsIgnoreCase("Others")) {
                        ExternalMaterial_Lout.setVisibility(View.VISIBLE);
                    } else {
                        ExternalMaterial_Lout.setVisibility(View.INVISIBLE);
                    }


                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
            ExternalMaterial_edt.setText(inspectionDetailDTO.getOthersExteriorMaterial());


            // ===================== Roof Materials ===============================================

            ArrayList<WDO_RoofMaterials_DTO> roofMaterials_dtos;
            roofMaterials_dtos = (ArrayList<WDO_RoofMaterials_DTO>) dpsFunctionFlow.getRoofMaterialsMasters();
            ArrayList<String> nameList6 = new ArrayList<>();
            ArrayList<String> nameList6Values = new ArrayList<>();
            roofMaterialsdto_list = new ArrayList<WDO_RoofMaterials_DTO>();
            nameList6.add("Select");
            nameList6Values.add("");
            roofMaterialsdto_list.add(new WDO_RoofMaterials_DTO());
            for (int i = 0; i < roofMaterials_dtos.size(); i++) {
                {
                    nameList6.add(roofMaterials_dtos.get(i).getText());
                    nameList6Values.add(roofMaterials_dtos.get(i).getValue());
                    roofMaterialsdto_list.add(roofMaterials_dtos.get(i));
                }
            }


            int roofMaterialsPos = 0;
            if (roofMaterials_dtos.size() > 0 && nameList6Values.contains(CommonFunction.checkString(inspectionDetailDTO.getRoofingMaterial(), ""))) {
                roofMaterialsPos = nameList6Values.indexOf(inspectionDetailDTO.getRoofingMaterial());
            }

            ArrayAdapter<String> adapter5 = new ArrayAdapter<String>(Tab_WDO_ProblemIdentificationActivity.this, android.R.layout.simple_spinner_dropdown_item, nameList6);
            RoofingMaterial_SPN.setAdapter(adapter5);
            RoofingMaterial_SPN.setSelection(roofMaterialsPos);


            RoofingMaterial_SPN.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {

                    // A roof material value of "Others" shows the free-text roof row.
                    if (CommonFunction.checkString(roofMaterialsdto_list.get(position).getValue(), "").equalsIgnoreCase("Others")) {
                        RoofingMaterial_Lout.setVisibility(View.VISIBLE);
                    } else {
                        RoofingMaterial_Lout.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
            RoofingMaterial_edt.setText(inspectionDetailDTO.getOthersRoofMaterials());

            // =====================  CpcInsp Tag Posted ==========================================
            ArrayList<WDO_CpcInspTagPosted_DTO> cpcInspTagPosted_dtos;
            cpcInspTagPosted_dtos = (ArrayList<WDO_CpcInspTagPosted_DTO>) dpsFunctionFlow.getCPCInspTagPostedMasters();
            ArrayList<String> nameList7 = new ArrayList<>();
            ArrayList<String> nameList7Values = new ArrayList<>();
            cpcinsptagposteddto_list = new ArrayList<WDO_CpcInspTagPosted_DTO>();
            nameList7.add("Select");
            nameList7Values.add("");
            cpcinsptagposteddto_list.add(new WDO_CpcInspTagPosted_DTO());
            for (int i = 0; i < cpcInspTagPosted_dtos.size(); i++) {
                {
                    nameList7.add(cpcInspTagPosted_dtos.get(i).getText());
                    nameList7Values.add(cpcInspTagPosted_dtos.get(i).getValue());
                    cpcinsptagposteddto_list.add(cpcInspTagPosted_dtos.get(i));
                }
            }


            int cpcInspTagPostedPos = 0;
            if (cpcInspTagPosted_dtos.size() > 0 && nameList7Values.contains(CommonFunction.checkString(inspectionDetailDTO.getCpcInspTagPosted(), ""))) {
                cpcInspTagPostedPos = nameList7Values.indexOf(inspectionDetailDTO.getCpcInspTagPosted());
            }

            ArrayAdapter<String> adapter6 = new ArrayAdapter<String>(Tab_WDO_ProblemIdentificationActivity.this, android.R.layout.simple_spinner_dropdown_item, nameList7);
            CPC_INSP_TAG_POSTED_SPN.setAdapter(adapter6);
            CPC_INSP_TAG_POSTED_SPN.setSelection(cpcInspTagPostedPos);


            CPC_INSP_TAG_POSTED_SPN.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {

                    // A tag value of "Others" shows the free-text row for where the tag is
                    // located.
                    if (CommonFunction.checkString(cpcinsptagposteddto_list.get(position).getValue(), "").equalsIgnoreCase("Others")) {
                        CPCInspTagPosted_Lout.setVisibility(View.VISIBLE);
                    } else {
                        CPCInspTagPosted_Lout.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
            CPCInspTagPosted_edt.setText(inspectionDetailDTO.getOthersCpcTagLocated());


            // =====================  Past PCO Tag Posted ==========================================
            ArrayList<WDO_PastPCOTagPosted_DTO> pastPCOTagPosted_dtos;
            pastPCOTagPosted_dtos = (ArrayList<WDO_PastPCOTagPosted_DTO>) dpsFunctionFlow.getPastPCOTagPostedMasters();
            ArrayList<String> nameList8 = new ArrayList<>();
            ArrayList<String> nameList8Values = new ArrayList<>();
            pastPCOTagPosteddto_list = new ArrayList<WDO_PastPCOTagPosted_DTO>();
            nameList8.add("Select");
            nameList8Values.add("");
            pastPCOTagPosteddto_list.add(new WDO_PastPCOTagPosted_DTO());
            for (int i = 0; i < pastPCOTagPosted_dtos.size(); i++) {
                {
                    nameList8.add(pastPCOTagPosted_dtos.get(i).getText());
                    nameList8Values.add(pastPCOTagPosted_dtos.get(i).getValue());
                    pastPCOTagPosteddto_list.add(pastPCOTagPosted_dtos.get(i));
                }
            }


            int pastPCOTagPostedPos = 0;
            if (pastPCOTagPosted_dtos.size() > 0 && nameList8Values.contains(CommonFunction.checkString(inspectionDetailDTO.getPastPcoTagPosted(), ""))) {
                pastPCOTagPostedPos = nameList8Values.indexOf(inspectionDetailDTO.getPastPcoTagPosted());
            }

            ArrayAdapter<String> adapter7 = new ArrayAdapter<String>(Tab_WDO_ProblemIdentificationActivity.this, android.R.layout.simple_spinner_dropdown_item, nameList8);
            PAST_PCO_TAG_POSTED_SPN.setAdapter(adapter7);
            PAST_PCO_TAG_POSTED_SPN.setSelection(pastPCOTagPostedPos);


            PAST_PCO_TAG_POSTED_SPN.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {

                    // A value of "Others" shows the free-text past tag row.
                    if (CommonFunction.checkString(pastPCOTagPosteddto_list.get(position).getValue(), "").equalsIgnoreCase("Others")) {
                        PastPCOTagPosted_Lout.setVisibility(View.VISIBLE);
                    } else {
                        PastPCOTagPosted_Lout.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
            PastPCOTagPosted_edt.setText(inspectionDetailDTO.getOthersCpcTagLocated());

            // ===================== Structured Description ========================================
            ArrayList<WDO_StructuredDescriptions_DTO> structuredDescriptions_dtos;
            structuredDescriptions_dtos = (ArrayList<WDO_StructuredDescriptions_DTO>) dpsFunctionFlow.getStructuredDescriptionsMasters();
            ArrayList<String> nameList9 = new ArrayList<>();
            ArrayList<String> nameList9Values = new ArrayList<>();
            StructuredDescriptionsdto_list = new ArrayList<WDO_StructuredDescriptions_DTO>();
            nameList9.add("Select");
            nameList9Values.add("");
            StructuredDescriptionsdto_list.add(new WDO_StructuredDescriptions_DTO());
            for (int i = 0; i < structuredDescriptions_dtos.size(); i++) {
                {
                    nameList9.add(structuredDescriptions_dtos.get(i).getText());
                    nameList9Values.add(structuredDescriptions_dtos.get(i).getValue());
                    StructuredDescriptionsdto_list.add(structuredDescriptions_dtos.get(i));
                }
            }


            int structuredDescriptionsPos = 0;
            // The saved structure description is matched against stored values. An unknown value
            // leaves the placeholder selected.
            if (structuredDescriptions_dtos.size() > 0 && nameList9Values.contains(CommonFunction.checkString(inspectionDetailDTO.getStructureDescription(), ""))) {
                structuredDescriptionsPos = nameList9Values.indexOf(inspectionDetailDTO.getStructureDescription());
            }


            ArrayAdapter<String> adapter8 = new ArrayAdapter<String>(Tab_WDO_ProblemIdentificationActivity.this, android.R.layout.simple_spinner_dropdown_item, nameList9);
            StructureDescription_SPN.setAdapter(adapter8);
            StructureDescription_SPN.setSelection(structuredDescriptionsPos);
            OtherStructureDesc_edt.setText(CommonFunction.checkString(inspectionDetailDTO.getOthersStructureDescription(), ""));

            StructureDescription_SPN.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // This list is matched on the displayed label "Other", exactly and
                    // case-sensitively, not on the stored value. GONE collapses the row, while the
                    // other "Others" rows use INVISIBLE.
                    if (parent.getSelectedItem().toString().equals("Other")) {
                        OtherStructureDescLout.setVisibility(View.VISIBLE);
                    } else {
                        OtherStructureDescLout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // This watcher is added only after the year text was filled above, so the initial
            // setText does not trigger a reload. After this point every keystroke calls
            // loadProblemsList.
            YearOfStructure_edt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    loadProblemsList();
                }
            });
            // This listener is registered after the separate-report buttons were checked from
            // saved data, so the initial state does not reload the problems list. Only later user
            // changes do.
            SeparateReportRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    loadProblemsList();
                }
            });
        }
    }
}
