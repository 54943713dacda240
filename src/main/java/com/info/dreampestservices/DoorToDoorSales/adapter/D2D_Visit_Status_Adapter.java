/*
 * Lists visit statuses as radio-button rows and reports the status the user picks. A row is
 * checked when its id equals the status id held statically on the nearby-me activity, or when it
 * is the last row clicked here. The radio tint depends on the caller mode. In "lead" mode each row
 * uses its own colour code; in "opportunity" mode every row is tinted by the opportunity's stage
 * colour, falling back to its status colour. Clicking a radio stores its position, redraws the
 * list and passes the status id and name to the listener.
 */
package com.info.dreampestservices.DoorToDoorSales.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.DoorToDoorSales.Interface.OnItemClickListener;
import com.info.dreampestservices.DoorToDoorSales.activity.D2D_Nearbymeactivity;
import com.info.dreampestservices.DoorToDoorSales.dto.D2D_lead_account_opportunity_DTO;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.VisitStatusDTO;
import com.info.dreampestservices.leadNow.dto.LeadMastersDTO;
import com.info.dreampestservices.utills.CommonFunction;

import java.util.List;

public class D2D_Visit_Status_Adapter extends RecyclerView.Adapter<D2D_Visit_Status_Adapter.ViewHolder> {

    private Context context;
    private List<VisitStatusDTO> visitStatusList;
    /**
     * Id and name of the status last clicked, set just before the listener is called.
     */
    String s_status_id,str_status_name,str_from;
    private List<LeadMastersDTO.LeadStatusMasters> statusList;
    private List<LeadMastersDTO.LeadStageMasters> stageList;
    D2D_lead_account_opportunity_DTO lead_account_opportunity_dto;
    /**
     * Position of the last clicked row; -1 means nothing has been clicked yet.
     */
    private int lastSelectedPosition = -1;
    private final OnItemClickListener listener;

    /**
     * str_from selects the tint mode: "lead" or "opportunity"; any other value leaves the tint
     * unset. The opportunity mode also uses the DTO and both master lists.
     */
    public D2D_Visit_Status_Adapter(D2D_lead_account_opportunity_DTO lead_account_opportunity_dto, List<VisitStatusDTO> visitStatusList, List<LeadMastersDTO.LeadStatusMasters> statusList, List<LeadMastersDTO.LeadStageMasters> stageList, Context context,final OnItemClickListener listener,String str_from) {
        this.visitStatusList = visitStatusList;
        this.statusList = statusList;
        this.stageList = stageList;
        this.context = context;
        this.lead_account_opportunity_dto = lead_account_opportunity_dto;
        this.listener = listener;
        this.str_from = str_from;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.visit_status_list_item,parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final VisitStatusDTO visitStatusDTO = visitStatusList.get(position);
        holder.txt_visit_status_name.setText(visitStatusDTO.getVisitStatusName());

        // The activity's preselected id takes priority: that row stays checked even after another
        // row is clicked, unless that static id changes.
        if (visitStatusDTO.getVisitStatusId().equalsIgnoreCase(D2D_Nearbymeactivity.str_visit_status_id)) {
            holder.radio_visit_status.setChecked(true);
        } else {
            holder.radio_visit_status.setChecked(lastSelectedPosition == position);
        }

        if (str_from.equalsIgnoreCase("lead")) {

            if (!CommonFunction.checkString(visitStatusDTO.getColorCode(), "").equals("")) {
                Log.e("color code--------------->", visitStatusDTO.getColorCode());
                // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException on any other format.
                int color = Color.parseColor(visitStatusDTO.getColorCode());
                holder.radio_visit_status.setButtonTintList(ColorStateList.valueOf(color));

            }
        }
    else{
                if(str_from.equalsIgnoreCase("opportunity")){


                    // Every row in opportunity mode gets the same tint, taken from the stage
                    // master whose system name matches the opportunity's stage.
                    for(int i=0;i<stageList.size();i++){

                        if(lead_account_opportunity_dto.getOpportunitydto().getOpportunityStage().equalsIgnoreCase(stageList.get(i).getSysName())){

                            if(!CommonFunction.checkString(stageList.get(i).getColorCode(),"").equals("")) {

                                int color = Color.parseColor(stageList.get(i).getColorCode());
                                holder.radio_visit_status.setButtonTintList(ColorStateList.valueOf(color));
                            }else{

                                // no stage colour: fall back to the colour of the opportunity status
                                for(int j=0;j<statusList.size();j++) {

                                    // Only a status with a non-empty colour code is used; if none
                                    // matches, the radio keeps its default tint.
                                    if (CommonFunction.checkString(lead_account_opportunity_dto.getOpportunitydto().getOpportunityStatus(), "").equalsIgnoreCase(statusList.get(j).getSysName()) && !CommonFunction.checkString(statusList.get(j).getColorCode(), "").equals("")) {

                                        int color = Color.parseColor(statusList.get(j).getColorCode());
                                        holder.radio_visit_status.setButtonTintList(ColorStateList.valueOf(color));
                                    }
                                }
                            }
                        }

                    }
                }

        }

    }

    @Override
    public int getItemCount() {
        return visitStatusList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, as in the schedule adapter, so holders are not shared
        // between rows.
        return position;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_visit_status_name;
        public RadioButton radio_visit_status;

        public ViewHolder(final View view) {
            super(view);

            txt_visit_status_name = (TextView) view.findViewById(R.id.txt_visit_status_name);
            radio_visit_status = (RadioButton) view.findViewById(R.id.radio_visit_status);

            radio_visit_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter position is read at click time, so it stays correct after rows
                    // move.
                    lastSelectedPosition = getAdapterPosition();
                    // A full rebind unchecks the previously clicked row and checks the new one.
                    notifyDataSetChanged();

                    s_status_id = visitStatusList.get(lastSelectedPosition).getVisitStatusId();
                    str_status_name = visitStatusList.get(lastSelectedPosition).getVisitStatusName();

                    // The listener receives the id and name read from the list at the clicked
                    // position.
                    listener.onItemClick(s_status_id, str_status_name);
                }
            });

        }
    }
}
