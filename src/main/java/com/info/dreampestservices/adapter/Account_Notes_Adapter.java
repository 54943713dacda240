/*
 * Fills a ListView row for each account note, showing the note text, employee name and formatted
 * creation date. For every position, getView reuses the given row view when one exists, inflates
 * one otherwise, and then binds it. The view lookups in initializeViews run again on every call.
 */
package com.info.dreampestservices.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AccountNotesDTO;
import com.info.dreampestservices.utills.CommonFunction;

import java.util.ArrayList;
import java.util.List;

public class Account_Notes_Adapter extends BaseAdapter {
	private Context context;
	
	private LayoutInflater layoutInflater;
	private List<AccountNotesDTO> objects;
	CommonFunction commanFunction;

	public Account_Notes_Adapter(Context context,List<AccountNotesDTO> objects) {
	    super();
	    this.context = context;
	    layoutInflater = LayoutInflater.from(context);
	    this.objects = new ArrayList<AccountNotesDTO>();
	    // The new empty list from the line above is replaced at once, so the adapter reads the
	    // caller's list directly.
	    this.objects = objects;


	}

	
	
	@Override
	public int getCount() {
		return objects.size();
	}

	@Override
	public AccountNotesDTO getItem(int arg0) {
		return objects.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The position doubles as the item id.
		return arg0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		// A fresh holder is built on every call rather than read back from the recycled view's
		// tag.
		ViewHolder holder = new ViewHolder();
		final AccountNotesDTO dtoc = objects.get(position);

		if (view == null) {
		    // Inflated with a null parent, so the layout's root parameters are not applied against
		    // the list.
		    view = layoutInflater.inflate(R.layout.account_notes_dialog_item, null);
		    
		}
		initializeViews(dtoc, holder, view);

		view.setTag(holder);

		holder.textNotes.setText(dtoc.getNote());
		holder.textEmployeeName.setText(dtoc.getEmployeeName());
		// The raw creation date is formatted through CommonFunction with AM/PM.
		holder.textDate.setText(CommonFunction.getDateStringFromString_AmPm(dtoc.getClientCreatedDate()));





		return view;
	}
	
	private void initializeViews(final AccountNotesDTO dtoc, ViewHolder holder,
			View convertView) {

		holder.textNotes = (TextView) convertView.findViewById(R.id.textNotes);
		holder.textEmployeeName = (TextView) convertView.findViewById(R.id.textEmployeeName);
		holder.textDate = (TextView) convertView.findViewById(R.id.textDate);


	
	} 

	
	

	protected class ViewHolder {
		private TextView textNotes,textEmployeeName,textDate;
	}

}
