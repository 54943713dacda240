/*
 * Lists service addresses as plain strings and reports which row was tapped. Each row shows the
 * string at its position, and a tap on the row layout passes that bind-time position to the
 * listener's onViewBtnClick.
 */
package com.info.dreampestservices.CRM.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.R;

import java.util.List;

public class CRM_ServiceAddressAdapter extends RecyclerView.Adapter<CRM_ServiceAddressAdapter.MyViewHolder> {
    private Context mcontext;
    private List<String> list ;
    private BtnClickListener listener;
    private boolean onBind;


    public CRM_ServiceAddressAdapter(final Context context, List<String> list, BtnClickListener btnClickListener) {
        this.mcontext =  context;
        this.listener =  btnClickListener;
        // The list is kept by reference, so the caller's changes show once the adapter is
        // notified.
        this.list =  list;
        this.setHasStableIds(true);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView serviceAddress_txt;
        LinearLayout serviceAddressLayout;

        public MyViewHolder(View view) {
            super(view);
            serviceAddress_txt= view.findViewById(R.id.serviceAddress_txt);
            serviceAddressLayout = view.findViewById(R.id.serviceAddressLayout);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so a holder is only reused for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.crm_service_address_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.serviceAddress_txt.setText(list.get(position));
        holder.serviceAddressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the position captured when the row was bound, so it matches the tapped
                // string only while the list is unchanged since that bind.
                listener.onViewBtnClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface BtnClickListener {
        void onDeleteBtnClick(int position);

        void onViewBtnClick(int position);
    }
}
