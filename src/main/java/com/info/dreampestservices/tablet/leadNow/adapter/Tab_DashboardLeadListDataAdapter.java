/*
 * Builds one text line per dashboard lead in tab_dashboard_lead_list_adapter, joining the lead
 * name, the account number and a customer name. The customer name is built from the company name
 * and the contact's full name. The row objects already hold company, contact and account as
 * objects, so nothing is parsed here. Reads of these nested parts sit in a try block that only
 * prints the stack trace, and the line is still written afterwards.
 */
package com.info.dreampestservices.tablet.leadNow.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AccountCompanyDTO;
import com.info.dreampestservices.dto.AccountContactDTO;
import com.info.dreampestservices.dto.AccountDTO;
import com.info.dreampestservices.dto.Tab_DashboardLeadAllDetailDTO;
import com.info.dreampestservices.utills.CommonFunction;

import java.util.ArrayList;

public class Tab_DashboardLeadListDataAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater layoutInflater;
	private ArrayList<Tab_DashboardLeadAllDetailDTO> objects= new ArrayList<Tab_DashboardLeadAllDetailDTO>();

	public Tab_DashboardLeadListDataAdapter(Context context, ArrayList<Tab_DashboardLeadAllDetailDTO> objects2) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		this.objects = objects2;
	}

	@Override
	public int getCount() {
		return objects.size();
	}

	@Override
	public Tab_DashboardLeadAllDetailDTO getItem(int position) {
		return objects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Only txtLeadName is looked up, and the holder is never stored as the view's tag.
		final ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.tab_dashboard_lead_list_adapter, null);
		}

		holder.txtLeadName = (TextView) convertView.findViewById(R.id.txtLeadName);

        AccountCompanyDTO objTemp1 = new AccountCompanyDTO();
        AccountContactDTO objTemp2 = new AccountContactDTO();
		// Starts as an empty AccountDTO so the account number can still be read below when the row
		// has no account.
		AccountDTO objAccChanges = new AccountDTO();
		// Customer-name rule: the company name alone, the contact's full name alone, or "Company /
		// Contact" when both exist. For example, "Company A" and "Contact B" give "Company A /
		// Contact B".
		String strAccountCompany="";
        try{
            if(objects.get(position).getAccountCompany()!=null) {
                strAccountCompany=objects.get(position).getAccountCompany().getName();
            }
            if(objects.get(position).getAccountContact()!=null) {
                Log.e("------","AccountCompany()----->"+objects.get(position).getAccountContact());
                objTemp2 = objects.get(position).getAccountContact();
                // When the company part is empty, a null contact full name leaves the text empty
                // rather than adding a separator.
                if("".equals(strAccountCompany))
                {
                    if(objTemp2.getFullName()!=null)
                        strAccountCompany=objTemp2.getFullName();
                }
                else
                {
                    if(objTemp2.getFullName()!=null)
                        strAccountCompany=strAccountCompany+" / "+objTemp2.getFullName();
                }

            }
			if(objects.get(position).getAccount()!=null) {
				Log.e("------","Account----->"+objects.get(position).getAccount());
				objAccChanges = objects.get(position).getAccount();
			}
        }
        catch (Exception e){
            e.printStackTrace();
        }

		// The resulting text is "name | Acc# number | customer". For example, "Lead 1", account
		// "42" and customer "Company A" give "Lead 1 | Acc# 42 | Company A".
		String data=objects.get(position).getName()+" | Acc# "+objAccChanges.getAccountNo();
		// The trimmed customer name and "Customer Name :N/A" are handed to
		// CommonFunction.isStringNull, and its result becomes the last segment.
		data=data+" | "+ CommonFunction.isStringNull(strAccountCompany.trim(),"Customer Name :N/A");
		holder.txtLeadName.setText(data);

		return convertView;
	}

	protected class ViewHolder {
		private TextView txtLeadName;
	}
}
