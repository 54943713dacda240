/*
 * Shows problem-identification code entries, each with a code name, finding and recommendation, in
 * a RecyclerView with text filtering. The constructor uses the caller's list as the displayed list
 * and copies its items into a second list that is the unfiltered source. filter clears the
 * displayed list and refills it from that copy, so the caller's list object changes with every
 * filter. Row taps pass the tapped entry to the caller's OnItemClickListener.
 */
package com.info.dreampestservices.tablet.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.WDO_ProblemIdentification_CodeMasters_DTO;
import com.info.dreampestservices.utills.CommonFunction;

import java.util.ArrayList;
import java.util.Locale;

public class Tab_SubsectionCodeAdapter extends RecyclerView.Adapter<Tab_SubsectionCodeAdapter.MyViewHolder> {
    private ArrayList<WDO_ProblemIdentification_CodeMasters_DTO> moviesList = new ArrayList<>();
    /**
     * Snapshot of the entries at construction; entries the caller adds to its list later are not
     * in it, so the next filter call drops them.
     */
    private ArrayList<WDO_ProblemIdentification_CodeMasters_DTO> arraylist;
    private final OnItemClickListener listener;
    private Activity mcontext;

    public Tab_SubsectionCodeAdapter(ArrayList<WDO_ProblemIdentification_CodeMasters_DTO> subsectionCodeList, OnItemClickListener listener, Activity activity) {
        this.moviesList = subsectionCodeList;
        this.listener = listener;
        this.mcontext = activity;
        // The copy is required because filter clears moviesList; without it the clear would also
        // empty the source it refills from.
        arraylist = new ArrayList<WDO_ProblemIdentification_CodeMasters_DTO>();
        arraylist.addAll(subsectionCodeList);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_wdo_subsectioncodeinfo_item, parent, false);
        return new MyViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final WDO_ProblemIdentification_CodeMasters_DTO moviesDTO = moviesList.get(position);
        holder.CodeName.setText(moviesDTO.getCodeName());
        holder.Finding.setText(moviesDTO.getFinding());
        holder.Recommendation.setText(moviesDTO.getRecommendation());

        // The entry is stored as the row's tag and read back on click, so the callback gets the
        // entry bound to that row rather than one looked up by position.
        holder.linearLayout.setTag(moviesDTO);
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WDO_ProblemIdentification_CodeMasters_DTO moviesDTO = (WDO_ProblemIdentification_CodeMasters_DTO) v.getTag();
                listener.onItemClick(moviesDTO, v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return moviesList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView CodeName, Finding, Recommendation;
        public LinearLayout linearLayout;

        public MyViewHolder(View view) {
            super(view);
            CodeName = (TextView) view.findViewById(R.id.CodeName);
            Finding = (TextView) view.findViewById(R.id.Finding);
            Recommendation = (TextView) view.findViewById(R.id.Recommendation);
            linearLayout = view.findViewById(R.id.linearLayout);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(WDO_ProblemIdentification_CodeMasters_DTO item, View v);
    }

    /**
     * Matching ignores case in the default locale and searches code name, finding and
     * recommendation, each normalised with an empty fallback; e.g. "term" keeps an entry whose
     * finding contains "Termite". An empty query restores every entry, and charText must not be
     * null.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        moviesList.clear();
        if (charText.length() == 0) {
            moviesList.addAll(arraylist);
        } else {
            for (WDO_ProblemIdentification_CodeMasters_DTO wp : arraylist) {
                String CodeName = CommonFunction.checkString(wp.getCodeName(), "");
                String Finding = CommonFunction.checkString(wp.getFinding(), "");
                String Recommendation = CommonFunction.checkString(wp.getRecommendation(), "");
                if (CodeName.toLowerCase(Locale.getDefault()).contains(charText) ||
                        Finding.toLowerCase(Locale.getDefault()).contains(charText) ||
                        Recommendation.toLowerCase(Locale.getDefault()).contains(charText)) {
                    moviesList.add(wp);
                }
            }
        }
        // The whole list is rebuilt, so every row is rebound rather than only the changed ones.
        notifyDataSetChanged();
    }
}
