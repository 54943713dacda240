/*
 * Attaches a service bundle to the lead named by the "leadid" extra, with a chosen billing
 * frequency, and writes sold-service rows through DpsFunctionFlow. The bundle is picked in
 * Sales_ShowBundlelistActivity and comes back through onActivityResult. The billing frequency is
 * picked in a bottom sheet filled from the frequency master table. On save, isValidateBundle
 * checks both choices. addBundles then expands the bundle into its entries, addBundleService
 * builds each SoldServiceStandardDTO from bundle prices plus any renewal record, and
 * SaveStandardService computes the billing-period price and persists it. The chosen bundle, the
 * tapped frequency name and the growing DTO list are fields shared by these steps.
 */
package com.info.dreampestservices.SalesModule.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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
import com.info.dreampestservices.dto.FrequenciesDTO;
import com.info.dreampestservices.dto.RenewalServiceExtDcs;
import com.info.dreampestservices.dto.SalesServicesDTO;
import com.info.dreampestservices.dto.SalesServicesPakageDetailsDTO;
import com.info.dreampestservices.dto.ServiceBundleDetailsDTO;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
import com.info.dreampestservices.utills.CommonFunction;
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

public class Sales_AddBundleService  extends AppCompatActivity implements View.OnClickListener {

    Context mcontext=this;
    Button btn_cancel,btn_save;
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * Request code for the bundle picker; onActivityResult only accepts results that carry this
     * value (102).
     */
    int Sales_AddBundleService_Code=102;
    TextInputEditText edtbundletxt,edt_frequency;
    /**
     * Bundle id and name stay empty until onActivityResult fills them, so saving before a pick
     * fails validation. FrequencyNamestr holds the last frequency tapped in the bottom sheet and
     * reaches the field only when Done is pressed.
     */
    String ServiceBundleID="", ServiceBundleName="",FrequencyNamestr="",createdBy="",leadid="";
    /**
     * MandatoryList converted to an array; createMessageList reads this field for its dialog
     * items.
     */
    private CharSequence[] charSequenceItemsStd;
    private boolean isValidateStd=false;
    private EditText objectFocus;
    /**
     * Grows by one DTO per processed bundle entry and is never cleared, so each
     * SaveStandardService call walks every entry added so far.
     */
    private List<SoldServiceStandardDTO> listSoldServiceStandardDTOs=new ArrayList<>();
    ArrayList<FrequenciesDTO> listBillingFreq;
    /**
     * Renewal records built in addBundleService, kept in memory beside the database write.
     */
    ArrayList<RenewalServiceExtDcs> renewableDTOS=new ArrayList<>();
    /**
     * Rebuilt on every isValidateBundle call, with one message per missing choice.
     */
    ArrayList<String> MandatoryList=new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.salesnew_addbundledactivity);
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        // Used as both CreatedBy and ModifiedBy on every saved service row.
        createdBy=SharedPreferencesUtility.getStringPreferences(mcontext,"CreatedBy");
        // Lead the bundle is attached to; copied onto every sold-service and renewal record.
        leadid=getIntent().getStringExtra("leadid");
        setToolbar();
        initialize();
    }

    private void initialize() {

        edtbundletxt = (TextInputEditText)findViewById(R.id.edtbundletxt);
        edtbundletxt.setOnClickListener(this::onClick);
        edt_frequency = (TextInputEditText)findViewById(R.id.edt_frequency);
        edt_frequency.setOnClickListener(this::onClick);
        // Default billing frequency, so the frequency check passes even if the dialog is never
        // opened; addBundleService reads this text rather than FrequencyNamestr.
        edt_frequency.setText("Monthly");

        btn_save = (Button)findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this::onClick);

        btn_cancel = (Button)findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this::onClick);
    }
    private void setToolbar() {
        ((TextView)findViewById(R.id.Titletxt)).setText("Add Bundle Service");
        ((ImageView)findViewById(R.id.BackBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.edtbundletxt:
                Intent intent = new Intent(mcontext,Sales_ShowBundlelistActivity.class);
                // The result comes back in onActivityResult, which fills ServiceBundleID and
                // ServiceBundleName.
                startActivityForResult(intent,Sales_AddBundleService_Code);
                break;
            case R.id.btn_save:
                // Validation uses the field text, so the default "Monthly" counts as a choice.
                if(isValidateBundle(ServiceBundleID,ServiceBundleName,edt_frequency.getText().toString()))
                {
                    addBundles(ServiceBundleID,ServiceBundleName,FrequencyNamestr);
                }
                else {
                    // Reached only when validation failed, so MandatoryList holds at least one
                    // message.
                    charSequenceItemsStd = MandatoryList.toArray(new CharSequence[MandatoryList.size()]);
                    createMessageList(charSequenceItemsStd,objectFocus);
                }


                break;
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.edt_frequency:
                OpenFrequencyDialog();
                break;
        }
    }

    /**
     * Returns false if the bundle name or the frequency text is empty, adding one message per
     * problem. For example, with no bundle picked and Done pressed before any frequency was
     * tapped, both messages are added.
     */
    private boolean isValidateBundle(String ServiceBundleID, String ServiceBundleName, String edtfrequency) {
        // Reset on every call so an earlier failure does not carry over.
        isValidateStd=true;
        MandatoryList.clear();
        if(ServiceBundleName.equalsIgnoreCase(""))
        {
            MandatoryList.add("Please select Bundle");
            isValidateStd=false;
        }
        if(edtfrequency.equalsIgnoreCase(""))
        {
            MandatoryList.add("Please select billing frequency");
            isValidateStd=false;
        }
        return isValidateStd;
    }

    /**
     * Shows the collected messages as list items in a "Required Field" dialog; tapping an item or
     * OK only closes it. The items come from charSequenceItemsStd, which onClick sets just before
     * the call.
     */
    private Dialog createMessageList(CharSequence[] items, final EditText objectFocus) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
        builder.setTitle("Required Field");

        builder.setItems(charSequenceItemsStd, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
            }
        });
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {

            }
        });
        return builder.show();
    }

    /**
     * For each entry of the chosen bundle, loads its service master rows and its frequency row,
     * then passes the first of each, with the entry, to addBundleService. Any failure within an
     * entry is logged and the loop moves on to the next entry. The success toast and finish follow
     * the loop in every case.
     */
    private void addBundles(String ServiceBundleID, String ServiceBundleName,String FrequencyNamestr) {
        JSONArray jsonArray_Bundleservicelist=dpsFunctionFlow.getBundleDetailByBundleId(ServiceBundleID);
        Gson gson1=new Gson();
        List<ServiceBundleDetailsDTO> listBundleServices=gson1.fromJson(jsonArray_Bundleservicelist.toString(),new TypeToken<List<ServiceBundleDetailsDTO>>(){}.getType());
        for(int i=0;i<listBundleServices.size();i++) {
            try {

                // Service master rows for this entry's service id; each becomes a
                // SalesServicesDTO, but only the first is used below.
                JSONArray jsonArray_SerivceItem = dpsFunctionFlow.getServicebyServiceMasterId(listBundleServices.get(i).getServiceId());
                List<SalesServicesDTO> listSalesService=new ArrayList<>();
                // An exception here stops mapping the remaining rows but keeps those already
                // added; an empty list then makes get(0) below throw into the outer catch.
                try {
                    for (int j = 0; j < jsonArray_SerivceItem.length(); j++) {

                        SalesServicesDTO salesServicesDTO = new SalesServicesDTO();
                        JSONObject jsonObject = jsonArray_SerivceItem.getJSONObject(j);
                        salesServicesDTO.setCategorySysName(jsonObject.getString("CategorySysName"));
                        salesServicesDTO.setCompanyId(jsonObject.getString("CompanyId"));
                        salesServicesDTO.setCompanyMasterDc(jsonObject.getString("CompanyMasterDc"));
                        salesServicesDTO.setEstimatedTimeReq(jsonObject.getString("EstimatedTimeReq"));
                        salesServicesDTO.setIsPlusService(jsonObject.getString("IsPlusService"));
                        salesServicesDTO.setParentId(jsonObject.getString("ParentId"));
                        salesServicesDTO.setParentSysName(jsonObject.getString("ParentSysName"));
                        salesServicesDTO.setName(jsonObject.getString("Name"));
                        salesServicesDTO.setServiceHelpDoc(jsonObject.getString("ServiceHelpDoc"));
                        salesServicesDTO.setServiceMasterId(jsonObject.getString("ServiceMasterId"));
                        salesServicesDTO.setServiceTypeId(jsonObject.getString("ServiceTypeId"));
                        salesServicesDTO.setSubCategorySysName(jsonObject.getString("SubCategorySysName"));
                        salesServicesDTO.setSysName(jsonObject.getString("SysName"));
                        salesServicesDTO.setTermsConditions(jsonObject.getString("TermsConditions"));
                        salesServicesDTO.setDescription(jsonObject.getString("Description"));
                        salesServicesDTO.setInitialEstimatedDuration(jsonObject.getString("InitialEstimatedDuration"));
                        salesServicesDTO.setInitialPrice(jsonObject.getString("InitialPrice"));
                        salesServicesDTO.setInitialServiceMasterId(jsonObject.getString("InitialServiceMasterId"));
                        salesServicesDTO.setInitialServiceSysName(jsonObject.getString("InitialServiceSysName"));
                        salesServicesDTO.setIsInitialService(jsonObject.getString("IsInitialService"));
                        salesServicesDTO.setPrice(jsonObject.getString("Price"));
                        salesServicesDTO.setDepartmentSysName(jsonObject.getString("DepartmentSysName"));
                        salesServicesDTO.setDepartmentId(jsonObject.getString("DepartmentId"));
                        // Boolean.valueOf gives true only for the text "true" in any case; any
                        // other text, such as "1", becomes false.
                        salesServicesDTO.setTaxable(Boolean.valueOf(jsonObject.getString("IsTaxable")));
                        salesServicesDTO.setResidentialTaxable(Boolean.valueOf(jsonObject.getString("IsResidentialTaxable")));
                        salesServicesDTO.setCommercialTaxable(Boolean.valueOf(jsonObject.getString("IsCommercialTaxable")));
                        salesServicesDTO.setUnitBasedService(Boolean.valueOf(jsonObject.getString("IsUnitBasedService")));
                        // getBoolean also accepts the strings "true" and "false"; any other value
                        // throws and ends the row loop.
                        salesServicesDTO.setRenewal(jsonObject.getBoolean(ParameterUtill.IsRenewal));
                        Log.e("IsRenewal",""+jsonObject.getBoolean(ParameterUtill.IsRenewal));
                        String jsonarray=jsonObject.getString("ServiceMasterRenewalPrices");
                        // Parsed for every row, but attached to the DTO only when IsRenewal is
                        // true, which is the only case in which addBundleService reads it.
                        JSONArray jsonArrayRene = new JSONArray(jsonarray);

                        if (jsonObject.getBoolean(ParameterUtill.IsRenewal)) {
                            Log.e("true", ""+jsonObject.getBoolean(ParameterUtill.IsRenewal));
                            salesServicesDTO.setServiceMasterRenewalPrices(jsonArrayRene);

                        } else {
                            Log.e("false", ""+jsonObject.getBoolean(ParameterUtill.IsRenewal));
                        }
                        listSalesService.add(salesServicesDTO);

                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                // Frequency row for this entry's frequency id; the first row supplies the service
                // frequency name and id.
                JSONArray jsonArray_SerivceFrequency=dpsFunctionFlow.getFrequencybyFreqId(listBundleServices.get(i).getFrequencyId());
                Gson gson=new Gson();
                List<SalesServicesPakageDetailsDTO> listPackageItem=gson.fromJson(jsonArray_SerivceFrequency.toString(),new TypeToken<List<SalesServicesPakageDetailsDTO>>(){}.getType());
               // The billing frequency name is taken from the text field, not from the method
               // parameter.
               addBundleService(listSalesService.get(0),listPackageItem.get(0),listBundleServices.get(i),ServiceBundleID,ServiceBundleName,edt_frequency.getText().toString());

            }
            catch (Exception e)
            {
                Log.e("","Exception..."+e);
            }
        }
        // Shown after the loop whatever happened to individual entries.
        Toast.makeText(mcontext,"Service added sucessfully",Toast.LENGTH_LONG).show();
        finish();

    }

    /**
     * Copies one service onto a new SoldServiceStandardDTO, priced from the bundle entry rather
     * than from the service master. It then saves the DTO through SaveStandardService. If the
     * service is renewable, it also stores a renewal record linked by SoldServiceStandardId.
     */
    private void addBundleService(SalesServicesDTO salesServicesDTO,
                                  SalesServicesPakageDetailsDTO salesServicesPakageDetailsDTO,
                                  ServiceBundleDetailsDTO serviceBundleDetailsDTO,
                                  String BundleId, String BundleName, String edtfreqName) {
        SoldServiceStandardDTO soldServiceStandardDTO=new SoldServiceStandardDTO();
        soldServiceStandardDTO.setDescription(salesServicesDTO.getDescription());
        soldServiceStandardDTO.setServiceId(salesServicesDTO.getServiceMasterId());
        soldServiceStandardDTO.setServiceSysName(salesServicesDTO.getSysName());
        // The service name is filled from SysName as well.
        soldServiceStandardDTO.setServiceName(salesServicesDTO.getSysName());
        soldServiceStandardDTO.setServiceTermsConditions(salesServicesDTO.getTermsConditions());
        soldServiceStandardDTO.setInitialEstimatedDuration(salesServicesDTO.getInitialEstimatedDuration());
        soldServiceStandardDTO.setInitialServiceMasterId(salesServicesDTO.getInitialServiceMasterId());
        soldServiceStandardDTO.setInitialServiceSysName(salesServicesDTO.getInitialServiceSysName());
        soldServiceStandardDTO.setIsInitialService(salesServicesDTO.getIsInitialService());
        soldServiceStandardDTO.setPrice(salesServicesDTO.getPrice());
        soldServiceStandardDTO.setDepartmentSysName(salesServicesDTO.getDepartmentSysName());
        soldServiceStandardDTO.setDepartmentId(salesServicesDTO.getDepartmentId());
        soldServiceStandardDTO.setServiceFrequency(salesServicesPakageDetailsDTO.getFrequencyName());
        soldServiceStandardDTO.setTaxable(salesServicesDTO.getTaxable());
        // The service frequency sys name is looked up by the package row's frequency id;
        // SaveStandardService later turns it into a yearly occurrence count.
        soldServiceStandardDTO.setFrequencySysName(dpsFunctionFlow.getAllFrequencySysNameById("table_sales_automation_master_frequencies",salesServicesPakageDetailsDTO.getFrequencyId()));
        soldServiceStandardDTO.setDiscount("00.00");
        soldServiceStandardDTO.setSold(false);
        soldServiceStandardDTO.setIsTBD("false");
        // Bundle cost and maintenance cost fill the initial, modified and, further down, total
        // prices, so all three start equal.
        soldServiceStandardDTO.setInitialPrice(serviceBundleDetailsDTO.getBundleCost());
        soldServiceStandardDTO.setMaintenancePrice(serviceBundleDetailsDTO.getBundleMaintCost());
        soldServiceStandardDTO.setModifiedInitialPrice(serviceBundleDetailsDTO.getBundleCost());
        soldServiceStandardDTO.setModifiedMaintenancePrice(serviceBundleDetailsDTO.getBundleMaintCost());
        // Final price is the initial price minus the fixed "00.00" discount; for example, a bundle
        // cost of "150" gives "150.0". A non-numeric cost throws before the DTO is added, and the
        // catch in addBundles skips the entry.
        soldServiceStandardDTO.setFinalPrice((Double.parseDouble(soldServiceStandardDTO.getInitialPrice())-Double.parseDouble(soldServiceStandardDTO.getDiscount()))+"");
        String isUnitBasedService=dpsFunctionFlow.getIsUnitBasedService(soldServiceStandardDTO.getServiceSysName());
        // The comparison is case-sensitive: only exactly "true" counts as unit based, which gives
        // one unit at the bundle prices. Otherwise the DTO gets zero units and zero unit-based
        // prices.
        if(isUnitBasedService.equals("true")) {
            soldServiceStandardDTO.setUnit("1.0");
            soldServiceStandardDTO.setFinalUnitBasedInitialPrice(soldServiceStandardDTO.getInitialPrice());
            soldServiceStandardDTO.setFinalUnitBasedMaintPrice(soldServiceStandardDTO.getMaintenancePrice());
            
        }else{
            soldServiceStandardDTO.setUnit("0.0");
            soldServiceStandardDTO.setFinalUnitBasedInitialPrice("00.00");
            soldServiceStandardDTO.setFinalUnitBasedMaintPrice("00.00");
            
        }
        soldServiceStandardDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
        soldServiceStandardDTO.setCreatedBy(createdBy);
        soldServiceStandardDTO.setModifiedDate(CommonFunction.getCurrentDateTime());
        soldServiceStandardDTO.setModifiedBy(createdBy);
        soldServiceStandardDTO.setPackageId("");
        soldServiceStandardDTO.setServicePackageName("");
        soldServiceStandardDTO.setBundleId(BundleId);
        soldServiceStandardDTO.setBundleName(BundleName);
        soldServiceStandardDTO.setBundleDetailId(serviceBundleDetailsDTO.getBundleDetailId());
        // Resolved from the display name in the text field, for example the default "Monthly".
        soldServiceStandardDTO.setBillingFrequencySysName(dpsFunctionFlow.getFrequencySysnameByname(edtfreqName));
        soldServiceStandardDTO.setTotalInitialPrice(soldServiceStandardDTO.getInitialPrice());
        soldServiceStandardDTO.setTotalMaintPrice(soldServiceStandardDTO.getMaintenancePrice());
        // The millisecond clock value serves as the id; the renewal record below copies it to link
        // back to this row.
        soldServiceStandardDTO.setSoldServiceStandardId(System.currentTimeMillis()+"");
        soldServiceStandardDTO.setAdditionalParameterPriceDcs("");
        listSoldServiceStandardDTOs.add(soldServiceStandardDTO);
        // Saves the whole accumulated list, not only this DTO.
        SaveStandardService();
        if(salesServicesDTO.getRenewal())
        {
            try {
                JSONArray jsonArray_priceRanges = salesServicesDTO.getServiceMasterRenewalPrices();
                RenewalServiceExtDcs renewalServiceExtDcs = new RenewalServiceExtDcs();
                renewalServiceExtDcs.setLeadId(leadid);
                renewalServiceExtDcs.setRenewalServiceId(System.currentTimeMillis() + "");
                // Only the first price row is used. For "FlatPrice" (any case), Price_Percentage
                // is stored unchanged as the amount.
                if(jsonArray_priceRanges.getJSONObject(0).getString("PriceBasedOn").equalsIgnoreCase("FlatPrice")) {
                    renewalServiceExtDcs.setRenewalAmount(jsonArray_priceRanges.getJSONObject(0).getString("Price_Percentage"));
                }
                else
                {
                    // For percentage pricing, the amount is the initial price times the percentage
                    // over 100, raised to MinimumPrice when that is larger. For example, initial
                    // 200 at 10 gives 20.0, so a minimum of 25 stores the MinimumPrice text and a
                    // minimum of 15 stores "20.0".
                    Double renewalprice=Double.parseDouble(soldServiceStandardDTO.getInitialPrice())*Double.parseDouble(jsonArray_priceRanges.getJSONObject(0).getString("Price_Percentage"))/100;
                    Double MiniPrice=Double.parseDouble(CommonFunction.checkStringisNull(jsonArray_priceRanges.getJSONObject(0).getString("MinimumPrice"),""));
                    if(MiniPrice>renewalprice)
                    {
                        renewalServiceExtDcs.setRenewalAmount(CommonFunction.checkStringisNull(jsonArray_priceRanges.getJSONObject(0).getString("MinimumPrice"),""));
                    }
                    else {
                        renewalServiceExtDcs.setRenewalAmount(String.valueOf(renewalprice));
                    }
                }
                renewalServiceExtDcs.setRenewalPercentage(jsonArray_priceRanges.getJSONObject(0).getString("Price_Percentage"));
                renewalServiceExtDcs.setSoldServiceStandardId(soldServiceStandardDTO.getSoldServiceStandardId());
                renewalServiceExtDcs.setRenewalFrequencySysName(jsonArray_priceRanges.getJSONObject(0).getString("FrequencySysName"));
                renewalServiceExtDcs.setRenewalDescription(jsonArray_priceRanges.getJSONObject(0).getString("Description"));
                renewalServiceExtDcs.setServiceId(jsonArray_priceRanges.getJSONObject(0).getString("ServiceMasterId"));
                // Kept in memory and written at once; the update result is only logged.
                renewableDTOS.add(renewalServiceExtDcs);
                JSONObject jsonObject = new JSONObject(new Gson().toJson(renewalServiceExtDcs));
                Log.e("updated val", dpsFunctionFlow.updateAll_RenewableSalesSoldService(jsonObject) + "....." + leadid);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * For every accumulated DTO, stamps the lead id and converts yearly service occurrences into a
     * price per billing period. It then adds the taxable flags and writes the row with
     * updateAllSalesSoldService.
     */
    private void SaveStandardService() {
        for(int i=0;i<listSoldServiceStandardDTOs.size();i++)
        {
            SoldServiceStandardDTO soldServiceStandardDTO=listSoldServiceStandardDTOs.get(i);
            soldServiceStandardDTO.setLeadId(leadid);
            int frequencyOccurance = 0;

            try {
                // Yearly occurrence count for the service frequency, read from the master table
                // with "0" as the checkStringisNull fallback; a non-numeric value leaves it at 0.
                frequencyOccurance = Integer.valueOf(CommonFunction.checkStringisNull(dpsFunctionFlow.getYearOccuranceFrequencyBySysName("table_sales_automation_master_frequencies",soldServiceStandardDTO.getFrequencySysName()),"0"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            //billing frequency count by frequency sysname
            int billingfrequencyOccurance = Integer.valueOf(CommonFunction.checkStringisNull(dpsFunctionFlow.getYearOccuranceFrequencyBySysName("table_sales_automation_master_frequencies",soldServiceStandardDTO.getBillingFrequencySysName()),"0"));
            // When the totals are absent, checkString falls back to "00.00".
            double priceInitial = Double.valueOf(CommonFunction.checkString(soldServiceStandardDTO.getTotalInitialPrice(), "00.00"));
            double priceMaint = Double.valueOf(CommonFunction.checkString(soldServiceStandardDTO.getTotalMaintPrice(), "00.00"));

            //billing frequency price by frequency sysname
            double billingFrequencyPrice;
            // OneTime and Yearly services spread the initial price over the billing periods,
            // rounded to 2 places. For example, if Yearly has 1 occurrence and the billing
            // frequency has 12, an initial price of 120 gives 120*1/12 = 10.0.
            if(soldServiceStandardDTO.getFrequencySysName().equalsIgnoreCase("OneTime") || soldServiceStandardDTO.getFrequencySysName().equalsIgnoreCase("Yearly")) {
                billingFrequencyPrice = CommonFunction.round((priceInitial * frequencyOccurance) / billingfrequencyOccurance, 2);
            } else {
                // Other frequencies spread the maintenance price instead, and drop one occurrence
                // when this preference is true. For example, with 12 occurrences, billing 4 and
                // maintenance 30, the result is 90.0, or 82.5 with the preference. This branch is
                // not rounded.
                boolean isFreqMaintPriceCalc = PreferenceConnector.readBoolean(mcontext, "MaintenancePriceCalculationUsing", false);
                if(isFreqMaintPriceCalc) {
                    frequencyOccurance = frequencyOccurance - 1;
                }
                // This is double division by an int, so a billing occurrence count of 0 yields
                // Infinity or NaN rather than an exception.
                billingFrequencyPrice = (priceMaint * frequencyOccurance)/ billingfrequencyOccurance;
            }
            soldServiceStandardDTO.setBillingFrequencyPrice(billingFrequencyPrice+"");
            String isResidentialTax=dpsFunctionFlow.getResidentialTaxable(soldServiceStandardDTO.getServiceSysName());
            String isCommercialTax=dpsFunctionFlow.getCommercialTaxable(soldServiceStandardDTO.getServiceSysName());
            // Concatenation turns a null lookup result into the text "null".
            soldServiceStandardDTO.setIsResidentialTaxable(isResidentialTax+"");
            soldServiceStandardDTO.setIsCommercialTaxable(isCommercialTax+"");
            JSONObject jsonObject=null;
            try {
                jsonObject=new JSONObject(new Gson().toJson(soldServiceStandardDTO));
            }catch (JSONException e)
            {
                e.printStackTrace();
            }
            // These keys from the DTO's JSON are dropped before the row is written.
            jsonObject.remove("BundleTotalMainTenancePrice");
            jsonObject.remove("BundleTotalInitialPrice");
            jsonObject.remove("IsBundleHeader");
            jsonObject.remove("IsBundleSubHeader");
            jsonObject.remove("IsBundleFooter");
            jsonObject.remove("IsMaintenanceHeader");
            // The write result is only logged.
            Log.e("updated val",dpsFunctionFlow.updateAllSalesSoldService(jsonObject)+"....."+leadid);
        }
    }

    /**
     * Builds the frequency list, then shows the bottom sheet.
     */
    private void OpenFrequencyDialog() {
        FetchBillingfrequency();
    }

    /**
     * Reloads all billing frequencies from the master table each time the dialog opens, sorted by
     * name ignoring case, so the rows appear in alphabetical order.
     */
    private void FetchBillingfrequency() {
        listBillingFreq=new ArrayList<>();
        JSONArray jsonArray_all_frequencies=dpsFunctionFlow.getAllBillingFrequencyName_Master("table_sales_automation_master_frequencies");
        Gson gson=new Gson();
        listBillingFreq=gson.fromJson(jsonArray_all_frequencies.toString(),new TypeToken<List<FrequenciesDTO>>(){}.getType());
        Collections.sort(listBillingFreq, new Comparator<FrequenciesDTO>() {
            @Override
            public int compare(FrequenciesDTO lhs, FrequenciesDTO rhs) {
                return lhs.getFrequencyName().compareToIgnoreCase(rhs.getFrequencyName());
            }
        });
        ShowFrequencydialog();
    }
    /**
     * Tapping a row only records its name. Done copies the last recorded name into the field,
     * while close leaves the field unchanged. Pressing Done before any row was ever tapped copies
     * an empty string, which then fails validation.
     */
    private void ShowFrequencydialog() {


        final BottomSheetDialog BundleServiceListdialog = new BottomSheetDialog(mcontext);
        BundleServiceListdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        BundleServiceListdialog.setContentView(View.inflate(mcontext, R.layout.sales_frequency_dialog, null));
        LinearLayout Frequency_Layout=(LinearLayout)BundleServiceListdialog.findViewById(R.id.frequency_Layout);
        TextView btnClose=(TextView) BundleServiceListdialog.findViewById(R.id.btnClose);
        TextView  txt_done=(TextView) BundleServiceListdialog.findViewById(R.id.txt_done);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BundleServiceListdialog.dismiss();
            }
        });
        txt_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edt_frequency.setText(FrequencyNamestr);
                BundleServiceListdialog.dismiss();
            }
        });
        loadfrequencyList(Frequency_Layout,BundleServiceListdialog);
        BundleServiceListdialog.show();
    }

    private void loadfrequencyList(LinearLayout Frequency_Layout, Dialog bundleServiceListdialog) {
        // Cleared first so rows do not pile up when the layout is filled again.
        Frequency_Layout.removeAllViews();
        Frequency_Layout.invalidate();
        for(int i=0;i<listBillingFreq.size();i++)
        {
            addfrequencyTypeToViewNEW(listBillingFreq,listBillingFreq.get(i).getFrequencyName(), i,bundleServiceListdialog,Frequency_Layout);
        }

    }
    /**
     * Inflates one row for a frequency and hides the divider on the last row.
     */
    private void addfrequencyTypeToViewNEW(ArrayList<FrequenciesDTO> listBillingFreq, final String FrequencyName, int position, final Dialog bundleServiceListdialog,LinearLayout Frequency_Layout) {
        View frequency_View= LayoutInflater.from(mcontext).inflate(R.layout.sales_frequency_text, null);
        Log.e("view added","...."+FrequencyName);
        TextView Txt_Frequency= (TextView) frequency_View.findViewById(R.id.txt_frequency);
        View dividerView= frequency_View.findViewById(R.id.dividerView);
        Txt_Frequency.setText(FrequencyName);
       if(position == listBillingFreq.size()-1)
       {
           dividerView.setVisibility(View.GONE);
       }
       else
           dividerView.setVisibility(View.VISIBLE);
        Txt_Frequency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("Frequencyname",FrequencyName);
                // Only recorded here; the field changes when Done is pressed.
                FrequencyNamestr=FrequencyName;
            }
        });
        Frequency_Layout.addView(frequency_View);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or another request code leaves the previous bundle choice in place.
        if(requestCode==Sales_AddBundleService_Code && resultCode ==RESULT_OK)
        {
            ServiceBundleID=data.getStringExtra("ServiceBundleID");
            ServiceBundleName=data.getStringExtra("ServiceBundleName");
            edtbundletxt.setText(ServiceBundleName);
        }
    }
}
