/*
 * Downloads the mechanical master data for the current company, employee and branch in one GET
 * request and rewrites the matching local tables from the response. Each section of the JSON body
 * is handled in its own try block, so one bad section does not stop the rest. The table is
 * cleared, then the section is inserted either as raw JSON or after a round trip through its DTO
 * with Gson; a few values go to preferences instead. The inserted counts for hour config, charge
 * master and lookup pricing are checked against totals sent by the server, and a mismatch starts
 * one more download, tracked by the static repeated flag. Nothing is reported to the caller;
 * results show only in the local tables and preferences.
 */
package com.info.dreampestservices.datasynch;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.dto.HolidayMasterDTO;
import com.info.dreampestservices.dto.ItemVendorMappingDTO;
import com.info.dreampestservices.dto.LookupPricingMasterDTO;
import com.info.dreampestservices.dto.PSP_MasterDTO;
import com.info.dreampestservices.dto.PlumbingChargeMasterDTO;
import com.info.dreampestservices.dto.VendorDTO;
import com.info.dreampestservices.dto.VendorLocationDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.GetIPAddress;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferenceData;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.AppController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Download_Mechanical_Masters {

    /** True while the one repeat download that a count mismatch starts is under way. */
    private static boolean repeated = false;

    /**
     * Only builds and queues the request, then returns; all the work runs in the response
     * listener.
     */
    public static void Download_Mechanical_Masters(final Context context) {
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        final DpsFunctionFlow dpsFunctionFlow = new DpsFunctionFlow(context);
        // Uri.Builder encodes each preference value as a query parameter.
        String url = Uri.parse(Const.getMechanicalMasters(context)).buildUpon()
                .appendQueryParameter("CompanyKey", SharedPreferencesUtility.getStringPreferences(context, "CompanyKey"))
                .appendQueryParameter("employeeNo", SharedPreferencesUtility.getStringPreferences(context, "EmployeeNumber"))
                .appendQueryParameter("branchSysName", SharedPreferencesUtility.getStringPreferences(context, "EmployeeBranchSysName"))
                .build().toString();


        StringRequest stringRequest = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("------", "Download_Mechanical_Masters---->" + response);

                        // A body reading null, or an empty body, is ignored without touching any
                        // table or the download date.
                        if (!response.equals("null") && !response.equals("")) {
                            try {
                                Gson gson = new Gson();

                                int insertedHoursConfigCount = 0;
                                int insertedPlumbingChargeMasterCount = 0;
                                int insertedLookupPricingMasterCount = 0;


                                // A body that is not a JSON object throws into the outer catch, so
                                // nothing is stored.
                                JSONObject mechanical_master_response = new JSONObject(response);


                                // getString throws when a total is missing and parseInt throws on
                                // non-numeric text. Either way the outer catch is reached before
                                // the date is written, so no table, date or repeat is touched.
                                int ChargeMasterTotalCount = Integer.parseInt(CommonFunction.checkString(mechanical_master_response.getString("ChargeMasterTotalCount"), "0"));
                                int HourConfigMasterTotalCount = Integer.parseInt(CommonFunction.checkString(mechanical_master_response.getString("HourConfigMasterTotalCount"), "0"));
                                int LookupPricingTotalCount = Integer.parseInt(CommonFunction.checkString(mechanical_master_response.getString("LookupPricingTotalCount"), "0"));
                                // The date is recorded once the body and its totals have parsed,
                                // so it is written even when every section below fails.
                                PreferenceConnector.writeString(context, "MECHANICAL_MASTER_DOWNLOAD_DATE", CommonFunction.getCurrentDate());

                                try {
                                    // If this section is absent, getJSONArray throws before the
                                    // delete, so the old rows stay. This holds for every table
                                    // section below, since each reads its array before clearing.
                                    JSONArray HourConfigMasterExtSerDcsArray = mechanical_master_response.getJSONArray("HourConfigMasterExtSerDc");

                                    dpsFunctionFlow.deleteAllTableData("TABLE_MECHANICAL_HOURSCONFIG_MASTER");
                                    // The count is kept for the total check at the end; a throw
                                    // before this point leaves it at 0.
                                    insertedHoursConfigCount = dpsFunctionFlow.insertMultipleRecords(HourConfigMasterExtSerDcsArray, "TABLE_MECHANICAL_HOURSCONFIG_MASTER");

                                    // After-hour rates sit inside each hour config. Their table is
                                    // cleared once, the rates of all configs collect in it, and a
                                    // faulty entry is skipped on its own.
                                    dpsFunctionFlow.deleteAllTableData("TABLE_MECHANICAL_AFTERHOURRATECONFIG");
                                    for (int i = 0; i < HourConfigMasterExtSerDcsArray.length(); i++) {
                                        try {
                                            JSONArray AfterHourRateConfigDcs = HourConfigMasterExtSerDcsArray.getJSONObject(i).getJSONArray("AfterHourRateConfigDcs");
                                            dpsFunctionFlow.insertMultipleRecords(AfterHourRateConfigDcs, "TABLE_MECHANICAL_AFTERHOURRATECONFIG");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {
                                    // Repair data has three levels, repair, labour and part, which
                                    // are flattened into three tables.
                                    JSONArray repairMasterArray = mechanical_master_response.getJSONArray("RepairMasterExtSerNewDc");
                                    dpsFunctionFlow.deleteAllTableData("TABLE_MECHANICAL_REPAIR_MASTER");
                                    dpsFunctionFlow.insertMultipleRecords(repairMasterArray, "TABLE_MECHANICAL_REPAIR_MASTER");

                                    // The labour and part tables are both cleared before the
                                    // loops, so rows from every parent collect in them. A failing
                                    // repair or labour entry skips only its own children.
                                    dpsFunctionFlow.deleteAllTableData("TABLE_MECHANICAL_REPAIR_LABOUR_MASTER");
                                    dpsFunctionFlow.deleteAllTableData("TABLE_MECHANICAL_REPAIR_PART_MASTER");

                                    for (int i = 0; i < repairMasterArray.length(); i++) {
                                        try {
                                            JSONArray RepairLaborMasterDcsArray = repairMasterArray.getJSONObject(i).getJSONArray("RepairLaborMasterDcs");
                                            dpsFunctionFlow.insertMultipleRecords(RepairLaborMasterDcsArray, "TABLE_MECHANICAL_REPAIR_LABOUR_MASTER");

                                            //---labour part master
                                            for (int j = 0; j < RepairLaborMasterDcsArray.length(); j++) {
                                                try {
                                                    JSONArray RepairPartMasterExtSerDcArray = RepairLaborMasterDcsArray.getJSONObject(j).getJSONArray("RepairPartMasterExtSerDc");
                                                    dpsFunctionFlow.insertMultipleRecords(RepairPartMasterExtSerDcArray, "TABLE_MECHANICAL_REPAIR_PART_MASTER");
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                                try {
                                    // Gson maps this array into LookupPricingMasterDTO objects and
                                    // back again, so only the fields the DTO declares reach
                                    // insertMultipleRecords_ContentValues. An empty array still
                                    // clears the table and leaves the count at 0.
                                    JSONArray LookupPricingExtSerDcsArray = mechanical_master_response.getJSONArray("LookupPricingExtSerDc");
                                    dpsFunctionFlow.deleteAllTableData("TABLE_MECHANICAL_LOOKUPPRICING_MASTER");
                                    ArrayList<LookupPricingMasterDTO> LookupPricingMasterDTOList;
                                    if (LookupPricingExtSerDcsArray != null && LookupPricingExtSerDcsArray.length() > 0) {
                                        LookupPricingMasterDTOList = new ArrayList<>();

                                        LookupPricingMasterDTOList = gson.fromJson(LookupPricingExtSerDcsArray.toString(), new TypeToken<List<LookupPricingMasterDTO>>() {
                                        }.getType());


                                        JSONArray array = new JSONArray(gson.toJson(LookupPricingMasterDTOList));
                                        // This returned count is the one the total check compares
                                        // with LookupPricingTotalCount.
                                        insertedLookupPricingMasterCount = dpsFunctionFlow.insertMultipleRecords_ContentValues(array, "TABLE_MECHANICAL_LOOKUPPRICING_MASTER");
                                    }

                                } catch (Exception e) {
                                    // Any failure here counts as 0 inserted rows, which the total
                                    // check treats as a mismatch unless the server total is also
                                    // 0.
                                    insertedLookupPricingMasterCount = 0;
                                    e.printStackTrace();
                                }


                                try {
                                    // Uses the same DTO round trip as lookup pricing, but the
                                    // count is not kept, so PSP rows play no part in the repeat
                                    // check.
                                    JSONArray PSPMasterExtSerDcArray = mechanical_master_response.getJSONArray("PSPMasterExtSerDc");
                                    dpsFunctionFlow.deleteAllTableData("TABLE_MECHANICAL_PSP_MASTER");
                                    ArrayList<PSP_MasterDTO> PSP_MasterDTOList;
                                    if (PSPMasterExtSerDcArray != null && PSPMasterExtSerDcArray.length() > 0) {
                                        PSP_MasterDTOList = new ArrayList<>();

                                        PSP_MasterDTOList = gson.fromJson(PSPMasterExtSerDcArray.toString(), new TypeToken<List<PSP_MasterDTO>>() {
                                        }.getType());

                                        JSONArray array = new JSONArray(gson.toJson(PSP_MasterDTOList));
                                        dpsFunctionFlow.insertMultipleRecords_ContentValues(array, "TABLE_MECHANICAL_PSP_MASTER");
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {
                                    // Charge master rows go through PlumbingChargeMasterDTO, and
                                    // their count is checked against ChargeMasterTotalCount.
                                    JSONArray ChargeMasterExtSerDcArray = mechanical_master_response.getJSONArray("ChargeMasterExtSerDc");
                                    dpsFunctionFlow.deleteAllTableData("TABLE_MECHANICAL_CHARGE_MASTER");
                                    ArrayList<PlumbingChargeMasterDTO> chargeMasterDTOList;
                                    if (ChargeMasterExtSerDcArray != null && ChargeMasterExtSerDcArray.length() > 0) {
                                        chargeMasterDTOList = new ArrayList<>();

                                        chargeMasterDTOList = gson.fromJson(ChargeMasterExtSerDcArray.toString(), new TypeToken<List<PlumbingChargeMasterDTO>>() {
                                        }.getType());

                                        JSONArray array = new JSONArray(gson.toJson(chargeMasterDTOList));
                                        insertedPlumbingChargeMasterCount = dpsFunctionFlow.insertMultipleRecords_ContentValues(array, "TABLE_MECHANICAL_CHARGE_MASTER");
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                                try {
                                    // Vendor locations and vendor basics come from two sections
                                    // into two tables, each with its own DTO round trip.
                                    JSONArray VendorsArray = mechanical_master_response.getJSONArray("VendorLocationExtSerDc");
                                    dpsFunctionFlow.deleteAllTableData("TABLE_VENDOR_LOCATION");
                                    ArrayList<VendorLocationDTO> _vendorsDTO;
                                    if (VendorsArray != null && VendorsArray.length() > 0) {
                                        _vendorsDTO = new ArrayList<>();

                                        _vendorsDTO = gson.fromJson(VendorsArray.toString(), new TypeToken<List<VendorLocationDTO>>() {
                                        }.getType());

                                        JSONArray array = new JSONArray(gson.toJson(_vendorsDTO));
                                        dpsFunctionFlow.insertMultipleRecords_ContentValues(array, "TABLE_VENDOR_LOCATION");
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    JSONArray VendorsArray = mechanical_master_response.getJSONArray("VendorBasicExtSerDc");
                                    dpsFunctionFlow.deleteAllTableData("TABLE_VENDOR_MASTER");
                                    ArrayList<VendorDTO> _vendorsDTO;
                                    if (VendorsArray != null && VendorsArray.length() > 0) {
                                        _vendorsDTO = new ArrayList<>();

                                        _vendorsDTO = gson.fromJson(VendorsArray.toString(), new TypeToken<List<VendorDTO>>() {
                                        }.getType());

                                        JSONArray array = new JSONArray(gson.toJson(_vendorsDTO));
                                        dpsFunctionFlow.insertMultipleRecords_ContentValues(array, "TABLE_VENDOR_MASTER");
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {
                                    JSONArray ItemVendorDcsArray = mechanical_master_response.getJSONArray("ItemVendorMappingExtSerDc");

                                    dpsFunctionFlow.deleteAllTableData("TABLE_MECHANICAL_ITEM_VENDOR_MAPPING");
                                    ArrayList<ItemVendorMappingDTO> ItemVendorDcsList;
                                    if (ItemVendorDcsArray != null && ItemVendorDcsArray.length() > 0) {
                                        ItemVendorDcsList = new ArrayList<>();

                                        ItemVendorDcsList = gson.fromJson(ItemVendorDcsArray.toString(), new TypeToken<List<ItemVendorMappingDTO>>() {
                                        }.getType());


                                        JSONArray array = new JSONArray(gson.toJson(ItemVendorDcsList));
                                        int count = dpsFunctionFlow.insertMultipleRecords_ContentValues(array, "TABLE_MECHANICAL_ITEM_VENDOR_MAPPING");
                                        // The count is only logged; it is not part of the repeat
                                        // check.
                                        Log.e("--", "-->" + count);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {
                                    // Holidays follow the same steps as the sections above: clear,
                                    // map through the DTO, then insert.
                                    JSONArray CompanyHolidaysDcsArray = mechanical_master_response.getJSONArray("CompanyHolidaysMasterExtSerDc");

                                    dpsFunctionFlow.deleteAllTableData("TABLE_MECHANICAL_COMPANYHOLIDAYS_MASTER");
                                    ArrayList<HolidayMasterDTO> holidaysDTOList;
                                    if (CompanyHolidaysDcsArray != null && CompanyHolidaysDcsArray.length() > 0) {
                                        holidaysDTOList = new ArrayList<>();

                                        holidaysDTOList = gson.fromJson(CompanyHolidaysDcsArray.toString(), new TypeToken<List<HolidayMasterDTO>>() {
                                        }.getType());

                                        JSONArray array = new JSONArray(gson.toJson(holidaysDTOList));
                                        dpsFunctionFlow.insertMultipleRecords_ContentValues(array, "TABLE_MECHANICAL_COMPANYHOLIDAYS_MASTER");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                                try {
                                    JSONArray SalesTaxConfigExtSerDcArray = mechanical_master_response.getJSONArray("SalesTaxConfigExtSerDc");
                                    dpsFunctionFlow.deleteAllTableData("TABLE_MECHANICAL_SALESTAXCONFIG_MASTER");
                                    // Sales tax config is inserted as raw JSON through
                                    // insertMultipleRecords, with no DTO step and no count.
                                    dpsFunctionFlow.insertMultipleRecords(SalesTaxConfigExtSerDcArray, "TABLE_MECHANICAL_SALESTAXCONFIG_MASTER");

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {
                                    // The pay period object is kept whole, as JSON text in
                                    // SharedPreferenceData, not in a table.
                                    JSONObject PayPeriodDcJson = mechanical_master_response.getJSONObject("PayPeriodDc");
                                    SharedPreferenceData.setSharedPrefer(context, "PayPeriodDc", PayPeriodDcJson.toString());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                                try {
                                    JSONArray CompanyPaymentModeExtSerDcArray = mechanical_master_response.getJSONArray("CompanyPaymentModeExtSerDc");
                                    // Payment modes are saved as the array's JSON text under
                                    // MECHANICAL_PAYMENT_MODEDC through PreferenceConnector.
                                    PreferenceConnector.writeString(context, "MECHANICAL_PAYMENT_MODEDC", "" + CompanyPaymentModeExtSerDcArray);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // download once again when the inserted counts do not match the server totals
                                if (!repeated && (insertedHoursConfigCount != HourConfigMasterTotalCount || insertedPlumbingChargeMasterCount != ChargeMasterTotalCount || insertedLookupPricingMasterCount != LookupPricingTotalCount)) {
                                    // Example: the server reports HourConfigMasterTotalCount 10
                                    // and 9 rows are inserted. With repeated false, the flag is
                                    // set and a new request is queued. If the second response
                                    // again inserts 9, repeated is true, the else branch clears
                                    // it, and no third download starts.
                                    repeated = true;
                                    // This queues another request and returns at once; the tables
                                    // written above keep their rows until that response rewrites
                                    // them.
                                    Download_Mechanical_Masters(context);
                                } else {
                                    // Clearing the flag here readies the next call, whether the
                                    // counts matched or a repeat has just finished.
                                    repeated = false;
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are only printed. Nothing retries, calls back or changes the flag, and
                // the local tables keep their old data.
                error.printStackTrace();
                error.getMessage();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Builds its own headers rather than using Const.getHeadersMap: a JSON content
                // type, the value from GetIPAddress.NetwordDetect as VisitorIP, and Browser set to
                // Android.
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("VisitorIP", GetIPAddress.NetwordDetect(context.getApplicationContext()));
                headers.put("Browser", "Android");
                return headers;
            }

        };
        // 300000 ms per attempt, the longest timeout of the requests in this package, with
        // Volley's default retries and backoff.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(300000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Queued on the shared AppController queue, so the listeners run later on Volley's
        // delivery thread, which is the main thread by default.
        queue.add(stringRequest);

    }
}
