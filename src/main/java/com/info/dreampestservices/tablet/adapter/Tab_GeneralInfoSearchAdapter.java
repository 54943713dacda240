/*
 * Shows service job descriptions in a RecyclerView, each with a title, an HTML-rendered
 * description and a favorite checkbox, and lets the host narrow the rows with a text filter. The
 * constructor takes a full snapshot of the caller's list into arraylist, while moviesList is the
 * visible list that binding, counting and getCurrentDataList all read. filter rebuilds moviesList
 * from that snapshot on each call. Row taps go to the supplied OnItemClickListener, and checkbox
 * changes write the favorite flag straight into the bound DTO.
 */
package com.info.dreampestservices.tablet.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.utills.CommonFunction;

import java.util.ArrayList;
import java.util.Locale;

public class Tab_GeneralInfoSearchAdapter extends RecyclerView.Adapter<Tab_GeneralInfoSearchAdapter.MyViewHolder> {


    public interface OnItemClickListener {
        void onItemClick(DPServiceMasters.ServiceJobDescriptionDTO item, View clickView);
    }

    private final OnItemClickListener listener;
    /**
     * Full set of items, copied once in the constructor; filter always rebuilds the visible list
     * from here, so nothing filtered out is ever lost.
     */
    private ArrayList<DPServiceMasters.ServiceJobDescriptionDTO> arraylist;
    /**
     * The constructor replaces this empty list with the caller's own list, so filter clears and
     * refills the caller's list as well, and getCurrentDataList hands back that same live list.
     */
    private ArrayList<DPServiceMasters.ServiceJobDescriptionDTO> moviesList = new ArrayList<>();
    private Activity mcontext;

    public Tab_GeneralInfoSearchAdapter(ArrayList<DPServiceMasters.ServiceJobDescriptionDTO> moviesList, OnItemClickListener listener, Activity context) {
        // Stable ids are paired with getItemId returning the position, so a row's id is its
        // current index in moviesList.
        setHasStableIds(true);
        this.moviesList = moviesList;
        this.listener = listener;
        this.mcontext = context;
        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(moviesList);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView Title, Description;
        public LinearLayout linearLayout;
        public CheckBox Favorite_checkBox;

        public MyViewHolder(View view) {
            super(view);
            Title = (TextView) view.findViewById(R.id.Title);
            Description = (TextView) view.findViewById(R.id.Description);
            linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout);
            Favorite_checkBox = (CheckBox) view.findViewById(R.id.Favorite_checkBox);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_wdo_generalnotessearch_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final DPServiceMasters.ServiceJobDescriptionDTO serviceJobDescriptionDTO = moviesList.get(position);

        holder.Title.setText(serviceJobDescriptionDTO.getTitle());
        // Only the displayed text is rendered from HTML; filter matches against the raw
        // description string, markup included.
        holder.Description.setText(Html.fromHtml(serviceJobDescriptionDTO.getServiceJobDescription()));


        // The DTO is stored on the row so the click handler reads whatever item this holder was
        // last bound to, not the item from an earlier bind.
        holder.linearLayout.setTag(serviceJobDescriptionDTO);
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DPServiceMasters.ServiceJobDescriptionDTO item = (DPServiceMasters.ServiceJobDescriptionDTO) view.getTag();
                listener.onItemClick(item, view);
            }
        });


        // The old listener is detached before setChecked, because a recycled holder still carries
        // the previous row's listener, and letting it fire would write this row's state into the
        // other item's favorite flag.
        holder.Favorite_checkBox.setOnCheckedChangeListener(null);
        holder.Favorite_checkBox.setChecked(serviceJobDescriptionDTO.isFavorite());
        // The bind-time position is read back in onCheckedChanged to find the item in moviesList,
        // so it indexes the list as it stood at the last bind.
        holder.Favorite_checkBox.setTag(position);
        holder.Favorite_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                buttonView.setOnCheckedChangeListener(null);
                int position = (int) buttonView.getTag();
                DPServiceMasters.ServiceJobDescriptionDTO mServiceJobDescriptionDTO = moviesList.get(position);
                mServiceJobDescriptionDTO.setFavorite(isChecked);
                buttonView.setOnCheckedChangeListener(this);
            }
        });

    }

    @Override
    public int getItemCount() {
        return moviesList.size();
    }


    public void filter(String charText) {

        // The query and both fields are lowercased with the default locale, so for example "Ant"
        // becomes "ant" and matches a title "Carpenter Ants" or a description containing "ANT".
        charText = charText.toLowerCase(Locale.getDefault());
        moviesList.clear();
        // An empty query restores every item from the snapshot instead of matching each one
        // against an empty string.
        if (charText.length() == 0) {
            moviesList.addAll(arraylist);

        } else {

            for (DPServiceMasters.ServiceJobDescriptionDTO serviceJobDescriptionDTO : arraylist) {
                String title = CommonFunction.checkString(serviceJobDescriptionDTO.getTitle(), "");

                String description = CommonFunction.checkString(serviceJobDescriptionDTO.getServiceJobDescription(), "");

                if (title.toLowerCase(Locale.getDefault()).contains(charText) || description.toLowerCase(Locale.getDefault()).contains(charText)) {
                    moviesList.add(serviceJobDescriptionDTO);
                }
            }
        }
        // The whole list is redrawn, since any number of rows may have been added or removed.
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public ArrayList<DPServiceMasters.ServiceJobDescriptionDTO> getCurrentDataList() {
        return moviesList;
    }
}
