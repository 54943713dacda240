/*
 * Shows email address strings in a RecyclerView. Each row has a delete area and a clickable body,
 * and both clicks are passed to an IMyViewHolderClicks callback with the row's current adapter
 * position. Rows are removed through removeAt, called directly or through deleteitem from
 * DeleteEmail, which edits the list in place and sends change notifications. When Iscompleted is
 * set, delete areas are hidden.
 */
package com.info.dreampestservices.tablet.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.Interfaces.DeleteEmail;
import com.info.dreampestservices.R;

import java.util.ArrayList;

public class Tab_PrimaryEmailAdapter extends RecyclerView.Adapter<Tab_PrimaryEmailAdapter.MyViewHolder> implements DeleteEmail {

    /**
     * This is the caller's list itself, and removeAt shrinks it in place.
     */
    private ArrayList<String> moviesList;

    /**
     * Read only when a holder is built, so changing it later affects new holders only; hidden
     * delete areas are never shown again.
     */
    public boolean Iscompleted;

    public IMyViewHolderClicks onClickListener;


    @Override
    public void deleteitem(int support_position) {
        removeAt(support_position);
    }

    /**
     * An inner (non-static) class, so each holder reads the adapter's Iscompleted and
     * onClickListener fields.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView delete_email;
        public RelativeLayout email_root;

        public LinearLayout delete_lout;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);

            delete_email = view.findViewById(R.id.delete_email);

            email_root = view.findViewById(R.id.email_root);

            delete_lout = view.findViewById(R.id.delete_lout);

            if (Iscompleted) {
                delete_lout.setVisibility(View.GONE);
            }

            delete_lout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, so the index stays correct after
                    // earlier rows are removed. While a change is still pending it returns
                    // RecyclerView.NO_POSITION (-1).
                    onClickListener.deleteViewOnClick(v, getAdapterPosition());
                }
            });

            email_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.wholerowViewOnClick(v, getAdapterPosition());
                }
            });

        }
    }

    public Tab_PrimaryEmailAdapter() {
    }

    public Tab_PrimaryEmailAdapter(ArrayList<String> moviesList, boolean IsComplete, IMyViewHolderClicks onClickListener) {
        this.moviesList = moviesList;
        this.onClickListener = onClickListener;
        this.Iscompleted = IsComplete;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.primaryemail_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(Tab_PrimaryEmailAdapter.MyViewHolder holder, int position) {
        String email = moviesList.get(position);
        holder.title.setText(email);
    }

    @Override
    public int getItemCount() {
        return moviesList.size();
    }


    /**
     * Example: with three emails, removeAt(1) leaves two, animates removal of row 1, then marks
     * rows from 1 onward (count 2) as changed so they rebind with their new positions.
     */
    public void removeAt(int position) {
        moviesList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, moviesList.size());
    }

    public interface IMyViewHolderClicks {
        public void deleteViewOnClick(View caller, int position);

        public void wholerowViewOnClick(View caller, int position);
    }
}
