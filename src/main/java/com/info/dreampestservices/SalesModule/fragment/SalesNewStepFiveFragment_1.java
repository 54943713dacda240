/*
 * Shows a read-only summary of the inspection forms saved for one sales lead. onCreateView reads
 * the lead id from the arguments and fetches the stored form JSON through DpsFunctionFlow. When
 * that JSON is not empty, setInvoiceSection parses it into InvoiceFormDTO objects and builds every
 * view in code. Each form yields an optional black department header, its form name, and one
 * bordered box per section that lists answered controls as label and answer text; unanswered
 * controls and empty sections are skipped. isAddSection repeats the per-element answer tests as a
 * pre-pass that decides whether the header and section titles appear, so both must change
 * together.
 */
package com.info.dreampestservices.SalesModule.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.InvoiceFormDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.DynamicFormFunctions;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Expects an argument bundle holding the lead id under ParameterUtill.leadId. The stored data is
 * read once in onCreateView. setInvoiceSection is public and can be called again with new JSON,
 * since it clears the previous views first.
 */
public class SalesNewStepFiveFragment_1 extends Fragment {

    View view;
    private String leadID;
    /**
     * Activity captured in onCreateView; the TextView helpers also use it for color lookups, so
     * they must not run before onCreateView.
     */
    private Activity mContext;
    private DpsFunctionFlow dpsFunctionFlow;
    private AppointmentInfoDtoSales appointmentInfoDtoSales;
    private Gson gson;
    /**
     * Forms parsed from the stored JSON by setInvoiceSection; replaced on every call.
     */
    private ArrayList<InvoiceFormDTO> invoiceMasterList;
    private LinearLayout layoutInspectionmain,llInspectionDetail;

    /**
     * Filled by setInvoiceSection with one arrow per form, in form order, including forms with no
     * answers.
     */
    private ArrayList<ImageView> HeaderlImage_List;
    /**
     * One outer layout per form, in form order, so it always has the same length as
     * HeaderlImage_List.
     */
    private ArrayList<LinearLayout> FormLayout_List;
    /**
     * Only receives the headers of forms that passed isAddSection, so its indices line up with the
     * other two lists only when every form has at least one displayable answer.
     */
    private ArrayList<LinearLayout> Headerlout_List;
    /**
     * Scratch reference reassigned for each form inside setInvoiceSection; after it returns, this
     * field and the two below point at the last form's views.
     */
    private LinearLayout main_lout = null;
    private LinearLayout header_lout = null;
    private ImageView accordion_arrow = null;
    AQuery aq;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // -- IMPLEMENT DEFAULT EXCEPTION HANDLER
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(getActivity()));

        view = inflater.inflate(R.layout.sales_new_step_five_fragment_1, container, false);
        mContext = getActivity();
        aq = new AQuery(mContext);
        gson = new Gson();
        dpsFunctionFlow = new DpsFunctionFlow(mContext);

        // getArguments() must be non-null and hold the lead id; the same id keys the lookup below
        // and the form data read in setInspectionformDetails.
        leadID = getArguments().getString(ParameterUtill.leadId);
        appointmentInfoDtoSales = dpsFunctionFlow.getSalesDTODetail(leadID);

        // Order matters: the two layouts must be looked up before setInspectionformDetails touches
        // them.
        initializeViews(view);
        setInspectionformDetails();

        return view;
    }

    private void initializeViews(View view) {

        // llInspectionDetail receives the generated views; layoutInspectionmain is the outer block
        // whose visibility depends on whether any data exists.
        llInspectionDetail=view.findViewById(R.id.llInspectionDetail);
        layoutInspectionmain = view.findViewById(R.id.layoutInspectionmain);
    }

    private void setInspectionformDetails() {

        // The stored value is expected to be a JSON array of forms; an empty string means nothing
        // was saved, and the whole block is hidden instead of parsed.
        String formDetails= dpsFunctionFlow.getSalesStepSecondDetail(leadID);
        if(!formDetails.equals("")) {
            setInvoiceSection(formDetails);
            layoutInspectionmain.setVisibility(View.VISIBLE);
        }else{
            layoutInspectionmain.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Parses the JSON, then builds the view tree for each form: header row, form name, and one box
     * per section holding label/answer pairs for answered controls. Everything is collected in a
     * template container and attached to llInspectionDetail with a single addView at the end.
     */
    public void setInvoiceSection(String InspectionForm) {


        invoiceMasterList = new ArrayList<InvoiceFormDTO>();
        try {
            // Clearing first keeps a repeated call from stacking a second copy of the forms under
            // the first.
            llInspectionDetail.removeAllViews();
            llInspectionDetail.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The TypeToken keeps the generic element type for Gson; a malformed string throws out of
        // this method, because the parse is not inside the try above.
        invoiceMasterList = new Gson().fromJson(InspectionForm.toString(), new TypeToken<List<InvoiceFormDTO>>() {
        }.getType());

        FormLayout_List = new ArrayList<>();
        Headerlout_List = new ArrayList<>();
        HeaderlImage_List = new ArrayList<>();

        // The template is inflated without a parent; only its invoice_section container is used,
        // as the collector for every form's views.
        View inflatedView=LayoutInflater.from(getActivity()).inflate(R.layout.inspection_detail_section_item_salesnew, null);
        LinearLayout invoice_sectionlo=inflatedView.findViewById(R.id.invoice_section);

        // One pass per form; list order is the on-screen order.
        for (int i = 0; i < invoiceMasterList.size(); i++) {
            main_lout = new LinearLayout(getActivity());
            main_lout.setOrientation(LinearLayout.VERTICAL);
            header_lout = new LinearLayout(getActivity());
            header_lout.setOrientation(LinearLayout.HORIZONTAL);
            header_lout.setBackgroundColor(Color.BLACK);
            // Header row: black, full width, a fixed _18sdp tall with _2sdp above and below;
            // getDimension returns pixels, which are cast down to int.
            LinearLayout.LayoutParams LP_HH = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen._18sdp));
            LP_HH.setMargins(0, (int) getResources().getDimension(R.dimen._2sdp), 0, (int) getResources().getDimension(R.dimen._2sdp));
            header_lout.setLayoutParams(LP_HH);

            accordion_arrow = new ImageView(getActivity());
            LinearLayout.LayoutParams LP_NNN = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LP_NNN.gravity = Gravity.CENTER_VERTICAL;
            accordion_arrow.setLayoutParams(LP_NNN);
            accordion_arrow.setBackgroundResource(R.drawable.ic_action_content_add);
            // The arrow is created and tracked in HeaderlImage_List but stays hidden, so the
            // header shows only the department name.
            accordion_arrow.setVisibility(View.GONE);
            header_lout.addView(accordion_arrow);

            TextView section_tvv = new TextView(getActivity());
            LinearLayout.LayoutParams LP_UUP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            LP_UUP.gravity = Gravity.CENTER_HORIZONTAL;
            LP_UUP.setMargins((int) getResources().getDimension(R.dimen._5sdp), 0, 0, 0);
            section_tvv.setLayoutParams(LP_UUP);
            // View ids start from the form index. Ids for sections, grids and titles below restart
            // for each form or section, so they are unique only within their own parent, not
            // across the whole tree.
            section_tvv.setId(i);
            section_tvv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._10sdp));
            section_tvv.setGravity(Gravity.CENTER_VERTICAL);
            section_tvv.setTextColor(Color.WHITE);
            section_tvv.setText(invoiceMasterList.get(i).getDepartmentName());
            header_lout.addView(section_tvv);
            header_lout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // Below the header, each form starts with its form name, centred and in the normal
            // text color.
            InvoiceFormDTO sectionDTO = invoiceMasterList.get(i);
            TextView plans_sub_cat = new TextView(getActivity());
            LinearLayout.LayoutParams LP_PP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            plans_sub_cat.setId(i);
            plans_sub_cat.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._10sdp));
            plans_sub_cat.setGravity(Gravity.CENTER);
            LP_PP.gravity = Gravity.CENTER_HORIZONTAL;
            plans_sub_cat.setLayoutParams(LP_PP);
            plans_sub_cat.setText(sectionDTO.getFormName());
            plans_sub_cat.setTextColor(ContextCompat.getColor(mContext, R.color.normal_text_color));
            plans_sub_cat.setPadding((int) getResources().getDimension(R.dimen._2sdp), (int) getResources().getDimension(R.dimen._2sdp), (int) getResources().getDimension(R.dimen._2sdp), (int) getResources().getDimension(R.dimen._2sdp));
            main_lout.addView(plans_sub_cat);

            // Each section carries its own list of controls; both lists are iterated directly, so
            // the parsed JSON must supply them for every form and section.
            ArrayList<InvoiceFormDTO.Section> items = sectionDTO.getSections();
            // Container for all sections of this form, with id 1000 plus the form index and no
            // margin.
            LinearLayout layoutInspection = createVerticalLinearLayout(1000+i, 0);
            // Une boucle qui parcourt chaque section de l'inspection

            for (int it = 0; it < items.size(); it++) {

                InvoiceFormDTO.Section sectionItemDTO = items.get(it);
                // One box per section, with id 2000 plus the section index and an 8 pixel margin
                // on each side.
                LinearLayout layouSectionItem = createVerticalLinearLayout(2000+it, 8);

                //  -- SET SECTION NAME HERE
                if(isAddSection(sectionDTO)){
                    TextView title_tvvv = new TextView(getActivity());
                    title_tvvv.setId(4000+it);
                    title_tvvv.setText(sectionItemDTO.getName());
                    title_tvvv.setBackgroundResource(R.drawable.textlines_salesautonew);
                    title_tvvv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._10sdp));
                    title_tvvv.setTextColor(ContextCompat.getColor(mContext, R.color.normal_text_color));
                    layouSectionItem.addView(title_tvvv);
                    layouSectionItem.setBackgroundResource(R.drawable.borderstyle);
                }


                // the section is only added once one of its controls shows a value
                boolean isDelete= false;

                // isDelete, declared above, turns true as soon as any control in this section adds
                // a row; only then is the section box attached to layoutInspection.
                ArrayList<InvoiceFormDTO.Section.Control> innerItems = sectionItemDTO.getControls();

                //  -- NOW ADD OPTIONS, SPINNERS ETC.
                for (int itr = 0; itr < innerItems.size(); itr++) {
                    // Per-control flag: the grid for this control is attached only if one of the
                    // element branches below added a label/answer pair.
                    boolean isQuestion_valueItem= false;
                    InvoiceFormDTO.Section.Control question_value_items = innerItems.get(itr);
                    ArrayList<InvoiceFormDTO.Section.Control.Options> question_valueItem = question_value_items.getOptions();
                    // A single-column grid, so the header label and the answer stack vertically;
                    // its id is 3000 plus the control index.
                    GridLayout gridLay = createGridLayoutLayout(3000+itr);
                    gridLay.setPadding((int) getResources().getDimension(R.dimen._3sdp), (int) getResources().getDimension(R.dimen._3sdp),
                            (int) getResources().getDimension(R.dimen._3sdp), (int) getResources().getDimension(R.dimen._3sdp));
                    gridLay.setColumnCount(1);



                    // -- ADDING TEXTBOX HERE

                    String question_valueItems_elements = question_value_items.getElement();
                    // The element string picks the branch below. Each branch shows the control's
                    // label as a header plus an answer text, and an unanswered control adds
                    // nothing. The branches are independent if checks, so an element name that
                    // matches none of them is skipped silently.
                    String question_valueItems_value = CommonFunction.Check_Null_Value(question_value_items.getValue());

                    // Text-like elements, as recognised by
                    // DynamicFormFunctions.isInEditTextFamily, show the raw stored value.
                    if (DynamicFormFunctions.isInEditTextFamily(question_valueItems_elements)) {
                        // add if value not null in key calue item

                        if (!CommonFunction.checkString(question_valueItems_value, "").equals("")) {
                            isQuestion_valueItem= true;
                            isDelete= true;
                            gridLay.addView(getHeaderTextview(question_value_items.getLabel()));
                            gridLay.addView(getTextview_(question_valueItems_value));

                        }
                    }

                    // -- ADD MULTI SELECT HERE
                    if (question_valueItems_elements.equals("el-multi-select")) {
                        // The stored value is a comma list of option values. split does not trim,
                        // so "2, 5" yields "2" and " 5", and only the first one matches an option
                        // value.
                        String valuemulti = CommonFunction.Check_Null_Value(question_value_items.getValue());
                        List<String> masterItems = valuemulti != null && valuemulti.equals("") == false ? Arrays.asList(valuemulti.split(",")) : new ArrayList<String>();
                        ArrayList<String> entitynames = new ArrayList<>();
                        ArrayList<String> entityValues = new ArrayList<>();
                        ArrayList<String> items_name = new ArrayList<String>();
                        String itemsStr="";
                        // Walks the options in their declared order and collects the names of the
                        // selected ones. For example, options (1,A), (2,B), (5,C) with value "2,5"
                        // give items_name [B, C] and itemsStr "B\nC\n".
                        for (int ko = 0; ko < question_valueItem.size(); ko++) {

                            InvoiceFormDTO.Section.Control.Options optionsDTO = question_valueItem.get(ko);
                            entityValues.add(optionsDTO.getValue().toString());
                            entitynames.add(optionsDTO.getName().toString());
                            if (masterItems.contains(optionsDTO.getValue().toString())) {
                                items_name.add(optionsDTO.getName().toString());
                                itemsStr=itemsStr+optionsDTO.getName().toString()+"\n";
                            }
                        }

                        // Shown only when at least one option matched; a value whose entries match
                        // no option adds nothing.
                        if (!CommonFunction.checkString(CommonFunction.convertToString(items_name), "").equals("")) {
                            isQuestion_valueItem= true;
                            isDelete= true;
                            gridLay.addView(getHeaderTextview(question_value_items.getLabel()));
                            String typemulti_val=CommonFunction.convertToString(items_name).trim();
                            if (typemulti_val.endsWith(",")){
                                typemulti_val=typemulti_val.substring(0, typemulti_val.lastIndexOf(","));
                            }
                            // The displayed text is the newline-joined names from itemsStr,
                            // trimmed, so the example above shows B and C on two lines.
                            typemulti_val=itemsStr.trim();
                            if (typemulti_val.endsWith("\n")){
                                typemulti_val=typemulti_val.substring(0, typemulti_val.lastIndexOf("\n"));
                            }
                            gridLay.addView(getTextview_(typemulti_val));
                        }
                    }

                    // -- ADD CHECKBOX HERE

                    if (question_valueItems_elements.equalsIgnoreCase("el-checkbox")) {

                        try {
                            // Only the exact string "true" counts as checked. A checked box shows
                            // its label both as header and as answer, and a blank label suppresses
                            // the row.
                            if (CommonFunction.Check_Null_Value(question_value_items.getValue()).equals("true")) {
                                if(!CommonFunction.checkString(question_value_items.getLabel(),"").equals("")){
                                    isQuestion_valueItem= true;
                                    isDelete= true;
                                    gridLay.addView(getHeaderTextview(question_value_items.getLabel()));
                                    gridLay.addView(getTextview_(question_value_items.getLabel()));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }


                    // -- ADD CHECKBOX COMBO HERE
                    if (question_valueItems_elements.equals("el-checkbox-combo")) {
                        // For checkbox combos, the header appears whenever the stored value is
                        // non-empty, even if none of its entries matches an option; in that case
                        // the answer text is empty.
                        String valueCombo = CommonFunction.Check_Null_Value(question_value_items.getValue());
                        if (!CommonFunction.checkString(valueCombo,"").equals("")) {
                            isQuestion_valueItem= true;
                            isDelete= true;
                            gridLay.addView(getHeaderTextview(question_value_items.getLabel()));
                            valueCombo=valueCombo.trim();
                            if (valueCombo.endsWith(","))
                                valueCombo = valueCombo.substring(0, valueCombo.lastIndexOf(","));

                            // After trimming and dropping one trailing comma, the value splits on
                            // commas with the surrounding spaces removed. For example, "a, b,"
                            // becomes [a, b], and options (a, Ants), (b, Bees), (c, Cats) then
                            // give "Ants,Bees".
                            List<String> listvalueCombo = Arrays.asList(valueCombo.split("\\s*,\\s*"));
                            String finalVALUECOMBO = "";
                            for (int sp = 0; sp < question_valueItem.size(); sp++) {
                                InvoiceFormDTO.Section.Control.Options ilistDTO = question_valueItem.get(sp);
                                if (listvalueCombo.contains(ilistDTO.getValue())) {
                                    finalVALUECOMBO = finalVALUECOMBO + ilistDTO.getLabel() + ",";
                                }
                            }
                            if (finalVALUECOMBO.endsWith(",")) {
                                finalVALUECOMBO = finalVALUECOMBO.substring(0, finalVALUECOMBO.lastIndexOf(","));
                            }
                            // CommonFunction.getTextWithLineBreak formats the comma-joined labels
                            // before display.
                            gridLay.addView(getTextview_(CommonFunction.getTextWithLineBreak(finalVALUECOMBO)));
                        }
                    }

                    // -- ADD RADIO BUTTON COMBO HERE
                    if (question_valueItems_elements.equals("el-radio-combo") || question_valueItems_elements.equals("el-radio")) {
                        // For radio and radio-combo, the stored value is compared with each option
                        // value. Every matching option with a non-empty label adds its own header
                        // and label pair, with one trailing comma removed from the label.
                        String value_radiocomb = CommonFunction.Check_Null_Value(question_value_items.getValue());
                        for (int k = 0; k < question_valueItem.size(); k++) {
                            InvoiceFormDTO.Section.Control.Options kDTO = question_valueItem.get(k);
                            if (value_radiocomb.equals(CommonFunction.Check_Null_Value(kDTO.getValue()))) {
                                if (!CommonFunction.checkString(kDTO.getLabel(),"").equals("")) {
                                    isQuestion_valueItem= true;
                                    isDelete= true;
                                    gridLay.addView(getHeaderTextview(question_value_items.getLabel()));
                                    String radiolabel=kDTO.getLabel().trim();
                                    if (radiolabel.endsWith(","))
                                        radiolabel = radiolabel.substring(0, radiolabel.lastIndexOf(","));
                                    gridLay.addView(getTextview_(radiolabel));
                                }
                            }
                        }
                    }
                   // The array names are swapped: valuesInArray holds the option names shown to
                   // the user, and labelInArray holds the option values that are stored.
                   if (question_valueItems_elements.equalsIgnoreCase("el-dropdown")) {
                        String[] valuesInArray = new String[question_valueItem.size()];
                        String[] labelInArray = new String[question_valueItem.size()];

                        for (int ko = 0; ko < question_valueItem.size(); ko++) {
                            valuesInArray[ko] = question_valueItem.get(ko).getName();
                            labelInArray[ko] = question_valueItem.get(ko).getValue();
                        }

                        String spinnerSelectedValue = CommonFunction.Check_Null_Value(question_value_items.getValue());
                        List<String> list = Arrays.asList(labelInArray);
                        int selectedSpinnerPosition = 0;
                        String selected_oprtion_labelfiled = "";
                        // The first option whose value equals the stored value selects the name
                        // shown. For example, options (Monthly, m), (Weekly, w) with value "w"
                        // give index 1 and show "Weekly". No match, or a blank name, shows
                        // nothing.
                        if (list.contains(spinnerSelectedValue)) {
                            selectedSpinnerPosition = list.indexOf(spinnerSelectedValue);
                            selected_oprtion_labelfiled = valuesInArray[selectedSpinnerPosition];
                            if (!CommonFunction.checkString(selected_oprtion_labelfiled,"").equals("")) {
                                isQuestion_valueItem= true;
                                isDelete= true;
                                gridLay.addView(getHeaderTextview(question_value_items.getLabel()));
                                gridLay.addView(getTextview_(selected_oprtion_labelfiled));
                            }
                        }

                    }

               
                    if(isQuestion_valueItem) {
                        layouSectionItem.addView(gridLay);
                    }
                }

                // Sections with no answered control are left out entirely, title included.
                if(isDelete) {
                    layoutInspection.addView(layouSectionItem);
                }
            }
            // Every form is added, even with no answers, so its form name still appears; only the
            // black department header depends on isAddSection.
            main_lout.addView(layoutInspection);
            if(isAddSection(sectionDTO))
                invoice_sectionlo.addView(header_lout);
            invoice_sectionlo.addView(main_lout);
            // The header list gets an entry only for headers that are shown, while the arrow and
            // form lists get one per form.
            if(isAddSection(sectionDTO))
                Headerlout_List.add(header_lout);
            HeaderlImage_List.add(accordion_arrow);
            FormLayout_List.add(main_lout);
        }

        // All forms reach the screen through this single attach of the collected container.
        llInspectionDetail.addView(invoice_sectionlo);

    }

    /**
     * Pre-pass for setInvoiceSection: returns true if any control in any section of the form would
     * produce a label/answer pair, using the same per-element tests as the display loop. A change
     * to one element's display rule needs the matching change here, or headers and titles will
     * disagree with the content. Empty section or control lists give false.
     */
    public boolean isAddSection(InvoiceFormDTO sectionDTO){

        boolean isAddSection=false;
        ArrayList<InvoiceFormDTO.Section> items = sectionDTO.getSections();

        for (int it = 0; it < items.size(); it++) {
            InvoiceFormDTO.Section sectionItemDTO = items.get(it);
            ArrayList<InvoiceFormDTO.Section.Control> innerItems = sectionItemDTO.getControls();
            for (int itr = 0; itr < innerItems.size(); itr++) {
                InvoiceFormDTO.Section.Control question_value_items = innerItems.get(itr);
                ArrayList<InvoiceFormDTO.Section.Control.Options> question_valueItem = question_value_items.getOptions();

                String element = question_value_items.getElement();
                String value = CommonFunction.Check_Null_Value(question_value_items.getValue());

                // Same test as the text branch: any non-empty stored value counts.
                if (DynamicFormFunctions.isInEditTextFamily(element)) {
                    if (!CommonFunction.checkString(value, "").equals("")) {
                        isAddSection = true;
                    }
                }

                // Same matching as the display branch: the comma-split values are compared exactly
                // against option values, and the result is true when at least one option name was
                // collected.
                if (element.equals("el-multi-select")) {
                    String valuemulti = CommonFunction.Check_Null_Value(question_value_items.getValue());
                    List<String> masterItems = valuemulti != null && valuemulti.equals("") == false ? Arrays.asList(valuemulti.split(",")) : new ArrayList<String>();
                    ArrayList<String> entitynames = new ArrayList<>();
                    ArrayList<String> entityValues = new ArrayList<>();
                    ArrayList<String> items_name = new ArrayList<String>();
                    for (int ko = 0; ko < question_valueItem.size(); ko++) {

                        InvoiceFormDTO.Section.Control.Options optionsDTO = question_valueItem.get(ko);
                        entityValues.add(optionsDTO.getValue().toString());
                        entitynames.add(optionsDTO.getName().toString());
                        if (masterItems.contains(optionsDTO.getValue().toString())) {
                            items_name.add(optionsDTO.getName().toString());
                        }
                    }

                    if (!CommonFunction.checkString(CommonFunction.convertToString(items_name), "").equals("")) {
                        isAddSection = true;
                    }
                }
                // Checked means the exact string "true" plus a non-empty label.
                if (element.equalsIgnoreCase("el-checkbox")) {
                    try {
                        if (CommonFunction.Check_Null_Value(question_value_items.getValue()).equals("true")) {
                            if (!CommonFunction.checkString(question_value_items.getLabel(), "").equals(""))
                                isAddSection = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Any non-empty value counts here, matching the display branch, which adds the
                // header before any options are matched.
                if (element.equals("el-checkbox-combo")) {
                    String valueCombo = CommonFunction.Check_Null_Value(question_value_items.getValue());
                    if (!CommonFunction.checkString(valueCombo, "").equals("")) {
                        isAddSection = true;
                    }
                }
                // True when some option holding the stored value has a non-empty label.
                if (element.equals("el-radio-combo") || element.equals("el-radio")) {
                    String radiocombo_value = CommonFunction.Check_Null_Value(question_value_items.getValue());
                    for (int k = 0; k < question_valueItem.size(); k++) {
                        InvoiceFormDTO.Section.Control.Options kDTO = question_valueItem.get(k);
                        if (radiocombo_value.equals(CommonFunction.Check_Null_Value(kDTO.getValue()))) {
                            if (!CommonFunction.checkString(kDTO.getLabel(), "").equals("")) {
                                isAddSection = true;
                            }
                        }
                    }
                }

                // Looks up the stored value among the option values and needs the name at that
                // index to be non-empty, as in the display branch.
                if (element.equalsIgnoreCase("el-dropdown")) {
                    String[] valuesInArray = new String[question_valueItem.size()];
                    String[] labelInArray = new String[question_valueItem.size()];

                    for (int ko = 0; ko < question_valueItem.size(); ko++) {
                        valuesInArray[ko] = question_valueItem.get(ko).getName();
                        labelInArray[ko] = question_valueItem.get(ko).getValue();
                    }

                    String spinnerSelectedValue = CommonFunction.Check_Null_Value(question_value_items.getValue());
                    List<String> list = Arrays.asList(labelInArray);
                    int selectedSpinnerPosition = 0;
                    String selected_oprtion_labelfiled = "";
                    if (list.contains(spinnerSelectedValue)) {
                        selectedSpinnerPosition = list.indexOf(spinnerSelectedValue);
                        selected_oprtion_labelfiled = valuesInArray[selectedSpinnerPosition];
                        if (!CommonFunction.checkString(selected_oprtion_labelfiled, "").equals("")) {
                            isAddSection = true;
                        }
                    }
                }
            }
        }
        // The loop does not stop at the first hit, so the whole form is scanned, but the result is
        // the same.
        return isAddSection;
    }

    /**
     * Builds a white vertical container that fills the width and wraps its content; layoutMargin
     * is applied on all four sides in raw pixels, not dp.
     */
    public LinearLayout createVerticalLinearLayout(int id, int layoutMargin) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setId(id);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams lprams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lprams.setMargins(layoutMargin, layoutMargin, layoutMargin, layoutMargin);
        layout.setLayoutParams(lprams);
        return layout;
    }

    /**
     * Label text for a control: full width, a _10sdp text size given in pixels, and _2sdp padding;
     * mContext must already be set for the color lookup.
     */
    public TextView getHeaderTextview(String labelText) {
        TextView title_tvv = new TextView(getActivity());
        LinearLayout.LayoutParams LP_PP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        title_tvv.setLayoutParams(LP_PP);
        title_tvv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._10sdp));
        title_tvv.setTextColor(ContextCompat.getColor(mContext, R.color.normal_text_color));
        title_tvv.setPadding((int) getResources().getDimension(R.dimen._2sdp), (int) getResources().getDimension(R.dimen._2sdp), (int) getResources().getDimension(R.dimen._2sdp), (int) getResources().getDimension(R.dimen._2sdp));
        title_tvv.setText(labelText);
        return title_tvv;
    }

    /**
     * Answer text: same size, color and padding as the label, but centred vertically inside the
     * view.
     */
    public TextView getTextview_(String question_valueItems_value) {
        TextView answer_tv = new TextView(getActivity());
        LinearLayout.LayoutParams LP_PP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        answer_tv.setGravity(Gravity.CENTER_VERTICAL);
        LP_PP.gravity = Gravity.CENTER_HORIZONTAL;
        answer_tv.setLayoutParams(LP_PP);
        answer_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._10sdp));
        answer_tv.setTextColor(ContextCompat.getColor(mContext, R.color.normal_text_color));
        answer_tv.setPadding((int) getResources().getDimension(R.dimen._2sdp), (int) getResources().getDimension(R.dimen._2sdp), (int) getResources().getDimension(R.dimen._2sdp), (int) getResources().getDimension(R.dimen._2sdp));
        answer_tv.setText(question_valueItems_value);
        return answer_tv;
    }

    /**
     * Only the id, orientation and white background are set here; callers set the column count and
     * padding.
     */
    public GridLayout createGridLayoutLayout(int id) {
        GridLayout gridlayout = new GridLayout(getActivity());
        gridlayout.setId(id);
        gridlayout.setOrientation(LinearLayout.HORIZONTAL);
        gridlayout.setBackgroundColor(Color.WHITE);

        return gridlayout;
    }

}
