/*
 * Binds sold-service records to RecyclerView cards showing name, HTML description, initial and
 * maintenance prices, frequency and two checkboxes. Edit, delete and agreement-checkbox clicks are
 * reported by position to an optional BtnClickListener; the adapter does not change the records
 * itself. When the lead is complete and won, the card controls are disabled. The two-argument
 * constructor leaves status, stage and listener null, so rows stay enabled and clicks go to no
 * callback.
 */
package com.info.dreampestservices.tablet.adapter;

import android.app.Activity;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;

import java.util.List;

public class Tab_SalesStepCommercialServiceAdapter extends RecyclerView.Adapter<Tab_SalesStepCommercialServiceAdapter.MyViewHolder> {

    private DpsFunctionFlow dpsFunctionFlow;
    private List<SoldServiceStandardDTO> soldServiceList;
    private String leadStatus;
    private String leadstagesysname;

    private BtnClickListener mClickListener = null;

    /**
     * Callbacks get the position the row had when it was bound.
     */
    public interface BtnClickListener {
        void onEditBtnClick(int position);

        void onDeleteBtnClick(int position);

        void onCheckedBtnClick(int position, boolean isChanged);
    }

    public Tab_SalesStepCommercialServiceAdapter(List<SoldServiceStandardDTO> soldServiceList, Activity activity) {
        this.soldServiceList = soldServiceList;
        dpsFunctionFlow = new DpsFunctionFlow(activity);
    }

    public Tab_SalesStepCommercialServiceAdapter(List<SoldServiceStandardDTO> soldServiceList, String leadStatus, String leadstagesysname, Activity activity, BtnClickListener mClickListener) {
        dpsFunctionFlow = new DpsFunctionFlow(activity);
        this.soldServiceList = soldServiceList;
        this.leadStatus = leadStatus;
        this.leadstagesysname = leadstagesysname;
        this.mClickListener = mClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tab_dynamic_viewforservice, parent, false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final SoldServiceStandardDTO soldservice = soldServiceList.get(position);
        holder.servicesysname.setText(soldservice.getServiceName());
        // The overload that takes FROM_HTML_MODE_LEGACY exists only from API 24 (N), so older
        // devices use the single-argument form.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.description_head.setText(Html.fromHtml(soldservice.getServiceDescription(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            holder.description_head.setText(Html.fromHtml(soldservice.getServiceDescription()));
        }

        holder.initialprice_edttxt.setText(soldservice.getInitialPrice());
        holder.MaintenencePrice_txt.setText(soldservice.getMaintenancePrice());
        // Both checkbox tags hold the same record object, since get(position) returns the one
        // fetched above.
        holder.checkbox_isagreement.setChecked(soldservice.isSold());
        holder.checkbox_isagreement.setTag(soldservice);
        holder.appCompatCheckBox.setChecked(soldservice.isChangeServiceDesc());
        holder.appCompatCheckBox.setTag(soldServiceList.get(position));

        holder.frequency_txt.setText(soldservice.getServiceFrequency());


        // Listeners are set again on every bind, so a recycled holder drops the callbacks and
        // position from its earlier row.
        holder.edt_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null)
                    mClickListener.onEditBtnClick(position);
            }
        });


        // a completed lead that was won can no longer be edited
        if ("Complete".equalsIgnoreCase(leadStatus) && "Won".equalsIgnoreCase(leadstagesysname)) {
            // Status and stage are fixed for the adapter's lifetime, so either every row is
            // disabled or none is. Disabled views do not deliver clicks, so the listeners below
            // stay silent.
            holder.delete_service.setEnabled(false);
            holder.appCompatCheckBox.setEnabled(false);
            holder.checkbox_isagreement.setEnabled(false);
            holder.edt_service.setEnabled(false);

        }


        holder.delete_service.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mClickListener != null)
                    mClickListener.onDeleteBtnClick(position);

            }
        });

        // A click listener is used rather than a checked-change listener, so the setChecked call
        // during binding does not fire a callback. A CheckBox toggles before its click listener
        // runs, so isChecked() gives the new state: ticking an empty box reports true.
        holder.checkbox_isagreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox cb = (CheckBox) view;
                if (mClickListener != null)
                    mClickListener.onCheckedBtnClick(position, cb.isChecked());
            }
        });
    }

    @Override
    public int getItemCount() {
        return soldServiceList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView servicesysname, description_head, initialprice_edttxt, MaintenencePrice_txt, frequency_txt;
        CheckBox appCompatCheckBox,checkbox_isagreement;
        ImageView delete_service, edt_service;

        /**
         * appCompatCheckBox is bound to R.id.checkbox and shows the record's isChangeServiceDesc
         * value.
         */
        public MyViewHolder(View view) {
            super(view);
            appCompatCheckBox = view.findViewById(R.id.checkbox);
            checkbox_isagreement = view.findViewById(R.id.checkbox_isagreement);
            servicesysname = view.findViewById(R.id.service_sysname_head);
            description_head = view.findViewById(R.id.description_head);
            delete_service = view.findViewById(R.id.delete_service);
            initialprice_edttxt = view.findViewById(R.id.initialprice_edttxt);
            MaintenencePrice_txt = view.findViewById(R.id.MaintenencePrice_txt);
            frequency_txt = view.findViewById(R.id.frequency_txt);
            edt_service = view.findViewById(R.id.edt_service);


        }

    }
}
