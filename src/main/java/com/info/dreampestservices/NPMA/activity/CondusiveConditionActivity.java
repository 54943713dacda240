/*
 * Shows the conducive conditions recorded for one work order and lets the user add, edit or
 * soft-delete them, each with an optional titled image and a comment. onCreate loads the work
 * order and fills parallel lookup lists from the master tables, most with a "Select" entry at
 * index 0. It then reads the saved conditions from the local database and inflates one row per
 * condition. The add/edit dialog maps spinner positions back through those lists, writes the
 * condition, document and comment through DpsFunctionFlow, and rebuilds the rows. Image choice
 * runs outside the dialog, through the camera helper or a picker activity, and reports back into
 * the shared ImageName, doctype and imageName_txt fields that the dialog's save reads.
 */
package com.info.dreampestservices.NPMA.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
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

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.CRM.Lead.CRM_ImageZoomView;
import com.info.dreampestservices.DBhelper.CRM_DpsFunctionFlow;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.dto.DPServiceMasters.ConduciveConditionGroupMastersDTO;
import com.info.dreampestservices.dto.ServiceConditionComments;
import com.info.dreampestservices.dto.ServiceConditionDocuments;
import com.info.dreampestservices.dto.ServiceConditionsDTO;
import com.info.dreampestservices.tablet.Activity.Tab_CaptureImage;
import com.info.dreampestservices.utills.BitmapHelper;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.CommonFunction_2;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;

import de.ecotastic.android.camerautil.lib.CameraIntentHelper;
import de.ecotastic.android.camerautil.lib.CameraIntentHelperCallback;
import de.ecotastic.android.camerautil.lib.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener for the two screen buttons only; row icons, dialog controls and
 * the image sheet use their own anonymous listeners.
 */
public class CondusiveConditionActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set to this activity in onCreate; the validation error path of the save handler casts it
     * back to Activity.
     */
    Context mcontext;
    //Findviews
    LinearLayout Conducive_layout;
    /**
     * Both buttons share the activity's onClick, which tells them apart by comparing view
     * identity.
     */
    Button AddCondition_btn,Proposal_btn;

    /**
     * Loaded only when the launching intent has extras; the add path reads its service address id
     * and the delete path passes it to the work-order status update.
     */
    private AppointmentInfoDto appointmentInfoDto;
    /**
     * Kept only when the intent carries no extras; otherwise replaced by the WorkorderId extra
     * before any condition is loaded.
     */
    private String workOrderID = "791901";

    /**
     * Created in initialize and again in onCreate when extras exist; every read and write of
     * conditions, documents and comments goes through this instance, while master lists come from
     * its static getters.
     */
    DpsFunctionFlow dpsFunctionFlow;
    CRM_DpsFunctionFlow crm_dpsFunctionFlow;

    //conductive
    private ArrayList<ConduciveConditionGroupMastersDTO> conduciveConditionGroupMasterDtoList = new ArrayList<ConduciveConditionGroupMastersDTO>();
    /**
     * Group lists: the sorted master list, then a DTO list and a name list that both begin with a
     * placeholder, so a Category spinner position is a direct index into
     * conducive_Condition_GroupDto_List.
     */
    private ArrayList<ConduciveConditionGroupMastersDTO> conducive_Condition_GroupDto_List = new ArrayList<ConduciveConditionGroupMastersDTO>();
    private ArrayList<String> conducive_Condition_GroupName_List = new ArrayList<String>();

    /**
     * Area lists follow the same three-list pattern; a ParentArea spinner position indexes
     * area_DtoList, whose index 0 is a blank placeholder DTO meaning no area.
     */
    private ArrayList<DPServiceMasters.AreaMasterDTO> areaMasterDtoList = new ArrayList<DPServiceMasters.AreaMasterDTO>();
    private ArrayList<DPServiceMasters.AreaMasterDTO> area_DtoList = new ArrayList<DPServiceMasters.AreaMasterDTO>();
    private ArrayList<String> area_NameList = new ArrayList<String>();

    /**
     * Condition masters are refetched on each category change; the DTO and name lists then hold
     * only the chosen group's conditions after a "Select" entry, and the save reads the chosen
     * condition from the DTO list by spinner position.
     */
    private ArrayList<DPServiceMasters.ConduciveConditionMastersDTO> conductiveConditionMasterDtoList = new ArrayList<DPServiceMasters.ConduciveConditionMastersDTO>();
    private ArrayList<DPServiceMasters.ConduciveConditionMastersDTO> conductive_Condition_DtoList = new ArrayList<DPServiceMasters.ConduciveConditionMastersDTO>();
    private ArrayList<String> conductive_Condition_NameList = new ArrayList<String>();

    /**
     * Conditions saved for the work order, replaced from the database on every
     * loadConduciveConditionList call.
     */
    ArrayList<ServiceConditionsDTO> ConductiveConditionListDTOSlist;
    ArrayList<DPServiceMasters.ResponsibilityMastersDTO> responsibilityMastersDTOSlist;
    ArrayList<DPServiceMasters.PrioritysDTO> prioritysDTOArrayList;
    ArrayList<DPServiceMasters.CorrectiveActionMastersDTO> correctiveActionMastersDTOSlist;
    /**
     * Each name list below is paired with an id or value list of equal length, so one spinner
     * position indexes both; index 0 is "Select" with an empty id, except in the status pair,
     * which has no placeholder.
     */
    ArrayList<String> resposibility_strlist = new ArrayList<>();
    ArrayList<String> resposibility_id_strlist = new ArrayList<>();
    /**
     * priority_strlist holds texts and priority_strvalue the matching values; a saved PriorityId
     * is a value, while a master's severity is matched against the texts.
     */
    ArrayList<String> priority_strlist = new ArrayList<>();
    ArrayList<String> priority_strvalue = new ArrayList<>();
    ArrayList<String> correctiveaction_strlist = new ArrayList<>();
    ArrayList<String> correctiveaction_id_strlist = new ArrayList<>();
    /**
     * Filled in loadAllmasters as Open, Resolve, Void with ids "1", "3", "2"; positions and ids
     * differ, so a status id must go through status_id_strlist, e.g. id "3" is position 1.
     */
    ArrayList<String> status_strlist = new ArrayList<>();
    ArrayList<String> status_id_strlist = new ArrayList<>();
    /**
     * The first comment and first document loaded for the condition being edited; the update path
     * either updates these objects or gives them new ids and inserts them.
     */
    ServiceConditionComments conditionComments;
    ServiceConditionDocuments conditionDocuments;
    String conditionstatus;
    /**
     * Hold the last result of the three lookup helpers, which return these fields unchanged when a
     * later call finds no match.
     */
    String prioritytext = "";
    String priority_value;
    String responsibility_name;
    /**
     * Image chosen for the open dialog and its type; reset to "" each time the dialog opens, set
     * from the stored document in edit mode, and replaced by the camera callback or picker result.
     * The save writes both into the condition document.
     */
    String ImageName = "";
    String doctype = "";
    //for Image Capture
    CameraIntentHelper mCameraIntentHelper1;
    /**
     * Request code for the picker activity; onActivityResult handles this code itself and hands
     * any other code to the camera helper.
     */
    private static final int PICK_CAPTURE_IMAGE = 104;
    /**
     * Label of the currently open dialog, kept as a field so the camera callback and
     * onActivityResult, which run after the dialog method returns, can show the chosen file name;
     * the save's validation reads it too.
     */
    TextView imageName_txt;
    //add or update
    Boolean isUpdate = false;
    /**
     * Set per edit from whether any document or comment was found; true makes the save insert a
     * new record instead of updating the loaded one.
     */
    Boolean isNewDocument = false;
    Boolean isNewComment = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.npma_conductive_condition_layout);
        mcontext = this;
        setupCameraIntentHelper();
        initialize();
        // Without extras the default work order id remains and appointmentInfoDto stays null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            workOrderID = extras.getString(ParameterUtill.WorkorderId);
            dpsFunctionFlow = new DpsFunctionFlow(this);
            appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(workOrderID);
        }
        // Masters must load before the saved conditions, because each row's location text is
        // resolved through area_DtoList.
        loadAllmasters();
        loadConduciveConditionList();
    }

    /**
     * Rebuilds all rows from the database: removes existing rows, reads the work order's
     * conditions as JSON, converts them with Gson and inflates one row each. It runs after every
     * add, update and delete, so the rows show what was stored.
     */
    private void loadConduciveConditionList() {
        Conducive_layout.removeAllViews();
        Conducive_layout.invalidate();
        ConductiveConditionListDTOSlist = new ArrayList<>();
        JSONArray jsonArray = dpsFunctionFlow.getNPMAConduciveCondition_WOId(workOrderID);
        Log.e("jsonArray_condition",""+jsonArray.toString());
        // The TypeToken carries the generic list type, which Gson needs to produce
        // ServiceConditionsDTO elements rather than untyped maps.
        Type type = new TypeToken<List<ServiceConditionsDTO>>() {
        }.getType();
        ConductiveConditionListDTOSlist = new Gson().fromJson(jsonArray.toString(), type);
        for (int i = 0; i < ConductiveConditionListDTOSlist.size(); i++) {
            addConduciveConditionToView(ConductiveConditionListDTOSlist.get(i));
        }

    }

    /**
     * Appends every condition master whose group id equals conditionGroupId, ignoring case, with a
     * null group id treated as "". It never clears the lists; callers do. Example: masters
     * Zinc(A), ant(A), Moss(B) sort as ant, Moss, Zinc, so group A appends ant then Zinc.
     */
    private void loadConduciveCondition(String conditionGroupId) {
        conductiveConditionMasterDtoList = DpsFunctionFlow.getConduciveConditionMasters();
        Collections.sort(conductiveConditionMasterDtoList, new Comparator<DPServiceMasters.ConduciveConditionMastersDTO>() {
            @Override
            public int compare(DPServiceMasters.ConduciveConditionMastersDTO item, DPServiceMasters.ConduciveConditionMastersDTO t1) {
                String s1 = item.getConditionName();
                String s2 = t1.getConditionName();
                return s1.compareToIgnoreCase(s2);

            }
        });
        for (int i = 0; i < conductiveConditionMasterDtoList.size(); i++) {
            String conditionGroup_Id = CommonFunction.checkStringisNull(conductiveConditionMasterDtoList.get(i).getConditionGroupId(), "");
            if (conditionGroup_Id.equalsIgnoreCase(conditionGroupId)) {
                conductive_Condition_DtoList.add(conductiveConditionMasterDtoList.get(i));
                conductive_Condition_NameList.add(conductiveConditionMasterDtoList.get(i).getConditionName());
            }
        }
    }

    //initialize
    private void initialize() {
        // Creates the database helpers and binds the two screen buttons; it runs before the extras
        // are read, so dpsFunctionFlow exists even when the intent has none.
        dpsFunctionFlow = new DpsFunctionFlow(this);
        crm_dpsFunctionFlow = new CRM_DpsFunctionFlow(this);
        Conducive_layout = (LinearLayout) findViewById(R.id.Conducive_layout);
        AddCondition_btn = (Button) findViewById(R.id.AddCondition_btn);
        AddCondition_btn.setOnClickListener(this);
        Proposal_btn = (Button) findViewById(R.id.Proposal_btn);
        Proposal_btn.setOnClickListener(this);
    }

//Click
    @Override
    public void onClick(View v) {
        if (v == AddCondition_btn) {
            // Add opens the dialog with an empty DTO; only the Update path reads the DTO passed
            // in.
            AddConduciveConditionDialog("Add", new ServiceConditionsDTO());
        } else if (v == Proposal_btn) {
            Intent proposal = new Intent(CondusiveConditionActivity.this, NPMA_ProposalActivity.class);
            // The proposal screen receives the same work order id this screen loaded.
            proposal.putExtra(ParameterUtill.WorkorderId, workOrderID);
            startActivity(proposal);
        }
    }

    //conducive condition item view
    public void addConduciveConditionToView(final ServiceConditionsDTO serviceConditionsDTO) {
        // Inflates one row for a saved condition and appends it to Conducive_layout; the location
        // shows the area name found in area_DtoList, or stays blank when the condition has no area
        // id.
        View conduciveConditionInflateLayout = LayoutInflater.from(mcontext).inflate(R.layout.npma_condusive_condition_item_view, null);
        conduciveConditionInflateLayout.setBackgroundResource(R.drawable.product_item_background);
        TextView Condition_txt = (TextView) conduciveConditionInflateLayout.findViewById(R.id.Condition_txt);
        TextView Location_txt = (TextView) conduciveConditionInflateLayout.findViewById(R.id.Location_txt);
        TextView Description_txt = (TextView) conduciveConditionInflateLayout.findViewById(R.id.Description_txt);
        ImageView EditCondition_img = (ImageView) conduciveConditionInflateLayout.findViewById(R.id.EditCondition_img);
        ImageView DeleteCondition_img = (ImageView) conduciveConditionInflateLayout.findViewById(R.id.DeleteCondition_img);

        Condition_txt.setText(serviceConditionsDTO.getSAConduciveConditionName());
        if (CommonFunction.checkString(serviceConditionsDTO.getServiceAddressAreaId(), "").equalsIgnoreCase("")) {
            Location_txt.setText("");
        } else {
            Location_txt.setText(getParentAreaName(serviceConditionsDTO.getServiceAddressAreaId()));
        }
        Description_txt.setText(serviceConditionsDTO.getConduciveConditiondDetail());

        // The DTO is stored as each icon's tag and read back in the handlers, so each handler acts
        // on its own row's object; an edit mutates this same object before saving it.
        EditCondition_img.setTag(serviceConditionsDTO);
        DeleteCondition_img.setTag(serviceConditionsDTO);

        EditCondition_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ServiceConditionsDTO serviceConditionsDTO = (ServiceConditionsDTO) view.getTag();
                AddConduciveConditionDialog("Update", serviceConditionsDTO);
            }
        });

        DeleteCondition_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ServiceConditionsDTO serviceConditionsDTO = (ServiceConditionsDTO) v.getTag();
                // The confirmation is non-cancelable, so only Yes or No closes it.
                new AlertDialog.Builder(mcontext).setTitle("Delete Conducive Condition!").setMessage("Are you sure you want to delete this Conducive Condition ?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The condition row is not removed: it is flagged inactive and saved
                        // through the same update call used for edits, while its documents and
                        // comments are deleted outright. The rows are then reread and the work
                        // order status recomputed.
                        serviceConditionsDTO.setIsActive(false);
                        long val = dpsFunctionFlow.updateServiceConditionDetail(serviceConditionsDTO);
                        Log.e("--", "--- conducive condition updated Count " + val);

                        dpsFunctionFlow.deleteServiceConditionDocument(serviceConditionsDTO);
                        dpsFunctionFlow.deleteServiceConditionComment(serviceConditionsDTO);
                        loadConduciveConditionList();
                        CommonFunction_2.updateWOStatus(appointmentInfoDto, dpsFunctionFlow);
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            }
        });
        Conducive_layout.addView(conduciveConditionInflateLayout);
        Conducive_layout.invalidate();
    }

    //Dialog
    private void AddConduciveConditionDialog(final String From, final ServiceConditionsDTO serviceConditionsDTO) {
        // Builds the add/edit dialog. From is "Add" or "Update"; with "Update" the dialog is
        // prefilled from serviceConditionsDTO and its first stored document and comment, and the
        // save mutates that DTO in place.
        final Dialog dialog = new Dialog(CondusiveConditionActivity.this);
        // Non-cancelable, so only the close icon, Cancel or a valid save dismisses it.
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.npma_add_conductive_condition_dialog);

        final EditText detail_edt = (EditText) dialog.findViewById(R.id.detail_edt);
        final EditText Title_edt = (EditText) dialog.findViewById(R.id.Title_edt);
        final EditText comment_edt = (EditText) dialog.findViewById(R.id.comment_edt);
        final Spinner ParentArea_spn = (Spinner) dialog.findViewById(R.id.ParentArea_spn);
        final Spinner Category_spn = (Spinner) dialog.findViewById(R.id.Category_spn);
        final Spinner ConductiveCondition_spn = (Spinner) dialog.findViewById(R.id.ConductiveCondition_spn);
        final Spinner Status_spn = (Spinner) dialog.findViewById(R.id.Status_spn);
        final Spinner Responsibility_spn = (Spinner) dialog.findViewById(R.id.Responsibility_spn);
        final Spinner Priority_spn = (Spinner) dialog.findViewById(R.id.Priority_spn);
        final Spinner CorrectiveAction_spn = (Spinner) dialog.findViewById(R.id.CorrectiveAction_spn);
        final Button ChooseImage_btn = (Button) dialog.findViewById(R.id.ChooseImage_btn);
        //Labels
        imageName_txt = (TextView) dialog.findViewById(R.id.imageName_txt);
        Button Add_btn = (Button) dialog.findViewById(R.id.Add_btn);
        Button Cancel_btn = (Button) dialog.findViewById(R.id.Cancel_btn);

        ParentArea_spn.setAdapter(new ArrayAdapter<String>(mcontext, R.layout.spinner_custom_row, area_NameList));
        Category_spn.setAdapter(new ArrayAdapter<String>(mcontext, R.layout.spinner_custom_row, conducive_Condition_GroupName_List));
        // Fires for the initial selection and each later change, including the programmatic
        // selection in edit mode. It rebuilds the condition lists for the chosen group and
        // attaches a fresh adapter, so the condition spinner restarts at position 0 unless edit
        // mode restores a selection.
        Category_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Emptying the shared lists and adding the placeholder first keeps DTO index 0
                // aligned with "Select" at position 0.
                conductive_Condition_DtoList.clear();
                conductive_Condition_NameList.clear();
                conductive_Condition_DtoList.add(new DPServiceMasters.ConduciveConditionMastersDTO());
                conductive_Condition_NameList.add("Select");
                // Position 0 is "Select", so no group is loaded and only the placeholder remains.
                if (i > 0) {
                    loadConduciveCondition(conducive_Condition_GroupDto_List.get(i).getConditionGroupId());
                }
                ArrayAdapter conductiveConditionadapter = new ArrayAdapter<String>(mcontext, R.layout.spinner_custom_row, conductive_Condition_NameList);
                ConductiveCondition_spn.setAdapter(conductiveConditionadapter);

                // In edit mode the saved condition id is searched in the group's list; an entry
                // whose comparison throws, for example on a null id, is logged and skipped, and no
                // match leaves position 0.
                if (isUpdate) {
                    int selectposition = 0;
                    for (int j = 0; j < conductive_Condition_DtoList.size(); j++) {
                        try {
                            if (conductive_Condition_DtoList.get(j).getConditionId().equals(serviceConditionsDTO.getConduciveConditionId())) {
                                selectposition = j;
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    ConductiveCondition_spn.setSelection(selectposition);
                }
                // Registered again after each adapter swap. Picking a condition sets
                // Responsibility and Priority: from the saved record on the first pass of an edit,
                // otherwise from the condition master's defaults.
                ConductiveCondition_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                        // Returning to "Select" resets both dependent spinners to their
                        // placeholders.
                        if (position == 0) {
                            Responsibility_spn.setSelection(0);
                            Priority_spn.setSelection(0);
                        } else {
                            int responsibility_selectposition;
                            int priority_selectposition;

                            // Saved ids are found with indexOf in the id and value lists; an id
                            // absent from the list gives -1, which is passed to setSelection as
                            // is. Clearing isUpdate here makes any later condition change in the
                            // same dialog apply master defaults instead.
                            if (isUpdate) {

                                if (!CommonFunction.checkString(serviceConditionsDTO.getResponsibilityId(), "").equalsIgnoreCase("")) {
                                    responsibility_selectposition = resposibility_id_strlist.indexOf(serviceConditionsDTO.getResponsibilityId());
                                } else {
                                    responsibility_selectposition = 0;
                                }
                                if (!CommonFunction.checkString(serviceConditionsDTO.getPriorityId(), "").equalsIgnoreCase("")) {
                                    priority_selectposition = priority_strvalue.indexOf(serviceConditionsDTO.getPriorityId());
                                } else {
                                    priority_selectposition = 0;
                                }
                                isUpdate = false;
                            } else {
                                // New picks take the master's responsibility id and match its
                                // severity against the priority texts, not the values. Example:
                                // severity "High" found at text position 2 selects position 2, and
                                // the save then stores priority_strvalue.get(2).
                                responsibility_selectposition = resposibility_id_strlist.indexOf(conductive_Condition_DtoList.get(position).getResponsibilityId());
                                String priorityValue = CommonFunction.checkString(conductive_Condition_DtoList.get(position).getSeverity(), "");
                                if (!priorityValue.equalsIgnoreCase("")) {
                                    String severity = conductive_Condition_DtoList.get(position).getSeverity();
                                    priority_selectposition = priority_strlist.indexOf(severity);
                                } else {
                                    priority_selectposition = 0;
                                }
                            }
                            Responsibility_spn.setSelection(responsibility_selectposition);
                            Priority_spn.setSelection(priority_selectposition);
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
        // These four adapters are in place before the Category listener's first callback, which
        // runs after the dialog is shown and selects within them.
        Responsibility_spn.setAdapter(new ArrayAdapter<String>(mcontext, R.layout.spinner_custom_row, resposibility_strlist));
        Priority_spn.setAdapter(new ArrayAdapter<String>(mcontext, R.layout.spinner_custom_row, priority_strlist));
        Status_spn.setAdapter(new ArrayAdapter<String>(mcontext, R.layout.spinner_custom_row, status_strlist));
        CorrectiveAction_spn.setAdapter(new ArrayAdapter<String>(mcontext, R.layout.spinner_custom_row, correctiveaction_strlist));

        // Reset on every opening, so flags and image values from an earlier dialog do not carry
        // into this one.
        isUpdate = false;
        ImageName = "";
        doctype = "";
        // Edit mode: the flag is set first, then stored values are selected; the Category
        // selection drives the listener above, which restores the condition and, through it,
        // responsibility and priority.
        if (From.equalsIgnoreCase("Update")) {
            isUpdate = true;
            Add_btn.setText("Update");
            int ParentArea_selectposition = 0;
            // Finds the saved area by exact id; entries whose comparison throws, such as one with
            // a null id, are logged and skipped, and no match keeps "Select".
            for (int i = 0; i < area_DtoList.size(); i++) {
                try {
                    DPServiceMasters.AreaMasterDTO areaMasterDTO = area_DtoList.get(i);
                    if (areaMasterDTO.getAreaId().equals(serviceConditionsDTO.getServiceAddressAreaId())) {
                        ParentArea_selectposition = i;
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ParentArea_spn.setSelection(ParentArea_selectposition);

            int Category_selectposition = 0;
            // Same search for the saved condition group; no match leaves Category on "Select".
            for (int i = 0; i < conducive_Condition_GroupDto_List.size(); i++) {
                try {
                    ConduciveConditionGroupMastersDTO conduciveConditionGroupMastersDTO = conducive_Condition_GroupDto_List.get(i);
                    if (conduciveConditionGroupMastersDTO.getConditionGroupId().equals(serviceConditionsDTO.getConditionGroupId())) {
                        Category_selectposition = i;
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Category_spn.setSelection(Category_selectposition);


            //Status
            int Status_selectposition;
            // Status has no placeholder, so a blank saved status selects position 0, "Open"; a
            // saved id maps through status_id_strlist, e.g. "2" selects position 2, "Void".
            if (!CommonFunction.checkString(serviceConditionsDTO.getConditionStatus(), "").equalsIgnoreCase("")) {
                Status_selectposition = status_id_strlist.indexOf(serviceConditionsDTO.getConditionStatus());
            } else {
                Status_selectposition = 0;
            }
            Status_spn.setSelection(Status_selectposition);

            int CorrectiveAction_selectposition;
            // A blank saved corrective action leaves position 0, "Select".
            if (!CommonFunction.checkString(serviceConditionsDTO.getCorrectiveActionId(), "").equalsIgnoreCase("")) {
                CorrectiveAction_selectposition = correctiveaction_id_strlist.indexOf(serviceConditionsDTO.getCorrectiveActionId());
            } else {
                CorrectiveAction_selectposition = 0;
            }
            CorrectiveAction_spn.setSelection(CorrectiveAction_selectposition);

            detail_edt.setText(serviceConditionsDTO.getConduciveConditiondDetail());

            //Image
            String UniqueID;
            // Documents and comments are looked up by the condition's mobile id, or by its server
            // id when the mobile id is "0" or blank.
            if (CommonFunction.checkString(serviceConditionsDTO.getMobileSAConduciveConditionId(), "").equalsIgnoreCase("0") || CommonFunction.checkString(serviceConditionsDTO.getMobileSAConduciveConditionId(), "").equalsIgnoreCase("")) {
                UniqueID = serviceConditionsDTO.getSAConduciveConditionId();
            } else {
                UniqueID = serviceConditionsDTO.getMobileSAConduciveConditionId();
            }

            conditionDocuments = new ServiceConditionDocuments();
            //fetch Condition doc
            JSONArray jsonArray_document = dpsFunctionFlow.getAllconditiondocument(UniqueID);
            Log.e("jsonArray_document", "" + jsonArray_document.toString());

            Type type = new TypeToken<List<ServiceConditionDocuments>>() {
            }.getType();
            ArrayList<ServiceConditionDocuments> serviceConditionDocumentsArrayList = new Gson().fromJson(jsonArray_document.toString(), type);
            Log.e("documentlist_SIZE", "" + serviceConditionDocumentsArrayList.size());
            // Only the first stored document is shown and edited; isNewDocument records whether
            // none exists, which decides insert or update on save.
            isNewDocument = serviceConditionDocumentsArrayList.size() == 0;
            if (serviceConditionDocumentsArrayList.size() > 0) {

                conditionDocuments = serviceConditionDocumentsArrayList.get(0);
                String Title = conditionDocuments.getDocumnetTitle();
                Title_edt.setText(Title);
                // A stored path becomes ImageName in full, while the label shows only the part
                // after the last '/', e.g. "a/b/pic.png" shows "pic.png".
                if (!CommonFunction.checkString(conditionDocuments.getDocumentPath(), "").equalsIgnoreCase("")) {
                    doctype = "image";
                    ImageName = conditionDocuments.getDocumentPath();
                    String imagename = conditionDocuments.getDocumentPath().substring(conditionDocuments.getDocumentPath().lastIndexOf('/') + 1);
                    imageName_txt.setText(imagename);
                }
            }
            //Fetch Comment
            conditionComments = new ServiceConditionComments();
            JSONArray jsonArray_comment = dpsFunctionFlow.getAllconditioncomment(UniqueID);
            Log.e("jsonArray_comment", "" + jsonArray_comment.toString());
            type = new TypeToken<List<ServiceConditionComments>>() {
            }.getType();
            ArrayList<ServiceConditionComments> serviceConditionCommentsArrayList = new Gson().fromJson(jsonArray_comment.toString(), type);
            // Likewise only the first comment is edited, and an empty result makes the save insert
            // a new one.
            isNewComment = serviceConditionCommentsArrayList.size() == 0;
            if (serviceConditionCommentsArrayList.size() > 0) {
                conditionComments = serviceConditionCommentsArrayList.get(0);
                String Details = conditionComments.getCommentDetail();
                comment_edt.setText(Details);
            }
        }

        ImageView imgClose = (ImageView) dialog.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        //Add Or Update
        Add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every failing check adds a message instead of stopping at the first. Category,
                // condition, responsibility and priority must be off position 0; title and image
                // must be both given or both empty.
                Boolean flag = true;
                ArrayList<String> msgList = new ArrayList<>();
                if (Category_spn.getSelectedItemPosition() == 0) {
                    flag = false;
                    msgList.add("Please Select Category.");
                }
                if (ConductiveCondition_spn.getSelectedItemPosition() == 0) {
                    flag = false;
                    msgList.add("Please Select Conducive Condition.");
                }
                if (Responsibility_spn.getSelectedItemPosition() == 0) {
                    flag = false;
                    msgList.add("Please Select Responsibility.");
                }
                if (Priority_spn.getSelectedItemPosition() == 0) {
                    flag = false;
                    msgList.add("Please Select Priority.");
                }

                // Example: a title with no chosen image adds "Please Select Image."; a chosen
                // image with a blank title adds "Please Enter Title.".
                if (imageName_txt.getText().toString().equalsIgnoreCase("") && !Title_edt.getText().toString().equalsIgnoreCase("")) {
                    flag = false;
                    msgList.add("Please Select Image.");
                }
                if (!imageName_txt.getText().toString().equalsIgnoreCase("") && Title_edt.getText().toString().equalsIgnoreCase("")) {
                    flag = false;
                    msgList.add("Please Enter Title.");
                }

                // Index 0 holds the validity flag and index 1 the message list; both are read back
                // with casts below.
                ArrayList<Object> objectArrayList = new ArrayList<>();
                objectArrayList.add(flag);
                objectArrayList.add(msgList);

                if ((boolean) objectArrayList.get(0)) {
                    // Add path: the new condition gets a fresh unique id as its mobile id and an
                    // empty server id; the document and comment refer to it only through that
                    // mobile id.
                    if (From.equalsIgnoreCase("Add")) {

                        //add condition
                        String UniqueID = CommonFunction.getUniqueID();
                        SharedPreferencesUtility.getStringPreferences(mcontext, "CreatedBy");
                        // The stored employee id fills the created-by and modified-by fields of
                        // the condition and the comment.
                        String EmployeeId = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId");

                        ServiceConditionsDTO serviceconditionsDTO = new ServiceConditionsDTO();
                        serviceconditionsDTO.setSAConduciveConditionId("");
                        serviceconditionsDTO.setMobileSAConduciveConditionId(UniqueID);
                        // Area position 0 means no area: id and name are saved empty, and the row
                        // later shows a blank location.
                        if (ParentArea_spn.getSelectedItemPosition() == 0) {
                            serviceconditionsDTO.setServiceAddressAreaId("");
                            serviceconditionsDTO.setParentAreaName("");
                        } else {
                            serviceconditionsDTO.setServiceAddressAreaId(area_DtoList.get(ParentArea_spn.getSelectedItemPosition()).getAreaId());
                            serviceconditionsDTO.setParentAreaName(area_DtoList.get(ParentArea_spn.getSelectedItemPosition()).getAreaName());
                        }
                        // Each position maps through its spinner's parallel list. Corrective
                        // action may stay at 0, saving id "" and name "Select"; status position 0
                        // saves id "1".
                        serviceconditionsDTO.setResponsibilityId(resposibility_id_strlist.get(Responsibility_spn.getSelectedItemPosition()));
                        serviceconditionsDTO.setPriorityId(priority_strvalue.get(Priority_spn.getSelectedItemPosition()));
                        serviceconditionsDTO.setConduciveConditionId(conductive_Condition_DtoList.get(ConductiveCondition_spn.getSelectedItemPosition()).getConditionId());
                        serviceconditionsDTO.setConduciveConditiondDetail(detail_edt.getText().toString());
                        serviceconditionsDTO.setCorrectiveActionId(correctiveaction_id_strlist.get(CorrectiveAction_spn.getSelectedItemPosition()));
                        // Reads appointmentInfoDto, which onCreate loads only when the intent has
                        // extras.
                        serviceconditionsDTO.setServiceAddressId(appointmentInfoDto.getServiceAddressId());
                        serviceconditionsDTO.setWorkOrderId(workOrderID);
                        serviceconditionsDTO.setSAConduciveConditionName(conductive_Condition_DtoList.get(ConductiveCondition_spn.getSelectedItemPosition()).getConditionName());
                        serviceconditionsDTO.setConditionStatus(status_id_strlist.get(Status_spn.getSelectedItemPosition()));
                        serviceconditionsDTO.setResponsibilityName(resposibility_strlist.get(Responsibility_spn.getSelectedItemPosition()));
                        serviceconditionsDTO.setCorrectiveActionName(correctiveaction_strlist.get(CorrectiveAction_spn.getSelectedItemPosition()));
                        serviceconditionsDTO.setConditionGroupId(conducive_Condition_GroupDto_List.get(Category_spn.getSelectedItemPosition()).getConditionGroupId());

                        serviceconditionsDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
                        serviceconditionsDTO.setModifyDate(CommonFunction.getCurrentDateTime());
                        serviceconditionsDTO.setCreatedBy(EmployeeId);
                        serviceconditionsDTO.setModifiedBy(EmployeeId);

                        //condition document
                        ServiceConditionDocuments serviceConditionDocuments = new ServiceConditionDocuments();
                        // The document and comment are built even if they end up unsaved; each
                        // gets its own unique id and points to the condition through
                        // MobileSAConditionId.
                        String serviceconditiondocumentid = CommonFunction.getUniqueID();
                        serviceConditionDocuments.setSAConditionDocumentId(serviceconditiondocumentid);
                        serviceConditionDocuments.setSAConditionId("");
                        serviceConditionDocuments.setMobileSAConditionId(UniqueID);
                        serviceConditionDocuments.setDocumnetTitle(Title_edt.getText().toString());
                        serviceConditionDocuments.setDocumentPath(ImageName);
                        serviceConditionDocuments.setParentAreaName("");
                        serviceConditionDocuments.setDocumentType(doctype);
                        // Document audit fields are saved blank, while the comment's get the
                        // current time and the employee id.
                        serviceConditionDocuments.setCreatedDate("");
                        serviceConditionDocuments.setModifyDate("");
                        serviceConditionDocuments.setCreatedBy("");
                        serviceConditionDocuments.setModifiedBy("");
                        serviceConditionDocuments.setWorkOrderId(workOrderID);

                        //conditionComments
                        ServiceConditionComments serviceConditionComments = new ServiceConditionComments();
                        String serviceconditioncommentId = CommonFunction.getUniqueID();
                        serviceConditionComments.setSAConditionCommentId(serviceconditioncommentId);
                        serviceConditionComments.setSAConditionId("");
                        serviceConditionComments.setMobileSAConditionId(UniqueID);
                        serviceConditionComments.setCommentDetail(comment_edt.getText().toString());
                        serviceConditionComments.setCreatedDate(CommonFunction.getCurrentDateTime());
                        serviceConditionComments.setModifyDate(CommonFunction.getCurrentDateTime());
                        serviceConditionComments.setCreatedBy(EmployeeId);
                        serviceConditionComments.setModifiedBy(EmployeeId);
                        serviceConditionComments.setWorkOrderId(workOrderID);
                        try {
                            //insert servicecondition
                            String servicecondition = new Gson().toJson(serviceconditionsDTO, ServiceConditionsDTO.class);
                            JSONObject val_ServiceCondition = new JSONObject(servicecondition);
                            Long val = dpsFunctionFlow.addServicecondition(val_ServiceCondition);
                            Log.e("----", "---valQuote---->" + val);
                            // Document and comment are inserted only when the condition insert
                            // returns a positive value; any exception is logged, and the dialog
                            // still closes and reloads.
                            if (val > 0) {

                                // Validation has already made title and image both set or both
                                // empty, so either test alone means a document was given.
                                if (!Title_edt.getText().toString().equalsIgnoreCase("") || !imageName_txt.getText().toString().equalsIgnoreCase("")) {
                                    //insert servicedocument
                                    String servicedocument = new Gson().toJson(serviceConditionDocuments, ServiceConditionDocuments.class);
                                    JSONObject val_ServiceDocument = new JSONObject(servicedocument);
                                    Long val2 = dpsFunctionFlow.addServiceconditiondocument(val_ServiceDocument);
                                    Log.e("----", "---valQuote2---->" + val2);
                                }

                                // A blank comment creates no comment record.
                                if (!comment_edt.getText().toString().equalsIgnoreCase("")) {
                                    //insert servicecomment
                                    String servicecomment = new Gson().toJson(serviceConditionComments, ServiceConditionComments.class);
                                    JSONObject val_ServiceComment = new JSONObject(servicecomment);
                                    Long val3 = dpsFunctionFlow.addServiceConditionComment(val_ServiceComment);
                                    Log.e("----", "---valQuote3---->" + val3);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {

                        //update condition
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
                        serviceConditionsDTO.setCorrectiveActionId(correctiveaction_id_strlist.get(CorrectiveAction_spn.getSelectedItemPosition()));
                        serviceConditionsDTO.setSAConduciveConditionName(conductive_Condition_DtoList.get(ConductiveCondition_spn.getSelectedItemPosition()).getConditionName());
                        serviceConditionsDTO.setConditionStatus(status_id_strlist.get(Status_spn.getSelectedItemPosition()));
                        serviceConditionsDTO.setResponsibilityName(resposibility_strlist.get(Responsibility_spn.getSelectedItemPosition()));
                        serviceConditionsDTO.setCorrectiveActionName(correctiveaction_strlist.get(CorrectiveAction_spn.getSelectedItemPosition()));
                        serviceConditionsDTO.setConditionGroupId(conducive_Condition_GroupDto_List.get(Category_spn.getSelectedItemPosition()).getConditionGroupId());

                        long val = dpsFunctionFlow.updateServiceConditionDetail(serviceConditionsDTO);
                        Log.e("----", "---valUpdate---->" + val);

                        //update condition document
                        // A new document or comment keeps the condition's mobile id, or its server
                        // id when it has none, as the lookups above read them.
                        String conditionKey = CommonFunction.checkString(serviceConditionsDTO.getMobileSAConduciveConditionId(), "");
                        // Example: mobile id "0" with server id "55" gives key "55"; a nonblank
                        // mobile id other than "0" is used as is.
                        if (conditionKey.equals("") || conditionKey.equals("0")) {
                            conditionKey = serviceConditionsDTO.getSAConduciveConditionId();
                        }

                        // Title, path and type are copied onto the loaded document, or onto the
                        // blank object created on open when none was stored.
                        conditionDocuments.setDocumnetTitle(Title_edt.getText().toString());
                        conditionDocuments.setDocumentPath(ImageName);
                        conditionDocuments.setDocumentType(doctype);

                        // An existing document is updated even when title and image were both
                        // cleared, so it keeps blank values rather than being removed; a missing
                        // one is inserted only when a title or image was given.
                        if (!isNewDocument) {
                            long val2 = dpsFunctionFlow.updateServiceCondition_DocumentDetail(conditionDocuments);
                            Log.e("----", "---valUpdate---->" + val2);
                        } else if (!Title_edt.getText().toString().equalsIgnoreCase("") || !imageName_txt.getText().toString().equalsIgnoreCase("")) {
                            // A new document gets a fresh id, the server condition id or "" when
                            // blank, and conditionKey as its mobile link.
                            conditionDocuments.setSAConditionDocumentId(CommonFunction.getUniqueID());
                            conditionDocuments.setSAConditionId(CommonFunction.checkString(serviceConditionsDTO.getSAConduciveConditionId(), ""));
                            conditionDocuments.setMobileSAConditionId(conditionKey);
                            conditionDocuments.setParentAreaName("");
                            conditionDocuments.setCreatedDate("");
                            conditionDocuments.setModifyDate("");
                            conditionDocuments.setCreatedBy("");
                            conditionDocuments.setModifiedBy("");
                            conditionDocuments.setWorkOrderId(workOrderID);
                            try {
                                JSONObject val_ServiceDocument = new JSONObject(new Gson().toJson(conditionDocuments, ServiceConditionDocuments.class));
                                Long val2 = dpsFunctionFlow.addServiceconditiondocument(val_ServiceDocument);
                                Log.e("----", "---valQuote2---->" + val2);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                        //update condition comments

                        conditionComments.setCommentDetail(comment_edt.getText().toString());

                        // An existing comment is updated even to empty text; a new one is inserted
                        // only for nonblank text, stamped with the current time and employee id.
                        if (!isNewComment) {
                            long val3 = dpsFunctionFlow.updateServiceCondition_CommentDetail(conditionComments);
                            Log.e("----", "---valUpdate---->" + val3);
                        } else if (!comment_edt.getText().toString().equalsIgnoreCase("")) {
                            String EmployeeId = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId");
                            conditionComments.setSAConditionCommentId(CommonFunction.getUniqueID());
                            conditionComments.setSAConditionId(CommonFunction.checkString(serviceConditionsDTO.getSAConduciveConditionId(), ""));
                            conditionComments.setMobileSAConditionId(conditionKey);
                            conditionComments.setCreatedDate(CommonFunction.getCurrentDateTime());
                            conditionComments.setModifyDate(CommonFunction.getCurrentDateTime());
                            conditionComments.setCreatedBy(EmployeeId);
                            conditionComments.setModifiedBy(EmployeeId);
                            conditionComments.setWorkOrderId(workOrderID);
                            try {
                                JSONObject val_ServiceComment = new JSONObject(new Gson().toJson(conditionComments, ServiceConditionComments.class));
                                Long val3 = dpsFunctionFlow.addServiceConditionComment(val_ServiceComment);
                                Log.e("----", "---valQuote3---->" + val3);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Dismissal and reload follow both paths after a valid save, even when an
                    // insert threw.
                    dialog.dismiss();
                    loadConduciveConditionList();
                } else {
                    // Shows every validation message at once; mcontext is this activity, so the
                    // cast holds.
                    ArrayList<String> errorMsg = (ArrayList<String>) objectArrayList.get(1);
                    CommonFunction.createMessageList(errorMsg.toArray(new CharSequence[errorMsg.size()]), (Activity) mcontext);
                }
            }
        });

        ChooseImage_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProfileImage_Dialog();
            }
        });

        dialog.show();
        // The layout params are copied from the shown dialog's window and widened to full screen
        // width, with height following the content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Refetches responsibility masters and scans all of them without stopping, so the last id
     * match, ignoring case, wins. The result lives in responsibility_name, so a call with no match
     * returns the previous result, or null before any match.
     */
    private String getresponsibilityname(String responsibilityId) {
        responsibilityMastersDTOSlist = DpsFunctionFlow.getResponsibilityMasters();
        for (int i = 0; i < responsibilityMastersDTOSlist.size(); i++) {
            if (responsibilityMastersDTOSlist.get(i).getResponsibilityId().equalsIgnoreCase(responsibilityId)) {
                responsibility_name = responsibilityMastersDTOSlist.get(i).getResponsibilityName();
            }
        }
        return responsibility_name;
    }
    /**
     * Maps a priority value to its text by the same full scan; with no match it returns
     * prioritytext unchanged, "" until a match has been stored.
     */
    private String getPriorityText_BYID(String priority_value){
        prioritysDTOArrayList = DpsFunctionFlow.getPrioritysMasters();
        for (int i = 0; i < prioritysDTOArrayList.size(); i++) {
            if (priority_value.equalsIgnoreCase(prioritysDTOArrayList.get(i).getValue())) {
                prioritytext = prioritysDTOArrayList.get(i).getText();
            }
        }
        return prioritytext;
    }
    /**
     * Reverse lookup, text to value, by the same scan; priority_value starts null and is returned
     * unchanged when nothing matches.
     */
    private String getPriorityID_BYText(String PriorityText){
        prioritysDTOArrayList = DpsFunctionFlow.getPrioritysMasters();
        for (int i = 0; i < prioritysDTOArrayList.size(); i++) {
            if (PriorityText.equalsIgnoreCase(prioritysDTOArrayList.get(i).getText())) {
                priority_value = prioritysDTOArrayList.get(i).getValue();
            }
        }
        return priority_value;
    }
    /**
     * Fills every lookup list, called once from onCreate. Each list gets its placeholder first,
     * then the sorted masters, so spinner position n is index n in both lists of a pair. The lists
     * are only appended to, so a second call would duplicate every entry, placeholders included.
     */
    private void loadAllmasters() {
        //parentarea
        areaMasterDtoList = DpsFunctionFlow.getAreaMasterMaster();
        // The placeholder is added before sorting, but only the master list is sorted, so it stays
        // at index 0.
        area_DtoList.add(new DPServiceMasters.AreaMasterDTO());
        area_NameList.add("Select");
        Collections.sort(areaMasterDtoList, new Comparator<DPServiceMasters.AreaMasterDTO>() {
            @Override
            public int compare(DPServiceMasters.AreaMasterDTO item, DPServiceMasters.AreaMasterDTO t1) {
                String s1 = item.getAreaName();
                String s2 = t1.getAreaName();
                return s1.compareToIgnoreCase(s2);

            }
        });
        for (int i = 0; i < areaMasterDtoList.size(); i++) {
            area_DtoList.add(areaMasterDtoList.get(i));
            area_NameList.add(areaMasterDtoList.get(i).getAreaName());
        }

        //conductive
        conduciveConditionGroupMasterDtoList = DpsFunctionFlow.getConduciveConditionGroupMaster();
        conducive_Condition_GroupDto_List.add(new DPServiceMasters.ConduciveConditionGroupMastersDTO());
        conducive_Condition_GroupName_List.add("Select");

        Collections.sort(conduciveConditionGroupMasterDtoList, new Comparator<ConduciveConditionGroupMastersDTO>() {
            @Override
            public int compare(ConduciveConditionGroupMastersDTO item, ConduciveConditionGroupMastersDTO t1) {
                String s1 = item.getConditionGroupName();
                String s2 = t1.getConditionGroupName();
                return s1.compareToIgnoreCase(s2);

            }
        });
        for (int i = 0; i < conduciveConditionGroupMasterDtoList.size(); i++) {
            conducive_Condition_GroupDto_List.add(conduciveConditionGroupMasterDtoList.get(i));
            conducive_Condition_GroupName_List.add(conduciveConditionGroupMasterDtoList.get(i).getConditionGroupName());
        }
        // Preloads the masters with a blank group id; the Category listener clears and replaces
        // this when it first fires.
        loadConduciveCondition("");

        responsibilityMastersDTOSlist = DpsFunctionFlow.getResponsibilityMasters();
        resposibility_strlist.add("Select");
        resposibility_id_strlist.add("");
        Collections.sort(responsibilityMastersDTOSlist, new Comparator<DPServiceMasters.ResponsibilityMastersDTO>() {
            @Override
            public int compare(DPServiceMasters.ResponsibilityMastersDTO item, DPServiceMasters.ResponsibilityMastersDTO t1) {
                String s1 = item.getResponsibilityName();
                String s2 = t1.getResponsibilityName();
                return s1.compareToIgnoreCase(s2);

            }
        });
        for (int i = 0; i < responsibilityMastersDTOSlist.size(); i++) {
            // Only responsibilities whose IsActive text is "true", in any case, become choices; a
            // saved condition carrying an inactive id then finds no position through indexOf.
            if (responsibilityMastersDTOSlist.get(i).getIsActive().equalsIgnoreCase("true")) {
                resposibility_strlist.add(responsibilityMastersDTOSlist.get(i).getResponsibilityName());
                resposibility_id_strlist.add(responsibilityMastersDTOSlist.get(i).getResponsibilityId());
            }
        }

        //priority
        prioritysDTOArrayList = DpsFunctionFlow.getPrioritysMasters();
        priority_strlist.add("Select");
        priority_strvalue.add("");
        Collections.sort(prioritysDTOArrayList, new Comparator<DPServiceMasters.PrioritysDTO>() {
            @Override
            public int compare(DPServiceMasters.PrioritysDTO item, DPServiceMasters.PrioritysDTO t1) {
                String s1 = item.getText();
                String s2 = t1.getText();
                return s1.compareToIgnoreCase(s2);

            }
        });
        // Priorities are added without any IsActive filter.
        for (int i = 0; i < prioritysDTOArrayList.size(); i++) {
            priority_strlist.add(prioritysDTOArrayList.get(i).getText());
            priority_strvalue.add(prioritysDTOArrayList.get(i).getValue());
        }

        //correctiveaction
        correctiveActionMastersDTOSlist = DpsFunctionFlow.getCorrectiveActionMasters();
        correctiveaction_strlist.add("Select");
        correctiveaction_id_strlist.add("");
        Collections.sort(correctiveActionMastersDTOSlist, new Comparator<DPServiceMasters.CorrectiveActionMastersDTO>() {
            @Override
            public int compare(DPServiceMasters.CorrectiveActionMastersDTO item, DPServiceMasters.CorrectiveActionMastersDTO t1) {
                String s1 = item.getCorrectiveActionName();
                String s2 = t1.getCorrectiveActionName();
                return s1.compareToIgnoreCase(s2);

            }
        });
        for (int i = 0; i < correctiveActionMastersDTOSlist.size(); i++) {
            // Corrective actions use the same IsActive text filter as responsibilities.
            if (correctiveActionMastersDTOSlist.get(i).getIsActive().equalsIgnoreCase("true")) {
                correctiveaction_strlist.add(correctiveActionMastersDTOSlist.get(i).getCorrectiveActionName());
                correctiveaction_id_strlist.add(correctiveActionMastersDTOSlist.get(i).getCorrectiveActionId());
            }
        }
        //status
        status_strlist.add("Open");
        status_id_strlist.add("1");

        status_strlist.add("Resolve");
        status_id_strlist.add("3");

        status_strlist.add("Void");
        status_id_strlist.add("2");

    }

    /**
     * Returns the name of the area whose id equals areaid exactly, or "" when none matches;
     * entries whose comparison throws, such as one with a null id, are logged and skipped.
     */
    String getParentAreaName(String areaid) {
        for (int i = 0; i < area_DtoList.size(); i++) {
            try {
                DPServiceMasters.AreaMasterDTO areaMasterDTO = area_DtoList.get(i);
                if (areaMasterDTO.getAreaId().equals(areaid)) {
                    return areaMasterDTO.getAreaName();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    private void showProfileImage_Dialog() {
        // Bottom sheet offering camera, gallery, view and cancel. Camera and gallery results
        // arrive later through the helper callback or onActivityResult, not through this sheet.
        final Dialog dialog = new BottomSheetDialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialogView = View.inflate(mcontext, R.layout.npma_document_image_selection_dialog, null);
        dialog.setContentView(dialogView);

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
            public void onClick(View view) {
                // Without an SD card only a toast is shown; the sheet closes either way, and the
                // camera starts only if the helper was built.
                boolean sdcardprasent = CommonFunction.isSdPresent();
                if (sdcardprasent) {
                    if (mCameraIntentHelper1 != null) {
                        mCameraIntentHelper1.startCameraIntent();
                    }
                } else {
                    Toast.makeText(mcontext, "SdCard Not Present", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });

        LinearLayout GalleryLout = (LinearLayout) dialog.findViewById(R.id.GalleryLout);
        GalleryLout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                boolean sdcardprasent = CommonFunction.isSdPresent();
                if (sdcardprasent) {
                    pickImage();
                } else {
                    Toast.makeText(mcontext, "SdCard Not Present", Toast.LENGTH_LONG).show();
                }
                dialog.dismiss();
            }
        });

        LinearLayout ViewImageLout = (LinearLayout) dialog.findViewById(R.id.ViewImageLout);
        ViewImageLout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no image chosen, View returns without closing the sheet; otherwise
                // ImageName, a stored path or the name the last source stored, is passed as the
                // Path extra.
                if (ImageName.equals("")) {
                    return;
                }
                Intent intent = new Intent(mcontext, CRM_ImageZoomView.class);
                intent.putExtra("Path", ImageName);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
        // After showing, the view behind the inflated layout is made transparent so only the
        // layout's own background shows.
        View parent = (View) dialogView.getParent();
        parent.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    public void pickImage() {
        // Starts the picker activity in gallery mode, with PICK_CAPTURE_IMAGE as both the extra
        // and the request code; the chosen file name comes back in onActivityResult.
        Intent i = new Intent(mcontext, Tab_CaptureImage.class);
        i.putExtra(ParameterUtill.requestCode, PICK_CAPTURE_IMAGE);
        i.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.GALLERY);
        startActivityForResult(i, PICK_CAPTURE_IMAGE);

    }

    private void setupCameraIntentHelper() {

        // The helper invokes these callbacks from its own onActivityResult, which this activity
        // feeds.
        mCameraIntentHelper1 = new CameraIntentHelper(this, new CameraIntentHelperCallback() {
            @Override
            public void onPhotoUriFound(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees) {
                // For a found photo: read it, shrink it with the reported rotation, watermark it
                // with the current date and time, and save it as PNG under a generated name; PNG
                // is lossless, so the quality argument has no effect.
                Bitmap bitmap = BitmapHelper.readBitmap(mcontext, photoUri);
                if (bitmap != null) {
                    Bitmap bitmap1 = BitmapHelper.shrinkBitmap(bitmap, 1024, rotateXDegrees, photoUri);

                    String imageName = Constant.createImageName();
                    Log.d("--", "File name in millisec " + imageName);

                    File fileLocation = CommonFunction.getFileLocation(mcontext, imageName);
                    try {
                        String datetimeToshow = CommonFunction.getCurrentDateTimeForWatermark();
                        Bitmap finalbitmap = CommonFunction.watermark(bitmap1, datetimeToshow);

                        FileOutputStream out = new FileOutputStream(fileLocation);
                        finalbitmap.compress(Bitmap.CompressFormat.PNG, 100, out);

                        out.close();

                    } catch (Exception e) {
                        // If writing fails the callback returns early, so ImageName, doctype and
                        // the label keep their previous values and the captured original is not
                        // deleted.
                        Log.d("--", "File not found: " + e.getMessage());
                        Log.d("--", "File not found: " + e.getMessage());
                        return;
                    }


                    try {
                        // After a successful save the camera's original file is deleted, leaving
                        // only the processed copy; a failure here is only logged and does not stop
                        // the selection.
                        File file = new File(photoUri.getPath());
                        if (file.exists()) {
                            boolean Delete = file.delete();
                            Log.e("Captured image deleted", "-->" + Delete);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // ImageName receives the bare generated name, not a full path; the label is
                    // updated only once a dialog has set it.
                    ImageName = imageName;
                    doctype = "image";
                    if (imageName_txt != null) {
                        imageName_txt.setText(imageName);
                    }
                }
            }

            @Override
            public void deletePhotoWithUri(Uri arg0) {
                // Lets the helper remove a photo by URI through BitmapHelper.
                BitmapHelper.deleteImageWithUriIfExists(arg0, mcontext);
            }

            @Override
            public void onPhotoUriNotFound() {
            }

            @Override
            public void onPhotoUriFoundCheckImage(Date arg0, Uri arg1, int arg2, int arg3) {
            }

            @Override
            public void onSdCardNotMounted() {
                // The failure and cancel callbacks only show a toast and leave the current image
                // selection unchanged.
                Toast.makeText(mcontext.getApplicationContext(),
                        getString(R.string.error_sd_card_not_mounted),
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCanceled() {
                Toast.makeText(mcontext.getApplicationContext(),
                        getString(R.string.warning_camera_intent_canceled),
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCouldNotTakePhoto() {
                Toast.makeText(mcontext.getApplicationContext(),
                        getString(R.string.error_could_not_take_photo),
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void logException(Exception e) {
                Toast.makeText(mcontext.getApplicationContext(),
                        getString(R.string.error_sth_went_wrong),
                        Toast.LENGTH_LONG).show();
                // The exception message is logged under this callback's class name after the
                // toast.
                Log.d(getClass().getName(), e.getMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any code other than PICK_CAPTURE_IMAGE goes to the camera helper; the picker's own
        // result is read below.
        if (requestCode != PICK_CAPTURE_IMAGE) {
            mCameraIntentHelper1.onActivityResult(requestCode, resultCode, data);
        }

        if (requestCode == PICK_CAPTURE_IMAGE) {
            try {
                // The picker returns the file name in the file_name extra, which replaces
                // ImageName and the label; if data or its extras are null, the exception is caught
                // and the previous selection stays.
                Bundle bundle = data.getExtras();
                String filename = bundle.getString(ParameterUtill.file_name);
                ImageName = filename;
                doctype = "image";

                if (imageName_txt != null) {
                    imageName_txt.setText(filename);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
