package com.info.dreampestservices.tablet.fragment;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.LeadAppliedDiscountsDTO;
import com.info.dreampestservices.dto.RenewalServiceExtDcs;
import com.info.dreampestservices.dto.SalesServicesDTO;
import com.info.dreampestservices.dto.SalesServicesPakageDetailsDTO;
import com.info.dreampestservices.dto.ServiceBundleDetailsDTO;
import com.info.dreampestservices.dto.ServiceBundlesDTO;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tab_SalesWizardStepThreeFragment extends Fragment implements View.OnClickListener {
    View view = null;

    TextView txtOtherDiscountAmount;
    private double totalCouponDiscountedAmount = 0.00;
    private double totalDiscount_serviceAmount = 0.00;

    private EditText objectFocus;
    private List<SoldServiceStandardDTO> listSoldServiceStandardDTOs = new ArrayList<>();

    ArrayList<String> MandatoryList = new ArrayList<>();
    RecyclerView recyclerViewStandard;
    private String leadID;
    private ArrayList<String> bundleNameList;
    private ArrayList<String> bill_frequencyNameList;
    private ArrayList<String> bill_frequencySysNameList;
    private AppointmentInfoDtoSales appointmentInfoDto;

    private ArrayList<String> bundleIdList;

    Dialog dialog = null;
    private DpsFunctionFlow dpsFunctionFlow;

    private String createdBy;
    private CharSequence[] charSequenceItemsStd;
    private ArrayList<String> serviceSysNameFromServerList;
    private ArrayList<LeadAppliedDiscountsDTO> leadAppliedDiscountList = new ArrayList<LeadAppliedDiscountsDTO>();

    ArrayList<RenewalServiceExtDcs> renewableDTOS = new ArrayList<>();

    /**
     * Recomputes both totals from zero on every call, so repeated calls do not accumulate.
     */
    private void showOtherDiscount() {
        totalDiscount_serviceAmount = 0.00;
        totalCouponDiscountedAmount = 0.00;

        for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {
            // The "00.00" fallback parses as 0, so a service without a discount adds nothing.
            totalDiscount_serviceAmount = totalDiscount_serviceAmount + Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getDiscount(), "00.00"));
        }

        for (int i = 0; i < leadAppliedDiscountList.size(); i++) {
            totalCouponDiscountedAmount = totalCouponDiscountedAmount + Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountList.get(i).getAppliedInitialDiscount(), "00.00"));
        }
        // Coupons larger than the per-service discounts show 00.00 rather than a negative amount.
        // For example, services discounted 30 with coupons of 12.5 show 17.50.
        if (totalCouponDiscountedAmount > totalDiscount_serviceAmount) {
            txtOtherDiscountAmount.setText("00.00");
        } else {
            String finalPrice = CommonFunction.round_string(totalDiscount_serviceAmount - totalCouponDiscountedAmount, 2);

            txtOtherDiscountAmount.setText(finalPrice);
        }

    }

    /**
     * Only the first renewal config object is read. A flat price stores Price_Percentage as the
     * renewal amount itself. Otherwise the amount is a percentage of intialPrice, never below
     * MinimumPrice.
     */
    private void Calculation_RenewablePrice(String ServiceMasterId, String intialPrice) {
        JSONArray renewabledataJSONArray = dpsFunctionFlow.getRenewabledata(ServiceMasterId);

        try {
            String IsRenewal = renewabledataJSONArray.getJSONObject(0).getString("IsRenewal");
            String ServiceMasterrenewalprices = renewabledataJSONArray.getJSONObject(0).getString("ServiceMasterRenewalPrices");

            JSONArray ServiceMasterRenewalJsonArray = new JSONArray(ServiceMasterrenewalprices);


            String price_status = ServiceMasterRenewalJsonArray.getJSONObject(0).getString("PriceBasedOn");

            if (price_status.equalsIgnoreCase("FlatPrice")) {
                String priceAsFlatPrice = ServiceMasterRenewalJsonArray.getJSONObject(0).getString("Price_Percentage");

                dpsFunctionFlow.update_Renewable_price(priceAsFlatPrice, ServiceMasterId);
                setupRenewabledata();

            } else {
                // For example, initial 200 at 15 gives 30. With a MinimumPrice of 40, the stored
                // amount is 40.
                Double Final_Price = (Double.parseDouble(intialPrice) * Double.parseDouble(ServiceMasterRenewalJsonArray.getJSONObject(0).getString("Price_Percentage"))) / 100;

                Double MinimumPrice = Double.parseDouble(CommonFunction.checkStringisNull(ServiceMasterRenewalJsonArray.getJSONObject(0).getString("MinimumPrice"), ""));

                if (MinimumPrice > Final_Price) {
                    dpsFunctionFlow.update_Renewable_price(ServiceMasterRenewalJsonArray.getJSONObject(0).getString("MinimumPrice"), ServiceMasterId);

                    setupRenewabledata();
                } else {
                    dpsFunctionFlow.update_Renewable_price(String.valueOf(Final_Price), ServiceMasterId);

                    setupRenewabledata();
                }

            }
        } catch (JSONException e) {


            e.printStackTrace();
        }

    }

    /**
     * Shows the dialog for adding a service bundle.
     */
    private void StandardBundleAlert() {
        // The dialog is kept in a field so the add handler can close it once validation passes.
        dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.activity_bundle_dialog);
        dialog.setTitle("Add Bundle");


        final Button btn_add = (Button) dialog.findViewById(R.id.buttonAdd_salesThree_standardService);
        Button btn_cancel = (Button) dialog.findViewById(R.id.buttonCancel_salesThree_standardService);

        final JSONArray bundleMasterData = dpsFunctionFlow.getBundleMasterData();
        List<ServiceBundlesDTO> listData = new Gson().fromJson(bundleMasterData.toString(), new
                TypeToken<List<ServiceBundlesDTO>>() {
                }.getType());

        // Sorting happens before both lists are built, so the alphabetical spinner order and the
        // id order stay aligned.
        Collections.sort(listData, new Comparator<ServiceBundlesDTO>() {
            @Override
            public int compare(final ServiceBundlesDTO object1, final ServiceBundlesDTO object2) {
                return object1.getBundleName().compareToIgnoreCase(object2.getBundleName());
            }
        });

        bundleNameList = new ArrayList<>();
        bundleNameList.add("Select Bundle");

        bundleIdList = new ArrayList<>();

        for (int i = 0; i < listData.size(); i++) {
            // Only bundles whose IsActive string is exactly "true" are offered. Ids are added in
            // the same order as names, so id i matches name i + 1.
            if (listData.get(i).getIsActive().equals("true")) {
                bundleNameList.add(listData.get(i).getBundleName());
                bundleIdList.add(listData.get(i).getServiceBundleId());
            }
        }

        Spinner spnStandardBundle = (Spinner) dialog.findViewById(R.id.bundleSpinner_salesThree_StandardService);
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, bundleNameList);
        spnStandardBundle.setAdapter(spinnerArrayAdapter);
        spnStandardBundle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                position = spnStandardBundle.getSelectedItemPosition();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        final Spinner spnBillingFrequency = (Spinner) dialog.findViewById(R.id.spnBillingFrequency_std);
        ArrayAdapter<String> spinnerArrayAdapterForfrequency = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, bill_frequencyNameList);
        spnBillingFrequency.setAdapter(spinnerArrayAdapterForfrequency);
        // The + 1 skips the leading spinner entry. If "Monthly" is missing, indexOf gives -1 and
        // the selection falls on position 0.
        spnBillingFrequency.setSelection(bill_frequencySysNameList.indexOf("Monthly") + 1);

        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the services are added. On a failed check, the
                // collected mandatory messages are shown instead and the dialog stays open.
                if (isValidateBundle(spnStandardBundle, spnBillingFrequency)) {
                    dialog.cancel();
                    addBundles(spnStandardBundle, spnBillingFrequency);
                } else {
                    charSequenceItemsStd = MandatoryList.toArray(new CharSequence[MandatoryList.size()]);
                    createMessageList(charSequenceItemsStd, objectFocus);
                }
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    private void addBundles(Spinner spnStandardBundle, Spinner spnBillingFrequency) {
        // Names carry a "Select Bundle" entry at index 0 but ids do not, so the id for spinner
        // position p sits at p - 1. Position 0 has no id of its own.
        JSONArray bundleDetailArrray = dpsFunctionFlow.getBundleDetailByBundleId(bundleIdList.get(spnStandardBundle.getSelectedItemPosition() - 1));

        List<ServiceBundleDetailsDTO> listData = new Gson().fromJson(bundleDetailArrray.toString(), new
                TypeToken<List<ServiceBundleDetailsDTO>>() {
                }.getType());

        // Each bundle detail row becomes its own sold service. An exception in one row is logged
        // and that row is skipped, while the rows after it are still processed.
        for (int i = 0; i < listData.size(); i++) {

            try {
                JSONArray servicesdataJsonArray = dpsFunctionFlow.getServicebyServiceMasterId(listData.get(i).getServiceId());
                List<SalesServicesDTO> listServices = new ArrayList<>();
                // A missing or malformed field ends parsing for the remaining rows of this
                // service. If no row was added, listServices.get(0) below throws and the outer
                // catch skips this bundle row.
                try {
                    for (int j = 0; j < servicesdataJsonArray.length(); j++) {
                        SalesServicesDTO servicesDTO = new SalesServicesDTO();
                        JSONObject item = servicesdataJsonArray.getJSONObject(j);
                        servicesDTO.setCategorySysName(item.getString("CategorySysName"));
                        servicesDTO.setCompanyId(item.getString("CompanyId"));
                        servicesDTO.setCompanyMasterDc(item.getString("CompanyMasterDc"));
                        servicesDTO.setEstimatedTimeReq(item.getString("EstimatedTimeReq"));
                        servicesDTO.setIsPlusService(item.getString("IsPlusService"));
                        servicesDTO.setParentId(item.getString("ParentId"));
                        servicesDTO.setParentSysName(item.getString("ParentSysName"));
                        servicesDTO.setName(item.getString("Name"));
                        servicesDTO.setServiceHelpDoc(item.getString("ServiceHelpDoc"));
                        servicesDTO.setServiceMasterId(item.getString("ServiceMasterId"));
                        servicesDTO.setServiceTypeId(item.getString("ServiceTypeId"));
                        servicesDTO.setSubCategorySysName(item.getString("SubCategorySysName"));
                        servicesDTO.setSysName(item.getString("SysName"));
                        servicesDTO.setTermsConditions(item.getString("TermsConditions"));
                        servicesDTO.setDescription(item.getString("Description"));
                        servicesDTO.setInitialEstimatedDuration(item.getString("InitialEstimatedDuration"));
                        servicesDTO.setInitialPrice(item.getString("InitialPrice"));
                        servicesDTO.setInitialServiceMasterId(item.getString("InitialServiceMasterId"));
                        servicesDTO.setInitialServiceSysName(item.getString("InitialServiceSysName"));
                        servicesDTO.setIsInitialService(item.getString("IsInitialService"));
                        servicesDTO.setPrice(item.getString("Price"));
                        servicesDTO.setDepartmentSysName(item.getString("DepartmentSysName"));

                        servicesDTO.setDepartmentId(item.getString("DepartmentId"));

                        // Boolean.valueOf is true only for "true", ignoring case. Any other value,
                        // including null, gives false.
                        servicesDTO.setTaxable(Boolean.valueOf(item.getString("IsTaxable")));
                        servicesDTO.setResidentialTaxable(Boolean.valueOf(item.getString("IsResidentialTaxable")));
                        servicesDTO.setCommercialTaxable(Boolean.valueOf(item.getString("IsCommercialTaxable")));
                        servicesDTO.setUnitBasedService(Boolean.valueOf(item.getString("IsUnitBasedService")));
                        servicesDTO.setRenewal(item.getBoolean(ParameterUtill.IsRenewal));
                        Log.e("IsRenewal", "" + item.getBoolean(ParameterUtill.IsRenewal));
                        String ServiceMasterRenewalPrices=item.getString("ServiceMasterRenewalPrices");
                        JSONArray ServiceMasterRenewalArray=new JSONArray(ServiceMasterRenewalPrices);
                        // Renewal prices are kept on the DTO only when IsRenewal is true.
                        // addBundleService reads them only in that case.
                        if (item.getBoolean(ParameterUtill.IsRenewal)) {
                            Log.e("true", "" + item.getBoolean(ParameterUtill.IsRenewal));
                            servicesDTO.setServiceMasterRenewalPrices(ServiceMasterRenewalArray);
                        } else {
                            Log.e("false", "" + item.getBoolean(ParameterUtill.IsRenewal));

                        }
                        listServices.add(servicesDTO);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                JSONArray frequencyArray = dpsFunctionFlow.getFrequencybyFreqId(listData.get(i).getFrequencyId());

                List<SalesServicesPakageDetailsDTO> listpackagetDTOs = new Gson().fromJson(frequencyArray.toString(), new
                        TypeToken<List<SalesServicesPakageDetailsDTO>>() {
                        }.getType());


                // The id list is read at position - 1, but the name list is read at the raw
                // position because it holds the placeholder. Only the first service row and the
                // first frequency row found are used.
                addBundleService(listServices.get(0), listpackagetDTOs.get(0), listData.get(i), bundleIdList.get(spnStandardBundle.getSelectedItemPosition() - 1)
                        , bundleNameList.get(spnStandardBundle.getSelectedItemPosition()), spnBillingFrequency);

            } catch (Exception ex) {
                Log.e("", "Exception..." + ex);
            }

        }
        // The list refresh and the toast run once after the loop, even if some bundle rows were
        // skipped.
        setupStandardService();
        Toast.makeText(getActivity(), "Service added sucessfully", Toast.LENGTH_LONG).show();
    }

    /**
     * Builds one sold service from a bundle row. Initial and maintenance prices come from the
     * bundle costs, not the service master, and the modified prices start equal to them.
     */
    private void addBundleService(SalesServicesDTO servicesDTO, SalesServicesPakageDetailsDTO frequencyDetails
            , ServiceBundleDetailsDTO bundleDetailsDTO, String bundleId, String bundleName, Spinner spnBillingFrequency) {

        SoldServiceStandardDTO soldService = new SoldServiceStandardDTO();

        soldService.setDescription(servicesDTO.getDescription());
        soldService.setServiceId(servicesDTO.getServiceMasterId());
        soldService.setServiceSysName(servicesDTO.getSysName());
        soldService.setServiceName(servicesDTO.getSysName());
        soldService.setServiceTermsConditions(servicesDTO.getTermsConditions());
        soldService.setInitialEstimatedDuration(servicesDTO.getInitialEstimatedDuration());
        soldService.setInitialServiceMasterId(servicesDTO.getInitialServiceMasterId());
        soldService.setInitialServiceSysName(servicesDTO.getInitialServiceSysName());
        soldService.setIsInitialService(servicesDTO.getIsInitialService());
        soldService.setPrice(servicesDTO.getPrice());
        soldService.setDepartmentSysName(servicesDTO.getDepartmentSysName());
        soldService.setDepartmentId(servicesDTO.getDepartmentId());
        soldService.setServiceFrequency(frequencyDetails.getFrequencyName());
        soldService.setTaxable(servicesDTO.getTaxable());
        soldService.setFrequencySysName(dpsFunctionFlow.getAllFrequencySysNameById("table_sales_automation_master_frequencies", frequencyDetails.getFrequencyId()));
        soldService.setDiscount("00.00");
        soldService.setSold(false);
        soldService.setIsTBD("false");


        soldService.setInitialPrice(bundleDetailsDTO.getBundleCost());
        soldService.setMaintenancePrice(bundleDetailsDTO.getBundleMaintCost());
        soldService.setModifiedInitialPrice(bundleDetailsDTO.getBundleCost());
        soldService.setModifiedMaintenancePrice(bundleDetailsDTO.getBundleMaintCost());
        // The discount starts at 00.00, so the final price equals the bundle cost. A cost of "150"
        // is stored as "150.0" because the double is concatenated into a string.
        soldService.setFinalPrice("" + (Double.parseDouble(soldService.getInitialPrice()) - Double.parseDouble(soldService.getDiscount())));

        String isUnitBasedService = dpsFunctionFlow.getIsUnitBasedService(soldService.getServiceSysName());

        // Unit-based services start at one unit, with unit prices equal to the bundle prices.
        // Other services get unit 0.0 and zero unit prices.
        if (isUnitBasedService.equals("true")) {
            soldService.setUnit("1.0");
            soldService.setFinalUnitBasedInitialPrice(soldService.getInitialPrice());
            soldService.setFinalUnitBasedMaintPrice(soldService.getMaintenancePrice());
        } else {
            soldService.setUnit("0.0");
            soldService.setFinalUnitBasedInitialPrice("00.00");
            soldService.setFinalUnitBasedMaintPrice("00.00");

        }


        soldService.setCreatedDate(CommonFunction.getCurrentDateTime());
        soldService.setCreatedBy(createdBy);
        soldService.setModifiedDate(CommonFunction.getCurrentDateTime());
        soldService.setModifiedBy(createdBy);

        soldService.setPackageId("");
        soldService.setServicePackageName("");

        soldService.setBundleId(bundleId);
        soldService.setBundleName(bundleName);
        soldService.setBundleDetailId(bundleDetailsDTO.getBundleDetailId());
        // Same offset as in the dialog: the frequency spinner shows one leading entry that has no
        // sys name, so position p maps to sys name p - 1.
        soldService.setBillingFrequencySysName(bill_frequencySysNameList.get(spnBillingFrequency.getSelectedItemPosition() - 1));

        soldService.setTotalInitialPrice(soldService.getInitialPrice());
        soldService.setTotalInitialPrice(soldService.getMaintenancePrice());

        // The current time in milliseconds serves as the local id. The renewal record links back
        // to the sold service through this value.
        soldService.setSoldServiceStandardId(System.currentTimeMillis() + "");

        // The service is added to the list before SaveStandardService runs.
        listSoldServiceStandardDTOs.add(soldService);
        SaveStandardService();

        // The sys name is recorded after saving, alongside those already held in this list.
        serviceSysNameFromServerList.add(soldService.getServiceSysName());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerViewStandard.setLayoutManager(layoutManager);
        //renewable section
        if (servicesDTO.getRenewal()) {
            try {
                JSONArray serviceMasterRenewalPrices = servicesDTO.getServiceMasterRenewalPrices();
                RenewalServiceExtDcs renewal_dto = new RenewalServiceExtDcs();
                renewal_dto.setLeadId(appointmentInfoDto.getLeadId());
                renewal_dto.setRenewalServiceId(System.currentTimeMillis() + "");

                // Same renewal rule as Calculation_RenewablePrice, with the bundle cost as the
                // base price. For example, bundle cost 120 at 10 percent gives 12.0, so a
                // MinimumPrice of 25 wins.
                if (serviceMasterRenewalPrices.getJSONObject(0).getString("PriceBasedOn").equalsIgnoreCase("FlatPrice")) {
                    renewal_dto.setRenewalAmount(serviceMasterRenewalPrices.getJSONObject(0).getString("Price_Percentage"));

                } else {
                    Double Final_Price = (Double.parseDouble(soldService.getInitialPrice()) * Double.parseDouble(serviceMasterRenewalPrices.getJSONObject(0).getString("Price_Percentage"))) / 100;

                    Double MinimumPrice = Double.parseDouble(CommonFunction.checkStringisNull(serviceMasterRenewalPrices.getJSONObject(0).getString("MinimumPrice"), ""));
                    if (MinimumPrice > Final_Price) {
                        renewal_dto.setRenewalAmount(CommonFunction.checkStringisNull(serviceMasterRenewalPrices.getJSONObject(0).getString("MinimumPrice"), ""));
                    } else {
                        renewal_dto.setRenewalAmount(String.valueOf(Final_Price));
                    }

                }
                renewal_dto.setRenewalPercentage(serviceMasterRenewalPrices.getJSONObject(0).getString("Price_Percentage"));
                renewal_dto.setSoldServiceStandardId(soldService.getSoldServiceStandardId());
                renewal_dto.setRenewalFrequencySysName(serviceMasterRenewalPrices.getJSONObject(0).getString("FrequencySysName"));
                renewal_dto.setRenewalDescription(serviceMasterRenewalPrices.getJSONObject(0).getString("Description"));
                renewal_dto.setServiceId(serviceMasterRenewalPrices.getJSONObject(0).getString("ServiceMasterId"));
                renewableDTOS.add(renewal_dto);

                // The renewal DTO is converted through Gson into a JSONObject for the
                // DpsFunctionFlow update.
                JSONObject jsonobject = new JSONObject(new Gson().toJson(renewal_dto));
                Log.e("updated val", "" + dpsFunctionFlow.updateAll_RenewableSalesSoldService(jsonobject) + "....." + leadID);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The renewal list is refreshed after every addition, whether or not this service renews.
        setupRenewabledata();
        // getCurrentFocus returns null when no view has focus, in which case there is no keyboard
        // to hide.
        View view_edit=this.getActivity().getCurrentFocus();
        if (view_edit != null) {
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view_edit.getWindowToken(), 0);
        }
    }

}
