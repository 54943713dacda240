/*
 * Shows a list of strings as rows with a checkbox, at most one of them ticked at a time. The
 * ticked index is kept in selected_position and stored under the "checkitem" preference. Ticking a
 * row stores its index, passes its string to the itemclick callback and redraws the list so other
 * rows clear. Unticking clears the stored value and sets the selection back to -1.
 */
package com.info.dreampestservices.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.info.dreampestservices.Interfaces.itemclick;
import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.SharedPreferencesUtility;

import java.util.ArrayList;

public class StatisticsSetting_Adapter extends BaseAdapter {
    /**
     * -1 means no row is selected; this boxed Integer is unboxed when compared with an int
     * position.
     */
    Integer selected_position=-1 ;
    Context context;

    ArrayList<String> list;
    itemclick itemclick;

    LayoutInflater inflter;

    public StatisticsSetting_Adapter(Context applicationContext, ArrayList<String> list,itemclick itemclick) {
        this.context = applicationContext;

        this.list = list;
        inflter = (LayoutInflater.from(applicationContext));
        this.itemclick = itemclick;

    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Rows are inflated fresh on every call, so no listener or checked state carries over from
        // an earlier row.
        view = inflter.inflate(R.layout.tab_adapter_statisticssetting,null);
        TextView text = (TextView)view.findViewById(R.id.timetxt);
        text.setText(list.get(position));
        CheckBox checkBox = (CheckBox)view.findViewById(R.id.checkbox);

        // The stored index is a string, e.g. "3", matched against String.valueOf(position); an
        // empty stored value matches no row.
        String checkitem = CommonFunction.checkStringisNull1(SharedPreferencesUtility.getStringPreferences_statistics(context, "checkitem"), "");

        if(checkitem.equalsIgnoreCase(String.valueOf(position))){

                checkBox.setChecked(true);
            selected_position = position;
        }
        // Checked state is taken only from selected_position, so in one pass at most the selected
        // row is ticked.
        if(position == selected_position){
            checkBox.setChecked(true);
        }else{
            checkBox.setChecked(false);
        }
        // The listener is attached after the setChecked calls above, so those calls do not trigger
        // it.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
               if(b){
                   SharedPreferencesUtility.putStringPreferences(context,"checkitem", String.valueOf(position));
                   selected_position = position;
                   Log.e("position",list.get(position));
                   itemclick.onClick(list.get(position));


               }else{
                   SharedPreferencesUtility.putStringPreferences(context,"checkitem", "");
                   selected_position = -1;
               }
                // Every row is redrawn from selected_position, e.g. ticking row 5 while row 2 was
                // ticked leaves only row 5 checked.
                notifyDataSetChanged();
            }
        });

        return view;
    }
}
