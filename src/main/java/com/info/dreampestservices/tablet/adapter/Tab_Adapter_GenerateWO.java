/*
 * Lists the sold standard services used when generating a work order, one TextView per row. A row
 * whose service system name is empty shows the name stored on the DTO. Otherwise it shows the name
 * that DpsFunctionFlow.getServiceName returns for that system name. Count and items come straight
 * from the list reference passed to the two-argument constructor.
 */
package com.info.dreampestservices.tablet.adapter;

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

public class Tab_Adapter_GenerateWO extends BaseAdapter
{

    private Context context;
    private List<SoldServiceStandardDTO> objects;
    private LayoutInflater layoutInflater;
    private DpsFunctionFlow dpsFunctionFlow;

    /**
     * Leaves context, list and inflater unset, so getCount and getView can only work after the
     * two-argument constructor has been used instead.
     */
    public Tab_Adapter_GenerateWO()
    {
    }

    public Tab_Adapter_GenerateWO(Context context, List<SoldServiceStandardDTO> objects)
    {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.objects = new ArrayList<>();
        // The caller's list replaces the new ArrayList, so the adapter shares that list rather
        // than holding a copy.
        this.objects = objects;
    }

    @Override
    public int getCount()
    {
        return objects.size();
    }

    @Override
    public SoldServiceStandardDTO getItem(int position)
    {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = new ViewHolder();
        // A new DpsFunctionFlow is built from the stored context on each bind and kept in the
        // field.
        dpsFunctionFlow = new DpsFunctionFlow(context);
        SoldServiceStandardDTO dtoc = objects.get(position);

        if (convertView == null)
        {
            convertView = layoutInflater.inflate(R.layout.tab_adapter_generate_wo, null);
        }
        holder.txt_services = (TextView) convertView.findViewById(R.id.txt_services);

        // getServiceSysName must not be null, since the comparison is called on it. For example, a
        // system name of "" shows getServiceName(), while any other value shows the name looked up
        // for that key.
        if (dtoc.getServiceSysName().equalsIgnoreCase(""))
        {
            holder.txt_services.setText(dtoc.getServiceName());
        }
        else
        {
            holder.txt_services.setText(dpsFunctionFlow.getServiceName(dtoc.getServiceSysName()));
        }

        return convertView;
    }

    protected class ViewHolder
    {
        private TextView txt_services;
    }
}
