/*
 * Renders outbox entries, with each row showing who the entry is for, its send date and how many
 * services are stored for it. The identity line prefers the account number. Without one it falls
 * back to the company name, and without that to first and last name, changing the caption to
 * match. The service count is looked up through SelctedServiceControllerClass by the entry's auto
 * id on every getView call.
 */
package com.info.dreampestservices.leadNow.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.Service.SelctedServiceControllerClass;
import com.info.dreampestservices.leadNow.dto.OutboxDto;
import com.info.dreampestservices.utills.CommonFunction;

import java.util.ArrayList;

public class OutBoxAdapter extends BaseAdapter{
	Context con;
	ArrayList<OutboxDto> list;
	

	public OutBoxAdapter(Context con, ArrayList<OutboxDto> list ) {
		this.con = con;
		this.list = list;
		
	}

	@Override
	public int getCount() {
		
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		
		return null;
	}

	@Override
	public long getItemId(int position) {
		
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// A new row is inflated on each call, so a caption set in the fallback branches never
		// carries over to a row that shows an account number.
		View rowView = LayoutInflater.from(con).inflate(R.layout.outbox_holder_layout, null);
		TextView accNo = (TextView)rowView.findViewById(R.id.account_No_Txt);
		TextView date = (TextView)rowView.findViewById(R.id.date_Txt);
		TextView serviceNum = (TextView)rowView.findViewById(R.id.serviceNumberTxt);
		
		TextView accountNoOrCustomerNameTxt = (TextView)rowView.findViewById(R.id.accountNoOrCustomerNameTxt);
		
		// getAccNo must not return null, because equalsIgnoreCase is called on it; an empty string
		// selects the fallback.
		if(!list.get(position).getAccNo().equalsIgnoreCase(""))
		{
			accNo.setText(list.get(position).getAccNo());
			
		}
		else
		{	
			// Example: with an empty account number, an empty company and names Ann and Lee, the
			// caption is "Customer Name:" and the text is "Ann Lee".
			if(CommonFunction.checkString(list.get(position).getCompanyName(),"").equals(""))
			{
				accountNoOrCustomerNameTxt.setText("Customer Name:");
				accNo.setText(list.get(position).getFname()+" "+list.get(position).getLname());
			}
			else
			{
				accountNoOrCustomerNameTxt.setText("Company Name:");
				accNo.setText(list.get(position).getCompanyName());
			}
			
		}
		
		
		String sendDate = list.get(position).getSendDate() ;
		
		Log.e("date", ""+sendDate);
		
		date.setText(sendDate);
		
		// A new controller is created for each row drawn, so the service count is queried again
		// every time a row is drawn.
		SelctedServiceControllerClass selctedServiceControllerClass = new SelctedServiceControllerClass(con);
		int serviceCount =selctedServiceControllerClass.getServiceCount(list.get(position).getAutoId());
		Log.e("No of services of "+list.get(position).getAutoId(), "No of services of "+list.get(position).getAutoId()+" --- "+serviceCount);
		
		serviceNum.setText("No Of Services:"+serviceCount);
		
		
		return rowView;
	}

}
