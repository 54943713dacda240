/*
 * Binds a list of CommentDto items to rows of the adapter_comment layout. Each row shows the
 * comment text, the commenter name looked up by the item's employee id through a DpsFunctionFlow
 * built from the context, and the created date. The date is reformatted only when CommonFunction
 * reports internet access; otherwise the stored string is shown as it is. Rows reuse their
 * inflated views through a ViewHolder kept in the view's tag.
 */
package com.info.dreampestservices.leadNow.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.dto.CommentDto;
import com.info.dreampestservices.utills.CommonFunction;

import java.util.ArrayList;

public class CommentAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * The constructor replaces this empty list with the caller's list by reference, so getCount
     * and getView read that list directly, and the caller's later changes show once the adapter is
     * notified.
     */
    private ArrayList<CommentDto> objects = new ArrayList<>();
    private BtnClickListener mClickListener = null;
    DpsFunctionFlow dpsFunctionFlow;

    /**
     * The listener given here is stored in mClickListener for the rows of this adapter.
     */
    public CommentAdapter(Activity context, ArrayList<CommentDto> objects, BtnClickListener listener) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
        dpsFunctionFlow = new DpsFunctionFlow(context);
        mClickListener = listener;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public CommentDto getItem(int i) {
        return objects.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int pos, View view, ViewGroup viewGroup) {
        final ViewHolder hold;
        // A null view means no recycled row is available, so the layout is inflated and its three
        // TextViews are looked up once and cached in the holder; a recycled view gives them back
        // from its tag.
        if (view == null) {
            hold = new ViewHolder();
            view = layoutInflater.inflate(R.layout.adapter_comment, null);
            hold.textViewComment = (TextView) view.findViewById(R.id.textViewComment);
            hold.textViewDate = (TextView) view.findViewById(R.id.textViewDate);
            hold.textViewCommentBy = (TextView) view.findViewById(R.id.textViewCommentBy);

            view.setTag(hold);
        } else {
            hold = (ViewHolder) view.getTag();
        }

        hold.textViewComment.setText(objects.get(pos).getComment());
        // The name lookup runs on every bind, so it repeats each time a row scrolls back into
        // view.
        hold.textViewCommentBy.setText(dpsFunctionFlow.getEmployeeById(objects.get(pos).getEmployeeId()));
        // The same date field is formatted with getdateMMDDYYYY when online and shown raw when
        // offline, so one row can look different depending on connectivity.
        if (CommonFunction.haveInternet(context)) {
            hold.textViewDate.setText(CommonFunction.getdateMMDDYYYY(objects.get(pos).getClientCreatedDate()));
        } else {
            hold.textViewDate.setText(objects.get(pos).getClientCreatedDate());
        }

        initializeViews(getItem(pos), hold);

        return view;
    }

    private void initializeViews(CommentDto object, ViewHolder holder) {

    }

    protected class ViewHolder {
        private TextView textViewDate, textViewComment, textViewCommentBy;
    }

    /**
     * Callback that receives a comment's text; the adapter holds the single instance passed to its
     * constructor.
     */
    public interface BtnClickListener {
        void onCommentBtnClick(String commentText);
    }
}
