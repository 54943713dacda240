/*
 * Shows non-standard commercial services on a sales step as RecyclerView rows, each with name,
 * HTML description, initial and maintenance price, frequency and an agreement checkbox that
 * mirrors the service's sold flag. The adapter only reads the caller's list through get and size
 * and never changes it. User actions go back through BtnClickListener with the row position, so
 * the caller updates the DTOs and refreshes the list. The lead status and stage sysname from the
 * second constructor decide, on each bind, whether the row's controls are disabled.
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

public class SalesStep_NonstandardCommercialServiceAdapter_stepfour extends RecyclerView.Adapter<SalesStep_NonstandardCommercialServiceAdapter_stepfour.MyViewHolder> {

    private List<SoldServiceNonStandardDTO> soldServiceList;
    private DpsFunctionFlow dpsFunctionFlow;
    private String leadStatus;
    private String leadstagesysname;


    /**
     * Takes no lead status, stage or listener; mClickListener stays null, so both click handlers
     * do nothing.
     */
    public SalesStep_NonstandardCommercialServiceAdapter_stepfour(List<SoldServiceNonStandardDTO> pList, Activity activity) {
        this.soldServiceList = pList;
        dpsFunctionFlow = new DpsFunctionFlow(activity);

    }

    /**
     * Callbacks to the screen that owns the list; the adapter passes the bound position and, for
     * the checkbox, the state after the tap.
     */
    public interface BtnClickListener {
        void onCheckedBtnClick(int position, boolean isAgreedChecked);

        void onDeleteBtnClick(int position);
    }

    private BtnClickListener mClickListener = null;

    /**
     * Normal constructor for this step; leadStatus and leadstagesysname are compared in
     * onBindViewHolder, and clickListener receives checkbox and delete events.
     */
    public SalesStep_NonstandardCommercialServiceAdapter_stepfour(List<SoldServiceNonStandardDTO> pList, String leadStatus, String leadstagesysname,
                                                                  Activity activity, BtnClickListener clickListener) {
        dpsFunctionFlow = new DpsFunctionFlow(activity);
        this.soldServiceList = pList;
        this.leadStatus = leadStatus;
        this.leadstagesysname = leadstagesysname;
        this.mClickListener = clickListener;
    }

    /**
     * Looks up the row views once per inflated row of the shared dynamic_viewforservice layout; in
     * this step only the agreement checkbox is shown, and the select checkbox, delete icon and
     * edit icon are hidden.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        CheckBox appCompatCheckBox, checkbox_isagreement;
        TextView servicesysname, frequency_txt, MaintenencePrice_txt, initialprice_edttxt, description_head;
        ImageView delete_service, edt_service;

        public MyViewHolder(View view) {
            super(view);
            appCompatCheckBox = (CheckBox) view.findViewById(R.id.checkbox);
            checkbox_isagreement = (CheckBox) view.findViewById(R.id.checkbox_isagreement);
            servicesysname = (TextView) view.findViewById(R.id.service_sysname_head);
            description_head = (TextView) view.findViewById(R.id.description_head);
            delete_service = (ImageView) view.findViewById(R.id.delete_service);
            edt_service = (ImageView) view.findViewById(R.id.edt_service);
            initialprice_edttxt = (TextView) view.findViewById(R.id.initialprice_edttxt);
            MaintenencePrice_txt = (TextView) view.findViewById(R.id.MaintenencePrice_txt);
            frequency_txt = (TextView) view.findViewById(R.id.frequency_txt);
            checkbox_isagreement.setVisibility(View.VISIBLE);
            delete_service.setVisibility(View.GONE);
            appCompatCheckBox.setVisibility(View.GONE);
            edt_service.setVisibility(View.GONE);
        }


    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dynamic_viewforservice, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Fills one row from the DTO at position; every value is set again on each bind, so a recycled
     * row shows only its new item.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        SoldServiceNonStandardDTO mSoldServiceNonStandardDTO = soldServiceList.get(position);
        holder.servicesysname.setText(mSoldServiceNonStandardDTO.getServiceName());
        // From API 24 (N) the two-argument fromHtml with legacy mode is used; older devices get
        // the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.description_head.setText(Html.fromHtml(mSoldServiceNonStandardDTO.getServiceDescription(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            holder.description_head.setText(Html.fromHtml(mSoldServiceNonStandardDTO.getServiceDescription()));
        }
        // The bid flag is first passed through checkStringisNull with an empty default, then
        // compared case-insensitively, so "TRUE" also shows "Bid on request" in both price fields
        // instead of the amounts.
        if (CommonFunction.checkStringisNull(mSoldServiceNonStandardDTO.getIsBidOnRequest(), "")
                .equalsIgnoreCase("true")) {
            holder.initialprice_edttxt.setText("Bid on request");
            holder.MaintenencePrice_txt.setText("Bid on request");
        } else {
            holder.initialprice_edttxt.setText(mSoldServiceNonStandardDTO.getInitialPrice());
            holder.MaintenencePrice_txt.setText(mSoldServiceNonStandardDTO.getMaintenancePrice());
        }

        holder.frequency_txt.setText(mSoldServiceNonStandardDTO.getServiceFrequency());
        // Checked state comes from isSold() on every bind, so a reused row never keeps a tick from
        // the item it showed before.
        holder.checkbox_isagreement.setChecked(mSoldServiceNonStandardDTO.isSold());
        holder.checkbox_isagreement.setTag(mSoldServiceNonStandardDTO);

        // Both values must match case-insensitively, e.g. "complete" and "WON"; the row is then
        // read-only because delete and both checkboxes are disabled.
        if (leadStatus.equalsIgnoreCase("Complete") && leadstagesysname.equalsIgnoreCase("Won")) {
            holder.delete_service.setEnabled(false);
            holder.appCompatCheckBox.setEnabled(false);
            holder.checkbox_isagreement.setEnabled(false);
        }
        // The handler reports the position captured at bind time; the caller decides whether to
        // remove the item.
        holder.delete_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null)
                    mClickListener.onDeleteBtnClick(position);
            }
        });


        // A click listener, unlike a checked-change listener, does not fire on the setChecked call
        // above, so only a user tap reaches onCheckedBtnClick, with the state read from the tapped
        // view.
        holder.checkbox_isagreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkbox_isagreement = (CheckBox) v;
                if (mClickListener != null)
                    mClickListener.onCheckedBtnClick(position, checkbox_isagreement.isChecked());
            }
        });


    }


    /**
     * Count follows the caller's list, so after changing it the caller must notify the adapter.
     */
    @Override
    public int getItemCount() {
        return soldServiceList.size();
    }
}
