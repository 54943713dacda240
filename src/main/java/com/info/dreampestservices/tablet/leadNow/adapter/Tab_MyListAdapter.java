/*
 * Shows a list of images, one ImageView row per ImgDto, taking each bitmap from the list given to
 * the constructor. Every getView call inflates a new row and writes error-level log lines before
 * setting the image.
 */
package com.info.dreampestservices.tablet.leadNow.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.dto.ImgDto;

import java.util.ArrayList;

public class Tab_MyListAdapter extends BaseAdapter {
    ArrayList<ImgDto> list = new ArrayList<>();
    LayoutInflater inflater;
    Context context;
    int which = 0;

    public Tab_MyListAdapter(Context context, ArrayList<ImgDto> list) {
        this.context = context;
        this.list = list;
    }

    public int getCount() {

        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        inflater = LayoutInflater.from(context);
        Log.e("Going to inflate view for list image", "Going to inflate view for list image");
        // convertView is ignored, so each call inflates a new row.
        View view = inflater.inflate(R.layout.tab_helpimage, null);
        ImageView image = (ImageView) view.findViewById(R.id.imgHelp);
        Log.e("Bitmap to be inflated in getView method of adapter is:", "Bitmap to be inflated in getView method of adapter is: " + list.get(position).getImageBitMap());
        // A null bitmap leaves the image view as the layout defines it.
        if (list.get(position).getImageBitMap() != null) {
            image.setImageBitmap(list.get(position).getImageBitMap());
        }

        return view;
    }
}
