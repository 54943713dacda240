/*
 * Spinner adapter that inflates a fresh row for each position and puts that position's string into
 * the row's text view; the icon view is looked up but not set. getCount follows the given list,
 * while getItem and getItemId return fixed values.
 */
package com.info.dreampestservices.tablet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.info.dreampestservices.R;

import java.util.ArrayList;

public class Tab_CustomSpinnerAdapter  extends BaseAdapter {
    Context context;
    ArrayList<String> ObjList;
    LayoutInflater inflter;

    public Tab_CustomSpinnerAdapter(Context applicationContext,  ArrayList<String> lstObjList) {
        this.context = applicationContext;
        this.ObjList=lstObjList;
        inflter = (LayoutInflater.from(applicationContext));
    }

    @Override
    public int getCount() {
        return ObjList.size();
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The passed-in recycled view is overwritten, so a new row is inflated on every call.
        view = inflter.inflate(R.layout.tab_custom_spinner_items, null);
        ImageView icon = (ImageView) view.findViewById(R.id.imageView);
        TextView names = (TextView) view.findViewById(R.id.textView);
        names.setText(ObjList.get(i));
        return view;
    }
}
