/*
 * Binds area history entries to rows that show each entry's description and created date, and
 * filters the entries in place by description text. The constructor keeps the caller's list as the
 * displayed list and a separate copy as the full set. filter rebuilds the displayed list from that
 * copy and refreshes the view.
 */
package com.info.dreampestservices.DoorToDoorSales.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.CRM.Company.adapter.CRM_CompanyAdapter;
import com.info.dreampestservices.DoorToDoorSales.dto.D2D_Employee_Area_History_DTO;
import com.info.dreampestservices.DoorToDoorSales.utils.D2D_DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.CommonFunction;

import java.util.ArrayList;
import java.util.Locale;

public class D2D_Show_Area_History_Adapter extends RecyclerView.Adapter<D2D_Show_Area_History_Adapter.MyViewHolder> {

	/**
	 * The displayed list is the same object the caller passed in, so filter's clear and add also
	 * change the caller's list.
	 */
	ArrayList<D2D_Employee_Area_History_DTO> doortodoor_fencinglist = new ArrayList<>();

	private Context mcontext;
	private OnItemClickListener_Recycler mOnItemClickListener;
	private CRM_CompanyAdapter.BtnClickListener listener;
	/**
	 * Copy of the entries taken at construction; filter always rebuilds from it, so entries added
	 * to the caller's list later are not searched.
	 */
	private ArrayList<D2D_Employee_Area_History_DTO> arraylist;
	D2D_DpsFunctionFlow d2D_dpsFunctionFlow;

	public D2D_Show_Area_History_Adapter(Context context, ArrayList<D2D_Employee_Area_History_DTO> listDetail, OnItemClickListener_Recycler onItemClickListener) {
		this.doortodoor_fencinglist = listDetail;
		this.mcontext = context;
		this.mOnItemClickListener = onItemClickListener;
		arraylist = new ArrayList<D2D_Employee_Area_History_DTO>();
		arraylist.addAll(listDetail);
		d2D_dpsFunctionFlow = new D2D_DpsFunctionFlow(context);
		// Stable ids are declared while getItemId returns the position, so each id equals the
		// row's current index.
		setHasStableIds(true);
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.d2d_history_list_adapter, parent,false);
		MyViewHolder vh = new MyViewHolder(v);

		return vh;
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, final int position) {
		final D2D_Employee_Area_History_DTO doortodoor_fencingDto = doortodoor_fencinglist.get(position);

		holder.txt_areaname.setText(CommonFunction.checkString(doortodoor_fencingDto.getHistoryDescription(), ""));
		// Shows only the date part of the client created date-time, after the text "Created On".
		holder.txt_date.setText("Created On "+CommonFunction.getDate_from_DateTime(doortodoor_fencingDto.getClientCreatedDate()));

	}

	@Override
	public int getItemCount() {
		return doortodoor_fencinglist.size();
	}

	public class MyViewHolder extends RecyclerView.ViewHolder {

		TextView txt_areaname, txt_assignees, txt_date;
		LinearLayout ll_main;

		public MyViewHolder(View view) {
			super(view);

			txt_areaname = (TextView) view.findViewById(R.id.txt_areaname);
			txt_assignees = (TextView) view.findViewById(R.id.txt_assignees);
			txt_date = (TextView) view.findViewById(R.id.txt_date);
			ll_main = (LinearLayout) view.findViewById(R.id.ll_main);



		}
	}


	/**
	 * Lowercases the query with the default locale and keeps entries whose lowercased description
	 * contains it; for example, "park" matches "Parkside Area". An empty query restores every
	 * entry. An entry whose check throws is printed and skipped.
	 */
	public void filter(String charText) {
		charText = charText.toLowerCase(Locale.getDefault());
		doortodoor_fencinglist.clear();
		if (charText.length() == 0) {
			doortodoor_fencinglist.addAll(arraylist);
		} else {
			for (D2D_Employee_Area_History_DTO wp : arraylist) {
				try {
					if (wp.getHistoryDescription().toLowerCase(Locale.getDefault()).contains(charText)) {
						doortodoor_fencinglist.add(wp);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		notifyDataSetChanged();
	}

	public interface OnItemClickListener_Recycler {
		void onItemClick(View view, int position);
	}

	public long getItemId(int position) {
		return position;
	}
}
