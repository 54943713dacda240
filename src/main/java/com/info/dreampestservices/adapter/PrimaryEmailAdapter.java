/*
 * Lists email address strings in a RecyclerView. Each row has a delete area and a whole-row tap,
 * and both are forwarded to IMyViewHolderClicks with the row's adapter position. Rows are removed
 * through removeAt, which the DeleteEmail method deleteitem also calls. When Iscompleted is true
 * the delete area is hidden.
 */
package com.info.dreampestservices.adapter;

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

public class PrimaryEmailAdapter extends RecyclerView.Adapter<PrimaryEmailAdapter.MyViewHolder> implements DeleteEmail {
    private ArrayList<String> moviesList;
    public IMyViewHolderClicks onClickListener;
    /**
     * Read in the MyViewHolder constructor, so a change affects only holders created afterwards.
     * The constructor fills it from IsClickable.
     */
    public boolean Iscompleted;


    @Override
    public void deleteitem(int postion) {
        removeAt(postion);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView delete_email;
        public RelativeLayout email_root;
        public LinearLayout delete_lout;

        public MyViewHolder(View view) {
            super(view);

            title = (TextView) view.findViewById(R.id.title);
            delete_email = (ImageView) view.findViewById(R.id.delete_email);
            email_root = (RelativeLayout) view.findViewById(R.id.email_root);
            delete_lout = (LinearLayout) view.findViewById(R.id.delete_lout);
            if (Iscompleted) {
                delete_lout.setVisibility(View.GONE);
            }
            delete_lout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while a row is
                    // being removed or laid out; the value is passed to the listener unchecked.
                    onClickListener.deleteViewOnClick(view, getAdapterPosition());
                }
            });

            email_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickListener.wholerowViewOnClick(view, getAdapterPosition());
                }
            });
        }
    }


    public PrimaryEmailAdapter() {
    }

    public PrimaryEmailAdapter(ArrayList<String> moviesList, boolean IsClickable, IMyViewHolderClicks clickListener) {
        this.moviesList = moviesList;
        this.onClickListener = clickListener;
        Iscompleted = IsClickable;

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.primaryemail_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String email = moviesList.get(position);
        holder.title.setText(email);

    }

    @Override
    public int getItemCount() {
        return moviesList.size();
    }

    /**
     * Removes the entry from the caller's list object itself. notifyItemRemoved then animates the
     * row away, and notifyItemRangeChanged rebinds the rows from that index on. Removing index 1
     * of 5 leaves 4 items and requests a change of 4 items from index 1.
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
