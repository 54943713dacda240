/*
 * Presents a form for adding a custom, non-standard sold service to a sales lead, or for editing
 * one, and stores it in the local database through DpsFunctionFlow. onCreate wires the views,
 * loads the lead, and pre-fills the form when the intent asks for Edit mode. Pickers for
 * department, service frequency and billing frequency run in other activities or in bottom sheets,
 * and their choices come back through fields and onActivityResult. Three text watchers keep the
 * discount amount and the discount percent in step with the initial price. On save, a validator
 * checks the fields, and then either addservice inserts a new row with computed prices or
 * editservice updates the loaded row.
 */
package com.info.dreampestservices.SalesModule.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.DepartmentMasterDTO;
import com.info.dreampestservices.dto.FrequenciesDTO;
import com.info.dreampestservices.dto.LeadAppliedDiscountsDTO;
import com.info.dreampestservices.dto.SoldServiceNonStandardDTO;
import com.info.dreampestservices.html_text_editor.RichEditorActivity;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.InputFilterClass;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form state is split between the views and a few strings. Picker dialogs and result callbacks
 * write those strings, and the save path reads them. For example, departmentsysname is written by
 * the department picker or by the Edit intent, and it is read when the row is written.
 */
public class Sales_CustomService extends AppCompatActivity implements View.OnClickListener {
    Context mcontext = this;
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * Frequencynamestr holds the service-frequency row tapped last and keeps it across openings of
     * the sheet. leadid and casestr come from the launching intent.
     */
    String createdBy = "", Frequencynamestr, leadid = "", casestr = "";
    /**
     * Request code for the department picker activity; onActivityResult matches it and only
     * accepts the result when it is RESULT_OK.
     */
    int Sales_AddDepartment_Code = 103;
    /**
     * Holds the billing-frequency row tapped last. It starts empty, so pressing Done without
     * tapping a row clears the billing field.
     */
    String BillingFrequency = "";
    TextInputEditText edt_unit;
    EditText text_service_description;
    EditText text_termscondition;
    TextInputEditText edt_discount, edt_discountper;
    TextInputEditText edt_frequency, edt_service, edtdepartment, edt_billingfrequency;
    TextInputEditText edt_maintainanceprice, edt_initialprice;
    Button btn_cancel, btn_save;
    TextView text_internal_note;
    ImageView IV_edit_service_description, IV_edit_internalnote, IV_edit_termsandconditions;
    AppointmentInfoDtoSales appointmentInfoDtoSales;
    private EditText objectFocus;
    /**
     * Mirrors the result of whichever validator ran last; each validator sets it to true first and
     * to false at the first failed check.
     */
    private boolean isValidateStd;
    /**
     * Holds the messages from MandatoryList as an array; createMessageList shows them as a list.
     */
    private CharSequence[] charSequenceItemsStd;
    /**
     * Collects the rows built by addNonStandardService during this activity's lifetime; the write
     * loop walks the whole list.
     */
    private List<SoldServiceNonStandardDTO> listSoldServiceNonStandardDTOs = new ArrayList<>();
    /**
     * Request code for the internal notes editor. It is public and static, so other code can read
     * it.
     */
    public static int EDIT_INTERNALNOTES_REQUEST_CODE = 12325;
    LinearLayout linear_standard, linear_custom;
    /**
     * Applied discounts and credits of the lead. When an edit changes a price, editservice deletes
     * from the database, and removes from these lists, every entry whose sold service id equals
     * the edited row's id.
     */
    ArrayList<LeadAppliedDiscountsDTO> leadAppliedDiscountList = new ArrayList<>();
    ArrayList<LeadAppliedDiscountsDTO> leadAppliedCreditList = new ArrayList<>();
    /**
     * Rows loaded in Edit mode for the given non-standard id and lead; editservice reads and
     * updates only element 0.
     */
    ArrayList<SoldServiceNonStandardDTO> soldServiceNonStandardDTOS = new ArrayList<>();
    private ArrayList<String> pakageNameList, pakageSysNameList, serviceNameList, categoriesNameList, frequencyNameList, bill_frequencyNameList, frequencySysNameList, bill_frequencySysNameList, service_frequencyNameList, service_frequencySysNameList;
    private ArrayList<String> serviceSysNameList, serviceSysNameFromServerList, frequencyIdList, serviceidList, pakageidList, plus_service_name, plus_service_sysname;
    private ArrayList<DepartmentMasterDTO> departmentDtoArrayList;
    private ArrayList<String> departmentNameList, departmentSysNameList;
    /**
     * Validation messages. Every validator clears the list and returns at its first failure, so it
     * holds at most one message when shown.
     */
    ArrayList<String> MandatoryList = new ArrayList<>();
    /**
     * departmentsysname is the key written with the row, and departmentname is only for display.
     * Nonstandardid is the id extra read in Edit mode.
     */
    String departmentname = "", departmentsysname = "", Nonstandardid = "";
    /**
     * Full frequency master list, sorted by name. It is filled when the service-frequency picker
     * opens and is reused by its row builder.
     */
    private ArrayList<FrequenciesDTO> listBillingFreq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.salesnew_addcustomservice);
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        // The creator id comes from shared preferences, under the "CreatedBy" key, and is stamped
        // as both creator and modifier on new rows.
        createdBy = SharedPreferencesUtility.getStringPreferences(mcontext, "CreatedBy");
        setToolbar();
        // Must run before EditCase, because EditCase writes into the views that initialize looks
        // up. The "Monthly" defaults set here are overwritten in Edit mode.
        initialize();
        Intent intent = getIntent();
        leadid = intent.getStringExtra("leadid");
        casestr = intent.getStringExtra("casestr");
        // The lead record is loaded before EditCase because AddDeparment reads its branch. The
        // department and standard-service clicks later read its lead id.
        appointmentInfoDtoSales = dpsFunctionFlow.getSalesDTODetail(leadid);
        EditCase(intent);
    }

    private void EditCase(Intent intent) {
        // casestr comes straight from the intent, so the extra must be present: a null value makes
        // this call throw. Any value other than "Edit", in any letter case, leaves the form in add
        // mode.
        if (casestr.equalsIgnoreCase("Edit")) {
            Nonstandardid = intent.getStringExtra("Nonstandardid");
            // Loads the stored row or rows matching both ids as JSON, and Gson maps them into
            // DTOs. editservice later assumes at least one row came back.
            JSONArray nonsoldservice = dpsFunctionFlow.getAllSalesNonStandardDetail_byserviceid(Nonstandardid, leadid);
            soldServiceNonStandardDTOS = new Gson().fromJson(nonsoldservice.toString(), new TypeToken<List<SoldServiceNonStandardDTO>>() {
            }.getType());
            // The sys name has to be set before AddDeparment runs on the next line, because
            // AddDeparment searches the department list for this value to find the name it
            // displays.
            departmentsysname = intent.getStringExtra("DepartmentSysname");
            edtdepartment.setText(AddDeparment());
            edt_service.setText(intent.getStringExtra("ServiceName"));
            edt_frequency.setText(intent.getStringExtra("Frequency"));
            // The billing frequency extra is a sys name, so it is turned into its display name
            // before it is shown. Service frequency arrives as a display name and is set directly.
            edt_billingfrequency.setText(dpsFunctionFlow.getFrequencyname(intent.getStringExtra("BillingFrequency")));
            edt_initialprice.setText(intent.getStringExtra("initialprice"));
            edt_maintainanceprice.setText(intent.getStringExtra("maintainanceprice"));
            edt_discount.setText(intent.getStringExtra("discount"));
            edt_discountper.setText(intent.getStringExtra("discountper"));
            text_service_description.setText(intent.getStringExtra("description"));
            text_internal_note.setText(intent.getStringExtra("internalnotes"));
            text_termscondition.setText(intent.getStringExtra("termscondition"));
        }
    }

    private void initialize() {
        linear_standard = (LinearLayout) findViewById(R.id.linear_standard);
        linear_standard.setOnClickListener(this);
        linear_custom = (LinearLayout) findViewById(R.id.linear_custom);
        linear_custom.setOnClickListener(this);
        IV_edit_service_description = (ImageView) findViewById(R.id.IV_edit_service_description);
        IV_edit_service_description.setOnClickListener(this);
        IV_edit_internalnote = (ImageView) findViewById(R.id.IV_edit_internalnote);
        IV_edit_internalnote.setOnClickListener(this);
        IV_edit_termsandconditions = (ImageView) findViewById(R.id.IV_edit_termsandconditions);
        IV_edit_termsandconditions.setOnClickListener(this);

        text_service_description = (EditText) findViewById(R.id.text_service_description);
        text_internal_note = (TextView) findViewById(R.id.text_internal_note);
        text_termscondition = (EditText) findViewById(R.id.text_termscondition);

        btn_save = (Button) findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);
        edt_frequency = (TextInputEditText) findViewById(R.id.edt_frequency);
        edt_frequency.setOnClickListener(this);
        // Default service frequency; it satisfies the non-empty frequency check in add mode unless
        // the user picks another row.
        edt_frequency.setText("Monthly");
        edt_service = (TextInputEditText) findViewById(R.id.edt_service);
        edtdepartment = (TextInputEditText) findViewById(R.id.edtdepartment);
        edtdepartment.setOnClickListener(this);
        edt_billingfrequency = (TextInputEditText) findViewById(R.id.edt_billingfrequency);
        edt_billingfrequency.setOnClickListener(this);
        // Default billing frequency, matching the service frequency default.
        edt_billingfrequency.setText("Monthly");
        edt_initialprice = (TextInputEditText) findViewById(R.id.edt_initialprice);
        // The initial price, maintenance price, discount and discount percent fields all share the
        // same decimal input filter, which limits what can be typed.
        edt_initialprice.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});
        edt_initialprice.setEnabled(true);
        edt_maintainanceprice = (TextInputEditText) findViewById(R.id.edt_maintainanceprice);
        edt_maintainanceprice.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});

        edt_discount = (TextInputEditText) findViewById(R.id.edt_discount);
        edt_discountper = (TextInputEditText) findViewById(R.id.edt_discountper);
        edt_discount.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});
        edt_discountper.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});

        // Recomputes the discount amount from the stored percent whenever the initial price is
        // typed. For example, a price of 200 with 10 in the percent field gives 0.1 × 200 = 20,
        // which is rounded to 2 places.
        edt_initialprice.addTextChangedListener(new TextWatcher() {
            double discountPercentvalue, initValue;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only edits made while this field has focus trigger a recompute. Each watcher
                // checks focus on its own field, so a setText from another watcher does not start
                // a chain of updates back.
                if (edt_initialprice.hasFocus()) {
                    edt_discount.removeTextChangedListener(this);
                    // Nothing changes while the percent field is empty. An emptied price clears
                    // the discount, and text that does not parse also clears it.
                    if (!CommonFunction.checkString(edt_discountper.getText().toString(), "").equals("")) {
                        if (s.length() > 0) {
                            double discountValue;
                            try {
                                discountPercentvalue = Double.valueOf(edt_discountper.getText().toString());
                                initValue = Double.valueOf(s.toString());
                                discountValue = (discountPercentvalue * 0.01) * initValue;
                                edt_discount.setText("" + CommonFunction.round(discountValue, 2));
                            } catch (NumberFormatException e) {
                                edt_discount.setText("");
                            }
                        } else {
                            edt_discount.setText("");
                        }
                    }
                    edt_discount.addTextChangedListener(this);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Derives the percent from a typed discount amount as discount ÷ initial price × 100. For
        // example, 30 on a price of 120 gives 25.
        edt_discount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edt_discount.hasFocus()) {
                    edt_discountper.removeTextChangedListener(this);
                    if (!CommonFunction.checkString(edt_initialprice.getText().toString(), "").equals("")) {
                        // A price of "TBD", in any letter case, or an empty discount clears the
                        // percent. A price of zero or less leaves the percent as it was, which
                        // avoids dividing by zero.
                        if (s.length() > 0 && !edt_initialprice.getText().toString().equalsIgnoreCase("TBD")) {
                            double discountPercent;
                            try {
                                if (Double.valueOf(edt_initialprice.getText().toString()) > 0) {
                                    discountPercent = Double.valueOf(s.toString()) / (Double.valueOf(edt_initialprice.getText().toString())) * 100;//cross multiplication
                                    edt_discountper.setText("" + CommonFunction.round(discountPercent, 2));
                                }
                            } catch (NumberFormatException e) {
                                edt_discountper.setText("");
                            }
                        } else {
                            edt_discountper.setText("");
                        }
                    }
                    edt_discountper.addTextChangedListener(this);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Derives the discount amount from a typed percent as initial price × percent × 0.01. For
        // example, 8 on a price of 250 gives 20.
        edt_discountper.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edt_discountper.hasFocus()) {
                    edt_discount.removeTextChangedListener(this);
                    if (!CommonFunction.checkString(edt_initialprice.getText().toString(), "").equals("")) {
                        // An empty percent or a "TBD" price clears the discount amount. Text that
                        // does not parse also clears it, through the catch below.
                        if (s.length() > 0 && !edt_initialprice.getText().toString().equalsIgnoreCase("TBD")) {
                            double discountAmount;
                            try {
                                discountAmount = Double.valueOf(edt_initialprice.getText().toString()) * Double.valueOf(s.toString()) * 0.01;//cross multiplication
                                edt_discount.setText("" + CommonFunction.round(discountAmount, 2));
                            } catch (NumberFormatException e) {
                                edt_discount.setText("");
                            }
                        } else {
                            edt_discount.setText("");
                        }
                    }
                    edt_discount.addTextChangedListener(this);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setToolbar() {
        TextView titleTxt = (TextView) findViewById(R.id.Titletxt);
        // The title is fixed and stays the same in Edit mode.
        titleTxt.setText("Add Custom Service");
        ImageView BackBtn = (ImageView) findViewById(R.id.BackBtn);
        BackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // One click handler serves every view wired in initialize.
        switch (v.getId()) {
            case R.id.IV_edit_internalnote:
                Intent InternalNotes = new Intent(mcontext, SalesNew_EditNoteDescriptionActivity.class);
                InternalNotes.putExtra(ParameterUtill.TITLE, "Internal Notes");
                // The current notes text goes to the editor; the edited text comes back under
                // EDIT_INTERNALNOTES_REQUEST_CODE.
                InternalNotes.putExtra(ParameterUtill.Text, text_internal_note.getText().toString());
                startActivityForResult(InternalNotes, EDIT_INTERNALNOTES_REQUEST_CODE);
                break;
            case R.id.IV_edit_service_description:
                // The editable description is turned into HTML so the rich editor keeps its
                // styling.
                String Html_Description = CommonFunction.checkString(Html.toHtml(text_service_description.getEditableText()).toString(),"");
                // Html.toHtml can end its output with a newline, so the text is cut back to the
                // last newline. This stops blank lines from building up on each round trip through
                // the editor.
                if (Html_Description.endsWith("\n")) {
                    Html_Description = Html_Description.substring(0, Html_Description.lastIndexOf("\n"));
                }
                Intent Descrip = new Intent(mcontext, RichEditorActivity.class);
                Descrip.putExtra(ParameterUtill.ModuleType, "");
                Descrip.putExtra(ParameterUtill.WorkorderId, "");
                Descrip.putExtra(ParameterUtill.HTML_EDITOR_TEXT, Html_Description);
                Descrip.putExtra(ParameterUtill.HTML_EDITOR_REQUEST_TYPE, ParameterUtill.EDIT_DESCRIPTION_HTML);
                // The description editor returns under EDIT_DESCRIPTION_REQUEST and the terms editor under EDIT_TERMS_REQUEST.
                // onActivityResult tells the two results apart by these codes.
                startActivityForResult(Descrip, ParameterUtill.EDIT_DESCRIPTION_REQUEST);
                break;
            case R.id.IV_edit_termsandconditions:
                // The terms are handled the same way as the description. Both send the
                // EDIT_DESCRIPTION_HTML type, and only the request code sets them apart.
                String Html_Description3 = CommonFunction.checkString(Html.toHtml(text_termscondition.getEditableText()).toString(),"");
                if (Html_Description3.endsWith("\n")) {
                    Html_Description3 = Html_Description3.substring(0, Html_Description3.lastIndexOf("\n"));
                }
                Intent Descrip3 = new Intent(mcontext, RichEditorActivity.class);
                Descrip3.putExtra(ParameterUtill.ModuleType, "");
                Descrip3.putExtra(ParameterUtill.WorkorderId, "");
                Descrip3.putExtra(ParameterUtill.HTML_EDITOR_TEXT, Html_Description3);
                Descrip3.putExtra(ParameterUtill.HTML_EDITOR_REQUEST_TYPE, ParameterUtill.EDIT_DESCRIPTION_HTML);
                startActivityForResult(Descrip3, ParameterUtill.EDIT_TERMS_REQUEST);
                break;
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_save:
                // The same Save button inserts in add mode and updates in Edit mode; casestr alone
                // picks the path.
                if (casestr.equalsIgnoreCase("Edit"))
                    editservice();
                else
                    addservice();
                break;
            case R.id.edt_billingfrequency:
                showBillingFrequency();
                break;
            case R.id.edt_frequency:
                // A service name is required before the frequency sheet opens.
                if (edt_service.getText().toString().equalsIgnoreCase("")) {
                    CommonFunction.AlertBox("Please enter service", mcontext);
                } else {
                    showfrequency_WithourPackageDependent();
                }
                break;
            case R.id.edtdepartment:
                Intent intent = new Intent(this, Sales_Department.class);
                // The department screen receives the lead id; it returns a display name and a sys
                // name under Sales_AddDepartment_Code.
                intent.putExtra("leadid",appointmentInfoDtoSales.getLeadId());
                startActivityForResult(intent, Sales_AddDepartment_Code);
                break;
            case R.id.linear_standard:
                // Opens the standard-service screen in add mode and then finishes this one, so
                // Back does not return to this form.
                Intent standard = new Intent(mcontext, Sales_StandardService.class);
                standard.putExtra("leadid", appointmentInfoDtoSales.getLeadId());
                standard.putExtra("casestr", "Add");
                startActivity(standard);
                finish();
                break;
        }
    }

    /**
     * Runs its checks in a fixed order and stops at the first failure. The order is: department,
     * discount format, percent format and limit, initial price format, billing frequency, service
     * name, and finally discount against price. Empty price, discount and percent are treated as
     * "0". Unlike the add validator, it does not check service frequency.
     */
    private boolean isValidateNonStandard_edit(EditText edt_initialprice, EditText edt_service, EditText edt_discount, EditText edt_discountper, EditText edtdepartment, EditText edt_frequency) {
        isValidateStd = true;
        MandatoryList.clear();
        if (edtdepartment.getText().toString().equals("")) {
            MandatoryList.add("Please Select  Deparment");
            isValidateStd = false;
            return false;
        }
        String initialPrice, discount, discountper;
        // Substituting "0" for empty text lets the parseDouble calls below work on fields the user
        // left blank.
        if (edt_initialprice.getText().toString().equals(""))
            initialPrice = "0";
        else
            initialPrice = edt_initialprice.getText().toString();
        if (edt_discount.getText().toString().equals(""))
            discount = "0";
        else
            discount = edt_discount.getText().toString();
        if (edt_discountper.getText().toString().equals(""))
            discountper = "0";
        else
            discountper = edt_discountper.getText().toString();

        //Set first priority mandatory validation
        if (discount.length() > 0) {
            int dotCount = 0;
            // Counts the decimal points, so "1.2.5", which has 2, is rejected; "12." is rejected
            // by the trailing-dot test that follows.
            for (int i = 0; i < discount.length(); i++) {
                if (discount.charAt(i) == '.') {
                    dotCount++;
                }
            }

            if (dotCount > 1) {
                MandatoryList.add("Enter Discount in correct format");
                isValidateStd = false;
                return false;
            }
            if (discount.endsWith(".")) {
                MandatoryList.add("Enter Discount in correct format");
                isValidateStd = false;
                return false;
            }
        }
        if (discount.length() == 0) {
            edt_discount.setText("0");
        }
        if (discount.length() == 0) {
            edt_discount.setText("0");
        }
        if (discountper.length() > 0) {
            int dotCount = 0;
            for (int i = 0; i < discountper.length(); i++) {
                if (discountper.charAt(i) == '.') {
                    dotCount++;
                }
            }

            if (dotCount > 1) {
                MandatoryList.add("Enter Discount Percent in correct format");
                isValidateStd = false;
                return false;
            }
            if (discountper.endsWith(".")) {
                MandatoryList.add("Enter Discount Percent in correct format");
                isValidateStd = false;
                return false;
            }
            // A percent of exactly 100 passes, while 100.5 fails with the limit message.
            if (Double.parseDouble(discountper) > 100) {
                MandatoryList.add("Discount cannot be greater than 100%");
                isValidateStd = false;
                return false;
            }
        }
        if (discountper.length() == 0) {
            edt_discountper.setText("0");

        }


        //Set Second level ordering Initial Price Validation Again
        if (initialPrice.length() > 0) {
            int dotCount = 0;
            for (int i = 0; i < initialPrice.length(); i++) {
                if (initialPrice.charAt(i) == '.') {
                    dotCount++;
                }
            }

            if (dotCount > 1) {
                MandatoryList.add("Enter Initial Price in correct format");
                isValidateStd = false;
                return false;
            }
            if (initialPrice.endsWith(".")) {
                MandatoryList.add("Enter Initial Price in correct format");
                isValidateStd = false;
                return false;
            } else if (edt_billingfrequency.getText().toString().equalsIgnoreCase("")) {
                MandatoryList.add("Please select a Billing Frequency");
                isValidateStd = false;
                return false;
            }
        }


        //Set Forth level comparison between Initial Price and Discount value
        int valueOfDiscount, valueOfInitialPrice;
        valueOfInitialPrice = initialPrice.length();
        valueOfDiscount = discount.length();

        if (edt_service.getText().toString().trim().length() == 0) {
            MandatoryList.add("Please enter Service Name");
            isValidateStd = false;
            return false;
        }
        // Both values are known to parse here, because the format checks above ruled out extra or
        // trailing dots.
        double initialPriceDb = Double.parseDouble(initialPrice);
        double discountDb = Double.parseDouble(discount);

        // A price of zero together with a discount of zero skips the comparison and passes.
        if (!(initialPriceDb == 0.00 && discountDb == 0.00)) {
            // If CommonFunction.isdiscountgreater returns true, the form passes at once. Otherwise
            // a positive discount on a price of zero or less fails, and so does a discount above
            // the price: a price of 40 with a discount of 50 fails.
            if (CommonFunction.isdiscountgreater(initialPriceDb, discountDb)) {
                return isValidateStd;
            } else if (((initialPriceDb <= 0.00) && (discountDb > 0.00)) || initialPriceDb < discountDb) {
                MandatoryList.add("Discount should be less than Initial Price");
                isValidateStd = false;
                return false;
            }
        }
        return isValidateStd;
    }

    /**
     * Validates the form, updates element 0 of the loaded rows, and writes the changes through
     * update_Sales_NonStandard_Service_res. If validation fails, it shows the messages instead.
     */
    private void editservice() {
        if (isValidateNonStandard_edit(edt_initialprice, edt_service, edt_discount, edt_discountper, edtdepartment, edt_frequency)) {
            String initialprice = "0.0", maintainanceprice = "0.0", servicename = "", discount = "", discountper = "", description = "";
            // This local id, taken from the loaded row, shadows the field of the same name that
            // was read from the intent, and it is the one passed to the update. The loaded list
            // must not be empty.
            String Nonstandardid = soldServiceNonStandardDTOS.get(0).getSoldServiceNonStandardId();
            // Empty prices fall back to "0.0", and empty text fields fall back to "". These
            // fallbacks feed the price-change test and the service name and description passed to
            // the update.
            initialprice = edt_initialprice.getText().toString().equalsIgnoreCase("") ? initialprice : edt_initialprice.getText().toString();
            servicename = edt_service.getText().toString().equalsIgnoreCase("") ? servicename : edt_service.getText().toString();
            description = text_service_description.getText().toString().equalsIgnoreCase("") ? description : text_service_description.getText().toString();
            maintainanceprice = edt_maintainanceprice.getText().toString().equalsIgnoreCase("") ? maintainanceprice : edt_maintainanceprice.getText().toString();
            discount = edt_discount.getText().toString().equalsIgnoreCase("") ? discount : edt_discount.getText().toString();
            discountper = edt_discountper.getText().toString().equalsIgnoreCase("") ? discountper : edt_discountper.getText().toString();
            // The strings are compared case-insensitively as text, not as numbers, so "50" and
            // "50.00" count as a change. Any change to either price removes the discounts and
            // credits tied to this service.
            if (!(initialprice.equalsIgnoreCase(soldServiceNonStandardDTOS.get(0).getInitialPrice()) && maintainanceprice.equalsIgnoreCase(soldServiceNonStandardDTOS.get(0).getMaintenancePrice()))) {

                // Removals are made on a copy, so the forward loop over the original list keeps
                // valid indexes.
                ArrayList<LeadAppliedDiscountsDTO> itemCredits = new ArrayList<>(leadAppliedCreditList);

                for (int i = 0; i < leadAppliedCreditList.size(); i++) {
                    if (leadAppliedCreditList.get(i).getSoldServiceId().equals(soldServiceNonStandardDTOS.get(0).getSoldServiceNonStandardId())) {
                        dpsFunctionFlow.deleteSelectedCoupon(leadid, leadAppliedCreditList.get(i).getDiscountSysName());
                        itemCredits.remove(leadAppliedCreditList.get(i));
                    }
                }
                leadAppliedCreditList.clear();
                leadAppliedCreditList.addAll(itemCredits);
                // Walks backwards so that removing by index does not skip the entry that moves
                // into the freed slot.
                for (int i = leadAppliedCreditList.size() - 1; i >= 0; i--) {
                    if (leadAppliedCreditList.get(i).getSoldServiceId().equals(soldServiceNonStandardDTOS.get(0).getSoldServiceNonStandardId())) {
                        dpsFunctionFlow.deleteSelectedCoupon(leadid, leadAppliedCreditList.get(i).getDiscountSysName());
                        leadAppliedCreditList.remove(i);
                    }
                }
                // Discounts tied to the service are deleted from the database and removed from the
                // list in the same backward walk.
                for (int i = leadAppliedDiscountList.size() - 1; i >= 0; i--) {
                    if (leadAppliedDiscountList.get(i).getSoldServiceId().equals(soldServiceNonStandardDTOS.get(0).getSoldServiceNonStandardId())) {
                        dpsFunctionFlow.deleteSelectedCoupon(leadid, leadAppliedDiscountList.get(i).getDiscountSysName());
                        leadAppliedDiscountList.remove(i);
                    }
                }
            }
            // The DTO is updated in memory. The database write below takes its own arguments, and
            // for the prices, discount and percent it passes the raw field text rather than the
            // fallbacks worked out above.
            soldServiceNonStandardDTOS.get(0).setServiceFrequency(edt_frequency.getText().toString());
            // Display names are turned into sys names for both frequencies through the frequency
            // master lookup.
            soldServiceNonStandardDTOS.get(0).setFrequencySysName(dpsFunctionFlow.getFrequencySysnameByname(edt_frequency.getText().toString()));
            soldServiceNonStandardDTOS.get(0).setBillingFrequencySysName(dpsFunctionFlow.getFrequencySysnameByname(edt_billingfrequency.getText().toString()));
            soldServiceNonStandardDTOS.get(0).setInitialPrice(edt_initialprice.getText().toString());
            soldServiceNonStandardDTOS.get(0).setModifiedInitialPrice(edt_initialprice.getText().toString());
            soldServiceNonStandardDTOS.get(0).setMaintenancePrice(edt_maintainanceprice.getText().toString());
            soldServiceNonStandardDTOS.get(0).setModifiedMaintenancePrice(edt_maintainanceprice.getText().toString());
            soldServiceNonStandardDTOS.get(0).setDiscount(edt_discount.getText().toString());
            soldServiceNonStandardDTOS.get(0).setDiscountPercentage(edt_discountper.getText().toString());
            soldServiceNonStandardDTOS.get(0).setDepartmentSysname(departmentsysname);
            soldServiceNonStandardDTOS.get(0).setInternalNotes(text_internal_note.getText().toString());
            dpsFunctionFlow.update_Sales_NonStandard_Service_res(departmentsysname, soldServiceNonStandardDTOS.get(0).getServiceFrequency(), soldServiceNonStandardDTOS.get(0).getFrequencySysName(), soldServiceNonStandardDTOS.get(0).getBillingFrequencySysName(), edt_initialprice.getText().toString(), edt_discount.getText().toString(), edt_discountper.getText().toString(), edt_maintainanceprice.getText().toString(), text_termscondition.getText().toString(), leadid, Nonstandardid, servicename, description, text_internal_note.getText().toString());
            // Finishes without setting a result, unlike the add path, which returns RESULT_OK.
            finish();
        } else {
            // On failure the single message is turned into an array and shown in the Required
            // Field dialog.
            charSequenceItemsStd = MandatoryList.toArray(new CharSequence[MandatoryList.size()]);
            createMessageList(charSequenceItemsStd, objectFocus);
        }
    }

    /**
     * Follows the same checks as the edit validator, but checks service frequency, billing
     * frequency and department up front. So the price checks only run once all three pickers have
     * a value, and the billing frequency is not checked again further down.
     */
    private boolean isValidateNonStandard(TextInputEditText edt_initialprice, TextInputEditText edt_service, TextInputEditText edt_discount, TextInputEditText edt_discountper, TextInputEditText edtdepartment, TextInputEditText edt_frequency) {
        isValidateStd = true;
        MandatoryList.clear();

        if (edt_frequency.getText().toString().equalsIgnoreCase("")) {
            MandatoryList.add("Please select a Service Frequency");
            isValidateStd = false;
            return false;
        }

        if (edt_billingfrequency.getText().toString().equalsIgnoreCase("")) {
            MandatoryList.add("Please select a Billing Frequency");
            isValidateStd = false;
            return false;
        }

        if (edtdepartment.getText().toString().equalsIgnoreCase("")) {
            MandatoryList.add("Please select a department");
            isValidateStd = false;
            return false;
        }
        String initialPrice, discount, discountper;

        // Empty values become "0" here too, so that the parsing below works on blank fields.
        if (edt_initialprice.getText().toString().equals(""))
            initialPrice = "0";
        else
            initialPrice = edt_initialprice.getText().toString();
        if (edt_discount.getText().toString().equals(""))
            discount = "0";
        else
            discount = edt_discount.getText().toString();
        if (edt_discountper.getText().toString().equals(""))
            discountper = "0";
        else
            discountper = edt_discountper.getText().toString();

        //Set first priority mandatory validation
        if (discount.length() > 0) {
            int dotCount = 0;
            for (int i = 0; i < discount.length(); i++) {
                if (discount.charAt(i) == '.') {
                    dotCount++;
                }
            }

            if (dotCount > 1) {
                MandatoryList.add("Enter Discount in correct format");
                isValidateStd = false;
                return false;
            }
            if (discount.endsWith(".")) {
                MandatoryList.add("Enter Discount in correct format");
                isValidateStd = false;
                return false;
            }
        }
        if (discount.length() == 0) {
            edt_discount.setText("0");
        }
        if (discount.length() == 0) {
            edt_discount.setText("0");
        }
        if (discountper.length() > 0) {
            int dotCount = 0;
            for (int i = 0; i < discountper.length(); i++) {
                if (discountper.charAt(i) == '.') {
                    dotCount++;
                }
            }

            if (dotCount > 1) {
                MandatoryList.add("Enter Discount Percent in correct format");
                isValidateStd = false;
                return false;
            }
            if (discountper.endsWith(".")) {
                MandatoryList.add("Enter Discount Percent in correct format");
                isValidateStd = false;
                return false;
            }
            // Same percent limit as in the edit validator: 100 passes and anything above fails.
            if (Double.parseDouble(discountper) > 100) {
                MandatoryList.add("Discount cannot be greater than 100%");
                isValidateStd = false;
                return false;
            }
        }
        if (discountper.length() == 0) {
            edt_discountper.setText("0");

        }


        //Set Second level ordering Initial Price Validation Again
        if (initialPrice.length() > 0) {
            int dotCount = 0;
            for (int i = 0; i < initialPrice.length(); i++) {
                if (initialPrice.charAt(i) == '.') {
                    dotCount++;
                }
            }

            if (dotCount > 1) {
                MandatoryList.add("Enter Initial Price in correct format");
                isValidateStd = false;
                return false;
            }
            if (initialPrice.endsWith(".")) {
                MandatoryList.add("Enter Initial Price in correct format");
                isValidateStd = false;
                return false;
            }

        }


        //Set Forth level comparison between Initial Price and Discount value
        int valueOfDiscount, valueOfInitialPrice;
        valueOfInitialPrice = initialPrice.length();
        valueOfDiscount = discount.length();

        if (edt_service.getText().toString().trim().length() == 0) {
            MandatoryList.add("Please enter Service Name");
            isValidateStd = false;
            return false;
        }
        double initialPriceDb = Double.parseDouble(initialPrice);
        double discountDb = Double.parseDouble(discount);

        // The same rule as in the edit validator: zero with zero passes, and a positive discount
        // on a price of zero or less, or a discount above the price, fails unless
        // isdiscountgreater accepts it first.
        if (!(initialPriceDb == 0.00 && discountDb == 0.00)) {
            if (CommonFunction.isdiscountgreater(initialPriceDb, discountDb)) {
                return isValidateStd;
            } else if (((initialPriceDb <= 0.00) && (discountDb > 0.00)) || initialPriceDb < discountDb) {
                MandatoryList.add("Discount should be less than Initial Price");
                isValidateStd = false;
                return false;
            }
        }
        return isValidateStd;
    }

    /**
     * On success this inserts a new row; on failure it shows the single validation message.
     */
    private void addservice() {
        if (isValidateNonStandard(edt_initialprice, edt_service, edt_discount, edt_discountper, edtdepartment, edt_frequency)) {
            String departmentsysname1 = "";
            // The department sys name is only passed on when the department field shows text; the
            // validator has already required that.
            departmentsysname1 = edtdepartment.getText().toString().equalsIgnoreCase("") ? departmentsysname1 : departmentsysname;
            addNonStandardService(edt_service, edt_initialprice, edt_discount, edt_discountper, edt_maintainanceprice, departmentsysname1, edt_billingfrequency, edt_frequency);
        } else {
            charSequenceItemsStd = MandatoryList.toArray(new CharSequence[MandatoryList.size()]);
            createMessageList(charSequenceItemsStd, objectFocus);
        }
    }

    /**
     * Builds a new unsold, taxable row from the form. It works out the discount percent, the final
     * price and the billing-period price, writes the row, and returns RESULT_OK to the caller.
     */
    private void addNonStandardService(TextInputEditText edt_service, EditText edt_initialprice, EditText edt_discount, EditText edt_discountper, EditText edt_maintainanceprice, String departmentsysname, TextInputEditText edt_billingfrequency, TextInputEditText edt_frequency) {
        String discount = "";
        // The discount is captured before the "00.00" defaults are applied below, so it holds the
        // text exactly as entered.
        discount = edt_discount.getText().toString();
        Log.e("x", "" + discount);
        SoldServiceNonStandardDTO soldServiceNonStandardDTO = new SoldServiceNonStandardDTO();
        soldServiceNonStandardDTO.setServiceName(edt_service.getText().toString().trim());
        soldServiceNonStandardDTO.setServiceDescription(text_service_description.getText().toString());
        soldServiceNonStandardDTO.setInternalNotes(text_internal_note.getText().toString());
        soldServiceNonStandardDTO.setNonStdServiceTermsConditions(text_termscondition.getText().toString());
        soldServiceNonStandardDTO.setTaxable(true);
        // An empty price is filled with "00.00" in the field itself, so the parsing and rounding
        // further down work on it.
        if (edt_initialprice.getText().toString().equals(""))
            edt_initialprice.setText("00.00");
        if (edt_discount.getText().toString().equals(""))
            edt_discount.setText("00.00");
        if (edt_maintainanceprice.getText().toString().equals(""))
            edt_discount.setText("00.00");
        soldServiceNonStandardDTO.setInitialPrice(edt_initialprice.getText().toString());
        // A discount is only kept when the price is above zero. A positive discount then has its
        // percent recomputed: 15 on 60 gives 15 ÷ 60 × 100 = 25, and the typed percent is ignored.
        // A zero discount copies the typed percent instead.
        if (!CommonFunction.checkString(edt_initialprice.getText().toString(), "").equals("")) {
            if (Double.valueOf(edt_initialprice.getText().toString()) > 0) {
                soldServiceNonStandardDTO.setDiscount(CommonFunction.checkString(discount, "00.00"));
                if (Double.valueOf(soldServiceNonStandardDTO.getDiscount()) > 0) {
                    soldServiceNonStandardDTO.setDiscountPercentage(CommonFunction.round_string((Double.valueOf(soldServiceNonStandardDTO.getDiscount()) / Double.valueOf(edt_initialprice.getText().toString())) * 100, 2));
                } else {
                    soldServiceNonStandardDTO.setDiscountPercentage(CommonFunction.checkString(edt_discountper.getText().toString(), "0"));
                }
            } else {
                soldServiceNonStandardDTO.setDiscount("00.00");
                soldServiceNonStandardDTO.setDiscountPercentage("0");
            }
        } else {
            soldServiceNonStandardDTO.setDiscount("00.00");
            soldServiceNonStandardDTO.setDiscountPercentage("0");
        }

        soldServiceNonStandardDTO.setSold(false);
        soldServiceNonStandardDTO.setServiceFrequency(edt_frequency.getText().toString());
        // The final price is the initial price minus the discount: 60 − 15 gives 45.0, turned into
        // a string by concatenation.
        soldServiceNonStandardDTO.setFinalPrice("" + (Double.parseDouble(soldServiceNonStandardDTO.getInitialPrice()) - Double.parseDouble(soldServiceNonStandardDTO.getDiscount())));

        soldServiceNonStandardDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
        soldServiceNonStandardDTO.setCreatedBy(createdBy);
        soldServiceNonStandardDTO.setModifiedDate(CommonFunction.getCurrentDateTime());
        soldServiceNonStandardDTO.setModifiedBy(createdBy);
        soldServiceNonStandardDTO.setModifiedInitialPrice(edt_initialprice.getText().toString());
        // The modified initial price mirrors the initial price, while the modified maintenance
        // price starts at "0".
        soldServiceNonStandardDTO.setModifiedMaintenancePrice("0");

        soldServiceNonStandardDTO.setDepartmentSysname(departmentsysname);
        // A fresh unique id is generated for each new row.
        soldServiceNonStandardDTO.setSoldServiceNonStandardId(CommonFunction.getUniqueID_WithAndroid());
        soldServiceNonStandardDTO.setNonStdServiceTermsConditions(text_termscondition.getText().toString());
        // If the billing frequency lookup throws, the row falls back to the "OneTime" billing sys
        // name.
        try {
            soldServiceNonStandardDTO.setBillingFrequencySysName(dpsFunctionFlow.getFrequencySysnameByname((edt_billingfrequency.getText().toString())));
        } catch (Exception e) {
            soldServiceNonStandardDTO.setBillingFrequencySysName("OneTime");
            e.printStackTrace();
        }
        soldServiceNonStandardDTO.setMaintenancePrice(edt_maintainanceprice.getText().toString());
        soldServiceNonStandardDTO.setFrequencySysName(dpsFunctionFlow.getFrequencySysnameByname(edt_frequency.getText().toString()));
        // Both prices are rounded to 2 places as strings and then parsed back into the doubles
        // used below.
        String str_initialPrice = CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(edt_initialprice.getText().toString(), "00.00")), 2);
        String str_MaintenancePrice = CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(edt_maintainanceprice.getText().toString(), "00.00")), 2);

        // Reads how many times a year the service and billing frequencies occur, from the
        // frequency master table. Empty results fall back to "0" through checkString before
        // Integer.valueOf parses them.
        int frequencyinMonth = Integer.valueOf(CommonFunction.checkString(dpsFunctionFlow.getYearOccuranceFrequencyBySysName("table_sales_automation_master_frequencies", soldServiceNonStandardDTO.getFrequencySysName()), "0"));
        int billingfrequencymaster = Integer.valueOf(CommonFunction.checkString(dpsFunctionFlow.getYearOccuranceFrequencyBySysName("table_sales_automation_master_frequencies", soldServiceNonStandardDTO.getBillingFrequencySysName()), "0"));
        double str_billingFreequency = 0;
        double str_initialPrice_d = 0, str_MaintenancePrice_d = 0;
        try {
            str_initialPrice_d = Double.valueOf(CommonFunction.checkString(str_initialPrice, "00.00"));
        } catch (NumberFormatException nfe) {
        }
        try {
            str_MaintenancePrice_d = Double.valueOf(CommonFunction.checkString(str_MaintenancePrice, "00.00"));
        } catch (NumberFormatException nfe) {
        }

        // For a one-time service, the billing-period price is based on the initial price. For
        // example, an initial price of 300 with counts of 1 and 1 gives 300.
        if (soldServiceNonStandardDTO.getFrequencySysName().equalsIgnoreCase("OneTime")) {
            //^^this code is for billingfrequency calculation of only initial price^^
            str_billingFreequency = (str_initialPrice_d * frequencyinMonth) / billingfrequencymaster;
        } else {
            //^^this code is for billingfrequency calculation of only maintainance price^^
            boolean isMaintenanceFormulaChanged = PreferenceConnector.readBoolean(mcontext, "MaintenancePriceCalculationUsing", false);
            // Yearly services, or any service while the switch is off, use maintenance × service
            // count ÷ billing count: 90 × 4 ÷ 12 = 30. With the switch on, other frequencies drop
            // one occurrence: 90 × 3 ÷ 12 = 22.5.
            if (soldServiceNonStandardDTO.getFrequencySysName().equalsIgnoreCase("Yearly") || !isMaintenanceFormulaChanged)
                str_billingFreequency = (str_MaintenancePrice_d * frequencyinMonth) / billingfrequencymaster;
            else
                str_billingFreequency = (str_MaintenancePrice_d * (frequencyinMonth - 1)) / billingfrequencymaster;
        }
        // The billing-period price is stored rounded to 2 places.
        soldServiceNonStandardDTO.setBillingFrequencyPrice(CommonFunction.round_string(str_billingFreequency, 2));
        listSoldServiceNonStandardDTOs.add(soldServiceNonStandardDTO);
        // Each pass stamps the lead id on that list entry and sends the newly built row, turned
        // into JSON by Gson, to updateAllSalesNonSoldService. Its boolean result becomes 1 or 0,
        // only for the log.
        for (int i = 0; i < listSoldServiceNonStandardDTOs.size(); i++) {
            listSoldServiceNonStandardDTOs.get(i).setLeadId(appointmentInfoDtoSales.getLeadId());
            long val = 0;
            try {
                val = dpsFunctionFlow.updateAllSalesNonSoldService(new JSONObject(new Gson().toJson(soldServiceNonStandardDTO))) ? 1 : 0;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("updated val", "" + val + "....." + appointmentInfoDtoSales.getLeadId());
        }
        // An empty bundle with RESULT_OK tells the launching screen that a row was added.
        Intent backToConventional = new Intent();
        Bundle bundle = new Bundle();
        backToConventional.putExtras(bundle);
        setResult(RESULT_OK, backToConventional);
        finish();
        Toast.makeText(mcontext, "Service added sucessfully", Toast.LENGTH_LONG).show();

    }

    /**
     * Lists the validation messages from charSequenceItemsStd under a "Required Field" title.
     * Tapping an item or OK does nothing beyond closing the dialog. The dialog is already showing
     * when it is returned.
     */
    private final Dialog createMessageList(CharSequence[] mCharSequenceItemsStd, final EditText obj) {
        AlertDialog.Builder mBuilderStd = new AlertDialog.Builder(mcontext);
        mBuilderStd.setTitle("Required Field");
        mBuilderStd.setItems(charSequenceItemsStd, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, final int which) {

            }
        });
        mBuilderStd.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, final int which) {

            }
        });
        AlertDialog mDialogStd = mBuilderStd.show();
        return mDialogStd;

    }

    private void showfrequency_WithourPackageDependent() {
        // Loads every frequency from the master table as JSON and maps it into FrequenciesDTO
        // objects.
        JSONArray frequencyListFromDb = dpsFunctionFlow.getAllFrequencyName_Master("table_sales_automation_master_frequencies");
        listBillingFreq = new Gson().fromJson(frequencyListFromDb.toString(), new TypeToken<List<FrequenciesDTO>>() {
        }.getType());
        // Sorts by frequency name, ignoring letter case, so the sheet rows appear in alphabetical
        // order.
        Collections.sort(listBillingFreq, new Comparator<FrequenciesDTO>() {
            @Override
            public int compare(FrequenciesDTO o1, FrequenciesDTO o2) {
                return o1.getFrequencyName().compareToIgnoreCase(o2.getFrequencyName());
            }
        });
        {
            // The lists are rebuilt on every opening, so entries do not pile up. Each list starts
            // with its placeholder, and a frequency of type "Both" goes into both lists. The
            // billing picker reads bill_frequencyNameList, which is only built here.
            bill_frequencyNameList = new ArrayList<>();
            bill_frequencySysNameList = new ArrayList<>();
            service_frequencyNameList = new ArrayList<>();
            service_frequencySysNameList = new ArrayList<>();
            bill_frequencyNameList.add("Select Billing Frequency");
            service_frequencyNameList.add("Select Frequency");

            for (int idx = 0; idx < listBillingFreq.size(); idx++) {
                if ((listBillingFreq.get(idx).getFrequencyType().equalsIgnoreCase("Billing")) || (listBillingFreq.get(idx).getFrequencyType().equalsIgnoreCase("Both"))) {
                    bill_frequencyNameList.add(listBillingFreq.get(idx).getFrequencyName());
                    bill_frequencySysNameList.add(listBillingFreq.get(idx).getSysName());
                }
                if ((listBillingFreq.get(idx).getFrequencyType().equalsIgnoreCase("Service")) || (listBillingFreq.get(idx).getFrequencyType().equalsIgnoreCase("Both"))) {
                    service_frequencyNameList.add(listBillingFreq.get(idx).getFrequencyName());
                    service_frequencySysNameList.add(listBillingFreq.get(idx).getSysName());
                }
            }
        }

        // The sheet lists every frequency from listBillingFreq, not only the service-type entries
        // gathered above.
        ShowFrequencydialog();
    }

    private void ShowFrequencydialog() {

        // Bottom sheet with Close and Done controls; its rows are filled from listBillingFreq by
        // loadfrequencyList.
        final Dialog listDialog = new BottomSheetDialog(mcontext);
        listDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View Mview = View.inflate(mcontext, R.layout.sales_frequency_dialog, null);
        listDialog.setContentView(Mview);
        LinearLayout frequency_Layout = (LinearLayout) listDialog.findViewById(R.id.frequency_Layout);
        TextView btnClose = (TextView) listDialog.findViewById(R.id.btnClose);
        TextView txt_done = (TextView) listDialog.findViewById(R.id.txt_done);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listDialog.dismiss();
            }
        });
        txt_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done applies the row tapped last, even one tapped during an earlier opening.
                // When its sys name is "OneTime", the billing frequency is set to the same name.
                edt_frequency.setText(Frequencynamestr);
                String freqsysname = dpsFunctionFlow.getFrequencySysnameByname(Frequencynamestr);
                if (freqsysname.equalsIgnoreCase("OneTime"))
                    edt_billingfrequency.setText(edt_frequency.getText().toString());

                listDialog.dismiss();
            }
        });
        // The rows are built before show, so the sheet opens already filled.
        loadfrequencyList(frequency_Layout, listDialog);

        listDialog.show();

    }

    private void loadfrequencyList(LinearLayout frequency_Layout, Dialog listDialog) {
        // Clears any earlier rows before adding new ones.
        frequency_Layout.removeAllViews();
        frequency_Layout.invalidate();
        for (int i = 0; i < listBillingFreq.size(); i++) {
            String patname = listBillingFreq.get(i).getFrequencyName();
            addfrequencyTypeToViewNEW(listBillingFreq, patname, i, listDialog, frequency_Layout);
        }
    }

    /**
     * Inflates one tappable row per frequency and hides the divider on the last row.
     */
    private void addfrequencyTypeToViewNEW(ArrayList<FrequenciesDTO> listBillingFreq, final String frequencyname, int i, Dialog listDialog, LinearLayout frequency_Layout) {
        final LayoutInflater inflater = LayoutInflater.from(mcontext);
        final View rowView = inflater.inflate(R.layout.sales_frequency_text, null);
        Log.e("view added", "...." + frequencyname);
        final TextView txtfrequency = (TextView) rowView.findViewById(R.id.txt_frequency);
        View dividerView = rowView.findViewById(R.id.dividerView);
        txtfrequency.setText(frequencyname);
        if (i == listBillingFreq.size() - 1)
            dividerView.setVisibility(View.GONE);
        else
            dividerView.setVisibility(View.VISIBLE);

        txtfrequency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("Frequencyid", frequencyname);
                // A tap only records the name; nothing is applied until Done is pressed.
                Frequencynamestr = frequencyname;
            }
        });
        frequency_Layout.addView(rowView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result updates the department. Both names are stored, and the sys name is the
        // one written on save.
        if (requestCode == Sales_AddDepartment_Code && resultCode == RESULT_OK) {
            departmentname = data.getStringExtra("departmentname");
            departmentsysname = data.getStringExtra("departmentsysname");
            edtdepartment.setText(departmentname);
        } else if (requestCode == ParameterUtill.EDIT_TERMS_REQUEST) {
            try {
                String HTML_EDITOR_TEXT = data.getStringExtra(ParameterUtill.EDITED_HTML_TEXT);
                // The returned HTML is turned back into styled text for the field.
                text_termscondition.setText(Html.fromHtml(HTML_EDITOR_TEXT));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == ParameterUtill.EDIT_DESCRIPTION_REQUEST) {
            try {
                String HTML_EDITOR_TEXT = data.getStringExtra(ParameterUtill.EDITED_HTML_TEXT);
                text_service_description.setText(Html.fromHtml(HTML_EDITOR_TEXT));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (requestCode == EDIT_INTERNALNOTES_REQUEST_CODE && resultCode == RESULT_OK) {
            String SubServiceNotes;
            try {

                SubServiceNotes = data.getStringExtra(ParameterUtill.Text);
                text_internal_note.setText(CommonFunction.checkString(SubServiceNotes, ""));
                if (!CommonFunction.checkString(SubServiceNotes, "").equals("")) {
                    text_internal_note.setVisibility(View.VISIBLE);
                } else {
                    text_internal_note.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * bill_frequencyNameList stays null until the service-frequency sheet has opened once. Until
     * then, building the rows throws before show, so the error is logged here and no sheet
     * appears.
     */
    private void showBillingFrequency() {
        try {
            ShowBillingFrequencydialog();
        } catch (Exception e) {
            Log.e("JSON frequency ARRAY ", "" + e.toString());
            e.printStackTrace();
        }
    }

    private void ShowBillingFrequencydialog() {

        final Dialog listDialog = new BottomSheetDialog(mcontext);
        listDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View Mview = View.inflate(mcontext, R.layout.sales_frequency_dialog, null);
        listDialog.setContentView(Mview);
        LinearLayout frequency_Layout = (LinearLayout) listDialog.findViewById(R.id.frequency_Layout);
        TextView btnClose = (TextView) listDialog.findViewById(R.id.btnClose);
        TextView txt_done = (TextView) listDialog.findViewById(R.id.txt_done);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listDialog.dismiss();
            }
        });
        txt_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applies the billing row tapped last; if no row was ever tapped, the empty
                // starting value clears the field.
                edt_billingfrequency.setText(BillingFrequency);
                listDialog.dismiss();
            }
        });
        loadbillingfrequencyList(frequency_Layout, listDialog);

        listDialog.show();

    }

    private void loadbillingfrequencyList(LinearLayout frequency_Layout, Dialog listDialog) {
        frequency_Layout.removeAllViews();
        frequency_Layout.invalidate();
        // Builds the rows from bill_frequencyNameList, with the "Select Billing Frequency"
        // placeholder at index 0.
        for (int i = 0; i < bill_frequencyNameList.size(); i++) {
            String patname = bill_frequencyNameList.get(i);
            addbillingfrequencyTypeToViewNEW(bill_frequencyNameList, patname, i, listDialog, frequency_Layout);
        }
    }

    private void addbillingfrequencyTypeToViewNEW(ArrayList<String> billfrequencyNameList, final String billingfrequencyname, int i, Dialog listDialog, LinearLayout frequency_Layout) {
        final LayoutInflater inflater = LayoutInflater.from(mcontext);
        final View rowView = inflater.inflate(R.layout.sales_frequency_text, null);
        Log.e("view added", "...." + billingfrequencyname);
        final TextView txtfrequency = (TextView) rowView.findViewById(R.id.txt_frequency);
        View dividerView = rowView.findViewById(R.id.dividerView);
        txtfrequency.setText(billingfrequencyname);
        if (i == billfrequencyNameList.size() - 1)
            dividerView.setVisibility(View.GONE);
        else
            dividerView.setVisibility(View.VISIBLE);

        txtfrequency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("BillingFrequency", billingfrequencyname);
                // As with the service sheet, a tap only stores the name until Done is pressed.
                BillingFrequency = billingfrequencyname;
            }
        });
        frequency_Layout.addView(rowView);
    }

    /**
     * Finds the display name for departmentsysname among the departments of the lead's branch. If
     * nothing matches, it keeps the name it already had.
     */
    private String AddDeparment() {
        JSONArray departmenttlist = dpsFunctionFlow.getAllDepartmentsByBranch("tbl_Lead_Departmentmaster", appointmentInfoDtoSales.getBranchSysName());
        ArrayList<DepartmentMasterDTO> departmentDTO = new ArrayList<>();
        // An empty result leaves the list empty, so the loop below does nothing and the current
        // departmentname is returned.
        if (departmenttlist.length() > 0) {
            departmentDTO = new Gson().fromJson(departmenttlist.toString(), new TypeToken<List<DepartmentMasterDTO>>() {
            }.getType());
        }

        // Sorts by name ignoring letter case; the first match in this order is the one used.
        Collections.sort(departmentDTO, new Comparator<DepartmentMasterDTO>() {
            @Override
            public int compare(DepartmentMasterDTO o1, DepartmentMasterDTO o2) {
                return o1.getName().compareToIgnoreCase(o2.getName());
            }
        });
        try {
            for (int i = 0; i < departmentDTO.size(); i++) {
                DepartmentMasterDTO departmentMasterDTO = new DepartmentMasterDTO();
                // Only departments whose IsActive value is exactly the string "true" are
                // considered, so an inactive department never supplies a name.
                if ("true".equals(departmentDTO.get(i).getIsActive())) {
                    departmentMasterDTO.setDepartmentMasterId(departmentDTO.get(i).getDepartmentMasterId());
                    departmentMasterDTO.setSysName(departmentDTO.get(i).getSysName());
                    departmentMasterDTO.setName(departmentDTO.get(i).getName());
                    departmentMasterDTO.setIsActive(departmentDTO.get(i).getIsActive());
                    departmentMasterDTO.setIsSystem(departmentDTO.get(i).getIsSystem());
                    // The sys name match ignores letter case, and the loop stops at the first
                    // match.
                    if (departmentsysname.equalsIgnoreCase(departmentDTO.get(i).getSysName())) {
                        departmentname = departmentDTO.get(i).getName();
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns the stored departmentname, which is still "" when nothing has ever matched.
        return departmentname;
    }
}
