package com.info.dreampestservices.tablet.fragment;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.RenewalServiceExtDcs;
import com.info.dreampestservices.dto.SalesServicesDTO;
import com.info.dreampestservices.dto.SalesServicesPakageDTO;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
import com.info.dreampestservices.dto.SoldServiceStandard_PricingParamDTO;
import com.info.dreampestservices.utills.CommonFunction;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tablet step three of the sales wizard. It turns the service dialog's inputs into sold standard
 * service rows and renewal rows for the current lead.
 */
public class Tab_SalesWizardStepThreeFragment extends Fragment implements
        View.OnClickListener {
    private AppointmentInfoDtoSales appointmentInfoDto;
    private ArrayList<String> serviceSysNameFromServerList;
    private ArrayList<String> frequencySysNameList;
    private ArrayList<String> frequencyNameList;
    private ArrayList<String> bill_frequencySysNameList;

    private String leadID, createdBy;
    private DpsFunctionFlow dpsFunctionFlow;
    private List<SoldServiceStandardDTO> listSoldServiceStandardDTOs = new ArrayList<SoldServiceStandardDTO>();

    ArrayList<SalesServicesDTO> serviceDtoArrayList = new ArrayList<SalesServicesDTO>();


    ArrayList<SalesServicesDTO> plusServiceDtoArrayList_new = new ArrayList<>();

    ArrayList<SalesServicesPakageDTO> pakageDtoArrayList = new ArrayList<SalesServicesPakageDTO>();
    ArrayList<RenewalServiceExtDcs> renewableDTOS = new ArrayList<RenewalServiceExtDcs>();
    RecyclerView recyclerViewStandard;


    /**
     * Builds one SoldServiceStandardDTO from the dialog's spinners and fields, appends it to
     * listSoldServiceStandardDTOs and refreshes both lists. The selected service, package and
     * frequency spinners must each be past position 0, or the "- 1" lookups throw
     * IndexOutOfBoundsException. Price, discount and unit fields must be empty, "TBD" or numeric
     * where they are parsed, because Double.valueOf and parseDouble throw NumberFormatException
     * and nothing here catches it.
     */
    private void addStandardService(final Spinner spn_tax, final Spinner spn_Services,
                                    final Spinner spn_servicePlus,
                                    final Spinner spn_Frequency,
                                    final Spinner spn_bill_Frequency, final Dialog dialog,
                                    EditText edt_initialPrice, EditText edt_initial_discount,
                                    EditText edt_initial_discountPercentage,
                                    EditText edt_maintenancePrice,
                                    Spinner spn_package,
                                    boolean is_plus_service, EditText edt_unit,
                                    boolean is_without_package,
                                    boolean is_fixed_price) {

        SoldServiceStandardDTO soldServiceStandardDTO = new SoldServiceStandardDTO();


        // ADDED SERVICE DETAIL

        if (is_plus_service) {
            // Spinner position 0 has no entry in the backing list, so list index is position - 1.
            // For example, position 3 reads element 2.
            soldServiceStandardDTO.setDescription(plusServiceDtoArrayList_new.get(spn_servicePlus.getSelectedItemPosition() - 1).getDescription());
            soldServiceStandardDTO.setServiceId(plusServiceDtoArrayList_new.get(spn_servicePlus.getSelectedItemPosition() - 1).getServiceMasterId()); // service Id
            soldServiceStandardDTO.setServiceSysName(plusServiceDtoArrayList_new.get(spn_servicePlus.getSelectedItemPosition() - 1).getSysName()); // sys name
            soldServiceStandardDTO.setServiceName(dpsFunctionFlow.getServiceName(soldServiceStandardDTO.getServiceSysName())); // Service Name
            soldServiceStandardDTO.setServiceTermsConditions(plusServiceDtoArrayList_new.get(spn_servicePlus.getSelectedItemPosition() - 1).getTermsConditions()); // Terms and condition
            soldServiceStandardDTO.setInitialEstimatedDuration(plusServiceDtoArrayList_new.get(spn_servicePlus.getSelectedItemPosition() - 1).getInitialEstimatedDuration());
            soldServiceStandardDTO.setInitialServiceMasterId(plusServiceDtoArrayList_new.get(spn_servicePlus.getSelectedItemPosition() - 1).getInitialServiceMasterId());
            soldServiceStandardDTO.setInitialServiceSysName(plusServiceDtoArrayList_new.get(spn_servicePlus.getSelectedItemPosition() - 1).getInitialServiceSysName());

            // Is initial service
            soldServiceStandardDTO.setIsInitialService(plusServiceDtoArrayList_new.get(spn_servicePlus.getSelectedItemPosition() - 1).getIsInitialService());
            soldServiceStandardDTO.setPrice(plusServiceDtoArrayList_new.get(spn_servicePlus.getSelectedItemPosition() - 1).getPrice());
            // Department System Name
            soldServiceStandardDTO.setDepartmentSysName(plusServiceDtoArrayList_new.get(spn_servicePlus.getSelectedItemPosition() - 1).getDepartmentSysName());
            soldServiceStandardDTO.setDepartmentId(plusServiceDtoArrayList_new.get(spn_servicePlus.getSelectedItemPosition() - 1).getDepartmentId());
        } else {
            soldServiceStandardDTO.setDescription(serviceDtoArrayList.get(spn_Services.getSelectedItemPosition() - 1).getDescription());
            soldServiceStandardDTO.setServiceId(serviceDtoArrayList.get(spn_Services.getSelectedItemPosition() - 1).getServiceMasterId()); // service Id
            soldServiceStandardDTO.setServiceSysName(serviceDtoArrayList.get(spn_Services.getSelectedItemPosition() - 1).getSysName()); // sys name
            soldServiceStandardDTO.setServiceName(dpsFunctionFlow.getServiceName(soldServiceStandardDTO.getServiceSysName())); // Service Name
            soldServiceStandardDTO.setServiceTermsConditions(serviceDtoArrayList.get(spn_Services.getSelectedItemPosition() - 1).getTermsConditions()); // Terms and condition
            soldServiceStandardDTO.setInitialEstimatedDuration(serviceDtoArrayList.get(spn_Services.getSelectedItemPosition() - 1).getInitialEstimatedDuration());
            soldServiceStandardDTO.setInitialServiceMasterId(serviceDtoArrayList.get(spn_Services.getSelectedItemPosition() - 1).getInitialServiceMasterId());
            soldServiceStandardDTO.setInitialServiceSysName(serviceDtoArrayList.get(spn_Services.getSelectedItemPosition() - 1).getInitialServiceSysName());

            // Is initial service
            soldServiceStandardDTO.setIsInitialService(serviceDtoArrayList.get(spn_Services.getSelectedItemPosition() - 1).getIsInitialService());
            soldServiceStandardDTO.setPrice(serviceDtoArrayList.get(spn_Services.getSelectedItemPosition() - 1).getPrice());
            // Department System Name
            soldServiceStandardDTO.setDepartmentSysName(serviceDtoArrayList.get(spn_Services.getSelectedItemPosition() - 1).getDepartmentSysName());
            soldServiceStandardDTO.setDepartmentId(serviceDtoArrayList.get(spn_Services.getSelectedItemPosition() - 1).getDepartmentId());

        }


// FREQUENCY
        soldServiceStandardDTO.setServiceFrequency(frequencyNameList.get(spn_Frequency.getSelectedItemPosition()));

// TAX
        soldServiceStandardDTO.setTaxable(serviceDtoArrayList.get(spn_Services.getSelectedItemPosition() - 1).getTaxable());
        soldServiceStandardDTO.setFrequencySysName(frequencySysNameList.get(spn_Frequency.getSelectedItemPosition() - 1));

        soldServiceStandardDTO.setBillingFrequencySysName(bill_frequencySysNameList.get(spn_bill_Frequency.getSelectedItemPosition() - 1));

// DISCOUNT
        if (!CommonFunction.checkString(edt_initialPrice.getText().toString(), "").equals("")) {
            if (!edt_initialPrice.getText().toString().equalsIgnoreCase("TBD")) {
                if (Double.valueOf(edt_initialPrice.getText().toString()) > 0) {
                    soldServiceStandardDTO.setDiscount(CommonFunction.checkString(edt_initial_discount.getText().toString(), "00.00"));
                    if (Double.valueOf(soldServiceStandardDTO.getDiscount()) > 0) {

                        // A typed discount amount wins over a typed percentage, and the percentage
                        // is derived from it. For example, a discount of 25 on an initial price of
                        // 200 gives 25 / 200 * 100 = 12.5.
                        soldServiceStandardDTO.setDiscountPercentage(CommonFunction.round_string((Double.valueOf(soldServiceStandardDTO.getDiscount()) / Double.valueOf(edt_initialPrice.getText().toString()) * 100), 2));

                    } else {
                        // With no positive amount, the typed percentage is stored as entered, or
                        // "0" when blank.
                        soldServiceStandardDTO.setDiscountPercentage(CommonFunction.checkString(edt_initial_discountPercentage.getText().toString(), "0"));
                    }
                } else {
                    soldServiceStandardDTO.setDiscount("00.00");
                    soldServiceStandardDTO.setDiscountPercentage("0");
                }
            } else {
                soldServiceStandardDTO.setDiscount("00.00");
                soldServiceStandardDTO.setDiscountPercentage("0");
            }
        } else {
            soldServiceStandardDTO.setDiscount("00.00");
            soldServiceStandardDTO.setDiscountPercentage("0");
        }
// UNIT
        if (edt_unit.getText().toString().equals("")) {
            soldServiceStandardDTO.setUnit("0.0");
        } else {
            soldServiceStandardDTO.setUnit(CommonFunction.round_string((Double.valueOf(CommonFunction.checkString(edt_unit.getText().toString(), ""))), 2));
        }
        soldServiceStandardDTO.setSold(false);

        // The without-package path takes its pricing parameters from the service itself, and its
        // price mode from is_fixed_price. The package path takes the mode from the package's IsTBD
        // flag.
        if (is_without_package) {

            // Collect the non-default pricing parameters of the chosen service
            JSONArray serviceParametersDcs = new JSONArray();
            String serviceSysName = "";
            if (is_plus_service) {
                serviceParametersDcs = plusServiceDtoArrayList_new.get(spn_servicePlus.getSelectedItemPosition() - 1).getServiceParametersDcs();
                serviceSysName = plusServiceDtoArrayList_new.get(spn_servicePlus.getSelectedItemPosition() - 1).getSysName();
            } else {
                serviceParametersDcs = serviceDtoArrayList.get(spn_Services.getSelectedItemPosition() - 1).getServiceParametersDcs();
                serviceSysName = serviceDtoArrayList.get(spn_Services.getSelectedItemPosition() - 1).getSysName();
            }
            List<SoldServiceStandard_PricingParamDTO> list = new ArrayList<>();
            // Only entries whose IsDefault reads "false" (any case) become pricing parameters.
            // optString yields "" for a missing key, so an entry without IsDefault is left out. An
            // element that is not an object throws inside the try, so only that element is skipped
            // and the loop goes on.
            for (int i = 0; i < serviceParametersDcs.length(); i++) {
                try {
                    JSONObject jsonObject = serviceParametersDcs.getJSONObject(i);
                    if (jsonObject.optString("IsDefault").equalsIgnoreCase("false")) {
                        SoldServiceStandard_PricingParamDTO soldServiceStandard_pricingParamDTO = new SoldServiceStandard_PricingParamDTO();
                        // Each parameter starts with an empty pricing id, a zero unit, zero final
                        // prices and no price-change flags. Only the names and catalogue unit
                        // prices come from the service.
                        soldServiceStandard_pricingParamDTO.setAdditionalParameterPricingId("");
                        soldServiceStandard_pricingParamDTO.setLeadId(leadID);
                        soldServiceStandard_pricingParamDTO.setServiceSysName(serviceSysName);
                        soldServiceStandard_pricingParamDTO.setAdditionalParameterName(jsonObject.optString("Name"));
                        soldServiceStandard_pricingParamDTO.setMinimumPrice(jsonObject.optString("MinimumPrice"));
                        soldServiceStandard_pricingParamDTO.setInitialUnitPrice(jsonObject.optString("InitialUnitPrice"));
                        soldServiceStandard_pricingParamDTO.setMaintUnitPrice(jsonObject.optString("MaintUnitPrice"));
                        soldServiceStandard_pricingParamDTO.setUnitName(jsonObject.optString("UnitName"));
                        soldServiceStandard_pricingParamDTO.setAddiParamSysname(jsonObject.optString("SysName"));
                        soldServiceStandard_pricingParamDTO.setUnit("0.0");
                        soldServiceStandard_pricingParamDTO.setFinalInitialUnitPrice("00.00");
                        soldServiceStandard_pricingParamDTO.setFinalMaintUnitPrice("00.00");
                        soldServiceStandard_pricingParamDTO.setInitalPricechange(false);
                        soldServiceStandard_pricingParamDTO.setMaintPricechange(false);
                        soldServiceStandard_pricingParamDTO.setModifiedBy(createdBy);
                        soldServiceStandard_pricingParamDTO.setCreatedBy(createdBy);
                        list.add(soldServiceStandard_pricingParamDTO);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Gson gson = new Gson();
            Type listType = new TypeToken<List<SoldServiceStandard_PricingParamDTO>>() {
            }.getType();
            // Gson writes an empty list as "[]", so a service with no non-default parameters
            // stores "[]" here.
            JsonElement jsonArray = gson.toJsonTree(list, listType);
            if (!CommonFunction.checkString(jsonArray.toString(), "").equals("")) {
                soldServiceStandardDTO.setAdditionalParameterPriceDcs(jsonArray.getAsJsonArray().toString());
            } else {
                soldServiceStandardDTO.setAdditionalParameterPriceDcs("");
            }
            if (is_fixed_price) {
                soldServiceStandardDTO.setIsTBD("false");
                soldServiceStandardDTO.setInitialPrice((edt_initialPrice.getText().toString()));
                soldServiceStandardDTO.setMaintenancePrice((edt_maintenancePrice.getText().toString()));
                soldServiceStandardDTO.setModifiedInitialPrice((edt_initialPrice.getText().toString()));
                soldServiceStandardDTO.setModifiedMaintenancePrice((edt_maintenancePrice.getText().toString()));
                // The flat final price is the typed initial price minus the discount. For example,
                // 100 - 10 gives "90.0", because the double is concatenated with "".
                soldServiceStandardDTO.setFinalPrice(Double.parseDouble(soldServiceStandardDTO.getInitialPrice()) - Double.parseDouble(soldServiceStandardDTO.getDiscount()) + "");
                if (serviceDtoArrayList.get(spn_Services.getSelectedItemPosition() - 1).getUnitBasedService()) {
                    // For a unit-based service, both prices are multiplied by the unit, and the
                    // final price is recomputed from the unit total. For example, 50 x 3 units =
                    // 150, and less a discount of 10 gives 140.0.
                    double initial_price = Double.parseDouble(soldServiceStandardDTO.getInitialPrice()) * (Double.parseDouble(soldServiceStandardDTO.getUnit()));
                    double maint_price = Double.parseDouble(soldServiceStandardDTO.getMaintenancePrice()) * (Double.parseDouble(soldServiceStandardDTO.getUnit()));
                    soldServiceStandardDTO.setFinalUnitBasedInitialPrice(String.valueOf(initial_price));
                    soldServiceStandardDTO.setFinalUnitBasedMaintPrice(String.valueOf(maint_price));
                    soldServiceStandardDTO.setFinalPrice((initial_price - Double.parseDouble(soldServiceStandardDTO.getDiscount())) + "");
                } else {
                    soldServiceStandardDTO.setFinalUnitBasedInitialPrice(soldServiceStandardDTO.getInitialPrice());
                    soldServiceStandardDTO.setFinalUnitBasedMaintPrice(soldServiceStandardDTO.getMaintenancePrice());
                }
            } else {
                // In TBD mode, a field holding exactly "TBD" is stored as "00.00". A TBD initial
                // price also zeroes the final price, whatever the discount.
                soldServiceStandardDTO.setIsTBD("true");

                if (edt_initialPrice.getText().toString().equals("TBD")) {
                    soldServiceStandardDTO.setInitialPrice("00.00");
                    soldServiceStandardDTO.setModifiedInitialPrice("00.00");
                    soldServiceStandardDTO.setFinalPrice("00.00");
                } else {
                    soldServiceStandardDTO.setInitialPrice((edt_initialPrice.getText().toString()));
                    soldServiceStandardDTO.setModifiedInitialPrice((edt_initialPrice.getText().toString()));
                    soldServiceStandardDTO.setFinalPrice(Double.parseDouble(soldServiceStandardDTO.getInitialPrice()) - Double.parseDouble(soldServiceStandardDTO.getDiscount()) + "");
                }

                if (edt_maintenancePrice.getText().toString().equals("TBD")) {
                    soldServiceStandardDTO.setMaintenancePrice("00.00");
                    soldServiceStandardDTO.setModifiedMaintenancePrice("00.00");
                } else {
                    soldServiceStandardDTO.setMaintenancePrice((edt_maintenancePrice.getText().toString()));
                    soldServiceStandardDTO.setModifiedMaintenancePrice((edt_maintenancePrice.getText().toString()));
                }
            }

        } else {
            if (pakageDtoArrayList.get(spn_package.getSelectedItemPosition() - 1).getIsTBD().equals("true")) {

                soldServiceStandardDTO.setIsTBD("true");
                if (edt_initialPrice.getText().toString().equals("TBD")) {
                    soldServiceStandardDTO.setInitialPrice("00.00");
                    soldServiceStandardDTO.setModifiedInitialPrice("00.00");
                    soldServiceStandardDTO.setFinalPrice("00.00");
                } else {
                    soldServiceStandardDTO.setInitialPrice((edt_initialPrice.getText().toString()));
                    soldServiceStandardDTO.setModifiedInitialPrice((edt_initialPrice.getText().toString()));
                    soldServiceStandardDTO.setFinalPrice(Double.parseDouble(soldServiceStandardDTO.getInitialPrice()) - Double.parseDouble(soldServiceStandardDTO.getDiscount()) + "");
                }

                if (edt_maintenancePrice.getText().toString().equals("TBD")) {
                    soldServiceStandardDTO.setMaintenancePrice("00.00");
                    soldServiceStandardDTO.setModifiedMaintenancePrice("00.00");
                } else {
                    soldServiceStandardDTO.setMaintenancePrice((edt_maintenancePrice.getText().toString()));
                    soldServiceStandardDTO.setModifiedMaintenancePrice((edt_maintenancePrice.getText().toString()));
                }
                // On the TBD-package path the unit multiplier is applied without consulting
                // getUnitBasedService, and a "TBD" price has already become "00.00" here. For
                // example, "00.00" x 2 units gives 0.0.
                double initial_price = Double.valueOf(soldServiceStandardDTO.getInitialPrice()) * (Double.valueOf(soldServiceStandardDTO.getUnit()));
                double main_price = Double.valueOf(soldServiceStandardDTO.getMaintenancePrice()) * (Double.valueOf(soldServiceStandardDTO.getUnit()));
                soldServiceStandardDTO.setFinalUnitBasedInitialPrice(initial_price + "");
                soldServiceStandardDTO.setFinalUnitBasedMaintPrice(main_price + "");
                soldServiceStandardDTO.setFinalPrice((initial_price - Double.parseDouble(soldServiceStandardDTO.getDiscount())) + "");

            } else {
                soldServiceStandardDTO.setIsTBD("false");
                soldServiceStandardDTO.setInitialPrice((edt_initialPrice.getText().toString()));
                soldServiceStandardDTO.setMaintenancePrice((edt_maintenancePrice.getText().toString()));
                soldServiceStandardDTO.setModifiedInitialPrice((edt_initialPrice.getText().toString()));
                soldServiceStandardDTO.setModifiedMaintenancePrice((edt_maintenancePrice.getText().toString()));
                soldServiceStandardDTO.setFinalPrice(Double.parseDouble(soldServiceStandardDTO.getInitialPrice()) - Double.parseDouble(soldServiceStandardDTO.getDiscount()) + "");
                if (serviceDtoArrayList.get(spn_Services.getSelectedItemPosition() - 1).getUnitBasedService()) {
                    Double initial_price = Double.valueOf(soldServiceStandardDTO.getInitialPrice()) * (Double.valueOf(soldServiceStandardDTO.getUnit()));
                    Double maint_price = Double.valueOf(soldServiceStandardDTO.getMaintenancePrice()) * (Double.valueOf(soldServiceStandardDTO.getUnit()));
                    soldServiceStandardDTO.setFinalUnitBasedInitialPrice(initial_price + "");
                    soldServiceStandardDTO.setFinalUnitBasedMaintPrice(maint_price + "");
                    soldServiceStandardDTO.setFinalPrice((initial_price - Double.parseDouble(soldServiceStandardDTO.getDiscount())) + "");
                } else {
                    soldServiceStandardDTO.setFinalUnitBasedInitialPrice(soldServiceStandardDTO.getInitialPrice());
                    soldServiceStandardDTO.setFinalUnitBasedMaintPrice(soldServiceStandardDTO.getMaintenancePrice());
                }

            }
        }
// CREATION INFO
        soldServiceStandardDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
        soldServiceStandardDTO.setCreatedBy(createdBy);
        soldServiceStandardDTO.setModifiedDate(CommonFunction.getCurrentDateTime());
        soldServiceStandardDTO.setModifiedBy(createdBy);

        // A without-package service stores blank package id and name. Otherwise both come from the
        // selected package, again at position - 1.
        if (is_without_package) {
            soldServiceStandardDTO.setPackageId("");
            soldServiceStandardDTO.setServicePackageName("");
        } else {
            soldServiceStandardDTO.setPackageId(pakageDtoArrayList.get(spn_package.getSelectedItemPosition() - 1).getServicePackageId()); // package Id
            soldServiceStandardDTO.setServicePackageName(pakageDtoArrayList.get(spn_package.getSelectedItemPosition() - 1).getPackageName()); // package name
        }

        soldServiceStandardDTO.setBundleId("0");
        soldServiceStandardDTO.setBundleName("");
        soldServiceStandardDTO.setBundleDetailId("");
        // The row id is the current time in milliseconds. The renewal row below refers back to
        // this id through setSoldServiceStandardId.
        soldServiceStandardDTO.setSoldServiceStandardId(String.valueOf(System.currentTimeMillis()));
        // Adding SoldServiceStandard List
        listSoldServiceStandardDTOs.add(soldServiceStandardDTO);
        // This runs after the new DTO has been appended to listSoldServiceStandardDTOs.
        SaveStandardService();
        serviceSysNameFromServerList.add(soldServiceStandardDTO.getServiceSysName());
        // A new vertical layout manager is set on every add, before the lists are rebuilt in
        // setupRenewabledata and setupStandardService.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerViewStandard.setLayoutManager(linearLayoutManager);
        // The renewal check and the renewal price source read the main services list at
        // spn_Services, even when a plus service was chosen.
        if (serviceDtoArrayList.get(spn_Services.getSelectedItemPosition() - 1).getRenewal()) {
            try {
                JSONArray mServiceMasterRenewalPrices = serviceDtoArrayList.get(spn_Services.getSelectedItemPosition() - 1).getServiceMasterRenewalPrices();
                RenewalServiceExtDcs renewalServiceExtDcs = new RenewalServiceExtDcs();
                renewalServiceExtDcs.setLeadId(appointmentInfoDto.getLeadId());
                renewalServiceExtDcs.setRenewalServiceId("" + System.currentTimeMillis());

                // Only the first renewal price entry is used. With PriceBasedOn "FlatPrice", the
                // Price_Percentage field holds the renewal amount itself.
                if (mServiceMasterRenewalPrices.getJSONObject(0).getString("PriceBasedOn").equalsIgnoreCase("FlatPrice")) {
                    renewalServiceExtDcs.setRenewalAmount(mServiceMasterRenewalPrices.getJSONObject(0).getString("Price_Percentage"));
                } else {

                    Double amount = 0.0;
                    // In percentage mode, the renewal amount is the maintenance price raised by
                    // Price_Percentage. For example, 80 + 80 * 10 / 100 = 88.0.
                    amount = (Double.parseDouble(soldServiceStandardDTO.getMaintenancePrice())) + ((Double.parseDouble(soldServiceStandardDTO.getMaintenancePrice()) * Double.parseDouble(mServiceMasterRenewalPrices.getJSONObject(0).getString("Price_Percentage"))) / 100f);
                    Double minimum_price = Double.parseDouble(CommonFunction.checkStringisNull(mServiceMasterRenewalPrices.getJSONObject(0).getString("MinimumPrice"), "0"));
                    // MinimumPrice acts as a floor, with a null or empty value treated as "0". For
                    // example, a computed 88.0 against a minimum of 100 stores "100".
                    if (minimum_price > amount) {
                        renewalServiceExtDcs.setRenewalAmount(CommonFunction.checkStringisNull(mServiceMasterRenewalPrices.getJSONObject(0).getString("MinimumPrice"), "0"));
                    } else {
                        renewalServiceExtDcs.setRenewalAmount(String.valueOf(amount));
                    }
                }
                renewalServiceExtDcs.setRenewalPercentage(mServiceMasterRenewalPrices.getJSONObject(0).getString("Price_Percentage"));
                renewalServiceExtDcs.setSoldServiceStandardId(soldServiceStandardDTO.getSoldServiceStandardId());
                renewalServiceExtDcs.setRenewalFrequencySysName(mServiceMasterRenewalPrices.getJSONObject(0).getString("FrequencySysName"));
                renewalServiceExtDcs.setRenewalDescription(mServiceMasterRenewalPrices.getJSONObject(0).getString("Description"));
                renewalServiceExtDcs.setServiceId(mServiceMasterRenewalPrices.getJSONObject(0).getString("ServiceMasterId"));
                renewableDTOS.add(renewalServiceExtDcs);
                Gson gson = new Gson();
                // The renewal DTO is serialized with Gson and handed to dpsFunctionFlow as a
                // JSONObject. The returned value is only logged.
                JSONObject object = new JSONObject(gson.toJson(renewalServiceExtDcs));
                Log.e("updated val", dpsFunctionFlow.updateAll_RenewableSalesSoldService(object) + "....." + leadID);
            } catch (JSONException e) {
                // An empty renewal price array or a missing key throws JSONException. In that case
                // no renewal row is added, while the sold service itself is already in the list.
                e.printStackTrace();
            }
        }
        // The two lists are refreshed after the renewal step, so a renewal row added above appears
        // together with its service.
        setupRenewabledata();
        setupStandardService();
        Toast.makeText(getActivity(), "Service added sucessfully", Toast.LENGTH_LONG).show();
        // getCurrentFocus returns null when nothing has focus, so the keyboard is hidden only when
        // some view holds it.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
