/*
 * Shows before/after images of a sales lead or service work order in a RecyclerView, one row per
 * image with caption, description and picture. Each picture comes from a local file when one
 * exists for the image path. Otherwise Universal Image Loader downloads it from a URL built from
 * the module's base address while a progress bar tracks the load. Tapping a row or its picture
 * opens Tab_ImagePagerFragment with the whole image string, the tapped position, the image type,
 * and an id and status. These last two come from the appointment DTO, and ModuleName decides which
 * of its fields are read.
 */
package com.info.dreampestservices.tablet.adapter;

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
import com.info.dreampestservices.tablet.fragment.Tab_ImagePagerFragment;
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

public class Tab_BeforeAfterImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kinds: getItemViewType maps each ImagesDetailDTO entry to TYPE_ITEM, and
     * onCreateViewHolder maps TYPE_SEPARATOR to the task separator layout.
     */
    private static final int TYPE_SEPARATOR = 1;
    private static final int TYPE_ITEM = 2;
    DpsFunctionFlow dpsFunctionFlow;
    AQuery aq;
    private ArrayList<ImagesDetailDTO> listdata;
    private final OnItemClickListener listener;
    private Activity mcontext;
    /**
     * ImagesStr is forwarded unchanged to the pager and also gates preview, and ImagesType is
     * forwarded as IMAGE_TYPE.
     */
    private String strCompanyKey, strEmployeeId, ImagesStr,ImagesType;
    private Gson gson;
    /**
     * Compared case-sensitively: exactly "SERVICE" selects the service URL and work-order extras,
     * and any other value selects the sales ones.
     */
    private String ModuleName = "";
    private DisplayImageOptions options;
    private AppointmentInfoDto apoAppointmentInfoDto;

    public Tab_BeforeAfterImagesAdapter(ArrayList<ImagesDetailDTO> listdata, OnItemClickListener listener, Activity mcontext, String ModuleName, String ImagesStr,String ImagesType,AppointmentInfoDto apoAppointmentInfoDto) {
        this.listdata = listdata;
        this.listener = listener;
        this.mcontext = mcontext;
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        strEmployeeId = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId");
        strCompanyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        gson = new Gson();
        this.ModuleName = ModuleName;
        aq = new AQuery(mcontext);
        this.ImagesStr = ImagesStr;
        this.ImagesType = ImagesType;
        this.apoAppointmentInfoDto=apoAppointmentInfoDto;
        // Loader settings: placeholder drawables for empty or failed URIs, and a view reset before
        // loading so a recycled row doesn't keep its previous bitmap. Images are cached on disk,
        // scaled exactly, decoded as RGB_565 (2 bytes per pixel instead of 4), rotated per EXIF,
        // and faded in over 300 ms.
        this.options = new DisplayImageOptions.Builder()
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
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Only the two declared view types receive a holder from the switch below.
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        switch (viewType) {
            case TYPE_ITEM:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.before_after_image_row, viewGroup, false);
                viewHolder = new ItemViewHolder(view);
                break;
            case TYPE_SEPARATOR:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.task_seperator, viewGroup, false);
                viewHolder = new SeparatorViewHolder(view);
                break;
        }

        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Only item rows are filled here, and separator holders receive no data in this method.
        switch (holder.getItemViewType()) {
            case TYPE_ITEM:
                final ImagesDetailDTO imagesDetailDTO = listdata.get(position);
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                itemViewHolder.showDetails(imagesDetailDTO, position);
                break;
        }


    }


    @Override
    public int getItemCount() {
        return listdata.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (listdata.get(position) instanceof ImagesDetailDTO) {
            return TYPE_ITEM;
        } else {
            return -1;
        }

    }

    public interface OnItemClickListener {
        void onItemClick(ImagesDetailDTO item, View view);
    }

    public class SeparatorViewHolder extends RecyclerView.ViewHolder {
        public TextView Datetxt;

        public SeparatorViewHolder(View view) {
            super(view);

            Datetxt = (TextView) view.findViewById(R.id.headerdate);

        }

        /**
         * Puts the given date string into the separator's header text.
         */
        public void showDetails(String sdate) {

            Datetxt.setText(sdate);

        }

    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView Caption;
        public TextView Description;
        public ImageView Img;
        public LinearLayout rootlout;
        public ProgressBar progress;

        public ItemViewHolder(View view) {
            super(view);

            Caption = (TextView) view.findViewById(R.id.Caption);
            Description = (TextView) view.findViewById(R.id.Description);
            Img = (ImageView) view.findViewById(R.id.Img);
            rootlout = (LinearLayout) view.findViewById(R.id.rootlout);
            progress = (ProgressBar) view.findViewById(R.id.progress);

        }

        public void showDetails(final ImagesDetailDTO imagesDetailDTO, final int position) {

            Caption.setText(imagesDetailDTO.getImageCaption());
            Description.setText(imagesDetailDTO.getImageDescription());

            // Prefer the local copy; otherwise load the image from the module's server
            File allInOneUpload = CommonFunction.getFileLocation(mcontext, imagesDetailDTO.getWoImagePath());
            // Cancelling any pending loader task matters because this recycled view may still have
            // a download running for an earlier row, which would otherwise replace the local image
            // when it finished.
            if (allInOneUpload.exists()) {
                ImageLoader.getInstance().cancelDisplayTask(Img);
                Img.setImageURI(Uri.fromFile(allInOneUpload));
                progress.setVisibility(View.GONE);
            } else {

                String url="";
                // For a path "a.jpg", SERVICE gives the service base URL followed by "a.jpg". Any
                // other module gives the sales base followed by \Documents\UploadImages\a.jpg,
                // because each "\\" in the literal is one backslash.
                if(ModuleName.equals("SERVICE")) {
                   url = Const.serviceAutomationBaseURL(mcontext) + imagesDetailDTO.getWoImagePath();
                }else{
                   url =Const.salesAutomationBaseURL_Base(mcontext) +"\\Documents\\UploadImages\\"+ imagesDetailDTO.getWoImagePath();
                }

                ImageLoader.getInstance()
                        .displayImage(url, Img, options, new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {
                                // Resetting to 0 before showing keeps the previous load's value
                                // from appearing at the start.
                                progress.setProgress(0);
                                progress.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                String message = null;
                                // Each failure type picks its toast text, and IO_ERROR is given an
                                // empty message while the toast still shows.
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
                                // The percentage is computed in float and then rounded. For
                                // example, 512 of 2048 bytes gives 100 × 512 / 2048 = 25.0, shown
                                // as 25.
                                progress.setProgress(Math.round(100.0f * current / total));
                            }
                        });

            }

            // The bound position is stored as the tag so the handler can read it back.
            rootlout.setTag(position);
            rootlout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int p = (int) v.getTag();
                    ImagesDetailDTO detailDTO = listdata.get(p);
                    // The pager receives the full image string and the position captured at bind
                    // time, so it opens at the tapped image.
                    previewImages(ImagesStr, position);
                }
            });

            Img.setTag(position);
            Img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int p= (int) v.getTag();
                    ImagesDetailDTO detailDTO = listdata.get(p);
                    previewImages(ImagesStr,position);
                }
            });

        }

    }

    /**
     * Opens the pager only when CommonFunction.checkString(images, "") is not empty; otherwise a
     * "No image to View" toast is shown.
     */
    public void previewImages(String images, int position) {
        if (!CommonFunction.checkString(images, "").equals("")) {

            Intent in1 = new Intent(mcontext, Tab_ImagePagerFragment.class);
            in1.putExtra(ParameterUtill.file_name, images);
            in1.putExtra("title", "Image 2");

            // Both branches put their id under ParameterUtill.lead_id. SERVICE sends the work
            // order id and work order status with From "SERVICE", and other modules send the lead
            // id and status system name with From "SALES".
            if(ModuleName.equals("SERVICE")){
                in1.putExtra(ParameterUtill.lead_id, apoAppointmentInfoDto.getWorkorderId());
                in1.putExtra("From", "SERVICE");
                in1.putExtra("Status", apoAppointmentInfoDto.getWorkorderStatus());
            }else{
                in1.putExtra(ParameterUtill.lead_id, apoAppointmentInfoDto.getLeadId());
                in1.putExtra("From", "SALES");
                in1.putExtra("Status", apoAppointmentInfoDto.getStatusSysName());
            }
            in1.putExtra("position", position);
            in1.putExtra("IMAGE_TYPE", ImagesType);
            // The pager class is started through an explicit Intent on the activity passed to the
            // constructor.
            mcontext.startActivity(in1);
        } else
            Toast.makeText(mcontext, "No image to View", Toast.LENGTH_SHORT).show();
    }


}
