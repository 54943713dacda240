/*
 * Lists non-standard commercial services as rows showing name, HTML description, initial and
 * maintenance price or "Bid on request", frequency and an agreement checkbox bound to the sold
 * flag. onBindViewHolder fills each row from the DTO at its position and forwards delete, edit and
 * checkbox clicks with that position to an optional BtnClickListener. When the lead is "Complete"
 * and "Won", case ignored, the row's delete, edit and both checkboxes are disabled.
 */
package com.info.dreampestservices.adapter;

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
import com.info.dreampestservices.dto.SoldServiceNonStandardDTO;
import com.info.dreampestservices.utills.CommonFunction;

import java.util.List;

public class SalesStep_NonstandardCommercialServiceAdapter extends RecyclerView.Adapter<SalesStep_NonstandardCommercialServiceAdapter.MyViewHolder> {


    private List<SoldServiceNonStandardDTO> soldServiceList;
    private DpsFunctionFlow dpsFunctionFlow;
    private BtnClickListener mClickListener = null;
    private String leadStatus,leadstagesysname;

    /**
     * Without a listener or lead values, clicks send nothing and no control is disabled.
     */
    public SalesStep_NonstandardCommercialServiceAdapter(List<SoldServiceNonStandardDTO> soldServiceList,Activity activity) {
        this.soldServiceList=soldServiceList;
        this.dpsFunctionFlow = new DpsFunctionFlow(activity);
    }

    /**
     * Full constructor: lead status and stage decide disabling, and the listener receives row
     * actions.
     */
    public SalesStep_NonstandardCommercialServiceAdapter(List<SoldServiceNonStandardDTO> soldServiceList,String leadStatus,String leadstagesysname,Activity activity, BtnClickListener mClickListener) {
        this.dpsFunctionFlow = new DpsFunctionFlow(activity);
        this.soldServiceList=soldServiceList;
        this.leadStatus=leadStatus;
        this.leadstagesysname=leadstagesysname;
        this.mClickListener =mClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to parent, because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dynamic_viewforservice, parent, false);
        return new MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final SoldServiceNonStandardDTO soldServiceNonStandardDTO = soldServiceList.get(position);
        holder.servicesysname.setText(soldServiceNonStandardDTO.getServiceName());
        // The mode argument of fromHtml needs API 24 (N); older devices use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.description_head.setText(Html.fromHtml(soldServiceNonStandardDTO.getServiceDescription(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            holder.description_head.setText(Html.fromHtml(soldServiceNonStandardDTO.getServiceDescription()));
        }
        // A bid-on-request flag equal to "true", case ignored, replaces both prices with text;
        // otherwise the price strings are shown as stored, without rounding.
        if(CommonFunction.checkStringisNull(soldServiceNonStandardDTO.getIsBidOnRequest(),"").equalsIgnoreCase("true")) {
            holder.initialprice_edttxt.setText("Bid on request");
            holder.MaintenencePrice_txt.setText("Bid on request");
        }
        else{
            holder.initialprice_edttxt.setText(soldServiceNonStandardDTO.getInitialPrice());
            holder.MaintenencePrice_txt.setText(soldServiceNonStandardDTO.getMaintenancePrice());
        }
        holder.frequency_txt.setText(soldServiceNonStandardDTO.getServiceFrequency());
        // The agreement box reflects the sold flag and carries the DTO as its tag.
        holder.checkbox_isagreement.setChecked(soldServiceNonStandardDTO.isSold());
        holder.checkbox_isagreement.setTag(soldServiceNonStandardDTO);
        if("Complete".equalsIgnoreCase(leadStatus) && "Won".equalsIgnoreCase(leadstagesysname)) {
            //disable
            holder.delete_service.setEnabled(false);
            // appCompatCheckBox gets no listener in this adapter; it is only disabled here.
            holder.appCompatCheckBox.setEnabled(false);
            holder.checkbox_isagreement.setEnabled(false);
            holder.edt_service.setEnabled(false);
        }
        holder.delete_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SalesStep_NonstandardCommercialServiceAdapter.this.mClickListener != null)
                    mClickListener.onDeleteBtnClick(position);
            }
        });

        // The box's checked state is read after the click has toggled it.
        holder.checkbox_isagreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;

                if (SalesStep_NonstandardCommercialServiceAdapter.this.mClickListener != null)
                    mClickListener.onCheckedBtnClick(position, cb.isChecked());
            }
        });
        holder.edt_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SalesStep_NonstandardCommercialServiceAdapter.this.mClickListener != null)
                    mClickListener.onEditBtnClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return soldServiceList.size();
    }

    /**
     * Callbacks keyed by the position captured at bind time; the caller changes the list.
     */
    public interface BtnClickListener {
        void onDeleteBtnClick(int position);
        void onCheckedBtnClick(int position, boolean isChecked);
        void onEditBtnClick(int position);
    }

    /**
     * Looks up the row views once; the delete and edit controls are ImageViews used as buttons.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView frequency_txt,MaintenencePrice_txt,initialprice_edttxt,description_head,servicesysname;
        CheckBox appCompatCheckBox,checkbox_isagreement;
        ImageView delete_service,edt_service;

        public MyViewHolder(View view) {
            super(view);
            this.appCompatCheckBox = view.findViewById(R.id.checkbox);
            this.checkbox_isagreement = view.findViewById(R.id.checkbox_isagreement);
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
