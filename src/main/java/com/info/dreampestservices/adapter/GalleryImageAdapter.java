/*
 * Shows a grid or list of images, one per ImgDto, with a placeholder drawable for any entry that
 * has no bitmap.
 */
package com.info.dreampestservices.adapter;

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

public class GalleryImageAdapter extends BaseAdapter {
    ArrayList<ImgDto> list = new ArrayList<>();
    int which=0;
    Context context;
   LayoutInflater inflater;
    public GalleryImageAdapter(Context context, ArrayList<ImgDto> list) {

        this.context=context;
        this.list=list;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on each call and convertView is ignored.
        inflater=LayoutInflater.from(context);
        View childView=inflater.inflate(R.layout.helpimage, null);
        ImageView imgHelp=(ImageView)childView.findViewById(R.id.imgHelp);
        // A null bitmap falls back to the no_image drawable, so a row is never left without an
        // image.
        if(list.get(position).getImageBitMap()==null){
            imgHelp.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.no_image));
        }else{
            imgHelp.setImageBitmap(list.get(position).getImageBitMap());
        }


        return childView;
    }

}
