/*
 * Feeds a RecyclerView with a fixed set of seven cards, each showing the drawable from mResources
 * at its position. It tracks two positions: the touched card, which each card's touch events
 * update, and the selected card, which selectPosition sets. Both updates notify the old and the
 * new position, so RecyclerView rebinds only those cards.
 */
package com.info.dreampestservices.leadNow.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.R;

import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.ViewHolder> {

    private List<String> mData;

    private int tabPosition;

    /**
     * Starts at 0, so the first selectPosition call also refreshes card 0.
     */
    private int mSelectedPosition;

    /**
     * -1 means that no card is touched; touchPosition notifies only positions of 0 or more.
     */
    private int mTouchedPosition = -1;

    /**
     * Holds one drawable per card. onBindViewHolder indexes this array by position, so its length
     * must be at least getItemCount.
     */
    int[] mResources = new int[]{
        R.drawable.user_icon, R.drawable.user_icon,R.drawable.user_icon,
            R.drawable.user_icon, R.drawable.user_icon,
            R.drawable.user_icon, R.drawable.user_icon,
    };

    public PhotoAdapter(List<String> data, int getTabPosition) {
        mData = data;
        tabPosition = getTabPosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; passing parent lets the
        // item's layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_item_view, parent, false);
        return new ViewHolder(view);

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(PhotoAdapter.ViewHolder holder, final int position) {

        holder.imgPageIcon.setImageResource(mResources[position]);

        // A new listener is set on every bind, and it captures the position bound at that time.
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {



                int action = event.getAction();
                // DOWN marks this card as touched, UP and CANCEL clear the mark, and MOVE changes
                // nothing. These four return false, so the view still handles the event and click
                // detection keeps working; any other action returns true and is consumed.
                switch (action) {

                    case MotionEvent.ACTION_DOWN:

                        touchPosition(position);
                        break;
                    case MotionEvent.ACTION_CANCEL:

                        touchPosition(-1);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:

                        touchPosition(-1);
                        break;
                    default:
                        // Other touch actions are consumed here
                        return true;
                }
                return false;
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



            }
        });
    }

    private void touchPosition(int position) {
        try {
            // Example: touching card 2 and then card 4 notifies both 2 and 4. On release, position
            // is -1, so only card 4 is rebound.
            int lastPosition = mTouchedPosition;
            mTouchedPosition = position;

            if (lastPosition >= 0) {
                notifyItemChanged(lastPosition);
            }

            if (position >= 0) {
                notifyItemChanged(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void selectPosition(int position) {
        try {
            int lastPosition = mSelectedPosition;
            mSelectedPosition = position;

            // Unlike touchPosition there is no range check here, so both the old and the new
            // position are notified on every call.
            notifyItemChanged(lastPosition);
            notifyItemChanged(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The count is fixed at seven, matching the length of mResources, whatever mData holds.
        return 7;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgPageIcon;

        public ViewHolder(View itemView) {
            super(itemView);

            imgPageIcon = (ImageView) itemView.findViewById(R.id.person_photo);


        }
    }

}
