/*
 * Adds a plus service to a sales lead, or edits one already sold, using master data read from the
 * local database through DpsFunctionFlow. The user picks a service and, for package-priced
 * services, a package, both in other activities whose results return through onActivityResult. The
 * service and billing frequencies are picked in bottom-sheet dialogs. Confirming a service
 * frequency looks up the initial and maintenance prices, or sets them to "TBD", from
 * pricing-parameter ranges or from the chosen package row. Three text watchers keep the discount
 * amount and discount percent in step with the initial price and unit. Save validates the fields,
 * then either writes a new sold-service record (plus a renewal record when the service has one) or
 * updates the existing record and adjusts the credits and discounts applied to it.
 */
package com.info.dreampestservices.SalesModule.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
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

public class Sales_StandardPlusService extends AppCompatActivity implements View.OnClickListener {
    /**
     * Categories of active departments in the employee's branch, sorted by name; filled in
     * setUpScreen and searched by AddService to find the catalog entry of the chosen service.
     */
    ArrayList<CategoriesDTO> categoriesDtoArrayList;
    Context mcontext = this;
    Button btn_save, btn_cancel;
    String createdBy = "";
    RelativeLayout relative_package;
    LinearLayout linear_standard, linear_custom;
    TextInputEditText edtcategorytxt,edt_service,edt_package,edt_frequency,edt_billingfrequency,edt_initialprice,edt_maintainanceprice,edt_discount,edt_discountper,edt_unit;
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * leadid comes from the launching intent. BillingFrequency holds the name last tapped in the
     * billing dialog and is copied into the field only when Done is pressed.
     */
    String leadid = "", BillingFrequency = "";
    /**
     * Every master frequency sorted by name; it feeds the billing and service name lists and the
     * rows of the frequency dialog when no package is chosen.
     */
    private ArrayList<FrequenciesDTO> listBillingFreq;
    /**
     * Each name list runs in parallel with its sysname list, index for index. A frequency typed
     * "Both" appears in the billing lists and in the service lists.
     */
    private ArrayList<String> bill_frequencyNameList,bill_frequencySysNameList,service_frequencyNameList,service_frequencySysNameList;
    /**
     * Validation messages copied from MandatoryList, shown by createMessageList.
     */
    private CharSequence[] charSequenceItemsStd;
    private EditText objectFocus;
    /**
     * Request codes that onActivityResult uses to tell a returned service choice from a returned
     * package choice.
     */
    int Sales_AddCategory_Code = 102, Sales_AddService_Code = 103, Sales_AddPackage_Code = 104;
    private boolean isValidateStd;
    /**
     * Id of the frequency row last tapped in the service frequency dialog; empty until a tap.
     * Pricing, the saved frequency sysname and the duplicate check all look up this id in the
     * master frequency table.
     */
    String Frequency_id = "";
    /**
     * Result of the last price lookup for a parameter-priced service: true only when a pricing
     * row's parameter ranges matched the lead. addStandardService uses it to choose between saving
     * real prices and saving the record as TBD.
     */
    boolean IsMatchData_new = false;
    /**
     * isTBD and PackageName come from the chosen package entry (see getPackageisTBDDetail); isTBD
     * stays empty until a package is picked.
     */
    String isTBD = "", PackageName = "";
    /**
     * Costs copied from the frequency row tapped in the dialog; the minimums are written to
     * preferences during pricing and read back by validation.
     */
    String MinPackageCost = "", MinPackageMaintCost = "", PackageCost = "", PackageMaintCost = "";
    /**
     * Messages collected by the validators; cleared at the start of every validation run.
     */
    ArrayList<String> MandatoryList = new ArrayList<>();
    /**
     * The lead's sold standard services, used by the duplicate service/frequency check.
     * addStandardService clears it and puts only the new record in it, so SaveStandardService
     * writes just that record.
     */
    private List<SoldServiceStandardDTO> listSoldServiceStandardDTOs = new ArrayList<>();
    ArrayList<RenewalServiceExtDcs> renewableDTOS = new ArrayList<>();
    /**
     * Edit mode only: the sold records for the edited service; only the first element is read or
     * changed.
     */
    ArrayList<SoldServiceStandardDTO> soldServiceStandardDTOS = new ArrayList<>();
    /**
     * Filled in editservice from the lead's applied coupons: entries with DiscountType "Credit" go
     * to the credit list, all others to the discount list.
     */
    ArrayList<LeadAppliedDiscountsDTO> leadAppliedDiscountList = new ArrayList<>();
    ArrayList<LeadAppliedDiscountsDTO> leadAppliedCreditList = new ArrayList<>();
    private AppointmentInfoDtoSales appointmentInfoDto;
    /**
     * "Edit" (case-insensitive) switches the screen to editing an existing record; any other value
     * adds a new one.
     */
    String casestr = "";
    final boolean is_plus_service = false;
    /**
     * packagedetail is the JSON array text of all packages of the chosen service;
     * servicepackagedetail is the JSON array text of the frequency/cost rows of the chosen
     * package, and stays empty when no package is chosen, which the frequency click and the price
     * lookup both check.
     */
    String servicestr = "", categoriesid = "", CategoriesName = "", servicesysname = "", packagedetail = "", servicepackagedetail = "", packageid = "";
    LinearLayout layoutUnit;
    boolean isedit = false,isPlusService = false;
    /**
     * Rows shown in the service frequency dialog, rebuilt each time it opens, either from the
     * chosen package or from the master frequencies.
     */
    ArrayList<SalesServicesPakageDetailsDTO> frequenciesDTOs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The lead id and service sysname come from the intent. The lead record supplies the
        // property measures (area, rooms, lot size and so on) that parameter pricing compares
        // against ranges.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.salesnew_addplusstandardservice);
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        createdBy = SharedPreferencesUtility.getStringPreferences(mcontext, "CreatedBy");
        Intent intent = getIntent();
        leadid = intent.getStringExtra("leadid");
        servicesysname = intent.getStringExtra("ServiceSysName");
        casestr = intent.getStringExtra("casestr");
        appointmentInfoDto = dpsFunctionFlow.getSalesDTODetail(leadid);
        // Existing sold services of the lead, parsed through Gson, are kept for the duplicate
        // check when adding.
        JSONArray array = dpsFunctionFlow.getAllSalesStandardDetail("LeadId", leadid);
        Gson gson = new Gson();
        listSoldServiceStandardDTOs = (List<SoldServiceStandardDTO>) gson.fromJson(array.toString(), new TypeToken<List<SoldServiceStandardDTO>>() {
        }.getType());
        // Order matters: initialize must find the views before EditCase writes into them, and the
        // frequency lists must be built before any dialog opens. EditCase runs last, so the saved
        // values replace the default "0" prices set in initialize.
        setToolbar();
        initialize();
        setUpScreen();
        getFrequencyfromlocalstorage();
        EditCase();

    }

    private void EditCase() {
        // Edit mode locks category and service, because the record being edited is keyed by its
        // service. The record is loaded by lead and service sysname, and its first element is read
        // without a size check, so a matching record must exist.
        if (casestr.equalsIgnoreCase("Edit")) {
            edtcategorytxt.setEnabled(false);
            edt_service.setEnabled(false);
            JSONArray soldsd_initial1 = dpsFunctionFlow.getAllSalesStandardDetail_byservicesysname(leadid, servicesysname);
            Gson gson1 = new Gson();
            soldServiceStandardDTOS = (ArrayList<SoldServiceStandardDTO>) gson1.fromJson(soldsd_initial1.toString(), new TypeToken<List<SoldServiceStandardDTO>>() {
            }.getType());
            String servicename = dpsFunctionFlow.getServicename(soldServiceStandardDTOS.get(0).getServiceSysName());
            edt_service.setText(servicename);
            // Parameter-priced services have no package row. For the others, the package list is
            // scanned for the non-deleted entry whose id equals the record's PackageId, restoring
            // the package name, id and detail rows the frequency dialog needs. IsDelete is
            // compared as the exact string "false".
            if (dpsFunctionFlow.getParametrizedPriceDcs(soldServiceStandardDTOS.get(0).getServiceSysName()).equalsIgnoreCase("true")) {
                relative_package.setVisibility(View.GONE);
            } else {
                relative_package.setVisibility(View.VISIBLE);
                packagedetail = dpsFunctionFlow.getServicePackageDcs(soldServiceStandardDTOS.get(0).getServiceSysName());
                try {
                    JSONArray array = new JSONArray(packagedetail);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obLead = array.getJSONObject(i);
                        if (obLead.getString("IsDelete").equals("false")) {
                            if (soldServiceStandardDTOS.get(0).getPackageId().equalsIgnoreCase(obLead.getString("ServicePackageId"))) {
                                edt_package.setText(obLead.getString("PackageName"));
                                packageid = obLead.getString("ServicePackageId");
                                servicepackagedetail = String.valueOf(obLead.getJSONArray("ServicePackageDetails"));
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            // The remaining fields are filled straight from the saved record; the billing
            // frequency is stored as a sysname and turned back into its display name.
            edt_frequency.setText(soldServiceStandardDTOS.get(0).getServiceFrequency());
            edt_billingfrequency.setText(dpsFunctionFlow.getFrequencyname(soldServiceStandardDTOS.get(0).getBillingFrequencySysName()));
            edt_initialprice.setText(soldServiceStandardDTOS.get(0).getInitialPrice());
            edt_maintainanceprice.setText(soldServiceStandardDTOS.get(0).getMaintenancePrice());
            edt_discount.setText(soldServiceStandardDTOS.get(0).getDiscount());
            edt_discountper.setText(soldServiceStandardDTOS.get(0).getDiscountPercentage());
            edt_unit.setText(soldServiceStandardDTOS.get(0).getUnit());
            // Unit-based services show the unit row and label prices as per-unit values, since
            // totals are price times unit.
            if (dpsFunctionFlow.getUnitBasedService(servicesysname).equalsIgnoreCase("true")) {
                layoutUnit.setVisibility(View.VISIBLE);
                edt_initialprice.setHint("Unit Initial Price");
                edt_maintainanceprice.setHint("Unit Maint. Price");
            } else {
                layoutUnit.setVisibility(View.GONE);
                edt_initialprice.setHint("Initial Price");
                edt_maintainanceprice.setHint("Maintenance Price");
            }
        }
    }

    private void setUpScreen() {
        // Reads the first row of the company's categories table. Its "Categories" field holds JSON
        // text that is parsed here; when the table has no row the list stays empty.
        categoriesDtoArrayList = new ArrayList<>();
        String companykey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        JSONArray Rcategory_array = dpsFunctionFlow.getAllTableData_Package("table_sales_automation_master_categories_new", companykey);
        if (Rcategory_array.length() > 0) {
            try {
                JSONObject ob = Rcategory_array.getJSONObject(0);
                JSONArray CategariesArray = new JSONArray(ob.getString("Categories"));
                // Departments are the outer loop, so each category is tested against every branch
                // department. It is kept only when its DepartmentSysName matches a department and
                // both are active (the string "true").
                JSONArray departmenrArray = dpsFunctionFlow.getAllDepartmentsByBranch("tbl_Lead_Departmentmaster", SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeBranchSysName"));
                for (int j = 0; j < departmenrArray.length(); j++) {
                    for (int i = 0; i < CategariesArray.length(); i++) {
                        CategoriesDTO categoriesDTO = new CategoriesDTO();
                        JSONObject obLead = CategariesArray.getJSONObject(i);
                        if (departmenrArray.getJSONObject(j).getString("SysName").equals(obLead.getString("DepartmentSysName"))) {
                            if (departmenrArray.getJSONObject(j).getString("IsActive").equals("true") && obLead.getString("IsActive").equals("true")) {
                                categoriesDTO.setCategoryId(obLead.getString("CategoryId"));
                                categoriesDTO.setCompanyId(obLead.getString("CompanyId"));
                                categoriesDTO.setName(obLead.getString("Name"));
                                categoriesDTO.setSysName(obLead.getString("SysName"));
                                categoriesDTO.setServices(obLead.getJSONArray("Services"));
                                categoriesDtoArrayList.add(categoriesDTO);
                            }
                        }
                    }
                }
                // Sorting is case-insensitive by name, so the order does not depend on department
                // or table order.
                Collections.sort(categoriesDtoArrayList, new Comparator<CategoriesDTO>() {
                    @Override
                    public int compare(CategoriesDTO o1, CategoriesDTO o2) {
                        return (o1.getName()).compareToIgnoreCase(o2.getName());
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void getFrequencyfromlocalstorage() {
        // Master frequencies are parsed with Gson, sorted case-insensitively by name, and split by
        // FrequencyType. "Billing" and "Both" feed the billing lists; "Service" and "Both" feed
        // the service lists; any other type is left out of both.
        JSONArray fre_array = dpsFunctionFlow.getAllFrequencyName_Master("table_sales_automation_master_frequencies");
        Gson gson = new Gson();
        listBillingFreq = (ArrayList<FrequenciesDTO>) gson.fromJson(fre_array.toString(), new TypeToken<List<FrequenciesDTO>>() {
        }.getType());
        Collections.sort(listBillingFreq, new Comparator<FrequenciesDTO>() {
            @Override
            public int compare(FrequenciesDTO lhs, FrequenciesDTO rhs) {
                return (lhs.getFrequencyName()).compareToIgnoreCase(rhs.getFrequencyName());
            }
        });
        bill_frequencyNameList = new ArrayList<>();
        bill_frequencySysNameList = new ArrayList<>();
        service_frequencyNameList = new ArrayList<>();
        service_frequencySysNameList = new ArrayList<>();
        for (int i = 0; i < listBillingFreq.size(); i++) {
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
     * Wires the views and the discount watchers. The watchers act only while their own field has
     * focus, so text set by code (price lookup, edit restore) does not trigger a recalculation.
     */
    private void initialize() {
        linear_standard = findViewById(R.id.linear_standard);
        linear_standard.setOnClickListener(this);
        linear_custom = findViewById(R.id.linear_custom);
        linear_custom.setOnClickListener(this);
        btn_save = findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);
        edtcategorytxt = findViewById(R.id.edtcategorytxt);
        edtcategorytxt.setOnClickListener(this);
        edt_service = findViewById(R.id.edt_service);
        edt_service.setOnClickListener(this);
        edt_package = findViewById(R.id.edt_package);
        edt_package.setOnClickListener(this);
        edt_frequency = findViewById(R.id.edt_frequency);
        edt_frequency.setOnClickListener(this);
        edt_billingfrequency = findViewById(R.id.edt_billingfrequency);
        edt_billingfrequency.setOnClickListener(this);
        // Billing frequency stays disabled until a non-OneTime service frequency is confirmed in
        // the frequency dialog.
        edt_billingfrequency.setEnabled(false);
        relative_package = findViewById(R.id.relative_package);
        edt_initialprice = findViewById(R.id.edt_initialprice);
        edt_initialprice.setHint("unit");
        edt_maintainanceprice = findViewById(R.id.edt_maintainanceprice);
        edt_discount = findViewById(R.id.edt_discount);
        edt_discountper = findViewById(R.id.edt_discountper);
        edt_unit = findViewById(R.id.edt_unit);
        edt_unit.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});
        layoutUnit = findViewById(R.id.linear_unit);
        edt_initialprice.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal_Residential(6, 2)});
        // Prices start at "0" so validation's number parsing has a value before any lookup fills
        // them.
        edt_initialprice.setText("0");
        edt_maintainanceprice.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal_Residential(6, 2)});
        edt_maintainanceprice.setText("0");
        edt_discount.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});
        edt_discountper.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});
        // The price lookup may put "TBD" in these fields; focusing one clears that text so a
        // number can be typed.
        edt_maintainanceprice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (edt_maintainanceprice.getText().toString().equals("TBD")) {
                        edt_maintainanceprice.setText("");
                    }
                }
            }
        });
        edt_initialprice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (edt_initialprice.getText().toString().equals("TBD")) {
                        edt_initialprice.setText("");
                    }
                }
            }
        });
        // While the user types an initial price and a discount percent exists, discount = percent
        // × 0.01 × initial × unit, with unit applied only when above 1. Example: initial 200, unit
        // 3, percent 10 gives 600 × 0.10 = 60.00. Unparsable text clears the discount.
        edt_initialprice.addTextChangedListener(new TextWatcher() {
            double discountPercentvalue = 0.0, initValue = 0.0;

            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (edt_initialprice.hasFocus()) {
                    edt_discount.removeTextChangedListener(this);

                    // Without a percent there is nothing to derive, so the discount is left as it
                    // is.
                    if (!CommonFunction.checkString(edt_discountper.getText().toString(), "").equals("")) {
                        if (s.length() > 0) {
                            try {
                                discountPercentvalue = Double.valueOf(edt_discountper.getText().toString());
                                initValue = Double.valueOf(s.toString());
                                if (Double.parseDouble(edt_unit.getText().toString()) > 1) {
                                    initValue = initValue * Double.parseDouble(edt_unit.getText().toString());
                                }
                                double discountpriceVal = discountPercentvalue * 0.01 * initValue;
                                edt_discount.setText(CommonFunction.round_string(discountpriceVal, 2));
                            } catch (NumberFormatException nfe) {
                                edt_discount.setText("");
                            }

                        } else {
                            edt_discount.setText("");
                        }

                    }
                    edt_discount.addTextChangedListener(this);
                }
            }
        });
        // While the user types a percent, discount = initial × unit × percent × 0.01. An empty
        // unit is read as "0", so no multiply happens. Example: initial 150, empty unit, 20
        // percent gives 30.00. An empty percent or a "TBD" initial price clears the discount.
        edt_discountper.addTextChangedListener(new TextWatcher() {
            double initvalue = 0.0;

            public void afterTextChanged(Editable s) {

            }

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
                                if (Double.parseDouble(CommonFunction.checkString(edt_unit.getText().toString(), "0")) > 1) {
                                    initvalue = initvalue * Double.parseDouble(edt_unit.getText().toString());
                                }
                                double discountpriceVal = initvalue * Double.valueOf(s.toString()) * 0.01;
                                edt_discount.setText(CommonFunction.round_string(discountpriceVal, 2));
                            } catch (NumberFormatException nfe) {
                                edt_discount.setText("");
                            }

                        } else {
                            edt_discount.setText("");
                        }

                    }
                    edt_discountper.addTextChangedListener(this);
                }
            }
        });
        // While the user types a discount, percent = discount ÷ (initial × unit) × 100, rounded to
        // 2 places. Example: discount 45, initial 300, unit 1 gives 15.0. An initial price of 0 or
        // below skips the division and leaves the percent unchanged; an empty discount or a "TBD"
        // price clears it.
        edt_discount.addTextChangedListener(new TextWatcher() {
            double initvalue = 0.0;

            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edt_discount.hasFocus()) {
                    edt_discountper.removeTextChangedListener(this);
                    if (!CommonFunction.checkString(edt_initialprice.getText().toString(), "").equals("")) {
                        if (s.length() > 0) {
                            if (!edt_initialprice.getText().toString().equalsIgnoreCase("TBD")) {
                                try {
                                    initvalue = Double.valueOf(edt_initialprice.getText().toString());
                                    if (initvalue > 0) {
                                        if (Double.parseDouble(edt_unit.getText().toString()) > 1) {
                                            initvalue = initvalue * Double.parseDouble(edt_unit.getText().toString());
                                        }
                                        double discountpriceVal = Double.valueOf(s.toString()) / initvalue * 100;
                                        edt_discountper.setText(CommonFunction.round(discountpriceVal, 2) + "");
                                    }
                                } catch (NumberFormatException nfe) {
                                    edt_discountper.setText("");
                                }
                            } else {
                                edt_discountper.setText("");
                            }
                        } else {
                            edt_discountper.setText("");
                        }
                    }
                    edt_discount.addTextChangedListener(this);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int viewID = v.getId();
        switch (viewID) {
            // Custom services go to a separate screen, always in add mode, for the same lead.
            case R.id.linear_custom:
                Intent intent1 = new Intent(mcontext, Sales_CustomService.class);
                intent1.putExtra("leadid", appointmentInfoDto.getLeadId());
                intent1.putExtra("casestr", "Add");
                startActivity(intent1);
                break;
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_save:
                // Save uses the add path or the edit path, each with its own validator.
                if (casestr.equalsIgnoreCase("Edit")) {
                    editservice();
                } else {
                    addservice();
                }
                break;
            case R.id.edt_billingfrequency: {
                showBillingFrequency();
                break;
            }
            case R.id.edt_frequency: {

                // Frequency choices depend on the service. With no package rows the master
                // frequencies valid for the service are listed. With package rows a package must
                // be chosen first. Package text that will not parse falls back to the master list.
                if (edt_service.getText().toString().equalsIgnoreCase("")) {
                    CommonFunction.AlertBox("Please select service", mcontext);

                } else {
                    try {
                        if (servicepackagedetail.equalsIgnoreCase("")) {
                            showfrequency_WithourPackageDependent();
                        } else {
                            JSONArray array = new JSONArray(servicepackagedetail);
                            if (array.length() > 0) {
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
            }
            case R.id.edt_package: {

                if (edt_service.getText().toString().equalsIgnoreCase("")) {
                    CommonFunction.AlertBox("Please select service", mcontext);

                } else {
                    // Package choice needs the service's package list. If packagedetail is not a
                    // JSON array (for instance, still empty), parsing throws and the click only
                    // logs. An empty array shows a message instead of opening the list.
                    try {
                        JSONArray array = new JSONArray(packagedetail);
                        if (array.length() > 0) {
                            Intent intent = new Intent(mcontext, Sales_ShowPackageActivity.class);
                            intent.putExtra("leadid", leadid);
                            intent.putExtra("package", packagedetail);
                            startActivityForResult(intent, Sales_AddPackage_Code);
                        } else {
                            CommonFunction.AlertBox("Package is not present for " + edt_service.getText().toString() + " Service", mcontext);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case R.id.edt_service: {
                // The chosen service returns through onActivityResult with Sales_AddService_Code.
                Intent intent = new Intent(mcontext, Sales_ShowPlusServiceActivity.class);
                intent.putExtra("leadid", leadid);
                intent.putExtra("service", servicesysname);
                startActivityForResult(intent, Sales_AddService_Code);
                break;
            }
        }
    }

    /**
     * Fills the initial and maintenance prices for the confirmed frequency. With no package
     * chosen, prices come from the company pricing setup matched on the lead's property measures.
     * With a package, they come from the tapped frequency row. Every path disables maintenance
     * price when the frequency sysname is "OneTime" and enables it otherwise.
     */
    private void calculateinitialandmaintainanceprice() {
        if (servicepackagedetail.equalsIgnoreCase("")) {
            boolean pricingmatch;
            JSONArray pricingParamsarray = new JSONArray();
            boolean IsdefaultParamCale = true;
            String servicesysname = this.servicesysname;
            // The service's default pricing parameters must all have a non-negative value on the
            // lead. An empty value counts as 0. A negative one stops the scan and makes both
            // prices TBD. Unparsable values are caught per parameter and do not stop the scan.
            String parametrizedpricedcs = dpsFunctionFlow.get_ServiceParametersDcs(servicesysname);
            try {

                pricingParamsarray = new JSONArray(parametrizedpricedcs);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            for (int i = 0; i < pricingParamsarray.length(); i++) {
                try {
                    JSONObject obpricingParam = pricingParamsarray.getJSONObject(i);
                    if (obpricingParam.optString("IsDefault").equalsIgnoreCase("true")) {
                        if (obpricingParam.optString("SysName").equalsIgnoreCase("Area")) {
                            if (Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getArea(), "0")) < 0) {
                                IsdefaultParamCale = false;
                                break;
                            }
                        } else if (obpricingParam.optString("SysName").equalsIgnoreCase("ShrubArea")) {
                            if (Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getShrubArea(), "0")) < 0) {
                                IsdefaultParamCale = false;
                                break;
                            }
                        } else if (obpricingParam.optString("SysName").equalsIgnoreCase("NoofBedroom")) {
                            if (Integer.parseInt(CommonFunction.checkString(appointmentInfoDto.getNoofBedroom(), "0")) < 0) {
                                IsdefaultParamCale = false;
                                break;
                            }
                        } else if (obpricingParam.optString("SysName").equalsIgnoreCase("NoofBathroom")) {
                            if (Integer.parseInt(CommonFunction.checkString(appointmentInfoDto.getNoofBathroom(), "0")) < 0) {
                                IsdefaultParamCale = false;
                                break;
                            }
                        } else if (obpricingParam.optString("SysName").equalsIgnoreCase("LinearSqFt")) {
                            if (Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getLinearSqFt(), "0")) < 0) {
                                IsdefaultParamCale = false;
                                break;
                            }
                        } else if (obpricingParam.optString("SysName").equalsIgnoreCase("LotSize")) {
                            if (Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getLotSizeSqFt(), "0")) < 0) {
                                IsdefaultParamCale = false;
                                break;
                            }
                        } else if (obpricingParam.optString("SysName").equalsIgnoreCase("NoofStory")) {
                            if (Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getNoOfStory(), "0")) < 0) {
                                IsdefaultParamCale = false;
                                break;
                            }
                        } else if (obpricingParam.optString("SysName").equalsIgnoreCase("TurfArea")) {
                            if (Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getTurfArea(), "0")) < 0) {
                                IsdefaultParamCale = false;
                                break;
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            IsMatchData_new = IsdefaultParamCale;

            if (IsdefaultParamCale) {
                try {
                    // Walks the company pricing setup. An entry applies when it is active, not
                    // TBD, for this service, and for the frequency sysname of Frequency_id.
                    // IsMatchData_new is reset for each entry, so only the last examined entry
                    // decides the result.
                    String pricingDcsParamvalue = dpsFunctionFlow.getPricingSetupAsString(SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey"));
                    JSONArray pricingArray;
                    pricingArray = new JSONArray(pricingDcsParamvalue);
                    for (int i = 0; i < pricingArray.length(); i++) {
                        IsMatchData_new = false;
                        JSONObject obpricing = pricingArray.getJSONObject(i);
                        if (obpricing != null) {
                            String serviceSysname = this.servicesysname;
                            if (obpricing.optString("IsActive").equals("true") && obpricing.optString("IsTBD").equals("false") && obpricing.optString("ServiceSysName").equals(serviceSysname)) {
                                String freq_name = dpsFunctionFlow.getAllFrequencySysNameById("table_sales_automation_master_frequencies", Frequency_id);
                                if (obpricing.optString("FrequencySysName").equals(freq_name)) {
                                    JSONArray pricingDcsArray = obpricing.getJSONArray("ServicePricingDetailDcs");
                                    if (pricingDcsArray.length() > 0) {
                                        pricingmatch = false;
                                        for (int j = 0; j < pricingDcsArray.length(); j++) {
                                            JSONObject obpricinParam = pricingDcsArray.getJSONObject(j);
                                            // A detail row qualifies when it is active, not TBD
                                            // and has parameter ranges. Each lead value must lie
                                            // in [RangeFrom, RangeTo], both ends inclusive and
                                            // read with optInt. Example: Area 1500 against
                                            // 1000–2000 passes; Area 2500 fails, leaves
                                            // pricingmatch false and ends the parameter loop.
                                            if (obpricinParam.optString("IsActive").equals("true") && obpricinParam.optString("IsTBD").equals("false") && obpricinParam.getJSONArray("ServicePricingParameterDcs").length() > 0) {
                                                pricingmatch = true;
                                                JSONArray pricingParameterDcsArray = obpricinParam.getJSONArray("ServicePricingParameterDcs");
                                                for (int k = 0; k < pricingParameterDcsArray.length(); k++) {
                                                    JSONObject obpricinParameterparam = pricingParameterDcsArray.getJSONObject(k);

                                                    if (obpricinParameterparam.optString("ParameterSysName").equalsIgnoreCase("Area") && Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getArea(), "0")) >= 0) {
                                                        if (!(obpricinParameterparam.optInt("RangeFrom") <= Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getArea(), "0"))) || !(obpricinParameterparam.optInt("RangeTo") >= Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getArea(), "0")))) {
                                                            pricingmatch = false;
                                                            break;
                                                        }
                                                    } else if (obpricinParameterparam.optString("ParameterSysName").equalsIgnoreCase("ShrubArea") && Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getShrubArea(), "0")) >= 0) {
                                                        if (!(obpricinParameterparam.optInt("RangeFrom") <= Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getShrubArea(), "0"))) || !(obpricinParameterparam.optInt("RangeTo") >= Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getShrubArea(), "0")))) {
                                                            pricingmatch = false;
                                                            break;
                                                        }
                                                    } else if (obpricinParameterparam.optString("ParameterSysName").equalsIgnoreCase("NoofBedroom") && Integer.parseInt((CommonFunction.checkString(appointmentInfoDto.getNoofBedroom(), "0"))) >= 0) {
                                                        if (obpricinParameterparam.optInt("RangeFrom") > Integer.parseInt((CommonFunction.checkString(appointmentInfoDto.getNoofBedroom(), "0"))) || obpricinParameterparam.optInt("RangeTo") < Integer.parseInt((CommonFunction.checkString(appointmentInfoDto.getNoofBedroom(), "0")))) {
                                                            pricingmatch = false;
                                                            break;
                                                        }
                                                    } else if (obpricinParameterparam.optString("ParameterSysName").equalsIgnoreCase("NoofBathroom") && Integer.parseInt(CommonFunction.checkString(appointmentInfoDto.getNoofBathroom(), "0")) >= 0) {
                                                        if (obpricinParameterparam.optInt("RangeFrom") > Integer.parseInt((CommonFunction.checkString(appointmentInfoDto.getNoofBathroom(), "0"))) || obpricinParameterparam.optInt("RangeTo") < Integer.parseInt((CommonFunction.checkString(appointmentInfoDto.getNoofBathroom(), "0")))) {
                                                            pricingmatch = false;
                                                            break;
                                                        }
                                                    } else if (obpricinParameterparam.optString("ParameterSysName").equalsIgnoreCase("LinearSqFt") && Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getLinearSqFt(), "0")) >= 0) {
                                                        if (!(obpricinParameterparam.optInt("RangeFrom") <= Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getLinearSqFt(), "0"))) || !(obpricinParameterparam.optInt("RangeTo") >= Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getLinearSqFt(), "0")))) {
                                                            pricingmatch = false;
                                                            break;
                                                        }
                                                    } else if (obpricinParameterparam.optString("ParameterSysName").equalsIgnoreCase("LotSize") && Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getLotSizeSqFt(), "0")) >= 0) {
                                                        if (!(obpricinParameterparam.optInt("RangeFrom") <= Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getLotSizeSqFt(), "0"))) || !(obpricinParameterparam.optInt("RangeTo") >= Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getLotSizeSqFt(), "0")))) {
                                                            pricingmatch = false;
                                                            break;
                                                        }
                                                    } else if (obpricinParameterparam.optString("ParameterSysName").equalsIgnoreCase("TurfArea") && Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getTurfArea(), "0")) >= 0) {
                                                        if (!(obpricinParameterparam.optInt("RangeFrom") <= Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getTurfArea(), "0"))) || !(obpricinParameterparam.optInt("RangeTo") >= Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getTurfArea(), "0")))) {
                                                            pricingmatch = false;
                                                            break;
                                                        }
                                                    } else if (obpricinParameterparam.optString("ParameterSysName").equalsIgnoreCase("NoofStory") && Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getNoOfStory(), "0")) >= 0) {
                                                        if (!(obpricinParameterparam.optInt("RangeFrom") <= Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getNoOfStory(), "0"))) || !(obpricinParameterparam.optInt("RangeTo") >= Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getNoOfStory(), "0")))) {
                                                            pricingmatch = false;
                                                            break;
                                                        }
                                                    }
                                                    // Reached after each parameter that passes,
                                                    // including names this chain does not recognise, so
                                                    // a row with all ranges satisfied ends with
                                                    // pricingmatch true.
                                                    IsMatchData_new = true;
                                                    pricingmatch = true;
                                                }
                                                IsMatchData_new = pricingmatch;
                                                // The first fully matching row supplies both prices
                                                // and ends the row loop. A failing row sets TBD for
                                                // now but lets later rows of the same entry still
                                                // match.
                                                if (pricingmatch) {
                                                    edt_initialprice.setText(obpricinParam.optString("InitialPrice"));
                                                    edt_maintainanceprice.setText(obpricinParam.optString("MaintenancePrice"));

                                                    if (dpsFunctionFlow.getAllFrequencySysNameById("table_sales_automation_master_frequencies", Frequency_id).equalsIgnoreCase("OneTime")) {
                                                        edt_maintainanceprice.setEnabled(false);
                                                    } else {
                                                        edt_maintainanceprice.setEnabled(true);
                                                    }
                                                    break;
                                                } else {
                                                    edt_initialprice.setText("TBD");
                                                    edt_maintainanceprice.setText("TBD");
                                                    if (dpsFunctionFlow.getAllFrequencySysNameById("table_sales_automation_master_frequencies", Frequency_id).equalsIgnoreCase("OneTime")) {
                                                        edt_maintainanceprice.setEnabled(false);
                                                    } else {
                                                        edt_maintainanceprice.setEnabled(true);
                                                    }
                                                }
                                            } else {
                                                // an inactive, TBD or parameterless detail ends the search
                                                pricingmatch = true;
                                            }
                                            if (pricingmatch) {
                                                break;
                                            }
                                        }
                                        // A match (or a row that stops the search) also ends the
                                        // scan of pricing entries.
                                        if (pricingmatch) {
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                    }
                    // When no row matched, for instance when no entry had this service and
                    // frequency or a stopping row was reached first, both prices become TBD.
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
                edt_initialprice.setText("TBD");
                edt_maintainanceprice.setText("TBD");
                if (dpsFunctionFlow.getAllFrequencySysNameById("table_sales_automation_master_frequencies", Frequency_id).equalsIgnoreCase("OneTime")) {
                    edt_maintainanceprice.setEnabled(false);

                } else {
                    edt_maintainanceprice.setEnabled(true);
                }

            }
        } else {
            // Package path: a non-TBD package stores its minimum costs in preferences, which the
            // validators then enforce, and copies the tapped row's costs. A TBD package, or an
            // empty isTBD, gives TBD prices.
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
     * Any error while building the billing dialog is logged instead of crashing the click.
     */
    private void showBillingFrequency() {

        try {
            ShowBillingFrequencydialog();
        } catch (Exception ex) {
            Log.e("JSON frequency ARRAY ", "" + ex.toString());
            ex.printStackTrace();
        }
    }

    /**
     * Tapping a row only records its name; Done writes it to the billing field and Close discards
     * it. Pressing Done with no tap writes whatever BillingFrequency held before, initially empty.
     */
    private void ShowBillingFrequencydialog() {
        View cateview = View.inflate(mcontext, R.layout.sales_frequency_dialog, null);
        final Dialog dialog = new BottomSheetDialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(cateview);
        LinearLayout frequencyLayout = dialog.findViewById(R.id.frequency_Layout);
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
                edt_billingfrequency.setText(BillingFrequency);
                dialog.dismiss();
            }
        });
        loadbillingfrequencyList(frequencyLayout, dialog);
        dialog.show();
    }

    /**
     * The container is emptied first so rows are not duplicated; one row is added per billing
     * frequency name.
     */
    private void loadbillingfrequencyList( LinearLayout frequencyLayout, Dialog dialog) {
        frequencyLayout.removeAllViews();
        frequencyLayout.invalidate();
        for(int i = 0; i< bill_frequencyNameList.size(); i++){
            addbillingfrequencyTypeToViewNEW(bill_frequencyNameList,bill_frequencyNameList.get(i), i, dialog, frequencyLayout);
        }

    }

    private void addbillingfrequencyTypeToViewNEW(ArrayList<String> listBillingFreq, String bill_frequencyNameList, int listIndex, final Dialog dialog, LinearLayout frequencyLayout) {


        View view = LayoutInflater.from(mcontext).inflate(R.layout.sales_frequency_text, null);
        Log.e("view added", "...." + bill_frequencyNameList);
        final TextView txt_frequency = (TextView) view.findViewById(R.id.txt_frequency);
        final View divider = view.findViewById(R.id.dividerView);
        txt_frequency.setText(bill_frequencyNameList);
        // The last row hides its divider.
        if (listIndex == (listBillingFreq.size() - 1)) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }


        txt_frequency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("BillingFrequency", bill_frequencyNameList);
                BillingFrequency = bill_frequencyNameList;

            }
        });

        frequencyLayout.addView(view);

    }

    /**
     * Builds one row per master frequency with zero costs and empty package ids, kept only when
     * the database reports a pricing-parameter combination for this service and that frequency
     * sysname. An exception stops the loop silently and leaves the rows built so far.
     */
    private void showfrequency_WithourPackageDependent() {

        frequenciesDTOs = new ArrayList<>();
        try {


            for (int i = 0; i < listBillingFreq.size(); i++) {
                SalesServicesPakageDetailsDTO salesServicesPakageDetailsDTO = new SalesServicesPakageDetailsDTO();
                salesServicesPakageDetailsDTO.setPackageDetailId("");
                salesServicesPakageDetailsDTO.setServicePackageId("");
                salesServicesPakageDetailsDTO.setFrequencyId(listBillingFreq.get(i).getFrequencyId());
                salesServicesPakageDetailsDTO.setFrequencyName(listBillingFreq.get(i).getFrequencyName());
                salesServicesPakageDetailsDTO.setPackageCost("00.00");
                salesServicesPakageDetailsDTO.setPackageMaintCost("00.00");
                salesServicesPakageDetailsDTO.setServicePackageDc("00.00");
                if (dpsFunctionFlow.IsServiceFreqCombinationExistForPricingParameter(servicesysname, listBillingFreq.get(i).getSysName())) {
                    frequenciesDTOs.add(salesServicesPakageDetailsDTO);
                }
            }
        } catch (Exception ex) {

        }
        Collections.sort(frequenciesDTOs, new Comparator<SalesServicesPakageDetailsDTO>() {
            @Override
            public int compare(SalesServicesPakageDetailsDTO lhs, SalesServicesPakageDetailsDTO rhs) {
                return (lhs.getFrequencyName()).compareToIgnoreCase(rhs.getFrequencyName());
            }
        });

        ShowFrequencydialog();

    }

    private void showfrequency() {
        try {

            frequenciesDTOs = new ArrayList<>();
            // One row per entry of the chosen package's detail array, carrying its costs; a
            // missing key throws, is logged, and no dialog opens.
            JSONArray array = new JSONArray(servicepackagedetail);
            for (int i = 0; i < array.length(); i++) {
                SalesServicesPakageDetailsDTO dto = new SalesServicesPakageDetailsDTO();
                JSONObject obLead = array.getJSONObject(i);
                dto.setPackageDetailId(obLead.getString("PackageDetailId"));
                dto.setServicePackageId(obLead.getString("ServicePackageId"));
                dto.setFrequencyId(obLead.getString("FrequencyId"));
                dto.setFrequencyName(obLead.getString("FrequencyName"));
                dto.setPackageCost(obLead.getString("PackageCost"));
                dto.setPackageMaintCost(obLead.getString("PackageMaintCost"));
                dto.setServicePackageDc(obLead.getString("ServicePackageDc"));
                frequenciesDTOs.add(dto);
            }
            Collections.sort(frequenciesDTOs, new Comparator<SalesServicesPakageDetailsDTO>() {
                @Override
                public int compare(SalesServicesPakageDetailsDTO lhs, SalesServicesPakageDetailsDTO rhs) {
                    return (lhs.getFrequencyName()).compareToIgnoreCase(rhs.getFrequencyName());
                }
            });

            ShowFrequencydialog();
        } catch (Exception ex) {
            Log.e("JSON frequency ARRAY ", "" + ex.toString());
            ex.printStackTrace();
        }
    }

    private void ShowFrequencydialog() {
        View cateview = View.inflate(mcontext, R.layout.sales_frequency_dialog, null);
        final Dialog dialog = new BottomSheetDialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(cateview);
        LinearLayout frequencyLayout = dialog.findViewById(R.id.frequency_Layout);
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
                // On Done, the tapped Frequency_id sets the frequency text and drives the price
                // lookup before the billing frequency is chosen.
                edt_frequency.setText(dpsFunctionFlow.getAllFrequencyById("table_sales_automation_master_frequencies", Frequency_id));
                String frequenySysname = dpsFunctionFlow.getAllFrequencySysNameById("table_sales_automation_master_frequencies", Frequency_id);
                Log.e("frequencysysname", frequenySysname);
                calculateinitialandmaintainanceprice();
                // A OneTime service bills once, so billing copies the service frequency and its
                // enabled state is left unchanged.
                if (frequenySysname.equalsIgnoreCase("OneTime")) {
                    edt_billingfrequency.setText(edt_frequency.getText().toString());

                } else {
                    if (!servicesysname.equalsIgnoreCase("")) {
                        // The default billing frequency is resolved from the service.
                        // "OtherFrequency" uses the service's default billing sysname; any other
                        // non-empty value uses its default service frequency sysname; an empty
                        // value, or a missing sysname in either case, falls back to "Monthly".
                        // Billing then becomes editable.
                        String defaultBillingFre = dpsFunctionFlow.getDefaultBillingFrequency(servicesysname);
                        String defaultBillingFresysname = dpsFunctionFlow.getDefaultBillingFrequencysysname(servicesysname);
                        String defaultServiceFresysname = dpsFunctionFlow.getDefaultServiceFrequencysysname(servicesysname);
                        if (!(CommonFunction.checkStringisNull(defaultBillingFre, "").equalsIgnoreCase(""))) {
                            if (defaultBillingFre.equalsIgnoreCase("OtherFrequency")) {
                                if (!CommonFunction.checkStringisNull(defaultBillingFresysname, "").equalsIgnoreCase("")) {
                                    edt_billingfrequency.setText(dpsFunctionFlow.getFrequencyname(defaultBillingFresysname));
                                } else {
                                    edt_billingfrequency.setText(dpsFunctionFlow.getFrequencyname("Monthly"));
                                }
                            } else {
                                if (!CommonFunction.checkStringisNull(defaultServiceFresysname, "").equalsIgnoreCase("")) {
                                    edt_billingfrequency.setText(dpsFunctionFlow.getFrequencyname(defaultServiceFresysname));
                                } else {
                                    edt_billingfrequency.setText(dpsFunctionFlow.getFrequencyname("Monthly"));
                                }
                            }
                        } else {
                            edt_billingfrequency.setText(dpsFunctionFlow.getFrequencyname("Monthly"));
                        }
                    }

                    edt_billingfrequency.setEnabled(true);
                }
                dialog.dismiss();
            }
        });


        loadfrequencyList(frequencyLayout, dialog);
        dialog.show();
    }

    /**
     * Scans the package list for entries whose ServicePackageId equals packageId; the last match
     * sets isTBD and PackageName. A parse error leaves both at their earlier values.
     */
    private void getPackageisTBDDetail(String packageId, String packagedetail) {
        try {
            JSONArray array = new JSONArray(packagedetail);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obLead = array.getJSONObject(i);
                if (obLead.getString("ServicePackageId").equals(packageId)) {
                    isTBD = obLead.getString("IsTBD");
                    PackageName = obLead.getString("PackageName");
                }
            }

        } catch (JSONException e) {
            e.toString();
        }
    }

    /**
     * Rebuilds the dialog rows from frequenciesDTOs; each row's label is looked up by frequency id
     * in the master table.
     */
    private void loadfrequencyList(LinearLayout frequencyLayout, Dialog dialog) {
        frequencyLayout.removeAllViews();
        frequencyLayout.invalidate();
        for (int i = 0; i < frequenciesDTOs.size(); i++) {
            addfrequencyTypeToViewNEW(frequenciesDTOs, frequenciesDTOs.get(i).getFrequencyId(), i, dialog, frequencyLayout);
        }

    }

    /**
     * The listBillingFreq parameter here is the dialog's row list and hides the field of the same
     * name. A tap records the id and that row's costs; nothing is applied until Done.
     */
    private void addfrequencyTypeToViewNEW(ArrayList<SalesServicesPakageDetailsDTO> listBillingFreq, String Frequencyid, int listIndex, final Dialog dialog, LinearLayout frequencyLayout) {

        View view = LayoutInflater.from(mcontext).inflate(R.layout.sales_frequency_text, null);
        Log.e("view added", "...." + Frequencyid);
        final TextView txt_frequency = (TextView) view.findViewById(R.id.txt_frequency);
        final View divider = view.findViewById(R.id.dividerView);
        txt_frequency.setText(dpsFunctionFlow.getAllFrequencyById("table_sales_automation_master_frequencies", Frequencyid));
        if (listIndex == (listBillingFreq.size() - 1)) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }


        txt_frequency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("Frequencyid", Frequencyid);
                Frequency_id = Frequencyid;
                MinPackageCost = listBillingFreq.get(listIndex).getMinPackageCost();
                MinPackageMaintCost = listBillingFreq.get(listIndex).getMinPackageMaintCost();
                PackageCost = listBillingFreq.get(listIndex).getPackageCost();
                PackageMaintCost = listBillingFreq.get(listIndex).getPackageMaintCost();
            }
        });

        frequencyLayout.addView(view);

    }


    /**
     * The back arrow closes the screen without saving.
     */
    private void setToolbar() {
        TextView titletxt = findViewById(R.id.Titletxt);
        titletxt.setText("Add Plus Service");

        ImageView img_back = findViewById(R.id.BackBtn);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent dataIntent) {
        super.onActivityResult(requestCode, resultCode, dataIntent);
        if (requestCode == Sales_AddService_Code) {
            if (resultCode == RESULT_OK) {

                // A new service decides whether packages apply. Parameter-priced services hide the
                // package row; others show it and load their package list for the package picker.
                servicesysname = dataIntent.getStringExtra("servicesysname");
                edt_service.setText(dpsFunctionFlow.getServiceName(servicesysname));
                Log.e("selected_servicesysname", servicesysname);
                if (dpsFunctionFlow.getIsParameterizedPriced(servicesysname).equalsIgnoreCase("true")) {
                    relative_package.setVisibility(View.GONE);
                } else {
                    relative_package.setVisibility(View.VISIBLE);
                    packagedetail = dpsFunctionFlow.getServicePackageDcs(servicesysname);


                }
                if ((dpsFunctionFlow.getUnitBasedService(servicesysname).equalsIgnoreCase("true"))) {
                    layoutUnit.setVisibility(View.VISIBLE);
                    edt_initialprice.setText("Unit Initial Price");
                    edt_maintainanceprice.setText("Unit Maint. Price");
                } else {
                    layoutUnit.setVisibility(View.GONE);
                    edt_initialprice.setText("Initial Price");
                    edt_maintainanceprice.setText("Maintenance Price");
                }
                // The package, frequencies, prices and discounts set for the previous service no
                // longer apply, so they are cleared and must be chosen again.
                edt_package.setText("");
                edt_frequency.setText("");
                edt_billingfrequency.setText("");
                edt_initialprice.setText("");
                edt_maintainanceprice.setText("");
                edt_discountper.setText("");
                edt_discount.setText("");
            }
        } else if (requestCode == Sales_AddPackage_Code) {
            if (resultCode == RESULT_OK) {

                // The package activity returns the chosen package's detail rows and id. Its name
                // and TBD flag are then read from this service's package list, and frequency,
                // prices and discounts are cleared because they depend on the package.
                servicepackagedetail = dataIntent.getStringExtra("servicepackagedetail");
                packageid = dataIntent.getStringExtra("packageid");
                Log.e("selected_package_detail", servicepackagedetail);
                getPackageisTBDDetail(packageid, packagedetail);
                edt_package.setText(PackageName);
                edt_frequency.setText("");
                edt_billingfrequency.setText("");
                edt_initialprice.setText("");
                edt_maintainanceprice.setText("");
                edt_discountper.setText("");
                edt_discount.setText("");
            }
        }

    }

    private void addservice() {
        // The minimum-cost preference keys are cleared on both outcomes, so a later save compares
        // against 0 until a frequency is confirmed again and the package path writes them back.
        if (isValidateStandard(edt_service.getText().toString(), edt_frequency.getText().toString(), edt_initialprice.getText().toString(), edt_discount.getText().toString(), edt_discountper.getText().toString(),
                edt_maintainanceprice.getText().toString(), edt_package.getText().toString(), edt_billingfrequency.getText().toString(), edt_unit.getText().toString())) {
            SharedPreferencesUtility.putStringPreferences(mcontext, "MinimumPackageCost", "");
            SharedPreferencesUtility.putStringPreferences(mcontext, "MinimumPackageMaintCost", "");
            // Duplicate check: the lead must not already hold this service with the same frequency
            // sysname.
            if (!isServiceFrequencyComboExist(servicesysname, dpsFunctionFlow.getAllFrequencySysNameById("table_sales_automation_master_frequencies", Frequency_id))) {
                addStandardService();
            } else {
                CommonFunction.showMessage("Service is already added for this service and frequency combination.", mcontext);
            }

        } else {
            SharedPreferencesUtility.putStringPreferences(mcontext, "MinimumPackageCost", "");
            SharedPreferencesUtility.putStringPreferences(mcontext, "MinimumPackageMaintCost", "");
            charSequenceItemsStd = MandatoryList.toArray(new CharSequence[MandatoryList.size()]);
            createMessageList(charSequenceItemsStd, objectFocus);
        }
    }

    /**
     * Returns true when the add form can be saved. The minimum-cost checks run first; text such as
     * "TBD" makes parsing throw, which skips them. Example: initial "80" with MinimumPackageCost
     * "100" fails with one message. Missing selections add messages and continue; format and range
     * errors return at once with their single message.
     */
    private boolean isValidateStandard(String service, String frequency, String initialVal, String discountpriceVal, String discountpercentVal, String maintenanceVal, String package_name, String billingfrequency, String unit) {

        isValidateStd = true;
        MandatoryList.clear();

        if (discountpriceVal.equals("")) {
            discountpriceVal = "0";
        }
        if (discountpercentVal.equals("")) {
            discountpercentVal = "0";

        }
        try {
            if (Double.parseDouble(initialVal) < Double.parseDouble(CommonFunction.checkString(SharedPreferencesUtility.getStringPreferences(mcontext, "MinimumPackageCost"), "0"))) {
                MandatoryList.add("Minimum package initial cost is " + SharedPreferencesUtility.getStringPreferences(mcontext, "MinimumPackageCost"));
                isValidateStd = false;
                return false;
            }
            if (Double.parseDouble(maintenanceVal) < Double.parseDouble(CommonFunction.checkString(SharedPreferencesUtility.getStringPreferences(mcontext, "MinimumPackageMaintCost"), "0"))) {
                MandatoryList.add("Minimum package maintainance cost is " + SharedPreferencesUtility.getStringPreferences(mcontext, "MinimumPackageMaintCost"));
                isValidateStd = false;
                return false;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (service.equalsIgnoreCase("")) {
            MandatoryList.add("Please select Plus Service");
            isValidateStd = false;
        }
        // With the package row visible this checks the PackageName field set by package selection,
        // not the package_name text passed in.
        if (relative_package.getVisibility() == View.VISIBLE) {
            if (PackageName.equalsIgnoreCase("")) {
                MandatoryList.add("Please select Package");
                isValidateStd = false;
            }
        }
        if (frequency.equalsIgnoreCase("")) {
            MandatoryList.add("Please select Frequency");
            isValidateStd = false;
        }
        if (billingfrequency.equalsIgnoreCase("")) {
            MandatoryList.add("Please select Billing Frequency");
            isValidateStd = false;
        }

        if (initialVal.length() == 0) {
            MandatoryList.add("Please enter Initial price");
            isValidateStd = false;
            return false;
        }

        // Prices and discounts are rejected with more than one dot or a trailing dot, such as
        // "12.5.0" or "12.", because the later parsing and the stored values need a complete
        // number.
        if (discountpriceVal.length() > 0) {
            int discount_dotCount = 0;
            for (int i = 0; i < discountpriceVal.length(); i++) {
                if (discountpriceVal.charAt(i) == '.') {
                    discount_dotCount++;
                }
            }

            if (discount_dotCount > 1) {
                MandatoryList.add("Enter Discount in correct format");
                isValidateStd = false;
                return false;
            }
            if (discountpriceVal.endsWith(".")) {
                MandatoryList.add("Enter Discount in correct format");
                isValidateStd = false;
                return false;
            }
        }

        if (initialVal.length() > 0) {
            int initialprice_dotCount = 0;
            for (int i = 0; i < initialVal.length(); i++) {
                if (initialVal.charAt(i) == '.') {
                    initialprice_dotCount++;
                }
            }

            if (initialprice_dotCount > 1) {
                MandatoryList.add("Enter Initial Price in correct format");
                isValidateStd = false;
                return false;
            }
            if (initialVal.endsWith(".")) {
                MandatoryList.add("Enter Initial Price in correct format");
                isValidateStd = false;
                return false;
            }
        }

        if (maintenanceVal.length() > 0) {
            int maintainancePrice_dotCount = 0;
            for (int i = 0; i < maintenanceVal.length(); i++) {
                if (maintenanceVal.charAt(i) == '.') {
                    maintainancePrice_dotCount++;
                }
            }

            if (maintainancePrice_dotCount > 1) {
                MandatoryList.add("Enter Maintenance Price in correct format");
                isValidateStd = false;
                return false;
            }
            if (maintenanceVal.endsWith(".")) {
                MandatoryList.add("Enter Maintenance Price in correct format");
                isValidateStd = false;
                return false;
            }
        }
        Log.e("initial", "" + initialVal);
        // The discount may not exceed the total initial price (price × unit when unit is above 1).
        // Example: initial 50, unit 2 gives 100, so a discount of 120 fails while 100 passes. Both
        // zero is allowed, and a positive discount on a zero price fails.
        if (!initialVal.equals("TBD")) {
            Log.e("initial", "" + initialVal);
            double initialValueCal = Double.parseDouble(initialVal);
            if ((Double.parseDouble(CommonFunction.checkString(unit, "0")))>1){
                initialValueCal=initialValueCal*Double.parseDouble(unit);
            }
            double discountValueCal = Double.parseDouble(discountpriceVal);
            if (!((initialValueCal == 0)&&(discountValueCal == 0))) {
                if (((initialValueCal<=0)&&(discountValueCal>0)) || initialValueCal < discountValueCal) {
                    MandatoryList.add("Discount should be less than Initial Price");
                    isValidateStd = false;
                    return false;
                }
            }
        }


        // The percent gets the same format checks and must be at most 100; an empty percent was
        // set to "0" above and passes.
        if (discountpercentVal.length() > 0) {
            int discountpercentage_dotCount = 0;
            for (int i = 0; i < discountpercentVal.length(); i++) {
                if (discountpercentVal.charAt(i) == '.') {
                    discountpercentage_dotCount++;
                }
            }

            if (discountpercentage_dotCount > 1) {
                MandatoryList.add("Enter Discount % in correct format");
                isValidateStd = false;
                return false;
            }
            if (discountpercentVal.endsWith(".")) {
                MandatoryList.add("Enter Discount % in correct format");
                isValidateStd = false;
                return false;
            }
            if (Double.parseDouble(discountpercentVal) > 100) {
                MandatoryList.add("Discount cannot be greater than 100%");
                isValidateStd = false;
                return false;
            }

        }
        if (maintenanceVal.length() == 0) {
            MandatoryList.add("Please enter Maintenance price");
            isValidateStd = false;
        }
        return isValidateStd;
    }

    /**
     * Shows the collected messages as a list in a dialog; the list is taken from
     * charSequenceItemsStd, which both callers fill just before calling. Tapping an item or OK
     * only closes the dialog.
     */
    private final Dialog createMessageList(CharSequence[] items, EditText focusonedittextobject) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
        builder.setTitle("Required Field");
        builder.setItems(charSequenceItemsStd, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
            }
        })
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }


                });

        return builder.show();

    }





    /**
     * Linear scan comparing exact service and frequency sysnames; the first hit returns true.
     */
    private boolean isServiceFrequencyComboExist(String serviceName, String frequencyName) {
        for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {
            if ((listSoldServiceStandardDTOs.get(i).getServiceSysName().equals(serviceName)) && (listSoldServiceStandardDTOs.get(i).getFrequencySysName().equals(frequencyName))) {
                return true;
            }
        }

        return false;
    }

    private void addStandardService() {
        // Builds the sold-service record from the catalog entry found by AddService, plus the
        // frequencies, prices and discounts on screen.
        SoldServiceStandardDTO dto = new SoldServiceStandardDTO();
        SalesServicesDTO salesServicesDTO = AddService();
        salesServicesDTO.getIsPlusService();
        isPlusService = true;

        dto.setDescription(salesServicesDTO.getDescription());
        dto.setServiceId(salesServicesDTO.getServiceMasterId());
        dto.setServiceSysName(salesServicesDTO.getSysName());
        String name = dpsFunctionFlow.getServiceName(dto.getServiceSysName());
        dto.setServiceName(name);
        dto.setServiceTermsConditions(salesServicesDTO.getTermsConditions());
        dto.setInitialEstimatedDuration(salesServicesDTO.getInitialEstimatedDuration());
        dto.setInitialServiceMasterId(salesServicesDTO.getInitialServiceMasterId());
        dto.setInitialServiceSysName(salesServicesDTO.getInitialServiceSysName());
        dto.setIsInitialService(salesServicesDTO.getIsInitialService());
        dto.setPrice(salesServicesDTO.getPrice());
        dto.setDepartmentSysName(salesServicesDTO.getDepartmentSysName());
        dto.setDepartmentId(salesServicesDTO.getDepartmentId());
        // The service frequency is stored as both the sysname of Frequency_id and its display
        // name; the billing sysname is looked up by the name shown in the billing field.
        String serviceFreqSysName = dpsFunctionFlow.getAllFrequencySysNameById("table_sales_automation_master_frequencies", Frequency_id);
        String serviceFreqName = dpsFunctionFlow.getFrequencyname(serviceFreqSysName);
        dto.setServiceFrequency(serviceFreqName);
        dto.setTaxable(salesServicesDTO.getTaxable());
        dto.setFrequencySysName(serviceFreqSysName);
        String billingsysname = dpsFunctionFlow.getFrequencySysnameByname(edt_billingfrequency.getText().toString());
        dto.setBillingFrequencySysName(billingsysname);
        // A discount is kept only for a numeric initial price above 0. Its percent is recomputed
        // as discount ÷ initial × 100, without the unit. Example: discount 15, initial 60 gives
        // 25.00. A zero discount keeps the typed percent, or "0". Every other case stores discount
        // "00.00" at 0 percent.
        if (!(CommonFunction.checkString(edt_initialprice.getText().toString(), "").equals(""))) {
            if (!(edt_initialprice.getText().toString().equalsIgnoreCase("TBD"))) {
                if (Double.valueOf(edt_initialprice.getText().toString()) > 0) {
                    dto.setDiscount(CommonFunction.checkString(edt_discount.getText().toString(), "00.00"));
                    if (Double.valueOf(dto.getDiscount()) > 0) {
                        double discountPercentage = (Double.valueOf(dto.getDiscount())) / (Double.valueOf(edt_initialprice.getText().toString()));
                        double discountPercentageVal = discountPercentage * 100;
                        dto.setDiscountPercentage(CommonFunction.round_string(discountPercentageVal, 2));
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
        // An empty unit is stored as "0.0"; otherwise the unit is rounded to 2 places.
        if (edt_unit.getText().toString().equals("")) {
            dto.setUnit("0.0");
        } else {
            dto.setUnit(CommonFunction.round_string(Double.valueOf(CommonFunction.checkString(edt_unit.getText().toString(), "")), 2));
        }

        dto.setSold(false);
        // Parameter-priced service: each non-default pricing parameter becomes an
        // additional-parameter row with zero unit and zero final prices, serialised as a JSON
        // array string. An empty list serialises to "[]", so the field holds an array string
        // whenever this branch runs.
        if (CommonFunction.checkString(String.valueOf(salesServicesDTO.getParameterizedPriced()), "").equalsIgnoreCase("true")) {
            JSONArray pricingParams = new JSONArray();
            String servicename_new;
            if (isPlusService) {
                pricingParams = salesServicesDTO.getServiceParametersDcs();
                servicename_new = salesServicesDTO.getSysName();
            } else {
                pricingParams = salesServicesDTO.getServiceParametersDcs();
                servicename_new = salesServicesDTO.getSysName();
            }

            ArrayList<SoldServiceStandard_PricingParamDTO> pricingParamDTO = new ArrayList<>();
            for (int i = 0; i < pricingParams.length(); i++) {
                try {
                    JSONObject obPricingparam = pricingParams.getJSONObject(i);
                    if (obPricingparam.optString("IsDefault").equalsIgnoreCase("false")) {
                        SoldServiceStandard_PricingParamDTO pricingParamDTO_new = new SoldServiceStandard_PricingParamDTO();
                        pricingParamDTO_new.setAdditionalParameterPricingId("");
                        pricingParamDTO_new.setLeadId(appointmentInfoDto.getLeadId());
                        pricingParamDTO_new.setServiceSysName(servicename_new);
                        pricingParamDTO_new.setAdditionalParameterName(obPricingparam.optString("Name"));
                        pricingParamDTO_new.setMinimumPrice(obPricingparam.optString("MinimumPrice"));
                        pricingParamDTO_new.setInitialUnitPrice(obPricingparam.optString("InitialUnitPrice"));
                        pricingParamDTO_new.setMaintUnitPrice(obPricingparam.optString("MaintUnitPrice"));
                        pricingParamDTO_new.setUnitName(obPricingparam.optString("UnitName"));
                        pricingParamDTO_new.setAddiParamSysname(obPricingparam.optString("SysName"));
                        pricingParamDTO_new.setUnit("0.0");
                        pricingParamDTO_new.setFinalInitialUnitPrice("00.00");
                        pricingParamDTO_new.setFinalMaintUnitPrice("00.00");
                        pricingParamDTO_new.setInitalPricechange(false);
                        pricingParamDTO_new.setMaintPricechange(false);
                        pricingParamDTO_new.setModifiedBy(createdBy);
                        pricingParamDTO_new.setCreatedBy(createdBy);
                        pricingParamDTO.add(pricingParamDTO_new);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            Gson gsonTest_new = new Gson();

            JsonElement webFilterListParam_new = gsonTest_new.toJsonTree(pricingParamDTO, new TypeToken<List<SoldServiceStandard_PricingParamDTO>>() {
            }.getType());
            if (!CommonFunction.checkString(webFilterListParam_new.toString(), "").equals("")) {
                dto.setAdditionalParameterPriceDcs(webFilterListParam_new.getAsJsonArray().toString());
            } else {
                dto.setAdditionalParameterPriceDcs("");
            }

            // When the lookup matched, prices are saved as not TBD and final price = initial −
            // discount. A unit-based service multiplies by unit first. Example: initial 40, unit
            // 3, discount 20 gives a unit-based initial of 120 and a final price of 100.
            if (IsMatchData_new) {
                dto.setIsTBD("false");
                dto.setInitialPrice(edt_initialprice.getText().toString());
                dto.setMaintenancePrice(edt_maintainanceprice.getText().toString());
                dto.setModifiedInitialPrice(edt_initialprice.getText().toString());
                dto.setModifiedMaintenancePrice(edt_maintainanceprice.getText().toString());
                double finalpriceVal = Double.parseDouble(dto.getInitialPrice()) - Double.parseDouble(dto.getDiscount());
                dto.setFinalPrice(finalpriceVal + "");
                if (salesServicesDTO.getUnitBasedService()) {
                    double finalInitalVal = Double.parseDouble(dto.getInitialPrice()) * Double.parseDouble(dto.getUnit());
                    double finalMaintVal = Double.parseDouble(dto.getMaintenancePrice()) * Double.parseDouble(dto.getUnit());
                    dto.setFinalUnitBasedInitialPrice(String.valueOf(finalInitalVal));
                    dto.setFinalUnitBasedMaintPrice(String.valueOf(finalMaintVal));
                    finalpriceVal = finalInitalVal - Double.parseDouble(dto.getDiscount());
                    dto.setFinalPrice(finalpriceVal + "");
                } else {
                    dto.setFinalUnitBasedInitialPrice(dto.getInitialPrice());
                    dto.setFinalUnitBasedMaintPrice(dto.getMaintenancePrice());
                }

            } else {
                // Without a match the record is TBD; a "TBD" price field is saved as "00.00", and
                // a typed number is saved and priced the same way as above.
                dto.setIsTBD("true");

                double finalpriceVal;
                if (edt_initialprice.getText().toString().equals("TBD")) {
                    dto.setInitialPrice("00.00");
                    dto.setModifiedInitialPrice("00.00");
                    dto.setFinalPrice("00.00");
                } else {

                    dto.setInitialPrice(edt_initialprice.getText().toString());
                    dto.setModifiedInitialPrice(edt_initialprice.getText().toString());
                    finalpriceVal = Double.parseDouble(dto.getInitialPrice()) - Double.parseDouble(dto.getDiscount());
                    dto.setFinalPrice(finalpriceVal + "");
                    if (salesServicesDTO.getUnitBasedService()) {
                        double finalInitalVal = Double.parseDouble(dto.getInitialPrice()) * Double.parseDouble(dto.getUnit());
                        dto.setFinalUnitBasedInitialPrice(String.valueOf(finalInitalVal));
                        finalpriceVal = finalInitalVal - Double.parseDouble(dto.getDiscount());
                        dto.setFinalPrice(finalpriceVal + "");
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
                    if (salesServicesDTO.getUnitBasedService()) {
                        double finalMaintval = (Double.parseDouble(dto.getMaintenancePrice()) * Double.parseDouble(dto.getUnit()));
                        dto.setFinalUnitBasedMaintPrice(String.valueOf(finalMaintval));
                    } else {
                        dto.setFinalUnitBasedMaintPrice(dto.getMaintenancePrice());
                    }
                }
            }
        } else {
            // Package-priced service: the package's TBD flag decides whether the record is TBD.
            // The non-TBD path mirrors the matched parameter path.
            if (isTBD.equals("true")) {
                dto.setIsTBD("true");

                double finalpriceVal;
                if (edt_initialprice.getText().toString().equals("TBD")) {
                    dto.setInitialPrice("00.00");
                    dto.setModifiedInitialPrice("00.00");
                    dto.setFinalPrice("00.00");
                } else {

                    dto.setInitialPrice(edt_initialprice.getText().toString());
                    dto.setModifiedInitialPrice(edt_initialprice.getText().toString());
                    finalpriceVal = Double.parseDouble(dto.getInitialPrice()) - Double.parseDouble(dto.getDiscount());
                    dto.setFinalPrice(finalpriceVal + "");
                }
                if (edt_maintainanceprice.getText().toString().equals("TBD")) {
                    dto.setMaintenancePrice("00.00");
                    dto.setModifiedMaintenancePrice("00.00");
                } else {
                    dto.setMaintenancePrice(edt_maintainanceprice.getText().toString());
                    dto.setModifiedMaintenancePrice(edt_maintainanceprice.getText().toString());
                }
                double finalInitalVal = Double.valueOf(dto.getInitialPrice()) * Double.valueOf(dto.getUnit());
                double finalMaintVal = Double.valueOf(dto.getMaintenancePrice()) * Double.valueOf(dto.getUnit());
                dto.setFinalUnitBasedInitialPrice(String.valueOf(finalInitalVal));
                dto.setFinalUnitBasedMaintPrice(String.valueOf(finalMaintVal));
                finalpriceVal = finalInitalVal - Double.parseDouble(dto.getDiscount());
                dto.setFinalPrice(finalpriceVal + "");
            } else {
                dto.setIsTBD("false");
                dto.setInitialPrice(edt_initialprice.getText().toString());
                dto.setMaintenancePrice(edt_maintainanceprice.getText().toString());
                dto.setModifiedInitialPrice(edt_initialprice.getText().toString());
                dto.setModifiedMaintenancePrice(edt_maintainanceprice.getText().toString());
                double finalpriceVal = Double.parseDouble(dto.getInitialPrice()) - Double.parseDouble(dto.getDiscount());
                dto.setFinalPrice(finalpriceVal + "");
                if (salesServicesDTO.getUnitBasedService()) {
                    double finalInitalVal = Double.valueOf(dto.getInitialPrice()) * Double.valueOf(dto.getUnit());
                    double finalMaintVal = Double.valueOf(dto.getMaintenancePrice()) * Double.valueOf(dto.getUnit());
                    dto.setFinalUnitBasedInitialPrice(String.valueOf(finalInitalVal));
                    dto.setFinalUnitBasedMaintPrice(String.valueOf(finalMaintVal));
                    finalpriceVal = finalInitalVal - Double.parseDouble(dto.getDiscount());
                    dto.setFinalPrice(finalpriceVal + "");
                } else {
                    dto.setFinalUnitBasedInitialPrice(dto.getInitialPrice());
                    dto.setFinalUnitBasedMaintPrice(dto.getMaintenancePrice());
                }
            }

        }
        String format = CommonFunction.getCurrentDateTime();
        dto.setCreatedDate(format);
        dto.setCreatedBy(createdBy);
        dto.setModifiedDate(CommonFunction.getCurrentDateTime());
        dto.setModifiedBy(createdBy);
        // Only package-priced services carry the chosen package id and name.
        if (salesServicesDTO.getParameterizedPriced()) {

            dto.setPackageId("");
            dto.setServicePackageName("");
        } else {
            dto.setPackageId(packageid);
            dto.setServicePackageName(PackageName);
        }

        dto.setBundleId("0");
        dto.setBundleName("");
        dto.setBundleDetailId("");
        // The current time in milliseconds serves as the new record's id, and renewal data links
        // to it.
        String sold_String = System.currentTimeMillis() + "";
        dto.setSoldServiceStandardId(sold_String);
        // The list now holds just the new record, so the save writes only it.
        listSoldServiceStandardDTOs.clear();
        listSoldServiceStandardDTOs.add(dto);


        SaveStandardService();


        // Renewal uses the service's first renewal price row. "FlatPrice" takes Price_Percentage
        // as the amount. Otherwise the amount is that percent of the initial price, raised to
        // MinimumPrice when lower. Example: initial 200 at 10 percent with minimum 25 gives 20, so
        // 25 is saved.
        if (salesServicesDTO.getRenewal()) {
            try {

                JSONArray array = salesServicesDTO.getServiceMasterRenewalPrices();
                RenewalServiceExtDcs renewalServiceExtDcs = new RenewalServiceExtDcs();
                renewalServiceExtDcs.setLeadId(appointmentInfoDto.getLeadId());
                String renewable_id = System.currentTimeMillis() + "";
                renewalServiceExtDcs.setRenewalServiceId(renewable_id);

                if (array.getJSONObject(0).getString("PriceBasedOn").equalsIgnoreCase("FlatPrice")) {
                    renewalServiceExtDcs.setRenewalAmount(array.getJSONObject(0).getString("Price_Percentage"));
                } else {
                    Double amount = Double.parseDouble(dto.getInitialPrice());
                    Double renewable_amount = (amount * Double.parseDouble(array.getJSONObject(0).getString("Price_Percentage")) / 100);
                    if (Double.parseDouble(CommonFunction.checkStringisNull(array.getJSONObject(0).getString("MinimumPrice"), "0")) > renewable_amount) {
                        renewalServiceExtDcs.setRenewalAmount(CommonFunction.checkStringisNull(array.getJSONObject(0).getString("MinimumPrice"), ""));
                    } else {
                        renewalServiceExtDcs.setRenewalAmount(String.valueOf(renewable_amount));
                    }


                }

                renewalServiceExtDcs.setRenewalPercentage(array.getJSONObject(0).getString("Price_Percentage"));
                renewalServiceExtDcs.setSoldServiceStandardId(dto.getSoldServiceStandardId());

                renewalServiceExtDcs.setRenewalFrequencySysName(array.getJSONObject(0).getString("FrequencySysName"));
                renewalServiceExtDcs.setRenewalDescription(array.getJSONObject(0).getString("Description"));
                renewalServiceExtDcs.setServiceId(array.getJSONObject(0).getString("ServiceMasterId"));
                renewableDTOS.add(renewalServiceExtDcs);

                JSONObject obj = new JSONObject(new Gson().toJson(renewalServiceExtDcs));
                String updatedval = "" + dpsFunctionFlow.updateAll_RenewableSalesSoldService(obj);
                Log.e("updated val", updatedval + "....." + appointmentInfoDto.getLeadId());

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        Toast.makeText(mcontext, "Service added sucessfully", Toast.LENGTH_LONG).show();

        finish();
    }


    private void SaveStandardService() {
        // For each record: sets the lead id, then derives the price per billing period from the
        // yearly occurrence counts of the service and billing frequencies, where a missing count
        // is "0".
        for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {
            SoldServiceStandardDTO student = listSoldServiceStandardDTOs.get(i);
            student.setLeadId(leadid);

            String frequencyNo = CommonFunction.checkStringisNull(dpsFunctionFlow.getYearOccuranceFrequencyBySysName("table_sales_automation_master_frequencies", student.getFrequencySysName()), "0");
            int frequencyNo_Int = 0;
            try {
                frequencyNo_Int = Integer.valueOf(frequencyNo);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            String billingfrequencyNo = CommonFunction.checkStringisNull(dpsFunctionFlow.getYearOccuranceFrequencyBySysName("table_sales_automation_master_frequencies", student.getBillingFrequencySysName()), "0");

            int billingfrequencyNo_Int = Integer.valueOf(billingfrequencyNo);
            double totalInitial = Double.valueOf(CommonFunction.checkString(student.getTotalInitialPrice(), "00.00"));
            double totalMaint = Double.valueOf(CommonFunction.checkString(student.getTotalMaintPrice(), "00.00"));
            double billingFrePrice = 0.0;
            // OneTime and Yearly spread the total initial price; others spread the total
            // maintenance price. With the preference set, one occurrence is dropped. Example:
            // maintenance total 50, 12 a year, billed 4 times: 50 × 12 ÷ 4 = 150, or 50 × 11 ÷ 4 =
            // 137.5. A billing count of 0 gives Infinity or NaN through double division instead of
            // an exception.
            if (student.getFrequencySysName().equalsIgnoreCase("OneTime") || student.getFrequencySysName().equalsIgnoreCase("Yearly")) {
                billingFrePrice = CommonFunction.round((totalInitial * frequencyNo_Int) / billingfrequencyNo_Int, 2);

            } else {
                boolean isSubtractOneFromFrequency = PreferenceConnector.readBoolean(mcontext, "MaintenancePriceCalculationUsing", false);
                if (isSubtractOneFromFrequency) {
                    frequencyNo_Int = frequencyNo_Int - 1;
                }
                billingFrePrice = (totalMaint * frequencyNo_Int) / billingfrequencyNo_Int;
            }
            student.setBillingFrequencyPrice(billingFrePrice + "");
            String residentialTaxable = dpsFunctionFlow.getResidentialTaxable(student.getServiceSysName());
            String commercialTaxable = dpsFunctionFlow.getCommercialTaxable(student.getServiceSysName());
            student.setIsResidentialTaxable(residentialTaxable + "");
            student.setIsCommercialTaxable(commercialTaxable + "");
            // The record is turned into JSON through Gson, and the bundle and header keys are
            // dropped before the database write.
            JSONObject objAdd = null;
            try {
                objAdd = new JSONObject(new Gson().toJson(student));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            objAdd.remove("BundleTotalMainTenancePrice");
            objAdd.remove("BundleTotalInitialPrice");
            objAdd.remove("IsBundleHeader");
            objAdd.remove("IsBundleSubHeader");
            objAdd.remove("IsBundleFooter");
            objAdd.remove("IsMaintenanceHeader");
            String updatedval = "" + dpsFunctionFlow.updateAllSalesSoldService(objAdd);
            Log.e("updated val", updatedval + "....." + leadid);
        }
    }

    /**
     * Finds the chosen service in the cached categories: the category is matched by the sysname
     * the database gives for the service, then the active service entry with the same SysName.
     * Fields are copied from it. An empty sysname or no match returns a blank DTO; a missing key
     * throws and leaves the DTO partly filled.
     */
    private SalesServicesDTO AddService() {
        SalesServicesDTO salesServicesDTO = null;
        salesServicesDTO = new SalesServicesDTO();
        if (!servicesysname.equalsIgnoreCase("")) {
            String categorysysname = dpsFunctionFlow.getCategorySysname(servicesysname);

            for (int i = 0; i < categoriesDtoArrayList.size(); i++) {

                if (categoriesDtoArrayList.get(i).getSysName().equalsIgnoreCase(categorysysname)) {
                    JSONArray service_array = categoriesDtoArrayList.get(i).getServices();
                    try {
                        for (int j = 0; j < service_array.length(); j++) {
                            JSONObject obLead = service_array.getJSONObject(j);
                            if (obLead.getString("IsActive").equals("true")&&(obLead.getString("SysName").equals(servicesysname))) {

                                salesServicesDTO.setCategorySysName(obLead.getString("CategorySysName"));
                                salesServicesDTO.setCompanyId(obLead.getString("CompanyId"));
                                salesServicesDTO.setCompanyMasterDc(obLead.getString("CompanyMasterDc"));
                                salesServicesDTO.setEstimatedTimeReq(obLead.getString("EstimatedTimeReq"));
                                salesServicesDTO.setIsPlusService(obLead.getString("IsPlusService"));
                                salesServicesDTO.setParentId(obLead.getString("ParentId"));
                                salesServicesDTO.setParentSysName(obLead.getString("ParentSysName"));
                                salesServicesDTO.setName(obLead.getString("Name"));
                                salesServicesDTO.setServiceHelpDoc(obLead.getString("ServiceHelpDoc"));
                                salesServicesDTO.setServiceMasterId(obLead.getString("ServiceMasterId"));
                                salesServicesDTO.setServiceTypeId(obLead.getString("ServiceTypeId"));
                                salesServicesDTO.setSubCategorySysName(obLead.getString("SubCategorySysName"));
                                salesServicesDTO.setSysName(obLead.getString("SysName"));
                                salesServicesDTO.setTermsConditions(obLead.getString("TermsConditions"));
                                try {
                                    JSONArray packageArray = obLead.getJSONArray("ServicePackageDcs");
                                    salesServicesDTO.setServicePackageDcs(packageArray);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                salesServicesDTO.setDescription(obLead.getString("Description"));
                                salesServicesDTO.setInitialEstimatedDuration(obLead.getString("InitialEstimatedDuration"));
                                salesServicesDTO.setInitialPrice(obLead.getString("InitialPrice"));
                                salesServicesDTO.setInitialServiceMasterId(obLead.getString("InitialServiceMasterId"));
                                salesServicesDTO.setInitialServiceSysName(obLead.getString("InitialServiceSysName"));
                                salesServicesDTO.setIsInitialService(obLead.getString("IsInitialService"));
                                salesServicesDTO.setPrice(obLead.getString("Price"));
                                salesServicesDTO.setDepartmentSysName(obLead.getString("DepartmentSysName"));
                                salesServicesDTO.setDepartmentId(obLead.getString("DepartmentId"));
                                salesServicesDTO.setTaxable(obLead.getBoolean("IsTaxable"));
                                salesServicesDTO.setResidentialTaxable(obLead.getBoolean("IsResidentialTaxable"));
                                salesServicesDTO.setCommercialTaxable(obLead.getBoolean("IsCommercialTaxable"));
                                salesServicesDTO.setUnitBasedService(obLead.getBoolean("IsUnitBasedService"));
                                salesServicesDTO.setParameterizedPriced(obLead.getBoolean("IsParameterizedPriced"));

                                salesServicesDTO.setRenewal(obLead.getBoolean(ParameterUtill.IsRenewal));
                                salesServicesDTO.setDefaultBillingFrequency(obLead.getString(ParameterUtill.DefaultBillingFrequency));
                                salesServicesDTO.setDefaultBillingFrequencySysName(obLead.getString(ParameterUtill.DefaultBillingFrequencySysName));
                                salesServicesDTO.setDefaultServiceFrequencySysName(obLead.getString(ParameterUtill.DefaultServiceFrequencySysName));
                                Log.e("IsRenewal", obLead.getBoolean(ParameterUtill.IsRenewal) + "");
                                if (obLead.getBoolean(ParameterUtill.IsRenewal)) {
                                    Log.e("true", obLead.getBoolean(ParameterUtill.IsRenewal) + "");
                                } else {
                                    Log.e("false", obLead.getBoolean(ParameterUtill.IsRenewal) + "");
                                }

                                try {
                                    JSONArray renewalArray = obLead.getJSONArray("ServiceMasterRenewalPrices");
                                    salesServicesDTO.setServiceMasterRenewalPrices(renewalArray);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                // Pricing parameters are copied only for parameter-priced
                                // services; the others get an empty array, which
                                // addStandardService reads.
                                if (salesServicesDTO.getParameterizedPriced()) {
                                    JSONArray packageDetailsArray = obLead.getJSONArray("ServiceParametersDcs");
                                    salesServicesDTO.setServiceParametersDcs(packageDetailsArray);
                                } else {
                                    JSONArray packageDetailsArray = new JSONArray();
                                    salesServicesDTO.setServiceParametersDcs(packageDetailsArray);
                                }
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        }
        return salesServicesDTO;
    }

    /**
     * Edit-mode counterpart of isValidateStandard: the same order and messages, but with no
     * service check, and the package check uses the package_name text passed in.
     */
    private boolean isValidateStandard_edit(String frequencyname, String initialVal, String discountpriceVal, String discountpercentVal, String maintenanceVal, String package_name, String billingfrequency,String unit) {

        isValidateStd = true;
        MandatoryList.clear();

        if (discountpriceVal.equals("")) {
            discountpriceVal = "0";
        }
        if (discountpercentVal.equals("")) {
            discountpercentVal = "0";

        }
        try {
            if (Double.parseDouble(initialVal) < Double.parseDouble(CommonFunction.checkString(SharedPreferencesUtility.getStringPreferences(mcontext, "MinimumPackageCost"), "0"))) {
                MandatoryList.add("Minimum package initial cost is " + SharedPreferencesUtility.getStringPreferences(mcontext, "MinimumPackageCost"));
                isValidateStd = false;
                return false;
            }
            if (Double.parseDouble(maintenanceVal) < Double.parseDouble(CommonFunction.checkString(SharedPreferencesUtility.getStringPreferences(mcontext, "MinimumPackageMaintCost"), "0"))) {
                MandatoryList.add("Minimum package maintainance cost is " + SharedPreferencesUtility.getStringPreferences(mcontext, "MinimumPackageMaintCost"));
                isValidateStd = false;
                return false;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }


        if (relative_package.getVisibility() == View.VISIBLE) {
            if (package_name.equalsIgnoreCase("")) {
                MandatoryList.add("Please select Package");
                isValidateStd = false;
            }
        }
        if (frequencyname.equalsIgnoreCase("")) {
            MandatoryList.add("Please select Frequency");
            isValidateStd = false;
        }
        if (billingfrequency.equalsIgnoreCase("")) {
            MandatoryList.add("Please select Billing Frequency");
            isValidateStd = false;
        }

        if (initialVal.length() == 0) {
            MandatoryList.add("Please enter Initial price");
            isValidateStd = false;
            return false;
        }

        if (discountpriceVal.length() > 0) {
            int discount_dotCount = 0;
            for (int i = 0; i < discountpriceVal.length(); i++) {
                if (discountpriceVal.charAt(i) == '.') {
                    discount_dotCount++;
                }
            }

            if (discount_dotCount > 1) {
                MandatoryList.add("Enter Discount in correct format");
                isValidateStd = false;
                return false;
            }
            if (discountpriceVal.endsWith(".")) {
                MandatoryList.add("Enter Discount in correct format");
                isValidateStd = false;
                return false;
            }
        }

        if (initialVal.length() > 0) {
            int initialprice_dotCount = 0;
            for (int i = 0; i < initialVal.length(); i++) {
                if (initialVal.charAt(i) == '.') {
                    initialprice_dotCount++;
                }
            }

            if (initialprice_dotCount > 1) {
                MandatoryList.add("Enter Initial Price in correct format");
                isValidateStd = false;
                return false;
            }
            if (initialVal.endsWith(".")) {
                MandatoryList.add("Enter Initial Price in correct format");
                isValidateStd = false;
                return false;
            }
        }

        if (maintenanceVal.length() > 0) {
            int maintainancePrice_dotCount = 0;
            for (int i = 0; i < maintenanceVal.length(); i++) {
                if (maintenanceVal.charAt(i) == '.') {
                    maintainancePrice_dotCount++;
                }
            }

            if (maintainancePrice_dotCount > 1) {
                MandatoryList.add("Enter Maintenance Price in correct format");
                isValidateStd = false;
                return false;
            }
            if (maintenanceVal.endsWith(".")) {
                MandatoryList.add("Enter Maintenance Price in correct format");
                isValidateStd = false;
                return false;
            }
        }
        Log.e("initial", "" + initialVal);
        if (!initialVal.equals("TBD")) {
            Log.e("initial", "" + initialVal);
            double initialValueCal = Double.parseDouble(initialVal);
            if ((Double.parseDouble(CommonFunction.checkString(unit, "0")))>1){
                initialValueCal=initialValueCal*Double.parseDouble(unit);
            }
            double discountValueCal = Double.parseDouble(discountpriceVal);
            if (!((initialValueCal == 0)&&(discountValueCal == 0))) {
                if (((initialValueCal<=0)&&(discountValueCal>0)) || initialValueCal < discountValueCal) {
                    MandatoryList.add("Discount should be less than Initial Price");
                    isValidateStd = false;
                    return false;
                }
            }
        }


        if (discountpercentVal.length() > 0) {
            int discountpercentage_dotCount = 0;
            for (int i = 0; i < discountpercentVal.length(); i++) {
                if (discountpercentVal.charAt(i) == '.') {
                    discountpercentage_dotCount++;
                }
            }

            if (discountpercentage_dotCount > 1) {
                MandatoryList.add("Enter Discount % in correct format");
                isValidateStd = false;
                return false;
            }
            if (discountpercentVal.endsWith(".")) {
                MandatoryList.add("Enter Discount % in correct format");
                isValidateStd = false;
                return false;
            }
            if (Double.parseDouble(discountpercentVal) > 100) {
                MandatoryList.add("Discount cannot be greater than 100%");
                isValidateStd = false;
                return false;
            }

        }
        if (maintenanceVal.length() == 0) {
            MandatoryList.add("Please enter Maintenance price");
            isValidateStd = false;
        }
        return isValidateStd;
    }

    private void editservice() {
        // After validation, empty price, discount and unit fields default to "0.0". The
        // minimum-cost keys are cleared once the check has passed.
        if (isValidateStandard_edit(edt_frequency.getText().toString(),edt_initialprice.getText().toString(),edt_discount.getText().toString(),edt_discountper.getText().toString(),edt_maintainanceprice.getText().toString(),edt_package.getText().toString(),edt_billingfrequency.getText().toString(),edt_unit.getText().toString())) {
            SharedPreferencesUtility.putStringPreferences(mcontext, "MinimumPackageCost", "");
            SharedPreferencesUtility.putStringPreferences(mcontext, "MinimumPackageMaintCost", "");
            String service_sysname = servicesysname;
            String initialprice_edited = edt_initialprice.getText().toString().equalsIgnoreCase("") ? "0.0" : edt_initialprice.getText().toString();
            String maintainanceprice_edited = edt_maintainanceprice.getText().toString().equalsIgnoreCase("") ? "0.0" : edt_maintainanceprice.getText().toString();
            String discSt = edt_discount.getText().toString().equalsIgnoreCase("") ? "0.0" : edt_discount.getText().toString();
            String discountper = edt_discountper.getText().toString().equalsIgnoreCase("") ? "0.0" : edt_discountper.getText().toString();
            String unit_edit=edt_unit.getText().toString().equalsIgnoreCase("")?"0.0":edt_unit.getText().toString();


            soldServiceStandardDTOS.get(0).setDiscount(discSt);
            soldServiceStandardDTOS.get(0).setDiscountPercentage(discountper);

            // Loads the lead's applied coupons and splits them into credits and other discounts
            // before deciding which ones the edit affects.
            JSONArray array = dpsFunctionFlow.getAllCouponCreditByLeadId(appointmentInfoDto.getLeadId());
            ArrayList<LeadAppliedDiscountsDTO> leadAppliedDiscountDTOS = new ArrayList<>();
            if (array != null) {
                leadAppliedDiscountDTOS = new Gson().fromJson(array.toString(), new TypeToken<List<LeadAppliedDiscountsDTO>>() {
                }.getType());
                leadAppliedDiscountList.clear();
                leadAppliedCreditList.clear();
                for (int j = 0; j < leadAppliedDiscountDTOS.size(); j++) {
                    if (leadAppliedDiscountDTOS.get(j).getDiscountType().equals("Credit")) {
                        leadAppliedCreditList.add(leadAppliedDiscountDTOS.get(j));
                    } else {
                        leadAppliedDiscountList.add(leadAppliedDiscountDTOS.get(j));
                    }
                }
            }
            // Any change to the initial or maintenance price text (a plain string compare, so "50"
            // against "50.0" counts) removes the credits tied to this sold service, both from the
            // database and from the list.
            if (!initialprice_edited.equalsIgnoreCase(soldServiceStandardDTOS.get(0).getInitialPrice()) || !maintainanceprice_edited.equalsIgnoreCase(soldServiceStandardDTOS.get(0).getMaintenancePrice())) {
                ArrayList<LeadAppliedDiscountsDTO> Temp_leadAppliedCreditList = new ArrayList<>(leadAppliedCreditList);
                for (int i = 0; i < leadAppliedCreditList.size(); i++) {
                    if (leadAppliedCreditList.get(i).getSoldServiceId().equals(soldServiceStandardDTOS.get(0).getSoldServiceStandardId())) {
                        dpsFunctionFlow.deleteSelectedCoupon(appointmentInfoDto.getLeadId(), leadAppliedCreditList.get(i).getDiscountSysName());
                        Temp_leadAppliedCreditList.remove(leadAppliedCreditList.get(i));
                    }
                }
                leadAppliedCreditList.clear();
                leadAppliedCreditList.addAll(Temp_leadAppliedCreditList);
                for (int i = leadAppliedCreditList.size() - 1; i >= 0; i--) {
                    if (leadAppliedCreditList.get(i).getSoldServiceId().equals(soldServiceStandardDTOS.get(0).getSoldServiceStandardId())) {
                        dpsFunctionFlow.deleteSelectedCoupon(appointmentInfoDto.getLeadId(), leadAppliedCreditList.get(i).getDiscountSysName());
                        leadAppliedCreditList.remove(i);
                    }
                }
                // Each discount tied to this service is deleted and its applied initial amount
                // subtracted from the typed discount, floored at 00.00. The percent is taken
                // against the record's previous price, since the new prices are written below.
                // Example: typed 30, applied 10, previous initial 200 gives 20 and 10 percent.
                if (leadAppliedDiscountList.size()>0){
                    for (int i = leadAppliedDiscountList.size()-1; i >=0; i--) {
                        if (leadAppliedDiscountList.get(i).getSoldServiceId().equals(soldServiceStandardDTOS.get(0).getSoldServiceStandardId())) {
                            String discountInit =  CommonFunction.checkString(leadAppliedDiscountList.get(i).getAppliedInitialDiscount(),"00.00");
                            String discount=CommonFunction.checkString(discSt,"00.00");
                            double discountVal = Double.parseDouble(discount) - Double.parseDouble(discountInit);
                            double discountpercentage=0.0;
                            if (discountVal<0.0){
                                soldServiceStandardDTOS.get(0).setDiscount("00.00");
                            }else {
                                soldServiceStandardDTOS.get(0).setDiscount(discountVal+"");
                                double percentage;
                                if (dpsFunctionFlow.getIsUnitBasedService(soldServiceStandardDTOS.get(0).getServiceSysName()).equals("true")){
                                    percentage=100.0*(discountVal/(Double.valueOf(CommonFunction.checkString(soldServiceStandardDTOS.get(0).getFinalUnitBasedInitialPrice(), "0"))));
                                }else {
                                    percentage=100.0*(discountVal/(Double.valueOf(CommonFunction.checkString(soldServiceStandardDTOS.get(0).getInitialPrice(), "0"))));
                                }
                                discountpercentage=percentage;
                            }
                            soldServiceStandardDTOS.get(0).setDiscountPercentage(discountpercentage+"");
                            dpsFunctionFlow.deleteSelectedCoupon(appointmentInfoDto.getLeadId(), leadAppliedDiscountList.get(i).getDiscountSysName());
                            leadAppliedDiscountList.remove(i);
                        }
                    }
                }else {
                    soldServiceStandardDTOS.get(0).setDiscount(discSt);
                    soldServiceStandardDTOS.get(0).setDiscountPercentage(discountper);
                }
            }

            // Frequencies are stored by sysname, looked up from the names in the fields. For a
            // unit-based service the finals are price × unit and the final price subtracts the
            // discount; otherwise the finals equal the prices.
            soldServiceStandardDTOS.get(0).setServiceFrequency(edt_frequency.getText().toString());
            soldServiceStandardDTOS.get(0).setFrequencySysName(dpsFunctionFlow.getFrequencySysnameByname(edt_frequency.getText().toString()));
            soldServiceStandardDTOS.get(0).setBillingFrequencySysName(dpsFunctionFlow.getFrequencySysnameByname(edt_billingfrequency.getText().toString()));
            soldServiceStandardDTOS.get(0).setInitialPrice(initialprice_edited);
            soldServiceStandardDTOS.get(0).setMaintenancePrice(maintainanceprice_edited);
            soldServiceStandardDTOS.get(0).setUnit(unit_edit);
            if (dpsFunctionFlow.getUnitBasedService(soldServiceStandardDTOS.get(0).getServiceSysName()).equalsIgnoreCase("true")) {
                double finalInitalVal=Double.parseDouble(soldServiceStandardDTOS.get(0).getInitialPrice())*Double.parseDouble(soldServiceStandardDTOS.get(0).getUnit());
                double finalMaintVal=Double.parseDouble(soldServiceStandardDTOS.get(0).getMaintenancePrice())*Double.parseDouble(soldServiceStandardDTOS.get(0).getUnit());
                soldServiceStandardDTOS.get(0).setFinalUnitBasedInitialPrice(String.valueOf(finalInitalVal));
                soldServiceStandardDTOS.get(0).setFinalUnitBasedMaintPrice(String.valueOf(finalMaintVal));
                finalInitalVal=finalInitalVal- Double.parseDouble(soldServiceStandardDTOS.get(0).getDiscount());
                soldServiceStandardDTOS.get(0).setFinalPrice(finalInitalVal+"");
            }else {
                soldServiceStandardDTOS.get(0).setFinalUnitBasedInitialPrice(soldServiceStandardDTOS.get(0).getInitialPrice());
                soldServiceStandardDTOS.get(0).setFinalUnitBasedMaintPrice(soldServiceStandardDTOS.get(0).getMaintenancePrice());
            }
            // The database update gets the typed values. Parameter-priced services pass empty
            // package fields; package-priced ones also store the package id and name in the record
            // first.
            String ParametrizedPrice = dpsFunctionFlow.getParametrizedPriceDcs(soldServiceStandardDTOS.get(0).getServiceSysName());
            if (ParametrizedPrice.equalsIgnoreCase("true")) {
                dpsFunctionFlow.update_Sales_Standard_Service_res(edt_frequency.getText().toString(), soldServiceStandardDTOS.get(0).getFrequencySysName(), soldServiceStandardDTOS.get(0).getBillingFrequencySysName(), initialprice_edited, discSt, discountper, maintainanceprice_edited, "", "", unit_edit,
                        appointmentInfoDto.getLeadId(), service_sysname, "", "", "");
            } else {
                soldServiceStandardDTOS.get(0).setPackageId(packageid);
                soldServiceStandardDTOS.get(0).setServicePackageName(edt_package.getText().toString());
                dpsFunctionFlow.update_Sales_Standard_Service_res(edt_frequency.getText().toString(), soldServiceStandardDTOS.get(0).getFrequencySysName(), soldServiceStandardDTOS.get(0).getBillingFrequencySysName(), initialprice_edited, discSt, discountper, maintainanceprice_edited, packageid, edt_package.getText().toString(),unit_edit,
                        appointmentInfoDto.getLeadId(), service_sysname, "", "", "");
            }

            Toast.makeText(mcontext, "Service added sucessfully", Toast.LENGTH_LONG).show();

            finish();
        }else {
            charSequenceItemsStd = MandatoryList.toArray(new CharSequence[MandatoryList.size()]);
            createMessageList(charSequenceItemsStd, objectFocus);
        }
    }
}
