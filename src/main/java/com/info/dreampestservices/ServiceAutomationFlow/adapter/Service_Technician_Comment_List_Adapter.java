/*
 * Displays technician comment records, each with an underlined title, a short and a full
 * description, a favourite checkbox and read more or read less links. The favourite state of a row
 * comes from a second list, matched by note id. Ticking the box or tapping the document area
 * reports the row's general note id and general mobile note id to the listener. filter narrows the
 * rows by title using a copy of the records taken at construction. It refills the caller's list in
 * place and redraws.
 */
package com.info.dreampestservices.ServiceAutomationFlow.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.R;
import com.info.dreampestservices.ServiceAutomationFlow.Interfaces.OnTechCommentItemClickListener;
import com.info.dreampestservices.ServiceAutomationFlow.dto.ServiceTechCommentListFavouriteDTO;
import com.info.dreampestservices.ServiceAutomationFlow.dto.ServiceTechCommentMasterDTO;
import com.info.dreampestservices.utills.CommonFunction;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Service_Technician_Comment_List_Adapter extends RecyclerView.Adapter<Service_Technician_Comment_List_Adapter.MyViewHolder> {

    private Context mcontext;
    /**
     * The caller's list itself, not a copy; filter clears and refills it, so the caller's list
     * changes with every search.
     */
    private List<ServiceTechCommentMasterDTO> masterlist;
    /**
     * Favourite entries consulted on every bind; entries whose note id is empty are ignored.
     */
    private List<ServiceTechCommentListFavouriteDTO> favouriteDTOListlist;
    private final OnTechCommentItemClickListener listener;
    private boolean onBind;
    /**
     * Copy of the records made in the constructor. filter always rebuilds from it, so records
     * added to the caller's list later are never searched.
     */
    private ArrayList<ServiceTechCommentMasterDTO> arraylist;

    public Service_Technician_Comment_List_Adapter(Context mcontext, List<ServiceTechCommentMasterDTO> techCommentMasterDTO, List<ServiceTechCommentListFavouriteDTO> serviceTechCommentListFavouriteDTOList, OnTechCommentItemClickListener technicianCommentItemClickListener) {
        super();
        this.mcontext = mcontext;
        this.listener = technicianCommentItemClickListener;
        this.masterlist=techCommentMasterDTO;
        this.favouriteDTOListlist=serviceTechCommentListFavouriteDTOList;
        // Stable ids are declared while getItemId returns the position, so an id follows the slot,
        // not the comment.
        this.setHasStableIds(true);
        arraylist = new ArrayList<ServiceTechCommentMasterDTO>();
        arraylist.addAll(techCommentMasterDTO);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txtCommentTitle, txtCommentDescription,txtCommentDescriptionLess,txtReadMore,txtReadLess;
        public CheckBox Favorite_checkBox;
        LinearLayout layoutDocument;
        public MyViewHolder(View view) {
            super(view);
            txtCommentTitle = (TextView) view.findViewById(R.id.txtCommentTitle);
            txtCommentDescription = (TextView) view.findViewById(R.id.txtCommentDescription);
            txtCommentDescriptionLess = (TextView) view.findViewById(R.id.txtCommentDescriptionLess);
            layoutDocument = (LinearLayout) view.findViewById(R.id.layoutDocument);
            Favorite_checkBox = (CheckBox) view.findViewById(R.id.Favorite_checkBox_item);
            txtReadLess = (TextView) view.findViewById(R.id.txtReadLess);
            txtReadMore = (TextView) view.findViewById(R.id.txtReadMore);

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.service_technician_comment_list_adapter, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        // OR-ing the underline flag keeps any other paint flags, and repeating it on a reused
        // holder changes nothing.
        holder.txtCommentTitle.setPaintFlags(holder.txtCommentTitle.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        holder.txtCommentDescriptionLess.setText(masterlist.get(position).getGeneralNoteDescription());
        holder.txtCommentDescription.setText(masterlist.get(position).getGeneralNoteDescription());
        // When checkString with the default "" gives an empty string, the title is cleared
        // explicitly so a reused holder does not keep an earlier row's title.
        if(CommonFunction.checkString(masterlist.get(position).getTitle(),"").equalsIgnoreCase("")){
            holder.txtCommentTitle.setText("");

        }else {
            holder.txtCommentTitle.setText(masterlist.get(position).getTitle());
        }

        // Detaches the listener from the last bind before the box state, the tag and the new
        // listener are set for this row.
        holder.Favorite_checkBox.setOnCheckedChangeListener(null);
        // The box is cleared first and then set to true only when an entry's note id matches this
        // row's general note id and IsFavorite is "true" in any case.
        holder.Favorite_checkBox.setChecked(false);
        // Example: entries (note 7, "false") and (note 7, "TRUE") for a row with general note id
        // 7; the loop never breaks or unchecks, so the second entry leaves the box checked.
        for(int i=0;i<favouriteDTOListlist.size();i++){
            // Entries with an empty note id are skipped before equals is called on their id.
            if(!CommonFunction.checkString(favouriteDTOListlist.get(i).getNoteId(),"").equals("")) {
                if (favouriteDTOListlist.get(i).getNoteId().equals(masterlist.get(position).getGeneralNoteId()) && favouriteDTOListlist.get(i).getIsFavorite().equalsIgnoreCase("true")){
                    holder.Favorite_checkBox.setChecked(true);

                }
            }
        }
        // The tag carries this row's position so the listener can look up which row's box changed.
        holder.Favorite_checkBox.setTag(position);

        holder.Favorite_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener removes itself on its first change, so later toggles of the same
                // box report nothing until the row is bound again.
                buttonView.setOnCheckedChangeListener(null);
                int row = (Integer) buttonView.getTag();
                // Reports the general note id, the mobile note id, the new checked state and the
                // position captured when the row was bound.
                listener.onItemFavouriteCheckTechComment(masterlist.get(row).getGeneralNoteId(),masterlist.get(row).getGeneralMobileNoteId(),isChecked,position);

            }
        });

        holder.layoutDocument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the two ids of the row bound when this listener was set.
                listener.onItemClickTechComment(masterlist.get(position).getGeneralNoteId(),masterlist.get(position).getGeneralMobileNoteId());

            }
        });

        // The ellipsis count exists only after the text is laid out, so the check waits for a
        // layout pass. Once the TextView has a Layout, the listener removes itself so the check
        // runs once per bind.
        holder.txtCommentDescriptionLess.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                showHideMoreButton(holder.txtCommentDescriptionLess,holder);
                if (holder.txtCommentDescriptionLess.getLayout() != null) {
                    holder.txtCommentDescriptionLess.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

            }
        });

        holder.txtReadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read more swaps in the full description and the read less link, hiding the short
                // text and this link.
                holder.txtReadMore.setVisibility(View.GONE);
                holder.txtCommentDescription.setVisibility(View.VISIBLE);
                holder.txtCommentDescriptionLess.setVisibility(View.GONE);
                holder.txtReadLess.setVisibility(View.VISIBLE);

            }
        });

        holder.txtReadLess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read less undoes the read more swap and restores the short text and the read
                // more link.
                holder.txtCommentDescription.setVisibility(View.GONE);
                holder.txtCommentDescriptionLess.setVisibility(View.VISIBLE);
                holder.txtReadLess.setVisibility(View.GONE);
                holder.txtReadMore.setVisibility(View.VISIBLE);
            }
        });



    }


    // Shows "read more" when the short description is ellipsized on its last line
    public void showHideMoreButton(TextView textOverView, MyViewHolder holder) {
        // Only the last laid-out line is tested for an ellipsis. A null layout or zero lines
        // leaves the links untouched, and text that fits does not change read more's visibility
        // either.
        Layout layout = textOverView.getLayout();
        if (layout != null) {
            int lines = layout.getLineCount();
            if (lines > 0) {
                // Example: a short description shown in 2 lines whose second line is cut by 15
                // characters gives ellipsisCount 15, so read more becomes visible.
                int ellipsisCount = layout.getEllipsisCount(lines - 1);
                if (ellipsisCount > 0) {
                    holder.txtReadMore.setVisibility(View.VISIBLE);
                    // A row bound again while expanded keeps read more hidden while the full
                    // text shows.
                    if (holder.txtCommentDescription.getVisibility() == View.VISIBLE) {
                        holder.txtReadMore.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts the caller's list, which filter rewrites in place.
        return masterlist.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row a view type of its own, so a holder is reused only
        // for the same position.
        return position;
    }


    /**
     * Example: "Roof" lower-cases to "roof" with the default locale and keeps a comment titled
     * "Roof inspection". An empty query restores every record from the copy.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // The list is cleared before it is refilled. Because it is the caller's list, the caller
        // sees the filtered contents too.
        masterlist.clear();
        if (charText.length() == 0) {
            masterlist.addAll(arraylist);
        }
        else
        {
            for (ServiceTechCommentMasterDTO wp : arraylist)
            {
                // A title that checkString turns into "" never matches a non-empty query.
                if (CommonFunction.checkString(wp.getTitle(), "").toLowerCase(Locale.getDefault()).contains(charText))
                {
                    masterlist.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }



}
