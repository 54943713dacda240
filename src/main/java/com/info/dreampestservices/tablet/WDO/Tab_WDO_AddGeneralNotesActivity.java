/*
 * Android screen for adding or editing one "600 General Notes" entry on a work order. onCreate
 * reads the work order id and update flag from the intent, loads the appointment and, when
 * updating, the stored note. It then fills the spinner from active service job descriptions and
 * posts the user's favorite notes to the server. Picking a spinner item copies that template's
 * description into the note text, and the search, favorite and rich-editor screens report back
 * through onActivityResult. The shared isDisclaimer_Changed flag records whether the text was
 * edited away from the template and is saved with the note. Save validates, checks for duplicates,
 * writes through DpsFunctionFlow, refreshes the work order status and finishes with RESULT_OK.
 */
package com.info.dreampestservices.tablet.WDO;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.dto.WDO_GeneralNotes_DTO;
import com.info.dreampestservices.html_text_editor.RichEditorActivity;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.CommonFunction_2;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

public class Tab_WDO_AddGeneralNotesActivity extends AppCompatActivity implements View.OnClickListener {

    private Activity mcontext;

    /**
     * Validation messages from MandatoryList, converted to the array form the required-field
     * dialog takes.
     */
    private CharSequence[] charSequenceItems;
    private Spinner GeneralNotes_SPN;
    private EditText FillIn_edt,GeneralNotes_edt;
    private Button Savebtn;
    /**
     * servicejobdescDTOs, servicejobdesc_title and generalnotesid_list are parallel lists indexed
     * by spinner position, with a "Select" placeholder at index 0 in each.
     */
    private ArrayList<DPServiceMasters.ServiceJobDescriptionDTO> servicejobdescDTOs;
    private ArrayList<String> servicejobdesc_title;
    private Toolbar toolbar;
    private TextView toolbarcustomtitle;
    private String UsernName;
    DpsFunctionFlow dpsFunctionFlow;
    AQuery aq;
    String workOrderID = "";
    private boolean isvalidated = false;
    private boolean isUpdateRequest = false;
    /**
     * ADD_GENERALNOTEs_REQUEST_CODE marks results from the search and favorite screen;
     * EDIT_GENERALNOTES_REQUEST marks results from the rich text editor.
     */
    public static int ADD_GENERALNOTEs_REQUEST_CODE = 301, EDIT_GENERALNOTES_REQUEST = 152;
    WDO_GeneralNotes_DTO update_GeneralNotesDTO;
    /**
     * Lets the first spinner callback during an update restore the saved note instead of
     * overwriting it with the template description.
     */
    boolean isFirstTime = true;
    AppointmentInfoDto appointmentInfoDto;
    ArrayList<String> generalnotesid_list = null;
    boolean isfirsttimeloadjobdescription = true;
    ImageView GeneralNotesInfo, GeneralNotesFavorite;
    private ImageView DescriptionEdit_img;
    /**
     * True once the note text differs from the chosen template's text; stored on the DTO through
     * setChanged when saving.
     */
    private boolean isDisclaimer_Changed = false;
    /**
     * Plain-text snapshot taken before opening the rich editor, compared with the returned text to
     * decide whether it changed.
     */
    private String TextBeforeEdit = "";

    String employeeNo = "", companyKey = "", employeeId = "", companyid = "";
    /**
     * Filled by isvalidated with one message per failed rule and cleared at the start of each
     * check.
     */
    ArrayList<String> MandatoryList = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Routes uncaught exceptions on every thread to TopExceptionHandler for the lifetime of
        // the process.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.tab_wdo_addgeneralnotes_activity);

        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(Tab_WDO_AddGeneralNotesActivity.this));
        mcontext = Tab_WDO_AddGeneralNotesActivity.this;
        aq = new AQuery(mcontext);
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);

        UsernName = PreferenceConnector.readString(mcontext, "COMPANY_USERNAME", "");

        employeeId = SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "EmployeeId");
        companyid = SharedPreferencesUtility.getStringPreferences(mcontext, "service_automation_companykey");

        // The intent must carry extras; the work order id is required because it is trimmed and
        // used for every lookup and save.
        workOrderID = mcontext.getIntent().getExtras().getString(ParameterUtill.WorkorderId);
        isUpdateRequest = mcontext.getIntent().getExtras().getBoolean(ParameterUtill.ISUPDATE_REQUEST);
        // Kept so CommonFunction_2.updateWOStatus can refresh this work order's status after a
        // successful save.
        appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(String.valueOf(workOrderID.trim()));

        //--------- Customized title,menu item ------------
        //-------- Load toolbar-------------
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarcustomtitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Clears the built-in title so only the custom toolbar TextView shows text.
        getSupportActionBar().setTitle("");
        if (isUpdateRequest) {
            toolbarcustomtitle.setText("Update 600 General Notes");

            // Loads the stored note by work order id and note id; the changed flag starts from
            // that note's saved value.
            String generalNoteId = mcontext.getIntent().getExtras().getString(ParameterUtill.GENERALNOTEID);
            update_GeneralNotesDTO = dpsFunctionFlow.getWDO_GeneralNotesDTO(String.valueOf(workOrderID.trim()), generalNoteId);
            isDisclaimer_Changed = update_GeneralNotesDTO.isChanged();

        } else {
            toolbarcustomtitle.setText("Add 600 General Notes");
        }
        //-----------------------------------------
        initializationViews();
        setGeneralNotes();
        updateFavoriteRequest();
    }

    private void setGeneralNotes() {
        servicejobdesc_title = new ArrayList<String>();
        generalnotesid_list = new ArrayList<String>();
        servicejobdescDTOs = new ArrayList<>();

        // Placeholder entries keep all three lists aligned with spinner positions, so position 0
        // means nothing was chosen.
        servicejobdesc_title.add("Select");
        generalnotesid_list.add("");
        servicejobdescDTOs.add(new DPServiceMasters.ServiceJobDescriptionDTO());

        ArrayList<DPServiceMasters.ServiceJobDescriptionDTO> serviceJobDescDTOList = dpsFunctionFlow.getServiceJobDescription();
        if (serviceJobDescDTOList != null) {
            // Sorts by title with String.compareTo, which is case-sensitive, so uppercase titles
            // come before lowercase ones.
            Collections.sort(serviceJobDescDTOList, new Comparator<DPServiceMasters.ServiceJobDescriptionDTO>() {
                @Override
                public int compare(DPServiceMasters.ServiceJobDescriptionDTO o1, DPServiceMasters.ServiceJobDescriptionDTO o2) {
                    return o1.getTitle().compareTo(o2.getTitle());
                }
            });

            for (int i = 0; i < serviceJobDescDTOList.size(); i++) {
                // Only active descriptions are listed, so position n in the spinner is the n-th
                // active title in sorted order.
                if (serviceJobDescDTOList.get(i).getIsActive()) {
                    servicejobdesc_title.add(serviceJobDescDTOList.get(i).getTitle());
                    servicejobdescDTOs.add(serviceJobDescDTOList.get(i));
                    generalnotesid_list.add(serviceJobDescDTOList.get(i).getServiceJobDescriptionId());
                }
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(mcontext, R.layout.simple_spinner_item, servicejobdesc_title);
            GeneralNotes_SPN.setAdapter(adapter);

            // Pre-fills an update with its stored fill-in and HTML description, then selects the
            // spinner row whose id matches the stored master id. For example, a note whose master
            // is the second active title selects position 2, because the placeholder holds
            // position 0.
            if (isUpdateRequest && update_GeneralNotesDTO != null) {
                String fillin = CommonFunction.checkString(update_GeneralNotesDTO.getFillin(), "");
                String generalNoteDescription = CommonFunction.checkString(update_GeneralNotesDTO.getGeneralNoteDescription(), "");

                FillIn_edt.setText(fillin);
                GeneralNotes_edt.setText(Html.fromHtml(generalNoteDescription));
                if (generalnotesid_list.size() > 0) {
                    String generalNoteMasterId = update_GeneralNotesDTO.getGeneralNoteMasterId();
                    int index = generalnotesid_list.indexOf(generalNoteMasterId);
                    GeneralNotes_SPN.setSelection(index);
                }
            }
            // The listener is attached after the initial selection. The spinner still reports that
            // selection once it is laid out, which is why the isFirstTime guard below exists.
            GeneralNotes_SPN.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position,
                                           long id) {
                    // A newly chosen template starts unchanged because the text is about to be
                    // replaced with the template's own description.
                    isDisclaimer_Changed = false;

                    // The watcher is detached while the text is replaced in code, so programmatic
                    // setText calls do not set the changed flag. It is reattached after the
                    // replacement.
                    GeneralNotes_edt.removeTextChangedListener(OnTextChange);
                    if (position == 0) {
                        GeneralNotes_edt.setText("");

                    } else {
                        // Position 0 has an empty placeholder DTO, so the template text is looked
                        // up only for real selections.
                        String serviceJobDescription = servicejobdescDTOs.get(GeneralNotes_SPN.getSelectedItemPosition()).getServiceJobDescription();
                        GeneralNotes_edt.setText(Html.fromHtml(serviceJobDescription));
                    }

                    // on the first selection of an update, keep the saved note text
                    if (isUpdateRequest && isFirstTime && update_GeneralNotesDTO != null) {
                        isFirstTime = false;
                        // Restores the stored changed flag, because the template load above reset
                        // it to false.
                        isDisclaimer_Changed = update_GeneralNotesDTO.isChanged();
                        String fillin = CommonFunction.checkString(update_GeneralNotesDTO.getFillin(), "");
                        String generalNoteDescription = CommonFunction.checkString(update_GeneralNotesDTO.getGeneralNoteDescription(), "");

                        FillIn_edt.setText(fillin);
                        GeneralNotes_edt.setText(Html.fromHtml(generalNoteDescription));
                    }
                    GeneralNotes_edt.addTextChangedListener(OnTextChange);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    private void initializationViews() {
        DescriptionEdit_img = (ImageView) findViewById(R.id.DescriptionEdit_img);
        DescriptionEdit_img.setOnClickListener(this);

        GeneralNotesInfo = (ImageView) findViewById(R.id.GeneralNotesInfo);
        GeneralNotesInfo.setOnClickListener(this);

        GeneralNotesFavorite = (ImageView) findViewById(R.id.GeneralNotesFavorite);
        GeneralNotesFavorite.setOnClickListener(this);

        FillIn_edt = (EditText) findViewById(R.id.FillIn_edt);
        GeneralNotes_edt = (EditText) findViewById(R.id.GeneralNotes_edt);
        GeneralNotes_SPN = (Spinner) findViewById(R.id.GeneralNotes_SPN);

        Savebtn = (Button) findViewById(R.id.Savebtn);
        Savebtn.setOnClickListener(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        if (v == Savebtn) {
            Log.e("--", "-->" + isDisclaimer_Changed);
            // Converts the styled note text to HTML and drops the trailing newline that
            // Html.toHtml output can end with, for example turning "<p>a</p>\n" into "<p>a</p>".
            String GeneralNotes_str = Html.toHtml(GeneralNotes_edt.getEditableText()).toString();
            if (GeneralNotes_str.endsWith("\n")) {
                GeneralNotes_str = GeneralNotes_str.substring(0, GeneralNotes_str.lastIndexOf("\n"));
            }

            String FillIn_str = FillIn_edt.getText().toString().trim();

            // isvalidated also fills MandatoryList, which the else branch shows when validation
            // fails.
            if (isvalidated()) {
                if (isUpdateRequest) {
                    if (update_GeneralNotesDTO != null) {
                        // The selected spinner position indexes servicejobdescDTOs directly
                        // because the lists are aligned; validation has already ruled out position
                        // 0.
                        DPServiceMasters.ServiceJobDescriptionDTO serviceJobDesc = servicejobdescDTOs.get(GeneralNotes_SPN.getSelectedItemPosition());

                        // The duplicate check runs only when the master id changed, so re-saving
                        // an update under the same template is not rejected as already added.
                        if (!CommonFunction.checkString(update_GeneralNotesDTO.getGeneralNoteMasterId(), "").equals(CommonFunction.checkString(serviceJobDesc.getServiceJobDescriptionId(), "")) &&
                                dpsFunctionFlow.isAlreadyAdded_GeneralNotes(serviceJobDesc.getServiceJobDescriptionId(), workOrderID)) {
                            CommonFunction.showMessage("600 General Notes already added.", mcontext);
                            return;
                        }

                        update_GeneralNotesDTO.setGeneralNoteDescription(GeneralNotes_str);
                        update_GeneralNotesDTO.setGeneralNoteMasterId(serviceJobDesc.getServiceJobDescriptionId());
                        update_GeneralNotesDTO.setTitle(serviceJobDesc.getTitle());
                        update_GeneralNotesDTO.setFillin(FillIn_str);
                        update_GeneralNotesDTO.setChanged(isDisclaimer_Changed);
                        update_GeneralNotesDTO.setModifiedDate(CommonFunction.getCurrentDateTime());
                        // Success is judged by a positive count from the update; otherwise the
                        // screen stays open without a message.
                        long updatedCount = dpsFunctionFlow.updateWDOGeneralNotes(update_GeneralNotesDTO);
                        Log.e("--", "--- WDOGeneralNotes updatedCount " + updatedCount);
                        if (updatedCount > 0) {
                            Toast.makeText(getApplicationContext(), "General Notes updated successfully.", Toast.LENGTH_LONG).show();
                            // The work order status is refreshed only after the note is stored,
                            // before returning RESULT_OK to the caller.
                            CommonFunction_2.updateWOStatus(appointmentInfoDto, dpsFunctionFlow);
                            setResult(RESULT_OK, new Intent());
                            finish();
                        }
                    }

                } else {
                    WDO_GeneralNotes_DTO generalNotesDTO = new WDO_GeneralNotes_DTO();
                    DPServiceMasters.ServiceJobDescriptionDTO serviceJobDesc = servicejobdescDTOs.get(GeneralNotes_SPN.getSelectedItemPosition());
                    // A new note is rejected if this work order already has a note with the same
                    // master id.
                    if (dpsFunctionFlow.isAlreadyAdded_GeneralNotes(serviceJobDesc.getServiceJobDescriptionId(), workOrderID)) {
                        CommonFunction.showMessage("600 General Notes already added.", mcontext);
                        return;
                    }

                    generalNotesDTO.setGeneralNoteDescription(GeneralNotes_str);
                    generalNotesDTO.setGeneralNoteMasterId(serviceJobDesc.getServiceJobDescriptionId());
                    generalNotesDTO.setFillin(FillIn_str);
                    generalNotesDTO.setIsActive(true);
                    // New notes get a generated unique id, are marked active, and use the company
                    // username as both creator and modifier, with both dates set to now.
                    generalNotesDTO.setWdoGeneralNoteId(CommonFunction.getUniqueID_WithAndroid());
                    generalNotesDTO.setWorkOrderId(workOrderID);
                    generalNotesDTO.setTitle(serviceJobDesc.getTitle());
                    generalNotesDTO.setChanged(isDisclaimer_Changed);
                    generalNotesDTO.setCreatedBy(UsernName);
                    generalNotesDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
                    generalNotesDTO.setModifiedDate(CommonFunction.getCurrentDateTime());
                    generalNotesDTO.setModifiedBy(UsernName);

                    long updatedCount = dpsFunctionFlow.addWDOGeneralNotes(generalNotesDTO);
                    Log.e("--", "--- addWDOGeneralNotes updatedCount " + updatedCount);
                    // As with updates, the screen closes with RESULT_OK only when the insert
                    // reports a positive count.
                    if (updatedCount > 0) {
                        Toast.makeText(getApplicationContext(), "General Notes added successfully.", Toast.LENGTH_LONG).show();
                        CommonFunction_2.updateWOStatus(appointmentInfoDto, dpsFunctionFlow);
                        setResult(RESULT_OK, new Intent());
                        finish();
                    }
                }
            } else {
                // Shows every failed rule at once in the required-field dialog.
                charSequenceItems = MandatoryList.toArray(new CharSequence[MandatoryList.size()]);
                createMessageList(charSequenceItems);
            }
        } else if (v == GeneralNotesInfo) {
            // Opens the search screen; its RESULT_OK reply carries a ServiceJobDescriptionId that
            // onActivityResult selects in the spinner.
            Intent intent = new Intent(mcontext, Tab_WDO_SearchGeneralNotes.class);
            intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
            startActivityForResult(intent, ADD_GENERALNOTEs_REQUEST_CODE);
        } else if (v == GeneralNotesFavorite) {
            Intent intent = new Intent(mcontext, Tab_WDO_SearchGeneralNotes.class);
            intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
            // Same search screen, flagged to show the user's favorite notes.
            intent.putExtra(ParameterUtill.ISFAVORITEREQUEST, true);
            startActivityForResult(intent, ADD_GENERALNOTEs_REQUEST_CODE);
        } else if (v == DescriptionEdit_img) {
            // Builds the same trimmed HTML used for saving, and keeps its plain-text form so the
            // editor's result can be compared with it later.
            String GeneralNotes_str = Html.toHtml(GeneralNotes_edt.getEditableText()).toString();
            if (GeneralNotes_str.endsWith("\n")) {
                GeneralNotes_str = GeneralNotes_str.substring(0, GeneralNotes_str.lastIndexOf("\n"));
            }
            TextBeforeEdit = "" + Html.fromHtml(GeneralNotes_str);

            Intent intent = new Intent(mcontext, RichEditorActivity.class);
            intent.putExtra(ParameterUtill.ModuleType, ParameterUtill.ModuleType_Service);
            intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
            intent.putExtra(ParameterUtill.HTML_EDITOR_TEXT, GeneralNotes_str);
            // The editor returns the edited HTML under EDITED_HTML_TEXT, handled under
            // EDIT_GENERALNOTES_REQUEST.
            intent.putExtra(ParameterUtill.HTML_EDITOR_REQUEST_TYPE, ParameterUtill.EDIT_DISCLAIMER_HTML);
            startActivityForResult(intent, EDIT_GENERALNOTES_REQUEST);
        }
    }

    /**
     * Lists the messages in a dialog. Tapping an item or OK only dismisses it. The shown dialog is
     * returned.
     */
    private final Dialog createMessageList(final CharSequence[] charSequenceItems) {
        AlertDialog.Builder dialogbBuilder = new AlertDialog.Builder(mcontext);
        dialogbBuilder.setTitle("Required Field");
        dialogbBuilder.setItems(charSequenceItems, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        dialogbBuilder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        return dialogbBuilder.show();
    }

    /**
     * Builds MandatoryList and returns false if any rule fails; both rules can fail together.
     */
    private boolean isvalidated() {
        isvalidated = true;
        MandatoryList.clear();

        String str_GeneralNotes_edt = GeneralNotes_edt.getText().toString().trim();
        String str_FillIn_edt = FillIn_edt.getText().toString().trim();

        // A "##" marker in the note text requires a fill-in value; for example, "Area ##
        // inspected" with an empty fill-in adds the fill-in message.
        if(str_GeneralNotes_edt.contains("##") && str_FillIn_edt.equals("")){
            MandatoryList.add("Please enter fillin.");
            isvalidated = false;
        }
        // Position 0 is the "Select" placeholder, so no real template has been chosen.
        if (GeneralNotes_SPN.getSelectedItemPosition() <= 0) {
            MandatoryList.add("Please add general notes.");
            isvalidated = false;
        }
        return isvalidated;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return true;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Selecting the returned id moves the spinner. When the position changes, onItemSelected
        // replaces the text with that template's description and resets the changed flag.
        if (requestCode == ADD_GENERALNOTEs_REQUEST_CODE && resultCode == RESULT_OK) {
            String ServiceJobDescriptionId = data.getStringExtra("ServiceJobDescriptionId");
            if (generalnotesid_list.size() > 0) {
                int index = generalnotesid_list.indexOf(ServiceJobDescriptionId);
                GeneralNotes_SPN.setSelection(index);
            }
        }
        if (requestCode == EDIT_GENERALNOTES_REQUEST && resultCode == RESULT_OK) {
            // The watcher is detached so loading the editor's HTML does not set the flag on its
            // own. The flag is set only if the plain text actually differs from the snapshot.
            GeneralNotes_edt.removeTextChangedListener(OnTextChange);
            String HTML_STR = data.getStringExtra(ParameterUtill.EDITED_HTML_TEXT);
            GeneralNotes_edt.setText(Html.fromHtml(HTML_STR));

            String afterEdit = "" + Html.fromHtml(HTML_STR);
            if (TextBeforeEdit.equals(afterEdit)) {
                //---------- not changed text
            } else {
                isDisclaimer_Changed = true;
            }
            GeneralNotes_edt.addTextChangedListener(OnTextChange);
        }
    }
    /**
     * Any edit while attached marks the note as changed from its template.
     */
    TextWatcher OnTextChange = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            isDisclaimer_Changed = true;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    };
    /**
     * Sends the user's favorite note ids, stored in preferences, to the server and stores the
     * server's reply as the new favorites JSON.
     */
    private void updateFavoriteRequest() {
        try {

            JSONObject requests = new JSONObject();
            JSONArray bodyInfo = new JSONArray();

            //---------- load favorite notes from preference ---------------
            String favorite_json = PreferenceConnector.readString(mcontext, "USER_FAVORITE_NOTE_JSON",
                    "{\"WoWdoFindingFavoriteDetailExtSerDcs\":[],\"WoWdoNoteFavoriteDetailExtSerDcs\":null}");

            JSONObject favoratieJSon = new JSONObject(favorite_json);
            JSONArray woWdoNoteFavoriteDetailExtSerDcs = favoratieJSon.getJSONArray("WoWdoNoteFavoriteDetailExtSerDcs");

            if (woWdoNoteFavoriteDetailExtSerDcs != null) {
                int len = woWdoNoteFavoriteDetailExtSerDcs.length();
                for (int i = 0; i < len; i++) {
                    JSONObject noteObj = woWdoNoteFavoriteDetailExtSerDcs.getJSONObject(i);
                    String NoteId = noteObj.getString("NoteId");
                    NoteId = CommonFunction.checkString(NoteId, "");

                    // Each favorite becomes one request object with an empty detail id, the
                    // employee and company ids, and current audit dates and names.
                    JSONObject objfeedbackInfo = new JSONObject();
                    objfeedbackInfo.put("WoWdoNoteFavoriteDetailId", "");
                    objfeedbackInfo.put("NoteId", NoteId);
                    objfeedbackInfo.put("EmployeeId", employeeId);
                    objfeedbackInfo.put("CompanyId", companyid);
                    objfeedbackInfo.put("CreatedDate", CommonFunction.getCurrentDateTime());
                    objfeedbackInfo.put("CreatedBy", SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeName"));
                    objfeedbackInfo.put("ModifiedDate", CommonFunction.getCurrentDateTime());
                    objfeedbackInfo.put("ModifiedBy", SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeName"));

                    bodyInfo.put(objfeedbackInfo);
                }
            }

            requests.put("WoWdoNoteFavoriteDetailExtSerDcs", bodyInfo);
            Log.e("Request Json", "------> " + requests);

            // Nothing is sent without a connection, and the stored favorites stay as they are.
            if (CommonFunction.haveInternet(mcontext)) {
                String url = Uri.parse(Const.getUpdateFavoriteDetail(mcontext)).buildUpon()
                        .appendQueryParameter("EmoloyeeId", employeeId)
                        .appendQueryParameter("CompanyId", companyid)
                        .appendQueryParameter("EmployeeNo", employeeNo)
                        .appendQueryParameter("Type", "Note")
                        .build().toString();

                AjaxCallback<JSONObject> AddFav_CB = new AjaxCallback<JSONObject>() {

                    @Override
                    public void callback(String url, JSONObject object, AjaxStatus status) {
                        Log.e("updateFavoriteRequest Url", "--->" + url);
                        Log.e("updateFavoriteRequest resp ", "Response--->" + object);

                        if (object != null) {
                            // The whole server reply replaces the stored favorites JSON, so the
                            // next read uses the server's list.
                            PreferenceConnector.writeString(mcontext, "USER_FAVORITE_NOTE_JSON", "" + object);
                        }
                    }
                };
                AddFav_CB.headers(Const.getHeadersMap(mcontext));
                // expire takes milliseconds, so 5 * 60000 is 300000 ms, or five minutes.
                AddFav_CB.expire(5 * 60000);
                // Posts the request JSON with a progress dialog that cannot be cancelled while the
                // call runs.
                aq.progress(Utility.GetDialog_NotCanceable("Please wait...", mcontext)).post(url, requests, JSONObject.class, AddFav_CB);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
