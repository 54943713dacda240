/*
 * Shows geofenced areas in a RecyclerView, one row per area with its name, its assignees and who
 * created it and when. The constructor keeps the caller's list as the displayed list and copies
 * its items into a separate full list. filter empties the displayed list and refills it from that
 * copy, so the caller's list object changes with it. Row clicks go to the supplied listener with
 * the row's current adapter position.
 */
package com.info.dreampestservices.DoorToDoorSales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.CRM.Company.adapter.CRM_CompanyAdapter;
import com.info.dreampestservices.DoorToDoorSales.dto.D2D_EmployeeGeoFencing_detail_DTO;
import com.info.dreampestservices.DoorToDoorSales.utils.D2D_DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.CommonFunction;

import java.util.ArrayList;
import java.util.Locale;

public class D2D_Show_GeoFencing_Adapter extends RecyclerView.Adapter<D2D_Show_GeoFencing_Adapter.MyViewHolder> {
    /**
     * Displayed rows. After construction this is the same list object the caller passed in, not a
     * copy.
     */
    ArrayList<D2D_EmployeeGeoFencing_detail_DTO> doortodoor_fencinglist = new ArrayList<>();
    private OnItemClickListener_Recycler mOnItemClickListener;
    private CRM_CompanyAdapter.BtnClickListener listener;
    private Context mcontext;
    /**
     * Unfiltered snapshot taken in the constructor. filter always rebuilds the displayed list from
     * it, so items added to the caller's list afterwards are not included.
     */
    private ArrayList<D2D_EmployeeGeoFencing_detail_DTO> arraylist;
    D2D_DpsFunctionFlow d2D_dpsFunctionFlow;

    public D2D_Show_GeoFencing_Adapter(Context context, ArrayList<D2D_EmployeeGeoFencing_detail_DTO> Company_dto, OnItemClickListener_Recycler mOnItemClickListener) {
        this.doortodoor_fencinglist = Company_dto;
        this.mcontext = context;
        this.mOnItemClickListener = mOnItemClickListener;
        this.arraylist = new ArrayList<D2D_EmployeeGeoFencing_detail_DTO>();
        this.arraylist.addAll(Company_dto);
        d2D_dpsFunctionFlow = new D2D_DpsFunctionFlow(context);
        // Item ids are the positions themselves, as returned by getItemId.
        setHasStableIds(true);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt_areaname, txt_assignees, txt_date;
        LinearLayout ll_main;

        public MyViewHolder(View view) {
            super(view);
            txt_areaname = (TextView) view.findViewById(R.id.txt_areaname);
            txt_assignees = (TextView) view.findViewById(R.id.txt_assignees);
            txt_date = (TextView) view.findViewById(R.id.txt_date);
            ll_main = (LinearLayout) view.findViewById(R.id.ll_main);
        }
    }

    public interface OnItemClickListener_Recycler {
        void onItemClick(View view, int position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.d2d_fencing_list_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        D2D_EmployeeGeoFencing_detail_DTO Company_dto = doortodoor_fencinglist.get(position);
        holder.txt_areaname.setText(CommonFunction.checkString(Company_dto.getArea(), ""));
        holder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the row is clicked, not captured at bind time, so it
                // reflects the row's place at click time.
                mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });

        // A null assignment list and an empty one both show the bare label with no names.
        if (Company_dto.getEmployeeGeoFencingAreaAssignmentDcs() != null) {
            if (Company_dto.getEmployeeGeoFencingAreaAssignmentDcs().size() != 0) {
                String fencingassignees = d2D_dpsFunctionFlow.getFencingassignees(Company_dto.getEmployeeGeoFencingAreaAssignmentDcs());
                // When the assignee string contains a comma, its last character is removed, so
                // "A,B," becomes "A,B". A string without a comma is shown whole.
                if (fencingassignees.contains(",")) {
                    String result = fencingassignees.substring(0, fencingassignees.length() - 1);
                    holder.txt_assignees.setText("Assignee (s): " + result);
                } else {
                    holder.txt_assignees.setText("Assignee (s): " + fencingassignees);
                }
            } else {
                holder.txt_assignees.setText("Assignee (s): ");
            }
        } else {
            holder.txt_assignees.setText("Assignee (s): ");
        }


        // Java string concatenation prints a null creator name as the text null.
        holder.txt_date.setText("Created On " + CommonFunction.getDate_from_DateTime(Company_dto.getCreatedDate()) + " by " + Company_dto.getCreatedByName());


    }

    @Override
    public int getItemCount() {
        return doortodoor_fencinglist.size();
    }

    public void filter(String charText) {
        // The query and each area name are both lowercased with the default locale, which makes
        // the match a case-insensitive substring test.
        charText = charText.toLowerCase(Locale.getDefault());
        doortodoor_fencinglist.clear();
        // An empty query restores every item from the snapshot in its original order.
        if (charText.length() == 0) {
            doortodoor_fencinglist.addAll(arraylist);

        } else {
            for (D2D_EmployeeGeoFencing_detail_DTO wp : arraylist) {
                // An item whose area lookup throws, such as one with a null area, is logged and
                // left out of the results rather than stopping the filter.
                try {
                    if (wp.getArea().toLowerCase(Locale.getDefault()).contains(charText)) {
                        doortodoor_fencinglist.add(wp);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        // A full refresh is used because filtering can shrink or grow the list by any amount.
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
