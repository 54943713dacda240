/*
 * Turns each DashbordActivityNewDTO into one row of text: its agenda, then the comment count,
 * company, contact and cell phone, joined with " | ". getView reuses a recycled row view when the
 * list passes one in. It fills the text and sets a click handler that opens LeadActivities with no
 * extras. The constructor keeps the caller's list itself, so getCount and getView read whatever
 * that list holds at the moment they are called.
 */
package com.info.dreampestservices.tablet.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.DashbordActivityNewDTO;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.LeadActivities;
import com.info.dreampestservices.utills.CommonFunction;

import java.util.ArrayList;

import org.json.JSONArray;

public class Tab_DashboardActivity_Adapter extends BaseAdapter {

    private Context context;
    /**
     * The constructor replaces this empty list with the caller's list.
     */
    private ArrayList<DashbordActivityNewDTO> objects = new ArrayList<>();
    private LayoutInflater layoutInflater;
    CommonFunction commanFunction;

    public Tab_DashboardActivity_Adapter(Context context, ArrayList<DashbordActivityNewDTO> objects) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
    }


    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public DashbordActivityNewDTO getItem(int i) {
        return objects.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    protected class ViewHolder {

        private TextView txtActivityName;
        private LinearLayout activityroot;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new holder is made on every call, and both views are looked up again, even when the
        // row view is recycled.
        ViewHolder holder = new ViewHolder();
        final DashbordActivityNewDTO row_pos = objects.get(i);
        if (view  == null ) {
            view = layoutInflater.inflate(R.layout.tab_dashboard_activity_list_adapter, null);
        }
        holder.txtActivityName = (TextView) view.findViewById(R.id.txtActivityName);
        holder.activityroot = (LinearLayout) view.findViewById(R.id.activityroot);
        // The agenda starts the text. If it is null, the string concatenations below print it as
        // "null".
        String assignedByIdAndProcessnameStr = row_pos.getAgenda();

        try {
            Log.e("length","----> "+row_pos.getNumberOfComments());
            // The comment field is parsed as JSON array text, and its element count is appended,
            // so "[{},{}]" gives " | Comment: 2". If parsing throws, the catch adds nothing, and
            // the Comment part is left out of that row.
            JSONArray jsonObject = new JSONArray(row_pos.getNumberOfComments());
            assignedByIdAndProcessnameStr = assignedByIdAndProcessnameStr+" | Comment: "+jsonObject.length();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            // When the helper returns an empty string, only the bare label is added. The catch
            // also adds the bare label, so every row gets exactly one Company part.
            if(CommonFunction.checkStringisNull1(row_pos.getCrmCompanyName(),"").equalsIgnoreCase("")){
                assignedByIdAndProcessnameStr = assignedByIdAndProcessnameStr+" | Company: ";
            }else{
                assignedByIdAndProcessnameStr = assignedByIdAndProcessnameStr+" | Company: "+row_pos.getCrmCompanyName();
            }



        } catch (Exception e) {
            assignedByIdAndProcessnameStr = assignedByIdAndProcessnameStr+" | Company: ";
            e.printStackTrace();
        }

        try {

            // Follows the same pattern as Company: the Contact label always appears once, with or
            // without a name.
            if(CommonFunction.checkStringisNull1(row_pos.getContactName(),"").equalsIgnoreCase("")){
                assignedByIdAndProcessnameStr = assignedByIdAndProcessnameStr+" | Contact: ";
            }else{
                assignedByIdAndProcessnameStr = assignedByIdAndProcessnameStr+" | Contact: "+row_pos.getContactName();
            }


        } catch (Exception e) {
            assignedByIdAndProcessnameStr = assignedByIdAndProcessnameStr+" | Contact: ";
            e.printStackTrace();
        }

        try {

            // The Cell# part follows the same rule and is the last part of the text.
            if(CommonFunction.checkStringisNull1(row_pos.getCellPhone(),"").equalsIgnoreCase("")){
                assignedByIdAndProcessnameStr = assignedByIdAndProcessnameStr+" | Cell#: ";
            }else{
                assignedByIdAndProcessnameStr = assignedByIdAndProcessnameStr+" | Cell#: "+row_pos.getCellPhone();
            }


        } catch (Exception e) {
            assignedByIdAndProcessnameStr = assignedByIdAndProcessnameStr+" | Cell#: ";
            e.printStackTrace();
        }
        holder.txtActivityName.setText(assignedByIdAndProcessnameStr);


        // The handler is set again on every bind. The intent carries no data from this row, so
        // every row opens the same LeadActivities screen.
        holder.activityroot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, LeadActivities.class);
                context.startActivity(intent);
            }
        });

        view.setTag(holder);

        return view;
    }

}
