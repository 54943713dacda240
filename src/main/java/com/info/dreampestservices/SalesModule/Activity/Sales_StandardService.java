/*
 * Adds a standard service to a sales lead, or edits one already stored, by picking a category,
 * service, optional package and frequencies, then entering prices, discount and unit. Category,
 * service and package are picked in separate activities whose results arrive in onActivityResult,
 * and each result clears the fields that depend on it; frequencies are picked from bottom-sheet
 * lists. Picking a service frequency fills the prices either from the chosen package or by
 * matching the lead's property measurements against the company's pricing ranges, and falls back
 * to TBD. Three text watchers keep the discount amount and percentage in step with the initial
 * price and unit. Save validates the form, then either builds a new sold-service row (plus a
 * renewal row when the service has one) and writes it through DpsFunctionFlow, or updates the
 * edited row and reworks the coupons and credits tied to it when its prices change.
 */
package com.info.dreampestservices.SalesModule.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.CategoriesDTO;
import com.info.dreampestservices.dto.FrequenciesDTO;
import com.info.dreampestservices.dto.LeadAppliedDiscountsDTO;
import com.info.dreampestservices.dto.RenewalServiceExtDcs;
import com.info.dreampestservices.dto.SalesServicesDTO;
import com.info.dreampestservices.dto.SalesServicesPakageDetailsDTO;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
import com.info.dreampestservices.dto.SoldServiceStandard_PricingParamDTO;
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
 * Acts as the click listener for every tappable view that initialize wires up; onClick dispatches
 * on the view id.
 */
public class Sales_StandardService extends AppCompatActivity implements View.OnClickListener {
    Context mcontext = this;
    /**
     * User name read from preferences in onCreate and stamped as creator and modifier on new
     * sold-service rows and their additional pricing parameters.
     */
    String createdBy = "";
    LinearLayout layoutUnit;
    /**
     * Active categories whose department is active for the lead's branch, built by setUpScreen;
     * EditCase searches it to turn the stored category sysname back into a display name.
     */
    ArrayList<CategoriesDTO> categoriesDtoArrayList = new ArrayList<>();
    /**
     * Refilled by AddCategory with only the categories matching the picked category id; its first
     * entry supplies the services JSON kept in servicestr.
     */
    ArrayList<CategoriesDTO> categoriesDtoArrayList_new = new ArrayList<>();
    LinearLayout linear_standard, linear_custom;
    Button btn_save, btn_cancel;
    private ArrayList<String> categoriesNameList, bill_frequencyNameList, service_frequencyNameList;
    private ArrayList<String> categoriesSysNameList, bill_frequencySysNameList, service_frequencySysNameList;
    /**
     * Full master frequency list, sorted by name, loaded once in onCreate; the billing name lists
     * come from it and the package-free frequency picker builds its rows from it.
     */
    private ArrayList<FrequenciesDTO> listBillingFreq;

    /**
     * Lead id passed by the caller; it keys every lookup and write in this screen.
     */
    String leadid = "";
    DpsFunctionFlow dpsFunctionFlow;
    private AppointmentInfoDtoSales appointmentInfoDto;
    TextInputEditText edtcategorytxt, edt_service, edt_package, edt_frequency, edt_billingfrequency, edt_initialprice, edt_maintainanceprice, edt_discount, edt_discountper, edt_unit;
    TextView text_service_description, text_internal_note;
    ImageView IV_edit_service_description, IV_edit_internalnote;
    RelativeLayout relative_package;

    /**
     * Request codes for the note editor; onActivityResult tells the internal note and the
     * description apart by these.
     */
    public static int EDIT_DESCRIPTIONNOTES_REQUEST_CODE = 19546;
    public static int EDIT_INTERNALNOTES_REQUEST_CODE = 12325;
    Intent in;
    private EditText objectFocus;
    /**
     * Billing frequency name from the last tapped row in the billing sheet; it is copied into the
     * field only when Done is pressed.
     */
    String BillingFrequency = "";
    /**
     * Request codes for the category, service and package pickers, matched in onActivityResult.
     */
    int Sales_AddCategory_Code = 102, Sales_AddService_Code = 103, Sales_AddPackage_Code = 104;
    /**
     * Selection state shared across methods: servicestr holds the JSON text of the picked
     * category's services, Frequency_id the id of the last tapped frequency row, packagedetail all
     * packages of the service, servicepackagedetail the frequency rows of the chosen package, and
     * packageid its id.
     */
    String servicestr = "", categoriesid = "", CategoriesName = "",
            Frequency_id = "", servicesysname = "", packagedetail = "", servicepackagedetail = "", packageid = "";
    /**
     * isPlusService is switched on in addStandardService when the saved service reports
     * IsPlusService true and is never switched back; IsMatchData_new records whether the last
     * pricing lookup found a price and decides IsTBD for parameterized services.
     */
    boolean isedit = false, isPlusService = false, IsMatchData_new = false;
    final boolean is_plus_service = false;

    /**
     * isTBD and PackageName are filled by getPackageisTBDDetail for the chosen package; the four
     * cost strings are filled when a frequency row is tapped and used when prices come from the
     * package.
     */
    String isTBD = "", PackageName = "", MinPackageCost = "", MinPackageMaintCost = "", PackageCost = "", PackageMaintCost = "";
    /**
     * Rows shown in the service frequency sheet; rebuilt every time the sheet opens, from either
     * the package detail or the master list.
     */
    ArrayList<SalesServicesPakageDetailsDTO> frequenciesDTOs;

    private CharSequence[] charSequenceItemsStd;
    private boolean isValidateStd;
    /**
     * Messages gathered by the validators; on failure they are copied into charSequenceItemsStd
     * and shown in one dialog.
     */
    ArrayList<String> MandatoryList = new ArrayList<>();
    /**
     * Every standard row already stored for the lead, loaded in onCreate so addservice can reject
     * a repeated service and frequency pair; addStandardService later replaces its content with
     * just the new row before saving.
     */
    private List<SoldServiceStandardDTO> listSoldServiceStandardDTOs = new ArrayList<>();
    /**
     * Renewal rows created during this session by addStandardService.
     */
    ArrayList<RenewalServiceExtDcs> renewableDTOS = new ArrayList<>();

    /**
     * "Edit" selects the edit path in EditCase and on Save; any other value means add.
     */
    String casestr = "";
    /**
     * Stored rows for the lead and servicesysname in edit mode; only the first one is read and
     * updated.
     */
    ArrayList<SoldServiceStandardDTO> soldServiceStandardDTOS = new ArrayList<>();
    /**
     * Applied coupons for the lead, split by DiscountType in editservice; entries of type "Credit"
     * go to leadAppliedCreditList and all others here.
     */
    ArrayList<LeadAppliedDiscountsDTO> leadAppliedDiscountList = new ArrayList<>();
    ArrayList<LeadAppliedDiscountsDTO> leadAppliedCreditList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The call order below matters: appointmentInfoDto must be loaded before setUpScreen reads
        // its branch, and EditCase needs both the category list from setUpScreen and the views
        // from initialize.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.salesnew_addstandardservice);

        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        createdBy = SharedPreferencesUtility.getStringPreferences(mcontext, "CreatedBy");

        in = getIntent();
        // leadid and casestr come from the launching intent; ServiceSysName is only meaningful in
        // edit mode, and add mode overwrites it when a service is picked.
        leadid = in.getStringExtra("leadid");
        casestr = in.getStringExtra("casestr");
        servicesysname = in.getStringExtra("ServiceSysName");
        appointmentInfoDto = dpsFunctionFlow.getSalesDTODetail(leadid);

        // Loads every stored standard row for the lead; isServiceFrequencyComboExist checks new
        // entries against this list.
        JSONArray allSalesStandardDetail = dpsFunctionFlow.getAllSalesStandardDetail("LeadId", leadid);
        listSoldServiceStandardDTOs = new Gson().fromJson(allSalesStandardDetail.toString(), new TypeToken<List<SoldServiceStandardDTO>>() {
        }.getType());

        setUpScreen();
        setToolbar();

        initialize();
        getFrequencyfromlocalstorage();

        // Runs last so that it can overwrite the default "0" prices set by initialize with the
        // stored values.
        EditCase();

    }


    private void EditCase() {
        // Only in edit mode; in add mode the form keeps the defaults from initialize. Category and
        // service are disabled because editservice updates the row identified by servicesysname,
        // so those two must stay fixed.
        if (casestr.equalsIgnoreCase("Edit")) {

            edtcategorytxt.setEnabled(false);
            edt_service.setEnabled(false);
            JSONArray allSalesStandardDetail_byservicesysname = dpsFunctionFlow.getAllSalesStandardDetail_byservicesysname(leadid, servicesysname);
            // Every later step reads only element 0, so this expects at least one stored row for
            // the lead and servicesysname; an empty result makes get(0) throw.
            soldServiceStandardDTOS = new Gson().fromJson(allSalesStandardDetail_byservicesysname.toString(), new TypeToken<List<SoldServiceStandardDTO>>() {
            }.getType());

            String categorySysname = dpsFunctionFlow.getCategorySysname(soldServiceStandardDTOS.get(0).getServiceSysName());
            // Resolves the stored category sysname to a display name from the branch-filtered
            // list; if no entry matches, the category field stays empty.
            for (int i = 0; i < categoriesDtoArrayList.size(); i++) {
                if (categorySysname.equalsIgnoreCase(categoriesDtoArrayList.get(i).getSysName())) {
                    edtcategorytxt.setText(categoriesDtoArrayList.get(i).getName());
                    break;
                }
            }

            String servicename = dpsFunctionFlow.getServicename(soldServiceStandardDTOS.get(0).getServiceSysName());
            edt_service.setText(servicename);

            String bool = dpsFunctionFlow.getParametrizedPriceDcs(soldServiceStandardDTOS.get(0).getServiceSysName());
            // A parameterized service hides the package row; otherwise the package list is loaded
            // and the non-deleted package whose ServicePackageId equals the stored PackageId is
            // shown. If several match, the last one wins. Its ServicePackageDetails become
            // servicepackagedetail, which later makes the frequency field open the package's own
            // frequency list.
            if (bool.equalsIgnoreCase("true")) {
                relative_package.setVisibility(View.GONE);
            } else {
                relative_package.setVisibility(View.VISIBLE);
                packagedetail = dpsFunctionFlow.getServicePackageDcs(soldServiceStandardDTOS.get(0).getServiceSysName());
                try {
                    JSONArray Jarry = new JSONArray(packagedetail);
                    for (int i = 0; i < Jarry.length(); i++) {
                        JSONObject jobj = Jarry.getJSONObject(i);
                        if (jobj.getString("IsDelete").equals("false") && soldServiceStandardDTOS.get(0).getPackageId().equalsIgnoreCase(jobj.getString("ServicePackageId"))) {
                            edt_package.setText(jobj.getString("PackageName"));
                            packageid = jobj.getString("ServicePackageId");
                            servicepackagedetail = String.valueOf(jobj.getJSONArray("ServicePackageDetails"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }


            // On API 24 and later Html.fromHtml takes a mode flag, where 0 is the legacy mode;
            // older versions only have the single-argument form. A null description becomes ""
            // first.
            if (Build.VERSION.SDK_INT >= 24) {
                text_service_description.setText(Html.fromHtml(CommonFunction.checkString(soldServiceStandardDTOS.get(0).getServiceDescription(), ""), 0));
            } else {
                text_service_description.setText(Html.fromHtml(CommonFunction.checkString(soldServiceStandardDTOS.get(0).getServiceDescription(), "")));
            }
            edt_frequency.setText(soldServiceStandardDTOS.get(0).getServiceFrequency());

            // The row stores a billing frequency sysname; this turns it back into the display name
            // that the validators and getFrequencySysnameByname expect.
            String FrequencySysname = dpsFunctionFlow.getFrequencyname(soldServiceStandardDTOS.get(0).getBillingFrequencySysName());

            edt_billingfrequency.setText(FrequencySysname);
            edt_initialprice.setText(soldServiceStandardDTOS.get(0).getInitialPrice());
            edt_maintainanceprice.setText(soldServiceStandardDTOS.get(0).getMaintenancePrice());
            edt_discount.setText(soldServiceStandardDTOS.get(0).getDiscount());
            edt_discountper.setText(soldServiceStandardDTOS.get(0).getDiscountPercentage());
            edt_unit.setText(soldServiceStandardDTOS.get(0).getUnit());
            text_internal_note.setText(soldServiceStandardDTOS.get(0).getInternalNotes());
            // Shows the unit row only for unit-based services, so that the unit multiplies the
            // prices.
            String s = dpsFunctionFlow.getUnitBasedService(servicesysname);

            if (s.equalsIgnoreCase("true")) {
                layoutUnit.setVisibility(View.VISIBLE);
            } else {
                layoutUnit.setVisibility(View.GONE);
            }
        }
    }

    private void getFrequencyfromlocalstorage() {
        // Reads the master frequencies, sorts them case-insensitively by name and splits them into
        // parallel name and sysname lists for billing and for service.
        JSONArray jsonArrayFreq = dpsFunctionFlow.getAllFrequencyName_Master("table_sales_automation_master_frequencies");
        listBillingFreq = new Gson().fromJson(jsonArrayFreq.toString(), new TypeToken<List<FrequenciesDTO>>() {
        }.getType());
        // Sorting before the split keeps both name lists alphabetical; for example "monthly" sorts
        // before "Quarterly" regardless of case.
        Collections.sort(listBillingFreq, new Comparator<FrequenciesDTO>() {
            public int compare(FrequenciesDTO v1, FrequenciesDTO v2) {
                return v1.getFrequencyName().compareToIgnoreCase(v2.getFrequencyName());
            }
        });
        bill_frequencyNameList = new ArrayList<>();
        bill_frequencySysNameList = new ArrayList<>();
        service_frequencyNameList = new ArrayList<>();
        service_frequencySysNameList = new ArrayList<>();
        for (int i = 0; i < listBillingFreq.size(); i++) {
            // A frequency typed "Both" goes into both pairs of lists, "Billing" only into the
            // billing lists and "Service" only into the service lists; any other type is left out.
            // The name and sysname lists share indexes.
            if (listBillingFreq.get(i).getFrequencyType().equalsIgnoreCase("Billing") || listBillingFreq.get(i).getFrequencyType().equalsIgnoreCase("Both")) {
                bill_frequencyNameList.add(listBillingFreq.get(i).getFrequencyName());
                bill_frequencySysNameList.add(listBillingFreq.get(i).getSysName());
            }
            if (listBillingFreq.get(i).getFrequencyType().equalsIgnoreCase("Service") || listBillingFreq.get(i).getFrequencyType().equalsIgnoreCase("Both")) {
                service_frequencyNameList.add(listBillingFreq.get(i).getFrequencyName());
                service_frequencySysNameList.add(listBillingFreq.get(i).getSysName());
            }
        }
    }

    /**
     * Binds the views, wires their clicks, applies the decimal input filters and adds the focus
     * and text listeners that clear TBD and keep discount and percentage in step.
     */
    private void initialize() {

        IV_edit_service_description = this.findViewById(R.id.IV_edit_service_description);
        IV_edit_service_description.setOnClickListener(this);

        IV_edit_internalnote = findViewById(R.id.IV_edit_internalnote);
        IV_edit_internalnote.setOnClickListener(this);

        text_service_description = findViewById(R.id.text_service_description);
        text_internal_note = findViewById(R.id.text_internal_note);

        linear_standard = findViewById(R.id.linear_standard);
        linear_standard.setOnClickListener(this);
        linear_custom = findViewById(R.id.linear_custom);
        linear_custom.setOnClickListener(this);

        // =====Button==============
        btn_save = findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);
        // =====Edittext==============
        edtcategorytxt = findViewById(R.id.edtcategorytxt);
        edtcategorytxt.setOnClickListener(this);
        edt_service = findViewById(R.id.edt_service);
        edt_service.setOnClickListener(this);
        //packages
        edt_package = findViewById(R.id.edt_package);
        edt_package.setOnClickListener(this);
        edt_frequency = findViewById(R.id.edt_frequency);
        edt_frequency.setOnClickListener(this);
        edt_billingfrequency = findViewById(R.id.edt_billingfrequency);
        edt_billingfrequency.setOnClickListener(this);
        // Billing frequency stays disabled until a service frequency other than OneTime is
        // confirmed in ShowFrequencydialog, which turns it back on.
        edt_billingfrequency.setEnabled(false);
        relative_package = findViewById(R.id.relative_package);
        edt_initialprice = findViewById(R.id.edt_initialprice);
        edt_maintainanceprice = findViewById(R.id.edt_maintainanceprice);
        edt_discount = findViewById(R.id.edt_discount);
        edt_discountper = findViewById(R.id.edt_discountper);
        edt_unit = findViewById(R.id.edt_unit);
        edt_unit.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});
        layoutUnit = findViewById(R.id.linear_unit);

        edt_initialprice.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal_Residential(6, 2)});
        // Prices start at "0" so that the validators can parse them before any pricing has run.
        edt_initialprice.setText("0");
        edt_maintainanceprice.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal_Residential(6, 2)});
        edt_maintainanceprice.setText("0");
        edt_discount.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});
        edt_discountper.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});


        // Pricing can leave "TBD" in the price fields; focusing a field clears that text so the
        // user can type a number instead.
        edt_maintainanceprice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                // If the View has focus go inside the if statement
                if (hasFocus) {
                    if (edt_maintainanceprice.getText().toString().equals("TBD")) {
                        edt_maintainanceprice.setText("");
                    }
                }

            }
        });
        edt_initialprice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                // If the View has focus go inside the if statement
                if (hasFocus) {
                    if (edt_initialprice.getText().toString().equals("TBD")) {
                        edt_initialprice.setText("");
                    }
                }

            }
        });
        // Recomputes the discount amount from the current percentage while the user types an
        // initial price. The hasFocus test makes it react only to typing, so text set by the
        // pricing code does not trigger it.
        edt_initialprice.addTextChangedListener(new TextWatcher() {
            double initValue = 0.0;
            double discountPercentvalue = 0.0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edt_initialprice.hasFocus()) {
                    edt_discount.removeTextChangedListener(this);
                    // Runs only when a percentage is present; an emptied price clears the
                    // discount.
                    if (!CommonFunction.checkString(edt_discountper.getText().toString(), "").equals("")) {
                        if (s.length() > 0) {
                            try {
                                discountPercentvalue = Double.valueOf(edt_discountper.getText().toString());
                                // Discount = percent × 0.01 × price, with the price first
                                // multiplied by the unit when the unit exceeds 1. Example: price
                                // 120, unit 2, 10% gives 240 × 0.10 = 24.00. An empty unit field
                                // fails to parse, so the catch clears the discount.
                                initValue = Double.valueOf(s.toString());
                                double unit = Double.parseDouble(edt_unit.getText().toString());
                                if (unit > 1) {
                                    initValue = initValue * Double.parseDouble(edt_unit.getText().toString());
                                }
                                double Discount = discountPercentvalue * .01 * initValue;
                                edt_discount.setText(CommonFunction.round_string(Discount, 2));
                            } catch (NumberFormatException exp) {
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
        // Recomputes the discount amount while the user types a percentage, skipping when the
        // initial price is empty or "TBD".
        edt_discountper.addTextChangedListener(new TextWatcher() {
            double initvalue = 0.0;
            double Discount = 0.0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edt_discountper.hasFocus()) {
                    edt_discount.removeTextChangedListener(this);
                    if (!CommonFunction.checkString(edt_initialprice.getText().toString(), "").equals("")) {
                        if (s.length() > 0 && !edt_initialprice.getText().toString().equalsIgnoreCase("TBD")) {
                            try {
                                initvalue = Double.valueOf(edt_initialprice.getText().toString());
                                // Here an empty unit defaults to "0", so the unit has no effect.
                                // Example: price 80, unit 3, 5% gives 80 × 3 × 5 × 0.01 = 12.00.
                                // Text that is not a number, such as "TBD" in the unit, clears the
                                // discount.
                                double unit = Double.parseDouble(CommonFunction.checkString(edt_unit.getText().toString(), "0"));
                                if (unit > 1) {
                                    initvalue = initvalue * Double.parseDouble(edt_unit.getText().toString());
                                }
                                Discount = initvalue * Double.valueOf(s.toString()) * .01;
                                edt_discount.setText(CommonFunction.round_string(Discount, 2));
                            } catch (NumberFormatException exp) {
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
        // Recomputes the percentage while the user types a discount amount; it works only for a
        // positive initial price that is not "TBD".
        edt_discount.addTextChangedListener(new TextWatcher() {
            double initvalue = 0.0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edt_discount.hasFocus()) {
                    edt_discountper.removeTextChangedListener(this);
                    if (!CommonFunction.checkString(edt_initialprice.getText().toString(), "").equals("")) {
                        if (s.length() > 0 && !edt_initialprice.getText().toString().equalsIgnoreCase("TBD")) {
                            try {
                                initvalue = Double.valueOf(edt_initialprice.getText().toString());
                                if (initvalue > 0) {
                                    double unit = Double.parseDouble(edt_unit.getText().toString());
                                    if (unit > 1) {
                                        initvalue = initvalue * Double.parseDouble(edt_unit.getText().toString());
                                    }
                                    // Percent = discount / (price × unit, when the unit exceeds 1)
                                    // × 100, rounded to 2 places. Example: discount 30 on price
                                    // 150 gives 20.0. An empty unit field throws during parsing,
                                    // so the catch clears the percentage.
                                    Double val = (Double.valueOf(s.toString()) / initvalue) * 100;
                                    edt_discountper.setText(CommonFunction.round(val, 2) + "");
                                }
                            } catch (NumberFormatException exp) {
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
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.IV_edit_internalnote:
                Intent intentinternalnotes = new Intent(mcontext, SalesNew_EditNoteDescriptionActivity.class);
                intentinternalnotes.putExtra(ParameterUtill.TITLE, "Internal Notes");
                intentinternalnotes.putExtra(ParameterUtill.Text, text_internal_note.getText().toString());
                startActivityForResult(intentinternalnotes, EDIT_INTERNALNOTES_REQUEST_CODE);
                break;
            case R.id.IV_edit_service_description:
                Intent intent = new Intent(mcontext, SalesNew_EditNoteDescriptionActivity.class);
                intent.putExtra(ParameterUtill.TITLE, "Description");
                intent.putExtra(ParameterUtill.Text, text_service_description.getText().toString());
                startActivityForResult(intent, EDIT_DESCRIPTIONNOTES_REQUEST_CODE);
                break;
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_save:
                //edit
                if (casestr.equalsIgnoreCase("Edit")) {
                    editservice();
                } else {
                    addservice();
                }


                break;
            case R.id.edt_billingfrequency:
                showBillingFrequency();
                break;
            case R.id.edt_frequency:
                // The frequency picker needs a service first. With no package detail it lists
                // every master frequency that has pricing for the service; if the chosen package
                // has frequency rows, a package must be selected and its rows are listed. An empty
                // or unreadable detail falls back to the package-free list.
                if (edt_service.getText().toString().equalsIgnoreCase("")) {
                    CommonFunction.AlertBox
                            ("Please select service", mcontext);
                } else {
                    try {

                        if (servicepackagedetail.equalsIgnoreCase("")) {
                            showfrequency_WithourPackageDependent();
                        } else {
                            JSONArray Jarry = new JSONArray(servicepackagedetail);

                            if (Jarry.length() > 0) {
                                if (edt_package.getText().toString().equalsIgnoreCase("")) {
                                    CommonFunction.AlertBox("Please select package", mcontext);
                                } else {
                                    showfrequency();
                                }
                            } else {
                                showfrequency_WithourPackageDependent();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showfrequency_WithourPackageDependent();
                    }
                }
                break;

            case R.id.edt_package:
                if (edt_service.getText().toString().equalsIgnoreCase("")) {
                    CommonFunction.AlertBox("Please select service", mcontext);
                } else {
                    try {
                        // packagedetail is filled only for services that are not parameterized;
                        // for the others it is empty, new JSONArray("") throws, and the catch
                        // leaves the tap with no effect.
                        JSONArray Jarry = new JSONArray(packagedetail);
                        if (Jarry.length() > 0) {
                            Intent intentp = new Intent(mcontext, Sales_ShowPackageActivity.class);
                            intentp.putExtra("leadid", leadid);
                            intentp.putExtra("package", packagedetail);
                            startActivityForResult(intentp, Sales_AddPackage_Code);
                        } else {
                            CommonFunction.AlertBox("Package is not present for " + edt_service.getText().toString() + " Service", mcontext);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.edt_service:
                if (edtcategorytxt.getText().toString().equalsIgnoreCase("")) {
                    CommonFunction.AlertBox("Please select category", mcontext);

                } else {
                    // servicestr is "" when AddCategory found no matching category, so the service
                    // picker opens only when the category carries a services array.
                    if (CommonFunction.checkString(servicestr, "").equalsIgnoreCase("")) {
                        CommonFunction.AlertBox("Service is not present for " + edtcategorytxt.getText().toString() + " Category", mcontext);
                    } else {
                        Intent intents = new Intent(mcontext, Sales_ShowServiceActivity.class);
                        intents.putExtra("leadid", leadid);
                        intents.putExtra("service", categoriesid);
                        startActivityForResult(intents, Sales_AddService_Code);
                    }

                }


                break;

            case R.id.edtcategorytxt:
                Intent intentc = new Intent(mcontext, Sales_ShowCategoryActivity.class);
                intentc.putExtra("leadid", leadid);
                startActivityForResult(intentc, Sales_AddCategory_Code);
                break;
            case R.id.linear_custom:
                // Switches to the custom-service screen in add mode for the same lead and closes
                // this one.
                Intent intent1 = new Intent(mcontext, Sales_CustomService.class);
                intent1.putExtra("leadid", appointmentInfoDto.getLeadId());
                intent1.putExtra("casestr", "Add");
                startActivityForResult(intent1, 109);
                finish();


                break;
        }
    }

    private void editservice() {
        // Edit path. Validates without the category and service checks, writes the form into the
        // first stored row, reworks coupons and credits when the prices changed, then persists
        // through update_Sales_Standard_Service_res and closes the screen.
        if (isValidateStandard_edit(edt_frequency.getText().toString(), edt_initialprice.getText().toString(), edt_discount.getText().toString(), edt_discountper.getText().toString(), edt_maintainanceprice.getText().toString(), edt_package.getText().toString(), edt_billingfrequency.getText().toString(), edt_unit.getText().toString())) {

            // Clears the package minimums that calculateinitialandmaintainanceprice stored, so a
            // later validation compares against 0 until a package frequency stores new ones.
            SharedPreferencesUtility.putStringPreferences(mcontext, "MinimumPackageCost", "");
            SharedPreferencesUtility.putStringPreferences(mcontext, "MinimumPackageMaintCost", "");
            String sysname = servicesysname;
            // Empty fields are saved as "0.0" rather than "".
            String Initialprice = "0.0", Maintprice = "0.0", Discount = "0.0", DiscountPer = "0.0", unit = "0.0";
            if (!edt_initialprice.getText().toString().equalsIgnoreCase("")) {
                Initialprice = edt_initialprice.getText().toString();
            }
            if (!edt_maintainanceprice.getText().toString().equalsIgnoreCase("")) {
                Maintprice = edt_maintainanceprice.getText().toString();
            }
            if (!edt_discount.getText().toString().equalsIgnoreCase("")) {
                Discount = edt_discount.getText().toString();
            }
            if (!edt_discountper.getText().toString().equalsIgnoreCase("")) {
                DiscountPer = edt_discountper.getText().toString();
            }
            if (!edt_unit.getText().toString().equalsIgnoreCase("")) {
                unit = edt_unit.getText().toString();
            }
            soldServiceStandardDTOS.get(0).setDiscount(Discount);
            soldServiceStandardDTOS.get(0).setDiscountPercentage(DiscountPer);
            soldServiceStandardDTOS.get(0).setDescription(text_service_description.getText().toString());
            soldServiceStandardDTOS.get(0).setServiceDescription(text_service_description.getText().toString());
            soldServiceStandardDTOS.get(0).setInternalNotes(text_internal_note.getText().toString());

            // Splits the lead's applied coupons into credits (DiscountType "Credit") and
            // discounts; both lists are rebuilt on each save.
            JSONArray jsonArray = dpsFunctionFlow.getAllCouponCreditByLeadId(appointmentInfoDto.getLeadId());
            if (jsonArray != null) {
                ArrayList<LeadAppliedDiscountsDTO> list = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<LeadAppliedDiscountsDTO>>() {
                }.getType());
                leadAppliedDiscountList.clear();
                leadAppliedCreditList.clear();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getDiscountType().equals("Credit")) {
                        leadAppliedCreditList.add(list.get(i));
                    } else {
                        leadAppliedDiscountList.add(list.get(i));
                    }
                }
            }

            // This compares strings, case-insensitively, against the stored values, so "100"
            // against a stored "100.00" also counts as a change and triggers the coupon rework.
            if (!Initialprice.equalsIgnoreCase(soldServiceStandardDTOS.get(0).getInitialPrice()) || !Maintprice.equalsIgnoreCase(soldServiceStandardDTOS.get(0).getMaintenancePrice())) {

                // Credits tied to this sold service (SoldServiceId equal to its
                // SoldServiceStandardId) are deleted from storage. The loop walks the original
                // list and removes from the copy, so its indexes stay valid.
                ArrayList<LeadAppliedDiscountsDTO> temp = new ArrayList<>(leadAppliedCreditList);
                for (int i = 0; i < leadAppliedCreditList.size(); i++) {
                    if (leadAppliedCreditList.get(i).getSoldServiceId().equals(soldServiceStandardDTOS.get(0).getSoldServiceStandardId())) {
                        dpsFunctionFlow.deleteSelectedCoupon(appointmentInfoDto.getLeadId(), leadAppliedCreditList.get(i).getDiscountSysName());
                        temp.remove(leadAppliedCreditList.get(i));
                    }
                }
                leadAppliedCreditList.clear();
                leadAppliedCreditList.addAll(temp);
                for (int i = leadAppliedCreditList.size() - 1; i >= 0; i--) {
                    if (leadAppliedCreditList.get(i).getSoldServiceId().equals(soldServiceStandardDTOS.get(0).getSoldServiceStandardId())) {
                        dpsFunctionFlow.deleteSelectedCoupon(appointmentInfoDto.getLeadId(), leadAppliedCreditList.get(i).getDiscountSysName());
                        leadAppliedCreditList.remove(i);
                    }
                }
                // Each discount coupon tied to this service is taken back out of the discount.
                // Example: Discount 20 with an applied initial discount of 5 leaves 15, and on a
                // stored initial price of 150 the percentage becomes 10.0. A negative result sets
                // "00.00" and a percentage of 0.0. The coupon is then deleted; walking backwards
                // lets remove(i) leave the unvisited indexes unchanged.
                if (leadAppliedDiscountList.size() > 0) {
                    double alldiscount;
                    for (int i = leadAppliedDiscountList.size() - 1; i >= 0; i--) {
                        if (leadAppliedDiscountList.get(i).getSoldServiceId().equals(soldServiceStandardDTOS.get(0).getSoldServiceStandardId())) {
                            double x = 0;
                            // Empty strings parse as 0 through the "00.00" default.
                            alldiscount = Double.parseDouble(CommonFunction.checkString(Discount, "00.00")) - Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountList.get(i).getAppliedInitialDiscount(), "00.00"));
                            if (alldiscount < 0) {
                                soldServiceStandardDTOS.get(0).setDiscount("00.00");
                            } else {
                                soldServiceStandardDTOS.get(0).setDiscount(alldiscount + "");
                                // The percentage is based on the stored prices, which are from
                                // before this save because setInitialPrice runs further down: the
                                // unit-based total for unit-based services, else the plain initial
                                // price.
                                if (dpsFunctionFlow.getIsUnitBasedService(soldServiceStandardDTOS.get(0).getServiceSysName()).equals("true")) {
                                    x = (alldiscount / (Double.valueOf(CommonFunction.checkString(soldServiceStandardDTOS.get(0).getFinalUnitBasedInitialPrice(), "0"))) * 100);
                                } else {
                                    x = (alldiscount / (Double.valueOf(CommonFunction.checkString(soldServiceStandardDTOS.get(0).getInitialPrice(), "0"))) * 100);
                                }
                            }
                            soldServiceStandardDTOS.get(0).setDiscountPercentage(x + "");
                            dpsFunctionFlow.deleteSelectedCoupon(appointmentInfoDto.getLeadId(), leadAppliedDiscountList.get(i).getDiscountSysName());
                            leadAppliedDiscountList.remove(i);
                        }
                    }
                } else {
                    // With no discount coupons the DTO keeps the entered discount and percentage.
                    soldServiceStandardDTOS.get(0).setDiscount(Discount);
                    soldServiceStandardDTOS.get(0).setDiscountPercentage(DiscountPer);
                }

            }

            // The fields hold display names; getFrequencySysnameByname maps them back to sysnames
            // for storage.
            soldServiceStandardDTOS.get(0).setServiceFrequency(edt_frequency.getText().toString());
            soldServiceStandardDTOS.get(0).setFrequencySysName(dpsFunctionFlow.getFrequencySysnameByname(edt_frequency.getText().toString()));
            soldServiceStandardDTOS.get(0).setBillingFrequencySysName(dpsFunctionFlow.getFrequencySysnameByname(edt_billingfrequency.getText().toString()));
            soldServiceStandardDTOS.get(0).setInitialPrice(Initialprice);
            soldServiceStandardDTOS.get(0).setMaintenancePrice(Maintprice);
            soldServiceStandardDTOS.get(0).setUnit(unit);

            // For unit-based services the totals are price × unit, and the final price subtracts
            // the discount. Example: price 40, maintenance 25, unit 3 and discount 10 give 120, 75
            // and a final price of 110.
            if (dpsFunctionFlow.getUnitBasedService(soldServiceStandardDTOS.get(0).getServiceSysName()).equalsIgnoreCase("true")) {
                double finalPrice = Double.parseDouble(soldServiceStandardDTOS.get(0).getInitialPrice()) * Double.parseDouble(soldServiceStandardDTOS.get(0).getUnit());
                double finalMAintPrice = Double.parseDouble(soldServiceStandardDTOS.get(0).getMaintenancePrice()) * Double.parseDouble(soldServiceStandardDTOS.get(0).getUnit());
                soldServiceStandardDTOS.get(0).setFinalUnitBasedInitialPrice(String.valueOf(finalPrice));
                soldServiceStandardDTOS.get(0).setFinalUnitBasedMaintPrice(String.valueOf(finalMAintPrice));
                double finalPricewithDiscount = finalPrice - Double.parseDouble(soldServiceStandardDTOS.get(0).getDiscount());
                soldServiceStandardDTOS.get(0).setFinalPrice(finalPricewithDiscount + "");
            } else {
                soldServiceStandardDTOS.get(0).setFinalUnitBasedInitialPrice(soldServiceStandardDTOS.get(0).getInitialPrice());
                soldServiceStandardDTOS.get(0).setFinalUnitBasedMaintPrice(soldServiceStandardDTOS.get(0).getMaintenancePrice());
            }

            // update_Sales_Standard_Service_res receives the field texts Discount and DiscountPer,
            // plus the frequency sysnames from the DTO. A parameterized service is stored with an
            // empty package id and name; otherwise the DTO also gets packageid and the package
            // field text.
            String bool = dpsFunctionFlow.getParametrizedPriceDcs(soldServiceStandardDTOS.get(0).getServiceSysName());
            if (bool.equalsIgnoreCase("true")) {
                dpsFunctionFlow.update_Sales_Standard_Service_res(edt_frequency.getText().toString(), soldServiceStandardDTOS.get(0).getFrequencySysName(), soldServiceStandardDTOS.get(0).getBillingFrequencySysName(), Initialprice, Discount, DiscountPer, Maintprice, "", "", unit, appointmentInfoDto.getLeadId(), sysname, text_service_description.getText().toString(), text_service_description.getText().toString(), text_internal_note.getText().toString());
            } else {
                soldServiceStandardDTOS.get(0).setPackageId(packageid);
                soldServiceStandardDTOS.get(0).setServicePackageName(edt_package.getText().toString());
                dpsFunctionFlow.update_Sales_Standard_Service_res(edt_frequency.getText().toString(), soldServiceStandardDTOS.get(0).getFrequencySysName(), soldServiceStandardDTOS.get(0).getBillingFrequencySysName(), Initialprice, Discount, DiscountPer, Maintprice, packageid, edt_package.getText().toString(), unit, appointmentInfoDto.getLeadId(), sysname, text_service_description.getText().toString(), text_service_description.getText().toString(), text_internal_note.getText().toString());

            }

            Toast.makeText(mcontext, "Service added sucessfully", Toast.LENGTH_LONG).show();
            finish();
        } else {
            // The validator filled MandatoryList; it is copied into charSequenceItemsStd, which
            // createMessageList shows.
            charSequenceItemsStd = MandatoryList.toArray(new CharSequence[MandatoryList.size()]);
            createMessageList(charSequenceItemsStd, objectFocus);
        }
    }

    /**
     * Sets the initial and maintenance price fields for the selected service and Frequency_id, or
     * "TBD" when no price applies, and records the outcome in IsMatchData_new. Without package
     * detail it matches the lead's measurements against the company pricing setup; with package
     * detail it uses the costs of the tapped package frequency row.
     */
    private void calculateinitialandmaintainanceprice() {
        if (servicepackagedetail.equalsIgnoreCase("")) {
            JSONArray jsonArrayParams = new JSONArray();
            // A parse failure leaves an empty array, so no default parameter is checked and
            // pricing goes ahead.
            String paramStr = dpsFunctionFlow.get_ServiceParametersDcs(servicesysname);
            try {
                jsonArrayParams = new JSONArray(paramStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Each parameter marked IsDefault must have a non-negative lead value; a missing value
            // counts as 0. One negative value stops the loop and leads to TBD prices. Parameters
            // with other sysnames are not checked, and parse errors are logged and skipped per
            // parameter.
            boolean IsMatchData = true;
            for (int paramPC = 0; paramPC < jsonArrayParams.length(); paramPC++) {
                try {
                    JSONObject jsonObject = jsonArrayParams.getJSONObject(paramPC);
                    if (jsonObject.optString("IsDefault").equalsIgnoreCase("true")) {

                        if (jsonObject.optString("SysName").equalsIgnoreCase("Area")) {
                            double area = Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getArea(), "0"));
                            if (area < 0) {
                                IsMatchData = false;
                                break;
                            }

                        } else if (jsonObject.optString("SysName").equalsIgnoreCase("ShrubArea")) {
                            double ShrubArea = Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getShrubArea(), "0"));
                            if (ShrubArea < 0) {
                                IsMatchData = false;
                                break;
                            }

                        } else if (jsonObject.optString("SysName").equalsIgnoreCase("NoofBedroom")) {
                            Integer NoofBedroom = Integer.parseInt(CommonFunction.checkString(appointmentInfoDto.getNoofBedroom(), "0"));
                            if (NoofBedroom < 0) {
                                IsMatchData = false;
                                break;
                            }
                        } else if (jsonObject.optString("SysName").equalsIgnoreCase("NoofBathroom")) {
                            Integer NoofBathroom = Integer.parseInt(CommonFunction.checkString(appointmentInfoDto.getNoofBathroom(), "0"));
                            if (NoofBathroom < 0) {
                                IsMatchData = false;
                                break;
                            }
                        } else if (jsonObject.optString("SysName").equalsIgnoreCase("LinearSqFt")) {
                            double LinearSqFt = Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getLinearSqFt(), "0"));
                            if (LinearSqFt < 0) {
                                IsMatchData = false;
                                break;
                            }
                        } else if (jsonObject.optString("SysName").equalsIgnoreCase("LotSize")) {
                            double LotSize = Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getLotSizeSqFt(), "0"));
                            if (LotSize < 0) {
                                IsMatchData = false;
                                break;
                            }
                        } else if (jsonObject.optString("SysName").equalsIgnoreCase("NoofStory")) {
                            double NoOfStory = Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getNoOfStory(), "0"));
                            if (NoOfStory < 0) {
                                IsMatchData = false;
                                break;
                            }
                        } else if (jsonObject.optString("SysName").equalsIgnoreCase("TurfArea")) {
                            double TurfArea = Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getTurfArea(), "0"));
                            if (TurfArea < 0) {
                                IsMatchData = false;
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // Starts out as the result of the default check; if the pricing setup has no entries,
            // the loop never runs, this stays true and the price fields keep their current text.
            IsMatchData_new = IsMatchData;
            if (IsMatchData) {
                try {

                    // The pricing setup is looked up by the CompanyKey preference.
                    String state = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
                    String Pricestring = dpsFunctionFlow.getPricingSetupAsString(state);
                    JSONArray pricingJSONArray = new JSONArray(Pricestring);
                    for (int Pricingpos = 0; Pricingpos < pricingJSONArray.length(); Pricingpos++) {
                        // Reset for each pricing entry, so only the outcome of the last entry
                        // examined counts; a match breaks out of the loop before a later reset.
                        IsMatchData_new = false;
                        JSONObject JsonObjectPricing = pricingJSONArray.getJSONObject(Pricingpos);
                        if (JsonObjectPricing != null) {
                            String present_sysname = servicesysname;
                            // An entry applies only when it is active, not TBD, for this service,
                            // and for the sysname of the selected frequency id.
                            if (JsonObjectPricing.optString("IsActive").equals("true")
                                    && JsonObjectPricing.optString("IsTBD").equals("false")
                                    && JsonObjectPricing.optString("ServiceSysName").equals(present_sysname)
                                    && JsonObjectPricing.optString("FrequencySysName").equals(dpsFunctionFlow.getAllFrequencySysNameById("table_sales_automation_master_frequencies", Frequency_id))) {

                                JSONArray ServicePricingdetailDataArr = JsonObjectPricing.getJSONArray("ServicePricingDetailDcs");
                                if (ServicePricingdetailDataArr.length() > 0) {
                                    boolean bool = false;
                                    for (int detailItterator = 0; detailItterator < ServicePricingdetailDataArr.length(); detailItterator++) {
                                        JSONObject ServicePriingDetailObj = ServicePricingdetailDataArr.getJSONObject(detailItterator);
                                        // A detail is checked only if it is active, not TBD and
                                        // has parameters. Any other detail sets bool and ends the
                                        // search with IsMatchData_new still false, so the prices
                                        // end up TBD.
                                        if (ServicePriingDetailObj.optString("IsActive").equals("true") && ServicePriingDetailObj.optString("IsTBD").equals("false")
                                                && ServicePriingDetailObj.getJSONArray("ServicePricingParameterDcs").length() > 0) {
                                            JSONArray servicePriceParamArr = ServicePriingDetailObj.getJSONArray("ServicePricingParameterDcs");

                                            // the detail matches only when no parameter falls outside its range
                                            bool = true;
                                            for (int singleQuestionPCount = 0; singleQuestionPCount < servicePriceParamArr.length(); singleQuestionPCount++) {
                                                JSONObject servicePriceParamObj = servicePriceParamArr.getJSONObject(singleQuestionPCount);
                                                // Each range test is inclusive and reads the bounds
                                                // with optInt, so a missing bound counts as 0.
                                                // Example: Area 1500 with RangeFrom 1000 and RangeTo
                                                // 2000 passes, while 2500 fails and stops this
                                                // detail. Parameter names not listed here are not
                                                // tested.
                                                if (servicePriceParamObj.optString("ParameterSysName").equalsIgnoreCase("Area") && Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getArea(), "0")) >= 0) {
                                                    if (!(servicePriceParamObj.optInt("RangeFrom") <= Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getArea(), "0")) && servicePriceParamObj.optInt("RangeTo") >= Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getArea(), "0")))) {
                                                        bool = false;
                                                        break;
                                                    }
                                                } else if (servicePriceParamObj.optString("ParameterSysName").equalsIgnoreCase("ShrubArea") && Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getShrubArea(), "0")) >= 0) {
                                                    if (!(servicePriceParamObj.optInt("RangeFrom") <= Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getShrubArea(), "0")) && servicePriceParamObj.optInt("RangeTo") >= Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getShrubArea(), "0")))) {
                                                        bool = false;
                                                        break;
                                                    }
                                                } else if (servicePriceParamObj.optString("ParameterSysName").equalsIgnoreCase("NoofBedroom") && Integer.parseInt(CommonFunction.checkString(appointmentInfoDto.getNoofBedroom(), "0")) >= 0) {
                                                    // Bedrooms and bathrooms are compared as integers
                                                    // with the same inclusive rule: a value below
                                                    // RangeFrom or above RangeTo fails.
                                                    if (servicePriceParamObj.optInt("RangeFrom") > Integer.parseInt(CommonFunction.checkString(appointmentInfoDto.getNoofBedroom(), "0")) || servicePriceParamObj.optInt("RangeTo") < Integer.parseInt(CommonFunction.checkString(appointmentInfoDto.getNoofBedroom(), "0"))) {
                                                        bool = false;
                                                        break;
                                                    }
                                                } else if (servicePriceParamObj.optString("ParameterSysName").equalsIgnoreCase("NoofBathroom") && Integer.parseInt(CommonFunction.checkString(appointmentInfoDto.getNoofBathroom(), "0")) >= 0) {
                                                    if (servicePriceParamObj.optInt("RangeFrom") > Integer.parseInt(CommonFunction.checkString(appointmentInfoDto.getNoofBathroom(), "0")) || servicePriceParamObj.optInt("RangeTo") < Integer.parseInt(CommonFunction.checkString(appointmentInfoDto.getNoofBathroom(), "0"))) {
                                                        bool = false;
                                                        break;
                                                    }
                                                } else if (servicePriceParamObj.optString("ParameterSysName").equalsIgnoreCase("LinearSqFt") && Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getLinearSqFt(), "0")) >= 0) {
                                                    if (!(servicePriceParamObj.optInt("RangeFrom") <= Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getLinearSqFt(), "0")) && servicePriceParamObj.optInt("RangeTo") >= Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getLinearSqFt(), "0")))) {
                                                        bool = false;
                                                        break;
                                                    }
                                                } else if (servicePriceParamObj.optString("ParameterSysName").equalsIgnoreCase("LotSize") && Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getLotSizeSqFt(), "0")) >= 0) {
                                                    if (!(servicePriceParamObj.optInt("RangeFrom") <= Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getLotSizeSqFt(), "0")) && servicePriceParamObj.optInt("RangeTo") >= Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getLotSizeSqFt(), "0")))) {
                                                        bool = false;
                                                        break;
                                                    }
                                                } else if (servicePriceParamObj.optString("ParameterSysName").equalsIgnoreCase("TurfArea") && Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getTurfArea(), "0")) >= 0) {
                                                    if (!(servicePriceParamObj.optInt("RangeFrom") <= Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getTurfArea(), "0")) && servicePriceParamObj.optInt("RangeTo") >= Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getTurfArea(), "0")))) {
                                                        bool = false;
                                                        break;
                                                    }
                                                } else if (servicePriceParamObj.optString("ParameterSysName").equalsIgnoreCase("NoofStory") && Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getNoOfStory(), "0")) >= 0) {
                                                    if (!(servicePriceParamObj.optInt("RangeFrom") <= Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getNoOfStory(), "0")) && servicePriceParamObj.optInt("RangeTo") >= Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getNoOfStory(), "0")))) {
                                                        bool = false;
                                                        break;
                                                    }
                                                }
                                                IsMatchData_new = true;
                                            }

                                            IsMatchData_new = bool;
                                            // First detail whose ranges all pass: its prices fill
                                            // the fields and the search ends. OneTime disables the
                                            // maintenance field, since only an initial price
                                            // applies.
                                            if (bool) {
                                                String strinitial = ServicePriingDetailObj.optString("InitialPrice");
                                                String maintinitial = ServicePriingDetailObj.optString("MaintenancePrice");
                                                edt_initialprice.setText(strinitial);
                                                edt_maintainanceprice.setText(maintinitial);


                                                if (dpsFunctionFlow.getAllFrequencySysNameById("table_sales_automation_master_frequencies", Frequency_id).equalsIgnoreCase("OneTime")) {
                                                    edt_maintainanceprice.setEnabled(false);
                                                } else {
                                                    edt_maintainanceprice.setEnabled(true);
                                                }
                                                break;

                                            } else {
                                                // A failed detail writes TBD for now, and the loop
                                                // goes on to the next detail, which may still match
                                                // and overwrite it.
                                                edt_initialprice.setText("TBD");
                                                edt_maintainanceprice.setText("TBD");
                                                if (dpsFunctionFlow.getAllFrequencySysNameById("table_sales_automation_master_frequencies", Frequency_id).equalsIgnoreCase("OneTime")) {
                                                    edt_maintainanceprice.setEnabled(false);
                                                } else {
                                                    edt_maintainanceprice.setEnabled(true);
                                                }
                                            }
                                        } else {
                                            bool = true;
                                        }
                                        if (bool) {
                                            break;
                                        }
                                    }
                                    if (bool) {
                                        break;

                                    }
                                }

                            }

                        }
                    }
                    // If no entry matched, the prices become TBD, and the maintenance field is
                    // enabled only for frequencies other than OneTime.
                    if (!IsMatchData_new) {
                        edt_initialprice.setText("TBD");
                        edt_maintainanceprice.setText("TBD");
                        if (dpsFunctionFlow.getAllFrequencySysNameById("table_sales_automation_master_frequencies", Frequency_id).equalsIgnoreCase("OneTime")) {
                            edt_maintainanceprice.setEnabled(false);
                        } else {
                            edt_maintainanceprice.setEnabled(true);
                        }
                    } else {
                        Log.e("", "nomatch");
                    }

                } catch (JSONException e) {
                    Log.e("", e.toString());
                }


            } else {
                // A negative default measurement skips the pricing setup entirely.
                edt_initialprice.setText("TBD");
                edt_maintainanceprice.setText("TBD");
                if (dpsFunctionFlow.getAllFrequencySysNameById("table_sales_automation_master_frequencies", Frequency_id).equalsIgnoreCase("OneTime")) {
                    edt_maintainanceprice.setEnabled(false);
                } else {
                    edt_maintainanceprice.setEnabled(true);
                }

            }
        } else {
            // Package path: isTBD comes from getPackageisTBDDetail. For a priced package the
            // tapped row's costs fill the fields, and its minimums are stored in preferences,
            // where the validators reject prices below them.
            if (isTBD.equals("false")) {

                SharedPreferencesUtility.putStringPreferences(mcontext, "MinimumPackageCost", MinPackageCost);
                SharedPreferencesUtility.putStringPreferences(mcontext, "MinimumPackageMaintCost", MinPackageMaintCost);
                edt_initialprice.setText(PackageCost);
                edt_maintainanceprice.setText(PackageMaintCost);
                if (dpsFunctionFlow.getAllFrequencySysNameById("table_sales_automation_master_frequencies", Frequency_id).equalsIgnoreCase("OneTime")) {
                    edt_maintainanceprice.setEnabled(false);
                } else {
                    edt_maintainanceprice.setEnabled(true);
                }
            } else {

                edt_initialprice.setText("TBD");
                edt_maintainanceprice.setText("TBD");
                if (dpsFunctionFlow.getAllFrequencySysNameById("table_sales_automation_master_frequencies", Frequency_id).equalsIgnoreCase("OneTime")) {
                    edt_maintainanceprice.setEnabled(false);
                } else {
                    edt_maintainanceprice.setEnabled(true);
                }
            }
        }
    }

    /**
     * Any exception while building the billing sheet is logged instead of ending the activity.
     */
    private void showBillingFrequency() {
        try {
            ShowBillingFrequencydialog();
        } catch (Exception e) {
            Log.e("JSON frequency ARRAY ", "" + e.toString());

            e.printStackTrace();
        }
    }

    /**
     * Bottom sheet listing the billing frequencies. Tapping a row only records its name in
     * BillingFrequency; Done copies that into the field, so Done with no row tapped writes the
     * last recorded value, which starts as "".
     */
    private void ShowBillingFrequencydialog() {

        final Dialog dialog = new BottomSheetDialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(View.inflate(mcontext, R.layout.sales_frequency_dialog, null));
        final LinearLayout frequency_Layout = dialog.findViewById(R.id.frequency_Layout);
        TextView btnClose = dialog.findViewById(R.id.btnClose);
        TextView txt_done = dialog.findViewById(R.id.txt_done);

        btnClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        txt_done.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    edt_billingfrequency.setText(BillingFrequency);
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonFunction.AlertBox("Please choose Billing Frequency", mcontext);
                }
            }
        });

        loadbillingfrequencyList(frequency_Layout, dialog);
        dialog.show();
    }

    /**
     * Clears the sheet's rows and adds one per entry of bill_frequencyNameList, in sorted order.
     */
    private void loadbillingfrequencyList(LinearLayout frequency_layout, Dialog dialog) {
        frequency_layout.removeAllViews();
        frequency_layout.invalidate();

        for (int i = 0; i < bill_frequencyNameList.size(); i++) {
            addbillingfrequencyTypeToViewNEW(bill_frequencyNameList, bill_frequencyNameList.get(i), i, dialog, frequency_layout);
        }
    }

    private void addbillingfrequencyTypeToViewNEW(final ArrayList<String> listBillingFreq, final String billingfrequencyname, final int i, final Dialog dialog, LinearLayout listLayout) {
        View child = LayoutInflater.from(mcontext).inflate(R.layout.sales_frequency_text, null);
        Log.e("view added", "...." + billingfrequencyname);
        TextView txt_frequency = child.findViewById(R.id.txt_frequency);
        View dividerView = child.findViewById(R.id.dividerView);
        txt_frequency.setText(billingfrequencyname);

        // The last row gets no divider under it.
        if (i == listBillingFreq.size() - 1) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }
        txt_frequency.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.e("BillingFrequency", billingfrequencyname);
                BillingFrequency = billingfrequencyname;
            }
        });


        listLayout.addView(child);
    }

    /**
     * Lists every master frequency that IsServiceFreqCombinationExistForPricingParameter accepts
     * for the service, with placeholder ids and zero costs, then sorts them by name and opens the
     * sheet.
     */
    private void showfrequency_WithourPackageDependent() {
        frequenciesDTOs = new ArrayList<>();
        try {
            for (int i = 0; i < listBillingFreq.size(); i++) {
                SalesServicesPakageDetailsDTO dto = new SalesServicesPakageDetailsDTO();
                dto.setPackageDetailId("");
                dto.setServicePackageId("");
                dto.setFrequencyId(listBillingFreq.get(i).getFrequencyId());
                dto.setFrequencyName(listBillingFreq.get(i).getFrequencyName());
                dto.setPackageCost("00.00");
                dto.setPackageMaintCost("00.00");
                dto.setServicePackageDc("00.00");
                // Only frequencies with a pricing setup for this service are offered, so the price
                // lookup has something to match.
                if (dpsFunctionFlow.IsServiceFreqCombinationExistForPricingParameter(servicesysname, listBillingFreq.get(i).getSysName())) {
                    frequenciesDTOs.add(dto);
                }
            }
        } catch (Exception e) {
        }
        Collections.sort(frequenciesDTOs, new Comparator<SalesServicesPakageDetailsDTO>() {
            public int compare(SalesServicesPakageDetailsDTO v1, SalesServicesPakageDetailsDTO v2) {
                return v1.getFrequencyName().compareToIgnoreCase(v2.getFrequencyName());
            }
        });

        ShowFrequencydialog();
    }

    /**
     * Builds the frequency rows from the chosen package's detail JSON and opens the sheet sorted
     * by name. A missing key throws JSONException, which is logged, and then no sheet appears.
     */
    private void showfrequency() {
        try {
            frequenciesDTOs = new ArrayList<>();
            JSONArray Jarry = new JSONArray(servicepackagedetail);
            for (int i = 0; i < Jarry.length(); i++) {
                SalesServicesPakageDetailsDTO dto = new SalesServicesPakageDetailsDTO();
                JSONObject jobject = Jarry.getJSONObject(i);
                dto.setPackageDetailId(jobject.getString("PackageDetailId"));
                dto.setServicePackageId(jobject.getString("ServicePackageId"));
                dto.setFrequencyId(jobject.getString("FrequencyId"));
                dto.setFrequencyName(jobject.getString("FrequencyName"));
                dto.setPackageCost(jobject.getString("PackageCost"));
                dto.setPackageMaintCost(jobject.getString("PackageMaintCost"));
                dto.setServicePackageDc(jobject.getString("ServicePackageDc"));
                frequenciesDTOs.add(dto);
            }
            Collections.sort(frequenciesDTOs, new Comparator<SalesServicesPakageDetailsDTO>() {
                public int compare(SalesServicesPakageDetailsDTO v1, SalesServicesPakageDetailsDTO v2) {
                    return v1.getFrequencyName().compareToIgnoreCase(v2.getFrequencyName());
                }
            });
            ShowFrequencydialog();
        } catch (Exception e) {
            Log.e("JSON frequency ARRAY ", "" + e.toString());

            e.printStackTrace();
        }
    }

    /**
     * Bottom sheet for the service frequency. Rows record the tapped id and costs; Done shows the
     * frequency, runs the price lookup, and picks a billing frequency.
     */
    private void ShowFrequencydialog() {

        final Dialog dialog = new BottomSheetDialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(View.inflate(mcontext, R.layout.sales_frequency_dialog, null));
        final LinearLayout frequency_Layout = dialog.findViewById(R.id.frequency_Layout);
        TextView btnClose = dialog.findViewById(R.id.btnClose);
        TextView txt_done = dialog.findViewById(R.id.txt_done);

        btnClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        txt_done.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // calculateinitialandmaintainanceprice reads Frequency_id and the package
                    // costs, which the tapped row set, so pressing Done before tapping a row uses
                    // the previous selection.
                    edt_frequency.setText(dpsFunctionFlow.getAllFrequencyById("table_sales_automation_master_frequencies", Frequency_id));
                    String frequencysysname = dpsFunctionFlow.getAllFrequencySysNameById("table_sales_automation_master_frequencies", Frequency_id);
                    Log.e("frequencysysname", frequencysysname);
                    calculateinitialandmaintainanceprice();

                    // OneTime bills once, so the billing frequency copies the service frequency
                    // and the billing field stays disabled.
                    if (frequencysysname.equalsIgnoreCase("OneTime")) {
                        edt_billingfrequency.setText(edt_frequency.getText().toString());
                    } else {
                        if (!servicesysname.equalsIgnoreCase("")) {


                            // Default billing: with no default set, "Monthly"; with
                            // "OtherFrequency", the default billing sysname or else "Monthly";
                            // otherwise the default service frequency sysname or else "Monthly".
                            // Example: the default "OtherFrequency" with the sysname "Quarterly"
                            // shows Quarterly's display name.
                            String serviceFrequency = dpsFunctionFlow.getDefaultBillingFrequency(servicesysname);
                            String serviceFrequencySysName = dpsFunctionFlow.getDefaultBillingFrequencysysname(servicesysname);
                            String serviceFrequencyDB = dpsFunctionFlow.getDefaultServiceFrequencysysname(servicesysname);
                            if (!CommonFunction.checkStringisNull(serviceFrequency, "").equalsIgnoreCase("")) {
                                if (serviceFrequency.equalsIgnoreCase("OtherFrequency")) {
                                    if (!CommonFunction.checkStringisNull(serviceFrequencySysName, "").equalsIgnoreCase("")) {
                                        String frequency = dpsFunctionFlow.getFrequencyname(serviceFrequencySysName);
                                        edt_billingfrequency.setText(frequency);
                                    } else {
                                        String frequency = dpsFunctionFlow.getFrequencyname("Monthly");
                                        edt_billingfrequency.setText(frequency);
                                    }
                                } else {
                                    if (!CommonFunction.checkStringisNull(serviceFrequencyDB, "").equalsIgnoreCase("")) {
                                        String frequency = dpsFunctionFlow.getFrequencyname(serviceFrequencyDB);
                                        edt_billingfrequency.setText(frequency);
                                    } else {
                                        String frequency = dpsFunctionFlow.getFrequencyname("Monthly");
                                        edt_billingfrequency.setText(frequency);
                                    }
                                }
                            } else {
                                String frequency = dpsFunctionFlow.getFrequencyname("Monthly");
                                edt_billingfrequency.setText(frequency);
                            }
                        }
                        // Frequencies other than OneTime let the user change the chosen billing
                        // frequency.
                        edt_billingfrequency.setEnabled(true);
                    }
                    dialog.dismiss();
                } catch (Exception e) {
                    CommonFunction.AlertBox("Please choose frequency", Sales_StandardService.this);
                    e.printStackTrace();
                }
            }
        });

        loadfrequencyList(frequency_Layout, dialog);
        dialog.show();
    }

    /**
     * Finds the package with the given id in the package list and records its IsTBD flag and name;
     * when several rows match, the last wins. With no match or bad JSON, the earlier values are
     * kept.
     */
    private void getPackageisTBDDetail(String PackageId, String PackageDetail) {
        try {
            JSONArray PackageJarr = new JSONArray(PackageDetail);
            for (int i = 0; i < PackageJarr.length(); i++) {
                JSONObject PackageObj = PackageJarr.getJSONObject(i);
                if (PackageObj.getString("ServicePackageId").equals(PackageId)) {
                    isTBD = PackageObj.getString("IsTBD");
                    PackageName = PackageObj.getString("PackageName");
                }
            }
        } catch (JSONException e) {
            e.toString();
        }
    }

    /**
     * Clears the sheet and adds one row per entry of frequenciesDTOs, using the frequency id for
     * the display name.
     */
    private void loadfrequencyList(LinearLayout frequency_layout, Dialog dialog) {
        frequency_layout.removeAllViews();
        frequency_layout.invalidate();

        for (int i = 0; i < frequenciesDTOs.size(); i++) {
            addfrequencyTypeToViewNEW(frequenciesDTOs, frequenciesDTOs.get(i).getFrequencyId(), i, dialog, frequency_layout);
        }
    }

    private void addfrequencyTypeToViewNEW(final ArrayList<SalesServicesPakageDetailsDTO> listBillingFreq,
                                           final String Frequencyid,
                                           final int i, final Dialog dialog, LinearLayout listLayout) {
        View child = LayoutInflater.from(mcontext).inflate(R.layout.sales_frequency_text, null);
        Log.e("view added", "...." + Frequencyid);
        TextView txt_frequency = child.findViewById(R.id.txt_frequency);
        View dividerView = child.findViewById(R.id.dividerView);
        // The row label is looked up from the master table by id rather than taken from the DTO's
        // FrequencyName.
        txt_frequency.setText(dpsFunctionFlow.getAllFrequencyById("table_sales_automation_master_frequencies", Frequencyid));

        if (i == listBillingFreq.size() - 1) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }
        txt_frequency.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    Log.e("Frequencyid", Frequencyid);
                    // The tap only records the selection; the fields change when Done is pressed.
                    // In the package-free list the minimum costs are never set on the DTOs, so
                    // they keep the DTO's defaults.
                    Frequency_id = Frequencyid;
                    MinPackageCost = listBillingFreq.get(i).getMinPackageCost();
                    MinPackageMaintCost = listBillingFreq.get(i).getMinPackageMaintCost();
                    PackageCost = listBillingFreq.get(i).getPackageCost();
                    PackageMaintCost = listBillingFreq.get(i).getPackageMaintCost();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        listLayout.addView(child);
    }


    /**
     * The title reads "Add Standard Service" in edit mode as well; back closes the screen without
     * saving.
     */
    private void setToolbar() {
        TextView tv = this.findViewById(R.id.Titletxt);
        tv.setText("Add Standard Service");
        ImageView imgBack = this.findViewById(R.id.BackBtn);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picking a category: its services JSON is stored in servicestr, and every field below the
        // category is cleared, because a new category makes the earlier service, package,
        // frequencies and prices invalid.
        if (requestCode == Sales_AddCategory_Code && resultCode == RESULT_OK) {

            categoriesid = data.getStringExtra("Categoriesid");

            CategoriesName = data.getStringExtra("CategoriesName");

            servicestr = AddCategory(categoriesid);
            Log.e("categoriesid", categoriesid);
            Log.e("servicearray", servicestr);
            edtcategorytxt.setText(CategoriesName);

            edt_service.setText("");
            edt_package.setText("");
            edt_frequency.setText("");
            edt_billingfrequency.setText("");
            edt_initialprice.setText("");
            edt_maintainanceprice.setText("");
            edt_discountper.setText("");
            edt_discount.setText("");

        } else if (requestCode == Sales_AddService_Code && resultCode == RESULT_OK) {

            // Picking a service: shows its name and HTML description, decides whether the package
            // row applies, and clears the fields below it.
            servicesysname = data.getStringExtra("servicesysname");
            String servicenameselected = dpsFunctionFlow.getServiceName(servicesysname);
            edt_service.setText(servicenameselected);
            Log.e("selected_servicesysname", servicesysname);

            if (Build.VERSION.SDK_INT >= 24) {
                text_service_description.setText(Html.fromHtml(CommonFunction.checkString(dpsFunctionFlow.getServiceDescription(servicesysname), ""), 0));
            } else {
                text_service_description.setText(Html.fromHtml(CommonFunction.checkString(dpsFunctionFlow.getServiceDescription(servicesysname), "")));
            }
            // Parameterized services hide the package row; the others load packagedetail for the
            // package picker and for getPackageisTBDDetail.
            String bool = dpsFunctionFlow.getIsParameterizedPriced(servicesysname);
            if (bool.equalsIgnoreCase("true")) {
                relative_package.setVisibility(View.GONE);
            } else {
                relative_package.setVisibility(View.VISIBLE);
                packagedetail = dpsFunctionFlow.getServicePackageDcs(servicesysname);

            }
            // The unit row is shown only for unit-based services; the hint-like texts set here are
            // replaced by "" a few lines below.
            String s = dpsFunctionFlow.getUnitBasedService(servicesysname);

            if (s.equalsIgnoreCase("true")) {
                layoutUnit.setVisibility(View.VISIBLE);
                edt_initialprice.setText("Unit Initial Price");
                edt_maintainanceprice.setText("Unit Maint. Price");
            } else {
                layoutUnit.setVisibility(View.GONE);
                edt_initialprice.setText("Initial Price");
                edt_maintainanceprice.setText("Maintenance Price");
            }
            edt_package.setText("");
            edt_frequency.setText("");
            edt_billingfrequency.setText("");
            edt_initialprice.setText("");
            edt_maintainanceprice.setText("");
            edt_discountper.setText("");
            edt_discount.setText("");
        } else if (requestCode == Sales_AddPackage_Code && resultCode == RESULT_OK) {

            // Picking a package: its frequency rows and id come back from the picker; isTBD and
            // the display name are read from packagedetail, and the frequency and price fields are
            // cleared for a fresh pick.
            servicepackagedetail = data.getStringExtra("servicepackagedetail");
            packageid = data.getStringExtra("packageid");
            Log.e("selected_package_detail", servicepackagedetail);
            getPackageisTBDDetail(packageid, packagedetail);
            edt_package.setText(PackageName);

            edt_frequency.setText("");
            edt_billingfrequency.setText("");
            edt_initialprice.setText("");
            edt_maintainanceprice.setText("");
            edt_discountper.setText("");
            edt_discount.setText("");
        } else if (requestCode == EDIT_INTERNALNOTES_REQUEST_CODE && resultCode == RESULT_OK) {

            // The internal note is shown only when it has text; a null result becomes "".
            String Note = data.getStringExtra(ParameterUtill.Text);
            text_internal_note.setText(CommonFunction.checkString(Note, ""));
            if (!CommonFunction.checkString(Note, "").equals("")) {
                text_internal_note.setVisibility(View.VISIBLE);
            } else {
                text_internal_note.setVisibility(View.GONE);
            }

        } else if (requestCode == EDIT_DESCRIPTIONNOTES_REQUEST_CODE && resultCode == RESULT_OK) {

            // The description is set as plain text, then set again as rendered HTML, and is hidden
            // when empty.
            String Note = data.getStringExtra(ParameterUtill.Text);
            text_service_description.setText(CommonFunction.checkString(Note, ""));

            if (Build.VERSION.SDK_INT >= 24) {
                text_service_description.setText(Html.fromHtml(CommonFunction.checkString(Note, ""), 0));//for 24 api and more
            } else {
                text_service_description.setText(Html.fromHtml(CommonFunction.checkString(Note, "")));//or for older api
            }

            if (!CommonFunction.checkString(Note, "").equals("")) {
                text_service_description.setVisibility(View.VISIBLE);
            } else {
                text_service_description.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Add path. After validation succeeds, the package minimums are cleared and a repeated service
     * and frequency pair is refused with a message; otherwise a new row is built and saved. When
     * validation fails, the minimums are cleared too and the collected messages are shown.
     */
    private void addservice() {

        if (isValidateStandard(edtcategorytxt.getText().toString(), edt_service.getText().toString(), edt_frequency.getText().toString(), edt_initialprice.getText().toString(), edt_discount.getText().toString(), edt_discountper.getText().toString(), edt_maintainanceprice.getText().toString(), edt_package.getText().toString(), edt_billingfrequency.getText().toString(), edt_unit.getText().toString())) {
            SharedPreferencesUtility.putStringPreferences(mcontext, "MinimumPackageCost", "");
            SharedPreferencesUtility.putStringPreferences(mcontext, "MinimumPackageMaintCost", "");
            // The comparison uses the sysname of the selected frequency id against the
            // FrequencySysName of the rows loaded in onCreate.
            boolean isfreqCombitionExist = isServiceFrequencyComboExist(servicesysname, dpsFunctionFlow.getAllFrequencySysNameById("table_sales_automation_master_frequencies", Frequency_id));

            if (isfreqCombitionExist) {
                CommonFunction.showMessage("Service is already added for this service and frequency combination.", mcontext);
            } else {
                addStandardService();
            }


        } else {
            SharedPreferencesUtility.putStringPreferences(mcontext, "MinimumPackageCost", "");
            SharedPreferencesUtility.putStringPreferences(mcontext, "MinimumPackageMaintCost", "");

            charSequenceItemsStd = MandatoryList.toArray(new CharSequence[MandatoryList.size()]);
            createMessageList(charSequenceItemsStd, objectFocus);
        }


    }

    /**
     * Returns true when the add form can be saved, filling MandatoryList with the reasons
     * otherwise. Missing selections are all collected together, while format and range problems
     * return at the first one found, so the dialog can list several missing selections followed by
     * one format error.
     */
    private boolean isValidateStandard(String Categoryname, String Service, String frequency, String Initialprice, String Discount, String DiscountPresentage, String MaintainancePrice, String packagename, String billingFrequency, String unit) {
        isValidateStd = true;
        MandatoryList.clear();
        double discount = 0;
        double initialprice = 0;
        String discountPer = DiscountPresentage;
        if (DiscountPresentage.equals("")) {
            discountPer = "0";
        }
        if (Discount.equals("")) {
            Discount = "0";
        }
        // Minimum package costs are checked first. Text that is not a number, such as "TBD" or "",
        // throws NumberFormatException, and the catch skips this check for that input.
        try {
            double InitialPrice = Double.parseDouble(Initialprice);
            double MinimumPackagecost = Double.parseDouble(CommonFunction.checkString(SharedPreferencesUtility.getStringPreferences(mcontext, "MinimumPackageCost"), "0"));
            if (InitialPrice < MinimumPackagecost) {
                MandatoryList.add("Minimum package initial cost is " + SharedPreferencesUtility.getStringPreferences(mcontext, "MinimumPackageCost"));
                isValidateStd = false;
                return false;

            } else {
                double MaintPrice = Double.parseDouble(MaintainancePrice);
                double MinimumPackageMaintcost = Double.parseDouble(CommonFunction.checkString(SharedPreferencesUtility.getStringPreferences(mcontext, "MinimumPackageMaintCost"), "0"));
                if (MaintPrice < MinimumPackageMaintcost) {

                    MandatoryList.add("Minimum package maintainance cost is " + SharedPreferencesUtility.getStringPreferences(mcontext, "MinimumPackageMaintCost"));
                    isValidateStd = false;
                    return false;
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        if (Categoryname.equalsIgnoreCase("")) {
            MandatoryList.add("Please select Category");
            isValidateStd = false;
        }
        if (Service.equalsIgnoreCase("")) {
            MandatoryList.add("Please select Plus Service");
            isValidateStd = false;
        }
        // This reads the PackageName field set by getPackageisTBDDetail, not the packagename
        // argument, and only while the package row is visible.
        if (relative_package.getVisibility() == View.VISIBLE && PackageName.equalsIgnoreCase("")) {
            MandatoryList.add("Please select Package");
            isValidateStd = false;
        }
        if (frequency.equalsIgnoreCase("")) {
            MandatoryList.add("Please select Frequency");
            isValidateStd = false;
        }
        if (billingFrequency.equalsIgnoreCase("")) {
            MandatoryList.add("Please select Billing Frequency");
            isValidateStd = false;
        }


        if (Initialprice.length() == 0) {
            MandatoryList.add("Please enter Initial price");
            isValidateStd = false;
            return false;

        }

        // Each amount may hold at most one dot and must not end with one: "12.5.0" and "12." fail,
        // while "12.5" passes. "TBD" has no dot and passes here.
        if (Discount.length() > 0) {
            int count = 0;
            for (int i = 0; i < Discount.length(); i++) {
                if (Discount.charAt(i) == '.') {
                    count++;
                }
            }
            if (count > 1) {
                MandatoryList.add("Enter Discount in correct format");
                isValidateStd = false;
                return false;

            } else if (Discount.endsWith(".")) {
                MandatoryList.add("Enter Discount in correct format");
                isValidateStd = false;
                return false;

            }
        }
        if (Initialprice.length() > 0) {
            int count = 0;
            for (int i = 0; i < Initialprice.length(); i++) {
                if (Initialprice.charAt(i) == '.') {
                    count++;
                }
            }
            if (count > 1) {
                MandatoryList.add("Enter Initial Price in correct format");
                isValidateStd = false;
                return false;

            } else if (Initialprice.endsWith(".")) {
                MandatoryList.add("Enter Initial Price in correct format");
                isValidateStd = false;
                return false;

            }
        }
        if (MaintainancePrice.length() > 0) {
            int count = 0;
            for (int i = 0; i < MaintainancePrice.length(); i++) {
                if (MaintainancePrice.charAt(i) == '.') {
                    count++;
                }
            }
            if (count > 1) {
                MandatoryList.add("Enter Maintenance Price in correct format");
                isValidateStd = false;
                return false;

            } else if (MaintainancePrice.endsWith(".")) {
                MandatoryList.add("Enter Maintenance Price in correct format");
                isValidateStd = false;
                return false;

            }
        }

        Log.e("initial", "" + Initialprice);
        // Skipped for TBD. Otherwise the price is multiplied by a unit above 1 and the discount
        // may not exceed it. Example: price 100 with unit 3 gives 300, so a discount of 350 fails.
        // A price and a discount that are both 0 are allowed.
        if (!Initialprice.equals("TBD")) {
            Log.e("initial", "" + Initialprice);
            initialprice = Double.parseDouble(Initialprice);
            double unitvalue = Double.parseDouble(CommonFunction.checkString(unit, "0"));
            if (unitvalue > 1) {
                initialprice = initialprice * Double.parseDouble(unit);
            }
            discount = Double.parseDouble(Discount);
            if (!(initialprice == 0 && discount == 0)) {
                if ((initialprice <= 0 && discount > 0) || initialprice < discount) {
                    MandatoryList.add("Discount should be less than Initial Price");
                    isValidateStd = false;
                    return false;
                }
            }
        }


        // An empty percentage counts as "0"; beyond the dot rules, anything above 100 is rejected.
        if (discountPer.length() > 0) {
            int count = 0;
            for (int i = 0; i < discountPer.length(); i++) {
                if (discountPer.charAt(i) == '.') {
                    count++;
                }
            }
            if (count > 1) {
                MandatoryList.add("Enter Discount % in correct format");
                isValidateStd = false;
                return false;

            } else if (discountPer.endsWith(".")) {
                MandatoryList.add("Enter Discount % in correct format");
                isValidateStd = false;
                return false;

            }
            if (Double.parseDouble(discountPer) > 100) {
                MandatoryList.add("Discount cannot be greater than 100%");
                isValidateStd = false;
                return false;
            }
        }


        // An empty maintenance price is reported, and validation still returns false without an
        // early exit.
        if (MaintainancePrice.length() == 0) {
            MandatoryList.add("Please enter Maintenance price");
            isValidateStd = false;
        }
        return isValidateStd;
    }

    /**
     * Shows a "Required Field" dialog listing charSequenceItemsStd, which callers fill just
     * before; tapping an item or OK only closes it.
     */
    private final Dialog createMessageList(CharSequence[] charSequenceItems, EditText objectFocus) {
        AlertDialog.Builder b = new AlertDialog.Builder(mcontext);
        b.setTitle("Required Field");
        b.setItems(charSequenceItemsStd, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        b.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        return b.show();

    }


    /**
     * True when any stored row of the lead has the same service sysname and frequency sysname; the
     * second parameter holds a sysname despite its name.
     */
    private boolean isServiceFrequencyComboExist(String servicesysname, String frequency_id) {

        for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {
            if (listSoldServiceStandardDTOs.get(i).getServiceSysName().equals(servicesysname) &&
                    listSoldServiceStandardDTOs.get(i).getFrequencySysName().equals(frequency_id))
                return true;
        }
        return false;
    }


    /**
     * Builds a new sold-service row from the service in servicestr and the form, prices it in one
     * of three ways (parameterized, package TBD, or package priced), saves it, then adds a renewal
     * row when the service has one, and closes the screen.
     */
    private void addStandardService() {
        SoldServiceStandardDTO dto = new SoldServiceStandardDTO();
        // AddService returns an empty DTO when no active service with servicesysname is in
        // servicestr.
        SalesServicesDTO addedService = AddService();

        // Both branches below copy the same service fields; isPlusService only changes the order
        // of the copies.
        String strIsPlusService = CommonFunction.checkString(addedService.getIsPlusService(), "");
        if (strIsPlusService.equalsIgnoreCase("true")) {
            isPlusService = true;
        }
        if (!isPlusService) {
            dto.setInternalNotes(text_internal_note.getText().toString());
            dto.setServiceDescription(text_service_description.getText().toString());
            dto.setDescription(text_service_description.getText().toString());
            dto.setServiceId(addedService.getServiceMasterId());
            dto.setServiceSysName(addedService.getSysName());
            dto.setServiceName(dpsFunctionFlow.getServiceName(dto.getServiceSysName()));
            dto.setServiceTermsConditions(addedService.getTermsConditions());
            dto.setInitialEstimatedDuration(addedService.getInitialEstimatedDuration());
            dto.setInitialServiceMasterId(addedService.getInitialServiceMasterId());
            dto.setInitialServiceSysName(addedService.getInitialServiceSysName());
            dto.setIsInitialService(addedService.getIsInitialService());
            dto.setPrice(addedService.getPrice());
            dto.setDepartmentSysName(addedService.getDepartmentSysName());
            dto.setDepartmentId(addedService.getDepartmentId());
        } else {
            dto.setDescription(text_service_description.getText().toString());
            dto.setInternalNotes(text_internal_note.getText().toString());
            dto.setServiceDescription(text_service_description.getText().toString());
            dto.setServiceId(addedService.getServiceMasterId());
            dto.setServiceSysName(addedService.getSysName());
            dto.setServiceName(dpsFunctionFlow.getServiceName(dto.getServiceSysName()));
            dto.setServiceTermsConditions(addedService.getTermsConditions());
            dto.setInitialEstimatedDuration(addedService.getInitialEstimatedDuration());
            dto.setInitialServiceMasterId(addedService.getInitialServiceMasterId());
            dto.setInitialServiceSysName(addedService.getInitialServiceSysName());
            dto.setIsInitialService(addedService.getIsInitialService());
            dto.setPrice(addedService.getPrice());
            dto.setDepartmentSysName(addedService.getDepartmentSysName());
            dto.setDepartmentId(addedService.getDepartmentId());
        }


        // The service frequency is stored as a sysname plus its display name, both derived from
        // the tapped frequency id.
        String Frequency = dpsFunctionFlow.getAllFrequencySysNameById("table_sales_automation_master_frequencies", Frequency_id);

        dto.setServiceFrequency(dpsFunctionFlow.getFrequencyname(Frequency));
        dto.setTaxable(addedService.getTaxable());

        dto.setFrequencySysName(Frequency);
        dto.setBillingFrequencySysName(dpsFunctionFlow.getFrequencySysnameByname(edt_billingfrequency.getText().toString()));

        // A discount is kept only for a numeric initial price above 0; otherwise it is "00.00" and
        // 0%. A positive discount recomputes the percentage against the plain initial price
        // without the unit. Example: discount 15 on 60 gives 25.00.
        if (!CommonFunction.checkString(edt_initialprice.getText().toString(), "").equals("")) {
            if (!edt_initialprice.getText().toString().equalsIgnoreCase("TBD")) {
                if (Double.valueOf(edt_initialprice.getText().toString()) > 0) {
                    dto.setDiscount(CommonFunction.checkString(edt_discount.getText().toString(), "00.00"));
                    if (Double.valueOf(dto.getDiscount()) > 0) {
                        Double val = (Double.valueOf(dto.getDiscount()) / Double.valueOf(edt_initialprice.getText().toString())) * 100;
                        dto.setDiscountPercentage(CommonFunction.round_string(val, 2));
                    } else {
                        dto.setDiscountPercentage(CommonFunction.checkString(edt_discountper.getText().toString(), "0"));
                    }
                } else {
                    dto.setDiscount("00.00");
                    dto.setDiscountPercentage("0");
                }
            } else {
                dto.setDiscount("00.00");
                dto.setDiscountPercentage("0");
            }
        } else {
            dto.setDiscount("00.00");
            dto.setDiscountPercentage("0");
        }
        // An empty unit is stored as "0.0"; other values are rounded to 2 places.
        if (edt_unit.getText().toString().equals("")) {
            dto.setUnit("0.0");
        } else {
            dto.setUnit(CommonFunction.round_string(Double.valueOf(CommonFunction.checkString(edt_unit.getText().toString(), "")), 2));
        }

        // New rows start as not sold.
        dto.setSold(false);

        // For parameterized services, each parameter not marked IsDefault becomes an
        // additional-price row with zero unit and prices, stored as JSON text on the DTO.
        if (addedService.getParameterizedPriced()) {
            JSONArray additionalPriceParamArr = new JSONArray();
            String serviceSysName = "";
            if (isPlusService) {
                additionalPriceParamArr = addedService.getServiceParametersDcs();
                serviceSysName = addedService.getSysName();
            } else {
                additionalPriceParamArr = addedService.getServiceParametersDcs();
                serviceSysName = addedService.getSysName();
            }
            ArrayList<SoldServiceStandard_PricingParamDTO> additionalPriceParamList = new ArrayList<>();
            for (int i = 0; i < additionalPriceParamArr.length(); i++) {
                try {
                    JSONObject obj = additionalPriceParamArr.getJSONObject(i);
                    if (obj.optString("IsDefault").equalsIgnoreCase("false")) {
                        SoldServiceStandard_PricingParamDTO additionalPriceParamDTO = new SoldServiceStandard_PricingParamDTO();
                        additionalPriceParamDTO.setAdditionalParameterPricingId("");
                        additionalPriceParamDTO.setLeadId(appointmentInfoDto.getLeadId());
                        additionalPriceParamDTO.setServiceSysName(serviceSysName);
                        additionalPriceParamDTO.setAdditionalParameterName(obj.optString("Name"));
                        additionalPriceParamDTO.setMinimumPrice(obj.optString("MinimumPrice"));
                        additionalPriceParamDTO.setInitialUnitPrice(obj.optString("InitialUnitPrice"));
                        additionalPriceParamDTO.setMaintUnitPrice(obj.optString("MaintUnitPrice"));
                        additionalPriceParamDTO.setUnitName(obj.optString("UnitName"));
                        additionalPriceParamDTO.setAddiParamSysname(obj.optString("SysName"));
                        additionalPriceParamDTO.setUnit("0.0");
                        additionalPriceParamDTO.setFinalInitialUnitPrice("00.00");
                        additionalPriceParamDTO.setFinalMaintUnitPrice("00.00");
                        additionalPriceParamDTO.setInitalPricechange(false);
                        additionalPriceParamDTO.setMaintPricechange(false);
                        additionalPriceParamDTO.setModifiedBy(createdBy);
                        additionalPriceParamDTO.setCreatedBy(createdBy);

                        additionalPriceParamList.add(additionalPriceParamDTO);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            JsonElement jsonElement = new Gson().toJsonTree(additionalPriceParamList, new TypeToken<List<SoldServiceStandard_PricingParamDTO>>() {
            }.getType());
            if (!CommonFunction.checkString(jsonElement.toString(), "").equals("")) {
                dto.setAdditionalParameterPriceDcs(jsonElement.getAsJsonArray().toString());
            } else {
                dto.setAdditionalParameterPriceDcs("");
            }
            // IsMatchData_new comes from the last price lookup: a match stores the field prices
            // with IsTBD "false".
            if (IsMatchData_new) {
                dto.setIsTBD("false");
                dto.setInitialPrice(edt_initialprice.getText().toString());
                dto.setMaintenancePrice(edt_maintainanceprice.getText().toString());
                dto.setModifiedInitialPrice(edt_initialprice.getText().toString());
                dto.setModifiedMaintenancePrice(edt_maintainanceprice.getText().toString());
                // Final price = initial − discount, or for unit-based services (price × unit) −
                // discount. Example: 50 × 4 − 20 = 180, with the maintenance total at maintenance
                // × 4.
                dto.setFinalPrice((Double.parseDouble(dto.getInitialPrice()) - Double.parseDouble(dto.getDiscount())) + "");
                if (addedService.getUnitBasedService()) {
                    double finalPrice = Double.parseDouble(dto.getInitialPrice()) * Double.parseDouble(dto.getUnit());
                    double finalMAintPrice = Double.parseDouble(dto.getMaintenancePrice()) * Double.parseDouble(dto.getUnit());
                    dto.setFinalUnitBasedInitialPrice(String.valueOf(finalPrice));
                    dto.setFinalUnitBasedMaintPrice(String.valueOf(finalMAintPrice));
                    double finalPricewithDiscount = finalPrice - Double.parseDouble(dto.getDiscount());
                    dto.setFinalPrice(finalPricewithDiscount + "");
                } else {
                    dto.setFinalUnitBasedInitialPrice(dto.getInitialPrice());
                    dto.setFinalUnitBasedMaintPrice(dto.getMaintenancePrice());
                }
            } else {
                // No match: IsTBD "true"; a "TBD" price is stored as "00.00", and a typed price is
                // stored and costed as in the matched case.
                dto.setIsTBD("true");
                if (edt_initialprice.getText().toString().equals("TBD")) {
                    dto.setInitialPrice("00.00");
                    dto.setModifiedInitialPrice("00.00");
                    dto.setFinalPrice("00.00");
                } else {
                    dto.setInitialPrice(edt_initialprice.getText().toString());
                    dto.setModifiedInitialPrice(edt_initialprice.getText().toString());
                    dto.setFinalPrice((Double.parseDouble(dto.getInitialPrice()) - Double.parseDouble(dto.getDiscount())) + "");
                    if (addedService.getUnitBasedService()) {
                        double finalPrice = Double.parseDouble(dto.getInitialPrice()) * Double.parseDouble(dto.getUnit());
                        dto.setFinalUnitBasedInitialPrice(String.valueOf(finalPrice));
                        double finalPricewithDiscount = finalPrice - Double.parseDouble(dto.getDiscount());
                        dto.setFinalPrice(finalPricewithDiscount + "");
                    } else {
                        dto.setFinalUnitBasedInitialPrice(dto.getInitialPrice());
                    }
                }
                if (edt_maintainanceprice.getText().toString().equals("TBD")) {
                    dto.setMaintenancePrice("00.00");
                    dto.setModifiedMaintenancePrice("00.00");
                } else {
                    dto.setMaintenancePrice(edt_maintainanceprice.getText().toString());
                    dto.setModifiedMaintenancePrice(edt_maintainanceprice.getText().toString());
                    if (addedService.getUnitBasedService()) {
                        dto.setFinalUnitBasedMaintPrice(String.valueOf(Double.parseDouble(dto.getMaintenancePrice()) * Double.parseDouble(dto.getUnit())));
                    } else {
                        dto.setFinalUnitBasedMaintPrice(dto.getMaintenancePrice());
                    }
                }

            }

        } else {
            // Package service whose package is TBD: "TBD" prices become "00.00", and the unit
            // totals multiply by the unit without checking IsUnitBasedService.
            if (isTBD.equals("true")) {
                dto.setIsTBD("true");
                if (edt_initialprice.getText().toString().equals("TBD")) {
                    dto.setInitialPrice("00.00");
                    dto.setModifiedInitialPrice("00.00");
                    dto.setFinalPrice("00.00");
                } else {
                    dto.setInitialPrice(edt_initialprice.getText().toString());
                    dto.setModifiedInitialPrice(edt_initialprice.getText().toString());
                    dto.setFinalPrice((Double.parseDouble(dto.getInitialPrice()) - Double.parseDouble(dto.getDiscount())) + "");

                }
                if (edt_maintainanceprice.getText().toString().equals("TBD")) {
                    dto.setMaintenancePrice("00.00");
                    dto.setModifiedMaintenancePrice("00.00");
                } else {
                    dto.setMaintenancePrice(edt_maintainanceprice.getText().toString());
                    dto.setModifiedMaintenancePrice(edt_maintainanceprice.getText().toString());
                }
                double finalPrice = Double.valueOf(dto.getInitialPrice()) * Double.valueOf(dto.getUnit());
                double finalMAintPrice = Double.valueOf(dto.getMaintenancePrice()) * Double.valueOf(dto.getUnit());
                dto.setFinalUnitBasedInitialPrice(String.valueOf(finalPrice));
                dto.setFinalUnitBasedMaintPrice(String.valueOf(finalMAintPrice));
                double finalPricewithDiscount = finalPrice - Double.parseDouble(dto.getDiscount());
                dto.setFinalPrice(finalPricewithDiscount + "");
            } else {
                // Priced package: the field prices are stored as they are and costed as in the
                // parameterized match.
                dto.setIsTBD("false");
                dto.setInitialPrice(edt_initialprice.getText().toString());
                dto.setMaintenancePrice(edt_maintainanceprice.getText().toString());
                dto.setModifiedInitialPrice(edt_initialprice.getText().toString());
                dto.setModifiedMaintenancePrice(edt_maintainanceprice.getText().toString());
                dto.setFinalPrice((Double.parseDouble(dto.getInitialPrice()) - Double.parseDouble(dto.getDiscount())) + "");

                if (addedService.getUnitBasedService()) {

                    double finalPrice = Double.valueOf(dto.getInitialPrice()) * Double.valueOf(dto.getUnit());
                    double finalMAintPrice = Double.valueOf(dto.getMaintenancePrice()) * Double.valueOf(dto.getUnit());
                    dto.setFinalUnitBasedInitialPrice(String.valueOf(finalPrice));
                    dto.setFinalUnitBasedMaintPrice(String.valueOf(finalMAintPrice));
                    double finalPricewithDiscount = finalPrice - Double.parseDouble(dto.getDiscount());
                    dto.setFinalPrice((finalPricewithDiscount + ""));
                } else {
                    dto.setFinalUnitBasedInitialPrice(dto.getInitialPrice());
                    dto.setFinalUnitBasedMaintPrice(dto.getMaintenancePrice());
                }
            }
        }

        dto.setCreatedDate(CommonFunction.getCurrentDateTime());
        dto.setCreatedBy(createdBy);
        dto.setModifiedDate(CommonFunction.getCurrentDateTime());
        dto.setModifiedBy(createdBy);
        // Only services that are not parameterized carry the package id and name.
        if (addedService.getParameterizedPriced()) {
            dto.setPackageId("");
            dto.setServicePackageName("");
        } else {
            dto.setPackageId(packageid);
            dto.setServicePackageName(PackageName);
        }
        dto.setBundleId("0");
        dto.setBundleName("");
        dto.setBundleDetailId("");
        // The current time in milliseconds serves as the local row id; the renewal row below links
        // to it.
        dto.setSoldServiceStandardId(System.currentTimeMillis() + "");
        // The totals start as step three's row sets them: the unit-based prices for a unit-based
        // service, else the prices (its parameters start at 00.00); a discount is taken off later.
        dto.setTotalInitialPrice(addedService.getUnitBasedService() ? dto.getFinalUnitBasedInitialPrice() : dto.getInitialPrice());
        dto.setTotalMaintPrice(addedService.getUnitBasedService() ? dto.getFinalUnitBasedMaintPrice() : dto.getMaintenancePrice());
        // The list now holds only the new row, so SaveStandardService writes just that one.
        listSoldServiceStandardDTOs.clear();
        listSoldServiceStandardDTOs.add(dto);

        SaveStandardService();
        // Renewal terms come from the first entry of ServiceMasterRenewalPrices; an empty array
        // throws JSONException, which is logged and skips the renewal.
        if (addedService.getRenewal()) {
            try {
                JSONArray serviceMasterRenewalPricesArr = addedService.getServiceMasterRenewalPrices();
                RenewalServiceExtDcs renewalServiceExtDcs = new RenewalServiceExtDcs();
                renewalServiceExtDcs.setLeadId(appointmentInfoDto.getLeadId());
                renewalServiceExtDcs.setRenewalServiceId(System.currentTimeMillis() + "");

                // "FlatPrice" takes Price_Percentage as the amount. Otherwise the amount is a
                // percentage of the initial price, but never below MinimumPrice. Example: price
                // 200 at 15% gives 30; with MinimumPrice 50 the amount is "50".
                if (serviceMasterRenewalPricesArr.getJSONObject(0).getString("PriceBasedOn").equalsIgnoreCase("FlatPrice")) {
                    renewalServiceExtDcs.setRenewalAmount(serviceMasterRenewalPricesArr.getJSONObject(0).getString("Price_Percentage"));
                } else {
                    Double per_x, rAmount_x;
                    per_x = Double.parseDouble(dto.getInitialPrice()) * Double.parseDouble(serviceMasterRenewalPricesArr.getJSONObject(0).getString("Price_Percentage")) / 100;
                    if (Double.parseDouble(CommonFunction.checkStringisNull(serviceMasterRenewalPricesArr.getJSONObject(0).getString("MinimumPrice"), "0")) > per_x) {
                        renewalServiceExtDcs.setRenewalAmount(CommonFunction.checkStringisNull(serviceMasterRenewalPricesArr.getJSONObject(0).getString("MinimumPrice"), ""));

                    } else {
                        rAmount_x = per_x;
                        renewalServiceExtDcs.setRenewalAmount(String.valueOf(rAmount_x));
                    }
                }

                renewalServiceExtDcs.setRenewalPercentage(serviceMasterRenewalPricesArr.getJSONObject(0).getString("Price_Percentage"));
                renewalServiceExtDcs.setSoldServiceStandardId(dto.getSoldServiceStandardId());
                renewalServiceExtDcs.setRenewalFrequencySysName(serviceMasterRenewalPricesArr.getJSONObject(0).getString("FrequencySysName"));
                renewalServiceExtDcs.setRenewalDescription(serviceMasterRenewalPricesArr.getJSONObject(0).getString("Description"));
                renewalServiceExtDcs.setServiceId(serviceMasterRenewalPricesArr.getJSONObject(0).getString("ServiceMasterId"));

                renewableDTOS.add(renewalServiceExtDcs);
                JSONObject updateRenewalServiceJObj = new JSONObject(new Gson().toJson(renewalServiceExtDcs));


                Log.e("updated val", dpsFunctionFlow.updateAll_RenewableSalesSoldService(updateRenewalServiceJObj) + "....." + appointmentInfoDto.getLeadId());
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        Toast.makeText(mcontext, "Service added sucessfully", Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * Computes each row's billing price and taxable flags, converts the row to JSON through Gson,
     * drops the bundle-only keys and writes it with updateAllSalesSoldService.
     */
    private void SaveStandardService() {

        for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {
            SoldServiceStandardDTO dto = listSoldServiceStandardDTOs.get(i);
            dto.setLeadId(leadid);
            int numOfOccurance = 0;
            try {
                // Occurrence counts per year come from the master frequency table; a missing
                // service count becomes 0, and a bad one is logged and stays 0.
                numOfOccurance = Integer.valueOf(CommonFunction.checkStringisNull(dpsFunctionFlow.getYearOccuranceFrequencyBySysName("table_sales_automation_master_frequencies", dto.getFrequencySysName()), "0"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            int numOfBillingOccurance = Integer.valueOf(CommonFunction.checkStringisNull(dpsFunctionFlow.getYearOccuranceFrequencyBySysName("table_sales_automation_master_frequencies", dto.getBillingFrequencySysName()), "0"));

            double billingFrequencyPrice = 0;
            double totalInitialPrice = Double.valueOf(CommonFunction.checkString(dto.getTotalInitialPrice(), "00.00"));
            double totalMainPrice = Double.valueOf(CommonFunction.checkString(dto.getTotalMaintPrice(), "00.00"));
            // OneTime and Yearly bill the initial total spread over the billing occurrences; other
            // frequencies bill the maintenance total, leaving out one visit when
            // MaintenancePriceCalculationUsing is set. Example: maintenance 50, 12 visits, 4
            // billings gives 150, or 50 × 11 / 4 = 137.5. With 0 billing occurrences the double
            // division yields Infinity or NaN.
            if (dto.getFrequencySysName().equalsIgnoreCase("OneTime") || dto.getFrequencySysName().equalsIgnoreCase("Yearly")) {

                billingFrequencyPrice = CommonFunction.round((((totalInitialPrice * numOfOccurance) / numOfBillingOccurance)), 2);
            } else {
                if (PreferenceConnector.readBoolean(mcontext, "MaintenancePriceCalculationUsing", false))
                    billingFrequencyPrice = (((totalMainPrice * (numOfOccurance - 1)) / numOfBillingOccurance));
                else
                    billingFrequencyPrice = (((totalMainPrice * numOfOccurance) / numOfBillingOccurance));

            }
            dto.setBillingFrequencyPrice(billingFrequencyPrice + "");
            // The taxable flags are read from the service master and stored as strings.
            String res_taxable = dpsFunctionFlow.getResidentialTaxable(dto.getServiceSysName());
            String com_taxable = dpsFunctionFlow.getCommercialTaxable(dto.getServiceSysName());
            dto.setIsResidentialTaxable(res_taxable + "");
            dto.setIsCommercialTaxable(com_taxable + "");
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(new Gson().toJson(dto));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Removes the bundle-only keys from the JSON before it is written.
            jsonObject.remove("BundleTotalMainTenancePrice");
            jsonObject.remove("BundleTotalInitialPrice");
            jsonObject.remove("IsBundleHeader");
            jsonObject.remove("IsBundleSubHeader");
            jsonObject.remove("IsBundleFooter");
            jsonObject.remove("IsMaintenanceHeader");

            Log.e("updated val", dpsFunctionFlow.updateAllSalesSoldService(jsonObject) + "....." + leadid);

        }

    }

    /**
     * Copies the active service whose SysName matches servicesysname from servicestr into a DTO;
     * if several match, the last wins. A missing key throws JSONException, which is logged, and
     * the DTO keeps only the fields set before it.
     */
    private SalesServicesDTO AddService() {
        SalesServicesDTO dto = new SalesServicesDTO();
        try {
            JSONArray servicesArray = new JSONArray(servicestr);
            for (int i = 0; i < servicesArray.length(); i++) {
                JSONObject obj = servicesArray.getJSONObject(i);
                if (obj.getString("IsActive").equals("true") && obj.getString("SysName").equalsIgnoreCase(servicesysname)) {

                    dto.setCategorySysName(obj.getString("CategorySysName"));
                    dto.setCompanyId(obj.getString("CompanyId"));
                    dto.setCompanyMasterDc(obj.getString("CompanyMasterDc"));
                    dto.setEstimatedTimeReq(obj.getString("EstimatedTimeReq"));
                    dto.setIsPlusService(obj.getString("IsPlusService"));
                    dto.setParentId(obj.getString("ParentId"));
                    dto.setParentSysName(obj.getString("ParentSysName"));
                    dto.setName(obj.getString("Name"));
                    dto.setServiceHelpDoc(obj.getString("ServiceHelpDoc"));
                    dto.setServiceMasterId(obj.getString("ServiceMasterId"));
                    dto.setServiceTypeId(obj.getString("ServiceTypeId"));
                    dto.setSubCategorySysName(obj.getString("SubCategorySysName"));
                    dto.setSysName(obj.getString("SysName"));
                    dto.setTermsConditions(obj.getString("TermsConditions"));
                    dto.setServicePackageDcs(obj.getJSONArray("ServicePackageDcs"));


                    dto.setDescription(obj.getString("Description"));
                    dto.setInitialEstimatedDuration(obj.getString("InitialEstimatedDuration"));
                    dto.setInitialPrice(obj.getString("InitialPrice"));
                    dto.setInitialServiceMasterId(obj.getString("InitialServiceMasterId"));
                    dto.setInitialServiceSysName(obj.getString("InitialServiceSysName"));
                    dto.setIsInitialService(obj.getString("IsInitialService"));
                    dto.setPrice(obj.getString("Price"));
                    dto.setDepartmentSysName(obj.getString("DepartmentSysName"));
                    dto.setDepartmentId(obj.getString("DepartmentId"));
                    dto.setTaxable(obj.getBoolean("IsTaxable"));
                    dto.setResidentialTaxable(obj.getBoolean("IsResidentialTaxable"));
                    dto.setCommercialTaxable(obj.getBoolean("IsCommercialTaxable"));
                    dto.setUnitBasedService(obj.getBoolean("IsUnitBasedService"));
                    dto.setParameterizedPriced(obj.getBoolean("IsParameterizedPriced"));
                    dto.setRenewal(obj.getBoolean(ParameterUtill.IsRenewal));
                    dto.setDefaultBillingFrequency(obj.getString(ParameterUtill.DefaultBillingFrequency));
                    dto.setDefaultBillingFrequencySysName(obj.getString(ParameterUtill.DefaultBillingFrequencySysName));
                    dto.setDefaultServiceFrequencySysName(obj.getString(ParameterUtill.DefaultServiceFrequencySysName));
                    Log.e("IsRenewal", obj.getBoolean(ParameterUtill.IsRenewal) + "");
                    if (obj.getBoolean(ParameterUtill.IsRenewal)) {
                        Log.e("true", obj.getBoolean(ParameterUtill.IsRenewal) + "");
                    } else {
                        Log.e("false", obj.getBoolean(ParameterUtill.IsRenewal) + "");
                    }
                    dto.setServiceMasterRenewalPrices(obj.getJSONArray("ServiceMasterRenewalPrices"));
                    // Only parameterized services keep their parameter list; the others get an
                    // empty array.
                    if (dto.getParameterizedPriced()) {
                        dto.setServiceParametersDcs(obj.getJSONArray("ServiceParametersDcs"));
                    } else {
                        dto.setServiceParametersDcs(new JSONArray());
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return dto;
    }

    /**
     * Fills categoriesDtoArrayList with the active categories whose department is active for the
     * lead's branch, reading the first stored categories row for the company.
     */
    private void setUpScreen() {
        categoriesDtoArrayList = new ArrayList<>();

        categoriesNameList = new ArrayList<>();
        categoriesNameList.add("Select Category");
        categoriesSysNameList = new ArrayList<>();
        String CompanykeyValue = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");

        JSONArray jsonArrayCategories = dpsFunctionFlow.getAllTableData_Package("table_sales_automation_master_categories_new", CompanykeyValue);
        if (jsonArrayCategories.length() > 0) {
            try {
                JSONObject categories_data = jsonArrayCategories.getJSONObject(0);
                JSONArray categoriesDataArray = new JSONArray(categories_data.getString("Categories"));

                JSONArray departmentarry = dpsFunctionFlow.getAllDepartmentsByBranch("tbl_Lead_Departmentmaster", appointmentInfoDto.getBranchSysName());


                // Walks departments × categories, so a category is added once for each matching
                // active department, and the list follows department order.
                for (int j = 0; j < departmentarry.length(); j++) {
                    for (int i = 0; i < categoriesDataArray.length(); i++) {
                        CategoriesDTO categoriesDto = new CategoriesDTO();
                        JSONObject obj = categoriesDataArray.getJSONObject(i);
                        if (departmentarry.getJSONObject(j).getString("SysName").equals(obj.getString("DepartmentSysName")) && (departmentarry.getJSONObject(j).getString("IsActive").equals("true")) && obj.getString("IsActive").equals("true")) {

                            categoriesDto.setCategoryId(obj.getString("CategoryId"));
                            categoriesDto.setCompanyId(obj.getString("CompanyId"));
                            categoriesDto.setName(obj.getString("Name"));
                            categoriesDto.setSysName(obj.getString("SysName"));
                            categoriesDto.setServices(obj.getJSONArray("Services"));

                            categoriesDtoArrayList.add(categoriesDto);
                        }
                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Same rules as isValidateStandard, except that category and service are not checked (they are
     * locked in edit mode), and the package check uses the packagename argument, which is the
     * package field text.
     */
    private boolean isValidateStandard_edit(String frequency, String Initialprice, String Discount, String DiscountPresentage, String MaintainancePrice, String packagename, String billingFrequency, String unit) {
        isValidateStd = true;
        MandatoryList.clear();
        double discount = 0;
        double initialprice = 0;
        String discountPer = DiscountPresentage;
        if (DiscountPresentage.equals("")) {
            discountPer = "0";
        }
        if (Discount.equals("")) {
            Discount = "0";
        }
        try {
            double InitialPrice = Double.parseDouble(Initialprice);
            double MinimumPackagecost = Double.parseDouble(CommonFunction.checkString(SharedPreferencesUtility.getStringPreferences(mcontext, "MinimumPackageCost"), "0"));
            if (InitialPrice < MinimumPackagecost) {
                MandatoryList.add("Minimum package initial cost is " + SharedPreferencesUtility.getStringPreferences(mcontext, "MinimumPackageCost"));
                isValidateStd = false;
                return false;

            } else {
                double MaintPrice = Double.parseDouble(MaintainancePrice);
                double MinimumPackageMaintcost = Double.parseDouble(CommonFunction.checkString(SharedPreferencesUtility.getStringPreferences(mcontext, "MinimumPackageMaintCost"), "0"));
                if (MaintPrice < MinimumPackageMaintcost) {

                    MandatoryList.add("Minimum package maintainance cost is " + SharedPreferencesUtility.getStringPreferences(mcontext, "MinimumPackageMaintCost"));
                    isValidateStd = false;
                    return false;
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }


        if (relative_package.getVisibility() == View.VISIBLE && packagename.equalsIgnoreCase("")) {
            MandatoryList.add("Please select Package");
            isValidateStd = false;
        }
        if (frequency.equalsIgnoreCase("")) {
            MandatoryList.add("Please select Frequency");
            isValidateStd = false;
        }
        if (billingFrequency.equalsIgnoreCase("")) {
            MandatoryList.add("Please select Billing Frequency");
            isValidateStd = false;
        }


        if (Initialprice.length() == 0) {
            MandatoryList.add("Please enter Initial price");
            isValidateStd = false;
            return false;

        }

        if (Discount.length() > 0) {
            int count = 0;
            for (int i = 0; i < Discount.length(); i++) {
                if (Discount.charAt(i) == '.') {
                    count++;
                }
            }
            if (count > 1) {
                MandatoryList.add("Enter Discount in correct format");
                isValidateStd = false;
                return false;

            } else if (Discount.endsWith(".")) {
                MandatoryList.add("Enter Discount in correct format");
                isValidateStd = false;
                return false;

            }
        }
        if (Initialprice.length() > 0) {
            int count = 0;
            for (int i = 0; i < Initialprice.length(); i++) {
                if (Initialprice.charAt(i) == '.') {
                    count++;
                }
            }
            if (count > 1) {
                MandatoryList.add("Enter Initial Price in correct format");
                isValidateStd = false;
                return false;

            } else if (Initialprice.endsWith(".")) {
                MandatoryList.add("Enter Initial Price in correct format");
                isValidateStd = false;
                return false;

            }
        }
        if (MaintainancePrice.length() > 0) {
            int count = 0;
            for (int i = 0; i < MaintainancePrice.length(); i++) {
                if (MaintainancePrice.charAt(i) == '.') {
                    count++;
                }
            }
            if (count > 1) {
                MandatoryList.add("Enter Maintenance Price in correct format");
                isValidateStd = false;
                return false;

            } else if (MaintainancePrice.endsWith(".")) {
                MandatoryList.add("Enter Maintenance Price in correct format");
                isValidateStd = false;
                return false;

            }
        }

        Log.e("initial", "" + Initialprice);
        if (!Initialprice.equals("TBD")) {
            Log.e("initial", "" + Initialprice);
            initialprice = Double.parseDouble(Initialprice);
            double unitvalue = Double.parseDouble(CommonFunction.checkString(unit, "0"));
            if (unitvalue > 1) {
                initialprice = initialprice * Double.parseDouble(unit);
            }
            discount = Double.parseDouble(Discount);
            if (!(initialprice == 0 && discount == 0)) {
                if ((initialprice <= 0 && discount > 0) || initialprice < discount) {
                    MandatoryList.add("Discount should be less than Initial Price");
                    isValidateStd = false;
                    return false;
                }
            }
        }


        if (discountPer.length() > 0) {
            int count = 0;
            for (int i = 0; i < discountPer.length(); i++) {
                if (discountPer.charAt(i) == '.') {
                    count++;
                }
            }
            if (count > 1) {
                MandatoryList.add("Enter Discount % in correct format");
                isValidateStd = false;
                return false;

            } else if (discountPer.endsWith(".")) {
                MandatoryList.add("Enter Discount % in correct format");
                isValidateStd = false;
                return false;

            }
            if (Double.parseDouble(discountPer) > 100) {
                MandatoryList.add("Discount cannot be greater than 100%");
                isValidateStd = false;
                return false;
            }
        }

        if (MaintainancePrice.length() == 0) {
            MandatoryList.add("Please enter Maintenance price");
            isValidateStd = false;
        }
        return isValidateStd;
    }


    /**
     * Returns the services JSON of the picked category when it is active and belongs to an active
     * department of the lead's branch, else "". The result goes into servicestr, and the service
     * picker refuses to open on "".
     */
    private String AddCategory(String catergoryid) {

        // only the currently selected category is kept
        categoriesDtoArrayList_new.clear();
        String CompanykeyValue = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");

        JSONArray jsonArrayCategories = dpsFunctionFlow.getAllTableData_Package("table_sales_automation_master_categories_new", CompanykeyValue);
        if (jsonArrayCategories.length() > 0) {
            try {
                JSONObject categories_data = jsonArrayCategories.getJSONObject(0);
                JSONArray categoriesDataArray = new JSONArray(categories_data.getString("Categories"));

                JSONArray departmentarry = dpsFunctionFlow.getAllDepartmentsByBranch("tbl_Lead_Departmentmaster", appointmentInfoDto.getBranchSysName());


                for (int j = 0; j < departmentarry.length(); j++) {
                    for (int i = 0; i < categoriesDataArray.length(); i++) {
                        CategoriesDTO categoriesDto = new CategoriesDTO();
                        JSONObject obj = categoriesDataArray.getJSONObject(i);
                        if (departmentarry.getJSONObject(j).getString("SysName").equals(obj.getString("DepartmentSysName")) && (departmentarry.getJSONObject(j).getString("IsActive").equals("true")) && obj.getString("IsActive").equals("true") && catergoryid.equalsIgnoreCase(obj.getString("CategoryId"))) {

                            categoriesDto.setCategoryId(obj.getString("CategoryId"));
                            categoriesDto.setCompanyId(obj.getString("CompanyId"));
                            categoriesDto.setName(obj.getString("Name"));
                            categoriesDto.setSysName(obj.getString("SysName"));
                            categoriesDto.setServices(obj.getJSONArray("Services"));

                            categoriesDtoArrayList_new.add(categoriesDto);
                        }
                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // With no match the result is "", which onClick reports as no services for the category.
        if (categoriesDtoArrayList_new.isEmpty()) {
            return "";
        }
        return String.valueOf(categoriesDtoArrayList_new.get(0).getServices());
    }
}
