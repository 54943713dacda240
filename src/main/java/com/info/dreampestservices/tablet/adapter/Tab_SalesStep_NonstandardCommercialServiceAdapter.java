/*
 * Shows each non-standard commercial service as a row with its name, HTML description, initial and
 * maintenance prices or a bid-on-request label, frequency and an agreement checkbox. Edit, delete
 * and agreement-checkbox clicks are passed by adapter position to BtnClickListener. The adapter
 * never changes the list or the DTOs itself. A Complete lead status with a Won stage disables the
 * row's action controls.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.SoldServiceNonStandardDTO;
import com.info.dreampestservices.utills.CommonFunction;

import java.util.List;

public class Tab_SalesStep_NonstandardCommercialServiceAdapter extends RecyclerView.Adapter<Tab_SalesStep_NonstandardCommercialServiceAdapter.MyViewHolder> {
    /**
     * onBindViewHolder and getItemCount read this list by position; its owner changes it and
     * notifies.
     */
    private List<SoldServiceNonStandardDTO> soldServiceList;
    private DpsFunctionFlow dpsFunctionFlow;
    private BtnClickListener mClickListener = null;
    private String leadStatus;
    private String leadstagesysname;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView servicesysname;

        TextView description_head;

        TextView frequency_txt;

        TextView  initialprice_edttxt;
        TextView MaintenencePrice_txt;

        /**
         * checkbox_isagreement mirrors the DTO's sold flag; appCompatCheckBox is only looked up
         * and disabled in the locked state.
         */
        CheckBox  checkbox_isagreement ,appCompatCheckBox;

        ImageView delete_service,edt_service;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            appCompatCheckBox = (CheckBox) itemView.findViewById(R.id.checkbox);
            checkbox_isagreement = (CheckBox) itemView.findViewById(R.id.checkbox_isagreement);
            servicesysname = (TextView) itemView.findViewById(R.id.service_sysname_head);
            description_head = (TextView) itemView.findViewById(R.id.description_head);
            delete_service = (ImageView) itemView.findViewById(R.id.delete_service);
            initialprice_edttxt= (TextView) itemView.findViewById(R.id.initialprice_edttxt);
            MaintenencePrice_txt = (TextView) itemView.findViewById(R.id.MaintenencePrice_txt);
            frequency_txt= (TextView) itemView.findViewById(R.id.frequency_txt);
            edt_service = (ImageView) itemView.findViewById(R.id.edt_service);
        }
    }

    /**
     * This constructor leaves leadStatus, leadstagesysname and mClickListener null.
     * onBindViewHolder treats a null status or stage as not Complete and Won.
     */
    public Tab_SalesStep_NonstandardCommercialServiceAdapter( List<SoldServiceNonStandardDTO> soldservicelist, Activity activity) {
        this.soldServiceList = soldservicelist;
        dpsFunctionFlow = new DpsFunctionFlow(activity);
    }

    public Tab_SalesStep_NonstandardCommercialServiceAdapter(List<SoldServiceNonStandardDTO> soldservicelist, String leadStatus,String leadstagesysname, Activity activity,
                                                             BtnClickListener mClickListener) {
        dpsFunctionFlow = new DpsFunctionFlow(activity);
        this.soldServiceList = soldservicelist;
        this.leadStatus = leadStatus;
        this.leadstagesysname = leadstagesysname;
        this.mClickListener = mClickListener;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dynamic_viewforservice, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // The listeners below capture this position at bind time.
        SoldServiceNonStandardDTO soldServiceNonStandardDTO = soldServiceList.get(position);

        holder.servicesysname.setText(soldServiceNonStandardDTO.getServiceName());
        // API 24 and later use the two-argument fromHtml in legacy mode; older versions only have
        // the single-argument form, which gives the same legacy behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            holder.description_head.setText(Html.fromHtml(soldServiceNonStandardDTO.getServiceDescription(), Html.FROM_HTML_MODE_LEGACY));
        }
        else
        {
            holder.description_head.setText(Html.fromHtml(soldServiceNonStandardDTO.getServiceDescription()));
        }

        // A bid-on-request flag equal to "true", ignoring case and treating null as empty,
        // replaces both prices with a label. Otherwise the DTO's price strings are shown as
        // stored, without rounding.
        if( CommonFunction.checkStringisNull(soldServiceNonStandardDTO.getIsBidOnRequest(),"").equalsIgnoreCase("true")){
            holder.initialprice_edttxt.setText("Bid on request");
            holder.MaintenencePrice_txt.setText("Bid on request");
        }else {
            holder.initialprice_edttxt.setText(soldServiceNonStandardDTO.getInitialPrice());
            holder.MaintenencePrice_txt.setText(soldServiceNonStandardDTO.getMaintenancePrice());
        }

        holder.frequency_txt.setText(soldServiceNonStandardDTO.getServiceFrequency());



        // The checked state is reset from the DTO on every bind, and the DTO itself is the box's
        // tag.
        holder.checkbox_isagreement.setChecked(soldServiceNonStandardDTO.isSold());
        holder.checkbox_isagreement.setTag(soldServiceNonStandardDTO);

        // Both the status and the stage must match, ignoring case, before the delete and edit
        // icons and both checkboxes are disabled.
        if ("Complete".equalsIgnoreCase(leadStatus) && "Won".equalsIgnoreCase(leadstagesysname))
        {
            holder.delete_service.setEnabled(false);
            holder.appCompatCheckBox.setEnabled(false);
            holder.checkbox_isagreement.setEnabled(false);
            holder.edt_service.setEnabled(false);
        }
        // Each click forwards the bind-time position and is ignored when the adapter has no
        // listener.
        holder.edt_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) {
                    mClickListener.onEditBtnClick(position);
                }
            }
        });
        holder.delete_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) {
                    mClickListener.onDeleteBtnClick(position);
                }
            }
        });

        // Reports the new checked state. The DTO is not updated here, so a rebind shows isSold
        // again unless the listener stores the change.
        holder.checkbox_isagreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox isChecked = (CheckBox) view;
                if (mClickListener != null) {
                    mClickListener.onCheckedBtnClick(position, isChecked.isChecked());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return soldServiceList.size();
    }

    /**
     * The owning screen implements this and applies edits, deletions and agreement changes to the
     * list.
     */
    public interface BtnClickListener {

        void onCheckedBtnClick(int position, boolean isChecked);

        void onDeleteBtnClick(int position);

        void onEditBtnClick(int position);

    }
}
