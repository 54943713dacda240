/*
 * Renders leads with their status for a list view, showing name, status, lead value, customer
 * name, account number and submitter name. Each row holds its nested parts (customer, service
 * location, submitter, account, contact, company) as JSON strings, and getView parses them with
 * Gson for every row it draws. Amount, customer/account and account-number steps sit in separate
 * try blocks, so a failure in one still lets the later ones run. The inflater is supplied by the
 * caller, and setFilter swaps in a copy of a filtered list and asks the view to redraw.
 */
package com.info.dreampestservices.tablet.leadNow.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AccountCompanyDTO;
import com.info.dreampestservices.dto.AccountContactDTO;
import com.info.dreampestservices.dto.AccountDTO;
import com.info.dreampestservices.leadNow.dto.SubmittedByDetailExtDcDTO;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.CustomerExtDcDTO;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.LeadAllDetailDTOC;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.ServiceLocationDcDTO;
import com.info.dreampestservices.utills.CommonFunction;

import java.util.ArrayList;
import java.util.List;

public class Tab_LeadListDataWithStatusAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater layoutInflater;
	private List<LeadAllDetailDTOC> objects;
	CommonFunction commanFunction;

	public Tab_LeadListDataWithStatusAdapter(Context context,
                                             ArrayList<LeadAllDetailDTOC> objects, LayoutInflater layoutInflater) {
		this.context = context;
		this.layoutInflater = layoutInflater;
		// The empty list made here is replaced at once by the caller's list. The adapter therefore
		// shares that list until setFilter gives it its own copy.
		this.objects = new ArrayList<LeadAllDetailDTOC>();
		this.objects = objects;
	}

	@Override
	public int getCount() {
		return objects.size();
	}

	@Override
	public LeadAllDetailDTOC getItem(int position) {
		return objects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.tab_lead_list_data_adapter, null);
		}

		holder.txtLeadName = (TextView) convertView.findViewById(R.id.txtLeadName);
		holder.txtStage = (TextView) convertView.findViewById(R.id.txtStage);
		holder.txtAmount = (TextView) convertView.findViewById(R.id.txtAmount);
		holder.txtAddress = (TextView) convertView.findViewById(R.id.txtAddress);
		holder.txtAcc = (TextView) convertView.findViewById(R.id.txtAcc);
		holder.txtAssignTo = (TextView) convertView.findViewById(R.id.txtAssignTo);

		// The holder is saved as the tag, although each call still builds and fills a new one.
		convertView.setTag(holder);

		holder.txtLeadName.setText(objects.get(position).getName());
		holder.txtStage.setText(objects.get(position).getStatus());

		// One Gson instance per getView call parses every JSON field read for this row.
		Gson gson = new Gson();
		CustomerExtDcDTO customerExtDcDTO = gson.fromJson(objects.get(position).getCustomerExtDc(), CustomerExtDcDTO.class);
		ServiceLocationDcDTO serviceLocationDcDTO = gson.fromJson(objects.get(position).getServiceLocationDc(), ServiceLocationDcDTO.class);

		// The assignee is only written when submitter JSON is present. Otherwise the field is
		// cleared.
		if (objects.get(position).getSubmittedByDetailExtDc()!=null){
			SubmittedByDetailExtDcDTO submittedByDetailExtDcDTO = gson.fromJson(objects.get(position).getSubmittedByDetailExtDc(), SubmittedByDetailExtDcDTO.class);
			holder.txtAssignTo.setText(CommonFunction.checkStringisNull(submittedByDetailExtDcDTO.getFullName(),""));
		} else {
			holder.txtAssignTo.setText("");
		}

		AccountDTO objAccChanges = new AccountDTO();

		Log.e("------","objects Account----->"+objects.get(position).getAccount());
		Log.e("------","objects Account Contact----->"+objects.get(position).getAccountContact());
		Log.e("------","objects Account Company----->"+objects.get(position).getAccountCompany());

		commanFunction = new CommonFunction();
		// The amount reads "$ " followed by the lead value, with "NA" passed as the fallback. If
		// this throws, the text view keeps whatever it held before.
		try{
			holder.txtAmount.setText("$ "+ CommonFunction.checkStringisNull(objects.get(position).getLeadValue(), "NA"));
		}
		catch (Exception ex){
		}

		AccountCompanyDTO objTemp1 = new AccountCompanyDTO();
		AccountContactDTO objTemp2 = new AccountContactDTO();
		String strAccountCompany="";
		try{
			// The company JSON is parsed only when CommonFunction.checkString gives a non-empty
			// string, and its name becomes the first part of the customer name.
			if(!CommonFunction.checkString(objects.get(position).getAccountCompany(),"").equals("")) {
				objTemp1 = gson.fromJson(objects.get(position).getAccountCompany(), AccountCompanyDTO.class);
				strAccountCompany=CommonFunction.checkString(objTemp1.getName(),"");
			}
			if(!CommonFunction.checkString(objects.get(position).getAccountContact(),"").equals("")) {
				objTemp2 = gson.fromJson(objects.get(position).getAccountContact(), AccountContactDTO.class);
				// The contact's full name is used alone when there is no company name, or appended
				// as "Company / Contact" when there is one.
				if ("".equals(strAccountCompany)) {
					if (objTemp2.getFullName() != null)
						strAccountCompany = objTemp2.getFullName();
					else
						strAccountCompany = "";
				} else {
					if (objTemp2.getFullName() != null)
						strAccountCompany = strAccountCompany + " / " + objTemp2.getFullName();
				}
			}


			strAccountCompany = CommonFunction.checkString(strAccountCompany.trim(),"");
			Log.e("Full Name ",strAccountCompany+"----");
			// Example: company "Company A" with no contact gives "Customer Name: Company A";
			// neither part gives "Customer Name: N/A".
			holder.txtAddress.setText(strAccountCompany.equals("")?"Customer Name: N/A":"Customer Name: "+strAccountCompany);
			// The account JSON is parsed inside the same try block. A failure in the customer-name
			// steps above skips this parse, and the account number is then read from the empty
			// AccountDTO.
			if(objects.get(position).getAccount()!=null) {
				objAccChanges = gson.fromJson(objects.get(position).getAccount(), AccountDTO.class);
			}
		}catch (Exception e){
		}

		// The account number is set in its own try block, so it is attempted even when the earlier
		// parsing failed.
		try{
			holder.txtAcc.setText(objAccChanges.getAccountNo());
		}catch (Exception e){
		}

		return convertView;
	}

	/*filter*/
	public void setFilter(List<LeadAllDetailDTOC> alCustomerContactDTOs) {
		objects = new ArrayList<LeadAllDetailDTOC>();
		objects.addAll(alCustomerContactDTOs);
		notifyDataSetChanged();
	}

	private void initializeViews(LeadAllDetailDTOC object, ViewHolder holder)
	{

	}

	protected class ViewHolder {
		private TextView txtLeadName,txtStage,txtAmount,txtAddress,txtAcc,txtAssignTo;
	}
}
