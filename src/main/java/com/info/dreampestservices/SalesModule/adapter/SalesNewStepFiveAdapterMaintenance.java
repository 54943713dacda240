/*
 * Renders each sold standard service on the step-five review screen as a list row, showing service
 * or bundle name, HTML description, initial and maintenance prices, discount, billing line,
 * section headers and an optional renewal line. The constructor stores the caller's list and a
 * DpsFunctionFlow built from the activity, and onBindViewHolder resolves every display name and
 * frequency label through that object. Prices come from the item's total fields, multiplied by the
 * unit count for unit-based services. Binding a bundled item writes its base prices back into its
 * total fields, so the caller's DTOs change as rows are shown. Renewals are fetched per bind using
 * the static ParamUtil.ServiceId together with the item's service id.
 */
package com.info.dreampestservices.SalesModule.adapter;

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

public class SalesNewStepFiveAdapterMaintenance extends RecyclerView.Adapter<SalesNewStepFiveAdapterMaintenance.MyViewHolder> {
    /**
     * Replaced on every bind, so it only ever holds the renewals of the most recently bound row.
     */
    ArrayList<RenewalServiceExtDcs> renewableDTOS= new ArrayList<>();
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * The caller's list itself is kept, not a copy, so the caller sees the price fields written
     * during binding.
     */
    private List<SoldServiceStandardDTO> DataList;
    /**
     * Compared against "proposal" on every bind to decide whether the discount row is shown.
     */
    private String tab_type;

    public SalesNewStepFiveAdapterMaintenance(List<SoldServiceStandardDTO> dataList, String tb_type, Activity activity) {
        DataList = dataList;
        this.tab_type = tb_type;
        dpsFunctionFlow = new DpsFunctionFlow(activity);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.salesnew_reviewscreen_maintenance_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        SoldServiceStandardDTO currentItem = DataList.get(position);
        // Visibility is set on both branches because holders are recycled and would otherwise keep
        // the previous row's state.
        if (tab_type.equals("proposal")) {
            holder.layoutDiscountPrice.setVisibility(View.GONE);
        } else {
            holder.layoutDiscountPrice.setVisibility(View.VISIBLE);
        }
        // An empty or "0" bundle id means the service is not part of a bundle.
        if (CommonFunction.checkString(currentItem.getBundleId(), "").equals("") || CommonFunction.checkString(currentItem.getBundleId(), "").equals("0")) {
            if (CommonFunction.checkString(currentItem.getServicePackageName(), "").equals("")) {
                holder.txtServiceName.setText(dpsFunctionFlow.getServiceName(currentItem.getServiceSysName()));
            } else {
                // With a package name the label becomes service name, ": ", package name, then
                // whatever getBundleName returns for the empty or "0" bundle id.
                holder.txtServiceName.setText(dpsFunctionFlow.getServiceName(currentItem.getServiceSysName()) + ": " + CommonFunction.removenull(currentItem.getServicePackageName()) +
                        dpsFunctionFlow.getBundleName(CommonFunction.removenull(currentItem.getBundleId())));
            }
            // Cleared so a recycled holder does not show a bundle name from an earlier row.
            holder.txtBundleName.setText("");


        } else {
            // For bundled items the totals are overwritten with the base prices, so the pricing
            // below uses the per-service initial and maintenance prices.
            currentItem.setTotalInitialPrice(currentItem.getInitialPrice());
            currentItem.setTotalMaintPrice(currentItem.getMaintenancePrice());
            holder.txtServiceName.setText(dpsFunctionFlow.getServiceName(currentItem.getServiceSysName()));
            holder.txtBundleName.setText(dpsFunctionFlow.getBundleName((CommonFunction.removenull(currentItem.getBundleId()))));
        }
        if (CommonFunction.checkString(currentItem.getDescription(), "").equals("")) {
            holder.txtDescription.setVisibility(View.GONE);
        } else {
            holder.txtDescription.setVisibility(View.VISIBLE);
        }

        // API 24 and above take the flag overload of Html.fromHtml; older versions only have the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.txtDescription.setText(Html.fromHtml(CommonFunction.checkString(currentItem.getDescription(), ""), Html.FROM_HTML_MODE_LEGACY)); //for 24 api and more
        } else {
            holder.txtDescription.setText(Html.fromHtml(CommonFunction.checkString(currentItem.getDescription(), ""))); //or for older api
        }
        double initialprice = 0.0;
        double maintainprice = 0.0;
        // The unit-based flag comes back as a string and counts only when it equals "true".
        if (dpsFunctionFlow.getIsUnitBasedService((currentItem.getServiceSysName())).equals("true")) {
            // Missing totals default to "00.00" (0.0) and a missing unit to "0", so an empty field
            // yields 0 rather than a parse failure; for example, total maintenance "25.00" with
            // unit "3" gives 75.0.
            maintainprice = Double.parseDouble(CommonFunction.checkString(currentItem.getTotalMaintPrice(), "00.00")) * Double.parseDouble(CommonFunction.checkString(currentItem.getUnit(), "0"));
            initialprice = Double.parseDouble(CommonFunction.checkString(currentItem.getTotalInitialPrice(), "00.00")) * Double.parseDouble(CommonFunction.checkString(currentItem.getUnit(), "0"));
            // The unit row appears only for unbundled unit-based services; bundled ones hide it.
            if (CommonFunction.checkString(currentItem.getBundleId(), "").equals("") || CommonFunction.checkString(currentItem.getBundleId(), "").equals("0")) {
                holder.layoutViewUnit.setVisibility(View.VISIBLE);
            } else {
                holder.layoutViewUnit.setVisibility(View.GONE);

            }
        } else {
            maintainprice = Double.parseDouble(CommonFunction.checkString(currentItem.getTotalMaintPrice(), "00.00"));
            initialprice = Double.parseDouble(CommonFunction.checkString(currentItem.getTotalInitialPrice(), "00.00"));
            holder.layoutViewUnit.setVisibility(View.GONE);
        }
        holder.txtUnit.setText(currentItem.getUnit());
        // For TBD items each price shows as money only when its stored total, before the unit
        // multiplier, is above zero, and as "TBD" otherwise.
        if (CommonFunction.checkString(currentItem.getIsTBD(), "").equals("true")) {
            holder.txtInitialPrice.setText("TBD");
            holder.txtMaintenancePrice.setText("TBD");
            String initialprice1 = CommonFunction.checkString(currentItem.getTotalInitialPrice(), "00.00");
            if (Double.parseDouble(initialprice1) > 0) {
                holder.txtInitialPrice.setText("$ " + CommonFunction.round_string(initialprice, 2));
            } else {
                holder.txtInitialPrice.setText("TBD");
            }
            String maintainprice1 = CommonFunction.checkString(currentItem.getTotalMaintPrice(), "00.00");
            if (Double.parseDouble(maintainprice1) > 0) {
                holder.txtMaintenancePrice.setText("$ " + CommonFunction.round_string(maintainprice, 2));
            } else {
                holder.txtMaintenancePrice.setText("TBD");
            }
        } else {
            holder.txtInitialPrice.setText("$ " + CommonFunction.round_string(initialprice, 2));
            holder.txtMaintenancePrice.setText("$ " + CommonFunction.round_string(maintainprice, 2));
        }
        // getServiceFrequency must be non-null here because toString is called on it directly.
        if (!currentItem.getServiceFrequency().toString().equalsIgnoreCase("")) {
            holder.txtFrequency.setText(currentItem.getServiceFrequency());
        } else {
            holder.txtFrequency.setText("");
        }
        // The discount defaults to 0.0 when missing and is rounded to two places.
        holder.txtDiscount.setText("$ "+CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(currentItem.getDiscount(), "00.00")), 2));
        // The billing price is parsed without a default, so it must already be a numeric string;
        // the frequency label is looked up by sys name in the master frequencies table.
        holder.tvBillingFrequency.setText("Billed: $"+CommonFunction.round_string(Double.parseDouble(currentItem.getBillingFrequencyPrice()), 2)+"/"+dpsFunctionFlow.getBillFrequencyBySysName("table_sales_automation_master_frequencies", currentItem.getBillingFrequencySysName()));
        // Header, sub-header and footer flags are precomputed on each DTO; each one only toggles
        // its section row.
        if (currentItem.isMaintenanceHeader()) {
            holder.MaintainHeader.setVisibility(View.VISIBLE);
        } else {
            holder.MaintainHeader.setVisibility(View.GONE);
        }
        if (currentItem.isBundleHeader()) {
            holder.bundleHeader.setVisibility(View.VISIBLE);
        } else {
            holder.bundleHeader.setVisibility(View.GONE);
        }
        if (currentItem.isBundleSubHeader()) {
            holder.bundleSubHeader.setVisibility(View.VISIBLE);
        } else {
            holder.bundleSubHeader.setVisibility(View.GONE);
        }
        if (currentItem.isBundleFooter()) {
            holder.layoutTotalPrice.setVisibility(View.VISIBLE);
        } else {
            holder.layoutTotalPrice.setVisibility(View.GONE);
        }
        // Bundle totals are shown as stored, without rounding, while the totals row itself is
        // visible only on bundle footers.
        holder.txtTotalMaintenancePrice.setText("$ " + currentItem.getBundleTotalMainTenancePrice());
        holder.txtTotalInitialPrice.setText("$ " + currentItem.getBundleTotalInitialPrice());

        // renewals data

        JSONArray json1 = dpsFunctionFlow.getAllSales_RENEWABLE_StandardDetail(ParamUtil.ServiceId, currentItem.getServiceId());
        Gson gson1 = new Gson();
        renewableDTOS = gson1.fromJson(json1.toString(),
                new TypeToken<List<RenewalServiceExtDcs>>() {
                }.getType());
        // Only the first renewal is displayed, as description, amount and frequency sys name.
        if (renewableDTOS.size() > 0) {
            holder.linearrenewals.setVisibility(View.VISIBLE);
            holder.text_renewals.setText(renewableDTOS.get(0).getRenewalDescription() +
                    ": $" + renewableDTOS.get(0).getRenewalAmount() + " (" + renewableDTOS.get(0).getRenewalFrequencySysName() + ")");

        } else {
            holder.linearrenewals.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return DataList.size();
    }

    /**
     * Holds the row's views, looked up once when the holder is created so binding does no further
     * lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtServiceName, txtInitialPrice, txtMaintenancePrice, txtFrequency, txtDescription, tvBillingFrequency,
                txtUnit, txtDiscount, txtBundleName, txtTotalInitialPrice, txtTotalMaintenancePrice,text_renewals;
        LinearLayout layoutViewUnit;
        private LinearLayout bundleHeader, layoutTotalPrice, MaintainHeader, bundleSubHeader, layoutDiscountPrice, linearrenewals;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtServiceName = (TextView) itemView.findViewById(R.id.tv_salesfivemaintenance_servicename);
            txtInitialPrice = (TextView) itemView.findViewById(R.id.tv_salesfivemaintenance_initialpricevalue);
            txtMaintenancePrice = (TextView) itemView.findViewById(R.id.tv_salesfivemaintenance_maintainprice);
            txtFrequency = (TextView) itemView.findViewById(R.id.tv_salesfivemaintenance_frequency);
            txtDescription = (TextView) itemView.findViewById(R.id.tv_salesfivemaintenance_description);
            tvBillingFrequency = (TextView) itemView.findViewById(R.id.tvBillingFrequency);
            txtUnit = (TextView) itemView.findViewById(R.id.tv_salesfivemaintenance_unit);
            txtDiscount = (TextView) itemView.findViewById(R.id.tv_salesfivemaintenance_Discount);
            layoutViewUnit = itemView.findViewById(R.id.layoutViewUnit);
            txtBundleName = itemView.findViewById(R.id.txtBundleName_salesfivemaintenance);
            txtTotalInitialPrice = itemView.findViewById(R.id.txtTotalInitialPrice_salesfivemaintenance);
            txtTotalMaintenancePrice = itemView.findViewById(R.id.txtTotalMaintenancePrice_salesfivemaintenance);
            bundleHeader = itemView.findViewById(R.id.bundleHeader_salesfivemaintenance);
            layoutTotalPrice = itemView.findViewById(R.id.layoutTotalPrice_salesfivemaintenance);
            MaintainHeader = itemView.findViewById(R.id.MaintainHeader_salesfivemaintenance);
            bundleSubHeader = itemView.findViewById(R.id.bundleSubHeader_salesfivemaintenance);
            layoutDiscountPrice = itemView.findViewById(R.id.layoutViewDiscount);
            linearrenewals  = itemView.findViewById(R.id.linearrenewals);
            text_renewals = itemView.findViewById(R.id.text_renewals);
        }
    }
}
