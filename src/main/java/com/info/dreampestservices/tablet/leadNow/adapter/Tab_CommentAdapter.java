/*
 * Binds a list of CommentDto rows to the tab_adapter_comment layout, showing each comment's text,
 * its author's name and its client-created date. The author's name is looked up through
 * DpsFunctionFlow from the row's employee id. The adapter keeps the caller's list reference, so
 * the caller's later changes show up once the list view refreshes.
 */
package com.info.dreampestservices.tablet.leadNow.adapter;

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

public class Tab_CommentAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater layoutInflater;
	private ArrayList<CommentDto> objects = new ArrayList<CommentDto>();
	DpsFunctionFlow dpsFunctionFlow;

	private   BtnClickListener mClickListener=null; 
	public Tab_CommentAdapter(Activity context,
                              ArrayList<CommentDto> objects,
                              BtnClickListener listener) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		this.objects = objects;
		// One DpsFunctionFlow is built per adapter and reused for the employee lookup of every row
		// drawn.
		dpsFunctionFlow=new DpsFunctionFlow(context);
		mClickListener = listener;
	}

	@Override
	public int getCount() { return objects.size(); }
	@Override
	public CommentDto getItem(int position) { return objects.get(position); }
	/**
	 * Row ids are plain positions, so an item's id changes if the list is reordered.
	 */
	@Override
	public long getItemId(int position) { return position; }
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new holder is filled on every call, even when convertView is recycled, so the three
		// findViewById lookups run for each row shown.
		final ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.tab_adapter_comment, null);
		}

		holder.textViewComment = (TextView) convertView.findViewById(R.id.textViewComment);
		holder.textViewDate = (TextView) convertView.findViewById(R.id.textViewDate);
		holder.textViewCommentBy = (TextView) convertView.findViewById(R.id.textViewCommentBy);

		convertView.setTag(holder);

		holder.textViewComment.setText(objects.get(position).getComment());
		// The author's name is whatever getEmployeeById returns for the row's employee id; no
		// fallback text is applied here.
		holder.textViewCommentBy.setText(dpsFunctionFlow.getEmployeeById(objects.get(position).getEmployeeId()));
		// The date is reformatted only when online; offline it is shown as stored.
		if(CommonFunction.haveInternet(context))
			holder.textViewDate.setText(CommonFunction.getdateMMDDYYYY(objects.get(position).getClientCreatedDate()));
		else
			holder.textViewDate.setText(objects.get(position).getClientCreatedDate());

		initializeViews(getItem(position), (ViewHolder) convertView
				.getTag());

		return convertView;
	}

	protected class ViewHolder {
		private TextView textViewComment,textViewDate,textViewCommentBy;

	}

	private void initializeViews(CommentDto object, ViewHolder holder)
	{

	}

	/**
	 * Callback that receives a comment's text; the constructor stores the listener in
	 * mClickListener.
	 */
	public interface BtnClickListener 
	{ 
		public void onCommentBtnClick(String comment);
	}
}
