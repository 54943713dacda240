/*
 * Turns each DashbordTaskNewDTO into one pipe-separated line of task name, assigner, company,
 * contact and cell phone. getView reuses a recycled row view when one is given. It sets the text
 * and a click handler that opens Tab_TaskActivity with no extras. The constructor keeps the
 * caller's list itself, and getCount and getView read it directly.
 */
package com.info.dreampestservices.tablet.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.DashbordTaskNewDTO;
import com.info.dreampestservices.tablet.leadNow.Activity.leadDeatilSalesProcess.Tab_TaskActivity;
import com.info.dreampestservices.utills.CommonFunction;

import java.util.ArrayList;

public class Tab_DashboardTask_Adapter extends BaseAdapter {

    private Context context;
    private ArrayList<DashbordTaskNewDTO> objects = new ArrayList<>();
    private LayoutInflater layoutInflater;
    CommonFunction commanFunction;

    public Tab_DashboardTask_Adapter(Context context, ArrayList<DashbordTaskNewDTO> objects) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
    }


    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public DashbordTaskNewDTO getItem(int i) {
        return objects.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    protected class ViewHolder {

        private TextView txtTaskName;
        private LinearLayout taskroot;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The holder is built fresh on every call, and both views are found again even on a
        // recycled row.
        ViewHolder holder = new ViewHolder();
        final DashbordTaskNewDTO row_pos = objects.get(i);
        if (view  == null ) {
            view = layoutInflater.inflate(R.layout.tab_dashboard_task_list_adapter, null);
        }
        holder.txtTaskName = (TextView) view.findViewById(R.id.txtTaskName);
        holder.taskroot = (LinearLayout) view.findViewById(R.id.taskroot);
        row_pos.getTaskName();
        // Company, contact and cell are passed through checkStringisNull1 with "NA" as the second
        // argument. The assigner goes through checkString with "". The task name is concatenated
        // as is, so a null name prints "null". The layout is always name, Assigned By, Company,
        // Contact, Cell#, in that order.
        String assignedByIdAndProcessnameStr=row_pos.getTaskName()+" | Assigned By: "+CommonFunction.checkString(row_pos.getAssignedByStr(),"")+" | Company: "+CommonFunction.checkStringisNull1(row_pos.getCrmCompanyName(),"NA")+" | Contact: "+CommonFunction.checkStringisNull1(row_pos.getContactName(),"NA")+" | Cell#: "+ CommonFunction.checkStringisNull1(row_pos.getCellPhone(),"NA");
        holder.txtTaskName.setText(assignedByIdAndProcessnameStr);

        // The listener is replaced on each bind. The intent has no extras, so every row opens the
        // same Tab_TaskActivity screen.
        holder.taskroot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, Tab_TaskActivity.class);
                context.startActivity(intent);
            }
        });

        view.setTag(holder);

        return view;
    }

}
