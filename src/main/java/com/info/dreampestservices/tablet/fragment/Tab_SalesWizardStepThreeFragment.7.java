package com.info.dreampestservices.tablet.fragment;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.CategoriesDTO;
import com.info.dreampestservices.dto.FrequenciesDTO;
import com.info.dreampestservices.dto.LeadAppliedDiscountsDTO;
import com.info.dreampestservices.dto.SalesServicesDTO;
import com.info.dreampestservices.dto.SalesServicesPakageDTO;
import com.info.dreampestservices.dto.SalesServicesPakageDetailsDTO;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
import com.info.dreampestservices.tablet.adapter.Tab_SalesStepThirdAdapterStandard;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.InputFilterClass;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tablet fragment for step three of the sales wizard. The part here builds the dialog that adds a
 * standard or plus standard service to the lead, or edits a row already in
 * listSoldServiceStandardDTOs. Prices come from the chosen package or from the company's
 * parameter-based pricing, and edits are written through dpsFunctionFlow.
 */
public class Tab_SalesWizardStepThreeFragment extends Fragment implements
        View.OnClickListener {

    /**
     * Passed to createMessageList together with charSequenceItemsStd when validation of the dialog
     * fails, on both the add and the edit path.
     */
    private EditText objectFocus;
    private CharSequence[] charSequenceItemsStd;
    /**
     * The dialog opened by the latest call of StandardPlusServiceAlert. The Add and Cancel
     * handlers close whatever this field holds when they run, so a second call replaces the dialog
     * they act on.
     */
    Dialog dialog = null;

    private String leadID;

    private ArrayList<String> categoriesNameList;
    /**
     * serviceNameList starts with a "Select Service" placeholder while serviceidList and
     * serviceSysNameList don't. Entry i of the id and SysName lists therefore matches spinner
     * position i + 1. All three are rebuilt together from the sorted serviceDtoArrayList on each
     * category change.
     */
    private ArrayList<String> serviceSysNameList;
    /**
     * In plus mode a non-plus service is offered as a parent only when its SysName is in this
     * list.
     */
    private ArrayList<String> serviceSysNameFromServerList;
    private ArrayList<String> serviceNameList;
    /**
     * plus_service_name carries a "Select Plus Service" placeholder that plus_service_sysname
     * lacks, so plus_service_sysname and plusServiceDtoArrayList_new are read at spinner position
     * - 1.
     */
    private ArrayList<String> plus_service_name;
    private ArrayList<String> plus_service_sysname;
    /**
     * In add mode pakageNameList leads with "Select Package" and the package DTOs are read at
     * position - 1. On the edit paths neither list has a placeholder, so the spinner position
     * indexes pakageNameList, pakageidList and pakageDtoArrayList directly.
     */
    private ArrayList<String> pakageNameList;
    private ArrayList<String> pakageidList;
    private ArrayList<String> serviceidList;
    /**
     * On the add paths frequencyNameList leads with "Select Frequency" and the id and SysName
     * lists are built without it, so they are read at position - 1. The edit paths build all three
     * without a placeholder and read them at the position itself.
     */
    private ArrayList<String> frequencyNameList;
    private ArrayList<String> frequencyIdList;
    private ArrayList<String> frequencySysNameList;
    /**
     * The code here treats bill_frequencyNameList as having one leading entry that
     * bill_frequencySysNameList lacks. SysName index i shows at spinner position i + 1, and
     * position p reads SysName index p - 1. For example, SysName index 2 is selected as position
     * 3, and an indexOf result of -1 selects position 0.
     */
    private ArrayList<String> bill_frequencyNameList;
    private ArrayList<String> bill_frequencySysNameList;

    private AppointmentInfoDtoSales appointmentInfoDto;

    /**
     * Services already on the lead. The edit paths read and update the row at the given position.
     * The add path checks these rows for a repeated service and frequency pair, and for the sold
     * parent of a plus service.
     */
    private List<SoldServiceStandardDTO> listSoldServiceStandardDTOs = new ArrayList<SoldServiceStandardDTO>();

    Tab_SalesStepThirdAdapterStandard salesStepThirdAdapterStandard;

    ArrayList<CategoriesDTO> categoriesDtoArrayList = new ArrayList<CategoriesDTO>();
    /**
     * Frequencies offered for parameter-priced services. Each is kept only when dpsFunctionFlow
     * reports pricing for the service together with that frequency's SysName.
     */
    private ArrayList<FrequenciesDTO> listBillingFreq;
    /**
     * Rows behind the frequency spinner, sorted by FrequencyName. For a package they come from its
     * ServicePackageDetails and carry real costs. For a parameter-priced service they are built
     * from listBillingFreq with empty ids and "00.00" costs.
     */
    ArrayList<SalesServicesPakageDetailsDTO> frequenciesDTOs = new ArrayList<SalesServicesPakageDetailsDTO>();
    ArrayList<SalesServicesDTO> serviceDtoArrayList = new ArrayList<SalesServicesDTO>();
    /**
     * Every active plus service of the chosen category; the service listener narrows it to one
     * parent.
     */
    ArrayList<SalesServicesDTO> plusServiceDtoArrayList = new ArrayList<SalesServicesDTO>();
    /**
     * Plus services whose ParentId equals the chosen parent's ServiceMasterId, in name order;
     * backs the plus-service spinner at position - 1.
     */
    ArrayList<SalesServicesDTO> plusServiceDtoArrayList_new = new ArrayList<SalesServicesDTO>();
    ArrayList<SalesServicesPakageDTO> pakageDtoArrayList = new ArrayList<SalesServicesPakageDTO>();
    /**
     * Outcome of the last parameter-price lookup run by the frequency listener: true when a
     * pricing detail matched the appointment's measurements. Handed on to addStandardService.
     */
    boolean IsMatchData_new = false;
    private DpsFunctionFlow dpsFunctionFlow;

    /**
     * Discounts and credits applied to the lead, each tied to a sold row by SoldServiceId.
     * Changing a row's initial or maintenance price on edit removes the entries tied to it, from
     * these lists and through deleteSelectedCoupon.
     */
    private ArrayList<LeadAppliedDiscountsDTO> leadAppliedDiscountList = new ArrayList<LeadAppliedDiscountsDTO>();
    private ArrayList<LeadAppliedDiscountsDTO> leadAppliedCreditList = new ArrayList<LeadAppliedDiscountsDTO>();

    /**
     * Filled by validation and shown as a message list when Add or Edit is refused.
     */
    ArrayList<String> MandatoryList = new ArrayList<String>();

    /**
     * Builds and shows the dialog for one standard service. With is_plus_service the service
     * spinner lists parents and an extra spinner lists their plus services. With isedit, category,
     * service and plus service are locked to the row at position in listSoldServiceStandardDTOs,
     * and package, frequency, billing frequency and prices are pre-filled. The spinners form a
     * chain: category fills service, service fills plus service, package or frequency, plus
     * service fills package or frequency, package fills frequency, and frequency sets prices and
     * billing frequency. Giving a spinner a new adapter makes it report a selection again, which
     * carries each change down the chain.
     */
    private void StandardPlusServiceAlert(final boolean is_plus_service,
                                          final boolean isedit, final int position) {
        // A new dialog on every call; listeners below capture its views, so nothing is shared with
        // an earlier dialog except the fields of the fragment.
        dialog = new Dialog(getActivity());

        dialog.setContentView(R.layout.activity_saleswizardstepthree_plus_standard_dialog);
        // Clearing these flags lets the dialog window take focus and reach the input method, so
        // the keyboard can open for the price fields. The soft-input mode asks for the keyboard as
        // soon as the window gets focus.
        dialog.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        final LinearLayout layoutUnit = (LinearLayout) dialog
                .findViewById(R.id.layoutUnit);
        final EditText edtUnit = (EditText) dialog
                .findViewById(R.id.edtUnit_salesThree_StandardService);
        edtUnit.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(
                6, 2)});
        final Button buttonAdd = (Button) dialog
                .findViewById(R.id.buttonAdd_salesThree_standardService);
        final Button buttonCancel = (Button) dialog
                .findViewById(R.id.buttonCancel_salesThree_standardService);
        final TextView txtHeader = (TextView) dialog
                .findViewById(R.id.tvService_header);
        TextView txtinitialPrice = (TextView) dialog
                .findViewById(R.id.txtinitialprice);
        TextView txtmainPrice = (TextView) dialog
                .findViewById(R.id.txtmainprice);

        final EditText edtStandardInitialPrice = (EditText) dialog
                .findViewById(R.id.edtInitialPrice_salesThree_StandardService);
        edtStandardInitialPrice
                .setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal_Residential(
                        6, 2)});
        // Starts at "0"; the frequency listener overwrites it with a package cost, a parameter
        // price or "TBD".
        edtStandardInitialPrice.setText("0");
        final EditText edtStandardDiscount = (EditText) dialog
                .findViewById(R.id.edtDiscount_salesThree_StandardService);
        edtStandardDiscount
                .setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(
                        6, 2)});
        final EditText edtStandardDiscount_percent = (EditText) dialog
                .findViewById(R.id.edtDiscountPercent_salesThree_StandardService);
        edtStandardDiscount_percent.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(
                6, 2)});

        // A "TBD" price is cleared when the field gains focus, so the user can type a number
        // straight away. Any other text is kept.
        edtStandardInitialPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    String initialPriceRate = edtStandardInitialPrice.getText().toString();
                    if (initialPriceRate.equals("TBD")) {
                        edtStandardInitialPrice.setText("");
                    }
                }
            }
        });

        // Initial price, discount amount and discount percent keep each other in step through
        // three watchers. Each watcher works only while its own field has focus, so the setText
        // calls it makes on the other fields don't set off their watchers in turn.
        edtStandardInitialPrice.addTextChangedListener(new TextWatcher() {
            double discountPercentvalue = 0;
            double initValue = 0;
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(edtStandardInitialPrice.hasFocus()){
                    edtStandardDiscount.removeTextChangedListener(this);
                    if(!CommonFunction.checkString(edtStandardDiscount_percent.getText().toString(),"").equals("")){
                        // The amount is recomputed from the percent only when a percent is already
                        // entered. Emptying the initial price clears the amount.
                        if(s.length()>0){
                            try {
                                discountPercentvalue = Double.valueOf(edtStandardDiscount_percent.getText().toString());
                                initValue = Double.valueOf(s.toString());

                                // For unit-based services the percent applies to the whole order.
                                // Initial 50 with 3 units at 10 % gives 150 × 0.10 = 15.00. A unit
                                // count of 1 or less leaves the price as typed. An empty or
                                // non-numeric unit field lands in the catch and clears the amount.
                                if (Double.parseDouble(edtUnit.getText().toString()) > 1) {

                                    initValue = initValue * Double.parseDouble(edtUnit.getText()
                                            .toString());
                                }
                                double discount_value = (discountPercentvalue*0.01)*initValue;
                                edtStandardDiscount.setText(CommonFunction.round_string(discount_value,2));
                            }catch (NumberFormatException npe){
                                edtStandardDiscount.setText("");
                            }

                        }else{
                            edtStandardDiscount.setText("");
                        }
                    }
                    edtStandardDiscount.addTextChangedListener(this);

                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Turns a typed amount into a percent of the unit-multiplied initial price: 15 off 50 × 3
        // = 150 gives 10.0. A "TBD" price or an emptied amount clears the percent. A price of zero
        // or less leaves the percent untouched, so the division never runs with a zero divisor.
        edtStandardDiscount.addTextChangedListener(new TextWatcher() {
            double initvalue = 0;
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(edtStandardDiscount.hasFocus()){
                    edtStandardDiscount_percent.removeTextChangedListener(this);
                    if(!CommonFunction.checkString(edtStandardInitialPrice.getText().toString(),"").equals("")){
                        if(s.length()>0 && !edtStandardInitialPrice.getText().toString().equalsIgnoreCase("TBD")){
                            try{
                                initvalue = Double.valueOf(edtStandardInitialPrice.getText().toString());
                                if(initvalue>0){

                                    if (Double.parseDouble(edtUnit.getText().toString()) > 1) {

                                        initvalue = initvalue * Double.parseDouble(edtUnit.getText()
                                                .toString());
                                    }
                                    double discount_value = (Double.valueOf(s.toString())/initvalue)*100;
                                    edtStandardDiscount_percent.setText(""+CommonFunction.round(discount_value,2));
                                }

                            }catch (NumberFormatException npe){
                                edtStandardDiscount_percent.setText("");
                            }
                        }else{
                            edtStandardDiscount_percent.setText("");
                        }
                    }
                    edtStandardDiscount_percent.addTextChangedListener(this);
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Turns a typed percent into an amount: 10 % of 50 × 3 units is 15.00. A "TBD" price or an
        // emptied percent clears the amount, and an empty price leaves it alone.
        edtStandardDiscount_percent.addTextChangedListener(new TextWatcher() {
            double initvalue = 0;
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(edtStandardDiscount_percent.hasFocus()){
                    edtStandardDiscount.removeTextChangedListener(this);
                    if(!CommonFunction.checkString(edtStandardInitialPrice.getText().toString(),"").equals("")){
                        if(s.length()>0 && !edtStandardInitialPrice.getText().toString().equalsIgnoreCase("TBD")){
                            try {
                                initvalue = Double.valueOf(edtStandardInitialPrice.getText().toString());

                                if (Double.parseDouble(edtUnit.getText().toString()) > 1) {

                                    initvalue = initvalue * Double.parseDouble(edtUnit.getText()
                                            .toString());
                                }
                                double discount_value = (initvalue*Double.valueOf(s.toString())*0.01);
                                edtStandardDiscount.setText(CommonFunction.round_string(discount_value, 2));
                            }catch (NumberFormatException npe){
                                edtStandardDiscount.setText("");
                            }
                        }else{
                            edtStandardDiscount.setText("");
                        }
                    }
                    edtStandardDiscount.addTextChangedListener(this);
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        final EditText edtStandardMaintanance = (EditText) dialog
                .findViewById(R.id.edtMaintenancePrice_salesThree_StandardService);
        edtStandardMaintanance
                .setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal_Residential(
                        6, 2)});
        // Starts at "0" like the initial price; OneTime frequencies later lock this field.
        edtStandardMaintanance.setText("0");

        // Same "TBD" clearing as the initial price field.
        edtStandardMaintanance.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    String initialPriceRate = edtStandardMaintanance.getText().toString();
                    if (initialPriceRate.equals("TBD")) {
                        edtStandardMaintanance.setText("");
                    }
                }
            }
        });

        final Spinner categorySpinner = (Spinner) dialog
                .findViewById(R.id.categorySpinner_salesThree_StandardService);

        final Spinner serviceSpinner = (Spinner) dialog
                .findViewById(R.id.serviceSpinner_salesThree_StandardService);
        final Spinner plus_serviceSpinner = (Spinner) dialog
                .findViewById(R.id.plusserviceSpinner_salesThree_StandardService);
        final Spinner frequencySpinner = (Spinner) dialog
                .findViewById(R.id.frequencySpinner_salesThree_StandardService);
        final LinearLayout pakageDropdown = (LinearLayout) dialog
                .findViewById(R.id.PakageDropdown);
        final Spinner pakageSpinner = (Spinner) dialog
                .findViewById(R.id.pakageSpinner_salesThree_StandardService);
        final Spinner spnBillingFrequency = (Spinner) dialog
                .findViewById(R.id.spnBillingFrequency_std);
        final RelativeLayout plus_serviceDropdown = (RelativeLayout) dialog
                .findViewById(R.id.rlplusserviceSpinner_salesThree_StandardService);
        final TextView tvplus_serviceSpinner = (TextView) dialog
                .findViewById(R.id.tvplusserviceSpinner_salesThree_StandardService);

        // In plus mode the service spinner lists parent services and the plus-service spinner,
        // hidden otherwise, lists the plus services of the chosen parent.
        if (is_plus_service) {
            dialog.setTitle("Add Plus Standard Service");
            txtHeader.setText("Parent Service");

            plus_serviceDropdown.setVisibility(View.VISIBLE);
            tvplus_serviceSpinner.setVisibility(View.VISIBLE);
            plus_serviceSpinner.setVisibility(View.VISIBLE);
        } else {
            dialog.setTitle("Add Standard Service");
            txtHeader.setText("Service");
            plus_serviceDropdown.setVisibility(View.GONE);
            tvplus_serviceSpinner.setVisibility(View.GONE);
            plus_serviceSpinner.setVisibility(View.GONE);
        }

        // One-item lists for the locked spinners of edit mode.
        ArrayList<String> servicecategorynameList = new ArrayList<String>();
        ArrayList<String> servicesysnameList = new ArrayList<String>();
        ArrayList<String> editservcenameList = new ArrayList<String>();
        ArrayList<String> editservcePrentcenameList = new ArrayList<String>();

        // Edit mode shows the sold row's category, service and plus service as one-item, disabled
        // spinners, so only package, frequency, billing frequency and prices can change. Because
        // each sits at position 0, the listeners skip their "position > 0" branches; the edit
        // set-up lives in their else branches.
        if (isedit) {
            String servicesysname = dpsFunctionFlow
                    .getCategorySysname(listSoldServiceStandardDTOs.get(position)
                            .getServiceSysName());
            // Only the category whose SysName matches, ignoring case, the sold service's category
            // is listed. If none matches, the category spinner is empty.
            for (int i = 0; i < categoriesDtoArrayList.size(); i++) {
                if (servicesysname.equalsIgnoreCase(categoriesDtoArrayList.get(i)
                        .getSysName())) {
                    servicecategorynameList.add(categoriesDtoArrayList.get(i).getName());
                    servicesysnameList.add(categoriesDtoArrayList.get(i).getSysName());
                }
            }
            categorySpinner.setAdapter(new ArrayAdapter(getActivity(),
                    android.R.layout.simple_spinner_dropdown_item, servicecategorynameList));
            categorySpinner.setEnabled(false);
            if (is_plus_service) {
                // For a plus service the service spinner shows the parent, found through the
                // parent id stored for the sold plus service.
                String parent_service_serviceid = dpsFunctionFlow.getparentid(listSoldServiceStandardDTOs.get(position).getServiceSysName());
                String parent_service_servCname = dpsFunctionFlow.getservicename_aftermatchingparentid(parent_service_serviceid);
                editservcePrentcenameList.add(parent_service_servCname);
                serviceSpinner.setAdapter(new ArrayAdapter(getActivity(),
                        android.R.layout.simple_spinner_dropdown_item, editservcePrentcenameList));
                serviceSpinner.setEnabled(false);

                String servicename = dpsFunctionFlow.getServicename(listSoldServiceStandardDTOs.get(position).getServiceSysName());
                editservcenameList.add(servicename);
                plus_serviceSpinner.setAdapter(new ArrayAdapter(getActivity(),
                        android.R.layout.simple_spinner_dropdown_item, editservcenameList));
                plus_serviceSpinner.setEnabled(false);
            } else {

                String servicename = dpsFunctionFlow.getServicename(listSoldServiceStandardDTOs.get(position).getServiceSysName());
                editservcenameList.add(servicename);
                serviceSpinner.setAdapter(new ArrayAdapter(getActivity(),
                        android.R.layout.simple_spinner_dropdown_item, editservcenameList));
                serviceSpinner.setEnabled(false);

            }
        } else {
            // The listener reads categoriesDtoArrayList at position - 1, so this name list carries
            // one leading entry the DTO list doesn't.
            categorySpinner.setAdapter(new ArrayAdapter(getActivity(),
                    android.R.layout.simple_spinner_dropdown_item, categoriesNameList));
        }

        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {

                // Category changes matter only when adding; in edit mode the category is fixed and
                // this listener does nothing.
                if (!isedit) {
                    JSONArray saleservicePakageDTOarray;
                    // Position 0 is the placeholder and resets the service spinner to "Select
                    // Service" alone.
                    if (categorySpinner.getSelectedItemPosition() > 0) {


                        // Fresh lists on every category change, so services of the previous
                        // category can't linger in the spinner or in the DTO lists read at
                        // position - 1.
                        plusServiceDtoArrayList = new ArrayList<>();
                        serviceDtoArrayList = new ArrayList<SalesServicesDTO>();
                        serviceNameList = new ArrayList<String>();
                        serviceNameList.add("Select Service");
                        serviceidList = new ArrayList<String>();
                        serviceSysNameList = new ArrayList<String>();

                        int selectedItem = categorySpinner.getSelectedItemPosition() - 1;
                        saleservicePakageDTOarray = categoriesDtoArrayList.get(selectedItem)
                                .getServices();
                        try {
                            for (int i = 0; i < saleservicePakageDTOarray.length(); i++) {


                                SalesServicesDTO dto = new SalesServicesDTO();
                                JSONObject object = saleservicePakageDTOarray
                                        .getJSONObject(i);
                                // Only services whose IsActive is exactly the string "true" are
                                // kept. Every key read with getString, getBoolean or getJSONArray
                                // must be present. A missing one throws JSONException, which ends
                                // the loop and leaves the service spinner on its previous adapter.
                                if (object.getString("IsActive").equals("true")) {

                                    dto.setCategorySysName(object.getString("CategorySysName"));
                                    dto.setCompanyId(object.getString("CompanyId"));
                                    dto.setCompanyMasterDc(object.getString("CompanyMasterDc"));
                                    dto.setEstimatedTimeReq(object.getString("EstimatedTimeReq"));
                                    dto.setIsPlusService(object.getString("IsPlusService"));
                                    dto.setParentId(object.getString("ParentId"));
                                    dto.setParentSysName(object.getString("ParentSysName"));

                                    dto.setName(object.getString("Name"));
                                    dto.setServiceHelpDoc(object.getString("ServiceHelpDoc"));
                                    dto.setServiceMasterId(object.getString("ServiceMasterId"));
                                    dto.setServiceTypeId(object.getString("ServiceTypeId"));
                                    dto.setSubCategorySysName(object.getString("SubCategorySysName"));
                                    dto.setSysName(object.getString("SysName"));
                                    dto.setTermsConditions(object.getString("TermsConditions"));
                                    dto.setServicePackageDcs(object.getJSONArray("ServicePackageDcs"));
                                    dto.setDescription(object.getString("Description"));

                                    dto.setInitialEstimatedDuration(object.getString("InitialEstimatedDuration"));
                                    dto.setInitialPrice(object.getString("InitialPrice"));
                                    dto.setInitialServiceMasterId(object.getString("InitialServiceMasterId"));
                                    dto.setInitialServiceSysName(object.getString("InitialServiceSysName"));
                                    dto.setIsInitialService(object.getString("IsInitialService"));
                                    dto.setPrice(object.getString("Price"));
                                    dto.setDepartmentSysName(object.getString("DepartmentSysName"));
                                    dto.setDepartmentId(object.getString("DepartmentId"));
                                    dto.setTaxable(object.getBoolean("IsTaxable"));
                                    dto.setResidentialTaxable(object.getBoolean("IsResidentialTaxable"));
                                    dto.setCommercialTaxable(object.getBoolean("IsCommercialTaxable"));
                                    dto.setUnitBasedService(object.getBoolean("IsUnitBasedService"));
                                    dto.setParameterizedPriced(object.getBoolean("IsParameterizedPriced"));
                                    dto.setRenewal(object.getBoolean(ParameterUtill.IsRenewal));
                                    dto.setDefaultBillingFrequency(object.getString(ParameterUtill.DefaultBillingFrequency));
                                    dto.setDefaultBillingFrequencySysName(object.getString(ParameterUtill.DefaultBillingFrequencySysName));
                                    dto.setDefaultServiceFrequencySysName(object.getString(ParameterUtill.DefaultServiceFrequencySysName));

                                    Log.e("IsRenewal",""+object.getBoolean(ParameterUtill.IsRenewal));
                                    if (object.getBoolean(ParameterUtill.IsRenewal)){
                                        Log.e("true",""+object.getBoolean(ParameterUtill.IsRenewal));
                                    }else {
                                        Log.e("false",""+object.getBoolean(ParameterUtill.IsRenewal));
                                    }
                                    dto.setServiceMasterRenewalPrices(object.getJSONArray("ServiceMasterRenewalPrices"));


                                    // Only parameter-priced services keep their
                                    // ServiceParametersDcs. The rest get an empty array, so the
                                    // default-parameter check over it finds nothing.
                                    if(dto.getParameterizedPriced()){
                                        dto.setServiceParametersDcs(object.getJSONArray("ServiceParametersDcs"));
                                    }else {
                                        dto.setServiceParametersDcs(new JSONArray());
                                    }

                                    // Plus mode offers as parents only non-plus services listed in
                                    // serviceSysNameFromServerList. All plus services of the
                                    // category are kept and narrowed to one parent later. Add mode
                                    // puts non-plus services in the spinner and keeps plus
                                    // services on the side.
                                    if (is_plus_service) {
                                        if (dto.getIsPlusService().equals("false")) {
                                            if (serviceSysNameFromServerList
                                                    .contains(dto.getSysName())) {
                                                serviceDtoArrayList.add(dto);
                                            }
                                        } else {
                                            plusServiceDtoArrayList.add(dto);
                                        }
                                    } else {
                                        if (dto.getIsPlusService().equals("false")) {
                                            serviceDtoArrayList.add(dto);
                                        } else {
                                            plusServiceDtoArrayList.add(dto);
                                        }
                                    }
                                }
                            }

                            // Sorted before the spinner lists are filled, so spinner position - 1
                            // indexes serviceDtoArrayList and the parallel id and SysName lists.
                            Collections.sort(serviceDtoArrayList,
                                    new Comparator<SalesServicesDTO>() {
                                        @Override
                                        public int compare(SalesServicesDTO lhs,
                                                           SalesServicesDTO rhs) {
                                            return lhs.getName().compareToIgnoreCase(
                                                    rhs.getName());
                                        }
                                    });
                            for (int i = 0; i < serviceDtoArrayList.size(); i++) {
                                serviceNameList.add(serviceDtoArrayList
                                        .get(i).getName());
                                serviceidList.add(serviceDtoArrayList
                                        .get(i).getServiceMasterId());
                                serviceSysNameList.add(serviceDtoArrayList
                                        .get(i).getSysName());
                            }
                            ArrayAdapter servicespinneradapter = new ArrayAdapter(
                                    getActivity(),
                                    android.R.layout.simple_spinner_dropdown_item,
                                    serviceNameList);
                            serviceSpinner
                                    .setAdapter(servicespinneradapter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        serviceNameList = new ArrayList<String>();
                        serviceNameList.add("Select Service");
                        ArrayAdapter serviceadapter = new ArrayAdapter(
                                getActivity(),
                                android.R.layout.simple_spinner_dropdown_item,
                                serviceNameList);
                        serviceSpinner.setAdapter(serviceadapter);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        AdapterView.OnItemSelectedListener serviceSpinnerListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                // In plus mode the parent only filters the plus services. Package, unit and
                // frequency come from the plus-service spinner instead.
                if (is_plus_service) {
                    if (serviceSpinner.getSelectedItemPosition() > 0) {
                        if (!isedit) {
                            // Position - 1 skips the "Select Service" placeholder.
                            String selectedservice_id = serviceDtoArrayList.get(
                                    serviceSpinner.getSelectedItemPosition() - 1).getServiceMasterId();
                            plusServiceDtoArrayList_new = new ArrayList<SalesServicesDTO>();
                            plus_service_name = new ArrayList<String>();
                            plus_service_name.add("Select Plus Service");
                            plus_service_sysname = new ArrayList<String>();
                            // Plus services are sorted first and then copied in that order,
                            // keeping plus_service_name at position and
                            // plusServiceDtoArrayList_new and plus_service_sysname at position - 1
                            // aligned.
                            Collections.sort(plusServiceDtoArrayList,
                                    new Comparator<SalesServicesDTO>() {
                                        @Override
                                        public int compare(SalesServicesDTO lhs,
                                                           SalesServicesDTO rhs) {
                                            return lhs.getName().compareToIgnoreCase(
                                                    rhs.getName());
                                        }
                                    });
                            for (int i = 0; i < plusServiceDtoArrayList.size(); i++) {
                                if (plusServiceDtoArrayList.get(i).getParentId()
                                        .equals(selectedservice_id)) {
                                    plusServiceDtoArrayList_new.add(plusServiceDtoArrayList.get(i));
                                    plus_service_name.add(plusServiceDtoArrayList.get(i).getName());
                                    plus_service_sysname.add(plusServiceDtoArrayList.get(i).getSysName());
                                }
                            }
                            ArrayAdapter plusservicespinneradapter = new ArrayAdapter(
                                    getActivity(),
                                    android.R.layout.simple_spinner_dropdown_item,
                                    plus_service_name);
                            plus_serviceSpinner
                                    .setAdapter(plusservicespinneradapter);
                        }
                    } else {
                        // Edit mode of a plus service lands here, because the parent spinner holds
                        // one item at position 0. The plus-service spinner is set to the sold plus
                        // service and stays disabled.
                        if (isedit) {
                            String servicename = dpsFunctionFlow
                                    .getServicename(listSoldServiceStandardDTOs.get(position).getServiceSysName());
                            editservcenameList.add(servicename);
                            ArrayAdapter serviceadapter = new ArrayAdapter(
                                    getActivity(),
                                    android.R.layout.simple_spinner_dropdown_item,
                                    editservcenameList);
                            plus_serviceSpinner.setAdapter(serviceadapter);
                            plus_serviceSpinner.setEnabled(false);
                        } else {
                            // Add mode with the parent placeholder: the plus-service spinner shows
                            // only its own placeholder.
                            ArrayList<String> servicenameList = new ArrayList<String>();
                            servicenameList.add("Select Plus Service");
                            ArrayAdapter serviceadapter = new ArrayAdapter(
                                    getActivity(),
                                    android.R.layout.simple_spinner_dropdown_item,
                                    servicenameList);
                            plus_serviceSpinner.setAdapter(serviceadapter);
                        }
                    }
                } else {
                    // Add mode with a real service. The chosen service decides between parameter
                    // pricing, with no package and frequencies from listBillingFreq, and package
                    // pricing, with packages from its ServicePackageDcs.
                    if (serviceSpinner.getSelectedItemPosition() > 0) {


                        if (serviceDtoArrayList.get(serviceSpinner
                                .getSelectedItemPosition() - 1)
                                .getParameterizedPriced()) {
                            pakageDropdown.setVisibility(View.GONE);
                            layoutUnit.setVisibility(View.GONE);

                            // Frequencies for parameter pricing are synthetic rows with empty ids
                            // and "00.00" costs. A frequency is offered only if the store has
                            // pricing for this service with it. Any exception ends the loop
                            // silently and keeps the rows added so far.
                            frequenciesDTOs = new ArrayList<SalesServicesPakageDetailsDTO>();
                            frequencyNameList = new ArrayList<String>();
                            frequencyIdList = new ArrayList<String>();
                            frequencySysNameList = new ArrayList<String>();
                            frequencyNameList.add("Select Frequency");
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
                                    if (dpsFunctionFlow
                                            .IsServiceFreqCombinationExistForPricingParameter(
                                                    serviceDtoArrayList.get(serviceSpinner.getSelectedItemPosition() - 1).getSysName(), listBillingFreq.get(i).getSysName()
                                            ))
                                        frequenciesDTOs.add(dto);

                                }
                            }catch (Exception e){

                            }

                            // Sorted by the name taken from listBillingFreq, while the spinner
                            // shows the name looked up by FrequencyId in the frequencies master
                            // table. The id and SysName lists follow the same sorted order.
                            Collections.sort(frequenciesDTOs,
                                    new Comparator<SalesServicesPakageDetailsDTO>() {
                                        @Override
                                        public int compare(SalesServicesPakageDetailsDTO lhs,
                                                           SalesServicesPakageDetailsDTO rhs) {
                                            return lhs.getFrequencyName().compareToIgnoreCase(
                                                    rhs.getFrequencyName());
                                        }
                                    });

                            for (int i = 0; i < frequenciesDTOs.size(); i++) {
                                frequencyIdList.add(frequenciesDTOs.get(i).getFrequencyId());
                                frequencyNameList.add(dpsFunctionFlow.getAllFrequencyById(
                                        "table_sales_automation_master_frequencies",
                                        frequenciesDTOs.get(i).getFrequencyId()));
                                frequencySysNameList.add(dpsFunctionFlow.getAllFrequencySysNameById(
                                        "table_sales_automation_master_frequencies",
                                        frequenciesDTOs.get(i).getFrequencyId()));
                            }
                            ArrayAdapter freuencyadapter = new ArrayAdapter(
                                    getActivity(),
                                    android.R.layout.simple_spinner_dropdown_item,
                                    frequencyNameList);
                            frequencySpinner.setAdapter(freuencyadapter);

                        } else {
                            // Package-priced service. The "Select Package" placeholder is added
                            // only outside edit mode.
                            pakageDropdown.setVisibility(View.VISIBLE);
                            JSONArray saleservicePakageDTOarray;
                            pakageDtoArrayList = new ArrayList<SalesServicesPakageDTO>();

                            pakageNameList = new ArrayList<String>();
                            pakageidList = new ArrayList<String>();
                            if (!isedit) {
                                pakageNameList.add("Select Package");
                            }

                            // Unit-based services show the unit field and label both prices as per
                            // unit. The discount watchers and the edit save multiply by the unit
                            // count.
                            if (serviceDtoArrayList.get(
                                    serviceSpinner.getSelectedItemPosition() - 1)
                                    .getUnitBasedService()) {

                                layoutUnit.setVisibility(View.VISIBLE);
                                txtinitialPrice
                                        .setText("Unit Initial Price");
                                txtmainPrice
                                        .setText("Unit Maint. Price");
                            } else {
                                layoutUnit.setVisibility(View.GONE);
                                txtinitialPrice.setText("Initial Price");
                                txtmainPrice.setText("Maintenance Price");
                            }
                            saleservicePakageDTOarray = serviceDtoArrayList.get(serviceSpinner.
                                    getSelectedItemPosition() - 1).getServicePackageDcs();

                            try {
                                for (int i = 0; i < saleservicePakageDTOarray.length(); i++) {

                                    SalesServicesPakageDTO dto = new SalesServicesPakageDTO();
                                    JSONObject object = saleservicePakageDTOarray
                                            .getJSONObject(i);

                                    // Only packages whose IsDelete is exactly "false" are kept.
                                    // Any failure inside this try leaves the package spinner as it
                                    // was, since the catch does nothing.
                                    if (object.getString("IsDelete").equals("false")) {
                                        dto.setCategorySysName(object.getString("CategorySysName"));
                                        dto.setCompanyId(object.getString("CompanyId"));
                                        dto.setPackageName(object.getString("PackageName"));
                                        dto.setServicePackageId(object.getString("ServicePackageId"));
                                        dto.setServiceSysName(object.getString("ServiceSysName"));
                                        dto.setIsTBD(object.getString("IsTBD"));
                                        dto.setServicepakageDetails(object.getJSONArray("ServicePackageDetails"));
                                        dto.setIsDelete(object.getString("IsDelete"));

                                        pakageDtoArrayList.add(dto);
                                    }

                                }
                                // Sorted by PackageName so spinner order, pakageDtoArrayList and
                                // pakageidList agree.
                                Collections.sort(pakageDtoArrayList,
                                        new Comparator<SalesServicesPakageDTO>() {
                                            @Override
                                            public int compare(SalesServicesPakageDTO lhs,
                                                               SalesServicesPakageDTO rhs) {
                                                return lhs.getPackageName().compareToIgnoreCase(
                                                        rhs.getPackageName());
                                            }
                                        });

                                String pakagename = "";
                                String pakageid = "";

                                for (int i = 0; i < pakageDtoArrayList.size(); i++) {


                                    if (isedit) {
                                        if (listSoldServiceStandardDTOs.get(position)
                                                .getPackageId()
                                                .equalsIgnoreCase(pakageDtoArrayList.get(i).getServicePackageId())) {
                                            pakagename = pakageDtoArrayList.get(i).getPackageName();
                                            pakageid = pakageDtoArrayList.get(i).getServicePackageId();
                                        }
                                    } else {
                                        pakageNameList.add(pakageDtoArrayList.get(i).getPackageName());
                                        pakageidList.add(pakageDtoArrayList.get(i).getServicePackageId());
                                    }
                                }
                                if (isedit) {
                                    pakageNameList.remove(pakagename);
                                    pakageidList.remove(pakageid);
                                    pakageNameList.set(0, pakagename);
                                    pakageidList.set(0, pakageid);
                                }
                                ArrayAdapter pakageadapter = new ArrayAdapter(
                                        getActivity(),
                                        android.R.layout.simple_spinner_dropdown_item,
                                        pakageNameList);
                                pakageSpinner.setAdapter(pakageadapter);
                            } catch (Exception e) {
                            }
                        }

                    } else {
                        // Edit mode of a non-plus service enters here, because the service
                        // spinner's only item sits at position 0. Data comes from the store by the
                        // sold row's SysName, since the category listener doesn't fill the DTO
                        // lists in edit mode.
                        if (isedit) {
                            if (dpsFunctionFlow.getParametrizedPriceDcs(
                                    listSoldServiceStandardDTOs.get(position).getServiceSysName())
                                    .equalsIgnoreCase("true")) {
                                pakageDropdown.setVisibility(View.GONE);

                                // No "Select Frequency" placeholder in edit mode, so the frequency
                                // lists are indexed straight by spinner position.
                                frequenciesDTOs = new ArrayList<SalesServicesPakageDetailsDTO>();
                                frequencyNameList = new ArrayList<String>();
                                frequencyIdList = new ArrayList<String>();
                                frequencySysNameList = new ArrayList<String>();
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
                                        if (dpsFunctionFlow
                                                .IsServiceFreqCombinationExistForPricingParameter(
                                                        listSoldServiceStandardDTOs.get(position)
                                                                .getServiceSysName(), listBillingFreq
                                                                .get(i).getSysName()))
                                            frequenciesDTOs.add(dto);

                                    }
                                }catch (Exception e){

                                }
                                Collections.sort(frequenciesDTOs,
                                        new Comparator<SalesServicesPakageDetailsDTO>() {
                                            @Override
                                            public int compare(SalesServicesPakageDetailsDTO lhs,
                                                               SalesServicesPakageDetailsDTO rhs) {
                                                return lhs.getFrequencyName().compareToIgnoreCase(
                                                        rhs.getFrequencyName());
                                            }
                                        });

                                String frequencyname = "";

                                // The sold frequency is found by comparing SysNames, ignoring
                                // case, and its display name is kept to select it below.
                                for (int i = 0; i < frequenciesDTOs.size(); i++) {
                                    frequencyIdList.add(frequenciesDTOs.get(i).getFrequencyId());
                                    frequencyNameList.add(dpsFunctionFlow.getAllFrequencyById(
                                            "table_sales_automation_master_frequencies",
                                            frequenciesDTOs.get(i).getFrequencyId()));
                                    frequencySysNameList.add(dpsFunctionFlow.getAllFrequencySysNameById(
                                            "table_sales_automation_master_frequencies",
                                            frequenciesDTOs.get(i).getFrequencyId()));

                                    if (listSoldServiceStandardDTOs.get(position)
                                            .getFrequencySysName()
                                            .equalsIgnoreCase(
                                                    dpsFunctionFlow.getAllFrequencySysNameById(
                                                            "table_sales_automation_master_frequencies",
                                                            frequenciesDTOs.get(i).getFrequencyId()))) {
                                        frequencyname = dpsFunctionFlow.getAllFrequencyById(
                                                "table_sales_automation_master_frequencies",
                                                frequenciesDTOs.get(i).getFrequencyId());
                                        dpsFunctionFlow.getAllFrequencySysNameById(
                                                "table_sales_automation_master_frequencies",
                                                frequenciesDTOs.get(i).getFrequencyId());
                                        frequenciesDTOs.get(i).getFrequencyId();
                                    }
                                }

                                ArrayAdapter freuencyadapter = new ArrayAdapter(
                                        getActivity(),
                                        android.R.layout.simple_spinner_dropdown_item,
                                        frequencyNameList);
                                frequencySpinner.setAdapter(freuencyadapter);
                                if (isedit) {
                                    frequencySpinner
                                            .setSelection(frequencyNameList
                                                    .indexOf(frequencyname));

                                }
                            }
                            // Packages are reloaded for every edit, including parameter-priced
                            // services whose package dropdown is hidden. The list is cleared first
                            // and gets no placeholder, so spinner position indexes it directly.
                            String response = dpsFunctionFlow.getServicePackageDcs(listSoldServiceStandardDTOs
                                    .get(position).getServiceSysName());
                            pakageDtoArrayList.clear();
                            try {
                                JSONArray pakageArray = new JSONArray(response);
                                for (int i = 0; i < pakageArray.length(); i++) {


                                    SalesServicesPakageDTO dto = new SalesServicesPakageDTO();
                                    JSONObject object = pakageArray
                                            .getJSONObject(i);
                                    if (object.getString("IsDelete")
                                            .equals("false")) {
                                        dto.setCategorySysName(object
                                                .getString("CategorySysName"));
                                        dto.setCompanyId(object
                                                .getString("CompanyId"));
                                        dto.setPackageName(object
                                                .getString("PackageName"));
                                        dto.setServicePackageId(object
                                                .getString("ServicePackageId"));
                                        dto.setServiceSysName(object
                                                .getString("ServiceSysName"));
                                        dto.setIsTBD(object.getString("IsTBD"));
                                        dto.setServicepakageDetails(object
                                                .getJSONArray("ServicePackageDetails"));
                                        dto.setIsDelete(object
                                                .getString("IsDelete"));
                                        pakageDtoArrayList.add(dto);
                                    }
                                }
                                Collections.sort(pakageDtoArrayList,
                                        new Comparator<SalesServicesPakageDTO>() {
                                            @Override
                                            public int compare(SalesServicesPakageDTO lhs,
                                                               SalesServicesPakageDTO rhs) {
                                                return lhs.getPackageName().compareToIgnoreCase(
                                                        rhs.getPackageName());
                                            }
                                        });

                                pakageNameList = new ArrayList<String>();
                                pakageidList = new ArrayList<String>();
                                String pakagename = "";
                                for (int i = 0; i < pakageDtoArrayList.size(); i++) {
                                    // The sold package is matched by ServicePackageId, ignoring
                                    // case; only its name is kept, to select it by index.
                                    if (listSoldServiceStandardDTOs.get(position).getPackageId()
                                            .equalsIgnoreCase(pakageDtoArrayList.get(i).getServicePackageId())) {

                                        pakagename = pakageDtoArrayList.get(i).getPackageName();
                                        pakageDtoArrayList.get(i).getServicePackageId();
                                    }
                                    pakageNameList.add(pakageDtoArrayList.get(i).getPackageName());
                                    pakageidList.add(pakageDtoArrayList.get(i).getServicePackageId());
                                }
                                ArrayAdapter pakageadapter = new ArrayAdapter(
                                        getActivity(),
                                        android.R.layout.simple_spinner_dropdown_item,
                                        pakageNameList);
                                pakageSpinner.setAdapter(pakageadapter);
                                if (isedit) {
                                    // An empty name means no package matched the sold row's id,
                                    // and the spinner stays on the selection setAdapter left.
                                    if(!pakagename.equalsIgnoreCase(""))
                                        pakageSpinner.setSelection(pakageNameList.indexOf(pakagename));
                                }

                            } catch (Exception e) {

                            }

                            // The unit field gets the stored unit whether or not the service is
                            // unit-based. The unit layout is shown only when the store reports
                            // "true".
                            String unitservice = dpsFunctionFlow
                                    .getUnitBasedService(listSoldServiceStandardDTOs.get(position)
                                            .getServiceSysName());
                            edtUnit.setText(listSoldServiceStandardDTOs.get(position).getUnit());
                            if (unitservice.equalsIgnoreCase("true")) {

                                layoutUnit.setVisibility(View.VISIBLE);
                                txtinitialPrice
                                        .setText("Unit Initial Price");
                                txtmainPrice
                                        .setText("Unit Maint. Price");

                            } else {
                                layoutUnit.setVisibility(View.GONE);
                                txtinitialPrice.setText("Initial Price");
                                txtmainPrice.setText("Maintenance Price");
                            }
                        } else {
                            // Add mode with the service placeholder: the package spinner falls
                            // back to its placeholder alone.
                            pakageNameList = new ArrayList<String>();
                            pakageNameList.add("Select Package");
                            ArrayAdapter pakageadapter = new ArrayAdapter(
                                    getActivity(), android.R.layout.simple_spinner_dropdown_item,
                                    pakageNameList);
                            pakageSpinner.setAdapter(pakageadapter);
                        }

                    }

                }
                if (serviceSpinner.getSelectedItemPosition() > 0) {

                    if (serviceDtoArrayList.get(
                            serviceSpinner.getSelectedItemPosition() - 1)
                            .getRenewal()) {
                        serviceDtoArrayList.get(
                                serviceSpinner.getSelectedItemPosition() - 1)
                                .getServiceMasterRenewalPrices();
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        };
        serviceSpinner
                .setOnItemSelectedListener(serviceSpinnerListener);
        AdapterView.OnItemSelectedListener plus_serviceSpinnerListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {

                // Plus-service selection. Works like the add path of the service listener, but
                // reads the chosen plus service from plusServiceDtoArrayList_new at position - 1.
                if (is_plus_service) {
                    if (plus_serviceSpinner.getSelectedItemPosition() > 0) {
                        if (plusServiceDtoArrayList_new.get(plus_serviceSpinner.getSelectedItemPosition() - 1)
                                .getParameterizedPriced()) {
                            // A parameter-priced plus service hides package and unit and lists
                            // only frequencies that have pricing for the plus service's SysName.
                            pakageDropdown.setVisibility(View.GONE);
                            layoutUnit.setVisibility(View.GONE);
                            frequenciesDTOs = new ArrayList<SalesServicesPakageDetailsDTO>();
                            frequencyNameList = new ArrayList<String>();
                            frequencyIdList = new ArrayList<String>();
                            frequencySysNameList = new ArrayList<String>();
                            frequencyNameList.add("Select Frequency");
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
                                    if (dpsFunctionFlow
                                            .IsServiceFreqCombinationExistForPricingParameter(
                                                    plusServiceDtoArrayList_new.get(
                                                            plus_serviceSpinner.getSelectedItemPosition() - 1)
                                                            .getSysName(), listBillingFreq.get(i)
                                                            .getSysName()))
                                        frequenciesDTOs.add(dto);
                                }
                            }catch (Exception e){

                            }
                            Collections.sort(frequenciesDTOs,
                                    new Comparator<SalesServicesPakageDetailsDTO>() {
                                        @Override
                                        public int compare(SalesServicesPakageDetailsDTO lhs,
                                                           SalesServicesPakageDetailsDTO rhs) {
                                            return lhs.getFrequencyName().compareToIgnoreCase(
                                                    rhs.getFrequencyName());
                                        }
                                    });
                            for (int i = 0; i < frequenciesDTOs.size(); i++) {
                                frequencyIdList.add(frequenciesDTOs.get(i).getFrequencyId());
                                frequencyNameList.add(dpsFunctionFlow.getAllFrequencyById(
                                        "table_sales_automation_master_frequencies",
                                        frequenciesDTOs.get(i).getFrequencyId()));
                                frequencySysNameList.add(dpsFunctionFlow.getAllFrequencySysNameById(
                                        "table_sales_automation_master_frequencies",
                                        frequenciesDTOs.get(i).getFrequencyId()));
                            }
                            ArrayAdapter freuencyadapter = new ArrayAdapter(
                                    getActivity(),
                                    android.R.layout.simple_spinner_dropdown_item,
                                    frequencyNameList);
                            frequencySpinner.setAdapter(freuencyadapter);
                        } else {
                            // A package-priced plus service lists its non-deleted packages after a
                            // "Select Package" placeholder.
                            pakageDropdown.setVisibility(View.VISIBLE);

                            pakageDtoArrayList = new ArrayList<SalesServicesPakageDTO>();
                            pakageNameList = new ArrayList<String>();
                            pakageNameList.add("Select Package");
                            pakageidList = new ArrayList<String>();

                            if (plusServiceDtoArrayList_new.get(
                                    plus_serviceSpinner.getSelectedItemPosition() - 1)
                                    .getUnitBasedService()) {
                                layoutUnit.setVisibility(View.VISIBLE);
                                txtinitialPrice
                                        .setText("Unit Initial Price");
                                txtmainPrice
                                        .setText("Unit Maint. Price");
                            } else {
                                layoutUnit.setVisibility(View.GONE);
                                txtinitialPrice.setText("Initial Price");
                                txtmainPrice.setText("Maintenance Price");

                            }

                            Log.e("array pakage.....", "..."
                                    + plusServiceDtoArrayList_new.get(
                                    plus_serviceSpinner.getSelectedItemPosition() - 1)
                                    .getServiceMasterId());

                            JSONArray saleservicePakageDTOarray = plusServiceDtoArrayList_new
                                    .get(plus_serviceSpinner
                                            .getSelectedItemPosition() - 1)
                                    .getServicePackageDcs();
                            try {
                                for (int i = 0; i < saleservicePakageDTOarray
                                        .length(); i++) {


                                    SalesServicesPakageDTO dto = new SalesServicesPakageDTO();
                                    JSONObject object = saleservicePakageDTOarray
                                            .getJSONObject(i);

                                    if (object.getString("IsDelete").equals(
                                            "false")) {
                                        dto.setCategorySysName(object
                                                .getString("CategorySysName"));
                                        dto.setCompanyId(object
                                                .getString("CompanyId"));
                                        dto.setPackageName(object
                                                .getString("PackageName"));
                                        dto.setServicePackageId(object
                                                .getString("ServicePackageId"));
                                        dto.setServiceSysName(object
                                                .getString("ServiceSysName"));
                                        dto.setIsTBD(object.getString("IsTBD"));
                                        dto.setServicepakageDetails(object
                                                .getJSONArray("ServicePackageDetails"));
                                        dto.setIsDelete(object
                                                .getString("IsDelete"));
                                        pakageDtoArrayList.add(dto);
                                    }

                                }
                                Collections.sort(pakageDtoArrayList,
                                        new Comparator<SalesServicesPakageDTO>() {
                                            @Override
                                            public int compare(SalesServicesPakageDTO lhs,
                                                               SalesServicesPakageDTO rhs) {
                                                return lhs.getPackageName().compareToIgnoreCase(
                                                        rhs.getPackageName());
                                            }
                                        });

                                for (int i = 0; i < pakageDtoArrayList.size(); i++) {
                                    pakageNameList.add(pakageDtoArrayList.get(i).getPackageName());
                                    pakageidList.add(pakageDtoArrayList.get(i).getServicePackageId());
                                }
                                ArrayAdapter pakageadapter = new ArrayAdapter(
                                        getActivity(), android.R.layout.simple_spinner_dropdown_item,
                                        pakageNameList);
                                pakageSpinner.setAdapter(pakageadapter);
                            } catch (Exception e) {
                            }
                        }
                    } else {
                        // Edit mode of a plus service enters here, because the plus-service
                        // spinner has one item at position 0.
                        if (isedit) {
                            if (dpsFunctionFlow.getParametrizedPriceDcs(
                                    listSoldServiceStandardDTOs.get(position).getServiceSysName())
                                    .equalsIgnoreCase("true")) {
                                pakageDropdown.setVisibility(View.GONE);

                                // Edit lists get no placeholder, so the frequency spinner is
                                // indexed directly.
                                frequenciesDTOs = new ArrayList<SalesServicesPakageDetailsDTO>();
                                frequencyNameList = new ArrayList<String>();
                                frequencyIdList = new ArrayList<String>();
                                frequencySysNameList = new ArrayList<String>();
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
                                        if (dpsFunctionFlow
                                                .IsServiceFreqCombinationExistForPricingParameter(
                                                        listSoldServiceStandardDTOs.get(position)
                                                                .getServiceSysName(), listBillingFreq
                                                                .get(i).getSysName()))
                                            frequenciesDTOs.add(dto);

                                    }
                                }catch (Exception e){

                                }

                                Collections.sort(frequenciesDTOs,
                                        new Comparator<SalesServicesPakageDetailsDTO>() {
                                            @Override
                                            public int compare(SalesServicesPakageDetailsDTO lhs,
                                                               SalesServicesPakageDetailsDTO rhs) {
                                                return lhs.getFrequencyName().compareToIgnoreCase(
                                                        rhs.getFrequencyName());
                                            }
                                        });


                                // Name, SysName and id of the sold frequency, gathered so the
                                // three parallel lists can be rearranged together below.
                                String frequencyname = "";
                                String sysname = "";
                                String frequecyid = "";
                                for (int i = 0; i < frequenciesDTOs.size(); i++) {
                                    frequencyIdList.add(frequenciesDTOs.get(i).getFrequencyId());
                                    frequencyNameList.add(dpsFunctionFlow.getAllFrequencyById(
                                            "table_sales_automation_master_frequencies",
                                            frequenciesDTOs.get(i).getFrequencyId()));
                                    frequencySysNameList.add(dpsFunctionFlow.getAllFrequencySysNameById(
                                            "table_sales_automation_master_frequencies",
                                            frequenciesDTOs.get(i).getFrequencyId()));
                                    if (listSoldServiceStandardDTOs.get(position)
                                            .getFrequencySysName()
                                            .equalsIgnoreCase(
                                                    dpsFunctionFlow.getAllFrequencySysNameById(
                                                            "table_sales_automation_master_frequencies",
                                                            frequenciesDTOs.get(i).getFrequencyId()))) {
                                        frequencyname = dpsFunctionFlow.getAllFrequencyById(
                                                "table_sales_automation_master_frequencies",
                                                frequenciesDTOs.get(i).getFrequencyId());
                                        sysname = dpsFunctionFlow.getAllFrequencySysNameById(
                                                "table_sales_automation_master_frequencies",
                                                frequenciesDTOs.get(i).getFrequencyId());
                                        frequecyid = frequenciesDTOs.get(i).getFrequencyId();
                                    }
                                }

                                // move the sold frequency to the first position
                                if (isedit && frequencyNameList.size()>1) {
                                    frequencyNameList.remove(frequencyname);
                                    frequencySysNameList.remove(sysname);
                                    frequencyIdList.remove(frequecyid);
                                    frequencyNameList.set(0, frequencyname);
                                    frequencySysNameList.set(0, sysname);
                                    frequencyIdList.set(0, frequecyid);
                                }
                                ArrayAdapter freuencyadapter = new ArrayAdapter(
                                        getActivity(),
                                        android.R.layout.simple_spinner_dropdown_item,
                                        frequencyNameList);
                                frequencySpinner.setAdapter(freuencyadapter);

                            }

                            // Same package reload as the non-plus edit path: cleared first, no
                            // placeholder, sold package selected by its name.
                            String response = dpsFunctionFlow.getServicePackageDcs(listSoldServiceStandardDTOs
                                    .get(position).getServiceSysName());
                            pakageDtoArrayList.clear();
                            try {
                                JSONArray pakageArray = new JSONArray(response);
                                for (int i = 0; i < pakageArray.length(); i++) {

                                    SalesServicesPakageDTO dto = new SalesServicesPakageDTO();
                                    JSONObject object = pakageArray
                                            .getJSONObject(i);
                                    if (object.getString("IsDelete")
                                            .equals("false")) {
                                        dto.setCategorySysName(object
                                                .getString("CategorySysName"));
                                        dto.setCompanyId(object
                                                .getString("CompanyId"));
                                        dto.setPackageName(object
                                                .getString("PackageName"));
                                        dto.setServicePackageId(object
                                                .getString("ServicePackageId"));
                                        dto.setServiceSysName(object
                                                .getString("ServiceSysName"));
                                        dto.setIsTBD(object.getString("IsTBD"));
                                        dto.setServicepakageDetails(object
                                                .getJSONArray("ServicePackageDetails"));
                                        dto.setIsDelete(object
                                                .getString("IsDelete"));
                                        pakageDtoArrayList.add(dto);
                                    }
                                }
                                Collections.sort(pakageDtoArrayList,
                                        new Comparator<SalesServicesPakageDTO>() {
                                            @Override
                                            public int compare(SalesServicesPakageDTO lhs,
                                                               SalesServicesPakageDTO rhs) {
                                                return lhs.getPackageName().compareToIgnoreCase(
                                                        rhs.getPackageName());
                                            }
                                        });

                                pakageNameList = new ArrayList<String>();
                                pakageidList = new ArrayList<String>();

                                String pakagename = "";
                                for (int i = 0; i < pakageDtoArrayList.size(); i++) {
                                    if (listSoldServiceStandardDTOs.get(position).getPackageId()
                                            .equalsIgnoreCase(pakageDtoArrayList.get(i).getServicePackageId())) {

                                        pakagename = pakageDtoArrayList.get(i).getPackageName();
                                        pakageDtoArrayList.get(i).getServicePackageId();
                                    }
                                    pakageNameList.add(pakageDtoArrayList.get(i).getPackageName());
                                    pakageidList.add(pakageDtoArrayList.get(i).getServicePackageId());
                                }
                                ArrayAdapter pakageadapter = new ArrayAdapter(getActivity(),
                                        android.R.layout.simple_spinner_dropdown_item, pakageNameList);
                                pakageSpinner.setAdapter(pakageadapter);
                                if (isedit) {
                                    pakageSpinner.setSelection(pakageNameList.indexOf(pakagename));
                                }
                            } catch (Exception e) {

                            }

                            // Same unit handling as the non-plus edit path.
                            String unitservice = dpsFunctionFlow
                                    .getUnitBasedService(listSoldServiceStandardDTOs.get(position)
                                            .getServiceSysName());
                            edtUnit.setText(listSoldServiceStandardDTOs.get(position).getUnit());
                            if (unitservice.equalsIgnoreCase("true")) {

                                layoutUnit.setVisibility(View.VISIBLE);
                                txtinitialPrice
                                        .setText("Unit Initial Price");
                                txtmainPrice
                                        .setText("Unit Maint. Price");

                            } else {
                                layoutUnit.setVisibility(View.GONE);
                                txtinitialPrice.setText("Initial Price");
                                txtmainPrice.setText("Maintenance Price");

                            }
                        } else {
                            // Add mode with the plus-service placeholder: the package spinner
                            // shows only "Select Package".
                            pakageNameList = new ArrayList<String>();
                            pakageNameList.add("Select Package");
                            ArrayAdapter pakageadapter = new ArrayAdapter(
                                    getActivity(),
                                    android.R.layout.simple_spinner_dropdown_item,
                                    pakageNameList);
                            pakageSpinner.setAdapter(pakageadapter);
                        }

                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        };

        plus_serviceSpinner
                .setOnItemSelectedListener(plus_serviceSpinnerListener);

        // Package selection fills the frequency spinner from the package's ServicePackageDetails.
        // Each detail carries the package and maintenance cost for one frequency.
        AdapterView.OnItemSelectedListener pakageSpinnerListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {

                if (pakageSpinner.getSelectedItemPosition() > 0) {
                    // In edit mode the package list has no placeholder, so position indexes
                    // pakageidList and pakageDtoArrayList directly. Keeping the sold package
                    // reuses its stored details; another package takes the details of the chosen
                    // one.
                    if (isedit) {
                        JSONArray pakageArray;

                        if (listSoldServiceStandardDTOs.get(position).getPackageId()
                                .equalsIgnoreCase(
                                        pakageidList.get(pakageSpinner
                                                .getSelectedItemPosition()))) {
                            pakageArray = null;

                            for (int k = 0; k < pakageDtoArrayList.size(); k++) {
                                if (listSoldServiceStandardDTOs.get(position).getPackageId()
                                        .equalsIgnoreCase(pakageDtoArrayList.get(k).getServicePackageId())) {
                                    pakageArray = pakageDtoArrayList.get(k).getServicepakageDetails();
                                }
                            }
                        } else {
                            frequenciesDTOs = new ArrayList<SalesServicesPakageDetailsDTO>();
                            frequencyNameList = new ArrayList<String>();
                            frequencySysNameList = new ArrayList<String>();
                            frequencyNameList.add("Select Frequency");
                            frequencyIdList = new ArrayList<String>();
                            pakageArray = pakageDtoArrayList
                                    .get(pakageSpinner.getSelectedItemPosition())
                                    .getServicepakageDetails();

                        }

                        // Cleared before parsing so details of an earlier package can't remain.
                        // Any failure in the try is logged and leaves the frequency spinner as it
                        // was.
                        frequenciesDTOs = new ArrayList<SalesServicesPakageDetailsDTO>();
                        try {
                            for (int i = 0; i < pakageArray.length(); i++) {
                                SalesServicesPakageDetailsDTO dto = new SalesServicesPakageDetailsDTO();
                                JSONObject object = pakageArray
                                        .getJSONObject(i);
                                dto.setPackageDetailId(object
                                        .getString("PackageDetailId"));
                                dto.setServicePackageId(object
                                        .getString("ServicePackageId"));
                                dto.setFrequencyId(object
                                        .getString("FrequencyId"));
                                dto.setFrequencyName(object
                                        .getString("FrequencyName"));
                                dto.setPackageCost(object
                                        .getString("PackageCost"));
                                dto.setPackageMaintCost(object
                                        .getString("PackageMaintCost"));
                                dto.setServicePackageDc(object
                                        .getString("ServicePackageDc"));
                                frequenciesDTOs.add(dto);

                            }
                            Collections.sort(frequenciesDTOs,
                                    new Comparator<SalesServicesPakageDetailsDTO>() {
                                        @Override
                                        public int compare(SalesServicesPakageDetailsDTO lhs,
                                                           SalesServicesPakageDetailsDTO rhs) {
                                            return lhs.getFrequencyName().compareToIgnoreCase(
                                                    rhs.getFrequencyName());
                                        }
                                    });

                            // Rebuilt without a placeholder in edit mode, so the sold frequency is
                            // selected by the index of its name.
                            frequencyNameList = new ArrayList<String>();
                            frequencyIdList = new ArrayList<String>();
                            frequencySysNameList = new ArrayList<String>();
                            String frequencyname = "";
                            for (int i = 0; i < frequenciesDTOs.size(); i++) {
                                frequencyIdList
                                        .add(frequenciesDTOs.get(i).getFrequencyId());
                                frequencyNameList
                                        .add(dpsFunctionFlow
                                                .getAllFrequencyById(
                                                        "table_sales_automation_master_frequencies",
                                                        frequenciesDTOs.get(i)
                                                                .getFrequencyId()));
                                frequencySysNameList.add(dpsFunctionFlow
                                        .getAllFrequencySysNameById(
                                                "table_sales_automation_master_frequencies",
                                                frequenciesDTOs.get(i).getFrequencyId()));
                                if (listSoldServiceStandardDTOs.get(position)
                                        .getFrequencySysName()
                                        .equalsIgnoreCase(
                                                dpsFunctionFlow
                                                        .getAllFrequencySysNameById(
                                                                "table_sales_automation_master_frequencies",
                                                                frequenciesDTOs
                                                                        .get(i).getFrequencyId()))) {
                                    frequencyname = dpsFunctionFlow
                                            .getAllFrequencyById(
                                                    "table_sales_automation_master_frequencies",
                                                    frequenciesDTOs.get(i)
                                                            .getFrequencyId());
                                    dpsFunctionFlow.getAllFrequencySysNameById(
                                            "table_sales_automation_master_frequencies",
                                            frequenciesDTOs.get(i).getFrequencyId());
                                    frequenciesDTOs.get(i).getFrequencyId();
                                }
                            }
                            ArrayAdapter freuencyadapter = new ArrayAdapter(
                                    getActivity(),
                                    android.R.layout.simple_spinner_dropdown_item,
                                    frequencyNameList);
                            frequencySpinner.setAdapter(freuencyadapter);
                            // Skipped when the sold frequency isn't among this package's
                            // frequencies; the spinner then stays on its first entry.
                            if (isedit) {
                                if (!frequencyname.equalsIgnoreCase(""))
                                    frequencySpinner.setSelection(frequencyNameList.indexOf(frequencyname));
                            }

                        } catch (Exception e) {
                            Log.e("JSON frequency ARRAY ", e.toString() + "");
                            e.printStackTrace();
                        }
                    } else {

                        frequenciesDTOs = new ArrayList<SalesServicesPakageDetailsDTO>();
                        frequencyNameList = new ArrayList<String>();
                        frequencySysNameList = new ArrayList<String>();
                        frequencyNameList.add("Select Frequency");
                        frequencyIdList = new ArrayList<String>();

                        // Add mode: the package placeholder sits at 0, so the package is read at
                        // position - 1.
                        JSONArray servicePakageDetails = pakageDtoArrayList
                                .get(pakageSpinner.getSelectedItemPosition() - 1)
                                .getServicepakageDetails();
                        JSONArray pakageArray = servicePakageDetails;
                        try {
                            for (int i = 0; i < pakageArray.length(); i++) {
                                SalesServicesPakageDetailsDTO dto = new SalesServicesPakageDetailsDTO();
                                JSONObject object = pakageArray
                                        .getJSONObject(i);
                                dto.setPackageDetailId(object
                                        .getString("PackageDetailId"));
                                dto.setServicePackageId(object
                                        .getString("ServicePackageId"));
                                dto.setFrequencyId(object
                                        .getString("FrequencyId"));
                                dto.setFrequencyName(object
                                        .getString("FrequencyName"));
                                dto.setPackageCost(object
                                        .getString("PackageCost"));
                                dto.setPackageMaintCost(object
                                        .getString("PackageMaintCost"));
                                dto.setServicePackageDc(object
                                        .getString("ServicePackageDc"));
                                frequenciesDTOs.add(dto);

                            }
                            Collections.sort(frequenciesDTOs,
                                    new Comparator<SalesServicesPakageDetailsDTO>() {
                                        @Override
                                        public int compare(SalesServicesPakageDetailsDTO lhs,
                                                           SalesServicesPakageDetailsDTO rhs) {
                                            return lhs.getFrequencyName().compareToIgnoreCase(
                                                    rhs.getFrequencyName());
                                        }
                                    });

                            // The name list keeps its "Select Frequency" placeholder while the id
                            // and SysName lists don't, matching the position - 1 reads of the
                            // frequency listener.
                            for (int i = 0; i < frequenciesDTOs.size(); i++) {
                                frequencyIdList
                                        .add(frequenciesDTOs.get(i).getFrequencyId());
                                frequencyNameList
                                        .add(dpsFunctionFlow
                                                .getAllFrequencyById(
                                                        "table_sales_automation_master_frequencies",
                                                        frequenciesDTOs.get(i)
                                                                .getFrequencyId()));
                                frequencySysNameList.add(dpsFunctionFlow
                                        .getAllFrequencySysNameById(
                                                "table_sales_automation_master_frequencies",
                                                frequenciesDTOs.get(i).getFrequencyId()));


                            }
                            ArrayAdapter freuencyadapter = new ArrayAdapter(
                                    getActivity(),
                                    android.R.layout.simple_spinner_dropdown_item,
                                    frequencyNameList);
                            frequencySpinner.setAdapter(freuencyadapter);
                        } catch (Exception e) {
                            Log.e("JSON frequency ARRAY ", e.toString() + "");
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Edit mode reaches this branch on first layout, because the package list has
                    // no placeholder and its first real package sits at position 0. Handling
                    // matches the edit branch above.
                    if (isedit) {
                        JSONArray pakageArray;
                        if (listSoldServiceStandardDTOs.get(position).getPackageId()
                                .equalsIgnoreCase(pakageidList.get(pakageSpinner.getSelectedItemPosition()))) {
                            pakageArray = null;
                            for (int k = 0; k < pakageDtoArrayList.size(); k++) {
                                if (listSoldServiceStandardDTOs.get(position).getPackageId()
                                        .equalsIgnoreCase(pakageDtoArrayList.get(k).getServicePackageId())) {
                                    pakageArray = pakageDtoArrayList.get(k).getServicepakageDetails();
                                }
                            }
                        } else {
                            frequenciesDTOs = new ArrayList<SalesServicesPakageDetailsDTO>();
                            frequencyNameList = new ArrayList<String>();
                            frequencySysNameList = new ArrayList<String>();
                            frequencyNameList.add("Select Frequency");
                            frequencyIdList = new ArrayList<String>();
                            pakageArray = pakageDtoArrayList
                                    .get(pakageSpinner.getSelectedItemPosition())
                                    .getServicepakageDetails();
                        }

                        frequenciesDTOs = new ArrayList<SalesServicesPakageDetailsDTO>();
                        try {
                            for (int i = 0; i < pakageArray.length(); i++) {
                                SalesServicesPakageDetailsDTO dto = new SalesServicesPakageDetailsDTO();
                                JSONObject object = pakageArray.getJSONObject(i);
                                dto.setPackageDetailId(object.getString("PackageDetailId"));
                                dto.setServicePackageId(object.getString("ServicePackageId"));
                                dto.setFrequencyId(object.getString("FrequencyId"));
                                dto.setFrequencyName(object.getString("FrequencyName"));
                                dto.setPackageCost(object.getString("PackageCost"));
                                dto.setPackageMaintCost(object.getString("PackageMaintCost"));
                                dto.setServicePackageDc(object.getString("ServicePackageDc"));
                                frequenciesDTOs.add(dto);

                            }
                            Collections.sort(frequenciesDTOs,
                                    new Comparator<SalesServicesPakageDetailsDTO>() {
                                        @Override
                                        public int compare(SalesServicesPakageDetailsDTO lhs,
                                                           SalesServicesPakageDetailsDTO rhs) {
                                            return lhs.getFrequencyName().compareToIgnoreCase(
                                                    rhs.getFrequencyName());
                                        }
                                    });

                            frequencyNameList = new ArrayList<String>();
                            frequencyIdList = new ArrayList<String>();
                            frequencySysNameList = new ArrayList<String>();
                            String frequencyname = "";
                            for (int i = 0; i < frequenciesDTOs.size(); i++) {
                                frequencyIdList.add(frequenciesDTOs.get(i).getFrequencyId());
                                frequencyNameList
                                        .add(dpsFunctionFlow
                                                .getAllFrequencyById(
                                                        "table_sales_automation_master_frequencies",
                                                        frequenciesDTOs.get(i)
                                                                .getFrequencyId()));
                                frequencySysNameList.add(dpsFunctionFlow
                                        .getAllFrequencySysNameById(
                                                "table_sales_automation_master_frequencies",
                                                frequenciesDTOs.get(i).getFrequencyId()));
                                if (listSoldServiceStandardDTOs.get(position)
                                        .getFrequencySysName()
                                        .equalsIgnoreCase(
                                                dpsFunctionFlow
                                                        .getAllFrequencySysNameById(
                                                                "table_sales_automation_master_frequencies",
                                                                frequenciesDTOs
                                                                        .get(i).getFrequencyId()))) {
                                    frequencyname = dpsFunctionFlow
                                            .getAllFrequencyById(
                                                    "table_sales_automation_master_frequencies",
                                                    frequenciesDTOs.get(i)
                                                            .getFrequencyId());
                                    dpsFunctionFlow.getAllFrequencySysNameById(
                                            "table_sales_automation_master_frequencies",
                                            frequenciesDTOs.get(i).getFrequencyId());
                                    frequenciesDTOs.get(i).getFrequencyId();
                                }
                            }
                            ArrayAdapter freuencyadapter = new ArrayAdapter(
                                    getActivity(),
                                    android.R.layout.simple_spinner_dropdown_item,
                                    frequencyNameList);
                            frequencySpinner.setAdapter(freuencyadapter);
                            if (isedit) {
                                if (!frequencyname.equalsIgnoreCase(""))
                                    frequencySpinner.setSelection(frequencyNameList.indexOf(frequencyname));
                            }

                        } catch (Exception e) {
                            Log.e("JSON frequency ARRAY ", e.toString() + "");
                            e.printStackTrace();
                        }

                    } else {
                        // Add mode with the package placeholder: the frequency spinner shows only
                        // "Select Frequency".
                        frequencyIdList = new ArrayList<String>();

                        frequencyIdList.add("Select Frequency");
                        ArrayAdapter adapter = new ArrayAdapter(
                                getActivity(),
                                android.R.layout.simple_spinner_dropdown_item,
                                frequencyIdList);
                        frequencySpinner.setAdapter(adapter);
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        };
        pakageSpinner.setOnItemSelectedListener(pakageSpinnerListener);

        // Frequency selection sets the prices and the billing frequency. The billing spinner is
        // enabled again on every selection; only the OneTime and restore paths lock it.
        AdapterView.OnItemSelectedListener frequencySpinnerListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                spnBillingFrequency.setEnabled(true);

                if (frequencySpinner.getSelectedItemPosition() > 0) {
                    // Edit mode with any frequency but the first entry. Choosing the sold
                    // frequency again restores the stored prices, discount and billing frequency
                    // and locks billing; any other frequency is priced afresh.
                    if (isedit) {

                        if (listSoldServiceStandardDTOs.get(position)
                                .getFrequencySysName()
                                .equalsIgnoreCase(frequencySysNameList.get(frequencySpinner.getSelectedItemPosition())))  {

                            ArrayAdapter billing_adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item,bill_frequencyNameList);
                            spnBillingFrequency.setAdapter(billing_adapter);
                            // indexOf + 1 skips the leading billing entry; a stored SysName not in
                            // the list gives -1 + 1 = 0, the leading entry.
                            spnBillingFrequency.setSelection(bill_frequencySysNameList.indexOf(listSoldServiceStandardDTOs.get(position).getBillingFrequencySysName())+1);
                            spnBillingFrequency.setEnabled(false);


                            edtStandardInitialPrice
                                    .setText(listSoldServiceStandardDTOs.get(position)
                                            .getInitialPrice());
                            edtStandardMaintanance
                                    .setText(listSoldServiceStandardDTOs.get(position)
                                            .getMaintenancePrice());

                            // Discount and percent are set while their fields lack focus, so the
                            // watchers leave each other alone.
                            edtStandardDiscount.setText(listSoldServiceStandardDTOs.get(position).getDiscount());
                            edtStandardDiscount_percent.setText(listSoldServiceStandardDTOs.get(position).getDiscountPercentage());
                        } else {

                            // The parameter-priced set-up paths above hide the package dropdown
                            // and the package paths show it, so its visibility picks the pricing
                            // method here.
                            if (pakageDropdown.getVisibility() == View.GONE) {
                                String maintenancePrice = "";
                                JSONArray serviceParametersDcs = new JSONArray();

                                if (is_plus_service) {
                                    // Edit mode reads the sold service's parameters from the store
                                    // by SysName, because the category listener doesn't fill the
                                    // DTO lists in edit mode.
                                    String response = dpsFunctionFlow.get_ServiceParametersDcs(listSoldServiceStandardDTOs
                                            .get(position).getServiceSysName());
                                    try {
                                        serviceParametersDcs = new JSONArray(response);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    String response = dpsFunctionFlow.get_ServiceParametersDcs(listSoldServiceStandardDTOs
                                            .get(position).getServiceSysName());
                                    try {
                                        serviceParametersDcs = new JSONArray(response);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // default parameters must not hold negative values
                                IsMatchData_new = true;
                                // Each default parameter is compared with the matching appointment
                                // measurement, with "0" as the fallback given to checkString, and
                                // a negative value stops the check. Parameters with other SysNames
                                // are ignored. A value that fails to parse is caught for that
                                // entry only, so it does not veto.
                                for (int k = 0; k < serviceParametersDcs.length(); k++) {
                                    try {
                                        JSONObject jsondata = serviceParametersDcs.getJSONObject(k);
                                        if (jsondata.optString("IsDefault").equalsIgnoreCase("true")) {
                                            if (jsondata.optString("SysName").equalsIgnoreCase("Area")) {
                                                double isDefaultArea = Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getArea(), "0"));
                                                if (isDefaultArea < 0) {
                                                    IsMatchData_new = false;
                                                    break;
                                                }
                                            } else if (jsondata.optString("SysName").equalsIgnoreCase("ShrubArea")) {
                                                double isDefaultshrubarea = Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getShrubArea(), "0"));
                                                if (isDefaultshrubarea < 0) {
                                                    IsMatchData_new = false;
                                                    break;
                                                }
                                            } else if (jsondata.optString("SysName").equalsIgnoreCase("NoofBedroom")) {
                                                int isDefaultNoofBedroom = Integer.parseInt(CommonFunction.checkString(appointmentInfoDto.getNoofBedroom(),
                                                        "0"));
                                                if (isDefaultNoofBedroom < 0) {
                                                    IsMatchData_new = false;
                                                    break;
                                                }
                                            } else if (jsondata.optString("SysName").equalsIgnoreCase("NoofBathroom")) {
                                                int isDefaultNoofBathroom = Integer.parseInt(CommonFunction.checkString(appointmentInfoDto.getNoofBathroom(),
                                                        "0"));
                                                if (isDefaultNoofBathroom < 0) {
                                                    IsMatchData_new = false;
                                                    break;
                                                }
                                            } else if (jsondata.optString("SysName").equalsIgnoreCase("LinearSqFt")) {
                                                double isDefaultLinearSqFt = Double.parseDouble(CommonFunction.checkString(
                                                        appointmentInfoDto.getLinearSqFt(), "0"));
                                                if (isDefaultLinearSqFt < 0) {
                                                    IsMatchData_new = false;
                                                    break;
                                                }
                                            } else if (jsondata.optString("SysName").equalsIgnoreCase("LotSize")) {
                                                double isDefaultLotSize = Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getLotSizeSqFt(), "0"));
                                                if (isDefaultLotSize < 0) {
                                                    IsMatchData_new = false;
                                                    break;
                                                }
                                            } else if (jsondata.optString("SysName").equalsIgnoreCase("NoofStory")) {
                                                double isDefaultNoofStory = Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getNoOfStory(), "0"));
                                                if (isDefaultNoofStory < 0) {
                                                    IsMatchData_new = false;
                                                    break;
                                                }
                                            } else if (jsondata.optString("SysName").equalsIgnoreCase("TurfArea")) {
                                                double isDefaultTurfArea = Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getTurfArea(), "0"));
                                                if (isDefaultTurfArea < 0) {
                                                    IsMatchData_new = false;
                                                    break;
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Only when no default parameter is negative does the pricing
                                // setup get searched; otherwise both prices become "TBD" in the
                                // else branch.
                                if (IsMatchData_new) {
                                    try {
                                        // Pricing setup of the company saved under the
                                        // "CompanyKey" preference, parsed as a JSON array of
                                        // pricing rows.
                                        JSONArray pricingsetup = new JSONArray(dpsFunctionFlow.getPricingSetupAsString(SharedPreferencesUtility.getStringPreferences(getActivity(),
                                                "CompanyKey")));
                                        String selected_frequency = "";
                                        for (int k = 0; k < pricingsetup.length(); k++) {
                                            // Reset for every pricing row, so a row that doesn't
                                            // apply leaves the flag false. If no row matches, the
                                            // prices become "TBD" after the loop. An empty pricing
                                            // setup never enters the loop: the flag keeps its
                                            // value from the default check and the price fields
                                            // are left as they were.
                                            IsMatchData_new = false;
                                            JSONObject pricingobject = pricingsetup.getJSONObject(k);
                                            if (pricingobject != null) {
                                                String service_sysname = "";
                                                if (is_plus_service) {
                                                    service_sysname = listSoldServiceStandardDTOs
                                                            .get(position).getServiceSysName();
                                                } else {
                                                    service_sysname = listSoldServiceStandardDTOs
                                                            .get(position).getServiceSysName();
                                                }
                                                // A row applies when it is active, not TBD, and has
                                                // exactly this service's SysName and the chosen
                                                // frequency's SysName, compared case-sensitively.
                                                if (pricingobject.optString("IsActive").equals("true")
                                                        && pricingobject.optString("IsTBD").equals("false")
                                                        && pricingobject.optString("ServiceSysName").equals(service_sysname)
                                                        && (pricingobject.optString("FrequencySysName").equals(frequencySysNameList
                                                        .get(frequencySpinner.getSelectedItemPosition() - 1)))) {
                                                    // The first active, non-TBD detail whose parameter
                                                    // ranges all contain the appointment's measurements
                                                    // supplies both prices.
                                                    JSONArray parameterArray = pricingobject.getJSONArray("ServicePricingDetailDcs");
                                                    if (parameterArray.length() > 0) {
                                                        // set once a pricing detail matches or a detail without usable parameters ends the search
                                                        boolean isRangeMatch = false;
                                                        for (int j = 0; j < parameterArray.length(); j++) {
                                                            JSONObject parameterobject = parameterArray.getJSONObject(j);
                                                            if (parameterobject.optString("IsActive").equals("true")
                                                                    && parameterobject.optString("IsTBD").equals("false")
                                                                    && (parameterobject.getJSONArray("ServicePricingParameterDcs").length() > 0)) {
                                                                JSONArray servicePricingParameterDcs = parameterobject
                                                                        .getJSONArray("ServicePricingParameterDcs");
                                                                isRangeMatch = true;
                                                                // A detail matches only if every known parameter's
                                                                // measurement lies within RangeFrom to RangeTo, both
                                                                // ends inclusive. For example, a range of 1000 to
                                                                // 2000 accepts area 1000, 1500 or 2000 and rejects
                                                                // 2001. Bounds are read with optInt, so a missing
                                                                // bound reads as 0. A negative measurement skips its
                                                                // check and does not rule the detail out. Unknown
                                                                // ParameterSysNames are ignored.
                                                                for (int k2 = 0; k2 < servicePricingParameterDcs.length(); k2++) {
                                                                    JSONObject servicePricingObject = servicePricingParameterDcs.getJSONObject(k2);
                                                                    if (servicePricingObject.optString("ParameterSysName").equalsIgnoreCase("Area")) {
                                                                        if (Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getArea(),
                                                                                "0")) >= 0) {
                                                                            if (!((servicePricingObject.optInt("RangeFrom") <= Double
                                                                                    .parseDouble(CommonFunction.checkString(appointmentInfoDto.getArea(),
                                                                                            "0")))
                                                                                    && (servicePricingObject.optInt("RangeTo") >= Double
                                                                                    .parseDouble(CommonFunction.checkString(appointmentInfoDto.getArea(),
                                                                                            "0"))))) {
                                                                                isRangeMatch = false;
                                                                                break;
                                                                            }
                                                                        }
                                                                    } else if (servicePricingObject.optString("ParameterSysName")
                                                                            .equalsIgnoreCase("ShrubArea")) {
                                                                        if (Double.parseDouble(CommonFunction.checkString(
                                                                                appointmentInfoDto.getShrubArea(), "0")) >= 0) {
                                                                            if (!((servicePricingObject.optInt("RangeFrom") <= Double
                                                                                    .parseDouble(CommonFunction.checkString(
                                                                                            appointmentInfoDto.getShrubArea(),
                                                                                            "0")))
                                                                                    && (servicePricingObject.optInt("RangeTo") >= Double
                                                                                    .parseDouble(CommonFunction.checkString(
                                                                                            appointmentInfoDto.getShrubArea(),
                                                                                            "0"))))) {
                                                                                isRangeMatch = false;
                                                                                break;
                                                                            }
                                                                        }
                                                                    } else if (servicePricingObject.optString("ParameterSysName")
                                                                            .equalsIgnoreCase("NoofBedroom")) {

                                                                        // Bedrooms and bathrooms are parsed as whole
                                                                        // numbers; the other measurements are parsed as
                                                                        // decimals.
                                                                        if (Integer.parseInt(CommonFunction.checkString(
                                                                                appointmentInfoDto.getNoofBedroom(), "0")) >= 0) {
                                                                            if (!((servicePricingObject.optInt("RangeFrom") <= Integer
                                                                                    .parseInt(CommonFunction.checkString(
                                                                                            appointmentInfoDto.getNoofBedroom(),
                                                                                            "0")))
                                                                                    && (servicePricingObject.optInt("RangeTo") >= Integer
                                                                                    .parseInt(CommonFunction.checkString(
                                                                                            appointmentInfoDto.getNoofBedroom(),
                                                                                            "0"))))) {
                                                                                isRangeMatch = false;
                                                                                break;
                                                                            }
                                                                        }
                                                                    } else if (servicePricingObject.optString("ParameterSysName")
                                                                            .equalsIgnoreCase("NoofBathroom")) {
                                                                        if (Integer.parseInt(CommonFunction.checkString(
                                                                                appointmentInfoDto.getNoofBathroom(), "0")) >= 0) {
                                                                            if (!((servicePricingObject.optInt("RangeFrom") <= Integer
                                                                                    .parseInt(CommonFunction.checkString(appointmentInfoDto
                                                                                            .getNoofBathroom(), "0")))
                                                                                    && (servicePricingObject.optInt("RangeTo") >= Integer
                                                                                    .parseInt(CommonFunction.checkString(appointmentInfoDto
                                                                                            .getNoofBathroom(), "0"))))) {
                                                                                isRangeMatch = false;
                                                                                break;
                                                                            }
                                                                        }
                                                                    } else if (servicePricingObject.optString("ParameterSysName")
                                                                            .equalsIgnoreCase("LinearSqFt")) {
                                                                        if (Double.parseDouble(CommonFunction.checkString(
                                                                                appointmentInfoDto.getLinearSqFt(), "0")) >= 0) {
                                                                            if (!((servicePricingObject.optInt("RangeFrom") <= Double
                                                                                    .parseDouble(CommonFunction.checkString(
                                                                                            appointmentInfoDto.getLinearSqFt(),
                                                                                            "0")))
                                                                                    && (servicePricingObject.optInt("RangeTo") >= Double
                                                                                    .parseDouble(CommonFunction.checkString(
                                                                                            appointmentInfoDto.getLinearSqFt(),
                                                                                            "0"))))) {
                                                                                isRangeMatch = false;
                                                                                break;
                                                                            }
                                                                        }
                                                                    } else if (servicePricingObject.optString("ParameterSysName")
                                                                            .equalsIgnoreCase("LotSize")) {
                                                                        if (Double.parseDouble(CommonFunction.checkString(
                                                                                appointmentInfoDto.getLotSizeSqFt(), "0")) >= 0) {
                                                                            if (!((servicePricingObject.optInt("RangeFrom") <= Double
                                                                                    .parseDouble(CommonFunction.checkString(
                                                                                            appointmentInfoDto.getLotSizeSqFt(),
                                                                                            "0")))
                                                                                    && (servicePricingObject.optInt("RangeTo") >= Double
                                                                                    .parseDouble(CommonFunction.checkString(
                                                                                            appointmentInfoDto.getLotSizeSqFt(),
                                                                                            "0"))))) {
                                                                                isRangeMatch = false;
                                                                                break;
                                                                            }
                                                                        }
                                                                    } else if (servicePricingObject.optString("ParameterSysName")
                                                                            .equalsIgnoreCase("TurfArea")) {
                                                                        if (Double.parseDouble(CommonFunction.checkString(
                                                                                appointmentInfoDto.getTurfArea(), "0")) >= 0) {
                                                                            if (!((servicePricingObject.optInt("RangeFrom") <= Double
                                                                                    .parseDouble(CommonFunction.checkString(
                                                                                            appointmentInfoDto.getTurfArea(),
                                                                                            "0")))
                                                                                    && (servicePricingObject.optInt("RangeTo") >= Double
                                                                                    .parseDouble(CommonFunction.checkString(
                                                                                            appointmentInfoDto.getTurfArea(),
                                                                                            "0"))))) {
                                                                                isRangeMatch = false;
                                                                                break;
                                                                            }
                                                                        }
                                                                    } else if (servicePricingObject.optString("ParameterSysName")
                                                                            .equalsIgnoreCase("NoofStory")) {
                                                                        if (Double.parseDouble(CommonFunction.checkString(
                                                                                appointmentInfoDto.getNoOfStory(), "0")) >= 0) {
                                                                            if (!((servicePricingObject.optInt("RangeFrom") <= Double
                                                                                    .parseDouble(CommonFunction.checkString(
                                                                                            appointmentInfoDto.getNoOfStory(),
                                                                                            "0")))
                                                                                    && (servicePricingObject.optInt("RangeTo") >= Double
                                                                                    .parseDouble(CommonFunction.checkString(
                                                                                            appointmentInfoDto.getNoOfStory(),
                                                                                            "0"))))) {
                                                                                isRangeMatch = false;
                                                                                break;
                                                                            }
                                                                        }
                                                                    }
                                                                    IsMatchData_new = true;
                                                                }
                                                                // Whatever the parameter loop set, the detail's
                                                                // verdict is isRangeMatch.
                                                                IsMatchData_new = isRangeMatch;

                                                                // A match fills both prices and stops. A mismatch
                                                                // writes "TBD" for now and moves on to the next
                                                                // detail, whose match overwrites it.
                                                                if (IsMatchData_new) {
                                                                    String initialprice = parameterobject
                                                                            .optString("InitialPrice");
                                                                    maintenancePrice = parameterobject
                                                                            .optString("MaintenancePrice");
                                                                    selected_frequency = frequencySysNameList
                                                                            .get(frequencySpinner.getSelectedItemPosition() - 1);
                                                                    edtStandardInitialPrice
                                                                            .setText(initialprice);
                                                                    edtStandardMaintanance
                                                                            .setText(maintenancePrice);
                                                                    // The maintenance price can't be edited for the
                                                                    // OneTime frequency.
                                                                    if (selected_frequency
                                                                            .equalsIgnoreCase("OneTime")) {
                                                                        edtStandardMaintanance
                                                                                .setEnabled(false);

                                                                    } else {
                                                                        edtStandardMaintanance
                                                                                .setEnabled(true);
                                                                    }
                                                                    break;
                                                                } else {
                                                                    edtStandardInitialPrice
                                                                            .setText("TBD");
                                                                    edtStandardMaintanance
                                                                            .setText("TBD");
                                                                    selected_frequency = frequencySysNameList
                                                                            .get(frequencySpinner.getSelectedItemPosition() - 1);
                                                                    if (selected_frequency
                                                                            .equalsIgnoreCase("OneTime")) {
                                                                        edtStandardMaintanance
                                                                                .setEnabled(false);

                                                                    } else {
                                                                        edtStandardMaintanance
                                                                                .setEnabled(true);
                                                                    }
                                                                }

                                                            } else {
                                                                isRangeMatch = true;
                                                            }
                                                            // Detail order decides: the first usable detail that
                                                            // matches ends the search, and so does an unusable
                                                            // detail, which leaves the flag false and the prices
                                                            // "TBD".
                                                            if (isRangeMatch) {
                                                                break;
                                                            }
                                                        }
                                                        // Carries the end of the search out of the
                                                        // pricing-row loop, so a later row can't reset the
                                                        // flag.
                                                        if (isRangeMatch) {
                                                            break;
                                                        }
                                                    }
                                                }

                                            }
                                        }
                                        // No matching row or detail: both prices are "TBD", with
                                        // the maintenance field locked for OneTime.
                                        if (!IsMatchData_new) {
                                            edtStandardInitialPrice
                                                    .setText("TBD");
                                            edtStandardMaintanance.setText("TBD");
                                            String selected_frequency_oneTime = frequencySysNameList
                                                    .get(frequencySpinner.getSelectedItemPosition() - 1);
                                            if (selected_frequency_oneTime
                                                    .equalsIgnoreCase("OneTime")) {
                                                edtStandardMaintanance
                                                        .setEnabled(false);

                                            } else {
                                                edtStandardMaintanance
                                                        .setEnabled(true);
                                            }
                                        } else {
                                            Log.e("", "nomatch");

                                        }
                                    } catch (JSONException e) {
                                        Log.e("", e.toString());
                                    }

                                } else {
                                    edtStandardInitialPrice.setText("TBD");
                                    edtStandardMaintanance.setText("TBD");
                                    String selected_frequency_oneTime = frequencySysNameList
                                            .get(frequencySpinner.getSelectedItemPosition() - 1);
                                    if (selected_frequency_oneTime
                                            .equalsIgnoreCase("OneTime")) {
                                        edtStandardMaintanance
                                                .setEnabled(false);

                                    } else {
                                        edtStandardMaintanance
                                                .setEnabled(true);
                                    }
                                }

                            } else {
                                // Package pricing in edit mode: no package placeholder, so the
                                // package is read at the spinner position. A package marked TBD
                                // gives "TBD" prices instead of costs.
                                if (pakageDtoArrayList
                                        .get(pakageSpinner.getSelectedItemPosition())
                                        .getIsTBD().equals("false")) {

                                    SharedPreferencesUtility.putStringPreferences(getActivity(),
                                            "MinimumPackageCost",frequenciesDTOs.get(frequencySpinner
                                                    .getSelectedItemPosition() - 1).getMinPackageCost());
                                    SharedPreferencesUtility.putStringPreferences(getActivity(),
                                            "MinimumPackageMaintCost",frequenciesDTOs.get(frequencySpinner
                                                    .getSelectedItemPosition() - 1).getMinPackageMaintCost());

                                    edtStandardInitialPrice.setText(frequenciesDTOs
                                            .get(frequencySpinner.getSelectedItemPosition())
                                            .getPackageCost());
                                    edtStandardMaintanance.setText(frequenciesDTOs
                                            .get(frequencySpinner.getSelectedItemPosition())
                                            .getPackageMaintCost());


                                    String selected_frequency_oneTime = frequencySysNameList
                                            .get(frequencySpinner.getSelectedItemPosition());
                                    if (selected_frequency_oneTime
                                            .equalsIgnoreCase("OneTime")) {
                                        edtStandardMaintanance.setEnabled(false);

                                    } else {
                                        edtStandardMaintanance.setEnabled(true);
                                    }
                                } else {
                                    edtStandardInitialPrice.setText("TBD");
                                    edtStandardMaintanance.setText("TBD");
                                    String selected_frequency_oneTime = frequencySysNameList
                                            .get(frequencySpinner.getSelectedItemPosition());
                                    if (selected_frequency_oneTime
                                            .equalsIgnoreCase("OneTime")) {
                                        edtStandardMaintanance.setEnabled(false);

                                    } else {
                                        edtStandardMaintanance.setEnabled(true);
                                    }
                                }
                            }
                            // The billing adapter is reset on every frequency change. OneTime
                            // forces the OneTime billing frequency and locks it; other frequencies
                            // pick a default and leave the spinner open.
                            ArrayAdapter billing_adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item,bill_frequencyNameList);
                            spnBillingFrequency.setAdapter(billing_adapter);

                            if (frequencySysNameList.get(frequencySpinner.getSelectedItemPosition()).equalsIgnoreCase("OneTime")){
                                spnBillingFrequency.setSelection(bill_frequencySysNameList.indexOf("OneTime")+1);
                                spnBillingFrequency.setEnabled(false);
                            }else {
                                // Defaults come from the service spinner's service, which is the
                                // parent in plus mode. In edit mode the service spinner sits at
                                // position 0, so no default is chosen and the billing spinner
                                // stays on its first entry.
                                if (serviceSpinner.getSelectedItemPosition()>0){
                                    String defaultBillingFrequency = serviceDtoArrayList.get(serviceSpinner.getSelectedItemPosition() - 1).getDefaultBillingFrequency();
                                    String defaultBillingFrequencySysName = serviceDtoArrayList.get(serviceSpinner.getSelectedItemPosition() - 1).getDefaultBillingFrequencySysName();
                                    String defaultServiceFrequencySysName = serviceDtoArrayList.get(serviceSpinner.getSelectedItemPosition() - 1).getDefaultServiceFrequencySysName();
                                    if (!CommonFunction.checkStringisNull(defaultBillingFrequency,"").equalsIgnoreCase("")){

                                        // With "OtherFrequency" the service's own default billing
                                        // SysName is used; otherwise billing follows the default
                                        // service frequency. Whenever the needed SysName is empty,
                                        // "Monthly" is used. Each is found with indexOf + 1
                                        // because of the leading billing entry.
                                        if (defaultBillingFrequency.equalsIgnoreCase("OtherFrequency")){

                                            if (!CommonFunction.checkStringisNull(defaultBillingFrequencySysName,"").equalsIgnoreCase("")){
                                                spnBillingFrequency.setSelection(bill_frequencySysNameList.indexOf(defaultBillingFrequencySysName)+1);
                                            }else {
                                                spnBillingFrequency.setSelection(bill_frequencySysNameList.indexOf("Monthly")+1);
                                            }

                                        }else {

                                            if (!CommonFunction.checkStringisNull(defaultServiceFrequencySysName,"").equalsIgnoreCase("")){
                                                spnBillingFrequency.setSelection(bill_frequencySysNameList.indexOf(defaultServiceFrequencySysName)+1);
                                            }else {
                                                spnBillingFrequency.setSelection(bill_frequencySysNameList.indexOf("Monthly")+1);
                                            }

                                        }

                                    }else {
                                        spnBillingFrequency.setSelection(bill_frequencySysNameList.indexOf("Monthly")+1);
                                    }

                                }

                                spnBillingFrequency.setEnabled(true);
                            }

                        }

                    } else {

                        // Add mode reads the parameters from the chosen plus service or service
                        // DTO; both spinners have placeholders, hence position - 1.
                        if (pakageDropdown.getVisibility() == View.GONE) {
                            String maintenancePrice = "";
                            JSONArray serviceParametersDcs;

                            if (is_plus_service) {
                                serviceParametersDcs = plusServiceDtoArrayList_new.get(plus_serviceSpinner.getSelectedItemPosition() - 1).getServiceParametersDcs();
                            } else {
                                serviceParametersDcs = serviceDtoArrayList.get(serviceSpinner.getSelectedItemPosition() - 1).getServiceParametersDcs();
                            }
                            // default parameters must not hold negative values
                            IsMatchData_new = true;
                            // Same rule as the edit path: a negative measurement on a default
                            // parameter sends both prices to "TBD".
                            for (int k = 0; k < serviceParametersDcs.length(); k++) {
                                try {
                                    JSONObject jsondata = serviceParametersDcs.getJSONObject(k);
                                    if (jsondata.optString("IsDefault").equalsIgnoreCase("true")) {
                                        if (jsondata.optString("SysName").equalsIgnoreCase("Area")) {
                                            double isDefaultArea = Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getArea(), "0"));
                                            if (isDefaultArea < 0) {
                                                IsMatchData_new = false;
                                                break;
                                            }
                                        } else if (jsondata.optString("SysName").equalsIgnoreCase("ShrubArea")) {
                                            double isDefaultshrubarea = Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getShrubArea(), "0"));
                                            if (isDefaultshrubarea < 0) {
                                                IsMatchData_new = false;
                                                break;
                                            }
                                        } else if (jsondata.optString("SysName").equalsIgnoreCase("NoofBedroom")) {
                                            int isDefaultNoofBedroom = Integer.parseInt(CommonFunction.checkString(appointmentInfoDto.getNoofBedroom(),
                                                    "0"));
                                            if (isDefaultNoofBedroom < 0) {
                                                IsMatchData_new = false;
                                                break;
                                            }
                                        } else if (jsondata.optString("SysName").equalsIgnoreCase("NoofBathroom")) {
                                            int isDefaultNoofBathroom = Integer.parseInt(CommonFunction.checkString(appointmentInfoDto.getNoofBathroom(),
                                                    "0"));
                                            if (isDefaultNoofBathroom < 0) {
                                                IsMatchData_new = false;
                                                break;
                                            }
                                        } else if (jsondata.optString("SysName").equalsIgnoreCase("LinearSqFt")) {
                                            double isDefaultLinearSqFt = Double.parseDouble(CommonFunction.checkString(
                                                    appointmentInfoDto.getLinearSqFt(), "0"));
                                            if (isDefaultLinearSqFt < 0) {
                                                IsMatchData_new = false;
                                                break;
                                            }
                                        } else if (jsondata.optString("SysName").equalsIgnoreCase("LotSize")) {
                                            double isDefaultLotSize = Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getLotSizeSqFt(), "0"));
                                            if (isDefaultLotSize < 0) {
                                                IsMatchData_new = false;
                                                break;
                                            }
                                        } else if (jsondata.optString("SysName").equalsIgnoreCase("NoofStory")) {
                                            double isDefaultNoofStory = Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getNoOfStory(), "0"));
                                            if (isDefaultNoofStory < 0) {
                                                IsMatchData_new = false;
                                                break;
                                            }
                                        } else if (jsondata.optString("SysName").equalsIgnoreCase("TurfArea")) {
                                            double isDefaultTurfArea = Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getTurfArea(), "0"));
                                            if (isDefaultTurfArea < 0) {
                                                IsMatchData_new = false;
                                                break;
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (IsMatchData_new) {
                                try {
                                    JSONArray pricingsetup = new JSONArray(dpsFunctionFlow.getPricingSetupAsString(SharedPreferencesUtility.getStringPreferences(getActivity(),
                                            "CompanyKey")));
                                    String selected_frequency = "";
                                    for (int k = 0; k < pricingsetup.length(); k++) {
                                        // Reset for every pricing row, as on the edit path; an
                                        // empty pricing setup leaves the fields untouched.
                                        IsMatchData_new = false;
                                        JSONObject pricingobject = pricingsetup.getJSONObject(k);
                                        if (pricingobject != null) {
                                            String service_sysname = "";
                                            if (is_plus_service) {
                                                // In plus mode the pricing is looked up for the plus
                                                // service, not for its parent.
                                                service_sysname = plusServiceDtoArrayList_new.get(plus_serviceSpinner.getSelectedItemPosition() - 1).getSysName();
                                            } else {
                                                service_sysname = serviceDtoArrayList.get(serviceSpinner.getSelectedItemPosition() - 1).getSysName();
                                            }
                                            if (pricingobject.optString("IsActive").equals("true")
                                                    && pricingobject.optString("IsTBD").equals("false")
                                                    && pricingobject.optString("ServiceSysName").equals(service_sysname)
                                                    && (pricingobject.optString("FrequencySysName").equals(frequencySysNameList
                                                    .get(frequencySpinner.getSelectedItemPosition() - 1)))) {
                                                JSONArray parameterArray = pricingobject.getJSONArray("ServicePricingDetailDcs");
                                                if (parameterArray.length() > 0) {
                                                    // set once a pricing detail matches or a detail without usable parameters ends the search
                                                    boolean isRangeMatch = false;
                                                    for (int j = 0; j < parameterArray.length(); j++) {
                                                        JSONObject parameterobject = parameterArray.getJSONObject(j);
                                                        if (parameterobject.optString("IsActive").equals("true")
                                                                && parameterobject.optString("IsTBD").equals("false")
                                                                && (parameterobject.getJSONArray("ServicePricingParameterDcs").length() > 0)) {
                                                            JSONArray servicePricingParameterDcs = parameterobject
                                                                    .getJSONArray("ServicePricingParameterDcs");
                                                            isRangeMatch = true;
                                                            // Same inclusive range test as the edit path. A
                                                            // range of 0 to 3 bedrooms, for example, accepts 3
                                                            // and rejects 4.
                                                            for (int k2 = 0; k2 < servicePricingParameterDcs.length(); k2++) {
                                                                JSONObject servicePricingObject = servicePricingParameterDcs.getJSONObject(k2);
                                                                if (servicePricingObject.optString("ParameterSysName").equalsIgnoreCase("Area")) {
                                                                    if (Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getArea(),
                                                                            "0")) >= 0) {
                                                                        if (!((servicePricingObject.optInt("RangeFrom") <= Double
                                                                                .parseDouble(CommonFunction.checkString(appointmentInfoDto.getArea(),
                                                                                        "0")))
                                                                                && (servicePricingObject.optInt("RangeTo") >= Double
                                                                                .parseDouble(CommonFunction.checkString(appointmentInfoDto.getArea(),
                                                                                        "0"))))) {
                                                                            isRangeMatch = false;
                                                                            break;
                                                                        }
                                                                    }
                                                                } else if (servicePricingObject.optString("ParameterSysName")
                                                                        .equalsIgnoreCase("ShrubArea")) {
                                                                    if (Double.parseDouble(CommonFunction.checkString(
                                                                            appointmentInfoDto.getShrubArea(), "0")) >= 0) {
                                                                        if (!((servicePricingObject.optInt("RangeFrom") <= Double
                                                                                .parseDouble(CommonFunction.checkString(
                                                                                        appointmentInfoDto.getShrubArea(),
                                                                                        "0")))
                                                                                && (servicePricingObject.optInt("RangeTo") >= Double
                                                                                .parseDouble(CommonFunction.checkString(
                                                                                        appointmentInfoDto.getShrubArea(),
                                                                                        "0"))))) {
                                                                            isRangeMatch = false;
                                                                            break;
                                                                        }
                                                                    }
                                                                } else if (servicePricingObject.optString("ParameterSysName")
                                                                        .equalsIgnoreCase("NoofBedroom")) {

                                                                    if (Integer.parseInt(CommonFunction.checkString(
                                                                            appointmentInfoDto.getNoofBedroom(), "0")) >= 0) {
                                                                        if (!((servicePricingObject.optInt("RangeFrom") <= Integer
                                                                                .parseInt(CommonFunction.checkString(
                                                                                        appointmentInfoDto.getNoofBedroom(),
                                                                                        "0")))
                                                                                && (servicePricingObject.optInt("RangeTo") >= Integer
                                                                                .parseInt(CommonFunction.checkString(
                                                                                        appointmentInfoDto.getNoofBedroom(),
                                                                                        "0"))))) {
                                                                            isRangeMatch = false;
                                                                            break;
                                                                        }
                                                                    }
                                                                } else if (servicePricingObject.optString("ParameterSysName")
                                                                        .equalsIgnoreCase("NoofBathroom")) {
                                                                    if (Integer.parseInt(CommonFunction.checkString(
                                                                            appointmentInfoDto.getNoofBathroom(), "0")) >= 0) {
                                                                        if (!((servicePricingObject.optInt("RangeFrom") <= Integer
                                                                                .parseInt(CommonFunction.checkString(appointmentInfoDto
                                                                                        .getNoofBathroom(), "0")))
                                                                                && (servicePricingObject.optInt("RangeTo") >= Integer
                                                                                .parseInt(CommonFunction.checkString(appointmentInfoDto
                                                                                        .getNoofBathroom(), "0"))))) {
                                                                            isRangeMatch = false;
                                                                            break;
                                                                        }
                                                                    }
                                                                } else if (servicePricingObject.optString("ParameterSysName")
                                                                        .equalsIgnoreCase("LinearSqFt")) {
                                                                    if (Double.parseDouble(CommonFunction.checkString(
                                                                            appointmentInfoDto.getLinearSqFt(), "0")) >= 0) {
                                                                        if (!((servicePricingObject.optInt("RangeFrom") <= Double
                                                                                .parseDouble(CommonFunction.checkString(
                                                                                        appointmentInfoDto.getLinearSqFt(),
                                                                                        "0")))
                                                                                && (servicePricingObject.optInt("RangeTo") >= Double
                                                                                .parseDouble(CommonFunction.checkString(
                                                                                        appointmentInfoDto.getLinearSqFt(),
                                                                                        "0"))))) {
                                                                            isRangeMatch = false;
                                                                            break;
                                                                        }
                                                                    }
                                                                } else if (servicePricingObject.optString("ParameterSysName")
                                                                        .equalsIgnoreCase("LotSize")) {
                                                                    if (Double.parseDouble(CommonFunction.checkString(
                                                                            appointmentInfoDto.getLotSizeSqFt(), "0")) >= 0) {
                                                                        if (!((servicePricingObject.optInt("RangeFrom") <= Double
                                                                                .parseDouble(CommonFunction.checkString(
                                                                                        appointmentInfoDto.getLotSizeSqFt(),
                                                                                        "0")))
                                                                                && (servicePricingObject.optInt("RangeTo") >= Double
                                                                                .parseDouble(CommonFunction.checkString(
                                                                                        appointmentInfoDto.getLotSizeSqFt(),
                                                                                        "0"))))) {
                                                                            isRangeMatch = false;
                                                                            break;
                                                                        }
                                                                    }
                                                                } else if (servicePricingObject.optString("ParameterSysName")
                                                                        .equalsIgnoreCase("TurfArea")) {
                                                                    if (Double.parseDouble(CommonFunction.checkString(
                                                                            appointmentInfoDto.getTurfArea(), "0")) >= 0) {
                                                                        if (!((servicePricingObject.optInt("RangeFrom") <= Double
                                                                                .parseDouble(CommonFunction.checkString(
                                                                                        appointmentInfoDto.getTurfArea(),
                                                                                        "0")))
                                                                                && (servicePricingObject.optInt("RangeTo") >= Double
                                                                                .parseDouble(CommonFunction.checkString(
                                                                                        appointmentInfoDto.getTurfArea(),
                                                                                        "0"))))) {
                                                                            isRangeMatch = false;
                                                                            break;
                                                                        }
                                                                    }
                                                                } else if (servicePricingObject.optString("ParameterSysName")
                                                                        .equalsIgnoreCase("NoofStory")) {
                                                                    if (Double.parseDouble(CommonFunction.checkString(
                                                                            appointmentInfoDto.getNoOfStory(), "0")) >= 0) {
                                                                        if (!((servicePricingObject.optInt("RangeFrom") <= Double
                                                                                .parseDouble(CommonFunction.checkString(
                                                                                        appointmentInfoDto.getNoOfStory(),
                                                                                        "0")))
                                                                                && (servicePricingObject.optInt("RangeTo") >= Double
                                                                                .parseDouble(CommonFunction.checkString(
                                                                                        appointmentInfoDto.getNoOfStory(),
                                                                                        "0"))))) {
                                                                            isRangeMatch = false;
                                                                            break;
                                                                        }
                                                                    }
                                                                }
                                                                IsMatchData_new = true;
                                                            }
                                                            // Whatever the parameter loop set, the detail's
                                                            // verdict is isRangeMatch.
                                                            IsMatchData_new = isRangeMatch;

                                                            if (IsMatchData_new) {
                                                                String initialprice = parameterobject
                                                                        .optString("InitialPrice");
                                                                maintenancePrice = parameterobject
                                                                        .optString("MaintenancePrice");
                                                                selected_frequency = frequencySysNameList
                                                                        .get(frequencySpinner.getSelectedItemPosition() - 1);
                                                                edtStandardInitialPrice
                                                                        .setText(initialprice);
                                                                edtStandardMaintanance
                                                                        .setText(maintenancePrice);
                                                                if (selected_frequency
                                                                        .equalsIgnoreCase("OneTime")) {
                                                                    edtStandardMaintanance
                                                                            .setEnabled(false);

                                                                } else {
                                                                    edtStandardMaintanance
                                                                            .setEnabled(true);
                                                                }
                                                                break;
                                                            } else {
                                                                edtStandardInitialPrice
                                                                        .setText("TBD");
                                                                edtStandardMaintanance
                                                                        .setText("TBD");
                                                                selected_frequency = frequencySysNameList
                                                                        .get(frequencySpinner.getSelectedItemPosition() - 1);
                                                                if (selected_frequency
                                                                        .equalsIgnoreCase("OneTime")) {
                                                                    edtStandardMaintanance
                                                                            .setEnabled(false);

                                                                } else {
                                                                    edtStandardMaintanance
                                                                            .setEnabled(true);
                                                                }
                                                            }

                                                        } else {
                                                            isRangeMatch = true;
                                                        }
                                                        if (isRangeMatch) {
                                                            break;
                                                        }
                                                    }
                                                    // Carries the end of the search out of the
                                                    // pricing-row loop.
                                                    if (isRangeMatch) {
                                                        break;
                                                    }
                                                }
                                            }

                                        }
                                    }
                                    if (!IsMatchData_new) {
                                        edtStandardInitialPrice
                                                .setText("TBD");
                                        edtStandardMaintanance.setText("TBD");
                                        String selected_frequency_oneTime = frequencySysNameList
                                                .get(frequencySpinner.getSelectedItemPosition() - 1);
                                        if (selected_frequency_oneTime
                                                .equalsIgnoreCase("OneTime")) {
                                            edtStandardMaintanance
                                                    .setEnabled(false);

                                        } else {
                                            edtStandardMaintanance
                                                    .setEnabled(true);
                                        }
                                    } else {
                                        Log.e("", "nomatch");

                                    }
                                } catch (JSONException e) {
                                    Log.e("", e.toString());
                                }

                            } else {
                                edtStandardInitialPrice.setText("TBD");
                                edtStandardMaintanance.setText("TBD");
                                String selected_frequency_oneTime = frequencySysNameList
                                        .get(frequencySpinner.getSelectedItemPosition() - 1);
                                if (selected_frequency_oneTime
                                        .equalsIgnoreCase("OneTime")) {
                                    edtStandardMaintanance
                                            .setEnabled(false);

                                } else {
                                    edtStandardMaintanance
                                            .setEnabled(true);
                                }
                            }

                        } else {
                            // Add mode: package and frequency both have placeholders, so both are
                            // read at position - 1.
                            if (pakageDtoArrayList
                                    .get(pakageSpinner.getSelectedItemPosition() - 1)
                                    .getIsTBD().equals("false")) {

                                // The package's minimum costs for this frequency are stored under
                                // these preference keys; both the Add and the Edit handlers reset
                                // them to empty.
                                SharedPreferencesUtility.putStringPreferences(getActivity(),
                                        "MinimumPackageCost",frequenciesDTOs.get(frequencySpinner
                                                .getSelectedItemPosition() - 1).getMinPackageCost());
                                SharedPreferencesUtility.putStringPreferences(getActivity(),
                                        "MinimumPackageMaintCost",frequenciesDTOs.get(frequencySpinner
                                                .getSelectedItemPosition() - 1).getMinPackageMaintCost());

                                edtStandardInitialPrice.setText(frequenciesDTOs
                                        .get(frequencySpinner.getSelectedItemPosition() - 1)
                                        .getPackageCost());
                                edtStandardMaintanance.setText(frequenciesDTOs
                                        .get(frequencySpinner.getSelectedItemPosition() - 1)
                                        .getPackageMaintCost());


                                String selected_frequency_oneTime = frequencySysNameList
                                        .get(frequencySpinner.getSelectedItemPosition() - 1);
                                if (selected_frequency_oneTime
                                        .equalsIgnoreCase("OneTime")) {
                                    edtStandardMaintanance.setEnabled(false);

                                } else {
                                    edtStandardMaintanance.setEnabled(true);
                                }
                            } else {
                                // A package marked TBD gives "TBD" for both prices.
                                edtStandardInitialPrice.setText("TBD");
                                edtStandardMaintanance.setText("TBD");
                                String selected_frequency_oneTime = frequencySysNameList
                                        .get(frequencySpinner.getSelectedItemPosition() - 1);
                                if (selected_frequency_oneTime
                                        .equalsIgnoreCase("OneTime")) {
                                    edtStandardMaintanance.setEnabled(false);

                                } else {
                                    edtStandardMaintanance.setEnabled(true);
                                }
                            }
                        }
                        ArrayAdapter billing_adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item,bill_frequencyNameList);
                        spnBillingFrequency.setAdapter(billing_adapter);

                        // Add mode reads the frequency SysName at position - 1, unlike the edit
                        // path above.
                        if (frequencySysNameList.get(frequencySpinner.getSelectedItemPosition() - 1).equalsIgnoreCase("OneTime")){
                            spnBillingFrequency.setSelection(bill_frequencySysNameList.indexOf("OneTime")+1);
                            spnBillingFrequency.setEnabled(false);
                        }else {
                            if (serviceSpinner.getSelectedItemPosition()>0){
                                String defaultBillingFrequency = serviceDtoArrayList.get(serviceSpinner.getSelectedItemPosition() - 1).getDefaultBillingFrequency();
                                String defaultBillingFrequencySysName = serviceDtoArrayList.get(serviceSpinner.getSelectedItemPosition() - 1).getDefaultBillingFrequencySysName();
                                String defaultServiceFrequencySysName = serviceDtoArrayList.get(serviceSpinner.getSelectedItemPosition() - 1).getDefaultServiceFrequencySysName();
                                if (!CommonFunction.checkStringisNull(defaultBillingFrequency,"").equalsIgnoreCase("")){

                                    if (defaultBillingFrequency.equalsIgnoreCase("OtherFrequency")){

                                        if (!CommonFunction.checkStringisNull(defaultBillingFrequencySysName,"").equalsIgnoreCase("")){
                                            spnBillingFrequency.setSelection(bill_frequencySysNameList.indexOf(defaultBillingFrequencySysName)+1);
                                        }else {
                                            spnBillingFrequency.setSelection(bill_frequencySysNameList.indexOf("Monthly")+1);
                                        }

                                    }else {

                                        if (!CommonFunction.checkStringisNull(defaultServiceFrequencySysName,"").equalsIgnoreCase("")){
                                            spnBillingFrequency.setSelection(bill_frequencySysNameList.indexOf(defaultServiceFrequencySysName)+1);
                                        }else {
                                            spnBillingFrequency.setSelection(bill_frequencySysNameList.indexOf("Monthly")+1);
                                        }

                                    }

                                }else {
                                    spnBillingFrequency.setSelection(bill_frequencySysNameList.indexOf("Monthly")+1);
                                }

                            }

                            spnBillingFrequency.setEnabled(true);
                        }
                    }
                } else {
                    // Frequency at position 0. In edit mode that is the first real frequency,
                    // reported on first layout, and it restores the sold row's billing frequency,
                    // prices and discount with billing locked. In add mode it is the placeholder
                    // and nothing changes.
                    if (isedit) {

                        ArrayAdapter billing_adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item,bill_frequencyNameList);
                        spnBillingFrequency.setAdapter(billing_adapter);
                        spnBillingFrequency.setSelection(bill_frequencySysNameList.indexOf(listSoldServiceStandardDTOs.get(position).getBillingFrequencySysName())+1);
                        spnBillingFrequency.setEnabled(false);
                        edtStandardInitialPrice.setText(listSoldServiceStandardDTOs.get(position).getInitialPrice());
                        edtStandardMaintanance.setText(listSoldServiceStandardDTOs.get(position).getMaintenancePrice());
                        edtStandardDiscount.setText(listSoldServiceStandardDTOs.get(position).getDiscount());
                        edtStandardDiscount_percent.setText(listSoldServiceStandardDTOs.get(position).getDiscountPercentage());
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        };
        frequencySpinner
                .setOnItemSelectedListener(frequencySpinnerListener);
        // The same button adds in add mode and saves the sold row in edit mode.
        if (isedit) {
            buttonAdd.setText("Edit");
        }

        buttonAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Edit saves into the sold row and the store. Fields left empty are saved as
                // "0.0".
                if (isedit) {
                    if (isValidateStandard_edit(spnBillingFrequency, edtStandardInitialPrice,
                            edtStandardDiscount, edtStandardDiscount_percent, edtStandardMaintanance, edtUnit))
                    {
                        SharedPreferencesUtility.putStringPreferences(getActivity(),
                                "MinimumPackageCost","");
                        SharedPreferencesUtility.putStringPreferences(getActivity(),
                                "MinimumPackageMaintCost","");

                        String service_sysname = "";
                        if (is_plus_service) {
                            service_sysname = listSoldServiceStandardDTOs.get(position).getServiceSysName();
                        } else {
                            service_sysname = listSoldServiceStandardDTOs.get(position).getServiceSysName();
                        }

                        String initialprice = "0.0";
                        String maintenanceprice = "0.0";
                        if (!edtStandardInitialPrice.getText().toString().equalsIgnoreCase("")) {
                            initialprice = edtStandardInitialPrice.getText().toString();
                        }
                        if (!edtStandardMaintanance.getText().toString().equalsIgnoreCase("")) {
                            maintenanceprice = edtStandardMaintanance.getText().toString();
                        }
                        String discount = "0.0";
                        String discountpercent = "0.0";
                        if (!edtStandardDiscount.getText().toString().equalsIgnoreCase("")) {
                            discount = edtStandardDiscount.getText().toString();
                        }
                        if (!edtStandardDiscount_percent.getText().toString().equalsIgnoreCase("")) {
                            discountpercent = edtStandardDiscount_percent.getText().toString();
                        }
                        String unit = "0.0";
                        if (!edtUnit.getText().toString().equalsIgnoreCase("")) {
                            unit = edtUnit.getText().toString();
                        }

                        // Discount is written before the coupon handling, which may replace it
                        // below.
                        listSoldServiceStandardDTOs.get(position).setDiscount(discount);
                        listSoldServiceStandardDTOs.get(position).setDiscountPercentage(discountpercent);
                        // The dialog closes before the rest of the save runs; later work uses only
                        // the views and lists already held.
                        dialog.cancel();


                        // Changing the initial or maintenance price detaches every credit and
                        // discount tied to this row by SoldServiceStandardId, from the store and
                        // from the lists. Prices compare as text, so "50" and "50.0" count as
                        // different.
                        if (!initialprice.equalsIgnoreCase(listSoldServiceStandardDTOs.get(position).getInitialPrice())
                                || !maintenanceprice.equalsIgnoreCase(listSoldServiceStandardDTOs.get(position).getMaintenancePrice())) {

                            ArrayList<LeadAppliedDiscountsDTO> leadAppliedCreditList_new = leadAppliedCreditList;

                            for (int i = 0; i < leadAppliedCreditList.size(); i++) {
                                if (leadAppliedCreditList.get(i).getSoldServiceId().equals(listSoldServiceStandardDTOs.get(position).getSoldServiceStandardId())) {
                                    // delete the coupon from the database
                                    dpsFunctionFlow.deleteSelectedCoupon(leadID, leadAppliedCreditList.get(i).getDiscountSysName());

                                    leadAppliedCreditList_new.remove(i);
                                }
                            }

                            leadAppliedCreditList.clear();
                            Collections.copy(leadAppliedCreditList, leadAppliedCreditList_new);


                            // Walks backward so that removing entry i doesn't shift entries not
                            // yet visited.
                            for (int i = leadAppliedCreditList.size() - 1; i >= 0; i--) {
                                if (leadAppliedCreditList.get(i).getSoldServiceId().equals(listSoldServiceStandardDTOs.get(position).getSoldServiceStandardId())) {
                                    // delete the coupon from the database
                                    dpsFunctionFlow.deleteSelectedCoupon(leadID, leadAppliedCreditList.get(i).getDiscountSysName());
                                    leadAppliedCreditList.remove(i);
                                }
                            }
                            // Each discount coupon tied to this row has its applied initial
                            // discount taken off the row's discount, and the percent is
                            // recomputed. For example, a discount of 20 with a coupon of 5 leaves
                            // 15, which against an initial price of 150 is 10.0 %. A result below
                            // zero is saved as "00.00" with a percent of 0.0. The base is the
                            // row's stored price, the unit total for unit-based services, read
                            // before the new initial price is saved below.
                            if (leadAppliedDiscountList.size() > 0) {

                                for (int i = leadAppliedDiscountList.size() - 1; i >= 0; i--) {
                                    if (leadAppliedDiscountList.get(i).getSoldServiceId().equals(listSoldServiceStandardDTOs.get(position).getSoldServiceStandardId())) {

                                        double disc = Double.parseDouble(CommonFunction.checkString(discount, "00.00"))
                                                - Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountList.get(i).getAppliedInitialDiscount(), "00.00"));

                                        double disc_percent = 0.0;
                                        if (disc < 0)
                                            listSoldServiceStandardDTOs.get(position).setDiscount("00.00");
                                        else {
                                            listSoldServiceStandardDTOs.get(position).setDiscount("" + disc);
                                            disc_percent = (disc / (dpsFunctionFlow.getIsUnitBasedService(listSoldServiceStandardDTOs.get(position)
                                                    .getServiceSysName()).equals("true") ? Double.valueOf(CommonFunction.checkString(listSoldServiceStandardDTOs
                                                    .get(position).getFinalUnitBasedInitialPrice(), "0")) : Double.valueOf(CommonFunction.checkString(listSoldServiceStandardDTOs
                                                    .get(position).getInitialPrice(), "0")))) * 100;
                                        }
                                        listSoldServiceStandardDTOs.get(position).setDiscountPercentage("" + disc_percent);
                                        // delete the coupon from the database
                                        dpsFunctionFlow.deleteSelectedCoupon(leadID, leadAppliedDiscountList.get(i).getDiscountSysName());
                                        leadAppliedDiscountList.remove(i);
                                    }
                                }

                            } else {
                                listSoldServiceStandardDTOs.get(position).setDiscount(discount);
                                listSoldServiceStandardDTOs.get(position).setDiscountPercentage(discountpercent);

                            }
                            // Refreshes the coupon views from the list after removals.
                            setCouponDetailsOnView(leadAppliedDiscountList);

                        }

                        // Edit lists have no frequency placeholder, so position indexes them
                        // directly; the billing list has its leading entry, hence - 1.
                        listSoldServiceStandardDTOs.get(position).setServiceFrequency(
                                frequencyNameList.get(frequencySpinner.getSelectedItemPosition()));
                        listSoldServiceStandardDTOs.get(position).setFrequencySysName(
                                frequencySysNameList.get(frequencySpinner
                                        .getSelectedItemPosition()));
                        listSoldServiceStandardDTOs.get(position).setBillingFrequencySysName(
                                bill_frequencySysNameList.get(spnBillingFrequency.getSelectedItemPosition() - 1));
                        listSoldServiceStandardDTOs.get(position).setInitialPrice(initialprice);
                        listSoldServiceStandardDTOs.get(position).setMaintenancePrice(maintenanceprice);
                        listSoldServiceStandardDTOs.get(position).setUnit(unit);

                        // Unit-based rows store totals: a price of 25 with 4 units gives 100, and
                        // FinalPrice is the initial total less the discount, e.g. 100 − 15 = 85. A
                        // unit saved as "0.0" gives totals of 0. Other rows copy the entered
                        // prices and leave FinalPrice unchanged here.
                        if (dpsFunctionFlow.getUnitBasedService(listSoldServiceStandardDTOs
                                .get(position).getServiceSysName()).equalsIgnoreCase("true")) {
                            double finalunitinitalprice = Double.parseDouble(listSoldServiceStandardDTOs
                                    .get(position).getInitialPrice())
                                    * Double.parseDouble(listSoldServiceStandardDTOs
                                    .get(position).getUnit());
                            double finalunitmaintprice = Double.parseDouble(listSoldServiceStandardDTOs
                                    .get(position).getMaintenancePrice())
                                    * Double.parseDouble(listSoldServiceStandardDTOs
                                    .get(position).getUnit());
                            listSoldServiceStandardDTOs
                                    .get(position)
                                    .setFinalUnitBasedInitialPrice(
                                            String.valueOf(finalunitinitalprice));
                            listSoldServiceStandardDTOs.get(position).setFinalUnitBasedMaintPrice(
                                    String.valueOf(finalunitmaintprice));
                            listSoldServiceStandardDTOs.get(position).setFinalPrice(""+(finalunitinitalprice - Double.parseDouble(
                                    listSoldServiceStandardDTOs.get(position).getDiscount())));


                        } else {

                            listSoldServiceStandardDTOs
                                    .get(position)
                                    .setFinalUnitBasedInitialPrice(
                                            listSoldServiceStandardDTOs.get(position)
                                                    .getInitialPrice());
                            listSoldServiceStandardDTOs
                                    .get(position)
                                    .setFinalUnitBasedMaintPrice(
                                            listSoldServiceStandardDTOs.get(position)
                                                    .getMaintenancePrice());


                        }
                        // Parameter-priced rows are saved with an empty package id and name.
                        // Package rows take the package at the spinner position, which has no
                        // placeholder in edit mode, and record it on the sold row too.
                        if (is_plus_service) {
                            if (dpsFunctionFlow.getParametrizedPriceDcs(listSoldServiceStandardDTOs
                                    .get(position).getServiceSysName()).equalsIgnoreCase("true")) {
                                dpsFunctionFlow.update_Sales_Standard_Service_res(frequencyNameList.get(frequencySpinner.getSelectedItemPosition()),
                                        frequencySysNameList.get(frequencySpinner.getSelectedItemPosition()),
                                        bill_frequencySysNameList.get(spnBillingFrequency.getSelectedItemPosition()-1),
                                        initialprice, discount, discountpercent, maintenanceprice, "", "", unit, leadID, service_sysname, "", "", "");
                            } else {

                                listSoldServiceStandardDTOs.get(position).setPackageId(
                                        pakageDtoArrayList.get(pakageSpinner.getSelectedItemPosition()).getServicePackageId());
                                listSoldServiceStandardDTOs.get(position)
                                        .setServicePackageName(
                                                pakageDtoArrayList.get(pakageSpinner.getSelectedItemPosition()).getPackageName());
                                dpsFunctionFlow.update_Sales_Standard_Service_res(frequencyNameList.get(frequencySpinner.getSelectedItemPosition()),
                                        frequencySysNameList.get(frequencySpinner.getSelectedItemPosition()),
                                        bill_frequencySysNameList.get(spnBillingFrequency.getSelectedItemPosition()-1),
                                        initialprice, discount, discountpercent, maintenanceprice,
                                        pakageDtoArrayList.get(pakageSpinner.getSelectedItemPosition()).getServicePackageId(),
                                        pakageDtoArrayList.get(pakageSpinner.getSelectedItemPosition()).getPackageName(), unit, leadID, service_sysname, "", "", "");
                            }
                        } else {

                            if (dpsFunctionFlow.getParametrizedPriceDcs(listSoldServiceStandardDTOs
                                    .get(position).getServiceSysName()).equalsIgnoreCase("true")) {
                                dpsFunctionFlow.update_Sales_Standard_Service_res(frequencyNameList.get(frequencySpinner.getSelectedItemPosition()),
                                        frequencySysNameList.get(frequencySpinner.getSelectedItemPosition()),
                                        bill_frequencySysNameList.get(spnBillingFrequency.getSelectedItemPosition()-1),
                                        initialprice, discount, discountpercent, maintenanceprice, "", "", unit, leadID, service_sysname, "", "", "");
                            } else {
                                listSoldServiceStandardDTOs.get(position).setPackageId(
                                        pakageDtoArrayList.get(pakageSpinner.getSelectedItemPosition()).getServicePackageId());
                                listSoldServiceStandardDTOs.get(position)
                                        .setServicePackageName(
                                                pakageDtoArrayList.get(pakageSpinner.getSelectedItemPosition()).getPackageName());

                                dpsFunctionFlow.update_Sales_Standard_Service_res(frequencyNameList.get(frequencySpinner.getSelectedItemPosition()),
                                        frequencySysNameList.get(frequencySpinner.getSelectedItemPosition()),
                                        bill_frequencySysNameList.get(spnBillingFrequency.getSelectedItemPosition()-1),
                                        initialprice, discount, discountpercent, maintenanceprice,
                                        pakageDtoArrayList.get(pakageSpinner.getSelectedItemPosition()).getServicePackageId(),
                                        pakageDtoArrayList.get(pakageSpinner.getSelectedItemPosition()).getPackageName(), unit, leadID, service_sysname, "", "", "");
                            }
                        }
                        // Redraws the sold-service list with the edited row.
                        salesStepThirdAdapterStandard.notifyDataSetChanged();
                    } else {
                        // Validation failed: the collected messages are shown and nothing is
                        // saved.
                        charSequenceItemsStd = MandatoryList.toArray(new CharSequence[MandatoryList.size()]);
                        createMessageList(charSequenceItemsStd, objectFocus);
                    }
                } else {
                    // Add mode. After validation, a service already sold at the same frequency is
                    // refused. The pair checked is the plus service's SysName in plus mode and the
                    // service's otherwise, with the frequency read at position - 1.
                    if (isValidateStandard(categorySpinner, serviceSpinner,
                            plus_serviceSpinner, frequencySpinner, edtStandardInitialPrice,
                            edtStandardDiscount, edtStandardDiscount_percent, edtStandardMaintanance, pakageSpinner, spnBillingFrequency, edtUnit, pakageDropdown)) {
                        // Cleared before the add, so values left by the frequency listener don't
                        // outlive this dialog.
                        SharedPreferencesUtility.putStringPreferences(getActivity(),
                                "MinimumPackageCost","");
                        SharedPreferencesUtility.putStringPreferences(getActivity(),
                                "MinimumPackageMaintCost","");

                        if (!isServiceFrequencyComboExist(is_plus_service ?
                                plusServiceDtoArrayList_new.get(plus_serviceSpinner.getSelectedItemPosition() - 1).getSysName()
                                : serviceDtoArrayList.get(serviceSpinner.getSelectedItemPosition() - 1).getSysName(),
                                frequencySysNameList.get(frequencySpinner.getSelectedItemPosition() - 1))) {
                            if (is_plus_service) {
                                String service_sysname = "";
                                // Looks up the parent's sold row. A matching service frequency and
                                // billing frequency adds straight away; a difference asks first,
                                // and "Yes" adds anyway. Only the first sold row of the parent is
                                // examined. If the parent isn't sold, nothing happens and the
                                // dialog stays open.
                                service_sysname = serviceDtoArrayList.get(serviceSpinner.getSelectedItemPosition() - 1).getSysName();
                                // the parent service must already be sold; compare its frequencies with the selected ones
                                for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {
                                    if (listSoldServiceStandardDTOs.get(i).getServiceSysName().equals(service_sysname)) {
                                        if (listSoldServiceStandardDTOs.get(i).getFrequencySysName().equals(frequencySysNameList
                                                .get(frequencySpinner.getSelectedItemPosition() - 1)) && listSoldServiceStandardDTOs.get(i).getBillingFrequencySysName().equals(
                                                bill_frequencySysNameList.get(spnBillingFrequency.getSelectedItemPosition() - 1))) {
                                            dialog.cancel();
                                            addStandardService(categorySpinner, serviceSpinner,
                                                    plus_serviceSpinner, frequencySpinner, spnBillingFrequency, dialog, edtStandardInitialPrice,
                                                    edtStandardDiscount, edtStandardDiscount_percent, edtStandardMaintanance, pakageSpinner, is_plus_service, edtUnit,
                                                    plusServiceDtoArrayList_new.get(plus_serviceSpinner
                                                            .getSelectedItemPosition() - 1).getParameterizedPriced(), IsMatchData_new);
                                        } else {
                                            AlertDialog.Builder dlgAlert = new AlertDialog.Builder(getActivity());
                                            dlgAlert.setTitle("Alert!");
                                            dlgAlert.setMessage("Either Service frequency or billing frequency is different. ");
                                            dlgAlert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int which) {
                                                    dialog.cancel();
                                                    addStandardService(categorySpinner, serviceSpinner,
                                                            plus_serviceSpinner, frequencySpinner, spnBillingFrequency, dialog, edtStandardInitialPrice,
                                                            edtStandardDiscount, edtStandardDiscount_percent, edtStandardMaintanance, pakageSpinner, is_plus_service, edtUnit,
                                                            plusServiceDtoArrayList_new.get(plus_serviceSpinner
                                                                    .getSelectedItemPosition() - 1).getParameterizedPriced(), IsMatchData_new);
                                                }
                                            });
                                            // Cancel in the alert closes only the alert; the
                                            // service dialog stays open for changes.
                                            dlgAlert.setNegativeButton("Cancel", null);
                                            dlgAlert.show();
                                        }
                                        break;
                                    }
                                }
                            } else {
                                dialog.cancel();

                                // A non-plus service has no parent rule and is added at once.
                                addStandardService(categorySpinner, serviceSpinner,
                                        plus_serviceSpinner, frequencySpinner, spnBillingFrequency, dialog, edtStandardInitialPrice,
                                        edtStandardDiscount, edtStandardDiscount_percent, edtStandardMaintanance, pakageSpinner, is_plus_service, edtUnit,
                                        serviceDtoArrayList.get(serviceSpinner.getSelectedItemPosition() - 1).getParameterizedPriced(), IsMatchData_new);
                            }
                        } else {
                            // The dialog stays open so another frequency can be chosen.
                            CommonFunction.showMessage(
                                    "Service is already added for this service and frequency combination.",
                                    getActivity());
                        }

                    } else {
                        // Cleared on a refused add as well, matching the successful path.
                        SharedPreferencesUtility.putStringPreferences(getActivity(),
                                "MinimumPackageCost","");
                        SharedPreferencesUtility.putStringPreferences(getActivity(),
                                "MinimumPackageMaintCost","");
                        charSequenceItemsStd = MandatoryList.toArray(new CharSequence[MandatoryList.size()]);
                        createMessageList(charSequenceItemsStd, objectFocus);
                    }
                }
            }

            // True when a sold row has exactly this SysName and frequency SysName, compared
            // case-sensitively. Billing frequency and package don't count, so a second row for the
            // same service and frequency is refused whatever its billing frequency.
            private boolean isServiceFrequencyComboExist(String service_using_id, String frequency_using_id) {

                for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {
                    if (listSoldServiceStandardDTOs.get(i).getServiceSysName().equals(service_using_id)
                            && listSoldServiceStandardDTOs.get(i).getFrequencySysName().equals(frequency_using_id)) {
                        return true;
                    }
                }
                return false;
            }

        });

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel writes nothing to the store; the minimum package cost preferences stay as
                // the frequency listener left them.
                dialog.dismiss();
            }
        });
        // Shown last, after every listener is attached, so the first selections reported on layout
        // already run the full chain, including the edit-mode restores.
        dialog.show();

    }

}
