package com.info.dreampestservices.SalesModule.fragment;

import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.RenewalServiceExtDcs;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParamUtil;
import com.info.dreampestservices.volley.DoorToDoor_VolleyCallback;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

// Builds the standard-service rows on the fourth sales step: fills each row's prices, descriptions,
// bundle and renewal details, and sets up the check boxes that mark services as sold.
public class SalesNewStepFourFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener, DoorToDoor_VolleyCallback {
    View view;
    private List<SoldServiceStandardDTO> listSoldServiceStandardDTOs_ALL = new ArrayList<>();
    private DpsFunctionFlow dpsFunctionFlow;
    private LinearLayout layoutStandardItems;
    private AppointmentInfoDtoSales appointmentInfoDtoSales;

    ArrayList<RenewalServiceExtDcs> renewableDTOS = new ArrayList<>();


    private void setupStandardService() {
        // set visibility of service type headers
        setStandardServiceBundleHeader();

        // Clearing the container first means a rebuild does not add the rows twice.
        layoutStandardItems.removeAllViews();
        for (int i = 0; i < listSoldServiceStandardDTOs_ALL.size(); i++) {


            // The row is inflated without a parent, so its size comes from the params passed to
            // addView.
            View layout = LayoutInflater.from(getActivity()).inflate(R.layout.salesnew_four_adapter_standard, null);

            LinearLayout.LayoutParams layoutParams_VSPLayoutSection = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            final TextView txtInitialPrice = (TextView) layout.findViewById(R.id.txtInitialPrice_fourStd);
            final TextView txtDiscount = (TextView) layout.findViewById(R.id.txtDiscount_fourStd);
            final TextView txtDiscountPercent = (TextView) layout.findViewById(R.id.txtDiscountPercent_fourStd);

            final TextView txtFinalPrice = (TextView) layout.findViewById(R.id.txtFinalPrice_fourStd);
            final TextView txtMaintenancePrice = (TextView) layout.findViewById(R.id.txtMaintenancePrice_fourStd);
            final TextView txtFrequency = (TextView) layout.findViewById(R.id.txtFrequency_fourStd);

            final TextView txtServices = (TextView) layout.findViewById(R.id.txtServices_fourStd);
            final TextView txtDescription = (TextView) layout.findViewById(R.id.txtDescription_fourStd);
            final TextView txtBillFrequency = (TextView) layout.findViewById(R.id.txtBillFrequency_fourStd);
            final CheckBox isStandardbundleSold = (CheckBox) layout.findViewById(R.id.isSold_threeStd);
            final CheckBox txtBundleName = (CheckBox) layout.findViewById(R.id.txtBundleName_fourStd);

            final TextView txtTotalInitialPrice = (TextView) layout.findViewById(R.id.txtTotalInitialPrice_fourStd);
            final TextView txtTotalMaintenancePrice = (TextView) layout.findViewById(R.id.txtTotalMaintenancePrice_fourStd);

            final LinearLayout bundleHeader = (LinearLayout) layout.findViewById(R.id.bundleHeader_fourStd);
            final LinearLayout layoutTotalPrice = (LinearLayout) layout.findViewById(R.id.layoutTotalPrice_fourStd);
            final LinearLayout MaintainHeader = (LinearLayout) layout.findViewById(R.id.MaintainHeader_fourStd);
            final LinearLayout bundleSubHeader = (LinearLayout) layout.findViewById(R.id.bundleSubHeader_fourStd);

            final LinearLayout llrenewals = (LinearLayout) layout.findViewById(R.id.linearrenewals);
            final TextView text_renewals = (TextView) layout.findViewById(R.id.text_renewals);

            // Renewals are looked up for each service, but only the first one is shown.
            JSONArray renewals = dpsFunctionFlow.getAllSales_RENEWABLE_StandardDetail(ParamUtil.ServiceId, listSoldServiceStandardDTOs_ALL.get(i).getServiceId());

            // This field is replaced on every pass, so after the loop it holds the renewals of the
            // last row only.
            renewableDTOS = new Gson().fromJson(
                    renewals.toString(),
                    new TypeToken<List<RenewalServiceExtDcs>>() {
                    }.getType());

            if (renewableDTOS.size() > 0) {
                llrenewals.setVisibility(View.VISIBLE);
                text_renewals.setText(renewableDTOS.get(0).getRenewalDescription() + ": $" + renewableDTOS.get(0).getRenewalAmount() + " ("
                        + renewableDTOS.get(0).getRenewalFrequencySysName() + ")");
            } else {
                llrenewals.setVisibility(View.GONE);
            }

            // A missing discount falls back to "00.00", which parses to 0.0.
            txtDiscount.setText("$ " + CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs_ALL.get(i).getDiscount(), "00.00")), 2));
            txtDiscountPercent.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs_ALL.get(i).getDiscountPercentage(), "0")), 2) + "%");

            double initialPrice, MaintancePrice;
            // Bundled rows take the plain initial and maintenance prices. Rows without a bundle
            // take the unit-based final prices when the service is unit based, and the totals
            // otherwise.
            if (!CommonFunction.checkString(listSoldServiceStandardDTOs_ALL.get(i).getBundleId(), "").equals("") && !CommonFunction.checkString(listSoldServiceStandardDTOs_ALL.get(i).getBundleId(), "").equals("0")) {
                initialPrice = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs_ALL.get(i).getInitialPrice(), "00.00"));
                MaintancePrice = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs_ALL.get(i).getMaintenancePrice(), "00.00"));
            } else {
                if (dpsFunctionFlow.getIsUnitBasedService(listSoldServiceStandardDTOs_ALL.get(i).getServiceSysName()).equals("true")) {
                    initialPrice = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs_ALL.get(i).getFinalUnitBasedInitialPrice(), "00.00"));
                    MaintancePrice = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs_ALL.get(i).getFinalUnitBasedMaintPrice(), "00.00"));
                } else {
                    initialPrice = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs_ALL.get(i).getTotalInitialPrice(), "00.00"));
                    MaintancePrice = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs_ALL.get(i).getTotalMaintPrice(), "00.00"));
                }
            }

            // A TBD row shows "TBD" with a final price of "$ 0" when the initial price is the
            // literal "TBD" or is not above zero.
            if (CommonFunction.checkStringisNull(listSoldServiceStandardDTOs_ALL.get(i).getIsTBD(), "").equals("true")) {
                if (!listSoldServiceStandardDTOs_ALL.get(i).getInitialPrice().equals("TBD")) {
                    if (initialPrice > 0) {
                        txtInitialPrice.setText("$ " + (initialPrice));
                        txtFinalPrice.setText("$ " + CommonFunction.round_string(CommonFunction.getfinalInitialPrice_int(String.valueOf((initialPrice)),listSoldServiceStandardDTOs_ALL.get(i).getDiscount()), 2));
                    } else {
                        txtInitialPrice.setText("TBD");
                        txtFinalPrice.setText("$ 0");
                    }
                } else {
                    txtInitialPrice.setText("TBD");
                    txtFinalPrice.setText("$ 0");
                }

                if (MaintancePrice > 0) {
                    txtMaintenancePrice.setText("$ " + (MaintancePrice));
                } else {
                    txtMaintenancePrice.setText("TBD");
                    // A TBD row whose maintenance price is zero or less also shows a final price
                    // of "$ 0", even when its initial price was positive.
                    txtFinalPrice.setText("$ 0");

                }
            } else {
                // The initial and maintenance prices are shown as raw doubles, for example "$
                // 75.5". Only the discounted final price is rounded to two places.
                txtInitialPrice.setText("$ " + (initialPrice));
                txtMaintenancePrice.setText("$ " + (MaintancePrice));
                txtFinalPrice.setText("$ " + CommonFunction.round_string(CommonFunction.getfinalInitialPrice_int(String.valueOf((initialPrice)), listSoldServiceStandardDTOs_ALL.get(i).getDiscount()), 2));
            }

            // FROM_HTML_MODE_LEGACY needs API 24, so older devices use the one-argument fromHtml.
            if (Build.VERSION.SDK_INT >= 24) {
                txtDescription.setText(Html.fromHtml(CommonFunction.checkString(listSoldServiceStandardDTOs_ALL.get(i).getDescription(), ""), Html.FROM_HTML_MODE_LEGACY));
            } else {
                txtDescription.setText(Html.fromHtml(CommonFunction.checkString(listSoldServiceStandardDTOs_ALL.get(i).getDescription(), "")));
            }

            // Bundled rows hide the per-service check box and are marked sold through the
            // bundle-name check box, which shows the bundle name. Rows without a bundle do the
            // reverse and clear the bundle-name text.
            if (!CommonFunction.checkString(listSoldServiceStandardDTOs_ALL.get(i).getBundleId(), "").equals("") && !CommonFunction.checkString(listSoldServiceStandardDTOs_ALL.get(i).getBundleId(), "").equals("0")) {
                isStandardbundleSold.setVisibility(View.GONE);
                txtServices.setText((dpsFunctionFlow.getServiceName(listSoldServiceStandardDTOs_ALL.get(i).getServiceSysName())));
                txtBundleName.setText(dpsFunctionFlow.getBundleName(CommonFunction.removenull(listSoldServiceStandardDTOs_ALL.get(i).getBundleId())));
            } else {
                // An empty package name still leaves a trailing ": " after the service name.
                if (CommonFunction.checkString(listSoldServiceStandardDTOs_ALL.get(i).getServicePackageName(), "").equals("")) {
                    txtServices.setText((dpsFunctionFlow.getServiceName(listSoldServiceStandardDTOs_ALL.get(i).getServiceSysName())) + ": " + CommonFunction.removenull(listSoldServiceStandardDTOs_ALL.get(i).getServicePackageName()));
                } else {
                    txtServices.setText((dpsFunctionFlow.getServiceName(listSoldServiceStandardDTOs_ALL.get(i).getServiceSysName())) + ": " + CommonFunction.removenull(listSoldServiceStandardDTOs_ALL.get(i).getServicePackageName()) + dpsFunctionFlow.getBundleName(CommonFunction.removenull(listSoldServiceStandardDTOs_ALL.get(i).getBundleId())));
                }
                isStandardbundleSold.setVisibility(View.VISIBLE);
                txtBundleName.setText("");
            }

            // When the frequency is null or empty, the layout's own text is left in place.
            if (listSoldServiceStandardDTOs_ALL.get(i).getServiceFrequency() != null && !listSoldServiceStandardDTOs_ALL.get(i).getServiceFrequency().equalsIgnoreCase("")) {
                txtFrequency.setText(listSoldServiceStandardDTOs_ALL.get(i).getServiceFrequency());
            }
            // No default is applied here, so the billing frequency price must already be a numeric
            // string or parseDouble throws.
            txtBillFrequency.setText("$" + CommonFunction.round_string(Double.parseDouble(listSoldServiceStandardDTOs_ALL.get(i).getBillingFrequencyPrice()), 2)+ "/" + dpsFunctionFlow.getBillFrequencyBySysName("table_sales_automation_master_frequencies", listSoldServiceStandardDTOs_ALL.get(i).getBillingFrequencySysName()));


            txtBundleName.setChecked(listSoldServiceStandardDTOs_ALL.get(i).isSold());
            // Both check boxes carry the row's object as their tag, so a click updates that object
            // directly.
            txtBundleName.setTag(listSoldServiceStandardDTOs_ALL.get(i));

            isStandardbundleSold.setChecked(listSoldServiceStandardDTOs_ALL.get(i).isSold());
            isStandardbundleSold.setTag(listSoldServiceStandardDTOs_ALL.get(i));

            final int pos = i;

            isStandardbundleSold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SoldServiceStandardDTO std = listSoldServiceStandardDTOs_ALL.get(pos);
                    SoldServiceStandardDTO pack = (SoldServiceStandardDTO) view.getTag();
                    // The sold flag is set on the object and saved by service id. Both branches
                    // make the same call. After that setdata() runs.
                    pack.setSold(((CheckBox) view).isChecked());
                    if (((CheckBox) view).isChecked()) {
                        dpsFunctionFlow.update_IsSoldServices(((CheckBox) view).isChecked(), pack.getServiceId());
                    } else {
                        dpsFunctionFlow.update_IsSoldServices(((CheckBox) view).isChecked(), pack.getServiceId());
                    }
                    setdata();
                }
            });
            txtBundleName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SoldServiceStandardDTO std = listSoldServiceStandardDTOs_ALL.get(pos);
                    SoldServiceStandardDTO count = (SoldServiceStandardDTO) view.getTag();
                    // This works the same way as the per-service check box, but applies to bundled
                    // rows.
                    count.setSold(((CheckBox) view).isChecked());
                    if (((CheckBox) view).isChecked()) {
                        dpsFunctionFlow.update_IsSoldServices(((CheckBox) view).isChecked(), count.getServiceId());
                    } else {
                        dpsFunctionFlow.update_IsSoldServices(((CheckBox) view).isChecked(), count.getServiceId());
                    }
                    setdata();
                }
            });

            // ----------------------------------------------------------
            // Service Type Headers
            // ----------------------------------------------------------

            if (listSoldServiceStandardDTOs_ALL.get(i).isMaintenanceHeader()) {
                MaintainHeader.setVisibility(View.VISIBLE);
            } else {
                MaintainHeader.setVisibility(View.GONE);
            }

            if (listSoldServiceStandardDTOs_ALL.get(i).isBundleHeader()) {
                bundleHeader.setVisibility(View.VISIBLE);
            } else {
                bundleHeader.setVisibility(View.GONE);
            }

            if (listSoldServiceStandardDTOs_ALL.get(i).isBundleSubHeader()) {
                bundleSubHeader.setVisibility(View.VISIBLE);
            } else {
                bundleSubHeader.setVisibility(View.GONE);
            }

            if (listSoldServiceStandardDTOs_ALL.get(i).isBundleFooter()) {
                layoutTotalPrice.setVisibility(View.VISIBLE);
            } else {
                layoutTotalPrice.setVisibility(View.GONE);
            }

            // The bundle totals are only visible on footer rows, where layoutTotalPrice is shown.
            txtTotalMaintenancePrice.setText("$ " + listSoldServiceStandardDTOs_ALL.get(i).getBundleTotalMainTenancePrice());
            txtTotalInitialPrice.setText("$ " + listSoldServiceStandardDTOs_ALL.get(i).getBundleTotalInitialPrice());

            // Once an appointment is complete and won, the sold selection is locked. Each row is
            // newly inflated, so the check boxes start enabled in every other case.
            if (appointmentInfoDtoSales.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {
                isStandardbundleSold.setEnabled(false);
                txtBundleName.setEnabled(false);
            }
            layoutStandardItems.addView(layout, layoutParams_VSPLayoutSection);
        }
    }

    /**
     * Sets section headers (Bundle, Maintenance) and bundle totals
     */
    private void setStandardServiceBundleHeader() {
        boolean isMaintenanceHeader = true;
        boolean isBundleHeader = true;
        boolean isBundleSubHeader = true;

        ArrayList<SoldServiceStandardDTO> listMaintenanceHeader = new ArrayList<>();
        ArrayList<SoldServiceStandardDTO> listBundleHeader = new ArrayList<>();
        ArrayList<String> listDistinctBundle = new ArrayList<>();

        //separate services to two categories 1)Maintenance Service 2)Bundle Services
        for (int i = 0; i < listSoldServiceStandardDTOs_ALL.size(); i++) {
            // An empty id and an id of "0" both count as having no bundle. This matches the bundle
            // test used when the rows are built.
            if (CommonFunction.checkString(listSoldServiceStandardDTOs_ALL.get(i).getBundleId(), "").equals("") || CommonFunction.checkString(listSoldServiceStandardDTOs_ALL.get(i).getBundleId(), "").equals("0")) {
                SoldServiceStandardDTO soldServiceStandardDTO = listSoldServiceStandardDTOs_ALL.get(i);
                // Only the first row without a bundle keeps a true maintenance-header flag. Every
                // later one is set to false.
                soldServiceStandardDTO.setMaintenanceHeader(isMaintenanceHeader);
                listMaintenanceHeader.add(soldServiceStandardDTO);
                if (isMaintenanceHeader) // disable header flag, need only once for section
                {
                    isMaintenanceHeader = false;
                }
            } else {
                // store distinct bundle id
                if (!listDistinctBundle.contains(listSoldServiceStandardDTOs_ALL.get(i).getBundleId())) {
                    listDistinctBundle.add(listSoldServiceStandardDTOs_ALL.get(i).getBundleId());
                }
            }
        }


        // ----------------------------------------------------------
        // Sales Standard
        // ----------------------------------------------------------

        double totalInitial, totalMaintenance;

        // based on distinct bundle, loop and find respective data and arrange data again by bundle
        for (int i = 0; i < listDistinctBundle.size(); i++) {
            // Both flags reset for each bundle and are cleared together, so only the first row of
            // each bundle shows the bundle header and the sub-header.
            isBundleHeader = true;
            isBundleSubHeader = true;

            totalInitial = 0;
            totalMaintenance = 0;

            for (int j = 0; j < listSoldServiceStandardDTOs_ALL.size(); j++) {
                if (CommonFunction.checkString(listSoldServiceStandardDTOs_ALL.get(j).getBundleId(), "").equals(listDistinctBundle.get(i))) {
                    SoldServiceStandardDTO soldServiceStandardDTO = listSoldServiceStandardDTOs_ALL.get(j);

                    soldServiceStandardDTO.setBundleHeader(isBundleHeader);
                    soldServiceStandardDTO.setBundleSubHeader(isBundleSubHeader);
                    soldServiceStandardDTO.setBundleFooter(false);

                    // Calculating Bundle Initial Price and Maintenance Price
                    if (CommonFunction.checkStringisNull(listSoldServiceStandardDTOs_ALL.get(j).getIsTBD(), "").equals("true")) {
                        if (Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getInitialPrice(), "00.00")) > 0) {
                            totalInitial += Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getInitialPrice(), "00.00"));
                        }
                        if (Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getMaintenancePrice(), "00.00")) > 0) {
                            totalMaintenance += Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getMaintenancePrice(), "00.00"));
                        }
                    } else {
                        totalInitial += Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getInitialPrice(), "00.00"));
                        totalMaintenance += Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getMaintenancePrice(), "00.00"));
                    }

                    if (isBundleHeader) // disable header flag, need only once for section
                    {
                        isBundleHeader = false;
                    }
                    if (isBundleSubHeader) // disable header flag, need only once for section
                    {
                        isBundleSubHeader = false;
                    }

                    listBundleHeader.add(soldServiceStandardDTO);
                }
            }

            // The last row added for a bundle becomes its footer and carries the rounded totals.
            // For example, rows priced 50 and 25.5 give a total initial price of 75.5 on the
            // second row only.
            listBundleHeader.get(listBundleHeader.size() - 1).setBundleFooter(true);
            listBundleHeader.get(listBundleHeader.size() - 1).setBundleTotalInitialPrice(CommonFunction.round_string(totalInitial, 2));
            listBundleHeader.get(listBundleHeader.size() - 1).setBundleTotalMainTenancePrice(CommonFunction.round_string(totalMaintenance, 2));
        }

        // The list is rebuilt from the same objects. Rows with no bundle come first, then bundled
        // rows grouped by bundle id, with bundles in the order their ids first appeared.
        listSoldServiceStandardDTOs_ALL.clear();
        listSoldServiceStandardDTOs_ALL.addAll(listMaintenanceHeader);
        listSoldServiceStandardDTOs_ALL.addAll(listBundleHeader);
    }
}
