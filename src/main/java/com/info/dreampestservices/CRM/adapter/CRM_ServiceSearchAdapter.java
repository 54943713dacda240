/*
 * Shows a searchable list of services, each with a primary-service checkbox and a selection
 * checkbox. The list passed to the constructor is shown and filtered in place. A copy taken at
 * construction is the master set that filter rebuilds from. Each checkbox carries its row's
 * position and service as a tag and forwards its change to the OnItemClickListener. The selection
 * box also writes the new state into the service object first.
 */
package com.info.dreampestservices.CRM.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.CRM.dto.CRM_ServiceDTO;
import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.CommonFunction;

import java.util.ArrayList;
import java.util.Locale;

public class CRM_ServiceSearchAdapter extends RecyclerView.Adapter<CRM_ServiceSearchAdapter.MyViewHolder> {
    /**
     * Holds the caller's list object itself, so filter clears and refills the caller's list too.
     */
    private ArrayList<CRM_ServiceDTO> moviesList = new ArrayList<>();
    private final OnItemClickListener listener;
    private Activity mcontext;
    /**
     * Snapshot taken once in the constructor; filter draws rows only from it, so services added to
     * the caller's list later are never searched.
     */
    private ArrayList<CRM_ServiceDTO> arraylist;
    public CRM_ServiceSearchAdapter(ArrayList<CRM_ServiceDTO> leadDetailList, OnItemClickListener listener, Activity mcontext) {
        this.moviesList = leadDetailList;
        this.listener = listener;
        this.mcontext = mcontext;
        arraylist = new ArrayList<>();
        arraylist.addAll(moviesList);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView ServiceName;
        public CheckBox PrimaryService_chx ,ServiceSelection_chx;
        public LinearLayout service_item;

        public MyViewHolder(View view) {
            super(view);
            PrimaryService_chx = (CheckBox) view.findViewById(R.id.PrimaryService_chx);
            ServiceSelection_chx = (CheckBox) view.findViewById(R.id.ServiceSelection_chx);
            ServiceName = (TextView) view.findViewById(R.id.ServiceName);
            service_item = (LinearLayout) view.findViewById(R.id.service_item);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.crm_servicelist_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final CRM_ServiceDTO item = moviesList.get(position);
        holder.ServiceName.setText(CommonFunction.checkString(item.getName(),""));

        // The listeners read the row back from this two-element tag: index 0 is the bound
        // position, index 1 the service.
        final ArrayList tagList = new ArrayList();
        tagList.add(position);
        tagList.add(item);

        // Detach listeners of a recycled row so setChecked does not report to the previous item
        holder.PrimaryService_chx.setOnCheckedChangeListener(null);
        holder.ServiceSelection_chx.setOnCheckedChangeListener(null);
        // Check states come from the service object, so a recycled row shows this item's flags
        // rather than the last item's.
        holder.PrimaryService_chx.setChecked(item.isPrimary());
        holder.ServiceSelection_chx.setChecked(item.isSelect());

        holder.PrimaryService_chx.setTag(tagList);
        holder.PrimaryService_chx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ArrayList tagList = (ArrayList) buttonView.getTag();
                int position = (int) tagList.get(0);
                CRM_ServiceDTO serviceDTO = (CRM_ServiceDTO) tagList.get(1);

                // The primary flag is not written to the service here; storing it is left to the
                // listener.
                listener.setPrimaryService(serviceDTO, buttonView, position, isChecked);
            }
        });

        holder.ServiceSelection_chx.setTag(tagList);
        holder.ServiceSelection_chx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ArrayList tagList = (ArrayList) buttonView.getTag();
                int position = (int) tagList.get(0);
                CRM_ServiceDTO serviceDTO = (CRM_ServiceDTO) tagList.get(1);
                // The selection is stored on the service before the listener runs, so it survives
                // scrolling and filtering; the snapshot holds the same service objects.
                serviceDTO.setSelect(isChecked);

                listener.setSelectService(serviceDTO, buttonView, position, isChecked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return moviesList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(CRM_ServiceDTO item, View v);
        void setSelectService(CRM_ServiceDTO item, View v, int position, boolean isChecked);
        void setPrimaryService(CRM_ServiceDTO item, View v, int position, boolean isChecked);
    }

    // Filters the shown services by name
    public void filter(String charText) {
        // The query is lowercased with the default locale and matched as a substring of each
        // lowercased name; for example, "ter" keeps "Termite Control". An empty query restores
        // every service from the snapshot.
        charText = charText.toLowerCase(Locale.getDefault());
        moviesList.clear();
        if (charText.length() == 0) {
            moviesList.addAll(arraylist);
        } else {
            for (CRM_ServiceDTO wp : arraylist) {
                String serName = CommonFunction.checkString(wp.getName(),"");
                if (serName.toLowerCase(Locale.getDefault()).contains(charText)) {
                    moviesList.add(wp);
                }
            }
        }
        // Redraws all rows, which also refreshes the positions stored in the checkbox tags.
        notifyDataSetChanged();
    }
}
