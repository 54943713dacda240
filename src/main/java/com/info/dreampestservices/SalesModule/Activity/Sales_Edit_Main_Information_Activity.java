/*
 * Loads one sales lead's record from the local store, shows its name, contact, account alert,
 * sales type, flow type, urgency, source and tag values for editing, and writes the edited record
 * back. initialize reads the lead id and binds the views, then setData reads the record and lookup
 * tables, and setTags rebuilds the lead's tags. Sales type, flow type and urgency are picked from
 * bottom sheets in this screen. Source and tags come back from child activities through
 * onActivityResult into the shared sourceSysName and tagMasterId strings. Saving validates, copies
 * the fields into the same DTO, stores it, replaces the lead's tag rows and finishes with
 * RESULT_OK.
 */
package com.info.dreampestservices.SalesModule.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.LeadTagExtDc;
import com.info.dreampestservices.dto.TagMasterDTO;
import com.info.dreampestservices.leadNow.dto.LeadUrgencyDto;
import com.info.dreampestservices.leadNow.dto.SourceCatagoryDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PhoneNumber_Formater;
import com.info.dreampestservices.utills.SharedPreferencesUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick handles the save button and the five picker fields, branching on the clicked view's
 * id.
 */
public class Sales_Edit_Main_Information_Activity extends AppCompatActivity implements View.OnClickListener {

    private Activity mcontext;
    EditText edt_first_name,edt_middle_name,edt_last_name,edt_cell_phone,edt_Primary_phone,
            edt_secondary_phone,edt_Primary_email,edt_secondary_email,edtAccountAlert,edtType,edtUrgency,
            edtSource,edtTags,edtSalseType;
    Button btn_save;
    private DpsFunctionFlow dpsFunctionFlow;
    /**
     * Of these lists, urgencyNameList and urgencySysNameList are parallel: index i in one names
     * the same urgency row as index i in the other. Save relies on this to turn the shown name
     * back into a sys name. tagslist and tagMasterIdlist are filled in the same paired way from
     * the active tag masters.
     */
    private ArrayList<String> sourceNameList, urgencyNameList, statusNameList, taxNameList, propertynamelist, stageNameList, propertySysnamelist, sourceSysNameList, urgencySysNameList, statusidList, taxSysNameList, stageSysNameList,tagslist,tagMasterIdlist,employeeList,employeeIdList,visiblityNameList,visiblityIdList;
    private Gson gson;
    private AppointmentInfoDtoSales appointmentInfoDto;

    private String leadID,createdBy;
    ArrayList<SourceCatagoryDto> sourceCatagoryDtos = new ArrayList<>();
    ArrayList<TagMasterDTO> tagMasterDTOS = new ArrayList<>();
    private ArrayList<LeadUrgencyDto> urgencyDtoArrayList=new ArrayList<>();
    /**
     * Request codes that let onActivityResult tell the source picker's reply from the tag picker's
     * reply.
     */
    private static final int SELECT_SOURCE = 121;
    private static final int SELECT_TAG = 122;
    private ArrayList<String> flowTypeList = new ArrayList<>();
    private ArrayList<String> salesTypeList = new ArrayList<>();
    /**
     * sourceSysName and tagMasterId hold comma-separated ids, and sourceName and tagName hold the
     * matching display text. They start empty so the first append in setData or setTags adds no
     * leading separator; ids "A" then "B" become "A, B".
     */
    String sourceSysName ="", sourceName ="",tagMasterId ="",tagName ="";
    private boolean isValidate = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The autofill framework exists only from API 26, so older devices skip this call; on
        // newer ones the whole view tree is kept out of autofill.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O)
        {
            getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }
        setContentView(R.layout.activity_sales_new_edit_main_information);
        mcontext = this;
        // initialize must run before setData, because setData uses leadID, dpsFunctionFlow and the
        // bound views that initialize sets up.
        setToolbar();
        initialize();
        setData();
    }

    private void setToolbar() {
        TextView Titletxt = findViewById(R.id.Titletxt);
        Titletxt.setText("Edit Main Information");
        ImageView BackBtn=findViewById(R.id.BackBtn);
        BackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Creates the data helper and Gson, reads the user id and lead id, binds every field and
     * routes the picker and save clicks to this activity's onClick.
     */
    public void initialize()

    {
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        gson = new Gson();
        // This preference value is written as both CreatedBy and ModifiedBy when the record is
        // saved.
        createdBy = SharedPreferencesUtility.getStringPreferences(mcontext, "CreatedBy");
        Bundle splashBundle = getIntent().getExtras();
        if (splashBundle != null) {
            try {
                if (splashBundle.containsKey(ParameterUtill.leadId)) {
                    // If the extras lack this key, leadID stays null and that null is what setData
                    // passes to getSalesDTODetail.
                    leadID = splashBundle.getString(ParameterUtill.leadId).toString();
                }


            } catch (Exception e) {
                Log.e("exception", e.toString());
            }
        }

        Log.e("splashBundle", "" + splashBundle);
        edt_first_name = findViewById(R.id.edt_first_name);
        edt_middle_name = findViewById(R.id.edt_middle_name);
        edt_last_name = findViewById(R.id.edt_last_name);
        edt_Primary_email = findViewById(R.id.edt_Primary_email);
        edt_secondary_email = findViewById(R.id.edt_secondary_email);
        edt_Primary_phone = findViewById(R.id.edt_Primary_phone);
        edt_secondary_phone = findViewById(R.id.edt_secondary_phone);
        edt_cell_phone = findViewById(R.id.edt_cell_phone);
        edtAccountAlert = findViewById(R.id.edtAccountAlert);
        btn_save=findViewById(R.id.btn_save);
        edtType = findViewById(R.id.edtType);
        edtSource = findViewById(R.id.edtSource);
        edtSalseType = findViewById(R.id.edtSalseType);
        edtUrgency = findViewById(R.id.edtUrgency);
        edtTags = findViewById(R.id.edtTags);

        edtType.setOnClickListener(this);
        edtSource.setOnClickListener(this);
        edtSalseType.setOnClickListener(this);
        edtUrgency.setOnClickListener(this);
        edtTags.setOnClickListener(this);

        btn_save.setOnClickListener(this);
        edtAccountAlert.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // let the multi-line alert field scroll inside the parent scroll view
                if (v.getId() == R.id.edtAccountAlert) {
                    // While a finger is down on the alert field, the parent is told not to
                    // intercept, so vertical drags scroll the text instead of the page.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // Masking with ACTION_MASK drops the pointer-index bits, so multi-touch
                    // variants of an action compare correctly.
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            // On ACTION_UP the hold is released so the parent can intercept
                            // touches again; returning false still lets the EditText handle every
                            // event itself.
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });

    }

    /**
     * Reads the lead's record and fills every field from it. If no record is found, the fields
     * stay blank and no lookup lists are built.
     */
    private void setData() {

        appointmentInfoDto = dpsFunctionFlow.getSalesDTODetail(leadID);
        Log.e("APPOINTMENT DTO", "appointmentInfoDto" + appointmentInfoDto + "----" + appointmentInfoDto);
        if (appointmentInfoDto != null) {

            salesTypeList = new ArrayList<>();
            salesTypeList.add("Inside");
            salesTypeList.add("Field");
            // Anything other than "Field", compared case-insensitively, and an empty value both
            // show "Inside"; a stored "field" shows "Field".
            if(!CommonFunction.checkString(appointmentInfoDto.getSalesType(),"").equals(""))
            {
                if(appointmentInfoDto.getSalesType().equalsIgnoreCase("Field")) {
                    edtSalseType.setText(salesTypeList.get(1));
                }
                else {
                    edtSalseType.setText(salesTypeList.get(0));
                }
            }
            else {
                edtSalseType.setText(salesTypeList.get(0));
            }

            flowTypeList = new ArrayList<>();
            flowTypeList.add("Residential");
            flowTypeList.add("Commercial");
            // An empty flow type leaves the field blank; any non-empty value other than
            // "Residential" shows "Commercial", so "Industrial" would show "Commercial".
            if(!CommonFunction.checkString(appointmentInfoDto.getFlowType(),"").equals("")){
                if(appointmentInfoDto.getFlowType().equalsIgnoreCase("Residential")) {
                    edtType.setText(flowTypeList.get(0));
                }else{
                    edtType.setText(flowTypeList.get(1));
                }
            }
            edt_first_name.setText(CommonFunction.removenull(appointmentInfoDto.getFirstName()));
            edt_middle_name.setText(CommonFunction.removenull(appointmentInfoDto.getMiddleName()));
            edt_last_name.setText(CommonFunction.removenull(appointmentInfoDto.getLastName()));

            edt_Primary_email.setText(appointmentInfoDto.getPrimaryEmail());
            edt_secondary_email.setText(appointmentInfoDto.getSecondaryEmail());
            edt_cell_phone.setText(appointmentInfoDto.getCellNo());
            // Each formatter is attached after setText, so the stored number is shown as loaded
            // and the watcher only sees later edits.
            edt_cell_phone.addTextChangedListener(new PhoneNumber_Formater(edt_cell_phone));
            edt_Primary_phone.setText(appointmentInfoDto.getPrimaryPhone());
            edt_Primary_phone.addTextChangedListener(new PhoneNumber_Formater(edt_Primary_phone));
            edt_secondary_phone.setText(appointmentInfoDto.getSecondaryPhone());
            edt_secondary_phone.addTextChangedListener(new PhoneNumber_Formater(edt_secondary_phone));
            edtAccountAlert.setText(CommonFunction.removenull(appointmentInfoDto.getAccountDescription()));
            try {
                urgencyNameList=new ArrayList<>();
                urgencySysNameList=new ArrayList<>();
                JSONArray jsonArray = dpsFunctionFlow.getAllTableData("tbl_Lead_Urgency");
                Gson gson = new Gson();
                // The urgency table is read as a JSONArray and turned into DTOs with Gson through
                // its JSON text.
                urgencyDtoArrayList = gson.fromJson(jsonArray.toString(), new TypeToken<List<LeadUrgencyDto>>() {
                }.getType());
                for (int j = 0; j < urgencyDtoArrayList.size(); j++) {

                    // Only a literal "false" (any case) excludes a row; every other IsActive value
                    // counts as active and is added to both parallel lists.
                    if (!urgencyDtoArrayList.get(j).getIsActive().equalsIgnoreCase("false")) {
                        urgencyNameList.add(urgencyDtoArrayList.get(j).getName());
                        urgencySysNameList.add(urgencyDtoArrayList.get(j).getSysName());
                    }
                }

                // Maps the stored sys name to its display name by index. For example, with sys
                // names [X, Y] and names [Low, High], a stored Y gives position 1 and shows
                // "High". A sys name missing from the active list makes get throw, the catch
                // absorbs it, and the field stays blank.
                int position = urgencySysNameList.indexOf(appointmentInfoDto.getPrioritySysName());
                edtUrgency.setText(urgencyNameList.get(position));

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                sourceSysName = CommonFunction.checkString(appointmentInfoDto.getSourceSysName(), "");
                if (!sourceSysName.equalsIgnoreCase("")) {
                    // The regex splits on commas with any surrounding whitespace, so "A , B" gives
                    // ["A", "B"]. Each id is looked up, and ids with no matching row are skipped,
                    // so the shown names can be fewer than the stored ids.
                    List<String> itemList = Arrays.asList(appointmentInfoDto.getSourceSysName().split("\\s*,\\s*"));
                    for (int i = 0; i < itemList.size(); i++){
                        JSONObject sourceJson = dpsFunctionFlow.getSourceBySysname(itemList.get(i));
                        if(sourceJson != null) {
                            if(sourceName.equals(""))
                            {
                                sourceName = sourceJson.getString("Name");
                            } else {
                                sourceName = sourceName+", "+sourceJson.getString("Name");
                            }

                        }
                    }
                    edtSource.setText(sourceName);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Tag masters are kept only when IsActive is "true" and the tag text is not empty,
            // filling tagslist and tagMasterIdlist in the same order.
            JSONArray jsonArray = dpsFunctionFlow.getAllTableData("table_lead_tag_masters");
            Gson gson = new Gson();
            tagMasterDTOS = gson.fromJson(jsonArray.toString(), new TypeToken<List<TagMasterDTO>>() {
            }.getType());
            tagMasterIdlist = new ArrayList<>();
            tagslist = new ArrayList<>();

            for (int i = 0; i < tagMasterDTOS.size(); i++) {
                if (tagMasterDTOS.get(i).getIsActive().equalsIgnoreCase("true")) {
                    if (!CommonFunction.checkStringisNull(tagMasterDTOS.get(i).getTag(), "").equalsIgnoreCase("")) {
                        tagslist.add(tagMasterDTOS.get(i).getTag());
                        tagMasterIdlist.add(tagMasterDTOS.get(i).getTagMasterId());
                    }
                }
            }
            setTags();
        }
    }

    /**
     * Builds the lead's current tags into tagMasterId and tagName. Every linked row adds its id,
     * but a name is added only when getTagNameById finds a row, so ids can outnumber names. If
     * anything throws, the field is left without text and whatever was appended so far stays in
     * the two strings.
     */
    private void setTags() {
        try {
            JSONArray ledadtagextArray = dpsFunctionFlow.getleadtagextdc(leadID);
            Log.e("leadtag", "" + ledadtagextArray.toString());
            List<LeadTagExtDc> leadTagExtDcs = new Gson().fromJson(ledadtagextArray.toString(), new TypeToken<List<LeadTagExtDc>>() {
            }.getType());
            ArrayList<LeadTagExtDc> duplicateNameList = new ArrayList<>();
            for(int i = 0;i< leadTagExtDcs.size();i++)
            {
                if(tagMasterId.equals("")) {
                    tagMasterId = leadTagExtDcs.get(i).getTagMasterId();
                }
                else {
                    tagMasterId = tagMasterId+", "+leadTagExtDcs.get(i).getTagMasterId();
                }
                JSONObject tagJson = dpsFunctionFlow.getTagNameById(leadTagExtDcs.get(i).getTagMasterId());
                if(tagJson != null) {
                    if(tagName.equals("")) {
                        tagName = tagJson.getString("Tag");
                    }
                    else {
                        tagName = tagName + ", " + tagJson.getString("Tag");
                    }
                }
            }
            edtTags.setText(tagName);

        } catch (Exception ex){
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.btn_save:
                // Edits are saved only while the lead is neither "Complete" nor "Won"
                // (case-insensitive); otherwise the save tap does nothing.
                if (!appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") && !appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")) {
                    if(isValidate()) {
                        try {
                            // The default of 0 is only read when the urgency field has text, in
                            // which case it is replaced by that name's index in urgencyNameList.
                            int position = 0;
                            if (!CommonFunction.checkString(edtUrgency.getText().toString(), "").equals("")) {
                                try {
                                    position = urgencyNameList.indexOf(edtUrgency.getText().toString());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            PackageInfo packageInfo = null;
                            try {
                                // The app's own package info gives the version name stamped on the
                                // record below.
                                packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                            String versionName = packageInfo.versionName;
                            int versionCode = packageInfo.versionCode;
                            String versionDate = getResources().getString(R.string.version_date);
                            int androidVersion = Build.VERSION.SDK_INT;

                            // The field text is normalized to exactly one of the two stored
                            // values; anything other than "Field" is saved as "Inside".
                            if (edtSalseType.getText().toString().equalsIgnoreCase("Field")) {
                                appointmentInfoDto.setSalesType("Field");
                            } else {
                                appointmentInfoDto.setSalesType("Inside");
                            }

                            // Likewise, anything other than "Residential", including a blank flow
                            // type field, is saved as "Commercial".
                            if (edtType.getText().toString().equalsIgnoreCase("Residential")) {
                                appointmentInfoDto.setFlowType("Residential");
                            } else {
                                appointmentInfoDto.setFlowType("Commercial");
                            }
                            // The app version, device model and SDK level are written onto the
                            // record with each save.
                            appointmentInfoDto.setVersionDate(versionDate);
                            appointmentInfoDto.setVersionNumber(versionName);
                            appointmentInfoDto.setDeviceName(android.os.Build.MODEL);
                            appointmentInfoDto.setDeviceVersion(androidVersion + "");
                            appointmentInfoDto.setFirstName(edt_first_name.getText().toString());
                            appointmentInfoDto.setMiddleName(edt_middle_name.getText().toString());
                            appointmentInfoDto.setLastName(edt_last_name.getText().toString());

                            appointmentInfoDto.setPrimaryEmail(edt_Primary_email.getText().toString());
                            appointmentInfoDto.setSecondaryEmail(edt_secondary_email.getText().toString());
                            // Phones are stored in the getValidPhoneNo form, the same form whose
                            // length isValidate checks.
                            appointmentInfoDto.setSecondaryPhone(CommonFunction.getValidPhoneNo(edt_secondary_phone.getText().toString()));
                            appointmentInfoDto.setPrimaryPhone(CommonFunction.getValidPhoneNo(edt_Primary_phone.getText().toString()));
                            if (!CommonFunction.checkString(edtUrgency.getText().toString(), "").equals("")) {

                                // The chosen display name is turned back into its sys name through
                                // the shared index of the two parallel urgency lists; a blank
                                // urgency field saves an empty sys name.
                                appointmentInfoDto.setPrioritySysName(urgencySysNameList.get(position));
                            } else {
                                appointmentInfoDto.setPrioritySysName("");
                            }

                            // The value here is either what setData loaded or what the source
                            // picker last returned.
                            appointmentInfoDto.setSourceSysName(sourceSysName);
                            appointmentInfoDto.setCreatedBy(createdBy);
                            appointmentInfoDto.setModifiedBy(createdBy);
                            appointmentInfoDto.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
                            // Marks the record as changed locally and not yet synced to the
                            // server.
                            appointmentInfoDto.setSyncedToServer("notSynced");


                            appointmentInfoDto.setCellNo(CommonFunction.getValidPhoneNo(edt_cell_phone.getText().toString()));
                            appointmentInfoDto.setAccountDescription(edtAccountAlert.getText().toString().trim());

                            // The whole DTO, including fields this screen never shows, is turned
                            // into JSON and written back under the same leadID; the returned count
                            // is only logged.
                            JSONObject leadJsonObject = new JSONObject(gson.toJson(appointmentInfoDto));
                            long count_n = dpsFunctionFlow.addSalesAutoGeneralInfo(leadJsonObject, leadID);
                            Log.e("UPDATE..", "Long ...." + count_n);

                            // Tag rows are replaced only after the lead record itself is written.
                            submitLeadTag();

                            Intent yesIntent = new Intent();
                            // RESULT_OK with an empty intent tells the caller the record was
                            // changed, so it can reload.
                            setResult(RESULT_OK, yesIntent);
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // On failure, every message gathered by isValidate is shown together in
                        // one list.
                        CommonFunction.createMessageList(MandatoryList.toArray(new CharSequence[MandatoryList.size()]), Sales_Edit_Main_Information_Activity.this);
                    }
                }
                break;

            case R.id.edtType:
                // The three in-screen pickers open only when their option list has entries.
                if (flowTypeList.size() > 0) {
                    showListDialog("flowType");
                }
                break;

            case R.id.edtSalseType:
                if (salesTypeList.size() > 0) {
                    showListDialog("salesType");
                }

                break;
            case R.id.edtUrgency:
                if (urgencyNameList.size() > 0) {
                    showListDialog("urgency");
                }
                break;
            case R.id.edtSource:
                Intent saleSourceIntent = new Intent(mcontext, Sales_SelectSourceActivity.class);
                // The current comma-separated source ids go to the picker; its reply returns
                // through onActivityResult under SELECT_SOURCE.
                saleSourceIntent.putExtra(ParameterUtill.SourceSysName, "" + sourceSysName);
                startActivityForResult(saleSourceIntent, SELECT_SOURCE);
                break;
            case R.id.edtTags:
                Intent sourceIntent = new Intent(mcontext, Sales_Edit_Tag_Activity.class);
                // The current comma-separated tag ids go to the tag screen; its reply returns
                // under SELECT_TAG.
                sourceIntent.putExtra(ParameterUtill.TagMasterId, "" + tagMasterId);
                startActivityForResult(sourceIntent, SELECT_TAG);
                break;
        }
    }
    /**
     * Replaces all tag rows for this lead with one row per id in tagMasterId, each with LeadTagId
     * "0". For example, "3, 7" deletes the old rows and inserts two. An empty tagMasterId deletes
     * every row and inserts none, which clears the lead's tags.
     */
    private void submitLeadTag() {
        ArrayList<LeadTagExtDc> leadTagExtDcs = new ArrayList<>();
        try {
            if (!CommonFunction.checkString(tagMasterId, "").equals("")) {
                List<String> items = Arrays.asList(tagMasterId.split("\\s*,\\s*"));

                for (int i = 0; i < items.size(); i++) {
                    LeadTagExtDc leadTagExtDc = new LeadTagExtDc();
                    Log.e("Tagmasterid", items.get(i));
                    leadTagExtDc.setTagMasterId(items.get(i));
                    leadTagExtDc.setLeadId(leadID);
                    leadTagExtDc.setLeadTagId("0");
                    leadTagExtDcs.add(leadTagExtDc);
                    Log.e("leadTagExtDc", leadTagExtDc.toString());

                }
            }

            // Deleting first means ids dropped in the tag screen do not survive, and ids kept are
            // not duplicated.
            dpsFunctionFlow.deleteSelectedTableData("table_lead_tag_ext_dc", ParameterUtill.LeadId, leadID);
            if (leadTagExtDcs.size() > 0) {
                try {
                    dpsFunctionFlow.insertMultipleRecords(new JSONArray(gson.toJson(leadTagExtDcs)), "table_lead_tag_ext_dc");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                JSONArray jsonArray = dpsFunctionFlow.getleadtagextdc(leadID);
                Log.e("jsonarrAY_multiple", jsonArray + "," + jsonArray.length());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
    /**
     * Shows a bottom sheet listing the options named by tag ("urgency", "flowType" or "salesType")
     * and writes the tapped option into the matching field. Any other tag shows an empty sheet.
     * Done is hidden because a single tap both chooses and closes.
     */
    private void showListDialog(final String tag) {

        final Dialog bottomSheetDialog = new BottomSheetDialog(mcontext);

        bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View contentView = View.inflate(mcontext, R.layout.sales_show_list_dialog_layout, null);

        bottomSheetDialog.setContentView(contentView);

        LinearLayout layoutList = bottomSheetDialog.findViewById(R.id.layoutList);
        TextView txtCancel = bottomSheetDialog.findViewById(R.id.txtCancel);
        TextView txtDone = bottomSheetDialog.findViewById(R.id.txtDone);
        txtDone.setVisibility(View.GONE);


        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });

        if (tag.equalsIgnoreCase("urgency")) {

            for (int i = 0; i < urgencyNameList.size(); i++) {
                addListToView(urgencyNameList.get(i), i, layoutList, urgencyNameList, bottomSheetDialog, edtUrgency);
            }
        } else if (tag.equalsIgnoreCase("flowType")) {

            for (int i = 0; i < flowTypeList.size(); i++) {
                addListToView(flowTypeList.get(i), i, layoutList, flowTypeList, bottomSheetDialog, edtType);
            }
        } else if (tag.equalsIgnoreCase("salesType")) {

            for (int i = 0; i < salesTypeList.size(); i++) {
                addListToView(salesTypeList.get(i), i, layoutList, salesTypeList, bottomSheetDialog, edtSalseType);
            }
        }


        bottomSheetDialog.show();

        ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * Inflates one option row, hides its divider if it is the last row, and stores its index as
     * the view tag. With two options, row 0 keeps its divider and row 1 hides it. A tap reads the
     * index back, closes the sheet and copies namelist at that index into the given field.
     */
    private void addListToView(final String s, final int i, LinearLayout layoutList, final ArrayList<String> namelist, final Dialog bottomSheetDialog, final EditText editText) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.sales_list_item_view, null);
        Log.e("view added", "...." + s);
        TextView txtName = view.findViewById(R.id.txtName);
        View dividerView = view.findViewById(R.id.dividerView);
        if (i == namelist.size() - 1) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }

        txtName.setText(s);
        view.setTag(i);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                bottomSheetDialog.dismiss();
                int position = (int) view.getTag();
                editText.setText(namelist.get(position));
            }
        });
        layoutList.addView(view);
    }

    /**
     * Each picker reply replaces the matching pair of strings entirely; cancelled replies and
     * other request codes change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_SOURCE && resultCode == RESULT_OK) {

            sourceSysName = data.getStringExtra(ParameterUtill.SourceSysName);
            sourceName = data.getStringExtra(ParameterUtill.SourceName);
            edtSource.setText(sourceName);
        } else if (requestCode == SELECT_TAG && resultCode == RESULT_OK) {
            // The tag pair is cleared before being overwritten, so the reply's values are used in
            // full and nothing is appended to the old ones.
            tagMasterId = "";
            tagName = "";
            tagName = data.getStringExtra(ParameterUtill.Tag);
            tagMasterId = data.getStringExtra(ParameterUtill.TagMasterId);
            edtTags.setText(tagName);
        }
    }
    /**
     * Checks only the fields that have text, so blank emails and phones always pass. Each failure
     * adds its own message, so several errors are reported at once. MandatoryList is cleared at
     * the start so messages do not pile up across taps. A phone passes only if its getValidPhoneNo
     * form is exactly 10 characters long.
     */
    private boolean isValidate()
    {
        isValidate=true;
        MandatoryList.clear();
        if (!edt_Primary_email.getText().toString().trim().equals("")) {
            if (!eMailValidation(edt_Primary_email.getText().toString().trim())) {
                MandatoryList.add("Primary Email Id in Wrong Format");
                isValidate = false;
            }
        }if (!edt_secondary_email.getText().toString().trim().equals("")) {
            if (!eMailValidation(edt_secondary_email.getText().toString().trim())) {
                MandatoryList.add("Secondary Email Id in Wrong Format");
                isValidate = false;
            }
        }
        if (!edt_Primary_phone.getText().toString().trim().equals("")){
            if (CommonFunction.getValidPhoneNo(edt_Primary_phone.getText().toString()).length() != 10) {
                MandatoryList.add("Please Enter Valid Phone Number.");
                isValidate = false;
            }
        } if (!edt_secondary_phone.getText().toString().trim().equals("")){
            if (CommonFunction.getValidPhoneNo(edt_secondary_phone.getText().toString()).length() != 10) {
                MandatoryList.add("Please Enter Valid Secondary Phone Number.");
                isValidate = false;
            }
        } if (!edt_cell_phone.getText().toString().trim().equals("")) {
            if (CommonFunction.getValidPhoneNo(edt_cell_phone.getText().toString()).length() != 10) {
                MandatoryList.add("Please Enter Valid Cell Phone Number.");
                isValidate = false;
            }
        }
        return isValidate;
    }
    /**
     * Holds the messages from the most recent isValidate call, which onClick shows when saving is
     * refused.
     */
    ArrayList<String> MandatoryList=new ArrayList<>();
    public static boolean eMailValidation(String emailstring) {
        Pattern emailPattern = Pattern.compile(".+@.+\\.[a-zA-Z]+");
        Matcher emailMatcher = emailPattern.matcher(emailstring);
        return emailMatcher.matches();
    }
}
