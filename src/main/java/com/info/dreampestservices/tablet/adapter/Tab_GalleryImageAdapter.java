/*
 * Shows ImgDto images: each position shows the DTO's bitmap, or the no_image drawable when the
 * bitmap is null.
 */
package com.info.dreampestservices.tablet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.dto.ImgDto;

import java.util.ArrayList;

public class Tab_GalleryImageAdapter extends BaseAdapter   {
    Context context;
    ArrayList<ImgDto> list = new ArrayList<ImgDto>();
    LayoutInflater inflater;
    int which = 0;
    public Tab_GalleryImageAdapter(Context context,ArrayList<ImgDto> list){
        this.context=context;
        this.list=list;

    }
    @Override
    public int getCount() {
        return list.size();
    }
    @Override
    public Object getItem(int position) {
        return list.size();
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call, and the incoming convertView is overwritten. Each
        // row therefore starts with a fresh ImageView.
        inflater = LayoutInflater.from(context);
        convertView = inflater.inflate(R.layout.tab_helpimage, null);
        ImageView imageView = (ImageView)convertView.findViewById(R.id.imgHelp);

        // The element at position must be non-null. Only its bitmap is checked for null.
        if(list.get(position).getImageBitMap() ==null){
            imageView.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.no_image));
        }else{
            imageView.setImageBitmap(list.get(position).getImageBitMap());
        }
        return convertView;
    }

}
