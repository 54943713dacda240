/*
 * Shows the images for an appointment in a RecyclerView, one row per TargetImageDetailExtDcDTO
 * with its caption, description and picture. Each picture comes from a local file when
 * getFileLocation finds one. Otherwise Universal Image Loader downloads it from a URL built from
 * the module name and image type, and the loader's callbacks drive a per-row progress bar. Tapping
 * a row or its picture calls previewImages, which passes ImagesStr and the row position to
 * ImagePagerFragment in an Intent. The module, image type and appointment are set in the
 * constructor and stay fixed for the adapter's lifetime.
 */
package com.info.dreampestservices.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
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

import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.TargetImageDetailExtDcDTO;
import com.info.dreampestservices.fragment.ImagePagerFragment;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.ArrayList;

public class TargetImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<TargetImageDetailExtDcDTO> listdata;
    private final OnItemClickListener listener;
    private Activity mcontext;
    DpsFunctionFlow dpsFunctionFlow;
    private String strEmployeeId;
    private String strCompanyKey;
    private Gson gson;
    private String ModuleName = "";
    /**
     * TYPE_SEPARATOR has a layout in onCreateViewHolder, but getItemViewType below only returns
     * TYPE_ITEM or -1.
     */
    private static final int TYPE_SEPARATOR = 1;
    private static final int TYPE_ITEM = 2;
    /**
     * Passed unchanged to previewImages for every tap; when it is empty, a tap shows a "No image
     * to View" toast instead of opening the pager.
     */
    private String ImagesStr;
    private String ImagesType;
    /**
     * Read only in previewImages for the lead id and status extras, so it must be non-null
     * whenever ImagesStr is non-empty.
     */
    private AppointmentInfoDtoSales apoAppointmentInfoDto;
    AQuery aq;
    private DisplayImageOptions options;

    public TargetImagesAdapter(ArrayList<TargetImageDetailExtDcDTO> listdata, OnItemClickListener listener, Activity mcontext,
                               String ModuleName, String ImagesStr, String ImagesType, AppointmentInfoDtoSales apoAppointmentInfoDto) {

        this.listdata = listdata;
        this.listener = listener;
        this.mcontext = mcontext;
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        this.strEmployeeId = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId");
        this.strCompanyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        this.gson = new Gson();
        this.ModuleName = ModuleName;
        aq = new AQuery(mcontext);
        this.ImagesStr = ImagesStr;
        this.ImagesType = ImagesType;
        this.apoAppointmentInfoDto = apoAppointmentInfoDto;


        // Shared by every row. resetViewBeforeLoading clears a recycled ImageView so it does not
        // show the previous row's bitmap while the download runs. RGB_565 uses 2 bytes per pixel
        // instead of 4 for ARGB_8888, so a 1000x1000 image takes about 2 MB rather than 4 MB.
        // Empty URIs show ic_empty and failed loads show ic_error.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_empty)
                .showImageOnFail(R.drawable.ic_error)
                .resetViewBeforeLoading(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than the two constants, including the -1 that
        // getItemViewType can return.
        RecyclerView.ViewHolder vh = null;
        View v;
        switch (viewType) {
            case TYPE_SEPARATOR:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.task_seperator, parent, false);
                vh = new SeparatorViewHolder(v);
                break;
            case TYPE_ITEM:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.before_after_image_row, parent, false);
                vh = new ItemViewHolder(v);
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only item rows are bound; a separator row would keep whatever its inflated layout shows.
        int viewtype = holder.getItemViewType();
        switch (viewtype) {
            case TYPE_ITEM:

                TargetImageDetailExtDcDTO item = listdata.get(position);

                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                itemViewHolder.showDetails(item, position);

                break;
        }


    }


    @Override
    public int getItemCount() {
        return listdata.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Falls back to -1 when the element is not a TargetImageDetailExtDcDTO, for example a null
        // entry, because instanceof is false for null.
        int type = -1;
        if (listdata.get(position) instanceof TargetImageDetailExtDcDTO) {
            type = TYPE_ITEM;
        }
        return type;
    }

    public interface OnItemClickListener {
        void onItemClick(TargetImageDetailExtDcDTO item, View view);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView Caption, Description;
        public ImageView Img;
        public LinearLayout rootlout;
        public ProgressBar progress;

        public ItemViewHolder(View view) {
            super(view);
            Caption = view.findViewById(R.id.Caption);
            Description = view.findViewById(R.id.Description);
            Img = view.findViewById(R.id.Img);
            rootlout = view.findViewById(R.id.rootlout);
            progress = view.findViewById(R.id.progress);
        }

        /**
         * Rebinds every view on each call, since the holder may have been recycled from another
         * position.
         */
        public void showDetails(final TargetImageDetailExtDcDTO item, int position) {
            Caption.setText(item.getLeadImageCaption());
            Description.setText(item.getDescriptionImageDetail());
            File file = CommonFunction.getFileLocation(mcontext, item.getLeadImagePath());
            if (file.exists()) {
                // Cancels any download still pending for this recycled ImageView, so a late
                // network result cannot replace the local file set on the next line.
                ImageLoader.getInstance().cancelDisplayTask(Img);
                Img.setImageURI(Uri.fromFile(file));
                progress.setVisibility(View.GONE);
            } else {
                String serverbase_url = "";
                // In SERVICE mode the stored path is appended straight to the service base URL. In
                // other modes a folder is inserted first: with the target image type and a path of
                // "a.jpg" the URL ends in Documents, TargetImages, then a.jpg. Each "\\" in these
                // literals is a single backslash character in the URL.
                if (ModuleName.equals("SERVICE")) {
                    serverbase_url = Const.serviceAutomationBaseURL(mcontext);
                    serverbase_url = serverbase_url + item.getLeadImagePath();
                } else {
                    if (ImagesType.equals(ParameterUtill.TARGET_IMAGE_TYPE))
                        serverbase_url = Const.salesAutomationBaseURL_Base(mcontext) + "\\Documents\\TargetImages\\";
                    else serverbase_url = Const.salesAutomationBaseURL_Base(mcontext) + "\\Documents\\UploadImages\\";
                    serverbase_url = serverbase_url + item.getLeadImagePath();
                }
                ImageLoader imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(serverbase_url, Img, options, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        // Resets the bar so a recycled row does not start from the previous
                        // download's percentage.
                        progress.setProgress(0);
                        progress.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // An IO_ERROR maps to an empty message, so the toast below still appears
                        // but shows no text.
                        String message = null;
                        switch (failReason.getType()) {
                            case IO_ERROR:
                                message = "";
                                break;
                            case DECODING_ERROR:
                                message = "Image can't be decoded";
                                break;
                            case NETWORK_DENIED:
                                message = "Downloads are denied";
                                break;
                            case OUT_OF_MEMORY:
                                message = "Out Of Memory error";
                                break;
                            case UNKNOWN:
                                message = "Unknown error";
                                break;
                        }
                        Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();
                        progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        progress.setVisibility(View.GONE);
                    }
                }, new ImageLoadingProgressListener() {
                    @Override
                    public void onProgressUpdate(String imageUri, View view, int current, int total) {
                        // Converts bytes to a percentage, for example current 512 of total 2048
                        // gives round(25.0) = 25. The float division does not throw when total is
                        // 0.
                        progress.setProgress(Math.round(100.0f * current / total));
                    }
                });
            }
            // The click handlers read this tag to look up the item, but previewImages receives the
            // position captured when this row was bound.
            rootlout.setTag(position);
            rootlout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int) v.getTag();
                    TargetImageDetailExtDcDTO leadTasks_itemInfoDto = listdata.get(pos);
                    previewImages(ImagesStr, position);
                }
            });
            Img.setTag(position);
            Img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int) v.getTag();
                    TargetImageDetailExtDcDTO leadTasks_itemInfoDto = listdata.get(pos);
                    previewImages(ImagesStr, position);
                }
            });

        }
    }

    /**
     * Holds the header date text for the separator layout; its showDetails is not called from
     * onBindViewHolder.
     */
    public class SeparatorViewHolder extends RecyclerView.ViewHolder {
        public TextView Datetxt;

        public SeparatorViewHolder(View view) {
            super(view);
            Datetxt = view.findViewById(R.id.headerdate);
        }

        public void showDetails(String text) {
            Datetxt.setText(text);
        }
    }

    /**
     * Opens the image pager only when checkString yields a non-empty value. The extras carry the
     * image string, the tapped position, the image type and the appointment's lead id and status,
     * and "From" is always "SALES" regardless of ModuleName.
     */
    public void previewImages(String images, int position) {

        if (!CommonFunction.checkString(images, "").equals("")) {

            Intent intent = new Intent(mcontext, ImagePagerFragment.class);
            intent.putExtra(ParameterUtill.file_name, images);
            intent.putExtra("title", "Image 2");
            intent.putExtra(ParameterUtill.lead_id, apoAppointmentInfoDto.getLeadId());
            intent.putExtra("From", "SALES");
            intent.putExtra("Status", apoAppointmentInfoDto.getStatusSysName());
            intent.putExtra("position", position);
            intent.putExtra("IMAGE_TYPE", ImagesType);

            mcontext.startActivity(intent);
        } else
            Toast.makeText(mcontext, "No image to View", Toast.LENGTH_LONG).show();

    }
}
