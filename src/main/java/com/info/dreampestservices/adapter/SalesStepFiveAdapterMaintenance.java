/*
 * Binds a list of standard sold-service entries to rows of row_salesfive_maintenance. Each row
 * shows the service or bundle name, an HTML description, initial and maintenance prices, the
 * discount, the billing frequency, section headers and the first renewal found for the service.
 * Every bind reads lookup data through DpsFunctionFlow: service and bundle names, descriptions,
 * whether the service is unit based, frequency labels and renewal records. Binding also writes
 * back into the entries it reads: it copies base prices into the totals for bundled entries and
 * replaces each description, so the caller's list changes as rows are shown. Header, sub-header
 * and footer visibility come from flags already set on each entry.
 */
package com.info.dreampestservices.adapter;

import android.app.Activity;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.RenewalServiceExtDcs;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParamUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class SalesStepFiveAdapterMaintenance extends RecyclerView.Adapter<SalesStepFiveAdapterMaintenance.MyViewHolder> {
    /**
     * Holds the caller's list by reference, and onBindViewHolder updates its entries in place.
     */
    private List<SoldServiceStandardDTO> DataList;
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * Compared with "proposal" on every bind, so it must be non-null; in that tab the discount row
     * is hidden for every row.
     */
    private String tab_type;
    /**
     * Replaced on every bind with the renewal records of the row being bound, so its contents
     * always belong to whichever row was bound last.
     */
    ArrayList<RenewalServiceExtDcs> renewableDTOS = new ArrayList<RenewalServiceExtDcs>();


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtServiceName, txtInitialPrice, txtMaintenancePrice, txtFrequency, txtDescription, tvBillingFrequency, txtUnit, txtDiscount,text_renewals;
        LinearLayout layoutViewUnit;
        private TextView txtBundleName, txtTotalInitialPrice, txtTotalMaintenancePrice;
        private LinearLayout bundleHeader, layoutTotalPrice, MaintainHeader, bundleSubHeader, layoutDiscountPrice, linearrenewals;

        public MyViewHolder(View view) {
            super(view);
            txtServiceName = view.findViewById(R.id.tv_salesfivemaintenance_servicename);
            txtInitialPrice = view.findViewById(R.id.tv_salesfivemaintenance_initialpricevalue);
            txtMaintenancePrice = view.findViewById(R.id.tv_salesfivemaintenance_maintainprice);
            txtFrequency = view.findViewById(R.id.tv_salesfivemaintenance_frequency);
            txtDescription = view.findViewById(R.id.tv_salesfivemaintenance_description);
            tvBillingFrequency = view.findViewById(R.id.tvBillingFrequency);
            txtUnit = view.findViewById(R.id.tv_salesfivemaintenance_unit);
            txtDiscount = view.findViewById(R.id.tv_salesfivemaintenance_Discount);
            layoutViewUnit = view.findViewById(R.id.layoutViewUnit);
            txtBundleName = view.findViewById(R.id.txtBundleName_salesfivemaintenance);
            txtTotalInitialPrice = view.findViewById(R.id.txtTotalInitialPrice_salesfivemaintenance);
            txtTotalMaintenancePrice = view.findViewById(R.id.txtTotalMaintenancePrice_salesfivemaintenance);
            bundleHeader = view.findViewById(R.id.bundleHeader_salesfivemaintenance);
            layoutTotalPrice = view.findViewById(R.id.layoutTotalPrice_salesfivemaintenance);
            MaintainHeader = view.findViewById(R.id.MaintainHeader_salesfivemaintenance);
            bundleSubHeader = view.findViewById(R.id.bundleSubHeader_salesfivemaintenance);
            layoutDiscountPrice = view.findViewById(R.id.layoutViewDiscount);
            linearrenewals = view.findViewById(R.id.linearrenewals);
            text_renewals = view.findViewById(R.id.text_renewals);
        }
    }


    /**
     * The lookup helper is built once from the activity, so every row shares one DpsFunctionFlow.
     */
    public SalesStepFiveAdapterMaintenance(List<SoldServiceStandardDTO> list, String tab_type, Activity activity) {
        this.DataList = list;
        this.tab_type = tab_type;
        dpsFunctionFlow = new DpsFunctionFlow(activity);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_salesfive_maintenance, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        SoldServiceStandardDTO soldServiceDto = DataList.get(position);
        // Both branches set visibility because a recycled holder keeps whatever state the previous
        // row left on it.
        if (tab_type.equals("proposal")) {
            holder.layoutDiscountPrice.setVisibility(View.GONE);
        } else {
            holder.layoutDiscountPrice.setVisibility(View.VISIBLE);
        }

        // An entry counts as bundled when its bundle id, checked with an empty fallback, is
        // neither empty nor "0"; the same test is repeated below to hide the unit row.
        if ((!CommonFunction.checkString(soldServiceDto.getBundleId(), "").equals(""))
                && !CommonFunction.checkString(soldServiceDto.getBundleId(), "").equals("0")) {
            // For bundled entries the totals are copied from the base prices here, before the
            // price math below reads them; non-bundled entries use whatever totals they already
            // carry.
            soldServiceDto.setTotalInitialPrice(soldServiceDto.getInitialPrice());
            soldServiceDto.setTotalMaintPrice(soldServiceDto.getMaintenancePrice());
            holder.txtServiceName.setText(dpsFunctionFlow.getServiceName(soldServiceDto.getServiceSysName()));
            holder.txtBundleName.setText(dpsFunctionFlow.getBundleName(CommonFunction.removenull(soldServiceDto.getBundleId())));
        } else {

            if (CommonFunction.checkString(soldServiceDto.getServicePackageName(), "").equals("")) {
                holder.txtServiceName.setText(dpsFunctionFlow.getServiceName(soldServiceDto.getServiceSysName()));
            } else {
                // Only ": " separates the service name from the package name, and any bundle name
                // follows the package name directly with no separator.
                holder.txtServiceName.setText(dpsFunctionFlow.getServiceName(soldServiceDto.getServiceSysName())
                        + ": " + CommonFunction.removenull(soldServiceDto.getServicePackageName()) + dpsFunctionFlow.getBundleName(CommonFunction.removenull(soldServiceDto.getBundleId())));

            }

            // Cleared so that a recycled holder does not keep the bundle name of an earlier
            // bundled row.
            holder.txtBundleName.setText("");
        }

        // The description is replaced from the lookup on every bind, and concatenating with ""
        // means the stored description is never null.
        soldServiceDto.setDescription("" + dpsFunctionFlow.getServiceDescription(soldServiceDto.getServiceSysName()));

        // From API 24 the flags overload of Html.fromHtml is used in legacy mode, while older
        // versions only offer the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            holder.txtDescription.setText(Html.fromHtml(soldServiceDto.getDescription(), Html.FROM_HTML_MODE_LEGACY));

        } else {

            holder.txtDescription.setText(Html.fromHtml(soldServiceDto.getDescription()));
        }

        // Both prices are computed once here and reused by the TBD and normal branches below.
        double initialPriceValue, maintainPriceValue;
        String isUnitBasedID = dpsFunctionFlow.getIsUnitBasedService(soldServiceDto.getServiceSysName());
        // Unit-based prices multiply the stored total by the unit count, so a total maintenance
        // price of "25" with unit "4" gives 100.0. A price fallback of "00.00" parses to 0.0, and
        // a unit fallback of "0" makes both prices zero.
        if (isUnitBasedID.equals("true")) {
            maintainPriceValue = Double.parseDouble(CommonFunction.checkString(soldServiceDto.getTotalMaintPrice(), "00.00")) * Double.parseDouble(CommonFunction.checkString(soldServiceDto.getUnit(), "0"));
            initialPriceValue = Double.parseDouble(CommonFunction.checkString(soldServiceDto.getTotalInitialPrice(), "00.00")) * Double.parseDouble(CommonFunction.checkString(soldServiceDto.getUnit(), "0"));
            // Bundled rows hide the unit row even when the service is unit based.
            if ((!CommonFunction.checkString(soldServiceDto.getBundleId(), "").equals(""))
                    && !CommonFunction.checkString(soldServiceDto.getBundleId(), "").equals("0")) {
                holder.layoutViewUnit.setVisibility(View.GONE);
            } else {
                holder.layoutViewUnit.setVisibility(View.VISIBLE);
            }
        } else {
            maintainPriceValue = Double.parseDouble(CommonFunction.checkString(soldServiceDto.getTotalMaintPrice(), "00.00"));
            initialPriceValue = Double.parseDouble(CommonFunction.checkString(soldServiceDto.getTotalInitialPrice(), "00.00"));
            holder.layoutViewUnit.setVisibility(View.GONE);

        }
        // The unit text is written on every row, even when its layout is hidden.
        holder.txtUnit.setText(soldServiceDto.getUnit());

        // In TBD mode each price shows a dollar figure only if its stored total is above zero, and
        // "TBD" otherwise. The test reads the stored total, not the unit-multiplied value, so a
        // total of "0" shows "TBD" while "12.5" shows the computed price.
        if (CommonFunction.checkString(soldServiceDto.getIsTBD(), "").equals("true")) {
            holder.txtInitialPrice.setText("TBD");
            holder.txtMaintenancePrice.setText("TBD");
            if (Double.parseDouble(CommonFunction.checkString(soldServiceDto.getTotalInitialPrice(), "00.00")) > 0) {
                holder.txtInitialPrice.setText("$ " + CommonFunction.round_string(initialPriceValue, 2));
            } else {
                holder.txtInitialPrice.setText("TBD");
            }

            if (Double.parseDouble(CommonFunction.checkString(soldServiceDto.getTotalMaintPrice(), "00.00")) > 0) {
                holder.txtMaintenancePrice.setText("$ " + CommonFunction.round_string(maintainPriceValue, 2));
            } else {
                holder.txtMaintenancePrice.setText("TBD");
            }


        } else {
            holder.txtInitialPrice.setText("$ " + CommonFunction.round_string(initialPriceValue, 2));
            holder.txtMaintenancePrice.setText("$ " + CommonFunction.round_string(maintainPriceValue, 2));
        }

        // The frequency label is written for a non-empty frequency and cleared otherwise, so
        // recycled rows do not keep an old value.
        if (!soldServiceDto.getServiceFrequency().toString().equalsIgnoreCase("")) {
            holder.txtFrequency.setText("Frequency : " + soldServiceDto.getServiceFrequency());
        } else {
            holder.txtFrequency.setText("");
        }

        // The discount falls back to "00.00" before parsing, so a missing discount renders as a
        // zero amount.
        holder.txtDiscount.setText("$ " + CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(soldServiceDto.getDiscount(), "00.00")), 2));
        // The billing line is the rounded billing frequency price, a slash, and the frequency name
        // looked up by sys name in table_sales_automation_master_frequencies.
        holder.tvBillingFrequency.setText("$" + CommonFunction.round_string(Double.parseDouble(soldServiceDto.getBillingFrequencyPrice()), 2) + "/" + dpsFunctionFlow.getBillFrequencyBySysName("table_sales_automation_master_frequencies", soldServiceDto.getBillingFrequencySysName()));

        // Header, sub-header and footer visibility are read from flags on the entry rather than
        // derived here, and each branch resets visibility for recycled holders.
        if (soldServiceDto.isMaintenanceHeader()) {
            holder.MaintainHeader.setVisibility(View.VISIBLE);
        } else {
            holder.MaintainHeader.setVisibility(View.GONE);
        }

        if (soldServiceDto.isBundleHeader()) {
            holder.bundleHeader.setVisibility(View.VISIBLE);
        } else {
            holder.bundleHeader.setVisibility(View.GONE);
        }

        if (soldServiceDto.isBundleSubHeader()) {
            holder.bundleSubHeader.setVisibility(View.VISIBLE);
        } else {
            holder.bundleSubHeader.setVisibility(View.GONE);
        }

        if (soldServiceDto.isBundleFooter()) {
            holder.layoutTotalPrice.setVisibility(View.VISIBLE);
        } else {
            holder.layoutTotalPrice.setVisibility(View.GONE);
        }


        // Bundle totals are shown as the stored strings, without parsing or rounding.
        holder.txtTotalMaintenancePrice.setText("$ " + soldServiceDto.getBundleTotalMainTenancePrice());
        holder.txtTotalInitialPrice.setText("$ " + soldServiceDto.getBundleTotalInitialPrice());

        // Renewals are fetched on every bind using the global ParamUtil.ServiceId together with
        // this entry's service id, then mapped by Gson into RenewalServiceExtDcs objects.
        JSONArray getRenewablesArray = dpsFunctionFlow.getAllSales_RENEWABLE_StandardDetail(ParamUtil.ServiceId, soldServiceDto.getServiceId());
        Gson gson = new Gson();
        renewableDTOS = gson.fromJson(getRenewablesArray.toString(), new TypeToken<List<RenewalServiceExtDcs>>() {
        }.getType());
        // Only the first renewal is shown, formatted as its description, ": $", its amount and its
        // frequency sys name in parentheses; with no renewals the renewal row is hidden.
        if (renewableDTOS.size() > 0) {
            holder.linearrenewals.setVisibility(View.VISIBLE);
            holder.text_renewals.setText(renewableDTOS.get(0).getRenewalDescription() + ": $" + renewableDTOS.get(0).getRenewalAmount() + " (" + renewableDTOS.get(0).getRenewalFrequencySysName() + ")");
        } else {
            holder.linearrenewals.setVisibility(View.GONE);

        }

    }

    @Override
    public int getItemCount() {
        return DataList.size();
    }
}
