/*
 * Lets the user pick a disclaimer from the branch's master list for a work order, edit its
 * description and fill-in text, and store it as a new or updated work-order disclaimer. onCreate
 * reads the work order id and the update flag from the launching intent, loads the appointment
 * and, when updating, the stored disclaimer, then setDisclaimer fills the spinner from parallel
 * lists indexed by spinner position. The shared flag isDisclaimer_Changed is set by the text
 * watcher and by the rich-editor result, cleared on each spinner selection, and written to the
 * record on save. Save runs isvalidated first, rejects a master already added to the work order,
 * then inserts or updates and finishes with RESULT_OK.
 */
package com.info.dreampestservices.tablet.WDO;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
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

import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.WDO_Disclaimer_DTO;
import com.info.dreampestservices.dto.WDO_Disclaimer_Master_DTO;
import com.info.dreampestservices.html_text_editor.RichEditorActivity;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.CommonFunction_2;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.util.ArrayList;

/**
 * The activity is its own click listener, so the save button and both image buttons all go through
 * onClick, which tells them apart by comparing the view reference.
 */
public class Tab_WDO_AddDisclaimerActivity extends AppCompatActivity implements View.OnClickListener {
    private Toolbar toolbar;

    private TextView toolbarcustomtitle;

    private Activity mcontext;
    private ImageView DisclaimerInfo, DescriptionEdit_img;

    private EditText FillIn_edt, DisclaimerDescription_edt;
    private Spinner Disclaimer_SPN;
    private Button Savebtn;
    private String UsernName;
    /**
     * Holds the validation messages copied from MandatoryList just before the required-field
     * dialog is built; createMessageList reads this field.
     */
    private CharSequence[] charSequenceItems;
    String workOrderID = "";

    /**
     * Parallel to the spinner entries: index 0 is an empty placeholder DTO matching "Select", and
     * each later index holds the active master shown at that spinner position.
     */
    ArrayList<WDO_Disclaimer_Master_DTO> disclaimerdto_list = null;

    /**
     * Master ids in the same order as the spinner, with "" at index 0; indexOf on this list maps a
     * master id back to a spinner position.
     */
    ArrayList<String> disclaimerid_list = null;

    /**
     * Result of the last isvalidated() run; reset to true at the start of each run.
     */
    private boolean isvalidated = false;

    /**
     * Master list as loaded for the branch, including inactive entries that the spinner leaves
     * out.
     */
    ArrayList<WDO_Disclaimer_Master_DTO> disclaimerMasterList;
    AppointmentInfoDto appointmentInfoDto;

    DpsFunctionFlow dpsFunctionFlow;

    /**
     * Request code for the search list; onActivityResult matches on it to read the chosen master
     * id.
     */
    public static int ADD_DISCLAIMER_REQUEST_CODE = 152;

    /**
     * Request code for the rich text editor; onActivityResult matches on it to read the edited
     * HTML.
     */
    public static int EDIT_DISCLAIMER_REQUEST = 151;

    /**
     * Stored record being edited; it is only loaded when isUpdateRequest is true, which is why
     * later code checks it for null.
     */
    WDO_Disclaimer_DTO update_DisclaimerDTO;

    /**
     * Becomes true once the description is typed into or changed by the rich editor, and is saved
     * as the record's changed flag.
     */
    private boolean isDisclaimer_Changed = false;

    private boolean isUpdateRequest = false;

    /**
     * Lets the first spinner callback in update mode restore the saved values instead of the
     * master's text; cleared after that single use.
     */
    boolean isFirstTime = true;

    /**
     * Plain text of the description taken just before the rich editor opens, compared with the
     * editor's result to decide whether the text changed.
     */
    private String TextBeforeEdit = "";

    /**
     * Messages collected by the last failed validation, shown in the required-field dialog.
     */
    ArrayList<String> MandatoryList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Routes uncaught exceptions on any thread to TopExceptionHandler for this activity.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.tab_wdo_adddisclaimer_activity);

        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));

        mcontext = this;

        dpsFunctionFlow = new DpsFunctionFlow(mcontext);

        // Calling preferences to get user detail
        UsernName = PreferenceConnector.readString(mcontext, "COMPANY_USERNAME", "");

        // The launching intent must carry extras with the work order id, since the id is trimmed
        // below without a null check.
        workOrderID = mcontext.getIntent().getExtras().getString(ParameterUtill.WorkorderId);

        // getBoolean returns false when the key is absent, so a caller that omits it gets add
        // mode.
        isUpdateRequest = mcontext.getIntent().getExtras().getBoolean(ParameterUtill.ISUPDATE_REQUEST);

        // The appointment supplies the branch id for the master lists and is passed to the status
        // update after a successful save.
        appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(String.valueOf(workOrderID.trim()));

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Custom title view inside the toolbar; the built-in action bar title is blanked below so
        // only this one shows.
        toolbarcustomtitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle("");

        // Views must be bound before setDisclaimer fills the spinner and text fields.
        initializationViews();

        //Setting Custom Toolbar Title
        if (isUpdateRequest) {
            toolbarcustomtitle.setText("Update Disclaimer");
            String disclaimerId = mcontext.getIntent().getExtras().getString(ParameterUtill.DISCLAIMERID);
            // Loads the stored disclaimer by work order and disclaimer id; its changed flag seeds
            // isDisclaimer_Changed.
            update_DisclaimerDTO = dpsFunctionFlow.getWDO_DisclaimerDTO(String.valueOf(workOrderID.trim()), disclaimerId);
            isDisclaimer_Changed = update_DisclaimerDTO.isChanged();
        } else {
            toolbarcustomtitle.setText("Add Disclaimer");
        }

        // Runs after update_DisclaimerDTO is loaded, because setDisclaimer branches on its default
        // flag.
        setDisclaimer();
    }

    /**
     * Builds the spinner entries, prefills the fields in update mode, then attaches the selection
     * listener that swaps in each master's text.
     */
    private void setDisclaimer() {

        disclaimerMasterList = new ArrayList<>();

        // A default disclaimer being edited may only switch among default masters; every other
        // case offers only non-default masters.
        if (isUpdateRequest) {
            if (update_DisclaimerDTO.isDefault()) {
                disclaimerMasterList = dpsFunctionFlow.getDefault_DisclaimerMasters(appointmentInfoDto.getBranchId());
            } else {
                disclaimerMasterList = dpsFunctionFlow.getDisclaimerMasters_WithoutDefault(appointmentInfoDto.getBranchId());
            }

        } else {
            disclaimerMasterList = dpsFunctionFlow.getDisclaimerMasters_WithoutDefault(appointmentInfoDto.getBranchId());
        }

        ArrayList<String> disclaimername_list = new ArrayList<>();
        disclaimerdto_list = new ArrayList<>();
        disclaimerid_list = new ArrayList<>();

        // Every list gets a placeholder at position 0 so indexes line up. Example: masters A
        // active, B inactive, C active give names [Select, A, C] and ids ["", idA, idC]; picking C
        // is position 2, and disclaimerdto_list.get(2) is C.
        disclaimername_list.add("Select");

        disclaimerdto_list.add(new WDO_Disclaimer_Master_DTO());

        disclaimerid_list.add("");

        for (int i = 0; i < disclaimerMasterList.size(); i++) {

            // Only an IsActive string equal to "false", ignoring case, hides a master; any other
            // value keeps it.
            if (!disclaimerMasterList.get(i).getIsActive().equalsIgnoreCase("false")) {
                disclaimername_list.add(disclaimerMasterList.get(i).getTitle());

                disclaimerdto_list.add(disclaimerMasterList.get(i));
                disclaimerid_list.add(disclaimerMasterList.get(i).getDisclaimerMasterId());
            }
        }

        // Create an ArrayAdapter using the disclaimer names and a default spinner
        // layout
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, disclaimername_list);
        Disclaimer_SPN.setAdapter(adapter);

        if (isUpdateRequest) {
            if (update_DisclaimerDTO != null) {

                try {
                    String FillIn = CommonFunction.checkString(update_DisclaimerDTO.getFillIn(), "");
                    String Description = CommonFunction.checkString(update_DisclaimerDTO.getDescription(), "");

                    FillIn_edt.setText(FillIn);
                    // The description is stored as HTML, so it is converted to styled text for the
                    // field.
                    DisclaimerDescription_edt.setText(Html.fromHtml(Description));

                    if (disclaimerid_list.size() > 0) {
                        // Maps the stored master id to its spinner position through the parallel
                        // id list.
                        int getmemberspinnerpostion = disclaimerid_list.indexOf(update_DisclaimerDTO.getDisclaimerMasterId());
                        Disclaimer_SPN.setSelection(getmemberspinnerpostion);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Spinner delivers a selection callback after layout even without user action, so the
        // first call arrives with the restored position; the isFirstTime branch below puts the
        // saved text back over the master text.
        Disclaimer_SPN.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                // Each selection starts as unchanged, because the description is replaced with the
                // chosen master's own text.
                isDisclaimer_Changed = false;
                // The watcher is detached while code sets the text, so a programmatic change does
                // not mark the disclaimer as changed; it is attached again at the end.
                DisclaimerDescription_edt.removeTextChangedListener(OnTextChange);
                if (arg2 == 0) {
                    DisclaimerDescription_edt.setText("");
                } else {
                    if (disclaimerdto_list != null) {
                        // The spinner's current position equals arg2 here, so this is the master
                        // at the selected index.
                        DisclaimerDescription_edt.setText(Html.fromHtml(CommonFunction.checkString(disclaimerdto_list.get(Disclaimer_SPN.getSelectedItemPosition()).getDisclaimer(), "")));
                    }
                }

                if (isUpdateRequest) {
                    // On the first callback in update mode, the master text just set is
                    // overwritten with the saved fill-in and description, and the saved changed
                    // flag is restored to match.
                    if (isFirstTime && update_DisclaimerDTO != null) {
                        isFirstTime = false;
                        // The saved text is restored, so the saved changed state is restored too.
                        isDisclaimer_Changed = update_DisclaimerDTO.isChanged();
                        String FillIn = CommonFunction.checkString(update_DisclaimerDTO.getFillIn(), "");
                        String Description = CommonFunction.checkString(update_DisclaimerDTO.getDescription(), "");

                        FillIn_edt.setText(FillIn);
                        DisclaimerDescription_edt.setText(Html.fromHtml(Description));

                        // A default disclaimer is locked: the spinner, description focus, search
                        // button and editor button are all disabled.
                        if (update_DisclaimerDTO.isDefault()) {
                            Disclaimer_SPN.setEnabled(false);
                            DisclaimerDescription_edt.setFocusable(false);
                            DisclaimerDescription_edt.setFocusableInTouchMode(false);
                            DisclaimerInfo.setEnabled(false);
                            DescriptionEdit_img.setEnabled(false);
                        }
                    }

                }
                // Attached again so later typing by the user marks the description as changed.
                DisclaimerDescription_edt.addTextChangedListener(OnTextChange);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
    }

    /**
     * Binds the form views; the three clickable ones share this activity as their listener.
     */
    private void initializationViews() {

        DisclaimerInfo = (ImageView) findViewById(R.id.DisclaimerInfo);
        DisclaimerInfo.setOnClickListener(this);

        DescriptionEdit_img = (ImageView) findViewById(R.id.DescriptionEdit_img);
        DescriptionEdit_img.setOnClickListener(this);

        FillIn_edt = (EditText) findViewById(R.id.FillIn_edt);

        DisclaimerDescription_edt = (EditText) findViewById(R.id.DisclaimerDescription_edt);

        Disclaimer_SPN = (Spinner) findViewById(R.id.Disclaimer_SPN);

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

            // Converts the styled text back to HTML for storage. Html.toHtml ends paragraphs with
            // a newline, e.g. "<p>Text</p>\n" becomes "<p>Text</p>" after the trim below.
            String DisclaimerDescription = Html.toHtml(DisclaimerDescription_edt.getEditableText()).toString();
            if (DisclaimerDescription.endsWith("\n")) {
                DisclaimerDescription = DisclaimerDescription.substring(0, DisclaimerDescription.lastIndexOf("\n"));
            }
            String FillIn = FillIn_edt.getText().toString().trim();


            // If validation get true then only it will save the data into database
            // otherwise not
            if (isvalidated()) {

                if (isUpdateRequest) {
                    if (update_DisclaimerDTO != null) {

                        // Validation ensures this is a real master, not the placeholder at index
                        // 0.
                        WDO_Disclaimer_Master_DTO disclaimerMaster_dto = disclaimerdto_list.get(Disclaimer_SPN.getSelectedItemPosition());

                        // The duplicate check runs only when the master changed, so re-saving a
                        // record under its own master is not rejected as already added.
                        if (!CommonFunction.checkString(update_DisclaimerDTO.getDisclaimerMasterId(), "").equals(CommonFunction.checkString(disclaimerMaster_dto.getDisclaimerMasterId(), ""))) {
                            if (dpsFunctionFlow.isAlreadyAdded_Disclaimer(disclaimerMaster_dto.getDisclaimerMasterId(), workOrderID)) {
                                CommonFunction.showMessage("Disclaimer already added.", mcontext);
                                return;
                            }
                        }


                        update_DisclaimerDTO.setDescription(DisclaimerDescription);
                        update_DisclaimerDTO.setDisclaimerName(disclaimerMaster_dto.getTitle());
                        update_DisclaimerDTO.setFillIn(FillIn);
                        // Only the modified date is refreshed; created fields keep their stored
                        // values.
                        update_DisclaimerDTO.setModifiedDate(CommonFunction.getCurrentDateTime());
                        update_DisclaimerDTO.setChanged(isDisclaimer_Changed);
                        update_DisclaimerDTO.setDisclaimerMasterId(disclaimerMaster_dto.getDisclaimerMasterId());


                        long updatedCount = dpsFunctionFlow.updateWDODisclaimer(update_DisclaimerDTO);

                        Log.e("--", "--- disclaimer updatedCount " + updatedCount);

                        // On a positive count the work order status is updated and the activity
                        // finishes with RESULT_OK; otherwise it stays open.
                        if (updatedCount > 0) {
                            Toast.makeText(getApplicationContext(), "Disclaimer updated successfully.", Toast.LENGTH_LONG).show();
                            CommonFunction_2.updateWOStatus(appointmentInfoDto, dpsFunctionFlow);
                            setResult(RESULT_OK, new Intent());
                            finish();
                        }

                    }
                } else {
                    WDO_Disclaimer_DTO disclaimerdto = new WDO_Disclaimer_DTO();
                    WDO_Disclaimer_Master_DTO disclaimerMaster_dto = disclaimerdto_list.get(Disclaimer_SPN.getSelectedItemPosition());

                    // In add mode every chosen master is checked against the work order's existing
                    // disclaimers.
                    if (dpsFunctionFlow.isAlreadyAdded_Disclaimer(disclaimerMaster_dto.getDisclaimerMasterId(), workOrderID)) {
                        CommonFunction.showMessage("Disclaimer already added.", mcontext);
                        return;
                    }

                    disclaimerdto.setDescription(DisclaimerDescription);
                    disclaimerdto.setDisclaimerMasterId(disclaimerMaster_dto.getDisclaimerMasterId());
                    disclaimerdto.setFillIn(FillIn);
                    disclaimerdto.setIsActive(true);
                    // The new record's id is generated on the device.
                    disclaimerdto.setWoWdoDisclaimerId(CommonFunction.getUniqueID_WithAndroid());
                    disclaimerdto.setWorkorderId(workOrderID);
                    disclaimerdto.setDisclaimerName(disclaimerMaster_dto.getTitle());
                    disclaimerdto.setChanged(isDisclaimer_Changed);
                    // The default flag is copied from the chosen master.
                    disclaimerdto.setDefault(disclaimerMaster_dto.getIsDefault());
                    disclaimerdto.setCreatedBy(UsernName);
                    disclaimerdto.setCreatedDate(CommonFunction.getCurrentDateTime());
                    disclaimerdto.setModifiedDate(CommonFunction.getCurrentDateTime());
                    disclaimerdto.setModifiedBy(UsernName);

                    long updatedCount = dpsFunctionFlow.addWDODisclaimer(disclaimerdto);

                    Log.e("--", "--- disclaimer updatedCount " + updatedCount);

                    if (updatedCount > 0) {
                        Toast.makeText(getApplicationContext(), "Disclaimer added successfully.", Toast.LENGTH_LONG).show();
                        CommonFunction_2.updateWOStatus(appointmentInfoDto, dpsFunctionFlow);
                        setResult(RESULT_OK, new Intent());
                        finish();
                    }
                }


            } else {
                // Copies the messages into the field that createMessageList reads.
                charSequenceItems = MandatoryList.toArray(new CharSequence[MandatoryList.size()]);
                createMessageList(charSequenceItems);
            }

        } else if (v == DescriptionEdit_img) {
            String DisclaimerDescription = Html.toHtml(DisclaimerDescription_edt.getEditableText()).toString();
            if (DisclaimerDescription.endsWith("\n")) {
                DisclaimerDescription = DisclaimerDescription.substring(0, DisclaimerDescription.lastIndexOf("\n"));
            }

            TextBeforeEdit = "" + Html.fromHtml(DisclaimerDescription);

            Intent editHTMLIntent = new Intent(mcontext, RichEditorActivity.class);
            editHTMLIntent.putExtra(ParameterUtill.ModuleType, ParameterUtill.ModuleType_Service);
            editHTMLIntent.putExtra(ParameterUtill.WorkorderId, workOrderID);
            editHTMLIntent.putExtra(ParameterUtill.HTML_EDITOR_TEXT, DisclaimerDescription);
            editHTMLIntent.putExtra(ParameterUtill.HTML_EDITOR_REQUEST_TYPE, ParameterUtill.EDIT_DISCLAIMER_HTML);
            startActivityForResult(editHTMLIntent, EDIT_DISCLAIMER_REQUEST);
        } else if (v == DisclaimerInfo) {
            Intent intent = new Intent(mcontext, Tab_WDO_DisclaimerSearchList.class);
            intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
            startActivityForResult(intent, ADD_DISCLAIMER_REQUEST_CODE);
        }
    }

    /**
     * Shows the messages from the charSequenceItems field as a list dialog; tapping an item or OK
     * only closes it.
     */
    private final Dialog createMessageList(CharSequence[] createMessageformApi) {
        return new AlertDialog.Builder(mcontext).setTitle("Required Field").setItems(charSequenceItems, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        }).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    /**
     * Two rules: a description containing "##" needs a fill-in, and the spinner must not be on
     * "Select". Example: description "Area ## inspected", empty fill-in, position 0 gives two
     * messages and false.
     */
    private boolean isvalidated() {
        isvalidated = true;
        MandatoryList.clear();

        // Checks the plain text of the field, not the HTML form saved later.
        String DisclaimerDescription = DisclaimerDescription_edt.getText().toString().trim();
        String FillIn = FillIn_edt.getText().toString().trim();

        if (DisclaimerDescription.contains("##")) {
            if (FillIn.equals("")) {
                MandatoryList.add("Please enter fillin.");
                isvalidated = false;
            }
        }


        if (Disclaimer_SPN.getSelectedItemPosition() <= 0) {
            MandatoryList.add("Please add description.");
            isvalidated = false;
        }

        return isvalidated;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up/Home closes the screen without setting a result; true is returned for every item.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    /**
     * Handles results from the rich editor and from the disclaimer search list, matched by request
     * code.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == EDIT_DISCLAIMER_REQUEST) {
            if (resultCode == RESULT_OK) {
                // Detached so setting the editor's text does not trip the watcher; the flag is
                // decided by the comparison below instead.
                DisclaimerDescription_edt.removeTextChangedListener(OnTextChange);
                String Text = data.getStringExtra(ParameterUtill.EDITED_HTML_TEXT);
                DisclaimerDescription_edt.setText(Html.fromHtml(Text));

                // Compares plain text only, so an edit that changes only styling, e.g. bolding a
                // word, leaves the flag as it was.
                String TextAfterEdit = "" + Html.fromHtml(Text);

                if (!TextBeforeEdit.equals(TextAfterEdit)) {
                    isDisclaimer_Changed = true;
                }

                DisclaimerDescription_edt.addTextChangedListener(OnTextChange);
            }
        }
        if (requestCode == ADD_DISCLAIMER_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // The search list returns the chosen master id; moving the spinner to its position
                // triggers onItemSelected, which loads that master's text.
                String DisclaimerMasterId = data.getStringExtra("DisclaimerMasterId");
                if (disclaimerMasterList.size() > 0) {
                    int getmemberspinnerpostion = disclaimerid_list.indexOf(DisclaimerMasterId);
                    Disclaimer_SPN.setSelection(getmemberspinnerpostion);
                }

            }
        }
    }

    /**
     * While attached, any text change marks the disclaimer as changed; the other two callbacks do
     * nothing.
     */
    TextWatcher OnTextChange = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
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
}
