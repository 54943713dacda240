/*
 * Binds one leaderboard row per employee in a RecyclerView. Each row shows four metrics (sales
 * value, proposals value, proposal count, closing percentage) as text and as progress bars. The
 * selected tab, read from CurrentSelectedTab on every bind, moves one metric into the first slot,
 * while each metric keeps its own bar colour: sales green, proposals value yellow, count orange,
 * closing blue. The adapter displays moviesList, which is the caller's list itself, and keeps
 * arraylist as a copy of the full set so filter can rebuild the displayed list. Row taps hand the
 * bound item to the OnItemClickListener.
 */
package com.info.dreampestservices.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.LeadersEmployees_DTO;
import com.info.dreampestservices.utills.CommonFunction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class LeadersAdapter extends RecyclerView.Adapter<LeadersAdapter.MyViewHolder> {
    private ArrayList<LeadersEmployees_DTO> moviesList = new ArrayList<LeadersEmployees_DTO>();
    private final OnItemClickListener listener;
    private Activity mcontext;
    /**
     * This field is public and read on each bind, so a change only redraws rows after a notify
     * call.
     */
    public int CurrentSelectedTab = 0;

    /**
     * Snapshot of all employees taken in the constructor. filter reads from it and never changes
     * it, so the full set survives repeated searches.
     */
    private ArrayList<LeadersEmployees_DTO> arraylist;

    public interface OnItemClickListener {
        void onItemClick(LeadersEmployees_DTO item, View view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView EmployeeName_txt, SalesTotal_txt, TotalProposed_txt, ProposalNumber_txt, Closing_txt;

        public LinearLayout clickViewLayout;
        private ProgressBar SalesTotal_Bar, TotalProposed_Bar, ProposalNumber_Bar, Closing_Bar;

        public MyViewHolder(View view) {
            super(view);
            EmployeeName_txt = (TextView) view.findViewById(R.id.EmployeeName_txt);
            SalesTotal_txt = (TextView) view.findViewById(R.id.SalesTotal_txt);
            TotalProposed_txt = (TextView) view.findViewById(R.id.TotalProposed_txt);
            ProposalNumber_txt = (TextView) view.findViewById(R.id.ProposalNumber_txt);
            Closing_txt = (TextView) view.findViewById(R.id.Closing_txt);
            clickViewLayout = (LinearLayout) view.findViewById(R.id.clickViewLayout);

            SalesTotal_Bar = (ProgressBar) view.findViewById(R.id. SalesTotal_Bar);
            TotalProposed_Bar = (ProgressBar) view.findViewById(R.id.TotalProposed_Bar);
            ProposalNumber_Bar = (ProgressBar) view.findViewById(R.id.ProposalNumber_Bar);
            Closing_Bar = (ProgressBar) view.findViewById(R.id.Closing_Bar);
        }


    }

    public LeadersAdapter(ArrayList<LeadersEmployees_DTO> moviesList, OnItemClickListener listener
            , Activity Context, int SelectedTab) {
        this.moviesList = moviesList;
        this.listener = listener;
        this.mcontext = Context;
        arraylist = new ArrayList<>();
        // The copy is taken once here, so items added to the caller's list later are not in it and
        // cannot come back through filter.
        arraylist.addAll(moviesList);
        CurrentSelectedTab = SelectedTab;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.leaders_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        LeadersEmployees_DTO data = moviesList.get(position);
        holder.EmployeeName_txt.setText(data.getFullName());
        // Each metric string goes through CommonFunction.checkString with 0 as the fallback and is
        // then parsed as a double. Text that Double.parseDouble cannot read throws
        // NumberFormatException and stops the bind.
        double salerevenue_bar = Double.parseDouble(CommonFunction.checkString(data.getSalesValue(), "0"));
        double totalproposed_bar = Double.parseDouble(CommonFunction.checkString(data.getProposalsValue(), "0"));
        double proposalno_bar = Double.parseDouble(CommonFunction.checkString(data.getProposalsCount(), "0"));
        double salesClosing_bar = Double.parseDouble(CommonFunction.checkString(data.getClosingPercentage(), "0"));

        ArrayList<Double> nums = new ArrayList<Double>();
        nums.add(salerevenue_bar);
        nums.add(totalproposed_bar);
        nums.add(proposalno_bar);
        nums.add(salesClosing_bar);


        double minValue = Collections.min(nums);

        // Example: 1200.5, 3000, 7 and 45.6 give a max of 3000. The (int) casts below truncate, so
        // the first bar shows 1200 of 3000 and the count bar shows 7 of 3000, barely visible.
        double maxValue = Collections.max(nums);

        // All bars share the largest of the four values as their maximum
        holder.SalesTotal_Bar.setMax((int) maxValue);
        holder.TotalProposed_Bar.setMax((int) maxValue);
        holder.ProposalNumber_Bar.setMax((int) maxValue);
        holder.Closing_Bar.setMax((int) maxValue);


        // Tab 0 uses the default order: sales, proposals value, proposal count, closing
        // percentage; only the two money values get a dollar sign. A tab value outside 0 to 3
        // matches no branch, so a recycled holder keeps the texts, drawables and progress of its
        // previous row; only the name and the bar maxima are updated.
        if(CurrentSelectedTab==0) {

            holder.SalesTotal_Bar.setProgressDrawable(mcontext.getResources().getDrawable(R.drawable.leaders_custom_progressbar_green));
            holder.TotalProposed_Bar.setProgressDrawable(mcontext.getResources().getDrawable(R.drawable.leaders_custom_progressbar_yellow));
            holder. ProposalNumber_Bar.setProgressDrawable(mcontext.getResources().getDrawable(R.drawable.leaders_custom_progressbar_orange));
            holder.Closing_Bar.setProgressDrawable(mcontext.getResources().getDrawable(R.drawable.leaders_custom_progressbar_blue));
            holder.SalesTotal_txt.setText("$" + data.getSalesValue());

            holder.TotalProposed_txt.setText("$" + data.getProposalsValue());
            holder.ProposalNumber_txt.setText(data.getProposalsCount());
            holder.Closing_txt.setText(data.getClosingPercentage());

            holder.SalesTotal_Bar.setProgress((int) salerevenue_bar);
            holder.TotalProposed_Bar.setProgress((int) totalproposed_bar);
            holder.ProposalNumber_Bar.setProgress((int) proposalno_bar);
            holder.Closing_Bar.setProgress((int) salesClosing_bar);
        }else if (CurrentSelectedTab==1){

            // Tab 1 swaps the first two slots, putting proposals value first and sales second.
            // Views are filled by position, so here the view named SalesTotal shows proposals
            // value.
            holder.SalesTotal_Bar.setProgressDrawable(mcontext.getResources().getDrawable(R.drawable.leaders_custom_progressbar_yellow));
            holder.TotalProposed_Bar.setProgressDrawable(mcontext.getResources().getDrawable(R.drawable.leaders_custom_progressbar_green));
            holder. ProposalNumber_Bar.setProgressDrawable(mcontext.getResources().getDrawable(R.drawable.leaders_custom_progressbar_orange));
            holder.Closing_Bar.setProgressDrawable(mcontext.getResources().getDrawable(R.drawable.leaders_custom_progressbar_blue));
            holder.SalesTotal_txt.setText("$" + data.getProposalsValue());

            holder.TotalProposed_txt.setText("$" + data.getSalesValue());
            holder.ProposalNumber_txt.setText(data.getProposalsCount());
            holder.Closing_txt.setText(data.getClosingPercentage());

            holder.SalesTotal_Bar.setProgress((int) totalproposed_bar);
            holder.TotalProposed_Bar.setProgress((int) salerevenue_bar);
            holder.ProposalNumber_Bar.setProgress((int) proposalno_bar);
            holder.Closing_Bar.setProgress((int) salesClosing_bar);

        }else if (CurrentSelectedTab==2){

            // Tab 2 puts the proposal count first, without a dollar sign, then sales and proposals
            // value, with closing percentage left last.
            holder.SalesTotal_Bar.setProgressDrawable(mcontext.getResources().getDrawable(R.drawable.leaders_custom_progressbar_orange));
            holder.TotalProposed_Bar.setProgressDrawable(mcontext.getResources().getDrawable(R.drawable.leaders_custom_progressbar_green));
            holder. ProposalNumber_Bar.setProgressDrawable(mcontext.getResources().getDrawable(R.drawable.leaders_custom_progressbar_yellow));
            holder.Closing_Bar.setProgressDrawable(mcontext.getResources().getDrawable(R.drawable.leaders_custom_progressbar_blue));



            holder.SalesTotal_txt.setText(data.getProposalsCount());

            holder.TotalProposed_txt.setText("$" + data.getSalesValue());
            holder.ProposalNumber_txt.setText("$" + data.getProposalsValue());
            holder.Closing_txt.setText(data.getClosingPercentage());

            holder.SalesTotal_Bar.setProgress((int) proposalno_bar);
            holder.TotalProposed_Bar.setProgress((int) salerevenue_bar);
            holder.ProposalNumber_Bar.setProgress((int) totalproposed_bar);
            holder.Closing_Bar.setProgress((int) salesClosing_bar);

        } else if (CurrentSelectedTab==3){

            // Tab 3 puts closing percentage first, then sales and proposals value, and moves the
            // proposal count to the last slot.
            holder.SalesTotal_Bar.setProgressDrawable(mcontext.getResources().getDrawable(R.drawable.leaders_custom_progressbar_blue));
            holder.TotalProposed_Bar.setProgressDrawable(mcontext.getResources().getDrawable(R.drawable.leaders_custom_progressbar_green));
            holder. ProposalNumber_Bar.setProgressDrawable(mcontext.getResources().getDrawable(R.drawable.leaders_custom_progressbar_yellow));
            holder.Closing_Bar.setProgressDrawable(mcontext.getResources().getDrawable(R.drawable.leaders_custom_progressbar_orange));


            holder.SalesTotal_txt.setText(data.getClosingPercentage());

            holder.TotalProposed_txt.setText("$" + data.getSalesValue());
            holder.ProposalNumber_txt.setText("$" + data.getProposalsValue());
            holder.Closing_txt.setText(data.getProposalsCount());

            holder.SalesTotal_Bar.setProgress((int) salesClosing_bar);
            holder.TotalProposed_Bar.setProgress((int) salerevenue_bar);
            holder.ProposalNumber_Bar.setProgress((int) totalproposed_bar);
            holder.Closing_Bar.setProgress((int) proposalno_bar);

        }
        // The row's item is stored as the tag and read back in onClick, so the listener receives
        // the item bound to this view, not one looked up by position.
        holder.clickViewLayout.setTag(data);
        holder.clickViewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                LeadersEmployees_DTO dtobj = (LeadersEmployees_DTO) view.getTag();
                listener.onItemClick(dtobj, view);

            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts the filtered, displayed list, not the snapshot.
        return moviesList.size();
    }

    /**
     * The query and the names are both lower-cased with the default locale, so matching ignores
     * case: jo keeps John Smith and Maria Jones. An empty query restores every snapshot entry.
     * Clearing the displayed list also empties the caller's list, since they are the same object.
     * notifyDataSetChanged then redraws all rows.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        moviesList.clear();
        if (charText.length() == 0) {
            moviesList.addAll(arraylist);
        } else {
            for (LeadersEmployees_DTO wp : arraylist) {
                String name = CommonFunction.checkString(wp.getFullName(), "");
                String num = CommonFunction.checkString(wp.getFullName(), "");

                if (name.toLowerCase(Locale.getDefault()).contains(charText) || num.toLowerCase(Locale.getDefault()).contains(charText)) {
                    moviesList.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }


}
