/*
 * Shows a fixed strip of seven photo slots in a RecyclerView, each bound to an icon from
 * mResources by its adapter position. A touch listener on every row records which position is
 * currently pressed, and touchPosition asks RecyclerView to rebind both the previously pressed row
 * and the newly pressed one. selectPosition works the same way for a separate selected index that
 * callers set from outside. The list and tab index passed to the constructor are stored, but the
 * row count and icons come only from the adapter's own fixed values.
 */
package com.info.dreampestservices.tablet.leadNow.adapter;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.R;

import java.util.List;

public class Tab_PhotoAdapter extends RecyclerView.Adapter<Tab_PhotoAdapter.ViewHolder> {

    private List<String> mData;
    private int tabPosition;
    /**
     * Index of the row under the finger; -1 means no row is pressed, which is why touchPosition
     * skips negative values when notifying.
     */
    private int mTouchedPosition = -1;
    /**
     * Starts at the int default 0, so the first selectPosition call always refreshes row 0 as the
     * previous selection.
     */
    private int mSelectedPosition;

    /**
     * Seven entries, one per slot; onBindViewHolder indexes this array directly by adapter
     * position, so its length must stay at least getItemCount().
     */
    int[] mResources = {
            R.drawable.user_icon,
            R.drawable.user_icon,
            R.drawable.user_icon,
            R.drawable.user_icon,
            R.drawable.user_icon,
            R.drawable.user_icon,
            R.drawable.user_icon

    };

    public Tab_PhotoAdapter(List<String> data,int pos) {
        mData = data;
        tabPosition=pos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout's own size parameters are applied.
        View view = layoutInflater.inflate(R.layout.tab_card_view_item_view, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Positions 0 to 6 are valid here because getItemCount returns 7 and the array has seven
        // entries.
        holder.imgPageIcon.setImageResource(mResources[position]);

        // The listener captures the position that was bound, so a press marks that row until UP or
        // CANCEL resets it to -1.
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchPosition(position);
                        // Returning false leaves the event unconsumed, so the view's normal press
                        // handling and its click listener still receive the gesture.
                        return false;
                    case MotionEvent.ACTION_MOVE:
                        return false;
                    case MotionEvent.ACTION_UP:
                        touchPosition(-1);
                        return false;
                    case MotionEvent.ACTION_CANCEL:
                        touchPosition(-1);
                        return false;
                    default:
                        break;
                }
                // Only actions other than DOWN, MOVE, UP and CANCEL reach this line, and those are
                // reported as consumed.
                return true;
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }



    /**
     * Rebinds the old and the new pressed row; for example, pressing row 3 and then lifting the
     * finger runs once with 3 (notifies 3) and once with -1 (notifies only the old row 3). Any
     * exception from notifyItemChanged is printed and otherwise ignored.
     */
    private void touchPosition(int position) {
        try {
            int lastPosition = mTouchedPosition;
            mTouchedPosition = position;
            if (lastPosition >= 0) notifyItemChanged(lastPosition);
            if (mTouchedPosition >= 0) notifyItemChanged(mTouchedPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike touchPosition, both indices are notified without a range check, so moving the
     * selection from 0 to 4 refreshes rows 0 and 4, and selecting the same row notifies it twice.
     */
    public void selectPosition(int position) {
        try {
            int lastPosition = mSelectedPosition;
            mSelectedPosition = position;
            notifyItemChanged(lastPosition);
            notifyItemChanged(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Fixed count that matches the length of mResources; the size of mData is not consulted.
        return 7;
    }

    /**
     * Looks up the person_photo ImageView once per inflated row so binding does not search the
     * view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgPageIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            imgPageIcon = (ImageView) itemView.findViewById(R.id.person_photo);
        }
    }
}
