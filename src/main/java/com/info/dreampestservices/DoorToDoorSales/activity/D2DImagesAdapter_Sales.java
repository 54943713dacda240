package com.info.dreampestservices.DoorToDoorSales.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.DoorToDoorSales.dto.D2DAppointmentDTO;
import com.info.dreampestservices.DoorToDoorSales.dto.D2D_ImageDetailSalesDTO;
import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;

/**
 * The images of a door-to-door quote: caption, description and picture. A tap opens the pager on
 * all of them at that image.
 */
public class D2DImagesAdapter_Sales extends RecyclerView.Adapter<D2DImagesAdapter_Sales.ItemViewHolder> {
    private ArrayList<D2D_ImageDetailSalesDTO> listdata;
    private final OnItemClickListener listener;
    private Context mcontext;
    private D2DAppointmentDTO appointmentInfoDto;

    public D2DImagesAdapter_Sales(ArrayList<D2D_ImageDetailSalesDTO> listdata, OnItemClickListener listener, Context mcontext, D2DAppointmentDTO appointmentInfoDto) {
        this.listdata = listdata;
        this.listener = listener;
        this.mcontext = mcontext;
        this.appointmentInfoDto = appointmentInfoDto;
    }

    public interface OnItemClickListener {
        void onItemClick(D2D_ImageDetailSalesDTO item, View view);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.before_after_image_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        final D2D_ImageDetailSalesDTO data = listdata.get(position);
        holder.Caption.setText(data.getLeadImageCaption());
        holder.Description.setText(data.getDescription());
        File file = CommonFunction.getFileLocation(mcontext, data.getLeadImagePath());
        if (file.exists()) {
            holder.Img.setImageURI(Uri.fromFile(file));
        } else {
            ImageLoader.getInstance().displayImage(Const.salesAutomationBaseURL_Base(mcontext) + "\\Documents\\UploadImages\\" + data.getLeadImagePath(), holder.Img);
        }
        holder.progress.setVisibility(View.GONE);
        holder.rootlout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onItemClick(data, v);
                previewImages(position);
            }
        });
    }

    /**
     * The pager gets the image names joined by commas, the lead and its status.
     */
    public void previewImages(int position) {
        String images = "";
        for (D2D_ImageDetailSalesDTO image : listdata) {
            images = images + image.getLeadImagePath() + ",";
        }
        if (!CommonFunction.checkString(images, "").equals("")) {
            Intent imagesintent = new Intent(mcontext, D2D_ImagePagerFragment.class);
            imagesintent.putExtra(ParameterUtill.file_name, images);
            imagesintent.putExtra(ParameterUtill.lead_id, appointmentInfoDto.getLeadId());
            imagesintent.putExtra("From", "SALES");
            imagesintent.putExtra("Status", appointmentInfoDto.getLeadDetail().getStatusSysName());
            imagesintent.putExtra("position", position);
            mcontext.startActivity(imagesintent);
        } else {
            Toast.makeText(mcontext, "No image to View", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public int getItemCount() {
        return listdata.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView Caption, Description;
        public ImageView Img;
        public LinearLayout rootlout;
        public ProgressBar progress;

        public ItemViewHolder(View itemView) {
            super(itemView);
            Caption = itemView.findViewById(R.id.Caption);
            Description = itemView.findViewById(R.id.Description);
            Img = itemView.findViewById(R.id.Img);
            rootlout = itemView.findViewById(R.id.rootlout);
            progress = itemView.findViewById(R.id.progress);
        }
    }
}
