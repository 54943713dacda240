/*
 * Feeds a ListView of dashboard appointments, each shown as one line of text. Rows whose services
 * value is null are formatted as leads, with lead number, account number, name and start date, and
 * "N/A" for missing fields. All other rows are formatted as work orders, with work order number,
 * account, services and start date. One ViewHolder field is shared by every row.
 */
package com.info.dreampestservices.tablet.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.Tab_DashboardAppointmentInfoDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.util.ArrayList;

public class Tab_DashBoardAppointmentAdapter extends BaseAdapter {
    /**
     * Replaced by the caller's list in the constructor, so it reflects any changes the caller
     * makes to that list.
     */
    private ArrayList<Tab_DashboardAppointmentInfoDto> AppointmentItemjbjects = new ArrayList<Tab_DashboardAppointmentInfoDto>();

    LayoutInflater inflater;
    /**
     * One holder is shared across all rows. Its text view is reassigned on each getView call, so
     * it only refers to the row most recently built.
     */
    ViewHolder viewHolder = new ViewHolder();
    private LayoutInflater layoutInflater;
    Activity context;
    private String ServiceAddress;
    DpsFunctionFlow dpsFunctionFlow;
    private AppointmentInfoDtoSales appointmentInfoDto;

    protected class ViewHolder {
        private TextView txtLeadName;


    }

    public Tab_DashBoardAppointmentAdapter(Activity context, ArrayList<Tab_DashboardAppointmentInfoDto> _objects) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.AppointmentItemjbjects = _objects;
        this.dpsFunctionFlow=new DpsFunctionFlow(context);

    }

    @Override
    public int getCount() {
        return AppointmentItemjbjects.size();
    }

    @Override
    public Object getItem(int position) {
        return AppointmentItemjbjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Replaces the process-wide default uncaught-exception handler each time a row is built.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(context));
        if (convertView == null) {
            inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.tab_dashboard_lead_list_adapter, null);
        }

        viewHolder.txtLeadName = convertView
                .findViewById(R.id.txtLeadName);
        String strLeadName;
        if (AppointmentItemjbjects.get(position).getServices()==null){
            // A start date containing 'T' between date and time has the 'T' replaced by a space
            // before formatting. An empty or 'T'-less value is passed on as an empty string.
            String strDate = CommonFunction.get_dateMMDDYYYYAMPM(!CommonFunction.checkString(AppointmentItemjbjects.get(position).getScheduleStartDate(), "").equals("") && AppointmentItemjbjects.get(position).getScheduleStartDate().contains("T") ? AppointmentItemjbjects.get(position).getScheduleStartDate().replace("T", " ") : "");
            strLeadName = "Lead#: " + CommonFunction.checkStringisNull(AppointmentItemjbjects.get(position).getLeadNumber(), "N/A") + " | " +
                    "Ac#: " + CommonFunction.checkStringisNull(AppointmentItemjbjects.get(position).getAccountNo(), "N/A") + " | " +
                    "Lead name: " + CommonFunction.checkStringisNull(AppointmentItemjbjects.get(position).getName(), "N/A") + " | " +
                    "" + strDate + "";
            viewHolder.txtLeadName.setText(strLeadName);
        }else{
            // The work-order branch concatenates raw values without "N/A" defaults, and calls
            // toString on the start date-time, so that value must be non-null.
            String strDate = CommonFunction.get_dateMMDDYYYYAMPM(AppointmentItemjbjects.get(position).getScheduleStartDateTime().toString());
            strLeadName = "Wo#: " + AppointmentItemjbjects.get(position).getWorkOrderNo() + " | " +
                    "Ac#: " + AppointmentItemjbjects.get(position).getAccountNo() + " | " +
                    "Services: " + AppointmentItemjbjects.get(position).getServices() + " | " +
                    "" + strDate + "";
            viewHolder.txtLeadName.setText(strLeadName);
        }

        // Every row gets the same shared holder as its tag.
        convertView.setTag(viewHolder);

        return convertView;
    }

}
