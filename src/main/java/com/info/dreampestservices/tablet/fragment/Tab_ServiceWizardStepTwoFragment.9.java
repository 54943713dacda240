package com.info.dreampestservices.tablet.fragment;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.R;
import com.info.dreampestservices.datetime.DateTime;
import com.info.dreampestservices.datetime.DateTimePicker;
import com.info.dreampestservices.datetime.SimpleDateTimePicker;
import com.info.dreampestservices.dto.InvoiceFormDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.DatePickerFragment;
import com.info.dreampestservices.utills.DynamicFormFunctions;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * This is the second wizard step. It builds an inspection form from JSON and keeps
 * invoiceMasterList as its model. Every widget writes its changes back into its control's value
 * string, so reading the list gives the form's current state.
 */
public class Tab_ServiceWizardStepTwoFragment extends Fragment implements View.OnClickListener {
    View view;
    /**
     * Radio button ids are handed out from here. The counter is a field, so it keeps rising across
     * sections and calls, giving each stored-value button its own id.
     */
    int dynamic_id = 20202;
    ArrayList<InvoiceFormDTO> invoiceMasterList = new ArrayList<>();
    private ImageView btnCamera;
    private LinearLayout llInspectionDetail;
    Activity mcontext;
    String WORK_ORDER_STATUS = "";

    /**
     * Parses invoiceFormData as a list of forms, each holding sections of controls, and appends
     * one view tree per form to llInspectionDetail. llInspectionDetail and mcontext must be set
     * first. WORK_ORDER_STATUS is read only while building, so a later status change does not lock
     * views already built. A second call adds another tree rather than replacing the first.
     */
    public void setInvoiceSection(String invoiceFormData) {
        invoiceMasterList = new Gson().fromJson(invoiceFormData.toString(), new TypeToken<List<InvoiceFormDTO>>() {
        }.getType());
        LinearLayout mainLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.inspection_detail_section_item, null).findViewById(R.id.invoice_section);
        for (int FormIndex = 0; FormIndex < invoiceMasterList.size(); FormIndex++) {
            final InvoiceFormDTO invoiceFrmData = invoiceMasterList.get(FormIndex);
            TextView fsHeader = new TextView(getActivity());
            // -1 is MATCH_PARENT; -2, used further down, is WRAP_CONTENT.
            LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(-1, -1);
            // Ids are offset by kind: form headers from 0, form bodies +1000, section bodies
            // +2000, control grids +3000, section labels +4000. They restart under each parent, so
            // they are not unique across the tree.
            fsHeader.setId(FormIndex);
            set_textsize(fsHeader);
            fsHeader.setTypeface(fsHeader.getTypeface(), Typeface.BOLD);
            fsHeader.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
            lparams.gravity = Gravity.CENTER_HORIZONTAL;
            fsHeader.setLayoutParams(lparams);
            fsHeader.setText(invoiceFrmData.getFormName());
            mainLayout.addView(fsHeader);
            final ArrayList<InvoiceFormDTO.Section> invoiceSection = invoiceFrmData.getSections();
            LinearLayout fsetRTLayout = CommonFunction.createVerticalLinearLayout(FormIndex + 1000, 0, mcontext);
            for (int SectionIndex = 0; SectionIndex < invoiceSection.size(); SectionIndex++) {
                final InvoiceFormDTO.Section section = invoiceSection.get(SectionIndex);
                TextView fsetLabel = new TextView(getActivity());
                fsetLabel.setId(SectionIndex + 4000);
                fsetLabel.setText(section.getName());
                fsetLabel.setBackgroundResource(R.drawable.textlines);
                set_textsize(fsetLabel);
                fsetLabel.setTypeface(fsetLabel.getTypeface(), Typeface.BOLD);
                LinearLayout layout = CommonFunction.createVerticalLinearLayout(SectionIndex + 2000, 8, mcontext);
                layout.addView(fsetLabel);
                layout.setBackgroundResource(R.drawable.borderstyle);
                final ArrayList<InvoiceFormDTO.Section.Control> mInvoiceControl = section.getControls();
                for (int ControlIndex = 0; ControlIndex < mInvoiceControl.size(); ControlIndex++) {
                    final InvoiceFormDTO.Section.Control invoiceControl = mInvoiceControl.get(ControlIndex);
                    ArrayList<InvoiceFormDTO.Section.Control.Options> mfielOptionList = invoiceControl.getOptions();
                    GridLayout glSetting = CommonFunction.createGridLayoutLayout(ControlIndex + 3000, mcontext);
                    glSetting.setPadding(5, 5, 5, 5);
                    // One column stacks the label above its input.
                    glSetting.setColumnCount(1);
                    TextView label = new TextView(getActivity());
                    set_textsize(label);
                    label.setPadding(8, 8, 8, 8);
                    label.setText(invoiceControl.getLabel());
                    label.setTypeface(label.getTypeface(), Typeface.BOLD);
                    glSetting.addView(label);
                    final String elementName = invoiceControl.getElement();

                    String ftValue = CommonFunction.Check_Null_Value(invoiceControl.getValue());
                    if (DynamicFormFunctions.isInEditTextFamily(elementName)) {
                        final EditText edittxt = new EditText(getActivity());
                        // The watcher is attached before setText below. The initial text therefore
                        // already passes through afterTextChanged and is written back into this
                        // control's model entry. Dates chosen in the pickers reach the model the
                        // same way.
                        edittxt.addTextChangedListener(new OnTextChange(FormIndex, SectionIndex, ControlIndex));
                        LinearLayout.LayoutParams lparams_edt = new LinearLayout.LayoutParams(-1, -1);
                        edittxt.setLayoutParams(lparams_edt);
                        set_textsize(edittxt);
                        // This lookup runs only after isInEditTextFamily accepted elementName. The
                        // multiline branch below replaces this input type.
                        int inputtype = DynamicFormFunctions.editTextFamily.get(elementName);
                        edittxt.setInputType(inputtype);
                        edittxt.setFocusable(DynamicFormFunctions.isFocusable(elementName));
                        edittxt.setEnabled(invoiceControl.getReadOnly() ? false : true);
                        edittxt.setText(ftValue);
                        if (elementName.equals(DynamicFormFunctions.MULTILINE_EDTEXT_PROPERTY)) {
                            edittxt.setSingleLine(false);
                            // With no enter action, the Enter key inserts a line break instead of
                            // triggering an IME action.
                            edittxt.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
                            edittxt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                            edittxt.setLines(5);
                            edittxt.setGravity(Gravity.TOP | Gravity.LEFT);
                            edittxt.setVerticalScrollBarEnabled(true);
                            edittxt.setMovementMethod(ScrollingMovementMethod.getInstance());
                            edittxt.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
                        }
                        Log.e("value", "----->" + ftValue);
                        edittxt.setClickable(true);

                        // Only date and date-time fields react to taps; other text fields are
                        // edited in place.
                        edittxt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (elementName.equalsIgnoreCase("el-date")) {
                                    DatePickerFragment date = new DatePickerFragment();
                                    date.setDatePickerFragment(edittxt);
                                    // The date picker is shown through the activity's framework
                                    // manager, while the date-time picker below uses the support
                                    // manager.
                                    date.show(getActivity().getFragmentManager(), "Date Picker");
                                }
                                if (elementName.equalsIgnoreCase("el-date-time")) {
                                    SimpleDateTimePicker.make("Set Date & Time Title", new Date(), new DateTimePicker.OnDateTimeSetListener() {
                                                @Override
                                                public void DateTimeSet(Date dateTime) {
                                                    DateTime typedDate = new DateTime(dateTime);
                                                    edittxt.setText(typedDate.getDateString());
                                                }
                                            }, getActivity().getSupportFragmentManager())
                                            .show();
                                }
                            }
                        });
                        // A completed work order locks the field.
                        if(WORK_ORDER_STATUS.equalsIgnoreCase("Completed")){
                            edittxt.setEnabled(false);
                            btnCamera.setEnabled(false);
                        }
                        glSetting.addView(edittxt);
                    }
                    if (elementName.equals("el-multi-select")) {
                        String selectedItems_value = CommonFunction.Check_Null_Value(invoiceControl.getValue());
                        List<String> selectedvalue;
                        // A stored multi-select value is option values joined by commas, for
                        // example "2,5". Null or empty means nothing is selected. The view shows
                        // the names of the matching options.
                        if ((selectedItems_value != null) && !selectedItems_value.equals(""))
                            selectedvalue = Arrays.asList(selectedItems_value.split(","));
                        else
                            selectedvalue = new ArrayList<String>();
                        final ArrayList<String> itemvalue = new ArrayList<>();
                        ArrayList<String> itemname = new ArrayList<>();
                        ArrayList<String> selecteditemname = new ArrayList<String>();

                        for (int i = 0; i < mfielOptionList.size(); i++) {
                            InvoiceFormDTO.Section.Control.Options options = mfielOptionList.get(i);
                            itemvalue.add(options.getValue().toString());
                            itemname.add(options.getName().toString());

                            if (selectedvalue.contains(options.getValue().toString())) {
                                selecteditemname.add(options.getName().toString());
                            }

                        }

                        // Names and values are parallel arrays: index i of one belongs to index i
                        // of the other. This is how a picked name maps back to its stored value.
                        final String[] itemname_array = new String[itemname.size()];
                        for (int i = 0; i < itemname.size(); i++) {
                            itemname_array[i] = itemname.get(i).toString();
                        }
                        final String[] itemvalue_array = new String[itemname.size()];
                        for (int i = 0; i < itemvalue.size(); i++) {
                            itemvalue_array[i] = itemvalue.get(i).toString();

                        }
                        final boolean selectItems[] = new boolean[itemvalue.size()];
                        for (int i = 0; i < itemvalue.size(); i++) {
                            if (selectedvalue.contains(itemvalue.get(i))) {
                                selectItems[i] = true;
                            } else {
                                selectItems[i] = false;
                            }
                        }
                        final TextView edittxt = new TextView(getActivity());
                        LinearLayout.LayoutParams lparams_edt = new LinearLayout.LayoutParams(-1, -2);
                        set_textsize(edittxt);
                        edittxt.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                        lparams_edt.gravity = Gravity.CENTER_VERTICAL;
                        edittxt.setPadding(5, 5, 5, 5);
                        edittxt.setBackgroundResource(R.drawable.multiselection_bg);
                        edittxt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down_gray_24dp, 0);
                        edittxt.setLayoutParams(lparams_edt);
                        if (selecteditemname.size() > 0) {
                            String str = CommonFunction.convertToString(selecteditemname);
                            // A trailing comma is dropped from the joined names, so "A,B," becomes
                            // "A,B".
                            if (str.endsWith(",")) {
                                str = str.substring(0, str.length() - 1);
                            }
                            edittxt.setText(str);
                        } else {
                            edittxt.setHint("Tap here...");
                        }
                        edittxt.setClickable(true);
                        // These are final copies of the loop indexes for the listeners. Every
                        // listener addresses its model entry by form, section and control
                        // position, so invoiceMasterList must keep the same shape for as long as
                        // these views live.
                        final int formIndex = FormIndex,sectionIndex=SectionIndex,controlIndex=ControlIndex;
                        edittxt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TextView tview = (TextView) v;
                                // With no options, a tap does nothing.
                                if (itemname_array.length > 0) {
                                    // The value is re-read from the model on each tap rather than
                                    // taken from the build-time copy. The flags passed on then
                                    // reflect every change made since the view was built.
                                    String selectedItems_value = invoiceMasterList.get(formIndex).getSections().get(sectionIndex).getControls().get(controlIndex).getValue();
                                    Log.e("get valueee", "--->" + selectedItems_value);
                                    List<String> selectedvalue;
                                    if ((selectedItems_value != null) && !selectedItems_value.equals(""))
                                        selectedvalue = Arrays.asList(selectedItems_value.split(","));
                                    else
                                        selectedvalue = new ArrayList<String>();
                                    boolean selectItems[] = new boolean[itemvalue.size()];
                                    for (int i = 0; i < itemvalue.size(); i++) {
                                        if (selectedvalue.contains(itemvalue.get(i))) {
                                            selectItems[i] = true;
                                        } else {
                                            selectItems[i] = false;
                                        }
                                    }
                                    Tab_ServiceWizardStepTwoFragment.this.ShowMultiSelect(itemname_array, selectItems, tview,formIndex,sectionIndex,controlIndex, itemvalue_array);
                                }
                            }
                        });
                        if(WORK_ORDER_STATUS.equalsIgnoreCase("Completed")){
                            edittxt.setEnabled(false);
                        }

                        glSetting.addView(edittxt);
                    }

                    // A single checkbox stores "true" or "false" as its value.
                    if (elementName.equalsIgnoreCase("el-checkbox")) {
                        CheckBox mcheckBox = new CheckBox(getActivity());
                        set_textsize(mcheckBox);
                        mcheckBox.setText(invoiceControl.getLabel());
                        try {

                            // Only the exact string "true" checks the box. Anything else,
                            // including "True", leaves it unchecked.
                            if (CommonFunction.Check_Null_Value(invoiceControl.getValue()).equals("true")) {
                                mcheckBox.setChecked(true);
                            } else {
                                mcheckBox.setChecked(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        final int formIndex = FormIndex,sectionIndex=SectionIndex,controlIndex=ControlIndex;

                        // This is attached after setChecked, so building the view writes nothing.
                        // A stored value other than "true" stays in the model until the user
                        // toggles the box; it then becomes "true" or "false".
                        mcheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                invoiceMasterList.get(formIndex).getSections().get(sectionIndex).getControls().get(controlIndex).setValue(String.valueOf(isChecked));
                            }
                        });
                        if(WORK_ORDER_STATUS.equalsIgnoreCase("Completed")){
                            mcheckBox.setEnabled(false);
                        }
                        glSetting.addView(mcheckBox);

                    }
                    // There is one checkbox per option. The stored value is the comma-joined
                    // values of the checked ones.
                    if (elementName.equals("el-checkbox-combo")) {
                        String selectedItems_value = CommonFunction.Check_Null_Value(invoiceControl.getValue());
                        List<String> selectedvalue;
                        if ((selectedItems_value != null) && !selectedItems_value.equals(""))
                            selectedvalue = Arrays.asList(selectedItems_value.split(","));
                        else
                            selectedvalue = new ArrayList<String>();
                        for (int i = 0; i < mfielOptionList.size(); i++) {
                            InvoiceFormDTO.Section.Control.Options option = mfielOptionList.get(i);

                            CheckBox eximgCheck_RadioGrp = new CheckBox(getActivity());
                            set_textsize(eximgCheck_RadioGrp);
                            eximgCheck_RadioGrp.setText(option.getLabel());
                            // The option value is carried in the content description so the
                            // listener can tell which option changed. Accessibility services read
                            // this text too.
                            eximgCheck_RadioGrp.setContentDescription(option.getValue());

                            // Matching compares option values with the comma-split stored value,
                            // so option values must not contain commas.
                            if (selectedvalue.contains(option.getValue())) {
                                eximgCheck_RadioGrp.setChecked(true);
                            } else {
                                eximgCheck_RadioGrp.setChecked(false);
                            }
                              final int formIndex = FormIndex,sectionIndex=SectionIndex,controlIndex=ControlIndex;

                            eximgCheck_RadioGrp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    String selectedItems_value = invoiceMasterList.get(formIndex).getSections().get(sectionIndex).getControls().get(controlIndex).getValue();
                                    List<String> selectedvalue;
                                    if ((selectedItems_value != null) && !selectedItems_value.equals(""))
                                        selectedvalue = Arrays.asList(selectedItems_value.split(","));
                                    else
                                        selectedvalue = new ArrayList<String>();
                                    // Arrays.asList returns a fixed-size list, so the values are
                                    // copied into an ArrayList before add or remove. Calling
                                    // either on the asList result would throw
                                    // UnsupportedOperationException.
                                    ArrayList<String> addlist_temp_chk = new ArrayList<String>();
                                    addlist_temp_chk.addAll(selectedvalue);
                                    String optionValue=((CheckBox)buttonView).getContentDescription().toString();
                                    if (isChecked) {
                                        // The contains guards keep each value at most once.
                                        // remove(Object) drops only the first occurrence.
                                        if (!addlist_temp_chk.contains(optionValue)) {
                                            addlist_temp_chk.add(optionValue);
                                        }

                                    } else {
                                        if (addlist_temp_chk.contains(optionValue)) {
                                            addlist_temp_chk.remove(optionValue);
                                        }
                                    }
                                    // The list is joined, and a trailing comma, if any, is cut:
                                    // "A,B," becomes "A,B".
                                    String selectedItems = ListtoString(addlist_temp_chk);
                                    if (selectedItems.length() > 0) {
                                        selectedItems = selectedItems.trim();
                                        if (selectedItems.endsWith(",")) {
                                            selectedItems = selectedItems.substring(0, selectedItems.length() - 1);
                                        }
                                    }
                                    invoiceMasterList.get(formIndex).getSections().get(sectionIndex).getControls().get(controlIndex).setValue(selectedItems);
                                }
                            });
                            if(WORK_ORDER_STATUS.equals("Completed")){
                                eximgCheck_RadioGrp.setEnabled(false);
                            }
                            glSetting.addView(eximgCheck_RadioGrp);
                        }

                    }
                    // There is one radio group per control. The stored value is the chosen
                    // option's value.
                    if (elementName.equals("el-radio-combo") || elementName.equals("el-radio")) {
                        View v = LayoutInflater.from(getActivity()).inflate(R.layout.tab_inspection_radiogroup_item, null);
                        LinearLayout radiorootLayout = (LinearLayout) v.findViewById(R.id.invoice_radioroot);
                        Button btnreset = (Button) v.findViewById(R.id.Reset_RadioGroup);
                        String const_id_str = CommonFunction.Check_Null_Value(invoiceControl.getValue());
                        int get_const_id = -1;
                        final RadioGroup radioGroup = new RadioGroup(getActivity());

                        for (int i = 0; i < mfielOptionList.size(); i++) {
                            InvoiceFormDTO.Section.Control.Options option = mfielOptionList.get(i);
                            final RadioButton rb_radio = new RadioButton(getActivity());
                            set_textsize(rb_radio);
                            rb_radio.setText(option.getLabel());
                            Log.e("--", "----->" + option.getValue());
                            if (const_id_str.equals(CommonFunction.Check_Null_Value(option.getValue()))) {
                                // Only an option matching the stored value gets an explicit id,
                                // taken from the running dynamic_id counter, so the group can
                                // check it by id. get_const_id stays -1 when no option matches,
                                // and check(-1) leaves nothing selected. If several options match,
                                // the last one wins.
                                rb_radio.setId(dynamic_id);
                                get_const_id = rb_radio.getId();
                                dynamic_id++;
                            }
                            radioGroup.addView(rb_radio);
                            final int formIndex = FormIndex,sectionIndex=SectionIndex,controlIndex=ControlIndex;
                            rb_radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                                    @Override
                                                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                                                        if (isChecked) {
                                                                            // Only the newly checked button writes; the one
                                                                            // losing its check writes nothing. The model
                                                                            // therefore holds the last checked option.
                                                                            invoiceMasterList.get(formIndex).getSections().get(sectionIndex).getControls().get(controlIndex).setValue(option.getValue());
                                                                        }
                                                                    }
                                                                }
                            );
                            // This runs on every pass, after the option's listener is attached.
                            // Checking the stored option therefore fires that listener, which
                            // writes the same value back.
                            radioGroup.check(get_const_id);
                        }
                        final int fIndex = FormIndex,sIndex=SectionIndex,cIndex=ControlIndex;
                        btnreset.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reset empties the stored value. clearCheck then fires only
                                // unchecked events, which write nothing.
                                invoiceMasterList.get(fIndex).getSections().get(sIndex).getControls().get(cIndex).setValue("");
                                radioGroup.clearCheck();
                            }
                        });
                        if(WORK_ORDER_STATUS.equals("Completed")){
                            for (int i=0;i<radioGroup.getChildCount();i++){
                                RadioButton rd=(RadioButton) radioGroup.getChildAt(i);
                                rd.setEnabled(false);
                            }

                        }
                        radiorootLayout.addView(radioGroup);
                        glSetting.addView(v);
                    }


                    if (elementName.equalsIgnoreCase("el-dropdown")) {
                        // Display names and stored values are kept in parallel arrays, index for
                        // index, so a spinner position maps straight to its value.
                        final String[] spinnerName = new String[mfielOptionList.size()];
                        final String[] dropDownoptionvalue = new String[mfielOptionList.size()];
                        for (int i = 0; i < mfielOptionList.size(); i++) {
                            spinnerName[i] = mfielOptionList.get(i).getName();
                            dropDownoptionvalue[i] = mfielOptionList.get(i).getValue();
                        }
                        Spinner spinner = new Spinner(getActivity());
                        ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, spinnerName);
                        spinner.setAdapter(stringArrayAdapter);
                        LinearLayout.LayoutParams lparams_edt = new LinearLayout.LayoutParams(-1, -1);
                        spinner.setLayoutParams(lparams_edt);
                        glSetting.addView(spinner);
                        String selValue = CommonFunction.Check_Null_Value(invoiceControl.getValue());
                        List<String> dropDownlist = Arrays.asList(dropDownoptionvalue);
                        // A stored value that is not among the options leaves the spinner at
                        // position 0. The listener is attached after setSelection, but Spinner
                        // still reports its selection once laid out. The model then takes the
                        // value at the shown position, for example the first option's value when
                        // nothing matched.
                        if (dropDownlist.contains(selValue)) {
                            int selectedposition = dropDownlist.indexOf(selValue);
                            spinner.setSelection(selectedposition);
                        }
                          final int formIndex = FormIndex,sectionIndex=SectionIndex,controlIndex=ControlIndex;
                        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                invoiceMasterList.get(formIndex).getSections().get(sectionIndex).getControls().get(controlIndex).setValue(dropDownoptionvalue[position]);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                                invoiceMasterList.get(formIndex).getSections().get(sectionIndex).getControls().get(controlIndex).setValue(dropDownoptionvalue[0]);
                            }

                        });
                        if(WORK_ORDER_STATUS.equals("Completed")){

                            spinner.setEnabled(false);

                        }
                    }
                    // setEnabled on a ViewGroup does not reach its children. That is why each
                    // widget above is disabled on its own for completed work orders.
                    if(WORK_ORDER_STATUS.equals("Completed")){

                        glSetting.setEnabled(false);
                    }
                    layout.addView(glSetting);
                }
                fsetRTLayout.addView(layout);
            }
            mainLayout.addView(fsetRTLayout);
        }
        llInspectionDetail.addView(mainLayout);
    }
    /**
     * This watcher copies the whole field text into one control's value after every change. Its
     * indexes are fixed when it is created.
     */
    class OnTextChange implements TextWatcher {
        int formIndex,sectionIndex,controlIndex;

        public OnTextChange( int formIndex,  int sectionIndex, int controlIndex) {
            this.formIndex = formIndex;
            this.sectionIndex = sectionIndex;
            this.controlIndex = controlIndex;
        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // This runs on every keystroke and on programmatic setText, storing the full text,
            // including an empty one.
            invoiceMasterList.get(formIndex).getSections().get(sectionIndex).getControls().get(controlIndex).setValue(String.valueOf(s));

        }
    }

}
