package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.datetime.DateTime;
import com.info.dreampestservices.datetime.DateTimePicker;
import com.info.dreampestservices.datetime.SimpleDateTimePicker;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.InvoiceForm_MechanicalDTO;
import com.info.dreampestservices.dto.SubWorkOrderDetailDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.DatePickerFragment;
import com.info.dreampestservices.utills.DynamicFormFunctions;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Activity for one sub work order. The dialog built in showDynamicformAlert edits the inspection
 * forms held in invoiceMasterList, and the save button stores them by SubWorkOrderID.
 */
public class Tab_Mechanical_SubWorkOrderDetail extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {

    private Activity mcontext;
    private DpsFunctionFlow dpsFunctionFlow;
    private AppointmentInfoDto appointmentInfoDto;
    private SubWorkOrderDetailDTO subworkorderInfoDto;
    /**
     * Starts empty, so every control stays editable. Only "Completed" or "CompletePending" turn
     * the dialog's inputs off.
     */
    private String SUB_WORK_ORDER_STATUS = "";


    private String SubWorkOrderID;
    /**
     * Source of ids for preselected radio buttons. It is a field and only ever increments, so each
     * preselected button gets a distinct id, even across several openings of the dialog.
     */
    int dynamic_id = 142546;


    /**
     * Model for the open dialog. Every listener writes into it by form, section and control index.
     * The save button serializes it as-is.
     */
    ArrayList<InvoiceForm_MechanicalDTO> invoiceMasterList;

    /**
     * Stores every edit of an EditText into the matching control of invoiceMasterList. The three
     * indexes must point at the same list the views were built from.
     */
    class OnTextChange implements TextWatcher {
        //Indexes of the control this watcher writes back to
        int formIndex, sectionIndex, controlIndex;

        //Constructor with int args
        public OnTextChange(int formIndex, int sectionIndex, int controlIndex) {
            this.formIndex = formIndex;
            this.sectionIndex = sectionIndex;
            this.controlIndex = controlIndex;
        }

        //It called for before text changing
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        //It called for while text is changing
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        //It called for after text changed
        public void afterTextChanged(Editable s) {


            ((InvoiceForm_MechanicalDTO.Section.Control) invoiceMasterList.get(formIndex).getSections().get(sectionIndex).getControls().get(controlIndex)).setValue(String.valueOf(s));


        }
    }


    /**
     * Builds a form dialog from formJson, which is a list of forms, each holding sections, which
     * hold controls. There is one view group per control, chosen by its element name. Values live
     * in invoiceMasterList, so saving needs no pass over the views.
     */
    private void showDynamicformAlert(String formJson) {
        invoiceMasterList = new ArrayList<InvoiceForm_MechanicalDTO>();
        final Dialog mchinspectionDialog;
        mchinspectionDialog = new Dialog(mcontext);
        // Resizing the window keeps focused fields above the soft keyboard.
        mchinspectionDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A window feature must be requested before setContentView, or Android throws.
        mchinspectionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back and outside touches do not close the dialog. Only the save and cancel buttons do.
        mchinspectionDialog.setCancelable(false);
        mchinspectionDialog.setContentView(R.layout.mechanical_inspection_dialog);
        LinearLayout llInspectionDetail = (LinearLayout) mchinspectionDialog.findViewById(R.id.llInspectionDetail);


        InvoiceForm_MechanicalDTO formdto;
        // The parsed list replaces the empty one made above. The listeners created below read and
        // write this instance.
        invoiceMasterList = new Gson().fromJson(formJson.toString(), new TypeToken<List<InvoiceForm_MechanicalDTO>>() {
        }.getType());

        View invoiceLinearLayout = null;
        invoiceLinearLayout = LayoutInflater.from(mcontext).inflate(R.layout.inspection_detail_section_item, null);
        LinearLayout llParent = (LinearLayout) invoiceLinearLayout.findViewById(R.id.invoice_section);
        for (int j = 0; j < invoiceMasterList.size(); j++) {
            formdto = invoiceMasterList.get(j);

            TextView section_titles = new TextView(mcontext);
            LinearLayout.LayoutParams layoutParams_sections = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            // Ids are offset by level: forms from 0, form bodies from 1000, sections from 2000,
            // controls from 3000, section titles from 4000. Indexes restart in each parent, so the
            // same id can appear more than once in the dialog.
            section_titles.setId(j);
            section_titles.setGravity(Gravity.CENTER);
            layoutParams_sections.gravity = Gravity.CENTER_HORIZONTAL;
            section_titles.setLayoutParams(layoutParams_sections);
            set_textsize(section_titles);
            section_titles.setTypeface(section_titles.getTypeface(), Typeface.BOLD);
            section_titles.setText(formdto.getFormName());
            llParent.addView(section_titles);


            ArrayList<InvoiceForm_MechanicalDTO.Section> sections = formdto.getSections();
            LinearLayout sectionlayout = CommonFunction.createVerticalLinearLayout((j + 1000), 0, mcontext);
            for (int i = 0; i < sections.size(); i++) {
                InvoiceForm_MechanicalDTO.Section section = sections.get(i);
                TextView sectiontextview = new TextView(mcontext);
                sectiontextview.setId(i + 4000);
                sectiontextview.setText(section.getName());
                sectiontextview.setBackgroundResource(R.drawable.textlines);
                set_textsize(sectiontextview);
                sectiontextview.setTypeface(sectiontextview.getTypeface(), Typeface.BOLD);

                LinearLayout childsectionlayout = CommonFunction.createVerticalLinearLayout((i + 2000), 8, mcontext);
                childsectionlayout.addView(sectiontextview);
                childsectionlayout.setBackgroundResource(R.drawable.borderstyle);


                ArrayList<InvoiceForm_MechanicalDTO.Section.Control> controls = section.getControls();
                for (int k = 0; k < controls.size(); k++) {
                    final InvoiceForm_MechanicalDTO.Section.Control control = controls.get(k);
                    final ArrayList<InvoiceForm_MechanicalDTO.Section.Control.Options> options = control.getOptions();

                    GridLayout controlslayout = CommonFunction.createGridLayoutLayout((k + 3000), mcontext);
                    controlslayout.setPadding(5, 5, 5, 5);
                    controlslayout.setColumnCount(1);

                    TextView controlTitle = new TextView(mcontext);
                    set_textsize(controlTitle);
                    controlTitle.setPadding(8, 8, 8, 8);
                    controlTitle.setText(control.getLabel());
                    controlTitle.setTypeface(controlTitle.getTypeface(), Typeface.BOLD);
                    controlslayout.addView(controlTitle);


                    final String controlName = control.getElement();

                    final String value = CommonFunction.Check_Null_Value(control.getValue());

                    if (DynamicFormFunctions.isInEditTextFamily(controlName)) {
                        final EditText editText = new EditText(mcontext);
                        // The watcher is attached before setText below, so the initial text is
                        // written back to the control at once. Date pickers that fill this field
                        // are stored the same way.
                        editText.addTextChangedListener(new OnTextChange(j, i, k));
                        editText.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT));
                        set_textsize(editText);
                        editText.setInputType(DynamicFormFunctions.editTextFamily.get(controlName));
                        editText.setFocusable(DynamicFormFunctions.isFocusable(controlName));
                        // A read-only control is disabled here. The status check below can also
                        // disable a control that is not read-only.
                        editText.setEnabled(!control.getReadOnly());
                        editText.setText(value);
                        //To make Multiline Edit text
                        if (controlName.equals(DynamicFormFunctions.MULTILINE_EDTEXT_PROPERTY)) {
                            editText.setSingleLine(false);
                            editText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
                            // This replaces the input type set from editTextFamily above, so
                            // multiline fields always take plain text.
                            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                            editText.setLines(5);
                            editText.setGravity(Gravity.TOP | Gravity.LEFT);
                            editText.setVerticalScrollBarEnabled(true);
                            editText.setMovementMethod(ScrollingMovementMethod.getInstance());
                            editText.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
                        }
                        Log.e("value", "----->" + value);
                        editText.setClickable(true);

                        editText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The picker depends only on the element name. Each picker writes
                                // into the EditText, and the TextWatcher then stores the result.
                                if (controlName.equalsIgnoreCase("el-date")) {
                                    DatePickerFragment date_picker;
                                    date_picker = new DatePickerFragment();
                                    date_picker.setDatePickerFragment(editText);
                                    date_picker.show(mcontext.getFragmentManager(), "Date Picker");
                                }

                                if (controlName.equalsIgnoreCase("el-date-time")) {

                                    SimpleDateTimePicker simpleDateTimePicker = SimpleDateTimePicker
                                            .make(
                                                    "Set Date & Time Title",
                                                    new Date(),
                                                    new DateTimePicker.OnDateTimeSetListener() {
                                                        @Override
                                                        public void DateTimeSet(Date date) {
                                                            DateTime dateTime = new DateTime(date);
                                                            editText.setText(dateTime.getDateString());
                                                        }
                                                    },
                                                    getSupportFragmentManager());
                                    simpleDateTimePicker.show();
                                }
                            }
                        });
                        // Finished sub work orders are shown but not editable. The same check is
                        // repeated for every control type below.
                        if (SUB_WORK_ORDER_STATUS.equalsIgnoreCase("Completed") || SUB_WORK_ORDER_STATUS.equalsIgnoreCase("CompletePending") ) {
                            editText.setEnabled(false);
                        }
                        controlslayout.addView(editText);

                    }

                    //Multi Select

                    if (controlName.equals("el-multi-select")) {
                        List<String> items = new ArrayList<>();
                        String value_selected = CommonFunction.Check_Null_Value(control.getValue());

                        // Stored value is a comma-separated list of option values, for example
                        // "2,5". Pieces are not trimmed, so "2, 5" yields " 5", which matches no
                        // option.
                        if (value_selected != null && !value_selected.equals("")) {
                            items = Arrays.asList(value_selected.split(","));
                        } else {
                            items = new ArrayList<>();
                        }
                        ArrayList<String> itemvarlue = new ArrayList<String>();
                        ArrayList<String> itemname = new ArrayList<String>();
                        ArrayList<String> itemname_selected = new ArrayList<String>();
                        //Options
                        for (int o = 0; o < options.size(); o++) {
                            InvoiceForm_MechanicalDTO.Section.Control.Options opt = options.get(o);
                            itemvarlue.add(opt.getValue().toString());
                            itemname.add(opt.getName().toString());
                            // Options are matched by value but displayed by name. For example,
                            // "2,5" with options (2, Ants) and (5, Bees) shows "Ants,Bees".
                            if (items.contains(opt.getValue().toString())) {
                                itemname_selected.add(opt.getName().toString());
                            }
                        }

                        final String[] itemname_array = new String[itemname.size()];
                        for (int i1 = 0; i1 < itemname.size(); i1++)
                            itemname_array[i1] = itemname.get(i1).toString();
                        final String[] itemvalue_array = new String[itemvarlue.size()];
                        for (int i2 = 0; i2 < itemvarlue.size(); i2++) {
                            itemvalue_array[i2] = itemvarlue.get(i2).toString();
                        }

                        final boolean[] checkBoxes = new boolean[itemvarlue.size()];
                        for (int i2 = 0; i2 < itemvarlue.size(); i2++)
                            if (items.contains(itemvarlue.get(i2)))
                                checkBoxes[i2] = true;
                            else
                                checkBoxes[i2] = false;

                        final TextView dairyLayoutEditText = new TextView(mcontext);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        set_textsize(dairyLayoutEditText);
                        dairyLayoutEditText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                        layoutParams.gravity = Gravity.CENTER_VERTICAL;
                        dairyLayoutEditText.setPadding(5, 5, 5, 5);
                        dairyLayoutEditText.setBackgroundResource(R.drawable.multiselection_bg);
                        dairyLayoutEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down_gray_24dp, 0);
                        dairyLayoutEditText.setLayoutParams(layoutParams);

                        // With nothing selected, the hint is the only visible text that makes the
                        // field look tappable.
                        if (itemname_selected.size() > 0) {
                            String selectedItemsString = CommonFunction.convertToString(itemname_selected);
                            // Drops the trailing separator that convertToString may leave, so
                            // "Ants,Bees," becomes "Ants,Bees".
                            if (selectedItemsString.endsWith(",")) {
                                selectedItemsString = selectedItemsString.substring(0, selectedItemsString.length() - 1);
                            }
                            dairyLayoutEditText.setText(selectedItemsString);
                        } else {
                            dairyLayoutEditText.setHint("Tap here...");
                        }

                        dairyLayoutEditText.setClickable(true);


                        // Final copies of the loop indexes, so the click listener can reach its
                        // own control in invoiceMasterList.
                        final int index2 = k, indexj = j, indexi = i;
                        dairyLayoutEditText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TextView mv = (TextView) v;

                                // A control with no options opens nothing when tapped.
                                if (itemname_array.length > 0) {

                                    // Reads the current stored value, not the state captured when
                                    // the view was built. Choices made since the dialog opened are
                                    // therefore shown checked again.
                                    final String value = ((InvoiceForm_MechanicalDTO.Section.Control) invoiceMasterList.get(indexj).getSections().get(indexi).getControls().get(index2)).getValue();
                                    Log.e("get valueee", "--->" + value );
                                    List<String> selectedvalueArray = new ArrayList<>();

                                    if (value != null && !value.equals("")) {
                                        selectedvalueArray = Arrays.asList(value.split(","));
                                    } else {
                                        selectedvalueArray = new ArrayList<>();
                                    }

                                    final boolean[] checkvhekbox = new boolean[itemvarlue.size()];
                                    for (int i2 = 0; i2 < itemvarlue.size(); i2++)
                                        if (selectedvalueArray.contains(itemvarlue.get(i2)))
                                            checkvhekbox[i2] = true;
                                        else
                                            checkvhekbox[i2] = false;
                                    // ShowMultiSelect receives names, fresh check states, the
                                    // label view, the control's indexes and the values. Value i
                                    // must line up with name i.
                                    ShowMultiSelect(itemname_array, checkvhekbox, mv, indexj, indexi, index2, itemvalue_array);
                                }
                            }
                        });
                       if (SUB_WORK_ORDER_STATUS.equalsIgnoreCase("Completed") || SUB_WORK_ORDER_STATUS.equalsIgnoreCase("CompletePending")) {
                            dairyLayoutEditText.setEnabled(false);
                        }

                        controlslayout.addView(dairyLayoutEditText);
                    }

                    if (controlName.equalsIgnoreCase("el-checkbox")) {
                        final CheckBox checkBox = new CheckBox(mcontext);
                        set_textsize(checkBox);
                        checkBox.setText(control.getLabel());
                        try {
                            // A single checkbox is stored as the string "true" or "false". Any
                            // other stored value shows unchecked.
                            if (CommonFunction.Check_Null_Value(control.getValue()).equals("true")) {
                                checkBox.setChecked(true);
                            } else {
                                checkBox.setChecked(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Final copies of the loop indexes for the listener below.
                        final int index21 = k, indexj1 = j, indexi1 = i;
                        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                                ((InvoiceForm_MechanicalDTO.Section.Control) invoiceMasterList.get(indexj1).getSections().get(indexi1).getControls().get(index21)).setValue(String.valueOf(isChecked));

                            }
                        });
                        if (SUB_WORK_ORDER_STATUS.equalsIgnoreCase("Completed") || SUB_WORK_ORDER_STATUS.equalsIgnoreCase("CompletePending")) {
                            checkBox.setEnabled(false);
                        }

                        controlslayout.addView(checkBox);
                    }


                    //Multi Check Box


                    if (controlName.equals("el-checkbox-combo")) {
                        List<String> chboxitems = new ArrayList<>();
                        String value_selected = CommonFunction.Check_Null_Value(control.getValue());
                        if (value_selected != null && !value_selected.equals("")) {
                            chboxitems = Arrays.asList(value_selected.split(","));
                        } else {
                            chboxitems = new ArrayList<>();
                        }

                        for (int index = 0; index < options.size(); index++) {
                            InvoiceForm_MechanicalDTO.Section.Control.Options opt = options.get(index);

                            // One CheckBox per option. All of them write into the same control
                            // value.
                            CheckBox checkBoxes = new CheckBox(mcontext);
                            set_textsize(checkBoxes);
                            checkBoxes.setText(opt.getLabel());
                            // The option value rides in the content description, so the shared
                            // listener can tell which option changed.
                            checkBoxes.setContentDescription(opt.getValue());

                            if (chboxitems.contains(opt.getValue())) {
                                checkBoxes.setChecked(true);
                            } else {
                                checkBoxes.setChecked(false);
                            }

                            final int indexk = k, indexj2 = j, indexi2 = i;

                            checkBoxes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                                    // Rebuilds the list from the stored value on each toggle, so
                                    // several boxes of one control never overwrite each other.
                                    String value = ((InvoiceForm_MechanicalDTO.Section.Control) invoiceMasterList.get(indexj2).getSections().get(indexi2).getControls().get(indexk)).getValue();

                                    List<String> multicheckvaluearray = new ArrayList<>();

                                    if (value != null && !value.equals("")) {
                                        multicheckvaluearray = Arrays.asList(value.split(","));
                                    } else {
                                        multicheckvaluearray = new ArrayList<>();
                                    }

                                    // Arrays.asList returns a fixed-size list, so it is copied
                                    // before add or remove.
                                    ArrayList<String> multilists = new ArrayList<>();

                                    multilists.addAll(multicheckvaluearray);
                                    String optionvalue = buttonView.getContentDescription().toString();

                                    // A new value is appended at the end and a removed one leaves
                                    // the rest in order. For example, "a,c" with b checked becomes
                                    // "a,c,b", and then unchecking a gives "c,b".
                                    if (isChecked) {
                                        if (!multilists.contains(optionvalue))
                                            multilists.add(optionvalue);
                                    } else {
                                        if (multilists.contains(optionvalue))
                                            multilists.remove(optionvalue);
                                    }
                                    String multicheckedvalues = CommonFunction.ListtoString(multilists);

                                    // Trims the joined string and cuts one trailing comma, so the
                                    // stored form matches the comma-separated format read above.
                                    if (multicheckedvalues.length() > 0) {
                                        multicheckedvalues = multicheckedvalues.trim();
                                        if (multicheckedvalues.endsWith(",")) {
                                            multicheckedvalues = multicheckedvalues.substring(0, multicheckedvalues.length() - 1);
                                        }
                                    }

                                    ((InvoiceForm_MechanicalDTO.Section.Control) invoiceMasterList.get(indexj2).getSections().get(indexi2).getControls().get(indexk)).setValue(multicheckedvalues);

                                }
                            });
                            if (SUB_WORK_ORDER_STATUS.equals("Completed") || SUB_WORK_ORDER_STATUS.equalsIgnoreCase("CompletePending")) {
                                checkBoxes.setEnabled(false);
                            }

                            controlslayout.addView(checkBoxes);

                        }

                    }

                    if (controlName.equals("el-radio-combo") || controlName.equals("el-radio")) {
                        String valueRadio = CommonFunction.Check_Null_Value(control.getValue());

                        final RadioGroup radioGroup = new RadioGroup(mcontext);
                        // -1 means no button matches the stored value. RadioGroup.check(-1) then
                        // clears the selection.
                        int checkedRadiobutton = -1;
                        for (int index = 0; index < options.size(); index++) {
                            final InvoiceForm_MechanicalDTO.Section.Control.Options opt = options.get(index);

                            RadioButton radioButton = new RadioButton(mcontext);
                            set_textsize(radioButton);
                            radioButton.setText(opt.getLabel());

                            Log.e("--", "----->" + opt.getValue());
                            // Only the button whose option value equals the stored value gets an
                            // explicit id. The group needs that id to check it.
                            if (valueRadio.equals(CommonFunction.Check_Null_Value(opt.getValue()))) {
                                radioButton.setId(dynamic_id);
                                checkedRadiobutton = radioButton.getId();
                                dynamic_id++;
                            }
                            radioGroup.addView(radioButton);

                            final int indexk = k, indexj2 = j, indexi2 = i;
                            // A button reports both checking and unchecking. Only the newly
                            // checked one stores its option value.
                            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    if (isChecked) {
                                        ((InvoiceForm_MechanicalDTO.Section.Control) invoiceMasterList.get(indexj2).getSections().get(indexi2).getControls().get(indexk)).setValue(opt.getValue());
                                    }
                                }
                            });
                            // Runs after the matching button's listener is attached. Checking it
                            // therefore writes the same value back into the control.
                            radioGroup.check(checkedRadiobutton);
                        }
                        if (SUB_WORK_ORDER_STATUS.equals("Completed") || SUB_WORK_ORDER_STATUS.equalsIgnoreCase("CompletePending")) {
                            // Disabling the group alone would leave its buttons clickable, so each
                            // child is disabled.
                            for (int c = 0; c < radioGroup.getChildCount(); c++){
                                ((RadioButton)radioGroup.getChildAt(c)).setEnabled(false);
                            }
                        }

                        controlslayout.addView(radioGroup);
                    }

                    //Spinner
                    if (controlName.equalsIgnoreCase("el-dropdown")) {
                        // Labels show option names, and the parallel array holds the values stored
                        // on selection. Position n in the spinner maps to valuefordropdown[n].
                        String labels[] = new String[options.size()];
                        String valuefordropdown[] = new String[options.size()];
                        for (int index = 0; index < options.size(); index++) {
                            labels[index] = options.get(index).getName();
                            valuefordropdown[index] = options.get(index).getValue();
                        }

                        Spinner spinner = new Spinner(mcontext);
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mcontext, android.R.layout.simple_spinner_item, labels);
                        spinner.setAdapter(adapter);
                        spinner.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                        controlslayout.addView(spinner);
                        String valuefromcontrol = CommonFunction.Check_Null_Value(control.getValue());

                        List<String> list = Arrays.asList(valuefordropdown);
                        // A stored value that matches no option leaves the spinner on position 0.
                        if (list.contains(valuefromcontrol)) {
                            int Spinnerpostition = list.indexOf(valuefromcontrol);
                            spinner.setSelection(Spinnerpostition);

                        }

                        final int indexj3 = j, indexi3 = i, indexk = k;

                        // Spinner reports its initial selection to this listener after layout. A
                        // value matching no option is therefore replaced by the first option's
                        // value even without user action.
                        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                ((InvoiceForm_MechanicalDTO.Section.Control) invoiceMasterList.get(indexj3).getSections().get(indexi3).getControls().get(indexk)).setValue(valuefordropdown[position]);

                            }

                            // Falls back to the first option's value. This relies on at least one
                            // option.
                            public void onNothingSelected(AdapterView<?> parent) {
                                ((InvoiceForm_MechanicalDTO.Section.Control) invoiceMasterList.get(indexj3).getSections().get(indexi3).getControls().get(indexk)).setValue(valuefordropdown[0]);

                            }
                        });
                        if (SUB_WORK_ORDER_STATUS.equals("Completed") || SUB_WORK_ORDER_STATUS.equalsIgnoreCase("CompletePending")) {
                           spinner.setEnabled(false);
                       }
                    }

                    // The control's container is disabled too, in addition to the input views
                    // above.
                    if (SUB_WORK_ORDER_STATUS.equals("Completed") || SUB_WORK_ORDER_STATUS.equalsIgnoreCase("CompletePending")) {
                       controlslayout.setEnabled(false);

                    }
                    childsectionlayout.addView(controlslayout);

                }
                sectionlayout.addView(childsectionlayout);

            }
            llParent.addView(sectionlayout);

        }
        llInspectionDetail.addView(llParent);


        Button insepctionbtn = (Button) mchinspectionDialog.findViewById(R.id.saveinspection);
        insepctionbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The decision uses the status from subworkorderInfoDto, not
                // SUB_WORK_ORDER_STATUS. For a completed sub work order, the button does nothing
                // and the dialog stays open.
                if (!subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("Completed") && !subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("CompletePending")) {
                    String dyanamicInsepctionList = new Gson().toJson(invoiceMasterList);
                    // The check runs on the JSON of the current model, so it sees every value
                    // entered in the dialog.
                    ArrayList<String> errorEmails = checkIncpectionEmailValidation(dyanamicInsepctionList);
                    if (errorEmails.size() > 0) {
                        // Strips the brackets from the list's text form, so [a, b] becomes "a, b".
                        // The dialog stays open for corrections.
                        CommonFunction.showMessage("Please enter valid mail for " + errorEmails.toString().substring(1, errorEmails.toString().length() - 1), mcontext);
                    } else {
                        mchinspectionDialog.dismiss();
                        if (!subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("Completed") && !subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("CompletePending")) {
                            // Marks the parent work order as notSynced, stamped with the current
                            // EST time, before the inspection is stored.
                            dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(), "notSynced", CommonFunction.getESTCurrentDateTime());

                            Log.e("invoiceMasterList", "----->" + new Gson().toJson(invoiceMasterList));
                            String jsonData = new Gson().toJson(invoiceMasterList);

                            boolean updateJson = false;
                            try {
                                // Updates when a row for this sub work order exists and inserts
                                // otherwise, so each sub work order keeps one stored inspection.
                                if (dpsFunctionFlow.isMechanicalInspectionFormAlreadyAdded(SubWorkOrderID))
                                    updateJson = dpsFunctionFlow.updateMechanicalInspection(SubWorkOrderID, String.valueOf(jsonData), "true");
                                else
                                    updateJson = dpsFunctionFlow.insertMechanicalInspection(SubWorkOrderID, String.valueOf(jsonData), "true");

                                Log.e("Update ", "Mechanical dynamic response------>" + updateJson);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }
            }
        });

        Button btnCancel = (Button) mchinspectionDialog.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without storing. Values typed so far stay only in invoiceMasterList,
                // until the next opening replaces it.
                mchinspectionDialog.dismiss();
            }
        });
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = mchinspectionDialog.getWindow();
        lp.copyFrom(window.getAttributes());
        // Sets the size after setContentView, so the dialog spans the screen width and is only as
        // tall as its content.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        //end layout size setting to custom dialog

        mchinspectionDialog.show();
    }

}
