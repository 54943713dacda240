package com.info.dreampestservices.NPMA.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.DBhelper.NPMA_DpsFunctionFlow;
import com.info.dreampestservices.NPMA.dto.NPMA_Obstruction_DTO;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AccountNotesDTO;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.dto.Document_Service_DTO;
import com.info.dreampestservices.dto.ImagesDetailDTO;
import com.info.dreampestservices.tablet.Activity.Tab_BeforeAfterImages;
import com.info.dreampestservices.tablet.WDO.Tab_WDO_ServiceHistory;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.CommonFunction_2;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Inspection screen for an NPMA work order. It holds two accordion groups of collapsible sections,
 * an obstruction list edited inline with add, update and cancel buttons, and a graph editor in a
 * WebView whose XML and image are saved on the way to the finalize and proposal screens.
 */
public class NPMA_InspectionActivity extends AppCompatActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, AdapterView.OnItemSelectedListener {

    AppointmentInfoDto appointmentInfoDto;
    private NPMA_DpsFunctionFlow npma_dpsFunctionFlow;
    private ArrayList<DPServiceMasters.AreaMasterDTO> AreaNameList_Dto;
    String workOrderID="";

    private RelativeLayout InitialInfoLout, PropertyInfoLout, ConditionsMaterialsLout, InspectionLout, OtherDetailsLout, ConditionsLout, ObstructionsLout;
    private ImageView InitialInfo_img, PropertyInfo_img, ConditionsMaterials_img, Inspection_img, OtherDetails_img, Conditions_img, Obstructions_img;
    private LinearLayout InitialInfo_HideRootLout, PropertyInfo_HideRootLout, ConditionsMaterial_HideRootLout, Inspection_HideRootLout, OtherDetails_HideRootLout, Conditions_HideRootLout, Obstructions_HideRootLout;
    private Button AddConduciveCondition_btn, FinalizeReportbtn, Proposalbtn, AddNewFinding_btn, AddObstructions_btn, UpdateObstructions_btn, CancelObstructions_btn,btnsaveandcontinue;
    private EditText ObstructionsDescription_edtxt;
    EditText InspectedDate_edtxt, OriginalTreatmentDate_edtxt, WorkCompletedDate_edtxt;
    private Spinner Obstructions_spn;
    WebView WebViewWithJavaScript;
    DpsFunctionFlow dpsFunctionFlow;
    private String UsernName;
    private Gson gson;

    /**
     * Request codes for startActivityForResult. They must stay distinct so results from the
     * condition, finding and history screens can be told apart.
     */
    public static int ADD_UPDATE_CONDUCIVECONDITION_REQUEST_CODE = 12346;
    public static int ADD_UPDATE_PROBLEMIDENTIFICATION_REQUEST_CODE = 12345;
    public static int SERVICEHISTORY_REQUEST_CODE = 125;
    private ImageView History_Icon, Document_Icon, GraphImage_Icon,Notes_Icon,AddImage_Icon;
    Activity mcontext;

    String graph_image_file_name;
    String graph_xml_file_name = "";
    /**
     * Baseline graph XML. saveGraph compares each export against it to decide whether the graph
     * was edited.
     */
    String xmlcontent_global = "";
    /**
     * Set while an existing obstruction is loaded for editing. Null means the form is in add mode.
     */
    private NPMA_Obstruction_DTO obstruction_edit_item = null;
    boolean isGraphEdited = false;

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Matching the refresh action only logs. No data is reloaded here.
            if (intent.getAction().equals(ParameterUtill.UPDATE_WDOINSPECTIONDETAIL_ACTION)) {
                Log.e("Refresh receiver call", "----->");
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws if the receiver is not registered, so a failure here is logged
        // instead of crashing the teardown.
        try {
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onClick(View view) {
        // The first four sections form one accordion and the last three form another. Opening a
        // section collapses only the others in its own group and flips the arrow icons to match.
        // Sections are never collapsed by clicking their own header again.
        if (view == InitialInfoLout) {
            InitialInfo_HideRootLout.setVisibility(View.VISIBLE);
            PropertyInfo_HideRootLout.setVisibility(View.GONE);
            ConditionsMaterial_HideRootLout.setVisibility(View.GONE);
            Inspection_HideRootLout.setVisibility(View.GONE);

            InitialInfo_img.setBackgroundResource(R.drawable.npma_up_arrow);
            PropertyInfo_img.setBackgroundResource(R.drawable.npma_down_arrow);
            ConditionsMaterials_img.setBackgroundResource(R.drawable.npma_down_arrow);
            Inspection_img.setBackgroundResource(R.drawable.npma_down_arrow);
        } else if (view == PropertyInfoLout) {
            InitialInfo_HideRootLout.setVisibility(View.GONE);
            PropertyInfo_HideRootLout.setVisibility(View.VISIBLE);
            ConditionsMaterial_HideRootLout.setVisibility(View.GONE);
            Inspection_HideRootLout.setVisibility(View.GONE);

            InitialInfo_img.setBackgroundResource(R.drawable.npma_down_arrow);
            PropertyInfo_img.setBackgroundResource(R.drawable.npma_up_arrow);
            ConditionsMaterials_img.setBackgroundResource(R.drawable.npma_down_arrow);
            Inspection_img.setBackgroundResource(R.drawable.npma_down_arrow);
        } else if (view == ConditionsMaterialsLout) {
            InitialInfo_HideRootLout.setVisibility(View.GONE);
            PropertyInfo_HideRootLout.setVisibility(View.GONE);
            ConditionsMaterial_HideRootLout.setVisibility(View.VISIBLE);
            Inspection_HideRootLout.setVisibility(View.GONE);

            InitialInfo_img.setBackgroundResource(R.drawable.npma_down_arrow);
            PropertyInfo_img.setBackgroundResource(R.drawable.npma_down_arrow);
            ConditionsMaterials_img.setBackgroundResource(R.drawable.npma_up_arrow);
            Inspection_img.setBackgroundResource(R.drawable.npma_down_arrow);
        } else if (view == InspectionLout) {
            InitialInfo_HideRootLout.setVisibility(View.GONE);
            PropertyInfo_HideRootLout.setVisibility(View.GONE);
            ConditionsMaterial_HideRootLout.setVisibility(View.GONE);
            Inspection_HideRootLout.setVisibility(View.VISIBLE);

            InitialInfo_img.setBackgroundResource(R.drawable.npma_down_arrow);
            PropertyInfo_img.setBackgroundResource(R.drawable.npma_down_arrow);
            ConditionsMaterials_img.setBackgroundResource(R.drawable.npma_down_arrow);
            Inspection_img.setBackgroundResource(R.drawable.npma_up_arrow);
        } else if (view == OtherDetailsLout) {
            OtherDetails_HideRootLout.setVisibility(View.VISIBLE);
            Conditions_HideRootLout.setVisibility(View.GONE);
            Obstructions_HideRootLout.setVisibility(View.GONE);

            OtherDetails_img.setBackgroundResource(R.drawable.npma_up_arrow);
            Conditions_img.setBackgroundResource(R.drawable.npma_down_arrow);
            Obstructions_img.setBackgroundResource(R.drawable.npma_down_arrow);
        } else if (view == ConditionsLout) {
            OtherDetails_HideRootLout.setVisibility(View.GONE);
            Conditions_HideRootLout.setVisibility(View.VISIBLE);
            Obstructions_HideRootLout.setVisibility(View.GONE);

            OtherDetails_img.setBackgroundResource(R.drawable.npma_down_arrow);
            Conditions_img.setBackgroundResource(R.drawable.npma_up_arrow);
            Obstructions_img.setBackgroundResource(R.drawable.npma_down_arrow);
        } else if (view == ObstructionsLout) {
            OtherDetails_HideRootLout.setVisibility(View.GONE);
            Conditions_HideRootLout.setVisibility(View.GONE);
            Obstructions_HideRootLout.setVisibility(View.VISIBLE);

            OtherDetails_img.setBackgroundResource(R.drawable.npma_down_arrow);
            Conditions_img.setBackgroundResource(R.drawable.npma_down_arrow);
            Obstructions_img.setBackgroundResource(R.drawable.npma_up_arrow);
        } else if (view == AddConduciveCondition_btn) {

            Intent intent = new Intent(mcontext, NPMA_AddCoduciveConditionActivity.class);
            intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
            intent.putExtra(ParameterUtill.From, "Add");
            startActivityForResult(intent, ADD_UPDATE_CONDUCIVECONDITION_REQUEST_CODE);
        } else if (view == AddObstructions_btn) {
            addObstruction();
        } else if (view == UpdateObstructions_btn) {
            updateObstruction();
        } else if (view == CancelObstructions_btn) {
            // Cancel returns to add mode without touching obstruction_edit_item. A later Update
            // click with a valid form would still edit that item.
            AddObstructions_btn.setVisibility(View.VISIBLE);
            UpdateObstructions_btn.setVisibility(View.GONE);
            CancelObstructions_btn.setVisibility(View.GONE);
            Obstructions_spn.setSelection(0);
            ObstructionsDescription_edtxt.setText("");
        } else if (view == OriginalTreatmentDate_edtxt) {


            CommonFunction.getDatePickerIn_MMddyyyy_WithPreviousDate(mcontext, OriginalTreatmentDate_edtxt);
        } else if (view == InspectedDate_edtxt) {


            CommonFunction.getDatePickerIn_MMddyyyy_WithPreviousDate(mcontext, InspectedDate_edtxt);
        } else if (view == WorkCompletedDate_edtxt) {


            CommonFunction.getDatePickerIn_MMddyyyy_WithPreviousDate(mcontext, WorkCompletedDate_edtxt);
        } else if (view == AddNewFinding_btn) {

            Intent intent = new Intent(mcontext, NPMA_AddProblemIdentificationActivity.class);
            intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
            intent.putExtra(ParameterUtill.ISUPDATE_REQUEST, false);
            startActivityForResult(intent, ADD_UPDATE_PROBLEMIDENTIFICATION_REQUEST_CODE);
        }else if (view == Notes_Icon) {
            // When online, notes are fetched live. Offline, they are read from the local copy for
            // the account, using the company key stored in preferences.
            if (CommonFunction.haveInternet(mcontext)) {
                getAccountNotes();
            } else {
                String companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
                JSONArray jsonArray = dpsFunctionFlow.getAllAccountNotes(companyKey, appointmentInfoDto.getAccountNo());
                Log.e("-", "document----->" + jsonArray);
                List<AccountNotesDTO> workOrderNotesDTOS = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<AccountNotesDTO>>() {
                }.getType());
                if (jsonArray != null && jsonArray.length() > 0) {
                    showAccountNotesAlert(workOrderNotesDTOS);
                } else {
                    CommonFunction.showMessage("No Notes Available", mcontext);

                }
            }
        } else if (view == History_Icon) {

            // Service history is only available online. Offline shows a message instead of the
            // screen.
            if (CommonFunction.haveInternet(mcontext)) {
                Intent intent = new Intent(mcontext, Tab_WDO_ServiceHistory.class);
                intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
                startActivityForResult(intent, SERVICEHISTORY_REQUEST_CODE);
            } else {
                CommonFunction.showMessage("No History Available", mcontext);
            }
        } else if (view == Document_Icon) {
            // Documents follow the same online and offline split as notes, read for the
            // appointment's account.
            if (CommonFunction.haveInternet(mcontext)) {
                getDocument();
            } else {
                String companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
                JSONArray jsonArray = dpsFunctionFlow.getAllServiceDocument(companyKey, appointmentInfoDto.getAccountNo());
                Log.e("-", "document----->" + jsonArray);
                List<Document_Service_DTO> documentslist = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<Document_Service_DTO>>() {
                }.getType());
                if (jsonArray != null && jsonArray.length() > 0) {
                    showDocumentAlert(documentslist);
                } else {
                    CommonFunction.showMessage("No Document Available", mcontext);

                }
            }

        } else if (view == GraphImage_Icon) {
            // The image screens take the work order ID from the appointment, not from workOrderID.
            // Graph and before images share one screen and differ only by image type.
            if (appointmentInfoDto != null) {
                Intent intent = new Intent(mcontext, Tab_BeforeAfterImages.class);
                intent.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
                intent.putExtra("ImageType", ParameterUtill.GRAPH_IMAGE_TYPE);
                intent.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SERVICE);
                startActivity(intent);
            }
        }else if (view == AddImage_Icon) {
            if (appointmentInfoDto != null) {
                Intent intent = new Intent(mcontext, Tab_BeforeAfterImages.class);
                intent.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
                intent.putExtra("ImageType", ParameterUtill.BEFORE_IMAGE_TYPE);
                intent.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SERVICE);
                startActivity(intent);
            }
        } else if (view == btnsaveandcontinue) {
            // Saves without handing on an intent, unlike the finalize and proposal paths.
            saveData(null);
        } else if (view == FinalizeReportbtn) {
            // The next screen is started before the data and graph are saved. Because the graph
            // save is asynchronous, it finishes after the new screen has opened.
            Intent intent = new Intent(NPMA_InspectionActivity.this, NPMA_FinalizeReportActivity.class);
            intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
            startActivity(intent);
            saveData(intent);
            saveGraph();
        } else if (view == Proposalbtn) {

            // The graph file names are cleared first. On the released path saveGraph is never
            // called, so the names stay empty.
            graph_xml_file_name = "";
            graph_image_file_name = "";
            // For a released batch, the proposal intent goes only to saveData. It is not started
            // here, and the graph is not saved.
            if (appointmentInfoDto.isBatchReleased()) {
                Intent intent = new Intent(mcontext, NPMA_ProposalActivity.class);
                intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
                saveData(intent);
            } else {
                // For an unreleased batch, a lead must be found for the related opportunity
                // number. An empty lead ID stops the user with a message.
                if (dpsFunctionFlow.getLeadIdByRelatedOpportunityNumber(appointmentInfoDto.getRelatedOpportunityNo()).equals("")) {
                    CommonFunction.showMessage("Opportunity doesn't exist.", mcontext);
                } else {
                    Intent intent = new Intent(mcontext, NPMA_ProposalActivity.class);
                    intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
                    startActivity(intent);
                    saveData(intent);
                    saveGraph();
                }
            }

        }
    }

    /**
     * Runs only while the appointment's batch is not released. The XML and image of any stored
     * graph record are deleted, along with its row, before the new save. Their file names are kept
     * so the new files are written under the same names. Without a record, both names stay empty.
     */
    private void saveGraph() {
        if (!appointmentInfoDto.isBatchReleased()) {
            graph_xml_file_name = "";
            graph_image_file_name = "";
            ImagesDetailDTO imagesDetailDTO = dpsFunctionFlow.getWorkOrderGraphImageDTO(workOrderID, ParameterUtill.GRAPH_IMAGE_TYPE);
            if (imagesDetailDTO != null) {
                graph_xml_file_name = imagesDetailDTO.getGraphXmlPath();
                graph_image_file_name = imagesDetailDTO.getWoImagePath();
                CommonFunction_2.Delete_GraphXML_GraphImage(mcontext, imagesDetailDTO);
                dpsFunctionFlow.deleteProblemGraphImage(workOrderID, ParameterUtill.GRAPH_IMAGE_TYPE);
            } else {
                graph_xml_file_name = "";
                graph_image_file_name = "";
            }

            // Both script calls are asynchronous, so this method returns before anything is
            // written. The image export is nested inside the XML callback because the image save
            // needs the XML file name that writeToFile returns.
            WebViewWithJavaScript.evaluateJavascript("window.graphEditor.saveGraphXML();", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(final String s1)
                {
                    Log.e("callback--->", "-->" + s1);
                    String s = CommonFunction_2.decodeUnicodeStr(s1);
                    // the script result comes back wrapped in quotes; drop them
                    s = s.substring(1, s.length() - 1);
                    String xmlCOntent = CommonFunction.checkString(s, "");
                    // The graph counts as edited only when the exported XML differs from the
                    // baseline in xmlcontent_global. The flag is only ever set to true here, never
                    // back to false.
                    if (!xmlcontent_global.equals(xmlCOntent)) {
                        isGraphEdited = true;
                    }
                    String xml_filename = CommonFunction_2.writeToFile(mcontext, s, graph_xml_file_name);

                    Log.e("callback--->", " exportImage");
                    // The export is passed false, and its result is handed to
                    // saveImageFromBaseString together with the XML file name and the image name
                    // reused from the old record.
                    WebViewWithJavaScript.evaluateJavascript("window.graphEditor.convertToImage(false);", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(final String s1)
                        {
                            Log.e("callback--->", " convertToImage " + s1);
                            saveImageFromBaseString(s1, xml_filename, graph_image_file_name);
                        }
                    });
                }
            });
        }
    }

    private void updateObstruction() {
        String obstructionsDescription = ObstructionsDescription_edtxt.getText().toString();
        ArrayList<Object> objects = isObstructionvalidated();
        if ((boolean) objects.get(0)) {
            long updatedCount = 0;
            int selectedItemPosition = Obstructions_spn.getSelectedItemPosition();
            String areaID = AreaNameList_Dto.get(selectedItemPosition).getAreaId();
            String areaName = AreaNameList_Dto.get(selectedItemPosition).getAreaName();

            // Nothing happens unless an obstruction was picked for editing. A valid form with no
            // edit item exits silently.
            if (obstruction_edit_item != null) {
                String obstructionId = obstruction_edit_item.getWoNPMAInspectionObstructionId();
                // Passing true and the item's own ID leaves this record out of the duplicate
                // check. An obstruction can therefore keep its current location, but cannot move
                // to a location another obstruction already uses.
                boolean isObstructionAlreadyAdded = npma_dpsFunctionFlow.isObstructionAlreadyAdded(workOrderID, areaID, true, obstructionId);
                if (isObstructionAlreadyAdded) {
                    CommonFunction.showMessage("Location already exist.", mcontext);
                    return;
                }

                obstruction_edit_item.setAreaId(areaID);
                obstruction_edit_item.setLocations(areaName);
                obstruction_edit_item.setInspectionObstructionDescription(obstructionsDescription);
                String modifiedDate = CommonFunction.getCurrentDateTime();
                obstruction_edit_item.setModifiedDate(modifiedDate);
                // If the JSON conversion or the update throws, updatedCount stays 0. The form then
                // stays in edit mode and no message is shown.
                try {
                    JSONObject jsonObject = new JSONObject(gson.toJson(obstruction_edit_item));
                    updatedCount = npma_dpsFunctionFlow.updateObstructionDetail(workOrderID, jsonObject, obstruction_edit_item.getWoNPMAInspectionObstructionId());
                    Log.e("--", "--- Obstruction updatedCount " + updatedCount);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only after a successful update does the form return to add mode: placeholder
                // location, empty description, Add visible, Update and Cancel hidden. The work
                // order status is then refreshed.
                if (updatedCount > 0) {
                    Toast.makeText(getApplicationContext(), "Obstruction updated successfully.", Toast.LENGTH_LONG).show();
                    loadObstructionList();
                    Obstructions_spn.setSelection(0);
                    ObstructionsDescription_edtxt.setText("");
                    AddObstructions_btn.setVisibility(View.VISIBLE);
                    UpdateObstructions_btn.setVisibility(View.GONE);
                    CancelObstructions_btn.setVisibility(View.GONE);

                    CommonFunction_2.updateWOStatus(appointmentInfoDto, dpsFunctionFlow);
                }
            }
        } else {
            @SuppressWarnings("unchecked")
            ArrayList<String> strings = (ArrayList<String>) objects.get(1);
            CommonFunction.createMessageList(strings.toArray(new CharSequence[strings.size()]), mcontext);
        }
    }

    private void addObstruction() {
        String obstructionsDescription = ObstructionsDescription_edtxt.getText().toString();
        ArrayList<Object> objects = isObstructionvalidated();
        if ((boolean) objects.get(0)) {
            // Spinner positions map one-to-one to indexes in AreaNameList_Dto. Position 0 is the
            // placeholder, which validation has already rejected.
            int selectedItemPosition = Obstructions_spn.getSelectedItemPosition();
            String areaID = AreaNameList_Dto.get(selectedItemPosition).getAreaId();
            String areaName = AreaNameList_Dto.get(selectedItemPosition).getAreaName();
            // A work order may hold only one obstruction per location. The check runs against
            // every existing obstruction, since no ID is excluded.
            boolean isObstructionAlreadyAdded = npma_dpsFunctionFlow.isObstructionAlreadyAdded(workOrderID, areaID, false, "");
            if (isObstructionAlreadyAdded) {
                CommonFunction.showMessage("Location already exist.", mcontext);
                return;
            }
            NPMA_Obstruction_DTO npma_obstruction_dto = new NPMA_Obstruction_DTO();
            // Each new obstruction gets a fresh device-generated ID. Created and modified dates
            // come from two separate clock reads, so they can differ slightly.
            String uniqueID = CommonFunction.getUniqueID_WithAndroid();
            npma_obstruction_dto.setWoNPMAInspectionObstructionId(uniqueID);
            npma_obstruction_dto.setAreaId(areaID);
            npma_obstruction_dto.setLocations(areaName);
            npma_obstruction_dto.setInspectionObstructionDescription(obstructionsDescription);
            npma_obstruction_dto.setWorkorderId(workOrderID);
            npma_obstruction_dto.setActive(true);
            npma_obstruction_dto.setModifiedBy(UsernName);
            npma_obstruction_dto.setCreatedBy(UsernName);
            npma_obstruction_dto.setCreatedDate(CommonFunction.getCurrentDateTime());
            npma_obstruction_dto.setModifiedDate(CommonFunction.getCurrentDateTime());

            long updatedCount = npma_dpsFunctionFlow.addObstruction(npma_obstruction_dto);
            Log.e("--", "--- Obstruction updatedCount " + updatedCount);
            // A row count of 0 or less means nothing was stored. In that case the form keeps its
            // input and no message is shown.
            if (updatedCount > 0) {
                Toast.makeText(getApplicationContext(), "Obstruction added successfully.", Toast.LENGTH_LONG).show();
                loadObstructionList();
                Obstructions_spn.setSelection(0);
                ObstructionsDescription_edtxt.setText("");

                CommonFunction_2.updateWOStatus(appointmentInfoDto, dpsFunctionFlow);
            }
        } else {
            @SuppressWarnings("unchecked")
            ArrayList<String> strings = (ArrayList<String>) objects.get(1);
            CommonFunction.createMessageList(strings.toArray(new CharSequence[strings.size()]), mcontext);
        }
    }

    /**
     * Returns a two-element list. Index 0 is the Boolean result and index 1 is the list of error
     * messages. Callers cast both by position, so the order must not change.
     */
    private ArrayList<Object> isObstructionvalidated() {
        boolean isValidated = true;
        ArrayList<String> errorList = new ArrayList<String>();

        // Position 0 is the "select a location" placeholder. The error list is empty whenever the
        // result is true.
        if (Obstructions_spn.getSelectedItemPosition() == 0) {
            isValidated = false;
            errorList.add("Please Select Location.");

        }

        ArrayList<Object> arrayList = new ArrayList<Object>();
        arrayList.add(isValidated);
        arrayList.add(errorList);
        return arrayList;
    }

}
