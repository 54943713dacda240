/*
 * Shows one device's inspection form for a work order as generated Android views and saves the
 * answers to a local store. On start it reads the work-order and device ids from the intent extras
 * and loads the appointment and device. It then either reuses the device's saved form JSON or
 * takes the first master form whose comma-separated device-type mapping contains the device's type
 * sys name. setInvoiceSection parses that JSON into invoiceMasterList and builds one widget per
 * control; each widget's listener writes its answer back into that control's value by form,
 * section and control index. On save the list is serialized to JSON, its email controls are
 * checked, and the JSON is inserted or updated, keyed by the server device id or, when that is
 * empty, by the mobile device id.
 */
package com.info.dreampestservices.ServiceAutomationFlow;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.TextViewCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.datetime.DateTime;
import com.info.dreampestservices.datetime.DateTimePicker;
import com.info.dreampestservices.datetime.SimpleDateTimePicker;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.dto.InvoiceForm_DeviceDTO;
import com.info.dreampestservices.dto.ServiceDevicesDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.DatePickerFragment;
import com.info.dreampestservices.utills.DynamicFormFunctions;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own click listener; the only view wired to onClick is the save button, and onClick
 * handles only its id.
 */
public class DeviceInspectionDetailActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Local database gateway, created in uiinitialization and used both to load the form,
     * appointment and device and to store the answers, so it must exist before
     * showInspectionDetail runs.
     */
    protected DpsFunctionFlow dpsFunctionFlow;
    /*----Intialization of Variable----*/
    String AddressAreaId = "", DeviceId = "", MobileDeviceId = "", WORK_ORDER_STATUS = "";
    /**
     * Work order id from the intent extras; it keys every lookup and every save.
     */
    private String workOrderID, strCompanyID;
    /**
     * Appointment for the work order. Its service address id is used to find the device, and its
     * status decides whether the screen is read-only.
     */
    private AppointmentInfoDto appointmentInfoDto;
    Activity mcontext;
    Gson gson;
    /**
     * Device being inspected; its type id is matched against the device type masters to pick a
     * form.
     */
    ServiceDevicesDTO deviceDTO;
    /**
     * Shared builder field, replaced with a new builder each time ShowMultiSelect opens a dialog.
     */
    AlertDialog.Builder alertdialogbuilder;
    /**
     * Next id to give the preselected radio button of a radio group; it grows by one after each
     * use, so every preselected button on the screen gets its own id.
     */
    int dynamic_id = 20202;

    /**
     * Container from the layout that receives the whole generated form tree.
     */
    private LinearLayout llInspectionDetail;
    Toolbar toolbar;
    /**
     * Parsed form tree of forms, sections and controls that every input listener writes into by
     * index; it is serialized as it stands when saving.
     */
    ArrayList<InvoiceForm_DeviceDTO> invoiceMasterList = new ArrayList<>();
    Button btnsave;


    /**
     * The order of calls matters: uiinitialization creates dpsFunctionFlow, reads the ids and
     * finds btnsave. Both showInspectionDetail and setViewForCompleteWorkorder depend on those.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_inspection_detail_activity);
        mcontext = this;

        // The toolbar becomes the action bar with an up arrow; pressing it is handled in
        // onOptionsItemSelected, which closes without saving.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle("Inspect Device");

        uiinitialization();
        showInspectionDetail();
        setViewForCompleteWorkorder();
    }

    /**
     * Chooses the form JSON to render. An answer set already saved for this work order and device
     * is rendered as it stands. Otherwise the master form list is filtered by the device's type,
     * and the single matching form is stamped with the ids and rendered.
     */
    private void showInspectionDetail() {
        // Saved inspection response from the local table.
        String strInspectionResponse = dpsFunctionFlow.getDeviceInspectionDetail_DynamicDetail(workOrderID, DeviceId, MobileDeviceId);
        // A non-empty saved response means the device was inspected before, so its stored answers
        // are edited in place.
        if (!CommonFunction.checkString(strInspectionResponse, "").equals("")) {
            // Edit an already saved device inspection form.
            setInvoiceSection(strInspectionResponse);
        } else {
            // New entry.
            String unfilterDataResponse = dpsFunctionFlow.get_service_inspection_master_response();
            // Empty string when no device type master has the device's type id, in which case no
            // form mapping can match.
            String strServiceDeviceTypeSysName = getDeviceTypeSysNameById();
            /* Filter the inspection forms by the device type. */
            if (!CommonFunction.checkString(unfilterDataResponse, "").equals("")) {
                // Any JSON error in the master response is printed and leaves the screen without a
                // form and without a message.
                try {
                    JSONArray jsonArray = new JSONArray(unfilterDataResponse);
                    JSONArray filterResponseArray = new JSONArray();
                    // Stays true until a form matches, and decides between the message and
                    // rendering.
                    boolean matchedInspectionFormNotFound = true;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // The mapping is a comma-separated list of device type sys names. For
                        // example, "Trap,Bait" matches a device whose type sys name is "Trap".
                        // Parts are not trimmed, so "Trap, Bait" would not match "Bait".
                        String DeviceTypeSysNameMapping = CommonFunction.Check_Null_Value(jsonObject.getString("DeviceTypeSysNameMapping"));
                        // Device type sys names this form applies to
                        List<String> deviceTypeSysNameMappingArray = DeviceTypeSysNameMapping == null || DeviceTypeSysNameMapping.equals("") ? new ArrayList<String>() : Arrays.asList(DeviceTypeSysNameMapping.split(","));
                        if (deviceTypeSysNameMappingArray.contains(CommonFunction.Check_Null_Value(strServiceDeviceTypeSysName))) {
                            // Stamps the chosen form with the work order and both device ids so
                            // the JSON later saved carries them.
                            jsonObject.put("WorkorderId", workOrderID);
                            jsonObject.put("ServiceDeviceId", DeviceId);
                            jsonObject.put("MobileServiceDeviceId", MobileDeviceId);
                            filterResponseArray.put(jsonObject);
                            matchedInspectionFormNotFound = false;
                            // Only the first matching form is taken, so filterResponseArray holds
                            // exactly one form.
                            break;
                        }
                    }
                    if (matchedInspectionFormNotFound)
                        CommonFunction.showMessage("There is no inspection form to process work-order.", mcontext);
                    else
                        setInvoiceSection(filterResponseArray + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else
                CommonFunction.showMessage("There is no inspection form to process work-order.", mcontext);
        }
    }

    /**
     * Linear scan of the device type masters for the entry whose id equals the device's type id.
     * It returns that entry's sys name, or "" when the list is empty or nothing matches.
     */
    private String getDeviceTypeSysNameById() {
        String strDeviceTypeSysName = "";
        ArrayList<DPServiceMasters.DeviceTypeMastersDTO> lstDeviceType = DpsFunctionFlow.getDeviceTypeMasters();
        if (lstDeviceType.size() > 0) {
            for (int i = 0; i < lstDeviceType.size(); i++) {
                // Uses equals, so both ids must be the same type and value for a match.
                if (lstDeviceType.get(i).getDeviceTypeId().equals(deviceDTO.getDevieTypeId())) {
                    strDeviceTypeSysName = lstDeviceType.get(i).getDeviceTypeSysName();
                    break;
                }
            }
        }
        return strDeviceTypeSysName;
    }

    /**
     * Creates the database gateway and Gson, reads WorkorderId, DeviceId and MobileDeviceId from
     * the extras, and loads the appointment and the device. It also caches the status and finds
     * the container and save button.
     */
    private void uiinitialization() {
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        gson = new Gson();

        /*--------------- Get Intent value from previous activity ---------------*/
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            workOrderID = extras.getString(ParameterUtill.WorkorderId);
            DeviceId = extras.getString(ParameterUtill.DeviceId);
            MobileDeviceId = extras.getString(ParameterUtill.MobileDeviceId);
            // The appointment is loaded first because its service address id is needed to look up
            // the device.
            appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(workOrderID);
            // The device is found by service address plus both the server and mobile device ids.
            deviceDTO = dpsFunctionFlow.getServiceDeviceDetail(appointmentInfoDto.getServiceAddressId(), DeviceId, MobileDeviceId);

        }

        // Status is cached once. Later checks compare it with "Completed", some case-insensitively
        // and some exactly.
        WORK_ORDER_STATUS = appointmentInfoDto.getWorkorderStatus();
        strCompanyID = SharedPreferencesUtility.getStringPreferences(mcontext, "CoreCompanyId");
        llInspectionDetail = (LinearLayout) findViewById(R.id.llInspectionDetail);
        btnsave = (Button) findViewById(R.id.btnsave);
        // Routes save clicks to this activity's onClick.
        btnsave.setOnClickListener(this);
    }

    /**
     * Parses the form JSON into invoiceMasterList and builds the views. For each form it adds a
     * title and a vertical container. For each section it adds a bordered block with the section
     * name. For each control it adds a one-column grid with the label and the input chosen by the
     * control's element name. Every input's listener writes the user's answer back into the same
     * control in invoiceMasterList, so the model always reflects the screen.
     */
    public void setInvoiceSection(String mastersList) {
        String startType = mastersList.toString();
        Gson gson = new Gson();
        // Replaces the field with the parsed list; from here on every listener indexes into it.
        invoiceMasterList = gson.fromJson(startType, new TypeToken<List<InvoiceForm_DeviceDTO>>() {
        }.getType());
        LayoutInflater layoutInflater
                = (LayoutInflater) mcontext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, then filled and attached to llInspectionDetail at the end.
        View addView = layoutInflater.inflate(R.layout.inspection_detail_section_item, null);
        LinearLayout invoice_section = (LinearLayout) addView.findViewById(R.id.invoice_section);
        for (int j = 0; j < invoiceMasterList.size(); j++) {
            final InvoiceForm_DeviceDTO model = invoiceMasterList.get(j);
            TextView tv_invoiceName = new TextView(mcontext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // Ids use offsets by level: the form title gets j, the form container j+1000, the
            // section block k+2000, the control grid l+3000 and the section title k+4000. For
            // example, the second section's block gets 2001 and its title 4001.
            tv_invoiceName.setId(j);
            TextViewCompat.setTextAppearance(tv_invoiceName, android.R.style.TextAppearance_Medium);
            tv_invoiceName.setGravity(Gravity.CENTER);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            tv_invoiceName.setLayoutParams(params);
            tv_invoiceName.setText(model.getFormName());
            invoice_section.addView(tv_invoiceName);
            ArrayList<InvoiceForm_DeviceDTO.Section> sections = model.getSections();
            LinearLayout invoice_view = createVerticalLinearLayout(j + 1000, 0);
            for (int k = 0; k < sections.size(); k++) {
                final InvoiceForm_DeviceDTO.Section section = sections.get(k);
                TextView tv_sectionName = new TextView(mcontext);
                tv_sectionName.setId(k + 4000);
                tv_sectionName.setText(section.getName());
                tv_sectionName.setBackgroundResource(R.drawable.textlines);
                // Section blocks get an 8 px margin on every side, unlike form containers, which
                // get none.
                LinearLayout layout_section = createVerticalLinearLayout(k + 2000, 8);
                layout_section.addView(tv_sectionName);
                layout_section.setBackgroundResource(R.drawable.borderstyle);
                ArrayList<InvoiceForm_DeviceDTO.Section.Control> controls = section.getControls();
                for (int l = 0; l < controls.size(); l++) {
                    // Final copies of the loop indexes let the anonymous listeners below find this
                    // control in invoiceMasterList each time they fire.
                    final int formIndex = j;
                    final int sectionIndex = k;
                    final int controlIndex = l;
                    final InvoiceForm_DeviceDTO.Section.Control control = controls.get(l);
                    final ArrayList<InvoiceForm_DeviceDTO.Section.Control.Options> options = control.getOptions();
                    GridLayout grid_layout = createGridLayoutLayout(l + 3000);
                    grid_layout.setPadding(15, 15, 15, 15);
                    // One column stacks the label above the input.
                    grid_layout.setColumnCount(1);
                    TextView tv_name = new TextView(mcontext);
                    TextViewCompat.setTextAppearance(tv_name, android.R.style.TextAppearance_Medium);
                    tv_name.setPadding(8, 8, 8, 8);
                    tv_name.setText(control.getLabel());
                    grid_layout.addView(tv_name);

                    // Each following if tests the element name on its own; a control whose element
                    // matches none of them gets only its label.
                    final String controlName = control.getElement();
                    final String value = CommonFunction.Check_Null_Value(control.getValue());
                    if (DynamicFormFunctions.isInEditTextFamily(controlName)) {
                        final EditText editText = new EditText(mcontext);
                        // The watcher is attached before setText, so setting the saved value also
                        // fires it and writes that value back into the model.
                        editText.addTextChangedListener(new OnTextChange(j, k, l));
                        editText.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                        TextViewCompat.setTextAppearance(editText, android.R.style.TextAppearance_Medium);
                        // Input type comes from the DynamicFormFunctions map keyed by the element
                        // name.
                        editText.setInputType(DynamicFormFunctions.editTextFamily.get(controlName));
                        editText.setFocusable(DynamicFormFunctions.isFocusable(controlName));
                        // A read-only control starts disabled; a completed work order disables it
                        // again below regardless.
                        editText.setEnabled(!control.getReadOnly());
                        editText.setText(value);
                        // The multiline element overrides the input type set above with multi-line
                        // text, five visible lines and internal scrolling.
                        if (controlName.equals(DynamicFormFunctions.MULTILINE_EDTEXT_PROPERTY)) {
                            editText.setSingleLine(false);
                            editText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
                            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                            editText.setLines(5);
                            editText.setGravity(Gravity.TOP | Gravity.LEFT);
                            editText.setVerticalScrollBarEnabled(true);
                            editText.setMovementMethod(ScrollingMovementMethod.getInstance());
                            editText.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
                        }
                        Log.e("value", "----->" + value);
                        editText.setClickable(true);
                        // Clicking opens a date picker for "el-date" or a date-time picker for
                        // "el-date-time". For other elements the click does nothing.
                        editText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (controlName.equalsIgnoreCase("el-date")) {
                                    DatePickerFragment datePickerFragment = new DatePickerFragment();
                                    // The picker fills this EditText, and its watcher then stores
                                    // the date in the model.
                                    datePickerFragment.setDatePickerFragment(editText);
                                    datePickerFragment.show(mcontext.getFragmentManager(), "Date Picker");
                                }
                                if (controlName.equalsIgnoreCase("el-date-time")) {
                                    // The date-time picker opens at the current time. The chosen
                                    // date is formatted by DateTime.getDateString and set into the
                                    // field, which the watcher records.
                                    SimpleDateTimePicker.make(
                                            "Set Date & Time Title",
                                            new Date(),
                                            new DateTimePicker.OnDateTimeSetListener() {
                                                @Override
                                                public void DateTimeSet(Date date) {
                                                    DateTime dateTime = new DateTime(date);
                                                    editText.setText(dateTime.getDateString());
                                                }
                                            },
                                            getSupportFragmentManager()
                                    ).show();
                                }
                            }
                        });

                        if (WORK_ORDER_STATUS.equalsIgnoreCase("Completed")) {
                            editText.setEnabled(false);
                        }

                        grid_layout.addView(editText);
                    }
                    // Multi-select stores a comma-separated list of option values and shows the
                    // matching option names. For example, options A=1, B=2, C=3 with the saved
                    // value "1,3" show "A,C" and mark the first and third entries.
                    if (controlName.equals("el-multi-select")) {
                        String strDeviceDetailValue = CommonFunction.Check_Null_Value(control.getValue());
                        // Java's split drops trailing empty strings, so a saved value such as
                        // "1,3," still yields ["1","3"].
                        List<String> savedValue_DeviceDetail = strDeviceDetailValue == null || strDeviceDetailValue.equals("") ? new ArrayList<String>() : Arrays.asList(strDeviceDetailValue.split(","));
                        final ArrayList<String> valueList = new ArrayList<>();
                        final ArrayList<String> nameList = new ArrayList<>();
                        ArrayList<String> selectedName = new ArrayList<>();

                        for (int m = 0; m < options.size(); m++) {
                            InvoiceForm_DeviceDTO.Section.Control.Options option = options.get(m);
                            valueList.add(option.getValue().toString());
                            nameList.add(option.getName().toString());

                            if (savedValue_DeviceDetail.contains(option.getValue().toString())) {
                                selectedName.add(option.getName().toString());
                            }

                        }
                        // Names and values are copied into parallel arrays, so index i in
                        // itemNames and itemValue always refers to the same option.
                        final String[] itemNames = new String[nameList.size()];
                        for (int m = 0; m < nameList.size(); m++) {
                            itemNames[m] = nameList.get(m).toString();
                        }

                        final String[] itemValue = new String[nameList.size()];
                        for (int m = 0; m < valueList.size(); m++) {
                            itemValue[m] = valueList.get(m).toString();

                        }
                        final boolean[] selectedBool2 = new boolean[valueList.size()];
                        for (int i = 0; i < valueList.size(); i++) {

                            if (savedValue_DeviceDetail.contains(valueList.get(i))) {
                                selectedBool2[i] = true;
                            } else
                                selectedBool2[i] = false;
                        }

                        final TextView textview = new TextView(mcontext);
                        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        TextViewCompat.setTextAppearance(textview, android.R.style.TextAppearance_Medium);
                        textview.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        params1.gravity = Gravity.CENTER_VERTICAL;
                        textview.setPadding(5, 5, 5, 5);
                        textview.setBackgroundResource(R.drawable.multiselection_bg);
                        textview.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down_gray_24dp, 0);
                        textview.setLayoutParams(params1);

                        // A trailing comma from the joined names is stripped before display. With
                        // no selection a hint is shown instead.
                        if (selectedName.size() > 0) {
                            String Result = CommonFunction.convertToString(selectedName);
                            if (Result.endsWith(",")) {
                                Result = Result.substring(0, Result.length() - 1);
                            }
                            textview.setText(Result);
                        } else {
                            textview.setHint("Tap here...");
                        }

                        textview.setClickable(true);
                        // Each tap rebuilds the checked flags from the model's current value
                        // rather than the initial one, so the dialog reflects the last confirmed
                        // choice.
                        textview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TextView textView = (TextView) v;
                                // A control with no options opens no dialog.
                                if (itemNames.length > 0) {
                                    String get_deviceDetail = invoiceMasterList.get(formIndex).getSections().get(sectionIndex).getControls().get(controlIndex).getValue();
                                    Log.e("get valueee", "--->" + get_deviceDetail);
                                    List<String> selectedValue_DeviceDetail = get_deviceDetail == null || get_deviceDetail.equals("") ? new ArrayList<String>() : Arrays.asList(get_deviceDetail.split(","));
                                    boolean[] selectedBool2 = new boolean[valueList.size()];
                                    for (int i = 0; i < valueList.size(); i++) {
                                        if (selectedValue_DeviceDetail.contains(valueList.get(i))) {
                                            selectedBool2[i] = true;
                                        } else
                                            selectedBool2[i] = false;
                                    }
                                    ShowMultiSelect(itemNames, selectedBool2, textView, formIndex, sectionIndex, controlIndex, itemValue);
                                }

                            }
                        });
                        if (WORK_ORDER_STATUS.equalsIgnoreCase("Completed")) {
                            textview.setEnabled(false);
                        }
                        grid_layout.addView(textview);

                    }
                    // A single checkbox is checked only when the stored value is exactly "true";
                    // toggling it stores "true" or "false".
                    if (controlName.equalsIgnoreCase("el-checkbox")) {
                        final CheckBox string_Ans = new CheckBox(mcontext);
                        TextViewCompat.setTextAppearance(string_Ans, android.R.style.TextAppearance_Medium);
                        string_Ans.setText(control.getLabel());
                        try {
                            String checkValue = CommonFunction.Check_Null_Value(control.getValue());
                            if (checkValue.equals("true")) {
                                string_Ans.setChecked(true);
                            } else {
                                string_Ans.setChecked(false);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        string_Ans.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                invoiceMasterList.get(formIndex).getSections().get(sectionIndex).getControls().get(controlIndex).setValue(String.valueOf(isChecked));
                            }
                        });
                        if (WORK_ORDER_STATUS.equalsIgnoreCase("Completed")) {
                            string_Ans.setEnabled(false);
                        }
                        grid_layout.addView(string_Ans);

                    }
                    // Checkbox combo stores the values of its checked options as a comma-separated
                    // list. Each checkbox carries its option value in its content description, and
                    // the listener reads it back from there.
                    if (controlName.equals("el-checkbox-combo")) {
                        String strV = CommonFunction.Check_Null_Value(control.getValue());
                        List<String> savedValue_DeviceUniqueID = strV != null && !strV.equals("") ? Arrays.asList(strV.split(",")) : new ArrayList<String>();
                        for (int m = 0; m < options.size(); m++) {
                            final InvoiceForm_DeviceDTO.Section.Control.Options option = options.get(m);
                            final CheckBox checkbox = new CheckBox(mcontext);
                            TextViewCompat.setTextAppearance(checkbox, android.R.style.TextAppearance_Medium);
                            checkbox.setText(option.getLabel());
                            checkbox.setContentDescription(option.getValue());

                            // Saved values must equal an option value exactly, after splitting on
                            // commas, for its box to start checked.
                            if (savedValue_DeviceUniqueID.contains(option.getValue())) {
                                checkbox.setChecked(true);
                            } else
                                checkbox.setChecked(false);

                            checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    // Re-reads the control's current value instead of the one
                                    // captured at build time, so toggles on sibling boxes are not
                                    // lost.
                                    String strV = invoiceMasterList.get(formIndex).getSections().get(sectionIndex).getControls().get(controlIndex).getValue();
                                    List<String> savedValue_DeviceUniqueID = strV != null && !strV.equals("") ? Arrays.asList(strV.split(",")) : new ArrayList<String>();
                                    ArrayList<String> modifiedValue = new ArrayList<>();
                                    modifiedValue.addAll(savedValue_DeviceUniqueID);
                                    String str_CheckBox = checkbox.getContentDescription().toString();
                                    // Adds the value only if absent and removes it only if
                                    // present, so repeated events leave no duplicates. For
                                    // example, "a,b" with b unchecked becomes ["a"].
                                    if (isChecked) {
                                        if (!modifiedValue.contains(str_CheckBox)) {
                                            modifiedValue.add(str_CheckBox);
                                        }
                                    } else if (modifiedValue.contains(str_CheckBox)) {
                                        modifiedValue.remove(str_CheckBox);
                                    }

                                    // Joining gives "a," and the trailing comma is then stripped
                                    // to "a". An empty list stays "".
                                    String Result = ListtoString(modifiedValue);
                                    if (Result.length() > 0) {
                                        Result = Result.trim();
                                        if (Result.endsWith(",")) {
                                            Result = Result.substring(0, Result.length() - 1);
                                        }
                                    }

                                    invoiceMasterList.get(formIndex).getSections().get(sectionIndex).getControls().get(controlIndex).setValue(Result);
                                }
                            });
                            if (WORK_ORDER_STATUS.equals("Completed")) {
                                checkbox.setEnabled(false);
                            }
                            grid_layout.addView(checkbox);
                        }
                    }


                    // Both radio elements render the same way: a RadioGroup inside an inflated row
                    // that also has a Reset button.
                    if (controlName.equals("el-radio-combo") || controlName.equals("el-radio")) {
                        final View radioGroupItemView = LayoutInflater.from(mcontext).inflate(R.layout.inspection_radiogroup_item, null);
                        LinearLayout invoice_radioroot = (LinearLayout) radioGroupItemView.findViewById(R.id.invoice_radioroot);
                        Button btn_Reset = (Button) radioGroupItemView.findViewById(R.id.Reset_RadioGroup);

                        final String deviceUniqueIDValue = CommonFunction.Check_Null_Value(control.getValue());
                        int checkedId = -1;

                        final RadioGroup radiogroup = new RadioGroup(mcontext);
                        for (int m = 0; m < options.size(); m++) {
                            final InvoiceForm_DeviceDTO.Section.Control.Options option = options.get(m);
                            final RadioButton radiobutton = new RadioButton(mcontext);
                            TextViewCompat.setTextAppearance(radiobutton, android.R.style.TextAppearance_Medium);
                            radiobutton.setText(option.getLabel());
                            Log.e("--", "----->" + option.getValue());
                            // Give the saved option a known id so the group can check it
                            if (deviceUniqueIDValue.equals(CommonFunction.Check_Null_Value(option.getValue()))) {
                                radiobutton.setId(dynamic_id);
                                checkedId = radiobutton.getId();
                                dynamic_id++;
                            }
                            radiogroup.addView(radiobutton);

                            // The value is stored only when a button becomes checked; the uncheck
                            // of the previous button is ignored, so the model holds the value of
                            // the last checked option.
                            radiobutton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    if (isChecked)
                                        invoiceMasterList.get(formIndex).getSections().get(sectionIndex).getControls().get(controlIndex).setValue(option.getValue());
                                }
                            });
                            // Runs after each button is added. Until the saved button is in the
                            // group checkedId is -1, which clears the check; once the saved button
                            // is added it is checked, and its listener writes the same value back.
                            radiogroup.check(checkedId);

                        }
                        // Reset stores "" and clears the group. The resulting uncheck events store
                        // nothing because the listener acts only on checks.
                        btn_Reset.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                invoiceMasterList.get(formIndex).getSections().get(sectionIndex).getControls().get(controlIndex).setValue("");
                                radiogroup.clearCheck();
                            }
                        });

                        // For completed work orders both the Reset button and every radio button
                        // are disabled, not just the group.
                        if (WORK_ORDER_STATUS.equals("Completed")) {
                            btn_Reset.setEnabled(false);
                            for (int m = 0; m < radiogroup.getChildCount(); m++) {
                                RadioButton radioButton = (RadioButton) radiogroup.getChildAt(m);
                                radioButton.setEnabled(false);
                            }
                        }
                        invoice_radioroot.addView(radiogroup);
                        grid_layout.addView(radioGroupItemView);
                    }


                    // Dropdown shows option names while the model stores the option value at the
                    // same index.
                    if (controlName.equalsIgnoreCase("el-dropdown")) {
                        String[] itemNames = new String[options.size()];
                        final String[] itemValues = new String[options.size()];
                        for (int m = 0; m < options.size(); m++) {
                            itemNames[m] = options.get(m).getName();
                            itemValues[m] = options.get(m).getValue();
                        }
                        Spinner spinner_project = new Spinner(mcontext);
                        ArrayAdapter<String> spin_adapter = new ArrayAdapter<String>(mcontext, android.R.layout.simple_spinner_item, itemNames);
                        spinner_project.setAdapter(spin_adapter);
                        spinner_project.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                        grid_layout.addView(spinner_project);
                        String selectedValue = CommonFunction.Check_Null_Value(control.getValue());
                        List<String> valueWiseName = Arrays.asList(itemValues);
                        // The saved value preselects its option only when it is one of the option
                        // values; otherwise the first option stays selected.
                        if (valueWiseName.contains(selectedValue)) {
                            spinner_project.setSelection(valueWiseName.indexOf(selectedValue));
                        }
                        // Spinner reports its initial selection through onItemSelected, so when
                        // nothing matched, the first option's value is written into the model.
                        spinner_project.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                invoiceMasterList.get(formIndex).getSections().get(sectionIndex).getControls().get(controlIndex).setValue(itemValues[position]);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                                invoiceMasterList.get(formIndex).getSections().get(sectionIndex).getControls().get(controlIndex).setValue(itemValues[0]);
                            }
                        });
                        if (WORK_ORDER_STATUS.equals("Completed")) {
                            spinner_project.setEnabled(false);
                        }
                    }

                    if (WORK_ORDER_STATUS.equals("Completed")) {
                        grid_layout.setEnabled(false);
                    }
                    layout_section.addView(grid_layout);
                }
                invoice_view.addView(layout_section);
            }
            invoice_section.addView(invoice_view);

        }

        // Each call appends a new tree to llInspectionDetail; it is called once per screen, from
        // showInspectionDetail.
        llInspectionDetail.addView(invoice_section);
    }

    /**
     * Builds a white vertical container that fills its parent, with the same margin in pixels on
     * every side. The id comes from the caller's offset scheme.
     */
    public LinearLayout createVerticalLinearLayout(int id, int margins) {
        LinearLayout linearLayout = new LinearLayout(mcontext);
        linearLayout.setId(id);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(margins, margins, margins, margins);
        linearLayout.setLayoutParams(params);

        return linearLayout;
    }

    /**
     * Builds a white grid; callers set the padding and a single column.
     */
    public GridLayout createGridLayoutLayout(int id) {
        GridLayout gridLayout = new GridLayout(mcontext);
        gridLayout.setId(id);
        gridLayout.setOrientation(GridLayout.HORIZONTAL);
        gridLayout.setBackgroundColor(Color.WHITE);
        return gridLayout;
    }

    /**
     * Save first rejects any invalid email answers, listing their labels. For a completed work
     * order it does nothing. Otherwise it writes the whole answer list as JSON, updating an
     * existing row or inserting a new one, and closes the screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnsave:
                Log.d("invoiceMasterList", new Gson().toJson(invoiceMasterList) + "");
                // The validation call also replaces invoiceMasterList with a re-parsed copy.
                // Listeners still work because they look controls up through the field each time.
                ArrayList<String> lst = checkIncpectionEmailValidation(new Gson().toJson(invoiceMasterList) + "");
                if (lst.size() > 0) {
                    // Strips the brackets from the list's text. For example, labels ["Owner
                    // Email", "Site Email"] become "Owner Email, Site Email".
                    String strIsInvalidEmail = lst.toString().substring(1, lst.toString().length() - 1);
                    CommonFunction.showMessage(("Please enter valid mail for " + strIsInvalidEmail), mcontext);
                } else {
                    // A completed work order saves nothing and the screen stays open.
                    if (appointmentInfoDto.getWorkorderStatus().equals("Completed")) {

                    } else {

                        // When the server device id is present the row is keyed by it; otherwise
                        // it is keyed by the mobile device id. An insert then gets "" for
                        // whichever id is absent.
                        if (!DeviceId.equals("")) {
                            Log.e("invoiceMasterList", "----->" + new Gson().toJson(invoiceMasterList));
                            String dataJson = new Gson().toJson(invoiceMasterList);
                            try {
                                String strResponse;
                                // Decides between update and insert by whether a row already
                                // exists for this work order and device id.
                                boolean strServiceDeviceInspectionFormLocalId = dpsFunctionFlow.isServiceDeviceInspectionFormAlreadyAdded_DynamicDetail(workOrderID, DeviceId);
                                strResponse = strServiceDeviceInspectionFormLocalId ? dpsFunctionFlow.updateServiceDeviceInspection_DynamicDetail(workOrderID, String.valueOf(dataJson), "true", DeviceId) : dpsFunctionFlow.insertServiceDeviceInspection_DynamicDetail(workOrderID, String.valueOf(dataJson), "true", DeviceId, "");
                                Log.e("Update ", "Service device Inspection Response------>" + strResponse);
                                // The screen closes only when the database call returns without
                                // throwing; on an exception the error is printed and the screen
                                // stays open.
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Log.e("invoiceMasterList", "----->" + new Gson().toJson(invoiceMasterList));
                            String dataJson = new Gson().toJson(invoiceMasterList);
                            try {
                                String strResponse;
                                // Same update-or-insert choice as above, but the lookup and update
                                // are keyed by work order and mobile device id.
                                boolean strServiceDeviceInspectionFormLocalId = dpsFunctionFlow.isServiceDeviceInspectionFormAlreadyAdded_WOMobileID_DynamicDetail(workOrderID, MobileDeviceId);
                                strResponse = strServiceDeviceInspectionFormLocalId ? dpsFunctionFlow.updateServiceDeviceInspection_MobileUniqueID_DynamicDetail(workOrderID, String.valueOf(dataJson), "true", MobileDeviceId) : dpsFunctionFlow.insertServiceDeviceInspection_DynamicDetail(workOrderID, String.valueOf(dataJson), "true", "", MobileDeviceId);
                                Log.e("Update ", "Service device Inspection Response------>" + strResponse);
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
                break;
        }

    }

    /**
     * Opens a multi-choice dialog over the option names. m, k and l locate the control in
     * invoiceMasterList, and itemvalue runs parallel to multiselectitem. Confirming with OK stores
     * the joined values in the model and shows the joined names in textview; Cancel changes
     * nothing in the model.
     */
    protected void ShowMultiSelect(final String[] multiselectitem,
                                   final boolean[] selectedvalue, final TextView textview, final int m, final int k, final int l, final String[] itemvalue) {

        alertdialogbuilder = new AlertDialog.Builder(mcontext);

        // Lists over the arrays let values and names be fetched by the same index as the checked
        // flags.
        final List<String> ItemsnameIntoList = Arrays.asList(multiselectitem);
        final List<String> ItemsvalueIntoList = Arrays.asList(itemvalue);

        // The dialog writes the checked state straight into selectedvalue
        alertdialogbuilder.setMultiChoiceItems(multiselectitem, selectedvalue, new DialogInterface.OnMultiChoiceClickListener() {

            public void onClick(DialogInterface dialog, int which,
                                boolean isChecked) {

            }
        });

        // Not cancelable, so the dialog closes only through OK or Cancel.
        alertdialogbuilder.setCancelable(false);
        alertdialogbuilder.setTitle("Select here");
        alertdialogbuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                ArrayList<String> Trueinteger = new ArrayList<>();
                ArrayList<String> Trueintegername = new ArrayList<>();

                // Collects the value and name of each checked entry in option order, skipping any
                // value already collected.
                for (int index = 0; index < selectedvalue.length; index++) {

                    if (selectedvalue[index] == true) {
                        if (!Trueinteger.contains(ItemsvalueIntoList.get(index))) {
                            Trueinteger.add(ItemsvalueIntoList.get(index));
                            Trueintegername.add(ItemsnameIntoList.get(index));
                        }
                    }
                }

                //------------------- Join selected values and names into comma-separated strings -------------------
                String str_trueinteger = ListtoString(Trueinteger);
                // Both joined strings end with a comma when anything is selected, e.g. ["1","3"]
                // gives "1,3,".
                String str_trueintegername = ListtoString(Trueintegername);
                Log.e("true name--->", ">>" + str_trueintegername);
                Log.e("true value--->", ">>" + str_trueinteger);
                textview.setText(str_trueintegername);
                // The model keeps the trailing comma, e.g. "1,3,". Later splits on commas drop the
                // empty tail, so rereading still gives ["1","3"].
                invoiceMasterList.get(m).getSections().get(k).getControls().get(l).setValue(str_trueinteger);
                List<boolean[]> result = Arrays.asList(selectedvalue);
                if (!result.contains(true)) {
                    textview.setText("");
                    textview.invalidate();
                }

                // Only the displayed names lose the trailing comma, e.g. "A,C," shows as "A,C". An
                // empty result shows the hint again.
                if (str_trueintegername.endsWith(",")) {
                    str_trueintegername = str_trueintegername.substring(0, str_trueintegername.length() - 1);
                }

                textview.setText(str_trueintegername.trim());
                if (str_trueintegername.length() == 0) {
                    textview.setHint("Tap here...");
                }

                dialog.cancel();
            }
        });

        // Cancel closes without touching the model. The flags array may have changed, but it is
        // rebuilt from the model on the next tap.
        alertdialogbuilder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

            }

        });
        AlertDialog alertdialog = alertdialogbuilder.create();
        alertdialog.show();
    }

    /**
     * Appends a comma after every item, e.g. ["a","b"] gives "a,b,", and an empty list gives "".
     * Callers strip the trailing comma where needed.
     */
    private String ListtoString(List<String> trueinteger) {
        StringBuilder str_trueinteger = new StringBuilder();
        for (String F : trueinteger)
            str_trueinteger.append(F).append(",");
        return str_trueinteger.toString();
    }

    /**
     * Text watcher that remembers the form, section and control indexes of one EditText. It looks
     * the control up through invoiceMasterList on every change, so it follows the field even after
     * the list is replaced.
     */
    class OnTextChange implements TextWatcher {
        int j, k, l;

        public OnTextChange(int j, int k, int l) {
            this.j = j;
            this.k = k;
            this.l = l;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Stores the full current text after every edit, including the programmatic setText
            // calls made by the date pickers.
            invoiceMasterList.get(j).getSections().get(k).getControls().get(l).setValue(String.valueOf(s));
        }
    }

    /**
     * Parses the given JSON into invoiceMasterList, replacing the field. It returns the labels of
     * "el-email" controls whose value is non-empty and fails CommonFunction.isValidEmail, in form,
     * section and control order. Empty email answers are not reported.
     */
    public ArrayList<String> checkIncpectionEmailValidation(String mastersList) {
        ArrayList<String> lst = new ArrayList<>();
        String startType = mastersList.toString();
        Gson gson = new Gson();
        invoiceMasterList = gson.fromJson(startType, new TypeToken<List<InvoiceForm_DeviceDTO>>() {
        }.getType());
        for (int j = 0; j < invoiceMasterList.size(); j++) {
            ArrayList<InvoiceForm_DeviceDTO.Section> sections = invoiceMasterList.get(j).getSections();
            LinearLayout invoice_view = createVerticalLinearLayout(j + 1000, 0);
            for (int k = 0; k < sections.size(); k++) {
                final InvoiceForm_DeviceDTO.Section section = sections.get(k);
                ArrayList<InvoiceForm_DeviceDTO.Section.Control> controls = section.getControls();
                for (int l = 0; l < controls.size(); l++) {
                    final InvoiceForm_DeviceDTO.Section.Control control = controls.get(l);
                    final ArrayList<InvoiceForm_DeviceDTO.Section.Control.Options> options = control.getOptions();
                    GridLayout grid_layout = createGridLayoutLayout(l + 3000);
                    grid_layout.setPadding(15, 15, 15, 15);
                    grid_layout.setColumnCount(1);
                    final String controlName = control.getElement();
                    final String value = CommonFunction.Check_Null_Value(control.getValue());
                    final String label = control.getLabel();
                    if (controlName.equalsIgnoreCase("el-email")) {
                        if (!value.equals("")) {
                            if (!CommonFunction.isValidEmail(value)) {
                                lst.add(label);
                            }
                        }
                    }
                }
            }
        }
        return lst;
    }

    /**
     * The up arrow closes the screen without saving any answers.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int resId = item.getItemId();
        if (resId == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Completed work orders get a disabled save button, matching the disabled inputs built in
     * setInvoiceSection.
     */
    private void setViewForCompleteWorkorder() {
        if (appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
            btnsave.setEnabled(false);
        }
    }
}
