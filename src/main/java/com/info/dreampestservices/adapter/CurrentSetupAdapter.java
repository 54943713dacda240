/*
 * Binds service-setup records to RecyclerView rows showing service, route, technician, frequency,
 * next and last generation dates, status and a dollar amount. Two list fields hold the data: the
 * full list and the list currently shown, which start as the same reference. getFilter narrows the
 * shown list by a case-insensitive match on the service name, and every bind, count and click
 * reads the shown list. Tapping a row's layoutNotes area hands its DTO to the BtnClickListener
 * given to the constructor.
 */
package com.info.dreampestservices.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.CurrentSetupDTO;
import com.info.dreampestservices.utills.CommonFunction;

import java.util.ArrayList;

public class CurrentSetupAdapter  extends RecyclerView.Adapter<CurrentSetupAdapter.MyViewHolder> implements Filterable {

    /**
     * The full, unfiltered source list; filtering reads it but never changes it.
     */
    ArrayList<CurrentSetupDTO> accountNotesDTOs;
    private Context mcontext;
    /**
     * The list actually shown; positions in onBindViewHolder and getItemCount index this list, not
     * the full one.
     */
    ArrayList<CurrentSetupDTO> accountNotesDTOsfiltered;
    private boolean onBind;




    public class MyViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout layoutNotes;
        private TextView textServiceName,textRouteName,textTechnicianName,textFrequency,textNextService,textLastGeneration,textStatus,textAmount;

        public MyViewHolder(View view) {
            super(view);

            textServiceName = (TextView) view.findViewById(R.id.textServiceName);
            textRouteName = (TextView) view.findViewById(R.id.textRouteName);
            textTechnicianName = (TextView) view.findViewById(R.id.textTechnicianName);
            textFrequency = (TextView) view.findViewById(R.id.textFrequency);
            textNextService = (TextView) view.findViewById(R.id.textNextService);
            textLastGeneration = (TextView) view.findViewById(R.id.textLastGeneration);
            textStatus = (TextView) view.findViewById(R.id.textStatus);
            textAmount = (TextView) view.findViewById(R.id.textAmount);


            layoutNotes = (LinearLayout) view.findViewById(R.id.layoutNotes);

        }
    }


    public CurrentSetupAdapter(Context mcontext, ArrayList<CurrentSetupDTO> accountNotesDTOs, BtnClickListener listener)
    {
        this.mcontext = mcontext;
        this.listener = listener;
        this.accountNotesDTOs = accountNotesDTOs;
        this.accountNotesDTOsfiltered = accountNotesDTOs;
        // Stable ids are turned on, but getItemId returns the position, so an id names a slot in
        // the shown list rather than a particular DTO.
        setHasStableIds(true);
    }

    public interface BtnClickListener {
        void onViewBtnClick(CurrentSetupDTO callRegisterDTO);
    }

    private BtnClickListener listener;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.current_setup_adapter, parent, false);
        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // The DTO is taken from the filtered list, so after a search position 0 is the first
        // match, not the first record overall.
        final CurrentSetupDTO categoriesDTO = accountNotesDTOsfiltered.get(position);




        holder.textServiceName.setText(categoriesDTO.getServices());

        holder.textRouteName.setText(categoriesDTO.getPrimaryRoute());

        // Both date columns are formatted through the same CommonFunction helper.
        holder.textNextService.setText(CommonFunction.get_dateMMDDYYYYAMPM(categoriesDTO.getNextServiceDate()));
        holder.textTechnicianName.setText(categoriesDTO.getPrimaryTechnicain());
        holder.textFrequency.setText(categoriesDTO.getFrequency());

        holder.textLastGeneration.setText(CommonFunction.get_dateMMDDYYYYAMPM(categoriesDTO.getLastGenerationDate()));
        holder.textStatus.setText(categoriesDTO.getStatus());
        // The amount string, with "00.00" passed as the fallback to checkString, goes through
        // Double.parseDouble, which throws NumberFormatException on non-numeric text; the result
        // is rounded by round_string with 2 and prefixed with "$".
        holder.textAmount.setText("$"+ CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(categoriesDTO.getAmount(),"00.00")),2));



        // The click listener is set on each bind so it captures the DTO currently shown in this
        // holder.
        holder.layoutNotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onViewBtnClick(categoriesDTO);
            }
        });
    }



    @Override
    public int getItemCount() {
        return accountNotesDTOsfiltered.size();
    }

    @Override
    public int  getItemViewType(int position) {
        // Each position reports its own view type, so RecyclerView only reuses a holder for the
        // same position it was created for.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Filter getFilter() {

        return new Filter () {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                ArrayList<CurrentSetupDTO> resultList;
                // An empty query shows the full list again by pointing at the original reference.
                if (charString.isEmpty()) {
                    resultList = accountNotesDTOs;
                } else {
                    ArrayList<CurrentSetupDTO> filteredList = new ArrayList<>();
                    for (CurrentSetupDTO row : accountNotesDTOs) {
                        // The service name passes through CommonFunction.removenull before
                        // matching; the match is a lowercase substring test, so the query "term"
                        // matches "Termite Service".
                        String str = CommonFunction.removenull(row.getServices());

                        if (str.toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    resultList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Per the Filter contract this runs on the UI thread after performFiltering; the
                // shown list reference is swapped and the whole list is redrawn.
                accountNotesDTOsfiltered = (ArrayList<CurrentSetupDTO>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

}
