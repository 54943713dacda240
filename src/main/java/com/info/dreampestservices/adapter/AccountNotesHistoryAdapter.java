/*
 * Shows account notes in a RecyclerView and narrows them by a text search on the note body. The
 * constructor stores the caller's list as both the full list and the shown list. getFilter then
 * builds a filtered list off the main thread and swaps it in through publishResults. Each row
 * binds from the shown list, and a tap hands that row's note object to the listener.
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
import com.info.dreampestservices.dto.AccountNotesDTO;
import com.info.dreampestservices.utills.CommonFunction;

import java.util.ArrayList;

public class AccountNotesHistoryAdapter extends RecyclerView.Adapter<AccountNotesHistoryAdapter.MyViewHolder> implements Filterable {
    /**
     * This is the source every search runs against, and filtering never modifies it.
     */
    ArrayList<AccountNotesDTO> accountNotesDTOs;
     /**
      * This is the list currently shown. Positions in onBindViewHolder and getItemCount index into
      * it, not into the full list.
      */
     ArrayList<AccountNotesDTO> accountNotesDTOsfiltered;

    private Context mcontext;
    private BtnClickListener listener;
    private boolean onBind;


    public interface BtnClickListener {
        void onViewBtnClick(AccountNotesDTO accountNotesDTO);
    }

    public AccountNotesHistoryAdapter(Context context, ArrayList<AccountNotesDTO> accountNotesDTO,
                                      BtnClickListener listener) {
        this.mcontext = context;
        this.listener = listener;
        this.accountNotesDTOs = accountNotesDTO;
        // Both fields start as the same list object, so the first search rebuilds from the
        // caller's list.
        accountNotesDTOsfiltered = accountNotesDTO;
        // Because getItemId returns the position, an item's id follows its row slot rather than
        // the note itself.
        setHasStableIds(true);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is reused only for
        // the same position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.account_notes_adapter, parent, false);
        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        final AccountNotesDTO categoriesDTO = accountNotesDTOsfiltered.get(position);
        holder.textNotes.setText(categoriesDTO.getNote());
        holder.textEmployeeName.setText(categoriesDTO.getEmployeeName());
        // The raw creation date string is passed to CommonFunction for AM/PM display formatting.
        holder.textDate.setText(CommonFunction.getDateStringFromString_AmPm(categoriesDTO.getClientCreatedDate()));

        //for selected item
        holder.layoutNotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the note object captured at bind time for this row.
                listener.onViewBtnClick(categoriesDTO);

            }
        });




    }

    @Override
    public int getItemCount() {
        return accountNotesDTOsfiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                ArrayList<AccountNotesDTO> resultList;
                // An empty query restores the full list object itself rather than a copy.
                if (charString.isEmpty()) {
                    resultList = accountNotesDTOs;
                } else {
                    ArrayList<AccountNotesDTO> filteredList = new ArrayList<>();
                    for (AccountNotesDTO row : accountNotesDTOs) {

                        // case-insensitive match on the note text
                        String testcondition=row.getNote();
                        // removenull is applied before lowercasing so that a note without text can
                        // still be tested. For example, query "Ant" lowercases to "ant", which
                        // matches the note "Found ANTS near door".
                        testcondition = CommonFunction.removenull(testcondition);

                        if (testcondition.toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    // Only handed back here; the field is set in publishResults on the main thread.
                    resultList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The unchecked cast holds only because performFiltering always puts an ArrayList
                // of notes into values.
                accountNotesDTOsfiltered = (ArrayList<AccountNotesDTO>) results.values;
                // A full refresh is used because the whole list reference is replaced, not
                // individual rows.
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Looks up the three text views and the clickable layout once per inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView textNotes, textEmployeeName, textDate;
        public LinearLayout layoutNotes;

        public MyViewHolder(View view) {
            super(view);
            textNotes = (TextView) view.findViewById(R.id.textNotes);
            textEmployeeName = (TextView) view.findViewById(R.id.textEmployeeName);
            textDate = (TextView) view.findViewById(R.id.textDate);
            layoutNotes = (LinearLayout) view.findViewById(R.id.layoutNotes);
        }
    }

}
