/*
 * Binds a list of work-order image records into a RecyclerView, showing each record's caption,
 * description and picture. The picture comes from a local file when one exists; otherwise it is
 * downloaded from a server URL through the shared Universal Image Loader instance. Whether
 * ModuleName equals "SERVICE" decides both the base URL and the extras sent to the preview screen,
 * and any other value takes the sales path. The constructor fixes the list, module name, image
 * string, image type and appointment record for the adapter's whole life. Clicks on each bound row
 * go to previewImages, which starts the image pager with those values.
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
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.ImagesDetailDTO;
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

/**
 * onCreateViewHolder creates rows by view type, and onBindViewHolder fills them, handing item rows
 * to ItemViewHolder.showDetails.
 */
public class BeforeAfterImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Compared with "SERVICE" in both showDetails and previewImages; equals is case-sensitive, so
     * "service" takes the sales branch.
     */
    private String ModuleName = "";
    /**
     * Kept by reference, so the caller's later changes to this list show on the next bind;
     * getItemCount reports its size.
     */
    private ArrayList<ImagesDetailDTO> listdata;
    private final OnItemClickListener listener;
    private Activity mcontext;
    DpsFunctionFlow dpsFunctionFlow;
    private String strEmployeeId, strCompanyKey;
    private Gson gson;
    AQuery aq;
    /**
     * ImagesStr is passed unchanged to previewImages on every click, and an empty value there
     * gives a toast instead of the preview; ImagesType is forwarded as the IMAGE_TYPE extra.
     */
    private String ImagesStr, ImagesType;
    /**
     * Supplies the ids and status that previewImages puts into the preview intent.
     */
    private AppointmentInfoDto apoAppointmentInfoDto;
    /**
     * onCreateViewHolder inflates the separator layout for TYPE_SEPARATOR and the image row layout
     * for TYPE_ITEM.
     */
    private static final int TYPE_SEPARATOR = 1;
    private static final int TYPE_ITEM = 2;
    private DisplayImageOptions options;

    public BeforeAfterImagesAdapter(ArrayList<ImagesDetailDTO> listdata, OnItemClickListener listener, Activity mcontext, String ModuleName, String ImagesStr, String ImagesType, AppointmentInfoDto mapAppointmentInfoDto) {
        this.listdata = listdata;
        this.listener = listener;
        this.mcontext = mcontext;
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        strEmployeeId = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId");
        strCompanyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        gson = new Gson();
        this.ModuleName = ModuleName;
        aq = new AQuery(this.mcontext);
        this.ImagesStr = ImagesStr;
        this.ImagesType = ImagesType;
        this.apoAppointmentInfoDto = mapAppointmentInfoDto;
        // Built once and shared by every row. A recycled row is cleared before a new load, and
        // downloads are cached on disk. Bitmaps are decoded at the view's exact size in RGB_565,
        // which takes two bytes per pixel instead of four, and EXIF orientation is applied. Images
        // fade in over 300 ms, and empty URIs and failures show the ic_empty and ic_error
        // drawables.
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
        // Stays null when viewType matches neither constant.
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case TYPE_ITEM:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.before_after_image_row, parent, false);
                holder = new ItemViewHolder(view);
                break;
            case TYPE_SEPARATOR:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_seperator, parent, false);
                holder = new SeparatorViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Dispatches on the type from getItemViewType; separator rows have nothing to fill here.
        switch (holder.getItemViewType()) {
            case TYPE_SEPARATOR:
                break;
            case TYPE_ITEM:
                ImagesDetailDTO data = listdata.get(position);
                ItemViewHolder viewHolder = (ItemViewHolder) holder;
                viewHolder.showDetails(data, position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return listdata.size();
    }

    @Override
    public int getItemViewType(final int position) {
        // Any non-null element of this typed list passes the check, and a null element fails
        // instanceof and yields -1.
        if (listdata.get(position) instanceof ImagesDetailDTO) {
            return TYPE_ITEM;
        }
        return -1;
    }

    /**
     * Callback type that the constructor takes and keeps in listener.
     */
    public interface OnItemClickListener {
        void onItemClick(ImagesDetailDTO item, View view);
    }

    /**
     * Looks up its views once at creation, so each bind only sets text, image and listeners.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView Caption, Description;
        public ImageView Img;
        public LinearLayout rootlout;
        public ProgressBar progress;

        public ItemViewHolder(View itemView) {
            super(itemView);

            Caption = (TextView) itemView.findViewById(R.id.Caption);
            Description = (TextView) itemView.findViewById(R.id.Description);
            Img = (ImageView) itemView.findViewById(R.id.Img);
            rootlout = (LinearLayout) itemView.findViewById(R.id.rootlout);
            progress = (ProgressBar) itemView.findViewById(R.id.progress);

        }


        /**
         * Fills one row in order: the text, then the picture, then the click handlers that pass
         * position to previewImages.
         */
        public void showDetails(final ImagesDetailDTO data, int position) {
            String path;

            Caption.setText(data.getImageCaption());
            Description.setText(data.getImageDescription());

            // A local copy takes priority over the network. When the file exists, any pending
            // loader task for this ImageView is cancelled first, so a download started for an
            // earlier bind of this recycled row cannot replace the local image afterwards.
            File file = CommonFunction.getFileLocation(mcontext, data.getWoImagePath());
            if (file.exists()) {
                ImageLoader.getInstance().cancelDisplayTask(Img);
                Img.setImageURI(Uri.fromFile(file));
                progress.setVisibility(View.GONE);
            } else {

                // Service images append the stored path directly to the service base URL; every
                // other module appends it after the sales base URL plus a fixed upload-folder
                // segment.
                if (ModuleName.equals("SERVICE"))
                    path = Const.serviceAutomationBaseURL(mcontext) + data.getWoImagePath();
                else
                    path = Const.salesAutomationBaseURL_Base(mcontext) + "\\Documents\\UploadImages\\" + data.getWoImagePath();

                // The load listeners drive the row's progress bar: it is reset to 0 and shown when
                // loading starts, and hidden on completion or failure.
                ImageLoader.getInstance()
                        .displayImage(path, Img, options, new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {
                                progress.setProgress(0);
                                progress.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                // Maps the failure type to a toast text; an IO error maps to an
                                // empty message.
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
                                // The 100.0f makes the division floating point before rounding, so
                                // the bar holds a percentage: 512 of 2048 bytes gives 25.
                                progress.setProgress(Math.round(100.0f * current / total));
                            }
                        });

            }


            // The position is stored as a tag, but both handlers pass the position captured at
            // this bind to previewImages, which opens the pager at that index.
            rootlout.setTag(position);
            rootlout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    int posi = (Integer) v.getTag();
                    ImagesDetailDTO item1 = listdata.get(posi);
                    previewImages(ImagesStr, position);


                }
            });
            Img.setTag(position);
            Img.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    int posi = (Integer) v.getTag();
                    ImagesDetailDTO item1 = listdata.get(posi);
                    previewImages(ImagesStr, position);

                }
            });

        }

    }

    /**
     * Holds the date header view of the separator layout; showDetails only sets its text.
     */
    public class SeparatorViewHolder extends RecyclerView.ViewHolder {
        public TextView Datetxt;

        public SeparatorViewHolder(View itemView) {
            super(itemView);

            Datetxt = (TextView) itemView.findViewById(R.id.headerdate);
        }

        public void showDetails(final String string) {


            Datetxt.setText(string);
        }

    }


    /**
     * Opens the image pager only when CommonFunction.checkString reports a non-empty images value;
     * otherwise a long toast says there is nothing to view.
     */
    public void previewImages(String images, int position) {
        if (!CommonFunction.checkString(images, "").equals("")) {

            Intent imagesintent = new Intent(mcontext, ImagePagerFragment.class);
            imagesintent.putExtra(ParameterUtill.file_name, images);
            imagesintent.putExtra("title", "Image 2");
            // Service previews carry the work order id under the lead-id key and the work order
            // status. Other modules send the lead id and status system name, and From is set to
            // match in each case.
            if (ModuleName.equals("SERVICE")) {
                imagesintent.putExtra(ParameterUtill.lead_id, apoAppointmentInfoDto.getWorkorderId());
                imagesintent.putExtra("From", "SERVICE");
                imagesintent.putExtra("Status", apoAppointmentInfoDto.getWorkorderStatus());
            } else {
                imagesintent.putExtra(ParameterUtill.lead_id, apoAppointmentInfoDto.getLeadId());
                imagesintent.putExtra("From", "SALES");
                imagesintent.putExtra("Status", apoAppointmentInfoDto.getStatusSysName());
            }
            // position tells the pager which image to open first; IMAGE_TYPE passes the
            // constructor's image type through unchanged.
            imagesintent.putExtra("position", position);
            imagesintent.putExtra("IMAGE_TYPE", ImagesType);
            mcontext.startActivity(imagesintent);
        } else {
            Toast.makeText(mcontext, "No image to View", Toast.LENGTH_LONG).show();

        }
    }


}
