package com.info.dreampestservices.NPMA.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.DBhelper.NPMA_DpsFunctionFlow;
import com.info.dreampestservices.NPMA.dto.NPMA_InspectionGeneralDescription_DTO;
import com.info.dreampestservices.NPMA.dto.NPMA_Obstruction_DTO;
import com.info.dreampestservices.R;
import com.info.dreampestservices.adapter.Account_Notes_Adapter;
import com.info.dreampestservices.dto.AccountNotesDTO;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.dto.ServiceConditionsDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.CommonFunction_2;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.Utility;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;

public class NPMA_InspectionActivity extends AppCompatActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener,
        AdapterView.OnItemSelectedListener {


    // Obstruction part
    private Spinner  Obstructions_spn;
    private EditText ObstructionsDescription_edtxt;
    private Button   AddObstructions_btn,UpdateObstructions_btn,CancelObstructions_btn;
    private NPMA_DpsFunctionFlow npma_dpsFunctionFlow;
    private LinearLayout ObstructionDynamicList;
    LinearLayout ConditionsDynamicList;
    private ArrayList<DPServiceMasters.AreaMasterDTO> AreaNameList_Dto;
    public static ArrayList<NPMA_Obstruction_DTO> obstructionDtoList ;
    private NPMA_Obstruction_DTO obstruction_edit_item = null;



    // Conducive Condition part
    ArrayList<ServiceConditionsDTO> ConductiveConditionListDTOSlist;
    /**
     * This is the request code used when opening the add/update conducive condition screen for a
     * result.
     */
    public static int ADD_UPDATE_CONDUCIVECONDITION_REQUEST_CODE = 12346;





    // construction type
    private LinearLayout ConstructionDynamicLout;
    public static ArrayList<DPServiceMasters.ConstructionTypeMaster_DTO> constructionTypeDtoList ;
    public static ArrayList<CheckBox> constructionTypeCheckBoxList ;



    // foundation type
    private LinearLayout  FoundationDynamicLout;
    public static ArrayList<DPServiceMasters.FoundationTypeMaster_DTO> foundationTypeDtoList ;
    public static ArrayList<CheckBox> foundationTypeCheckBoxList ;



    AppointmentInfoDto appointmentInfoDto;
    private AQuery aq;
    Activity mcontext;
    DpsFunctionFlow dpsFunctionFlow;
    String workOrderID = "";

    
    private NPMA_InspectionGeneralDescription_DTO generalDescription_dto;


    private ArrayList notes_final_list;
    WebView WebViewWithJavaScript;



    /**
     * This fetches the notes for the appointment's account, caches them in TABLE_ACCOUNT_NOTES and
     * shows them in a dialog.
     */
    private void getAccountNotes() {
        String URL = SharedPreferencesUtility.getStringPreferences(mcontext, "Session") + "/api/LeadNote/GetLeadNotesByAccountNoForMobile";
        String CompanyId = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        String Url = Uri.parse(URL)
                .buildUpon()
                .appendQueryParameter("CompanyKey", CompanyId)
                .appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo())
                .build().toString();


        AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray jo, AjaxStatus status) {
                Log.e("getNotes Url", "--->" + url);
                Log.e("getNotes ", "Response--->" + jo);
                Log.e("getNotes ", "status--->" + status.getMessage() + "---" + status.getCode());
                if (jo != null) {
                    try {
                        // The local notes table is cleared only once a response has arrived. A
                        // failed request (null array) leaves the old notes in place, but an empty
                        // array clears them and shows "No Notes Available".
                        dpsFunctionFlow.deleteAllTableData("TABLE_ACCOUNT_NOTES");
                        Gson gson = new Gson();
                        java.lang.reflect.Type cmsListType = new TypeToken<List<AccountNotesDTO>>() {
                        }.getType();
                        List<AccountNotesDTO> accountNotesDTOList = gson.fromJson(jo.toString(), cmsListType);
                        if (jo != null && jo.length() > 0) {
                            // The raw JSON is stored as-is, while the parsed list built from the
                            // same array feeds the dialog.
                            dpsFunctionFlow.insertMultipleRecords(jo, "TABLE_ACCOUNT_NOTES");
                            // call notes pop up
                            showAccountNotesAlert(accountNotesDTOList);
                        } else {
                            CommonFunction.showMessage("No Notes Available", mcontext);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        cb.headers(Const.getBasicHeader(mcontext));
        // The progress dialog is shown for the duration of the request. Basic auth headers come
        // from Const, and the URL is built from the stored session base plus the company key and
        // account number.
        aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(Url, JSONArray.class, cb);
    }


    /**
     * This shows the notes in a title-less dialog that stretches to the full screen width and is
     * as tall as its content.
     */
    private void showAccountNotesAlert(List<AccountNotesDTO> listofnotesfromdb) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.account_notes_dialog);
        notes_final_list = new ArrayList<>();
        notes_final_list.addAll(listofnotesfromdb);
        Button dialogBtncancel_notes = (Button) dialog.findViewById(R.id.btnCancel_notes);

        dialogBtncancel_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        // set up the list of notes
        ListView listView = (ListView) dialog.findViewById(R.id.listofnotes);
        Account_Notes_Adapter accountNotesAdapter = new Account_Notes_Adapter(mcontext, listofnotesfromdb);
        accountNotesAdapter.notifyDataSetChanged();
        listView.setAdapter(accountNotesAdapter);
        listView.invalidate();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

            }

        });
        dialog.show();

        // The window attributes are copied from the shown dialog and only width and height are
        // changed, so the other window settings are kept.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);
    }
    
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Selecting a follow-up inspection option currently triggers no action.
        switch (parent.getId()) {
            case R.id.FollowUpInspection_SPN:
                break;
      
        }
    
    }
    
    
    /**
     * This rebuilds the obstruction section from scratch. It clears the views, reloads the active
     * obstructions for workOrderID from the database into the static obstructionDtoList, then adds
     * one row per item in location order.
     */
    private void loadObstructionList() {
        ObstructionDynamicList.removeAllViews();
        ObstructionDynamicList.invalidate();
        obstructionDtoList = new ArrayList<>();
        
        JSONArray jsonArray = npma_dpsFunctionFlow.getAllActiceObstruction(workOrderID);
        Gson gson = new Gson();
        java.lang.reflect.Type type = new TypeToken<List<NPMA_Obstruction_DTO>>() {
        }.getType();
        obstructionDtoList = gson.fromJson(jsonArray.toString(), type);
    
        // This sorts by location, ignoring case. A null location counts as an empty string and
        // sorts first.
        Collections.sort(obstructionDtoList, new Comparator<NPMA_Obstruction_DTO>() {
            @Override
            public int compare(NPMA_Obstruction_DTO o1, NPMA_Obstruction_DTO o2) {
                String model1 = CommonFunction.checkString(o1.getLocations(), "").toLowerCase();
                String model2 = CommonFunction.checkString(o2.getLocations(), "").toLowerCase();
                return model1.compareToIgnoreCase(model2);
            }
        });
        for (int j = 0; j < obstructionDtoList.size(); j++) {
            addObstructionToView(obstructionDtoList.get(j));
        }
    }
    
    /**
     * This adds one obstruction row. The DTO is stored as the tag on both the edit and delete
     * icons so the click handlers act on that exact item.
     */
    public void addObstructionToView(NPMA_Obstruction_DTO npma_obstruction_DTO) {
        LayoutInflater LInflater = LayoutInflater.from(mcontext);
        View linearLayout = LInflater.inflate(R.layout.npma_obstruction_item, null);
    
        TextView locationTxt = (TextView) linearLayout.findViewById(R.id.ObstructionLocation_txt);
        TextView descriptionTxt = (TextView) linearLayout.findViewById(R.id.ObstructionDesc_txt);
        LinearLayout DescLout = (LinearLayout) linearLayout.findViewById(R.id.ObstructionDesc_lout);
        ImageView EditObstruction_img = (ImageView) linearLayout.findViewById(R.id.ObstructionEdit_img);
        ImageView DeletObstruction_img = (ImageView) linearLayout.findViewById(R.id.ObstructionDelete_img);
        locationTxt.setText("Location(" + npma_obstruction_DTO.getLocations() + ")");
        descriptionTxt.setText(npma_obstruction_DTO.getInspectionObstructionDescription());
        // The description block is hidden when the description is null or empty.
        if (CommonFunction.checkString(npma_obstruction_DTO.getInspectionObstructionDescription(), "").equals("")) {
            DescLout.setVisibility(View.GONE);
        }
        
        // to edit the obstruction
        EditObstruction_img.setTag(npma_obstruction_DTO);
        EditObstruction_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NPMA_Obstruction_DTO npma_obstruction_dto = (NPMA_Obstruction_DTO) v.getTag();
                // This remembers which obstruction is being edited. The Add button is hidden and
                // Update and Cancel are shown until the edit ends.
                obstruction_edit_item = npma_obstruction_dto;
                String obstructionId = CommonFunction.checkString(npma_obstruction_dto.getAreaId(), "");
                // This defaults to 0, so if the obstruction's area is not in AreaNameList_Dto the
                // spinner silently selects the first area. It relies on the spinner entries being
                // in the same order as AreaNameList_Dto.
                int careIndex = 0;
                for (int i = 0; i < AreaNameList_Dto.size(); i++) {
                    if (obstructionId.equals(CommonFunction.checkString(AreaNameList_Dto.get(i).getAreaId(), ""))) {
                        careIndex = i;
                        break;
                    }
                }
                Obstructions_spn.setSelection(careIndex);
                ObstructionsDescription_edtxt.setText(CommonFunction.checkString(npma_obstruction_dto.getInspectionObstructionDescription(), ""));
                AddObstructions_btn.setVisibility(View.GONE);
                UpdateObstructions_btn.setVisibility(View.VISIBLE);
                CancelObstructions_btn.setVisibility(View.VISIBLE);
            }
        });
        
        // to Delete The Obstruction
        
        DeletObstruction_img.setTag(npma_obstruction_DTO);
        DeletObstruction_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NPMA_Obstruction_DTO npma_obstruction_dto = (NPMA_Obstruction_DTO) v.getTag();
                new AlertDialog.Builder(mcontext)
                        .setTitle("Delete Obstruction!")
                        .setMessage("Are you sure you want to delete this Obstruction ?")
                        .setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // This is a soft delete. The obstruction is marked inactive and updated,
                        // and the reload below only reads active obstructions, so it disappears
                        // from the list.
                        npma_obstruction_dto.setActive(false);
                        long updatedCount = npma_dpsFunctionFlow.updateObstruction(npma_obstruction_dto);
                        Log.e("--", "--- Obstruction updatedCount " + updatedCount );
                        loadObstructionList();
                        CommonFunction_2.updateWOStatus(appointmentInfoDto, dpsFunctionFlow);
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                }).show();
            }
        });
        
        
        // Once the batch is released, the row stays visible but can no longer be edited or
        // deleted.
        if (appointmentInfoDto.isBatchReleased()) {
            EditObstruction_img.setEnabled(false);
            DeletObstruction_img.setEnabled(false);
        }
        
        ObstructionDynamicList.addView(linearLayout);
        ObstructionDynamicList.invalidate();
    }

    private void closeGraphPopup() {
        // This clears any toastr messages in the web view page. The callback only logs the
        // returned value.
        WebViewWithJavaScript.evaluateJavascript("toastr.clear();", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                Log.e("callback--->", " convertToImage " + s);
            }
        });
    }


    /**
     * This rebuilds the conducive condition section from the database for workOrderID, in the
     * order the query returns them.
     */
    private void loadConduciveConditionList() {
        ConditionsDynamicList.removeAllViews();
        ConditionsDynamicList.invalidate();
        ConductiveConditionListDTOSlist = new ArrayList<>();
        JSONArray jsonArray_condition = dpsFunctionFlow.getNPMAConduciveCondition_WOId(workOrderID);
        Log.e("jsonArray_condition", "" + jsonArray_condition.toString());

        Gson gson = new Gson();
        java.lang.reflect.Type type = new TypeToken<List<ServiceConditionsDTO>>() {
        }.getType();
        ConductiveConditionListDTOSlist = gson.fromJson(jsonArray_condition.toString(), type);

        for (int j = 0; j < ConductiveConditionListDTOSlist.size(); j++) {
            addConduciveConditionToView(ConductiveConditionListDTOSlist.get(j));
        }
    }

    /**
     * This adds one conducive condition row. Editing opens NPMA_AddCoduciveConditionActivity in
     * "Update" mode, and deleting asks for confirmation first.
     */
    public void addConduciveConditionToView(ServiceConditionsDTO serviceConditionsDTO) {
        LayoutInflater LInflater = LayoutInflater.from(mcontext);
        View linearLayout = LInflater.inflate(R.layout.npma_condusive_condition_item_view, null);
        TextView ConditionTxt = (TextView) linearLayout.findViewById(R.id.Condition_txt);
        TextView LocationTxt = (TextView) linearLayout.findViewById(R.id.Location_txt);
        TextView ConditionDescriptionText = (TextView) linearLayout.findViewById(R.id.Description_txt);
        ImageView EditCondition_img = (ImageView) linearLayout.findViewById(R.id.EditCondition_img);
        ImageView DeleteCondition_img = (ImageView) linearLayout.findViewById(R.id.DeleteCondition_img);
        LinearLayout DescLayout = (LinearLayout) linearLayout.findViewById(R.id.ConditionDesc_lout);
        ConditionTxt.setText(serviceConditionsDTO.getSAConduciveConditionName());

        // With no area id the location line is left blank instead of showing "Location()".
        if (CommonFunction.checkString(serviceConditionsDTO.getServiceAddressAreaId(), "").equalsIgnoreCase("")) {
            LocationTxt.setText("");
        } else {
            LocationTxt.setText("Location(" + getParentAreaName(serviceConditionsDTO.getServiceAddressAreaId()) + ")");
        }
        if (CommonFunction.checkString(serviceConditionsDTO.getConduciveConditiondDetail(), "").equals("")) {
            DescLayout.setVisibility(View.GONE);
        }
        ConditionDescriptionText.setText(serviceConditionsDTO.getConduciveConditiondDetail());

        // to edit the conducive condition
        EditCondition_img.setTag(serviceConditionsDTO);
        DeleteCondition_img.setTag(serviceConditionsDTO);
        EditCondition_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ServiceConditionsDTO serviceConditionsDTO1 = (ServiceConditionsDTO) view.getTag();
                Intent i = new Intent(mcontext, NPMA_AddCoduciveConditionActivity.class);
                i.putExtra(ParameterUtill.WorkorderId, workOrderID);
                i.putExtra(ParameterUtill.From, "Update");
                // A mobile id that is "0" or empty means the condition has no local id, so the
                // server-side id is passed instead. Otherwise the mobile id takes precedence.
                if (CommonFunction.checkString(serviceConditionsDTO1.getMobileSAConduciveConditionId(), "").equalsIgnoreCase("0") || CommonFunction.checkString(serviceConditionsDTO1.getMobileSAConduciveConditionId(), "").equalsIgnoreCase("")) {
                    i.putExtra(ParameterUtill.SAConduciveConditionId, serviceConditionsDTO1.getSAConduciveConditionId());
                } else {
                    i.putExtra(ParameterUtill.SAConduciveConditionId, serviceConditionsDTO1.getMobileSAConduciveConditionId());
                }
                // The result comes back to onActivityResult under this request code.
                startActivityForResult(i, ADD_UPDATE_CONDUCIVECONDITION_REQUEST_CODE);
            }
        });

        // to Delete The conducive condition

        DeleteCondition_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceConditionsDTO serviceConditionsDTO1 = (ServiceConditionsDTO) v.getTag();
                new AlertDialog.Builder(mcontext)
                        .setTitle("Delete Conducive Condition!")
                        .setMessage("Are you sure you want to delete this Conducive Condition ?")
                        .setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // This is a soft delete. The row is marked inactive and updated rather
                        // than removed, and only its documents and comments are deleted outright.
                        serviceConditionsDTO1.setIsActive(false);
                        long updatedCount = dpsFunctionFlow.updateServiceConditionDetail(serviceConditionsDTO1);
                        Log.e("--", "--- conducive condition updated Count " + updatedCount);
                        dpsFunctionFlow.deleteServiceConditionDocument(serviceConditionsDTO1);
                        dpsFunctionFlow.deleteServiceConditionComment(serviceConditionsDTO1);
                        // This reloads from the database after the update so that the list
                        // reflects the inactive flag before the work order status is recalculated.
                        loadConduciveConditionList();
                        CommonFunction_2.updateWOStatus(appointmentInfoDto, dpsFunctionFlow);
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                }).show();
            }
        });


        // Once the batch is released, the row stays visible but can no longer be edited or
        // deleted.
        if (appointmentInfoDto.isBatchReleased()) {
            EditCondition_img.setEnabled(false);
            DeleteCondition_img.setEnabled(false);
        }

        ConditionsDynamicList.addView(linearLayout);
        ConditionsDynamicList.invalidate();
    }


    /**
     * This returns the area name for an area id, or "" when no area matches. An entry whose lookup
     * throws, such as one with a null area id, is skipped and the search continues.
     */
    String getParentAreaName(String Id) {
        String ParentServiceAreaName = "";
        for (int j = 0; j < AreaNameList_Dto.size(); j++) {
            try {
                DPServiceMasters.AreaMasterDTO areaMasterDTO = AreaNameList_Dto.get(j);
                if (areaMasterDTO.getAreaId().equals(Id)) {
                    ParentServiceAreaName = areaMasterDTO.getAreaName();
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ParentServiceAreaName;
    }

    /// load construction type
    private void loadConstructionType() {

        // The views are cleared first so that reloading does not duplicate rows.
        ConstructionDynamicLout.removeAllViews();
        ConstructionDynamicLout.invalidate();
        constructionTypeDtoList = new ArrayList<>();
        constructionTypeDtoList = dpsFunctionFlow.getConstructionTypeExtSerDcs();
        if (constructionTypeDtoList != null) {
            for (int i = 0; i < constructionTypeDtoList.size(); i++) {
                int secondIndex = -1;
                int firstIndex = i;
                // The inner loop runs at most once. It pairs item i with item i+1 and moves i onto
                // the partner, so the outer i++ starts the next row after both. For example, 5
                // types give rows (0,1), (2,3) and (4,-1).
                sound_tag:
                for (int j = i + 1; j < constructionTypeDtoList.size(); j++) {
                    secondIndex = j;
                    i = j;
                    break sound_tag;
                }
                addConstructionTypeToView(constructionTypeDtoList, firstIndex, secondIndex);
                Log.e("firstindex--->", ">" + firstIndex);
                Log.e("secondindex--->", ">" + secondIndex);

            }
        }
    }

    /**
     * This adds one row of up to two construction-type checkboxes. An index of -1 means that slot
     * has no item. Each filled checkbox carries its master DTO as its tag and is appended to the
     * static constructionTypeCheckBoxList, which must already exist and is not cleared here.
     */
    public void addConstructionTypeToView(ArrayList<DPServiceMasters.ConstructionTypeMaster_DTO> constructionTypeMasterList, int firstIndex, int secondIndex) {
        // Instantiate a new "row" view.
        LayoutInflater LInflater = LayoutInflater.from(mcontext);
        final View linearLayout = LInflater.inflate(R.layout.npma_constructiontype_row, null);
        CheckBox firstCheckbox = (CheckBox) linearLayout.findViewById(R.id.ConstructionType_1_chx);
        CheckBox secondCheckbox = (CheckBox) linearLayout.findViewById(R.id.ConstructionType_2_chx);
        List<String> myList = null;
        if (generalDescription_dto != null) {
            String savedresponse = CommonFunction.checkString(generalDescription_dto.getConstructionTypeSysName(), "");
            if (!savedresponse.equals("")) {
                // splitting string into array
                myList = Arrays.asList(savedresponse.split(","));
            }
        }

        if (firstIndex > -1) {
            firstCheckbox.setTag(constructionTypeMasterList.get(firstIndex));
            firstCheckbox.setText(constructionTypeMasterList.get(firstIndex).getConstructionTypeName());
            if (myList != null) {
                // Matching uses the system name, not the displayed name, so renaming a type's
                // label keeps saved selections checked.
                if (myList.contains(constructionTypeMasterList.get(firstIndex).getConstructionTypeSysName())) {
                    firstCheckbox.setChecked(true);
                } else {
                    firstCheckbox.setChecked(false);
                }
            } else {
                firstCheckbox.setChecked(false);
            }
            constructionTypeCheckBoxList.add(firstCheckbox);
        }

        if (secondIndex > -1) {
            secondCheckbox.setTag(constructionTypeMasterList.get(secondIndex));
            secondCheckbox.setText(constructionTypeMasterList.get(secondIndex).getConstructionTypeName());
            if (myList != null) {
                if (myList.contains(constructionTypeMasterList.get(secondIndex).getConstructionTypeSysName())) {
                    secondCheckbox.setChecked(true);
                } else {
                    secondCheckbox.setChecked(false);
                }
            } else {
                secondCheckbox.setChecked(false);
            }
            constructionTypeCheckBoxList.add(secondCheckbox);
        } else {
            // INVISIBLE rather than GONE keeps the empty second slot's space, so the lone first
            // checkbox in an odd-sized list stays in the left column.
            secondCheckbox.setVisibility(View.INVISIBLE);
        }
        // Once the batch is released, the saved selection is still shown but cannot be changed.
        if (appointmentInfoDto.isBatchReleased()) {
            firstCheckbox.setEnabled(false);
            secondCheckbox.setEnabled(false);
        }
        ConstructionDynamicLout.addView(linearLayout);
        ConstructionDynamicLout.invalidate();
    }



    //  FOUNDATION  TYPE


    private void loadFoundationType() {

        FoundationDynamicLout.removeAllViews();
        FoundationDynamicLout.invalidate();
        foundationTypeDtoList = new ArrayList<>();
        foundationTypeDtoList = dpsFunctionFlow.getFoundationTypeExtSerDcs();
        if (foundationTypeDtoList != null) {
            for (int i = 0; i < foundationTypeDtoList.size(); i++) {
                int secondIndex = -1;
                int firstIndex = i;
                // This pairs foundation types two per row the same way as construction types. For
                // example, 3 types give rows (0,1) and (2,-1).
                sound_tag:
                for (int j = i + 1; j < foundationTypeDtoList.size(); j++) {
                    secondIndex = j;
                    i = j;
                    break sound_tag;
                }
                addFoundationTypeToView(foundationTypeDtoList, firstIndex, secondIndex);
                Log.e("firstindex--->", ">" + firstIndex);
                Log.e("secondindex--->", ">" + secondIndex);
            }
        }
    }

    /**
     * This adds one row of up to two foundation-type checkboxes, following the same rules as
     * addConstructionTypeToView. Checkboxes are appended to the static foundationTypeCheckBoxList,
     * which must already exist and is not cleared here.
     */
    public void addFoundationTypeToView(ArrayList<DPServiceMasters.FoundationTypeMaster_DTO> foundationTypeMasterList, int firstIndex, int secondIndex) {
        // Instantiate a new "row" view.
        LayoutInflater LInflater = LayoutInflater.from(mcontext);
        final View linearLayout = LInflater.inflate(R.layout.npma_foundationtype_row, null);
        CheckBox firstCheckbox = (CheckBox) linearLayout.findViewById(R.id.FoundationType_1_chx);
        CheckBox secondCheckbox = (CheckBox) linearLayout.findViewById(R.id.FoundationType_2_chx);
        List<String> myList = null;
        if (generalDescription_dto != null) {
            String savedresponse = CommonFunction.checkString(generalDescription_dto.getFoundationTypeSysName(), "");
            if (!savedresponse.equals("")) {
                // splitting string into array
                myList = Arrays.asList(savedresponse.split(","));
            }
        }

        if (firstIndex > -1) {
            firstCheckbox.setTag(foundationTypeMasterList.get(firstIndex));
            firstCheckbox.setText(foundationTypeMasterList.get(firstIndex).getFoundationTypeName());
            if (myList != null) {
                if (myList.contains(foundationTypeMasterList.get(firstIndex).getFoundationTypeSysName())) {
                    firstCheckbox.setChecked(true);
                } else {
                    firstCheckbox.setChecked(false);
                }
            } else {
                firstCheckbox.setChecked(false);
            }
            foundationTypeCheckBoxList.add(firstCheckbox);
        }

        if (secondIndex > -1) {
            secondCheckbox.setTag(foundationTypeMasterList.get(secondIndex));
            secondCheckbox.setText(foundationTypeMasterList.get(secondIndex).getFoundationTypeName());
            if (myList != null) {
                if (myList.contains(foundationTypeMasterList.get(secondIndex).getFoundationTypeSysName())) {
                    secondCheckbox.setChecked(true);
                } else {
                    secondCheckbox.setChecked(false);
                }
            } else {
                secondCheckbox.setChecked(false);
            }
            foundationTypeCheckBoxList.add(secondCheckbox);
        } else {
            secondCheckbox.setVisibility(View.INVISIBLE);
        }
        // Once the batch is released, the saved selection is still shown but cannot be changed.
        if (appointmentInfoDto.isBatchReleased()) {
            firstCheckbox.setEnabled(false);
            secondCheckbox.setEnabled(false);
        }

        FoundationDynamicLout.addView(linearLayout);
        FoundationDynamicLout.invalidate();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
