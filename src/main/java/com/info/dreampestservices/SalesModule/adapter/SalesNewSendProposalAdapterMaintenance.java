/*
 * Binds sold standard-service rows to the send-proposal maintenance list, one recycled row view
 * per service. Each SoldServiceStandardDTO is read, and the service name, bundle name,
 * description, unit-based flag, billing frequency name and renewal details are looked up through a
 * DpsFunctionFlow that the constructor builds once from the activity. Computed prices are written
 * as text. Binding also writes back into the data: bundled rows get their totals reset from their
 * base prices, and every row gets its description replaced by the looked-up one. Header,
 * sub-header and bundle-footer sections are shown or hidden from flags already set on each DTO.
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class SalesNewSendProposalAdapterMaintenance extends RecyclerView.Adapter<SalesNewSendProposalAdapterMaintenance.MyViewHolder> {

    private List<SoldServiceStandardDTO> DataList;

    DpsFunctionFlow dpsFunctionFlow;

    /**
     * Overwritten with the renewal list of whichever row was bound last, so it holds no per-row
     * state once several rows have been bound.
     */
    ArrayList<RenewalServiceExtDcs> renewableDTOS = new ArrayList<>();

    /**
     * The list is kept by reference, so changes to it appear only after the adapter is notified;
     * the single DpsFunctionFlow created here serves every bind.
     */
    public SalesNewSendProposalAdapterMaintenance(List<SoldServiceStandardDTO> DataList,Activity activity) {
        this.DataList = DataList;

        dpsFunctionFlow = new DpsFunctionFlow(activity);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sales_send_proposal_standerd_service_list_view, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final SoldServiceStandardDTO soldServiceStandardDTO = DataList.get(position);

        // The discount block is hidden on every row, though the discount text further down is
        // still filled in.
        holder.layoutDiscountPrice.setVisibility(View.GONE);

        // A row counts as unbundled when its bundle id is empty or "0". Unbundled rows append the
        // bundle lookup only after a package name. Their separate bundle-name line is cleared so a
        // reused holder does not keep an earlier row's bundle name.
        if (CommonFunction.checkString(soldServiceStandardDTO.getBundleId(), "").equals("") || CommonFunction.checkString(soldServiceStandardDTO.getBundleId(), "").equals("0")) {
            if (CommonFunction.checkString(soldServiceStandardDTO.getServicePackageName(), "").equals("")) {
                holder.txtServiceName.setText(dpsFunctionFlow.getServiceName(soldServiceStandardDTO.getServiceSysName()));
            } else {
                holder.txtServiceName.setText(dpsFunctionFlow.getServiceName(soldServiceStandardDTO.getServiceSysName()) + ": " + CommonFunction.removenull(soldServiceStandardDTO.getServicePackageName()) + dpsFunctionFlow.getBundleName(CommonFunction.removenull(soldServiceStandardDTO.getBundleId())));
            }
            holder.txtBundleName.setText("");
        } else {
            // For bundled rows the totals used for pricing below are reset to the base initial and
            // maintenance prices, which changes the DTO itself on every bind.
            soldServiceStandardDTO.setTotalInitialPrice(soldServiceStandardDTO.getInitialPrice());
            soldServiceStandardDTO.setTotalMaintPrice(soldServiceStandardDTO.getMaintenancePrice());
            holder.txtServiceName.setText(dpsFunctionFlow.getServiceName(soldServiceStandardDTO.getServiceSysName()));
            holder.txtBundleName.setText(dpsFunctionFlow.getBundleName(CommonFunction.removenull(soldServiceStandardDTO.getBundleId())));
        }
        // The looked-up description replaces whatever the DTO held, and Html.fromHtml renders its
        // markup; the overload taking a mode is used from API 24 on.
        soldServiceStandardDTO.setDescription("" + dpsFunctionFlow.getServiceDescription(soldServiceStandardDTO.getServiceSysName()));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.txtDescription.setText(Html.fromHtml(soldServiceStandardDTO.getDescription(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            holder.txtDescription.setText(Html.fromHtml(soldServiceStandardDTO.getDescription()));
        }
        double maintPrice = 0, initialPrice = 0;

        // Unit-based services multiply each total by the unit count: a maintenance total of
        // "25.00" with unit "3" gives 75.0. A missing unit falls back to "0" and so zeroes both
        // prices. The unit row is shown only for unbundled unit-based rows.
        if (dpsFunctionFlow.getIsUnitBasedService(soldServiceStandardDTO.getServiceSysName()).equals("true")) {
            maintPrice = Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getTotalMaintPrice(), "00.00")) * Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getUnit(), "0"));
            initialPrice = Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getTotalInitialPrice(), "00.00")) * Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getUnit(), "0"));
            if ((!CommonFunction.checkString(soldServiceStandardDTO.getBundleId(), "").equals("")) && (!CommonFunction.checkString(soldServiceStandardDTO.getBundleId(), "").equals("0"))) {
                holder.layoutViewUnit.setVisibility(View.GONE);
            } else {
                holder.layoutViewUnit.setVisibility(View.VISIBLE);
            }
        } else {
            maintPrice = Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getTotalMaintPrice(), "00.00"));
            initialPrice = Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getTotalInitialPrice(), "00.00"));
            holder.layoutViewUnit.setVisibility(View.GONE);
        }

        holder.txtUnit.setText(soldServiceStandardDTO.getUnit());

        // For a TBD row each price reads "TBD" unless its stored total is above zero, in which
        // case the computed price is shown. The test uses the total before any unit
        // multiplication.
        if (CommonFunction.checkString(soldServiceStandardDTO.getIsTBD(), "").equals("true")) {
            holder.txtInitialPrice.setText("TBD");
            holder.txtMaintenancePrice.setText("TBD");
            if(Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getTotalInitialPrice(), "00.00")) > 0){
                holder.txtInitialPrice.setText("$ " + CommonFunction.round_string(initialPrice,2));
            }else {
                holder.txtInitialPrice.setText("TBD");
            }
            if(Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getTotalMaintPrice(), "00.00")) > 0){
                holder.txtMaintenancePrice.setText("$ " + CommonFunction.round_string(maintPrice,2));
            }else {
                holder.txtMaintenancePrice.setText("TBD");
            }
        } else {
            holder.txtInitialPrice.setText("$ " + CommonFunction.round_string(initialPrice,2));
            holder.txtMaintenancePrice.setText("$ " + CommonFunction.round_string(maintPrice,2));
        }

        if (!soldServiceStandardDTO.getServiceFrequency().toString().equalsIgnoreCase("")) {
            holder.txtFrequency.setText("Frequency : " + soldServiceStandardDTO.getServiceFrequency());
        } else {
            holder.txtFrequency.setText("");
        }

        // A missing discount falls back to "00.00", which parses to 0 before rounding to two
        // places.
        holder.txtDiscount.setText("$ " + CommonFunction.round_string(Double.parseDouble( CommonFunction.checkString(soldServiceStandardDTO.getDiscount(),"00.00")),2));
        // Billing text joins the rounded billing price with the frequency name, which is found in
        // the master frequencies table by its sys name, giving "$" + price + "/" + name.
        holder.tvBillingFrequency.setText("$" + CommonFunction.round_string(Double.parseDouble(soldServiceStandardDTO.getBillingFrequencyPrice()),2) + "/" + dpsFunctionFlow.getBillFrequencyBySysName("table_sales_automation_master_frequencies", soldServiceStandardDTO.getBillingFrequencySysName()));

        // Every section flag sets visibility in both branches because holders are reused; without
        // the else branch, a header shown for one row would stay visible on a later row.
        if (soldServiceStandardDTO.isMaintenanceHeader()) {
            holder.MaintainHeader.setVisibility(View.VISIBLE);
        } else {
            holder.MaintainHeader.setVisibility(View.GONE);
        }

        if (soldServiceStandardDTO.isBundleHeader()) {
            holder.bundleHeader.setVisibility(View.VISIBLE);
        } else {
            holder.bundleHeader.setVisibility(View.GONE);
        }

        if (soldServiceStandardDTO.isBundleSubHeader()) {

            holder.bundleSubHeader.setVisibility(View.VISIBLE);

        } else {
            holder.bundleSubHeader.setVisibility(View.GONE);

        }
        if (soldServiceStandardDTO.isBundleFooter()) {

            holder.layoutTotalPrice.setVisibility(View.VISIBLE);
        } else {
            holder.layoutTotalPrice.setVisibility(View.GONE);
        }
        // Bundle totals are written on every row as stored on the DTO, without rounding, but they
        // can be seen only where the footer layout is visible.
        holder.txtTotalMaintenancePrice.setText("$ " + soldServiceStandardDTO.getBundleTotalMainTenancePrice());
        holder.txtTotalInitialPrice.setText("$ "  + soldServiceStandardDTO.getBundleTotalInitialPrice());

        // Renewal details are fetched for the current ParamUtil.ServiceId and this row's service
        // id. Gson then turns the JSON array text into RenewalServiceExtDcs objects, and an empty
        // array yields an empty list, which hides the section.
        JSONArray jsonArrayRenewable = dpsFunctionFlow.getAllSales_RENEWABLE_StandardDetail(ParamUtil.ServiceId,soldServiceStandardDTO.getServiceId());
        Gson gson = new Gson();

        Type listType = new TypeToken<List<RenewalServiceExtDcs>>() {}.getType();
        ArrayList<RenewalServiceExtDcs> list = gson.fromJson(jsonArrayRenewable.toString(), listType);

        renewableDTOS = list;
        // Only the first renewal is displayed, as description, amount and frequency sys name; any
        // further entries are ignored.
        if(renewableDTOS.size() > 0){

            holder.linearrenewals.setVisibility(View.VISIBLE);
            holder.text_renewals.setText(renewableDTOS.get(0).getRenewalDescription()+": $"+renewableDTOS.get(0).getRenewalAmount() +" ("+renewableDTOS.get(0).getRenewalFrequencySysName()+ ")");
        }else {
            holder.linearrenewals.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return DataList.size();
    }

    /**
     * Holds one row's views, found once by id in the constructor so that binding does no view
     * lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtServiceName, txtInitialPrice, txtMaintenancePrice, txtFrequency, txtDescription, tvBillingFrequency, txtUnit, txtDiscount,
        txtBundleName,txtTotalInitialPrice,txtTotalMaintenancePrice;
        LinearLayout layoutViewUnit;
        private LinearLayout bundleHeader,bundleSubHeader,MaintainHeader,layoutTotalPrice,layoutDiscountPrice,linearrenewals;
        private TextView text_renewals;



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


}
