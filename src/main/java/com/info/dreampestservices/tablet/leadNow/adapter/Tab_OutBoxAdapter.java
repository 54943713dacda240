/*
 * Lists outbox entries, one row per OutboxDto, showing who each entry is for, its send date and
 * how many services are attached. The label and value depend on the account number, falling back
 * first to the company name and then to first and last name. The service count is looked up per
 * row through SelctedServiceControllerClass, keyed by the entry's auto id.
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
import com.info.dreampestservices.leadNow.Service.SelctedServiceControllerClass;
import com.info.dreampestservices.leadNow.dto.OutboxDto;
import com.info.dreampestservices.utills.CommonFunction;

import java.util.ArrayList;

public class Tab_OutBoxAdapter extends BaseAdapter {
    Context con;
    ArrayList<OutboxDto> list;
    public Tab_OutBoxAdapter(Context con,ArrayList<OutboxDto> list)
    {
        this.con=con;
        this.list=list;
    }
    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater=LayoutInflater.from(con);
        // A new row is inflated on every call, and convertView is not reused.
        convertView=inflater.inflate(R.layout.tab_outbox_holder_layout,null);
        TextView
                accountNoOrCustomerNameTxt=(TextView)convertView.findViewById(R.id.accountNoOrCustomerNameTxt),
                accountNoTxt=(TextView)convertView.findViewById(R.id.account_No_Txt),
                dateTxt=(TextView)convertView.findViewById(R.id.date_Txt),
                serviceNumber_Txt = (TextView) convertView.findViewById(R.id.serviceNumberTxt);

        // getAccNo must not be null, because equalsIgnoreCase is called on it. When it is empty
        // and the company is "Acme", the row reads "Company Name:" and "Acme". With no company and
        // names "Ann" and "Lee", it reads "Customer Name:" and "Ann Lee".
        if(list.get(position).getAccNo().equalsIgnoreCase(""))
        {
            if(CommonFunction.checkString(list.get(position).getCompanyName(), "").equals(""))
            {
                accountNoOrCustomerNameTxt.setText("Customer Name:");
                accountNoTxt.setText(list.get(position).getFname()+" "+list.get(position).getLname());
            }
            else
            {
                accountNoOrCustomerNameTxt.setText("Company Name:");
                accountNoTxt.setText(list.get(position).getCompanyName());
            }



        }
        else
        {
            // With an account number, only the value is set. The label text stays as the layout
            // defines it.
            accountNoTxt.setText(list.get(position).getAccNo());
        }
        String date= list.get(position).getSendDate();
        Log.e("date", "" + date);
        dateTxt.setText(date);
        // A new controller is created for each row to count services by auto id, so this lookup
        // runs every time a row is drawn.
        int serviceCount = new SelctedServiceControllerClass(con).getServiceCount(list.get(position).getAutoId());
        Log.e("No of services of "+list.get(position).getAutoId(),"No of services of "+list.get(position).getAutoId()+" --- "+serviceCount);
        // For example, a count of 3 shows as "No Of Services:3".
        serviceNumber_Txt.setText("No Of Services:"+serviceCount);

        return convertView;
    }
}
