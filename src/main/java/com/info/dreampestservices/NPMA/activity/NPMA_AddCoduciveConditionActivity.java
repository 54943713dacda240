/*
 * Lets a technician add a conducive condition to a work order, or edit a stored one, using
 * dropdowns filled from locally stored master lists, free-text detail and comment fields, and one
 * optional titled image. onCreate reads the work order id and the mode from the intent.
 * loadAllmasters then builds index-aligned label and id lists, and setData binds them to the
 * spinners and, in update mode, selects the stored values. The category spinner's listener
 * rebuilds the condition list and attaches a second listener that presets responsibility and
 * priority; the isUpdate flag makes the first such pass use stored values instead of master
 * defaults. The image name reaches ImageName from the camera callback or from onActivityResult,
 * and onClick validates the form and writes the condition, document and comment rows through
 * DpsFunctionFlow.
 */
package com.info.dreampestservices.NPMA.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.CRM.Lead.CRM_ImageZoomView;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.dto.ServiceConditionComments;
import com.info.dreampestservices.dto.ServiceConditionDocuments;
import com.info.dreampestservices.dto.ServiceConditionsDTO;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.MultiSelectionSpinner;
import com.info.dreampestservices.tablet.Activity.Tab_CaptureImage;
import com.info.dreampestservices.utills.BitmapHelper;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.CommonFunction_2;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;

import de.ecotastic.android.camerautil.lib.CameraIntentHelper;
import de.ecotastic.android.camerautil.lib.CameraIntentHelperCallback;
import de.ecotastic.android.camerautil.lib.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registered as the click listener for the Add, Cancel and Choose Image buttons, so onClick tells
 * them apart by comparing the clicked view's reference with each button field.
 */
public class NPMA_AddCoduciveConditionActivity extends AppCompatActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private TextView toolbarcustomtitle;
    private Activity mcontext;
    /**
     * Read from the intent in onCreate and stamped, untrimmed, on every condition, document and
     * comment row this screen saves; a trimmed copy is used to load the appointment.
     */
    String workOrderID = "";
    /**
     * Only "Update" (any case) turns on edit mode in onCreate and setData, while onClick saves as
     * new only for "Add"; any other value takes onClick's update branch.
     */
    String from = "";
    /**
     * Set only in update mode; besides loading the record, it becomes the MobileSAConditionId of a
     * document or comment inserted for the first time during an update.
     */
    String conduciveConditionId = "";
    /**
     * In update mode this is replaced by the stored record, and onClick's update branch overwrites
     * its fields and saves it; the add branch builds its own local object under the same name
     * instead.
     */
    ServiceConditionsDTO serviceConditionsDTO = new ServiceConditionsDTO();
    /**
     * Set true in setData for update mode and cleared by the first non-placeholder pick in the
     * condition spinner, so only that pick restores the stored responsibility and priority and
     * later picks take master defaults.
     */
    Boolean isUpdate = false;

    ImageView imgClose;
    EditText Title_edt, detail_edt, comment_edt;
    Spinner ParentArea_spn, Category_spn, ConductiveCondition_spn, Status_spn, Responsibility_spn, Priority_spn;
    MultiSelectionSpinner CorrectiveAction_spn;
    Button ChooseImage_btn, Add_btn, Cancel_btn;
    /**
     * Request code for the gallery screen; onActivityResult passes every other code to the camera
     * helper.
     */
    private static final int PICK_CAPTURE_IMAGE = 104;
    /**
     * Each master below follows one pattern: the raw sorted master list, then a DTO list and a
     * name list kept index-aligned, both starting with a "Select" placeholder so a spinner
     * position can index the DTO list directly.
     */
    private ArrayList<DPServiceMasters.ConduciveConditionGroupMastersDTO> conduciveConditionGroupMasterDtoList = new ArrayList<>();
    private ArrayList<DPServiceMasters.ConduciveConditionGroupMastersDTO> conducive_Condition_GroupDto_List = new ArrayList<>();
    private ArrayList<String> conducive_Condition_GroupName_List = new ArrayList<>();
    private ArrayList<DPServiceMasters.AreaMasterDTO> areaMasterDtoList = new ArrayList<>();
    private ArrayList<DPServiceMasters.AreaMasterDTO> area_DtoList = new ArrayList<>();
    private ArrayList<String> area_NameList = new ArrayList<>();
    private ArrayList<DPServiceMasters.ConduciveConditionMastersDTO> conductiveConditionMasterDtoList = new ArrayList<>();
    private ArrayList<DPServiceMasters.ConduciveConditionMastersDTO> conductive_Condition_DtoList = new ArrayList<>();
    private ArrayList<String> conductive_Condition_NameList = new ArrayList<>();
    ArrayList<DPServiceMasters.ResponsibilityMastersDTO> responsibilityMastersDTOSlist;
    ArrayList<DPServiceMasters.PrioritysDTO> prioritysDTOArrayList;
    ArrayList<DPServiceMasters.CorrectiveActionMastersDTO> correctiveActionMastersDTOSlist;
    /**
     * Label and id lists are parallel: spinner position p shows the label at p and maps to the id
     * at p. Responsibility and priority start with a "Select"/"" pair, while status and corrective
     * actions have no placeholder.
     */
    ArrayList<String> resposibility_strlist = new ArrayList<>();
    ArrayList<String> resposibility_id_strlist = new ArrayList<>();
    ArrayList<String> priority_strlist = new ArrayList<>();
    ArrayList<String> priority_strvalue = new ArrayList<>();
    ArrayList<String> correctiveaction_strlist = new ArrayList<>();
    ArrayList<String> correctiveaction_id_strlist = new ArrayList<>();
    ArrayList<String> status_strlist = new ArrayList<>();
    ArrayList<String> status_id_strlist = new ArrayList<>();
    String priority_value, responsibility_name, prioritytext = "";
    ArrayList<ServiceConditionsDTO> ConductiveConditionListDTOSlist;
    DpsFunctionFlow dpsFunctionFlow;
    private AppointmentInfoDto appointmentInfoDto;
    ServiceConditionDocuments conditionDocuments;
    ServiceConditionComments conditionComments;
    /**
     * ImageName holds the chosen or stored image name or path and doctype becomes "image" once one
     * is set; both are written to the document row on save.
     */
    String conditionstatus, ImageName = "", doctype = "";
    /**
     * Positions in the corrective action lists that are restored as the multi-select selection in
     * update mode.
     */
    ArrayList<Integer> selected_correctiveaction_list_global = new ArrayList<>();
    TextView imageName_txt;
    CameraIntentHelper mCameraIntentHelper1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs the handler for uncaught exceptions on every thread of the process, not just
        // this screen.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.npma_add_coducive_condition_activity);
        mcontext = this;
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        // The intent must carry extras with the work order id, or getExtras() or the later trim()
        // fails with a NullPointerException.
        workOrderID = mcontext.getIntent().getExtras().getString(ParameterUtill.WorkorderId);
        appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(String.valueOf(workOrderID.trim()));
        from = mcontext.getIntent().getExtras().getString(ParameterUtill.From);
        toolbar = findViewById((R.id.toolbar));
        toolbarcustomtitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The From extra must be present; equalsIgnoreCase on a missing value would throw here.
        if (from.equalsIgnoreCase("Update")) {
            toolbarcustomtitle.setText("Update Conducive Condition");
            // In update mode the stored condition is loaded by id before setData runs, since
            // setData reads it to select every spinner value.
            conduciveConditionId = mcontext.getIntent().getExtras().getString(ParameterUtill.SAConduciveConditionId);
            serviceConditionsDTO = dpsFunctionFlow.getconditionby_ID(conduciveConditionId);
        } else
            toolbarcustomtitle.setText("Add Conducive Condition");
        getSupportActionBar().setTitle("");
        // The order matters: views must be found before setData uses them, and the master lists
        // must be filled before setData wraps them in adapters.
        setupCameraIntentHelper();
        initializationViews();
        loadAllmasters();
        setData();
    }

    void initializationViews() {

        detail_edt = findViewById(R.id.detail_edt);
        Title_edt = findViewById(R.id.Title_edt);
        comment_edt = findViewById(R.id.comment_edt);
        ParentArea_spn = findViewById(R.id.ParentArea_spn);
        Category_spn = findViewById(R.id.Category_spn);
        ConductiveCondition_spn = findViewById(R.id.ConductiveCondition_spn);
        Status_spn = findViewById(R.id.Status_spn);
        Responsibility_spn = findViewById(R.id.Responsibility_spn);
        Priority_spn = findViewById(R.id.Priority_spn);
        CorrectiveAction_spn = findViewById(R.id.CorrectiveAction_spn);
        ChooseImage_btn = findViewById(R.id.ChooseImage_btn);
        imageName_txt = findViewById(R.id.imageName_txt);
        Add_btn = findViewById(R.id.Add_btn);
        Cancel_btn = findViewById(R.id.Cancel_btn);
        Add_btn.setOnClickListener(this);
        Cancel_btn.setOnClickListener(this);
        ChooseImage_btn.setOnClickListener(this);
    }

    /**
     * Fills every list used by the spinners from the stored masters, sorting each master
     * case-insensitively by its display name before copying it after any placeholder.
     */
    private void loadAllmasters() {
        //Area Master
        areaMasterDtoList = DpsFunctionFlow.getAreaMasterMaster();
        // Placeholder pair at index 0, so area spinner position p maps to area_DtoList.get(p) and
        // position 0 means no area chosen.
        area_DtoList.add(new DPServiceMasters.AreaMasterDTO());
        area_NameList.add("Select");

        // The comparator calls compareToIgnoreCase on each name, so every area name must be
        // non-null for the sort to finish.
        Collections.sort(areaMasterDtoList, new Comparator<DPServiceMasters.AreaMasterDTO>() {
            @Override
            public int compare(DPServiceMasters.AreaMasterDTO aeratype1, DPServiceMasters.AreaMasterDTO aeratype2) {
                return aeratype1.getAreaName().compareToIgnoreCase(aeratype2.getAreaName());
            }
        });
        // Every area is copied, with no active filter; the names fill the spinner and the DTOs
        // supply the id and name when saving.
        for (int i = 0; i < areaMasterDtoList.size(); i++) {
            area_DtoList.add(areaMasterDtoList.get(i));
            area_NameList.add(areaMasterDtoList.get(i).getAreaName());
        }

        //ConduciveCondition_Group Master
        conduciveConditionGroupMasterDtoList = DpsFunctionFlow.getConduciveConditionGroupMaster();
        // Placeholder at index 0, so category position 0 is "Select" and onClick rejects it.
        conducive_Condition_GroupDto_List.add(new DPServiceMasters.ConduciveConditionGroupMastersDTO());
        conducive_Condition_GroupName_List.add("Select");

        Collections.sort(conduciveConditionGroupMasterDtoList, new Comparator<DPServiceMasters.ConduciveConditionGroupMastersDTO>() {
            @Override
            public int compare(DPServiceMasters.ConduciveConditionGroupMastersDTO o1, DPServiceMasters.ConduciveConditionGroupMastersDTO o2) {
                return o1.getConditionGroupName().compareToIgnoreCase(o2.getConditionGroupName());
            }
        });

        for (int i = 0; i < conduciveConditionGroupMasterDtoList.size(); i++) {
            conducive_Condition_GroupDto_List.add(conduciveConditionGroupMasterDtoList.get(i));
            conducive_Condition_GroupName_List.add(conduciveConditionGroupMasterDtoList.get(i).getConditionGroupName());
        }

        // Initial fill with conditions that have no group id; the category listener clears and
        // rebuilds these lists on each selection, placeholder first.
        loadConduciveCondition("");

        //load resposibilityMasters
        responsibilityMastersDTOSlist = DpsFunctionFlow.getResponsibilityMasters();
        // The "" id at index 0 keeps both lists aligned with the spinner, so indexOf on a stored
        // responsibility id returns its spinner position directly.
        resposibility_strlist.add("Select");
        resposibility_id_strlist.add("");
        Collections.sort(responsibilityMastersDTOSlist, new Comparator<DPServiceMasters.ResponsibilityMastersDTO>() {
            public int compare(DPServiceMasters.ResponsibilityMastersDTO s1, DPServiceMasters.ResponsibilityMastersDTO s2) {
                return s1.getResponsibilityName().compareToIgnoreCase(s2.getResponsibilityName());
            }
        });
        for (int i = 0; i < responsibilityMastersDTOSlist.size(); i++) {
            // Only responsibilities whose IsActive text equals "true" in any case are offered, so
            // an inactive one cannot be picked or restored.
            if (responsibilityMastersDTOSlist.get(i).getIsActive().equalsIgnoreCase("true")) {
                resposibility_strlist.add(responsibilityMastersDTOSlist.get(i).getResponsibilityName());
                resposibility_id_strlist.add(responsibilityMastersDTOSlist.get(i).getResponsibilityId());
            }
        }

        //load priorityMasters
        prioritysDTOArrayList = DpsFunctionFlow.getPrioritysMasters();
        // Priorities are all kept, with no active filter. The Text list is what the spinner shows
        // and what a condition's Severity is matched against, while the Value list is what gets
        // saved as PriorityId.
        priority_strlist.add("Select");
        priority_strvalue.add("");
        Collections.sort(prioritysDTOArrayList, new Comparator<DPServiceMasters.PrioritysDTO>() {
            public int compare(DPServiceMasters.PrioritysDTO s1, DPServiceMasters.PrioritysDTO s2) {
                return s1.getText().compareToIgnoreCase(s2.getText());
            }
        });
        for (int i = 0; i < prioritysDTOArrayList.size(); i++) {
            priority_strlist.add(prioritysDTOArrayList.get(i).getText());
            priority_strvalue.add(prioritysDTOArrayList.get(i).getValue());
        }

        //load correctiveActionsMaster
        correctiveActionMastersDTOSlist = DpsFunctionFlow.getCorrectiveActionMasters();
        // No placeholder here: the multi-select spinner's index i maps straight to
        // correctiveaction_id_strlist.get(i).
        Collections.sort(correctiveActionMastersDTOSlist, new Comparator<DPServiceMasters.CorrectiveActionMastersDTO>() {
            public int compare(DPServiceMasters.CorrectiveActionMastersDTO s1, DPServiceMasters.CorrectiveActionMastersDTO s2) {
                return s1.getCorrectiveActionName().compareToIgnoreCase(s2.getCorrectiveActionName());
            }
        });
        for (int i = 0; i < correctiveActionMastersDTOSlist.size(); i++) {
            if (correctiveActionMastersDTOSlist.get(i).getIsActive().equalsIgnoreCase("true")) {
                correctiveaction_strlist.add(correctiveActionMastersDTOSlist.get(i).getCorrectiveActionName());
                correctiveaction_id_strlist.add(correctiveActionMastersDTOSlist.get(i).getCorrectiveActionId());
            }
        }

        //Load Status
        status_strlist.add("Open");
        status_id_strlist.add("1");
        status_strlist.add("Resolve");
        status_id_strlist.add("3");
        status_strlist.add("Void");
        status_id_strlist.add("2");
    }

    /**
     * Re-reads and re-sorts the whole condition master on each call and appends every row whose
     * group id, checked with an empty default, equals selectedGroupID ignoring case. It appends
     * and does not clear, so the caller must reset the lists and re-add the placeholder first;
     * with group id "7", only rows in group "7" are added.
     */
    private void loadConduciveCondition(String selectedGroupID) {
        //ConductiveCondition Master
        conductiveConditionMasterDtoList = DpsFunctionFlow.getConduciveConditionMasters();
        Collections.sort(conductiveConditionMasterDtoList, new Comparator<DPServiceMasters.ConduciveConditionMastersDTO>() {
            @Override
            public int compare(DPServiceMasters.ConduciveConditionMastersDTO o1, DPServiceMasters.ConduciveConditionMastersDTO o2) {
                return o1.getConditionName().compareToIgnoreCase(o2.getConditionName());
            }
        });
        for (int i = 0; i < conductiveConditionMasterDtoList.size(); i++) {
            if (CommonFunction.checkStringisNull(conductiveConditionMasterDtoList.get(i).getConditionGroupId(), "").equalsIgnoreCase(selectedGroupID)) {
                conductive_Condition_DtoList.add(conductiveConditionMasterDtoList.get(i));
                conductive_Condition_NameList.add(conductiveConditionMasterDtoList.get(i).getConditionName());
            }

        }
    }

    /**
     * Binds every spinner to its list and wires the dependent listeners; in update mode it then
     * selects the stored area, category, status and corrective actions and loads the first stored
     * document and comment.
     */
    void setData() {
        ArrayAdapter adapParentArea = new ArrayAdapter(mcontext, R.layout.spinner_custom_row, area_NameList);
        ParentArea_spn.setAdapter(adapParentArea);
        ArrayAdapter adapCategory = new ArrayAdapter(mcontext, R.layout.spinner_custom_row, conducive_Condition_GroupName_List);
        Category_spn.setAdapter(adapCategory);

        // Picking a category rebuilds the condition spinner from that group, and in update mode it
        // selects the stored condition.
        Category_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The lists are cleared and the placeholder re-added before loading, so position p
                // in the condition spinner still indexes conductive_Condition_DtoList.get(p).
                conductive_Condition_DtoList.clear();
                conductive_Condition_NameList.clear();
                conductive_Condition_DtoList.add(new DPServiceMasters.ConduciveConditionMastersDTO());
                conductive_Condition_NameList.add("Select");
                // For the "Select" category (position 0) only the placeholder remains, so the user
                // must choose a category before a condition can be picked.
                if (i > 0)
                    loadConduciveCondition(conducive_Condition_GroupDto_List.get(i).getConditionGroupId());

                // A new adapter is built each time because the condition list changed size and
                // contents.
                ArrayAdapter adapConductiveCondition = new ArrayAdapter(mcontext, R.layout.spinner_custom_row, conductive_Condition_NameList);
                ConductiveCondition_spn.setAdapter(adapConductiveCondition);
                // Looks up the stored condition id among the rebuilt entries; the try/catch lets
                // the loop move on when an entry's id cannot be compared, and no match leaves
                // position 0.
                if (isUpdate) {
                    int selectedIdx = 0;
                    for (int j = 0; j < conductive_Condition_DtoList.size(); j++) {
                        try {
                            if (conductive_Condition_DtoList.get(j).getConditionId().equals(serviceConditionsDTO.getConduciveConditionId())) {
                                selectedIdx = j;
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    ConductiveCondition_spn.setSelection(selectedIdx);
                }

                // Reattached on each category change; picking a condition presets the
                // responsibility and priority spinners, which the user may still change.
                ConductiveCondition_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                        // Going back to "Select" resets both dependent spinners to their
                        // placeholders.
                        if (position == 0) {
                            Responsibility_spn.setSelection(0);
                            Priority_spn.setSelection(0);
                        } else {
                            int set_Responsibility_id = 0;
                            int set_Priority_id = 0;
                            // First pass in update mode: the stored ids are mapped to positions,
                            // for example PriorityId "2" becomes the index of "2" in
                            // priority_strvalue. Clearing isUpdate makes every later pick use
                            // master defaults.
                            if (isUpdate) {
                                if (!CommonFunction.checkString(serviceConditionsDTO.getResponsibilityId(), "").equalsIgnoreCase(""))
                                    set_Responsibility_id = resposibility_id_strlist.indexOf(serviceConditionsDTO.getResponsibilityId());
                                if (!CommonFunction.checkString(serviceConditionsDTO.getPriorityId(), "").equalsIgnoreCase("")) {
                                    set_Priority_id = priority_strvalue.indexOf(serviceConditionsDTO.getPriorityId());
                                }
                                isUpdate = false;
                            } else {
                                // New pick: responsibility comes from the condition master's
                                // responsibility id, and priority from its Severity text matched
                                // against the priority labels. If Severity equals the third sorted
                                // label, the result is 3, because "Select" occupies 0.
                                set_Responsibility_id = resposibility_id_strlist.indexOf(conductive_Condition_DtoList.get(position).getResponsibilityId());
                                if (!CommonFunction.checkString(conductive_Condition_DtoList.get(position).getSeverity(), "").equalsIgnoreCase("")) {
                                    String set_Priority = conductive_Condition_DtoList.get(position).getSeverity();
                                    set_Priority_id = priority_strlist.indexOf(set_Priority);
                                }
                            }
                            Responsibility_spn.setSelection(set_Responsibility_id);
                            Priority_spn.setSelection(set_Priority_id);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Assigned after the category listener, which only runs later, so the condition listener
        // finds these adapters in place when it sets their selections.
        ArrayAdapter adapResponsibility = new ArrayAdapter(mcontext, R.layout.spinner_custom_row, resposibility_strlist);
        Responsibility_spn.setAdapter(adapResponsibility);
        ArrayAdapter adapPriority = new ArrayAdapter(mcontext, R.layout.spinner_custom_row, priority_strlist);
        Priority_spn.setAdapter(adapPriority);
        ArrayAdapter adapStatus = new ArrayAdapter(mcontext, R.layout.spinner_custom_row, status_strlist);
        Status_spn.setAdapter(adapStatus);
        // With no active corrective actions the multi-select is disabled, and onClick then saves
        // an empty action string.
        if (correctiveaction_strlist.size() > 0)
            CorrectiveAction_spn.setItems_new(correctiveaction_strlist);
        else
            CorrectiveAction_spn.setEnabled(false);
        if (from.equalsIgnoreCase("Update")) {
            // The flag is read when the selection listeners run, not when they are attached, so
            // setting it here still makes the condition listener restore stored values.
            isUpdate = true;
            Add_btn.setText("Update");
            int ParentArea_idx = 0;
            //Parent Area
            for (int i = 0; i < area_DtoList.size(); i++) {
                try {
                    if (area_DtoList.get(i).getAreaId().equals(serviceConditionsDTO.getServiceAddressAreaId())) {
                        ParentArea_idx = i;
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            ParentArea_spn.setSelection(ParentArea_idx);

            // Selecting the stored category fires the category listener, which rebuilds the
            // condition list and selects the stored condition.
            int Category_idx = 0;
            //Category
            for (int i = 0; i < conducive_Condition_GroupDto_List.size(); i++) {
                try {
                    if (conducive_Condition_GroupDto_List.get(i).getConditionGroupId().equals(serviceConditionsDTO.getConditionGroupId())) {
                        Category_idx = i;
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Category_spn.setSelection(Category_idx);
            // Maps the stored status id to its display position, for example "3" goes to index 1,
            // "Resolve"; an empty status keeps Open.
            int Status_idx = 0;
            if (!CommonFunction.checkString(serviceConditionsDTO.getConditionStatus(), "").equalsIgnoreCase("")) {
                Status_idx = status_id_strlist.indexOf(serviceConditionsDTO.getConditionStatus());
            }
            Status_spn.setSelection(Status_idx);

            // Stored ids are split on commas with surrounding whitespace, so "5, 9" becomes "5"
            // and "9", and each is turned into its position in the active action list; this
            // reverses the ", " joining in onClick.
            String strCorrectiveAction_ids = CommonFunction.checkString(serviceConditionsDTO.getStrCorrectiveActionIds(), "");
            selected_correctiveaction_list_global = new ArrayList<>();
            if (!strCorrectiveAction_ids.equalsIgnoreCase("")) {
                List<String> selectedaction_list = Arrays.asList(strCorrectiveAction_ids.split("\\s*,\\s*"));
                for (int i = 0; i < selectedaction_list.size(); i++) {
                    int idx = correctiveaction_id_strlist.indexOf(selectedaction_list.get(i));
                    selected_correctiveaction_list_global.add(idx);
                }
            }
            if (selected_correctiveaction_list_global.size() > 0)
                CorrectiveAction_spn.setSelection(selected_correctiveaction_list_global);

            // The detail text is restored directly from the stored record.
            detail_edt.setText(serviceConditionsDTO.getConduciveConditiondDetail());

            // Related documents and comments are keyed by the mobile condition id when it is
            // neither "0" nor empty, and by the server condition id otherwise.
            String SAConduciveConditionId;
            if (!CommonFunction.checkString(serviceConditionsDTO.getMobileSAConduciveConditionId(), "").equalsIgnoreCase("0") &&
                    !CommonFunction.checkString(serviceConditionsDTO.getMobileSAConduciveConditionId(), "").equalsIgnoreCase(""))
                SAConduciveConditionId = serviceConditionsDTO.getMobileSAConduciveConditionId();
            else
                SAConduciveConditionId = serviceConditionsDTO.getSAConduciveConditionId();

            //set document according to SAConductiveConditionId
            conditionDocuments = new ServiceConditionDocuments();
            // Stored document rows come back as a JSON array and are converted with Gson into a
            // typed list; only the first row is used by this form.
            JSONArray jsonArray = dpsFunctionFlow.getAllconditiondocument(SAConduciveConditionId);
            Log.e("jsonArray_document", "" + jsonArray.toString());
            List<ServiceConditionDocuments> appointmentlist = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<ServiceConditionDocuments>>() {
            }.getType());
            ArrayList<ServiceConditionDocuments> documentlist = (ArrayList<ServiceConditionDocuments>) appointmentlist;
            Log.e("documentlist_SIZE", "" + documentlist.size());
            if (documentlist.size() > 0) {
                // Keeps the stored row so onClick can update it in place, and keeps its full path
                // in ImageName, so saving without picking a new image writes the same path back.
                conditionDocuments = documentlist.get(0);
                Title_edt.setText(conditionDocuments.getDocumnetTitle());

                if (!CommonFunction.checkString(conditionDocuments.getDocumentPath(), "").equalsIgnoreCase("")) {
                    doctype = "image";
                    ImageName = conditionDocuments.getDocumentPath();
                    // Shows only the part after the last '/', for example "dir/sub/photo.png"
                    // shows "photo.png"; with no '/', lastIndexOf gives -1 and the whole path is
                    // shown.
                    imageName_txt.setText(conditionDocuments.getDocumentPath().substring(conditionDocuments.getDocumentPath().lastIndexOf('/') + 1));
                }
            }

            //set comment according to SAConductiveConditionId
            conditionComments = new ServiceConditionComments();
            // Same lookup for comments; only the first stored comment fills the comment box and is
            // later updated.
            JSONArray jsonArray2 = dpsFunctionFlow.getAllconditioncomment(SAConduciveConditionId);
            Log.e("jsonArray_comment", "" + jsonArray2.toString());
            List<ServiceConditionComments> appointmentlist2 = new Gson().fromJson(jsonArray2.toString(), new TypeToken<List<ServiceConditionComments>>() {
            }.getType());
            ArrayList<ServiceConditionComments> commentlist = (ArrayList<ServiceConditionComments>) appointmentlist2;
            if (commentlist.size() > 0) {
                conditionComments = commentlist.get(0);
                comment_edt.setText(conditionComments.getCommentDetail());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Choose Image opens the source picker; Cancel closes the screen without saving or setting
        // a result.
        if (v == ChooseImage_btn) {
            showProfileImage_Dialog();

        } else if (v == Cancel_btn) {
            finish();
        } else if (v == Add_btn) {
            // Every failed check adds its own message, so the user sees all problems at once; the
            // flag and the list are packed into validationlist and unpacked below.
            ArrayList<Object> validationlist = new ArrayList<Object>();
            boolean valid = true;
            ArrayList<String> list = new ArrayList<String>();

            // Position 0 in these four spinners is the "Select" placeholder, so each of them
            // requires a real choice.
            if (Category_spn.getSelectedItemPosition() == 0) {
                list.add("Please Select Category.");
                valid = false;
            }
            if (ConductiveCondition_spn.getSelectedItemPosition() == 0) {
                list.add("Please Select Conducive Condition.");
                valid = false;
            }
            if (Responsibility_spn.getSelectedItemPosition() == 0) {
                list.add("Please Select Responsibility.");
                valid = false;
            }
            if (Priority_spn.getSelectedItemPosition() == 0) {
                list.add("Please Select Priority.");
                valid = false;
            }
            // Title and image go together: exactly one of them filled is an error, while both
            // empty is allowed and saves no document.
            if (imageName_txt.getText().toString().equalsIgnoreCase("") && !Title_edt.getText().toString().equalsIgnoreCase("")) {
                list.add("Please Select Image.");
                valid = false;
            }
            if (!imageName_txt.getText().toString().equalsIgnoreCase("") && Title_edt.getText().toString().equalsIgnoreCase("")) {
                list.add("Please Enter Title.");
                valid = false;
            }
            validationlist.add(valid);
            validationlist.add(list);
            if ((Boolean) validationlist.get(0)) {
                String selectedAction = "";
                // Joins the ids of the checked actions with ", ", for example checked positions 0
                // and 2 with ids "4" and "7" give "4, 7", the form that setData splits when
                // editing.
                List<Integer> selectedID_index_lst = CorrectiveAction_spn.getSelectedIndices();
                if (selectedID_index_lst.size() > 0) {
                    for (int i = 0; i < selectedID_index_lst.size(); i++) {
                        String selectedmultiID = correctiveaction_id_strlist.get(selectedID_index_lst.get(i));
                        if (selectedAction.equals("")) {
                            selectedAction = selectedmultiID;
                        } else {
                            selectedAction = selectedAction + ", " + selectedmultiID;
                        }
                    }
                }
                // Add branch: builds a new condition plus an optional document and comment, all
                // linked through one generated mobile id, with the server ids left empty.
                if (from.equalsIgnoreCase("Add")) {
                    String SAConduciveCondition_idl = CommonFunction.getUniqueID();
                    SharedPreferencesUtility.getStringPreferences(mcontext, "CreatedBy");
                    // The employee id from preferences is stamped as creator and modifier of the
                    // condition and the comment.
                    String EmployeeId = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId");
                    ServiceConditionsDTO serviceConditionsDTO = new ServiceConditionsDTO();
                    serviceConditionsDTO.setSAConduciveConditionId("");
                    serviceConditionsDTO.setMobileSAConduciveConditionId(SAConduciveCondition_idl);
                    // The area is optional: the placeholder saves an empty area id and name.
                    if (ParentArea_spn.getSelectedItemPosition() == 0) {
                        serviceConditionsDTO.setServiceAddressAreaId("");
                        serviceConditionsDTO.setParentAreaName("");
                    } else {
                        serviceConditionsDTO.setServiceAddressAreaId(area_DtoList.get(ParentArea_spn.getSelectedItemPosition()).getAreaId());
                        serviceConditionsDTO.setParentAreaName(area_DtoList.get(ParentArea_spn.getSelectedItemPosition()).getAreaName());
                    }
                    serviceConditionsDTO.setResponsibilityId(resposibility_id_strlist.get(Responsibility_spn.getSelectedItemPosition()));
                    serviceConditionsDTO.setPriorityId(priority_strvalue.get(Priority_spn.getSelectedItemPosition()));
                    // The condition and category ids come from the DTO lists at the spinner
                    // positions, which the placeholder alignment keeps in step.
                    serviceConditionsDTO.setConduciveConditionId(conductive_Condition_DtoList.get(ConductiveCondition_spn.getSelectedItemPosition()).getConditionId());
                    serviceConditionsDTO.setConduciveConditiondDetail(detail_edt.getText().toString());
                    serviceConditionsDTO.setStrCorrectiveActionIds(selectedAction);
                    serviceConditionsDTO.setServiceAddressId(appointmentInfoDto.getServiceAddressId());
                    serviceConditionsDTO.setWorkOrderId(workOrderID);
                    serviceConditionsDTO.setSAConduciveConditionName(conductive_Condition_DtoList.get(ConductiveCondition_spn.getSelectedItemPosition()).getConditionName());
                    serviceConditionsDTO.setConditionStatus(status_id_strlist.get(Status_spn.getSelectedItemPosition()));
                    serviceConditionsDTO.setResponsibilityName(resposibility_strlist.get(Responsibility_spn.getSelectedItemPosition()));
                    serviceConditionsDTO.setConditionGroupId(conducive_Condition_GroupDto_List.get(Category_spn.getSelectedItemPosition()).getConditionGroupId());
                    serviceConditionsDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
                    serviceConditionsDTO.setModifyDate(CommonFunction.getCurrentDateTime());
                    serviceConditionsDTO.setCreatedBy(EmployeeId);
                    serviceConditionsDTO.setModifiedBy(EmployeeId);
                    serviceConditionsDTO.setIsActive(true);

                    // The document is always built but inserted only when a title or image is
                    // present.
                    ServiceConditionDocuments serviceConditionDocuments = new ServiceConditionDocuments();
                    serviceConditionDocuments.setSAConditionDocumentId(CommonFunction.getUniqueID());
                    serviceConditionDocuments.setSAConditionId("");
                    serviceConditionDocuments.setMobileSAConditionId(SAConduciveCondition_idl);
                    serviceConditionDocuments.setDocumnetTitle(Title_edt.getText().toString());
                    serviceConditionDocuments.setDocumentPath(ImageName);
                    serviceConditionDocuments.setParentAreaName("");
                    serviceConditionDocuments.setDocumentType(doctype);
                    serviceConditionDocuments.setCreatedDate("");
                    serviceConditionDocuments.setModifyDate("");
                    serviceConditionDocuments.setCreatedBy("");
                    serviceConditionDocuments.setModifiedBy("");
                    serviceConditionDocuments.setWorkOrderId(workOrderID);

                    ServiceConditionComments serviceConditionComments = new ServiceConditionComments();
                    serviceConditionComments.setSAConditionCommentId(CommonFunction.getUniqueID());
                    serviceConditionComments.setSAConditionId("");
                    serviceConditionComments.setMobileSAConditionId(SAConduciveCondition_idl);
                    serviceConditionComments.setCommentDetail(comment_edt.getText().toString());
                    serviceConditionComments.setCreatedDate(CommonFunction.getCurrentDateTime());
                    serviceConditionComments.setModifyDate(CommonFunction.getCurrentDateTime());
                    serviceConditionComments.setCreatedBy(EmployeeId);
                    serviceConditionComments.setModifiedBy(EmployeeId);
                    serviceConditionComments.setWorkOrderId(workOrderID);

                    try {
                        // The DTO goes through Gson and then into a JSONObject, because the insert
                        // method takes a JSONObject.
                        String jsonInfo = new Gson().toJson(serviceConditionsDTO, ServiceConditionsDTO.class);
                        JSONObject jsonObject = new JSONObject(jsonInfo);
                        long valQuote = dpsFunctionFlow.addServicecondition(jsonObject);
                        Log.e("----", "---valQuote---->" + valQuote);
                        // Only a positive result from the condition insert leads to the child
                        // inserts and closing the screen; otherwise the form stays open with no
                        // message.
                        if (valQuote > 0) {
                            // Validation already ensures title and image are both set or both
                            // empty, so this check inserts the document only when both exist.
                            if (!Title_edt.getText().toString().equalsIgnoreCase("") ||
                                    !imageName_txt.getText().toString().equalsIgnoreCase("")) {
                                String jsonInfo2 = new Gson().toJson(serviceConditionDocuments, ServiceConditionDocuments.class);
                                JSONObject jsonObject2 = new JSONObject(jsonInfo2);
                                long valQuote2 = dpsFunctionFlow.addServiceconditiondocument(jsonObject2);
                                Log.e("----", "---valQuote2---->" + valQuote2);
                            }
                            if (!comment_edt.getText().toString().equalsIgnoreCase("")) {
                                String jsonInfo3 = new Gson().toJson(serviceConditionComments, ServiceConditionComments.class);
                                JSONObject jsonObject3 = new JSONObject(jsonInfo3);
                                long valQuote3 = dpsFunctionFlow.addServiceConditionComment(jsonObject3);
                                Log.e("----", "---valQuote3---->" + valQuote3);
                            }
                            Toast.makeText(getApplicationContext(), "Conducive Condition added successfully.", Toast.LENGTH_LONG).show();
                            // After the save, the work order status is updated through the shared
                            // helper.
                            CommonFunction_2.updateWOStatus(appointmentInfoDto,dpsFunctionFlow);
                            Intent intent = new Intent();
                            // RESULT_OK tells the calling screen that a condition was saved.
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // Update branch: overwrites the editable fields on the record loaded in
                    // onCreate, so its ids, work order and creation fields are kept as stored.
                    if (ParentArea_spn.getSelectedItemPosition() == 0) {
                        serviceConditionsDTO.setServiceAddressAreaId("");
                        serviceConditionsDTO.setParentAreaName("");
                    } else {
                        serviceConditionsDTO.setServiceAddressAreaId(area_DtoList.get(ParentArea_spn.getSelectedItemPosition()).getAreaId());
                        serviceConditionsDTO.setParentAreaName(area_DtoList.get(ParentArea_spn.getSelectedItemPosition()).getAreaName());
                    }
                    serviceConditionsDTO.setResponsibilityId(resposibility_id_strlist.get(Responsibility_spn.getSelectedItemPosition()));
                    serviceConditionsDTO.setPriorityId(priority_strvalue.get(Priority_spn.getSelectedItemPosition()));
                    serviceConditionsDTO.setConduciveConditionId(conductive_Condition_DtoList.get(ConductiveCondition_spn.getSelectedItemPosition()).getConditionId());
                    serviceConditionsDTO.setConduciveConditiondDetail(detail_edt.getText().toString());
                    serviceConditionsDTO.setStrCorrectiveActionIds(selectedAction);
                    serviceConditionsDTO.setSAConduciveConditionName(conductive_Condition_DtoList.get(ConductiveCondition_spn.getSelectedItemPosition()).getConditionName());
                    serviceConditionsDTO.setConditionStatus(status_id_strlist.get(Status_spn.getSelectedItemPosition()));
                    serviceConditionsDTO.setResponsibilityName(resposibility_strlist.get(Responsibility_spn.getSelectedItemPosition()));
                    serviceConditionsDTO.setConditionGroupId(conducive_Condition_GroupDto_List.get(Category_spn.getSelectedItemPosition()).getConditionGroupId());

                    // The document and comment are saved whatever this returns; only valUpdate
                    // decides whether the screen closes.
                    long valUpdate = dpsFunctionFlow.updateServiceConditionDetail(serviceConditionsDTO);
                    Log.e("----", "---valUpdate---->" + valUpdate);
                    // These objects are the first stored rows, which are updated, or the empty
                    // objects created in setData, which have no ids: those are inserted, keyed as
                    // setData looked them up, when they have content.
                    conditionDocuments.setDocumnetTitle(Title_edt.getText().toString());
                    conditionDocuments.setDocumentPath(ImageName);
                    conditionDocuments.setDocumentType(doctype);
                    if (conditionDocuments.getMobileSAConditionId() != null) {
                        long valUpdate2 = dpsFunctionFlow.updateServiceCondition_DocumentDetail(conditionDocuments);
                        Log.e("----", "---valUpdate---->" + valUpdate2);
                    } else if (!Title_edt.getText().toString().equalsIgnoreCase("") ||
                            !imageName_txt.getText().toString().equalsIgnoreCase("")) {
                        conditionDocuments.setSAConditionDocumentId(CommonFunction.getUniqueID());
                        conditionDocuments.setSAConditionId(CommonFunction.checkString(serviceConditionsDTO.getSAConduciveConditionId(), ""));
                        conditionDocuments.setMobileSAConditionId(conduciveConditionId);
                        conditionDocuments.setWorkOrderId(workOrderID);
                        try {
                            long valQuote2 = dpsFunctionFlow.addServiceconditiondocument(new JSONObject(new Gson().toJson(conditionDocuments, ServiceConditionDocuments.class)));
                            Log.e("----", "---valQuote2---->" + valQuote2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    conditionComments.setCommentDetail(comment_edt.getText().toString());
                    if (conditionComments.getMobileSAConditionId() != null) {
                        long valUpdate3 = dpsFunctionFlow.updateServiceCondition_CommentDetail(conditionComments);
                        Log.e("----", "---valUpdate---->" + valUpdate3);
                    } else if (!comment_edt.getText().toString().equalsIgnoreCase("")) {
                        String EmployeeId = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId");
                        conditionComments.setSAConditionCommentId(CommonFunction.getUniqueID());
                        conditionComments.setSAConditionId(CommonFunction.checkString(serviceConditionsDTO.getSAConduciveConditionId(), ""));
                        conditionComments.setMobileSAConditionId(conduciveConditionId);
                        conditionComments.setCreatedDate(CommonFunction.getCurrentDateTime());
                        conditionComments.setModifyDate(CommonFunction.getCurrentDateTime());
                        conditionComments.setCreatedBy(EmployeeId);
                        conditionComments.setModifiedBy(EmployeeId);
                        conditionComments.setWorkOrderId(workOrderID);
                        try {
                            long valQuote3 = dpsFunctionFlow.addServiceConditionComment(new JSONObject(new Gson().toJson(conditionComments, ServiceConditionComments.class)));
                            Log.e("----", "---valQuote3---->" + valQuote3);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // The screen closes with RESULT_OK only when the condition row update reports
                    // success.
                    if (valUpdate > 0) {
                        Toast.makeText(getApplicationContext(), "Conducive Condition updated successfully.", Toast.LENGTH_LONG).show();
                        CommonFunction_2.updateWOStatus(appointmentInfoDto,dpsFunctionFlow);
                        Intent intent = new Intent();
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
            } else {
                // The collected messages are shown together in one list.
                ArrayList<String> valList = (ArrayList<String>) validationlist.get(1);
                CommonFunction.createMessageList(valList.toArray(new CharSequence[valList.size()]), mcontext);
            }
        }
    }

    /**
     * Offers three sources in a bottom sheet: camera, gallery, or viewing the current image; each
     * choice closes the sheet.
     */
    private void showProfileImage_Dialog() {
        final Dialog dialog = new BottomSheetDialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View parentView = View.inflate(mcontext, R.layout.npma_document_image_selection_dialog, null);
        dialog.setContentView(parentView);
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        LinearLayout CameraLout = (LinearLayout) dialog.findViewById(R.id.CameraLout);
        CameraLout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera starts only when storage is present and the helper was created in
                // onCreate; its result comes back through the helper's onPhotoUriFound callback.
                if (CommonFunction.isSdPresent()) {
                    if (mCameraIntentHelper1 != null)
                        mCameraIntentHelper1.startCameraIntent();
                } else Toast.makeText(mcontext, "SdCard Not Present", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });

        LinearLayout GalleryLout = (LinearLayout) dialog.findViewById(R.id.GalleryLout);
        GalleryLout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonFunction.isSdPresent())
                    pickImage();
                else Toast.makeText(mcontext, "SdCard Not Present", Toast.LENGTH_LONG).show();
                dialog.dismiss();
            }
        });

        LinearLayout ViewImageLout = (LinearLayout) dialog.findViewById(R.id.ViewImageLout);
        ViewImageLout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Viewing needs an image name; with none the tap does nothing and the sheet stays
                // open.
                if (!ImageName.equals("")) {
                    Intent imagezoomIntent = new Intent(mcontext, CRM_ImageZoomView.class);
                    imagezoomIntent.putExtra("Path", ImageName);
                    startActivity(imagezoomIntent);
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
        ((View) parentView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * Opens the capture screen in gallery mode; the chosen file name returns to onActivityResult
     * under PICK_CAPTURE_IMAGE.
     */
    public void pickImage() {
        Intent intent = new Intent(mcontext, Tab_CaptureImage.class);
        intent.putExtra(ParameterUtill.requestCode, PICK_CAPTURE_IMAGE);
        intent.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.GALLERY);
        startActivityForResult(intent, PICK_CAPTURE_IMAGE);
    }

    /**
     * Creates the camera helper whose callbacks turn a captured photo into a saved, watermarked
     * image file and record its name as the current image.
     */
    private void setupCameraIntentHelper() {
        mCameraIntentHelper1 = new CameraIntentHelper(this, new CameraIntentHelperCallback() {
            @Override
            public void onPhotoUriFound(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees) {
                // The photo is read from its Uri and shrunk with 1024 as the size limit, applying
                // the rotation the helper reports.
                Bitmap bitmap = BitmapHelper.readBitmap(mcontext, photoUri);
                if (bitmap != null) {
                    bitmap = BitmapHelper.shrinkBitmap(bitmap, 1024,
                            rotateXDegrees, photoUri);
                    // A new file is written with the current date and time watermarked on the
                    // image; PNG is lossless, so the quality value 100 has no effect on it.
                    String imageName = Constant.createImageName();
                    Log.d("--", "File name in millisec " + imageName);
                    File file = CommonFunction.getFileLocation(mcontext, imageName);
                    try {
                        bitmap = CommonFunction.watermark(bitmap, CommonFunction.getCurrentDateTimeForWatermark());
                        FileOutputStream ostream = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream);
                        ostream.close();
                    } catch (Exception e) {
                        Log.d("--", "File not found: " + e.getMessage());
                        Log.d("--", "File not found: " + e.getMessage());
                        // On a write failure the method returns early, so ImageName, doctype and
                        // the label keep their previous image.
                        return;
                    }
                    //Delete Captured Image
                    try {
                        // The original capture is deleted once the watermarked copy exists, so
                        // only one copy is left on storage.
                        File fileDelete = new File(photoUri.getPath());
                        if (fileDelete.exists()) {
                            boolean isDeleted = fileDelete.delete();
                            Log.e("Captured image deleted", "-->" + isDeleted);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Only the generated name is stored, not a full path, and it replaces any
                    // earlier image; the label shows the same name.
                    ImageName = imageName;
                    doctype = "image";
                    if (imageName_txt != null)
                        imageName_txt.setText(imageName);
                }
            }

            @Override
            public void deletePhotoWithUri(Uri photoUri) {
                BitmapHelper.deleteImageWithUriIfExists(photoUri, mcontext);
            }

            @Override
            public void onSdCardNotMounted() {
                Toast.makeText(mcontext.getApplicationContext(), getString(R.string.error_sd_card_not_mounted),
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCanceled() {
                Toast.makeText(mcontext.getApplicationContext(), getString(R.string.warning_camera_intent_canceled),
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCouldNotTakePhoto() {
                Toast.makeText(mcontext.getApplicationContext(), getString(R.string.error_could_not_take_photo),
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onPhotoUriFoundCheckImage(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees,
                                                  int imagecheck) {

            }

            @Override
            public void logException(Exception e) {
                Toast.makeText(mcontext.getApplicationContext(), getString(R.string.error_sth_went_wrong),
                        Toast.LENGTH_LONG).show();
                Log.d(getClass().getName(), String.valueOf(e.getMessage()));
            }

            @Override
            public void onPhotoUriNotFound() {

            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        // Results with other request codes are passed to the camera helper, which calls the
        // callbacks above.
        if (requestCode != PICK_CAPTURE_IMAGE)
            mCameraIntentHelper1.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        if (requestCode == PICK_CAPTURE_IMAGE) {
            try {
                // A pick that returns no intent or no extras throws inside the try and leaves the
                // previous image in place.
                String file_name = imageReturnedIntent.getExtras().getString(ParameterUtill.file_name);
                ImageName = file_name;
                doctype = "image";
                if (imageName_txt != null)
                    imageName_txt.setText(file_name);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Home closes the screen without saving; every item returns true, so each is treated as
     * handled here.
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
}
