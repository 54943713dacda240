package com.info.dreampestservices.tablet.fragment;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AccountNotesDTO;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.LeadAppliedDiscountsDTO;
import com.info.dreampestservices.dto.RenewalServiceExtDcs;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
import com.info.dreampestservices.tablet.adapter.Tab_Account_Notes_Adapter;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.InputFilterClass;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.Utility;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tab_SalesWizardStepThreeFragment extends Fragment implements View.OnClickListener {
    private String leadID;
    private DpsFunctionFlow dpsFunctionFlow;
    RecyclerView recyclerViewStandard;
    LinearLayout layoutCoupon_main_stepthree;
    private ArrayList<String> serviceSysNameFromServerList;
    private AppointmentInfoDtoSales appointmentInfoDto;
    AQuery aq;
    private ArrayList notes_final_list;
    private List<SoldServiceStandardDTO> listSoldServiceStandardDTOs = new ArrayList<SoldServiceStandardDTO>();
    private ArrayList<LeadAppliedDiscountsDTO> leadAppliedDiscountList = new ArrayList<>();
    LinearLayout RenewzbleHeader_threeStd;
    private FloatingActionButton fab_bundle;
    RecyclerView recyclerViewNonStandard;
    LinearLayout renewable_linear;
    private FloatingActionButton fab_plus_service = null;
    View view = null;
    String servicepresent = "false";
    private void setStandardServiceBundleHeader() {
        ArrayList<SoldServiceStandardDTO> arrayList_notBundleHeaderList = new ArrayList<>();
        ArrayList<SoldServiceStandardDTO> arrayList_bundleHeaderList = new ArrayList<>();
        ArrayList<String> arrayList_BundleId = new ArrayList<>();
        Boolean blnFirstRecordInGroup = true;
        Boolean blnFirstRecordInNotBundleHeaderGroup = true;

        for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {
            // A bundle id that is empty or "0" means the service is not bundled; only the first
            // unbundled service gets the maintenance header.
            if (!(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getBundleId(), "").equals("")) &&
                    (!(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getBundleId(), "").equals("0")))) {
                if (!arrayList_BundleId.contains(listSoldServiceStandardDTOs.get(i).getBundleId())) {
                    arrayList_BundleId.add(listSoldServiceStandardDTOs.get(i).getBundleId());
                }
            } else {
                SoldServiceStandardDTO soldServiceStandardDTO = listSoldServiceStandardDTOs.get(i);
                soldServiceStandardDTO.setMaintenanceHeader(blnFirstRecordInNotBundleHeaderGroup);
                arrayList_notBundleHeaderList.add(soldServiceStandardDTO);
                if (blnFirstRecordInNotBundleHeaderGroup) {
                    blnFirstRecordInNotBundleHeaderGroup = false;
                }
            }
        }
        Boolean blnFirstRecord = true;
        for (int i = 0; i < arrayList_BundleId.size(); i++) {
            // Only the first service of each bundle gets the sub header
            Boolean blnFirstRecordInGroup2 = blnFirstRecordInGroup;
            Boolean blnSoldService = false;
            int blnNavBarCount = 0;

            double bundleTotalInitialPrice = 0.0;
            double bundleTotalMaintPrice = 0.0;
            for (int j = 0; j < listSoldServiceStandardDTOs.size(); j++) {
                if (CommonFunction.checkString(listSoldServiceStandardDTOs.get(j).getBundleId(), "").equals(arrayList_BundleId.get(i))) {
                    SoldServiceStandardDTO soldServiceStandardDTO = listSoldServiceStandardDTOs.get(j);
                    // Only the first bundled service of the whole list gets the bundle header;
                    // blnFirstRecord is not reset per bundle.
                    soldServiceStandardDTO.setBundleHeader(blnFirstRecord);
                    soldServiceStandardDTO.setBundleSubHeader(blnFirstRecordInGroup2);
                    soldServiceStandardDTO.setBundleFooter(false);

                    //TBD Price
                    if (listSoldServiceStandardDTOs.get(j).getIsTBD().equals("true")) {
                        if (Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getInitialPrice(), "00.00")) > 0) {
                            bundleTotalInitialPrice = bundleTotalInitialPrice+Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getInitialPrice(), "00.00"));
                        }
                        if (Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getMaintenancePrice(), "00.00")) > 0) {
                            bundleTotalMaintPrice = bundleTotalMaintPrice+Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getMaintenancePrice(), "00.00"));
                        }
                    } else {
                        bundleTotalInitialPrice = bundleTotalInitialPrice+Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getInitialPrice(), "00.00"));
                        bundleTotalMaintPrice = bundleTotalMaintPrice+Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getMaintenancePrice(), "00.00"));
                    }


                    if (blnFirstRecord) {
                        blnFirstRecord = false;
                    }

                    if (blnFirstRecordInGroup2) {
                        blnNavBarCount = arrayList_bundleHeaderList.size();
                        blnFirstRecordInGroup2 = false;
                    }

                    if (soldServiceStandardDTO.isSold()) {
                        if (!blnSoldService) {
                            blnSoldService = soldServiceStandardDTO.isSold();
                        }
                    }

                    arrayList_bundleHeaderList.add(soldServiceStandardDTO);
                }
            }

            // Every service of this bundle starts at index blnNavBarCount, so if any one of them
            // is sold, the whole bundle is marked sold; a bundle with no sold service is marked
            // unsold throughout.
            for (int k = blnNavBarCount; k < arrayList_bundleHeaderList.size(); k++) {
                SoldServiceStandardDTO soldServiceStandardDTO = arrayList_bundleHeaderList.get(k);
                soldServiceStandardDTO.setSold(blnSoldService);
            }

            // Records are appended in list order, so the last one added is this bundle's last
            // service; it becomes the footer and carries the bundle totals rounded to two places.
            SoldServiceStandardDTO soldServiceStandardDTO = arrayList_bundleHeaderList.get(arrayList_bundleHeaderList.size() - 1);
            soldServiceStandardDTO.setBundleFooter(true);
            soldServiceStandardDTO.setBundleTotalInitialPrice(CommonFunction.round_string(bundleTotalInitialPrice,2));
            soldServiceStandardDTO.setBundleTotalMainTenancePrice(CommonFunction.round_string(bundleTotalMaintPrice,2));
        }

        // The list is rebuilt with all unbundled services first, then each bundle's services
        // together, with bundles in the order their ids were first seen.
        listSoldServiceStandardDTOs.clear();
        listSoldServiceStandardDTOs.addAll(arrayList_notBundleHeaderList);
        listSoldServiceStandardDTOs.addAll(arrayList_bundleHeaderList);
        // Rebuilt after reordering so its entries line up index for index with
        // listSoldServiceStandardDTOs.
        serviceSysNameFromServerList= new ArrayList<>();
        for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {
            serviceSysNameFromServerList.add(listSoldServiceStandardDTOs.get(i).getServiceSysName());
        }
    }


    private void getAccountNotes() {
        String url = SharedPreferencesUtility.getStringPreferences(getActivity(), "Session")
                + "/api/LeadNote/GetLeadNotesByAccountNoForMobile";
        // The Uri builder encodes the company key and account number as query values.
        url = Uri.parse(url).buildUpon()
                .appendQueryParameter("CompanyKey",
                        SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey"))
                .appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo()).build().toString();
        AjaxCallback<JSONArray> cb_GeneralInfo = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray response, AjaxStatus status) {
                Log.e("getNotes Url", "--->" + url);
                Log.e("getNotes ", "Response--->" + response);
                Log.e("getNotes ", "status--->" + status.getMessage() + "---" + status.getCode());
                if (response != null) {
                    try {
                        // The stored notes are cleared on any non-null response, so an empty
                        // response leaves the table empty; a null response leaves it untouched.
                        dpsFunctionFlow.deleteAllTableData("TABLE_ACCOUNT_NOTES");
                        String json = response.toString();
                        Gson gson = new Gson();
                        List<AccountNotesDTO> notes_list = (List<AccountNotesDTO>) gson.fromJson(json,
                                new TypeToken<List<AccountNotesDTO>>() {
                                }.getType());
                        // The stored notes and the dialog both come from the same response, so the
                        // table matches what is shown.
                        if (response != null && response.length() > 0) {
                            dpsFunctionFlow.insertMultipleRecords(response, "TABLE_ACCOUNT_NOTES");
                            showAccountNotesAlert(notes_list);
                        } else {
                            CommonFunction.showMessage("No Notes Available", getActivity());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        cb_GeneralInfo.headers(Const.getBasicHeader(getActivity()));
        // aq shows this progress dialog while the request runs.
        aq.progress(Utility.GetDialog("Please wait...", getActivity())).ajax(url, JSONArray.class,
                cb_GeneralInfo);
    }


    private void showAccountNotesAlert(List<AccountNotesDTO> notes_list) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_account_notes_dialog);

        // Holds its own copy of the notes shown in the dialog.
        notes_final_list = new ArrayList<>();
        notes_final_list.addAll(notes_list);


        Button btnCancel_notes = (Button) dialog.findViewById(R.id.btnCancel_notes);
        btnCancel_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Show list view with notes values
        ListView mListView = (ListView) dialog.findViewById(R.id.listofnotes);
        Tab_Account_Notes_Adapter lsitAdapter = new Tab_Account_Notes_Adapter(getActivity(), notes_list);
        lsitAdapter.notifyDataSetChanged();
        mListView.setAdapter(lsitAdapter);
        mListView.invalidate();

        mListView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        dialog.show();
        // The window is resized after show(); the dialog spans the full screen width and wraps its
        // height.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    private boolean IsCouponAlreadyApplied(String couponName, String discountCodeValue) {
        for (int i = 0; i < leadAppliedDiscountList.size(); i++) {
            if (leadAppliedDiscountList.get(i).getDiscountSysName().equals(discountCodeValue)) {
                return true;
            }
        }
        return false;
    }

    private void gotoStepFive(String request_type) {
        // The flag is kept as the string "true" or "false"; any request type other than "proposal"
        // gives "false".
        if (request_type.equalsIgnoreCase("proposal")) {
            appointmentInfoDto.setIsProposalFromMobile("true");
        } else {

            appointmentInfoDto.setIsProposalFromMobile("false");
        }

        try {
            // The proposal flag is saved with the general info under leadID before moving on, so
            // step five finds it there.
            String jsonObjetcValue = new Gson().toJson(appointmentInfoDto);
            dpsFunctionFlow.addSalesAutoGeneralInfo(new JSONObject(jsonObjetcValue),leadID);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Bundle mBundle = new Bundle();
        mBundle.putSerializable("salesDetailData", leadID);
        mBundle.putSerializable("request_type", request_type);
        mBundle.putSerializable("servicepresent", servicepresent);
        Fragment fragment = new Tab_SalesWizardStepFiveFragment();
        fragment.setArguments(mBundle);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.fragmentParentViewGroup, fragment);
        // The transaction is added to the back stack, so back returns to this step.
        transaction.addToBackStack(ParameterUtill.SALES_FOUR_FRAGMENT);
        transaction.commit();
    }

    //region Setup Renewable data
    ArrayList<RenewalServiceExtDcs> renewableDTOS = new ArrayList<>();

    private void setupRenewabledata() {
        // The list is replaced by the stored renewable services of this lead on every call, and
        // old rows are removed before new ones are added.
        renewableDTOS.clear();
        JSONArray array_renewable = dpsFunctionFlow.getAllSales_RENEWABLE_StandardDetail("LeadId", leadID);
        renewableDTOS = (ArrayList<RenewalServiceExtDcs>) new Gson().fromJson(array_renewable.toString(), new TypeToken<List<RenewalServiceExtDcs>>() {
        }.getType());
        if (renewableDTOS.size() > 0) RenewzbleHeader_threeStd.setVisibility(View.VISIBLE);
        else RenewzbleHeader_threeStd.setVisibility(View.GONE);
        renewable_linear.removeAllViews();

        for (int i = 0; i < renewableDTOS.size(); i++) {
            RenewzbleHeader_threeStd.setVisibility(View.VISIBLE);
            LayoutInflater inflater;
            inflater = LayoutInflater.from(getActivity());
            View rowView = inflater.inflate(R.layout.dynamic_renewable, null);
            final TextView txtservice = (TextView) rowView.findViewById(R.id.txtservice);
            TextView txtrenewblefrequency = (TextView) rowView.findViewById(R.id.txtrenewblefrequency);
            final EditText txtPrice = (EditText) rowView.findViewById(R.id.txtPrice_threeStd);
            txtPrice.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6,2)});
            final EditText description_edttxt = (EditText) rowView.findViewById(R.id.description_edttxt);
            Button btndelete = (Button) rowView.findViewById(R.id.btndelete);


            // Text is filled in before the watchers are attached, so loading the stored values
            // does not write them back to the database.
            txtservice.setText(dpsFunctionFlow.getServiceName_renewable(renewableDTOS.get(i).getServiceId()));
            description_edttxt.setText(renewableDTOS.get(i).getRenewalDescription());
            // A missing amount is defaulted to "00.00", so it is shown as 0 rounded to two places.
            txtPrice.setText("" + CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(String.valueOf(renewableDTOS.get(i).getRenewalAmount()), "00.00")),2));
            txtrenewblefrequency.setText(renewableDTOS.get(i).getRenewalFrequencySysName());

            // Each row keeps its index into renewableDTOS; this stays valid because any delete
            // reloads the list and rebuilds every row.
            final int finalI = i;
            description_edttxt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    Log.e("beforeTextChanged", charSequence + "," + i + "," + i1 + "," + i2);
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    Log.e("onTextChanged", charSequence + "," + i + "," + i2 + "," + i1);


                }

                @Override
                public void afterTextChanged(Editable editable) {
                    Log.e("descripton", editable.toString() + finalI);
                    // Every edit is written straight to the database, keyed by the service id of
                    // this row.
                    dpsFunctionFlow.update_Renewable_description(editable.toString(), renewableDTOS.get(finalI).getServiceId());

                }
            });

            txtPrice.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    dpsFunctionFlow.update_Renewable_price(editable.toString(), renewableDTOS.get(finalI).getServiceId());

                }
            });
            btndelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("delete pos", "" + finalI);
                    dpsFunctionFlow.delete_servicelist_item_Renewable(renewableDTOS.get(finalI).getServiceId());
                    // Reloads from the database and redraws all rows, so the deleted service
                    // disappears and the remaining indices are renumbered.
                    setupRenewabledata();
                }
            });
            renewable_linear.addView(rowView);
        }
    }
    //endregion

    /****************** START CODE AT FOR INSERT STANDARD DATA OFFLINE ********************/

    private void SaveStandardService() {
        // The lead's stored standard rows are cleared before the current list is written back.
        dpsFunctionFlow.deleteAllSalesStandardDetail(leadID);
        for (int i=0;i<listSoldServiceStandardDTOs.size();i++) {
            SoldServiceStandardDTO soldServiceStandardDTO = listSoldServiceStandardDTOs.get(i);
            soldServiceStandardDTO.setLeadId(leadID);

            // If the service frequency lookup is not numeric, yearOccuranceFrequency stays 0 and
            // the billing price comes out 0.
            int yearOccuranceFrequency = 0, yearOccuranceFrequencyBilling=0;
            try {
                yearOccuranceFrequency = Integer.valueOf(dpsFunctionFlow.getYearOccuranceFrequencyBySysName("table_sales_automation_master_frequencies", soldServiceStandardDTO.getFrequencySysName()));
            } catch (NumberFormatException e1) {
                e1.printStackTrace();
            }

            yearOccuranceFrequencyBilling = Integer.valueOf(dpsFunctionFlow.getYearOccuranceFrequencyBySysName("table_sales_automation_master_frequencies", soldServiceStandardDTO.getBillingFrequencySysName()));
            double unitPrice_double = Double.valueOf(CommonFunction.checkString(soldServiceStandardDTO.getTotalInitialPrice(), "00.00"));


            double totalMainTenancePrice_double = Double.valueOf(CommonFunction.checkString(soldServiceStandardDTO.getTotalMaintPrice(), "00.00"));
            double total = 0;


            // OneTime and Yearly services bill from the total initial price, the rest from the
            // total maintenance price. Example: initial 120.00, occurrences 1, billing occurrences
            // 12 gives 10.00.
            if (soldServiceStandardDTO.getFrequencySysName().equalsIgnoreCase("OneTime") || soldServiceStandardDTO.getFrequencySysName().equalsIgnoreCase("Yearly")) {
                total = CommonFunction.round(((unitPrice_double * yearOccuranceFrequency) / yearOccuranceFrequencyBilling),2);
            } else {
                // With this preference on, one occurrence per year is left out. Example:
                // maintenance 50.00, occurrences 12 reduced to 11, billing occurrences 4 gives
                // 137.5 instead of 150.0; this branch is not rounded.
                if (PreferenceConnector.readBoolean(getActivity(), "MaintenancePriceCalculationUsing", false)) {
                    yearOccuranceFrequency -= 1;
                }
                total = (totalMainTenancePrice_double * yearOccuranceFrequency) / yearOccuranceFrequencyBilling;

            }

            soldServiceStandardDTO.setBillingFrequencyPrice("" + total);

            String  IsResidentialTaxable = dpsFunctionFlow.getResidentialTaxable(soldServiceStandardDTO.getServiceSysName());
            String  IsCommercialTaxable = dpsFunctionFlow.getCommercialTaxable(soldServiceStandardDTO.getServiceSysName());
            soldServiceStandardDTO.setIsResidentialTaxable("" + IsResidentialTaxable);
            soldServiceStandardDTO.setIsCommercialTaxable("" + IsCommercialTaxable);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(new Gson().toJson(soldServiceStandardDTO));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // These keys hold the grouping and bundle totals computed for display in
            // setStandardServiceBundleHeader; they are stripped before the row is stored.
            jsonObject.remove("BundleTotalMainTenancePrice");
            jsonObject.remove("BundleTotalInitialPrice");
            jsonObject.remove("IsBundleHeader");
            jsonObject.remove("IsBundleSubHeader");
            jsonObject.remove("IsBundleFooter");
            jsonObject.remove("IsMaintenanceHeader");

            int i_a = dpsFunctionFlow.updateAllSalesSoldService(jsonObject);
            Log.e("updated val", i_a + "....." + leadID);
        }
    }


    public class DecimalDigitsInputFilter implements InputFilter {
        Pattern mPattern;

        public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {

            mPattern = Pattern.compile("[0-9]{0," + (digitsBeforeZero - 1) + "}+((\\.[0-9]{0," + (digitsAfterZero - 1) + "})?)||(\\.)?");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                   int dend) {

            Matcher matcher = mPattern.matcher(dest);

            if (!matcher.matches()) {
                return "";
            }

            return null;
        }
    }


    class OnRadioChange implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            // Only the standard view shows the add and bundle buttons and the coupon area; each
            // choice reloads its own list.
            switch (i) {
                case R.id.btnStandardServices_salesThree:
                    fab_plus_service.setVisibility(View.VISIBLE);
                    fab_bundle.setVisibility(View.VISIBLE);
                    recyclerViewStandard.setVisibility(View.VISIBLE);
                    recyclerViewNonStandard.setVisibility(View.GONE);
                    layoutCoupon_main_stepthree.setVisibility(View.VISIBLE);
                    setupStandardService();
                    break;
                case R.id.btnNonStandardServices_salesThree:
                    fab_plus_service.setVisibility(View.GONE);
                    fab_bundle.setVisibility(View.GONE);
                    recyclerViewStandard.setVisibility(View.GONE);
                    recyclerViewNonStandard.setVisibility(View.VISIBLE);
                    layoutCoupon_main_stepthree.setVisibility(View.GONE);
                    setupNonStandard();
                    break;
            }
        }
    }

}
