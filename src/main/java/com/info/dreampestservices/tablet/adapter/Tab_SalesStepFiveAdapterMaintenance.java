/*
 * Fills each row of the sales step-five list of standard maintenance services from a list of
 * SoldServiceStandardDTO. Names, bundle names, unit flags, billing-period labels and renewals are
 * looked up through a DpsFunctionFlow built from the caller's activity. onBindViewHolder uses the
 * item's bundle id to choose how the row is named and priced, multiplies prices by the unit count
 * for unit-based services, and shows header, sub-header and footer sections from flags already set
 * on each DTO. Binding a bundled row writes back into its DTO, and every bind runs a renewal query
 * whose result replaces the shared renewableDTOS list.
 */
package com.info.dreampestservices.tablet.adapter;

import android.app.Activity;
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

public class Tab_SalesStepFiveAdapterMaintenance extends RecyclerView.Adapter<Tab_SalesStepFiveAdapterMaintenance.MyViewHolder> {

    /**
     * Held by reference, not copied, so the adapter always reads the caller's current list
     * contents.
     */
    private List<SoldServiceStandardDTO> DataList;
    private String tab_type;
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * Replaced on every bind with the renewals of the row just bound, so between binds it holds
     * only the last bound row's data.
     */
    ArrayList<RenewalServiceExtDcs> renewableDTOS = new ArrayList<>();

    /**
     * tab_type controls the discount section: "proposal" hides it and any other value shows it. It
     * must not be null, because onBindViewHolder calls equals on it.
     */
    public Tab_SalesStepFiveAdapterMaintenance(List<SoldServiceStandardDTO> DataList, String tab_type, Activity activity) {
        this.DataList = DataList;
        this.tab_type = tab_type;
        this.dpsFunctionFlow = new DpsFunctionFlow(activity);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tab_row_salesfive_maintenance, parent, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        SoldServiceStandardDTO dtos = DataList.get(position);
        // Both branches set visibility because a recycled holder keeps whatever visibility the
        // previous row left on it.
        if (tab_type.equals("proposal")) {
            holder.layoutDiscountPrice.setVisibility(View.GONE);
        } else {
            holder.layoutDiscountPrice.setVisibility(View.VISIBLE);
        }
        // A bundle id that is empty or "0" marks a standalone service. Any other id puts the row
        // inside a bundle.
        if (CommonFunction.checkString(dtos.getBundleId(), "").equals("") || CommonFunction.checkString(dtos.getBundleId(), "").equals("0")) {
            if (CommonFunction.checkString(dtos.getServicePackageName(), "").equals("")) {
                holder.txtServiceName.setText(dpsFunctionFlow.getServiceName(dtos.getServiceSysName()));
            } else {
                // A standalone service that has a package reads as the service name, ": ", the
                // package name, and then whatever getBundleName returns for the id.
                holder.txtServiceName.setText(dpsFunctionFlow.getServiceName(dtos.getServiceSysName()) + ": " + CommonFunction.removenull(dtos.getServicePackageName()) + dpsFunctionFlow.getBundleName(CommonFunction.removenull((dtos.getBundleId()))));
            }
            holder.txtBundleName.setText("");
        } else {
            // Bundled rows copy their own initial and maintenance prices into the totals before
            // the pricing below reads them. This changes the DTO held in DataList.
            dtos.setTotalInitialPrice(dtos.getInitialPrice());
            dtos.setTotalMaintPrice(dtos.getMaintenancePrice());
            holder.txtServiceName.setText(dpsFunctionFlow.getServiceName(dtos.getServiceSysName()));
            holder.txtBundleName.setText(dpsFunctionFlow.getBundleName(CommonFunction.removenull((dtos.getBundleId()))));
        }
        try {
            // The description is stored as HTML. If parsing throws, the row shows "NA" instead.
            holder.txtDescription.setText(Html.fromHtml(dtos.getDescription()));
        } catch (Exception e) {
            e.printStackTrace();
            holder.txtDescription.setText("NA");
        }
        double unitInitialprice = 0, unitMaintPrice = 0;
        // For unit-based services, each price is the stored total multiplied by the unit count, so
        // a maintenance total of "12.50" with unit "4" gives 50.0. Other services use the totals
        // unchanged. Every value must parse as a number, or parseDouble throws.
        if (dpsFunctionFlow.getIsUnitBasedService(dtos.getServiceSysName()).equals("true")) {
            unitMaintPrice = Double.parseDouble(CommonFunction.checkString(dtos.getTotalMaintPrice(), "00.00")) * Double.parseDouble(CommonFunction.checkString(dtos.getUnit(), "0"));
            unitInitialprice = Double.parseDouble(CommonFunction.checkString(dtos.getTotalInitialPrice(), "00.00")) * Double.parseDouble(CommonFunction.checkString(dtos.getUnit(), "0"));
            // The unit row is shown only for unit-based services that are not in a bundle.
            if (CommonFunction.checkString(dtos.getBundleId(), "").equals("") || CommonFunction.checkString(dtos.getBundleId(), "").equals("0")) {
                holder.layoutViewUnit.setVisibility(View.VISIBLE);
            } else {
                holder.layoutViewUnit.setVisibility(View.GONE);
            }
        } else {
            unitMaintPrice = Double.parseDouble(CommonFunction.checkString(dtos.getTotalMaintPrice(), "00.00"));
            unitInitialprice = Double.parseDouble(CommonFunction.checkString(dtos.getTotalInitialPrice(), "00.00"));
            holder.layoutViewUnit.setVisibility(View.GONE);
        }
        holder.txtUnit.setText(dtos.getUnit());


        // Each TBD price is decided on its own: if its stored total, before the unit
        // multiplication, is above zero, the computed price is shown; otherwise "TBD". For a
        // non-unit service with an initial total of 0 and a maintenance total of 30, initial reads
        // "TBD" and maintenance shows 30 rounded to two places. getIsTBD must not return null.
        if (dtos.getIsTBD().equals("true")) {
            holder.txtInitialPrice.setText("TBD");
            holder.txtMaintenancePrice.setText("TBD");
            if (Double.parseDouble(CommonFunction.checkString(dtos.getTotalInitialPrice(), "00.00")) > 0) {
                holder.txtInitialPrice.setText("$ " + CommonFunction.round_string(unitInitialprice, 2));
            } else {
                holder.txtInitialPrice.setText("TBD");
            }
            if (Double.parseDouble(CommonFunction.checkString(dtos.getTotalMaintPrice(), "00.00")) > 0) {
                holder.txtMaintenancePrice.setText("$ " + CommonFunction.round_string(unitMaintPrice, 2));
            } else {
                holder.txtMaintenancePrice.setText("TBD");
            }
        } else {
            holder.txtInitialPrice.setText("$ " + CommonFunction.round_string(unitInitialprice, 2));
            holder.txtMaintenancePrice.setText("$ " + CommonFunction.round_string(unitMaintPrice, 2));
        }
        // getServiceFrequency must not return null here. An empty value clears the text so a
        // recycled row does not keep the previous frequency.
        if (!dtos.getServiceFrequency().toString().equalsIgnoreCase("")) {
            holder.txtFrequency.setText("Frequency : " + dtos.getServiceFrequency());
        } else {
            holder.txtFrequency.setText("");
        }
        holder.txtDiscount.setText("$ " + CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(dtos.getDiscount(), "00.00")), 2));
        // The billing price is parsed with no fallback, so it must be a numeric string. The label
        // after the slash comes from the frequencies master table, keyed by the billing frequency
        // sys name.
        holder.tvBillingFrequency.setText("$" + CommonFunction.round_string(Double.parseDouble(dtos.getBillingFrequencyPrice()), 2) + "/" + dpsFunctionFlow.getBillFrequencyBySysName("table_sales_automation_master_frequencies", dtos.getBillingFrequencySysName()));

        // The header, sub-header and footer flags are only read here, and each branch sets both
        // states so recycled rows are reset.
        if (dtos.isMaintenanceHeader()) {
            holder.MaintainHeader.setVisibility(View.VISIBLE);
        } else {
            holder.MaintainHeader.setVisibility(View.GONE);
        }

        if (dtos.isBundleHeader()) {
            holder.bundleHeader.setVisibility(View.VISIBLE);
        } else {
            holder.bundleHeader.setVisibility(View.GONE);
        }
        if (dtos.isBundleSubHeader()) {
            holder.bundleSubHeader.setVisibility(View.VISIBLE);
        } else {
            holder.bundleSubHeader.setVisibility(View.GONE);

        }
        if (dtos.isBundleFooter()) {
            holder.layoutTotalPrice.setVisibility(View.VISIBLE);
        } else {
            holder.layoutTotalPrice.setVisibility(View.GONE);
        }

        // Bundle totals are shown as stored, without the two-place rounding used for the row
        // prices.
        holder.txtTotalMaintenancePrice.setText("$ " + dtos.getBundleTotalMainTenancePrice());
        holder.txtTotalInitialPrice.setText("$ " + dtos.getBundleTotalInitialPrice());

        //fetch Renewal Data
        JSONArray array = dpsFunctionFlow.getAllSales_RENEWABLE_StandardDetail(ParamUtil.ServiceId, dtos.getServiceId());
        // Renewals are looked up by the global ParamUtil.ServiceId together with this row's
        // service id. Gson then turns the JSON array text into RenewalServiceExtDcs objects.
        renewableDTOS = new Gson().fromJson(array.toString(), new TypeToken<List<RenewalServiceExtDcs>>() {
        }.getType());
        // Only the first renewal is shown, as description, ": $", amount, then the frequency sys
        // name in brackets. With no renewals the section is hidden.
        if (renewableDTOS.size() > 0) {
            holder.linearrenewals.setVisibility(View.VISIBLE);
            holder.text_renewals.setText(renewableDTOS.get(0).getRenewalDescription() +": $"+renewableDTOS.get(0).getRenewalAmount() + " (" + renewableDTOS.get(0).getRenewalFrequencySysName() + ")");
        } else {
            holder.linearrenewals.setVisibility(View.GONE);
        }




    }

    @Override
    public int getItemCount() {
        return DataList.size();
    }

    /**
     * Looks up the row's views once per inflated layout so that binding does not search the view
     * tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView txtServiceName, txtInitialPrice, txtMaintenancePrice, txtFrequency, txtDescription, tvBillingFrequency, txtUnit, txtDiscount;
        private LinearLayout layoutViewUnit;
        private TextView txtBundleName, txtTotalInitialPrice, txtTotalMaintenancePrice;
        private LinearLayout bundleHeader, layoutTotalPrice, MaintainHeader, bundleSubHeader,linearrenewals;
        private LinearLayout layoutDiscountPrice;
        private TextView text_renewals;

        public MyViewHolder(View itemView) {
            super(itemView);

            txtServiceName = itemView.findViewById(R.id.tv_salesfivemaintenance_servicename);
            txtInitialPrice = itemView.findViewById(R.id.tv_salesfivemaintenance_initialpricevalue);
            txtMaintenancePrice = itemView.findViewById(R.id.tv_salesfivemaintenance_maintainprice);
            txtFrequency = itemView.findViewById(R.id.tv_salesfivemaintenance_frequency);
            txtDescription = itemView.findViewById(R.id.tv_salesfivemaintenance_description);
            tvBillingFrequency = itemView.findViewById(R.id.tvBillingFrequency);
            txtUnit = itemView.findViewById(R.id.tv_salesfivemaintenance_unit);
            layoutViewUnit = itemView.findViewById(R.id.layoutViewUnit);
            txtDiscount = itemView.findViewById(R.id.tv_salesfivemaintenance_Discount);

            txtBundleName = itemView.findViewById(R.id.txtBundleName_salesfivemaintenance);
            txtTotalInitialPrice = itemView.findViewById(R.id.txtTotalInitialPrice_salesfivemaintenance);
            txtTotalMaintenancePrice = itemView.findViewById(R.id.txtTotalMaintenancePrice_salesfivemaintenance);

            bundleHeader = itemView.findViewById(R.id.bundleHeader_salesfivemaintenance);
            layoutTotalPrice = itemView.findViewById(R.id.layoutTotalPrice_salesfivemaintenance);
            MaintainHeader = itemView.findViewById(R.id.MaintainHeader_salesfivemaintenance);
            bundleSubHeader = itemView.findViewById(R.id.bundleSubHeader_salesfivemaintenance);
            linearrenewals = itemView.findViewById(R.id.linearrenewals);
            text_renewals = itemView.findViewById(R.id.text_renewals);
            layoutDiscountPrice = itemView.findViewById(R.id.layoutViewDiscount);
        }
    }
}
