/*
 * Lists sold services in a ListView, one text row per item. For each position, getView reuses or
 * inflates a row. It then shows either the stored service name or a name looked up through
 * DpsFunctionFlow by the service's sys name.
 */
package com.info.dreampestservices.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;

import java.util.ArrayList;
import java.util.List;

public class Adapter_GenerateWO extends BaseAdapter {
	
	private DpsFunctionFlow dpsFunctionFlow;
	private Context context;
	
	private LayoutInflater layoutInflater;
	private List<SoldServiceStandardDTO> objects;

	
	
	/**
	 * This constructor leaves the context, inflater and list unset. Only the two-argument
	 * constructor prepares the adapter for getView and getCount.
	 */
	public Adapter_GenerateWO() {
		super();
	}

	public Adapter_GenerateWO(Context context, List<SoldServiceStandardDTO> objects) {
		super();
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		this.objects = new ArrayList<SoldServiceStandardDTO>();
		// The adapter keeps the caller's list itself, and the empty list from the previous line is
		// discarded.
		this.objects = objects;
	}

	@Override
	public int getCount() {
		return objects.size();
	}

	@Override
	public SoldServiceStandardDTO getItem(int arg0) {
		return objects.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup viewGroup) {
		final ViewHolder holder = new ViewHolder();
		// A new DpsFunctionFlow is created on every getView call, using the stored context.
		dpsFunctionFlow = new DpsFunctionFlow(context);
		final SoldServiceStandardDTO dto = objects.get(position);
		
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.adapter_generate_wo, null);
		}

		holder.txt_services = (TextView) convertView.findViewById(R.id.txt_services);

		// without a sys name, show the stored name; otherwise look it up
		if(dto.getServiceSysName().equalsIgnoreCase("")){
			holder.txt_services.setText((dto.getServiceName()));
		}else {
			// Only a non-empty sys name reaches this lookup, and its result is shown as returned.
			holder.txt_services.setText(dpsFunctionFlow.getServiceName(dto.getServiceSysName()));
		}


		return convertView;
	}

	protected class ViewHolder {
		private TextView txt_services;
	}

}
