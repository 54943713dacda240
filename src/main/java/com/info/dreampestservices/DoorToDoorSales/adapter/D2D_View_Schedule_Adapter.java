/*
 * Shows a searchable list of door-to-door visit schedules, one card per schedule, with customer,
 * creation date, address, optional time window and card details. Each row is bound according to
 * its schedule status: scheduled, incomplete, completed, cancelled or void. The status decides
 * which action links are shown and what the status line says. Clicks on edit, reschedule or
 * schedule, and add card are passed to the supplied listener. Before a reschedule or schedule
 * click is passed on, the row's time range is written to shared preferences. The filter method
 * rebuilds the displayed list from a full copy taken at construction and then redraws every row.
 */
package com.info.dreampestservices.DoorToDoorSales.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.DoorToDoorSales.Interface.ViewScheduleAdapterItemClickListener;
import com.info.dreampestservices.DoorToDoorSales.dto.D2D_ViewScheduleDTO;
import com.info.dreampestservices.DoorToDoorSales.dto.D2D_lead_account_opportunity_DTO;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.RangeOfTimeDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.StateHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The adapter holds no selection state, so every row is drawn from its DTO and the time-range
 * lookup list alone.
 */
public class D2D_View_Schedule_Adapter  extends RecyclerView.Adapter<D2D_View_Schedule_Adapter.ViewHolder>  {

    private Context context;
    /**
     * Rows currently displayed. This is the caller's own list, so filter clears and refills it in
     * place.
     */
    private List<D2D_ViewScheduleDTO> visitScheduleList;
    /**
     * Lookup table of time windows, matched against each schedule's range-of-time id to build the
     * "Time Range" label.
     */
    List<RangeOfTimeDTO> RangeoftimeList;
    /**
     * Receives edit, reschedule or schedule, and add-card clicks; it is called without a null
     * check.
     */
    private ViewScheduleAdapterItemClickListener listener;
    /**
     * Unfiltered snapshot of every schedule, the source that filter searches.
     */
    private ArrayList<D2D_ViewScheduleDTO> arraylist;
ArrayList<String> PreferableTimeList;
    D2D_lead_account_opportunity_DTO lead_account_opportunity_dto;

    /**
     * The lists must be non-null: the schedule list is copied here, and the range list is iterated
     * on every bind.
     */
    public D2D_View_Schedule_Adapter(List<D2D_ViewScheduleDTO> visitScheduleList, Context context, ViewScheduleAdapterItemClickListener listener,List<RangeOfTimeDTO> RangeoftimeList) {
        this.visitScheduleList = visitScheduleList;
        this.RangeoftimeList = RangeoftimeList;
        this.listener = listener;
        this.context = context;
        this.arraylist = new ArrayList<>();
        // The snapshot holds the same DTO objects in a separate list, so clearing the displayed
        // list in filter does not lose them.
        this.arraylist.addAll(visitScheduleList);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.d2d_view_schedule_adapter,parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The DTO is final so the click listeners created below can capture it.
        final D2D_ViewScheduleDTO d2D_viewScheduleDTO = visitScheduleList.get(position);
        holder.txt_customer_name.setText(d2D_viewScheduleDTO.getCustomerName());
        // If the formatted creation date comes back null, checkString shows an empty string
        // instead.
        holder.txt_date.setText(CommonFunction.checkString(CommonFunction.getDate_StringFormatedD2D(d2D_viewScheduleDTO.getClientCreatedDate()),""));
        // The state id is turned into a name through StateHelper, giving e.g. "12 Main St,
        // Springfield, Illinois, 62701".
        holder.txt_address.setText(d2D_viewScheduleDTO.getServiceAddressLine1() + ", " + d2D_viewScheduleDTO.getServiceCityName() + ", " + StateHelper.getStateNameByID(context, "" + d2D_viewScheduleDTO.getServiceStateId()) + ", " + d2D_viewScheduleDTO.getServiceZipCode());


        holder.txt_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                             // Reports the position captured at bind time together with the DTO.
                             listener.onEditClicked(position,d2D_viewScheduleDTO);
            }
        });

        // Hidden by default, and shown only if a matching range with both ends set is found below.
        holder.txt_time_range.setVisibility(View.GONE);
        // The loop does not stop at the first match, so if several entries share the id, the last
        // one with both intervals set supplies the label.
        for(int i=0;i<RangeoftimeList.size();i++){
            if(RangeoftimeList.get(i).getRangeofTimeId().equals(d2D_viewScheduleDTO.getRangeofTimeId())){
                String startInterval = RangeoftimeList.get(i).getStartInterval();
                String endInterval = RangeoftimeList.get(i).getEndInterval();
                // Both ends are required. With start "9:00" and end "11:00" the label reads "Time
                // Range 9:00 - 11:00"; if either is empty, the label stays hidden.
                if(!CommonFunction.checkString(startInterval,"").equals("") && !CommonFunction.checkString(endInterval,"").equals("")){
                    holder.txt_time_range.setText("Time Range " + startInterval +" - "+endInterval);
                    holder.txt_time_range.setVisibility(View.VISIBLE);
                }
            }
        }



        // Statuses are compared without regard to case. A status matching none of the five
        // branches leaves the status line and action rows as they were before binding.
        if(d2D_viewScheduleDTO.getScheduleStatus().equalsIgnoreCase("Scheduled")){

            holder.txt_schedule_date_time.setText(d2D_viewScheduleDTO.getScheduleDateTime());

            // The card row is shown only when both the card type and the number are non-empty.
            // Asterisks are stripped, so type "VISA" with number "****1234" displays "VISA 1234".
            if(!CommonFunction.checkString(d2D_viewScheduleDTO.getCreditCardType(),"").equals("") && !CommonFunction.checkString(d2D_viewScheduleDTO.getCardAccountNumber(),"").equals("")) {
                holder.txt_card_no.setText(CommonFunction.checkString(d2D_viewScheduleDTO.getCreditCardType(), "") + " " + CommonFunction.checkString(d2D_viewScheduleDTO.getCardAccountNumber().replaceAll("[*]", ""), ""));
                holder.ll_card_no.setVisibility(View.VISIBLE);
            }else {
                holder.txt_card_no.setText("");
                holder.ll_card_no.setVisibility(View.GONE);
            }

            // A scheduled row shows its date and time in this colour, with the edit and reschedule
            // actions visible.
            holder.txt_schedule_date_time.setTextColor(Color.parseColor("#329793"));
            holder.ll_reschedule_edit.setVisibility(View.VISIBLE);
            holder.ll_edit.setVisibility(View.VISIBLE);
            holder.ll_reschedule.setVisibility(View.VISIBLE);

            holder.txt_reschedule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Visibility tells whether a time range was resolved during binding. It is
                    // read at click time, not recomputed.
                    if(holder.txt_time_range.getVisibility()==View.VISIBLE) {
                        SharedPreferencesUtility.putStringPreferences(context, ParameterUtill.D2d_TimeRangeid, d2D_viewScheduleDTO.getRangeofTimeId());
                        // Stripping the prefix leaves a leading space, e.g. " 9:00 - 11:00". The
                        // else branch stores id "0" and an empty range so that no earlier row's
                        // value is left behind.
                        SharedPreferencesUtility.putStringPreferences(context, ParameterUtill.D2d_TimeRange, holder.txt_time_range.getText().toString().replace("Time Range",""));
                    }else{
                        SharedPreferencesUtility.putStringPreferences(context, ParameterUtill.D2d_TimeRangeid, "0");
                        SharedPreferencesUtility.putStringPreferences(context, ParameterUtill.D2d_TimeRange,"");
                    }
                    String str_lead_no= d2D_viewScheduleDTO.getLeadNumber();
                    // The mode string "Reschedule" tells the listener which flow to start. A null
                    // work-order id is sent as an empty string.
                    listener.onRescheduleClick(str_lead_no,"Reschedule",d2D_viewScheduleDTO.getScheduleDateTime(),CommonFunction.checkString(d2D_viewScheduleDTO.getWorkOrderId(),""));
                }
            });

            // The add-card link appears only when the schedule has a bill-to location id.
            if(!CommonFunction.checkString(d2D_viewScheduleDTO.getBillToLocationId(),"").equals("")){
                holder.ll_add_card.setVisibility(View.VISIBLE);
            }else{
                holder.ll_add_card.setVisibility(View.GONE);
            }

            holder.txt_add_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    listener.onAddCardClick(d2D_viewScheduleDTO);
                }
            });

        }else if(d2D_viewScheduleDTO.getScheduleStatus().equalsIgnoreCase("Incomplete")){
            // An incomplete row shows the status word itself in place of a date, in a separate
            // colour.
            holder.txt_schedule_date_time.setText(d2D_viewScheduleDTO.getScheduleStatus());
            holder.txt_schedule_date_time.setTextColor(Color.parseColor("#FF9800"));

            holder.ll_reschedule_edit.setVisibility(View.VISIBLE);
            holder.ll_edit.setVisibility(View.VISIBLE);
            holder.ll_reschedule.setVisibility(View.VISIBLE);
            holder.ll_card_no.setVisibility(View.GONE);
            holder.ll_add_card.setVisibility(View.GONE);
            // This branch hides the time range even if the lookup above matched.
            holder.txt_time_range.setVisibility(View.GONE);
            // The same button is relabelled to the schedule string resource for this status.
            holder.txt_reschedule.setText(context.getString(R.string.schedule));

            holder.txt_reschedule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(holder.txt_time_range.getVisibility()==View.VISIBLE) {
                        SharedPreferencesUtility.putStringPreferences(context, ParameterUtill.D2d_TimeRangeid, d2D_viewScheduleDTO.getRangeofTimeId());
                        SharedPreferencesUtility.putStringPreferences(context, ParameterUtill.D2d_TimeRange, holder.txt_time_range.getText().toString().replace("Time Range",""));
                    }else{
                        SharedPreferencesUtility.putStringPreferences(context, ParameterUtill.D2d_TimeRangeid, "0");
                        SharedPreferencesUtility.putStringPreferences(context, ParameterUtill.D2d_TimeRange,"");
                    }
                    String str_lead_no= d2D_viewScheduleDTO.getLeadNumber();
                    // Same flow as reschedule, but it sends the mode "Schedule".
                    listener.onRescheduleClick(str_lead_no,"Schedule",d2D_viewScheduleDTO.getScheduleDateTime(),CommonFunction.checkString(d2D_viewScheduleDTO.getWorkOrderId(),""));
                }
            });


        }else if(d2D_viewScheduleDTO.getScheduleStatus().equalsIgnoreCase("Completed")){
            holder.txt_schedule_date_time.setText(d2D_viewScheduleDTO.getScheduleStatus());
            holder.txt_schedule_date_time.setTextColor(Color.parseColor("#329793"));

            // Completed rows hide the whole edit/reschedule action bar; the card and add-card rows
            // are not changed here.
            holder.ll_reschedule_edit.setVisibility(View.GONE);
            holder.ll_edit.setVisibility(View.GONE);

        }else if(d2D_viewScheduleDTO.getScheduleStatus().equalsIgnoreCase("Cancelled")){

            holder.txt_schedule_date_time.setText(d2D_viewScheduleDTO.getScheduleStatus());
            holder.txt_schedule_date_time.setTextColor(Color.parseColor("#329793"));

            // Only the reschedule action is hidden; the edit action and the card and add-card rows
            // follow the same rules as a scheduled row.
            holder.ll_reschedule.setVisibility(View.GONE);

            if(!CommonFunction.checkString(d2D_viewScheduleDTO.getCreditCardType(),"").equals("") && !CommonFunction.checkString(d2D_viewScheduleDTO.getCardAccountNumber(),"").equals("")) {
                holder.txt_card_no.setText(CommonFunction.checkString(d2D_viewScheduleDTO.getCreditCardType(), "") + " " + CommonFunction.checkString(d2D_viewScheduleDTO.getCardAccountNumber().replaceAll("[*]", ""), ""));
                holder.ll_card_no.setVisibility(View.VISIBLE);
            }else {
                holder.txt_card_no.setText("");
                holder.ll_card_no.setVisibility(View.GONE);
            }

            if(!CommonFunction.checkString(d2D_viewScheduleDTO.getBillToLocationId(),"").equals("")){
                holder.ll_add_card.setVisibility(View.VISIBLE);
            }else{
                holder.ll_add_card.setVisibility(View.GONE);
            }

            holder.txt_add_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String leadNumber = d2D_viewScheduleDTO.getLeadNumber();
                    listener.onAddCardClick(d2D_viewScheduleDTO);
                }
            });

        }else if(d2D_viewScheduleDTO.getScheduleStatus().equalsIgnoreCase("Void")){
            // Void rows are bound exactly like cancelled rows.
            holder.txt_schedule_date_time.setText(d2D_viewScheduleDTO.getScheduleStatus());
            holder.txt_schedule_date_time.setTextColor(Color.parseColor("#329793"));

            holder.ll_reschedule.setVisibility(View.GONE);

            if(!CommonFunction.checkString(d2D_viewScheduleDTO.getCreditCardType(),"").equals("") && !CommonFunction.checkString(d2D_viewScheduleDTO.getCardAccountNumber(),"").equals("")) {
                holder.txt_card_no.setText(CommonFunction.checkString(d2D_viewScheduleDTO.getCreditCardType(), "") + " " + CommonFunction.checkString(d2D_viewScheduleDTO.getCardAccountNumber().replaceAll("[*]", ""), ""));
                holder.ll_card_no.setVisibility(View.VISIBLE);
            }else {
                holder.txt_card_no.setText("");
                holder.ll_card_no.setVisibility(View.GONE);
            }

            if(!CommonFunction.checkString(d2D_viewScheduleDTO.getBillToLocationId(),"").equals("")){
                holder.ll_add_card.setVisibility(View.VISIBLE);
            }else{
                holder.ll_add_card.setVisibility(View.GONE);
            }

            holder.txt_add_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String leadNumber = d2D_viewScheduleDTO.getLeadNumber();
                    listener.onAddCardClick(d2D_viewScheduleDTO);
                }
            });

        }

    }


    @Override
    public int getItemCount() {
        // Counts the filtered list, so after filter only matching rows are laid out.
        return visitScheduleList.size();
    }

    public void filter(String text) {
        // Text and fields are lower-cased with the device locale, so "SPR" matches the city
        // "Springfield".
        text = text.toLowerCase(Locale.getDefault());
        // The displayed list is emptied first and refilled from the snapshot, so successive
        // filters never narrow an already filtered list.
        visitScheduleList.clear();
        if (text.length() == 0) {
            // Empty text restores every schedule in its original order.
            visitScheduleList.addAll(arraylist);
        } else {
            // each schedule is added at most once, even if several fields match
            for (D2D_ViewScheduleDTO wp : arraylist) {
                if (wp.getCustomerName().toLowerCase(Locale.getDefault()).contains(text)) {
                    visitScheduleList.add(wp);
                } else if (wp.getServiceAddressLine1().toLowerCase(Locale.getDefault()).contains(text)) {
                    visitScheduleList.add(wp);
                } else if (wp.getServiceCityName().toLowerCase(Locale.getDefault()).contains(text)) {
                    visitScheduleList.add(wp);
                } else if (wp.getServiceZipCode().toLowerCase(Locale.getDefault()).contains(text)) {
                    visitScheduleList.add(wp);
                }
            }
        }
        // A full refresh is used because any number of rows may have been added or removed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type. Holders are pooled by type, so a holder is only
        // reused for the same position.
        return position;
    }


    /**
     * Looks up every child view once, when the holder is created, so binding only sets values and
     * visibility.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_customer_name,txt_date,txt_address,txt_schedule_date_time,txt_reschedule,txt_edit,txt_card_no,txt_time_range,txt_add_card;
        LinearLayout ll_reschedule_edit,ll_card_no,ll_add_card,ll_edit,ll_reschedule;

        public ViewHolder(final View view) {
            super(view);


            txt_customer_name = (TextView) view.findViewById(R.id.txt_customer_name);
            txt_date = (TextView) view.findViewById(R.id.txt_date);
            txt_address = (TextView) view.findViewById(R.id.txt_address);
            txt_schedule_date_time = (TextView) view.findViewById(R.id.txt_schedule_date_time);
            txt_reschedule = (TextView) view.findViewById(R.id.txt_reschedule);
            txt_edit = (TextView) view.findViewById(R.id.txt_edit);
            txt_card_no = (TextView) view.findViewById(R.id.txt_card_no);
            txt_time_range = (TextView) view.findViewById(R.id.txt_time_range);
            txt_add_card = (TextView) view.findViewById(R.id.txt_add_card);
            ll_reschedule_edit = (LinearLayout) view.findViewById(R.id.ll_reschedule_edit);
            ll_card_no = (LinearLayout) view.findViewById(R.id.ll_card_no);
            ll_add_card = (LinearLayout) view.findViewById(R.id.ll_add_card);
            ll_edit = (LinearLayout) view.findViewById(R.id.ll_edit);
            ll_reschedule = (LinearLayout) view.findViewById(R.id.ll_reschedule);

        }
    }
}
