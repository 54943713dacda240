/*
 * Shows one help image per ImgDto. Each row inflates an image layout and sets the item's bitmap on
 * it when that bitmap is present. The list passed in is kept by reference, so the count and
 * content follow that list.
 */
package com.info.dreampestservices.leadNow.adapter;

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

public class MyListAdapter extends BaseAdapter {
	ArrayList<ImgDto> list = new ArrayList<>();
	Context context;
	LayoutInflater inflater;
	int which = 0;

	public MyListAdapter(Context con, ArrayList<ImgDto> list) {

		this.context = con;
		this.list = list;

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

		// Every row reports id 0, so ids do not tell rows apart.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		

		inflater = LayoutInflater.from(context);

		Log.e("Going to inflate view for list image",
				"Going to inflate view for list image");

		// A fresh row is inflated for every position and convertView is ignored. A row whose item
		// has no bitmap therefore shows what the layout declares for imgHelp, never an image left
		// over from another position.
		View rowView = inflater.inflate(R.layout.helpimage, null);

		ImageView imgHelp = (ImageView) rowView
				.findViewById(R.id.imgHelp);

		Log.e("Bitmap to be inflated in getView method of adapter is:",
				"Bitmap to be inflated in getView method of adapter is: "
						+ list.get(position).getImageBitMap());

		// A null bitmap skips setImageBitmap, so the layout's own image stays in place.
		if(list.get(position).getImageBitMap()!=null)
		{
			imgHelp.setImageBitmap(list.get(position).getImageBitMap());
		}

		return rowView;
	}

}
