/*
 * Shows a list of image records as rows with a caption, a description and a picture, and opens an
 * image preview screen when a row is tapped. For each row, showDetails first looks for a local
 * file through CommonFunction.getFileLocation and shows it directly. If there is no local file, it
 * builds a URL from the module name and image type and loads it through Universal Image Loader
 * with the shared DisplayImageOptions, while the row's ProgressBar follows the download. Taps on
 * the row or on the picture call previewImages, which hands the whole ImagesStr list, the tapped
 * position and appointment details to the preview screen. The list, module name, image type and
 * appointment DTO are all fixed in the constructor.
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
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.TargetImageDetailExtDcDTO;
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

public class Tab_TargetImagesAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list for the rows; getItemCount, getItemViewType and onBindViewHolder all index into
     * it by adapter position.
     */
    private ArrayList<TargetImageDetailExtDcDTO> listdata;
    private Activity mcontext;
    private static final int TYPE_SEPARATOR = 1;
    private static final int TYPE_ITEM = 2;
     DpsFunctionFlow dpsFunctionFlow;
    /**
     * Callback supplied by the caller; it is stored here, but the shown click handlers go to
     * previewImages instead.
     */
    private final OnItemClickListener listener;
    private String strEmployeeId, strCompanyKey;
    private Gson gson;
    private String ModuleName = "";
    AQuery aq;
    /**
     * Raw image-list string passed unchanged to the preview screen; previewImages shows a toast
     * instead of opening the screen when it is empty.
     */
    private String ImagesStr;
    /**
     * Chooses the remote folder for non-SERVICE modules and is forwarded to the preview screen as
     * IMAGE_TYPE.
     */
    private String ImagesType;
    private AppointmentInfoDtoSales apoAppointmentInfoDto;
    private DisplayImageOptions options;

    public Tab_TargetImagesAdapter(ArrayList<TargetImageDetailExtDcDTO> listdata, OnItemClickListener listener,
                                    Activity mcontext, String strModuleName,
                                   String ImagesStr, String ImagesType, AppointmentInfoDtoSales apoAppointmentInfoDto) {
        this.listdata = listdata;
        this.listener = listener;
        this.mcontext = mcontext;
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        strEmployeeId = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId");
        strCompanyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        gson = new Gson();
        ModuleName = strModuleName;
        aq = new AQuery(mcontext);
        this.ImagesStr = ImagesStr;
        this.ImagesType = ImagesType;
        this.apoAppointmentInfoDto = apoAppointmentInfoDto;
        // One options object shared by every row: resetViewBeforeLoading clears a recycled
        // ImageView before a new load, RGB_565 uses two bytes per pixel instead of four, images
        // are cached on disk, and fixed drawables stand in for an empty URI or a failed load.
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
        final RecyclerView.ViewHolder viewHolder;
        View v;
        // Chooses the row layout from the type returned by getItemViewType.
        switch (viewType) {

            case TYPE_SEPARATOR:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_seperator, parent, false);
                viewHolder = new SeparatorViewHolder(v);
                break;
            case TYPE_ITEM:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.before_after_image_row, parent, false);
                viewHolder = new ItemViewHolder(v);
                break;
            default:
                viewHolder = null;
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only TYPE_ITEM rows are filled here; other holder types are left as inflated.
        int type = holder.getItemViewType();

        switch (type) {
            case TYPE_ITEM:
                final TargetImageDetailExtDcDTO itemsModel = listdata.get(position);
                ((ItemViewHolder) holder).showDetails(itemsModel, position);
                break;
        }
    }


    @Override
    public int getItemCount() {
        return listdata.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every non-null element passes this instanceof check because of the list's element type,
        // so only a null entry yields -1.
        if (listdata.get(position) instanceof TargetImageDetailExtDcDTO) {
            return TYPE_ITEM;
        }
        return -1;
    }

    /**
     * Row click contract taking the tapped record and its view.
     */
    public interface OnItemClickListener {
        void onItemClick(TargetImageDetailExtDcDTO item,View view);
    }

    /* VIEW HOLDERS */

    public class SeparatorViewHolder extends RecyclerView.ViewHolder {
        /**
         * Header text field filled by showDetails with a date string.
         */
        public TextView Datetxt;

        public SeparatorViewHolder(View itemView) {
            super(itemView);
            Datetxt = (TextView) itemView.findViewById(R.id.headerdate);
        }

        public void showDetails(String date) {
            Datetxt.setText(date);
        }
    }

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
         * Binds one record, reusing the holder's views. Because a holder is recycled across
         * positions, any pending image load and the click tags are replaced on every bind.
         */
        public void showDetails(final TargetImageDetailExtDcDTO item, final int position) {

            Caption.setText(item.getLeadImageCaption());
            Description.setText(item.getDescriptionImageDetail());

            // The record's image path is resolved to a device file first, so a locally stored
            // image is shown without any network access.
            File filepath = CommonFunction.getFileLocation(mcontext, item.getLeadImagePath());


            if (filepath.exists()) {
                // A recycled ImageView may still have a download running from an earlier binding;
                // cancelling it stops that load from later replacing the local image.
                ImageLoader.getInstance().cancelDisplayTask(Img);
                Img.setImageURI(Uri.fromFile(filepath));
                progress.setVisibility(View.GONE);
            } else {
                String ImageURL="";
                // Remote address rule: the SERVICE module uses the service base URL plus the path.
                // Other modules use the sales base plus a Documents subfolder, TargetImages when
                // ImagesType matches TARGET_IMAGE_TYPE and UploadImages otherwise. The Java
                // escapes put single backslashes into the URL.
                if (ModuleName.equals("SERVICE")) {
                     ImageURL = Const.serviceAutomationBaseURL(mcontext) + item.getLeadImagePath();
                } else {

                    if (ImagesType.equals(ParameterUtill.TARGET_IMAGE_TYPE)) {
                         ImageURL = Const.salesAutomationBaseURL_Base(mcontext)+ "\\Documents\\TargetImages\\" + item.getLeadImagePath();
                    }else {
                         ImageURL = Const.salesAutomationBaseURL_Base(mcontext)+ "\\Documents\\UploadImages\\" + item.getLeadImagePath();
                    }
                }
                ImageLoader.getInstance().displayImage(ImageURL, Img, options, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        // Resets the bar to zero before each load, because a recycled row may
                        // still show the previous row's progress.
                        progress.setProgress(0);
                        progress.setVisibility(View.VISIBLE);
                    }
                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        String message = null;
                        // Maps the loader's failure type to the toast text; any type not listed
                        // leaves message null.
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
                        // Converts bytes to a percentage in float arithmetic, for example 512 of
                        // 2048 gives round(25.0) = 25. With a total of 0, the division yields
                        // infinity or NaN, which Math.round turns into Integer.MAX_VALUE or 0.
                        progress.setProgress(Math.round(100.0f * current / total));
                    }
                });
            }

            // The position is stored in the view tag so the click handler can read the row index
            // from the clicked view.
            rootlout.setTag(position);


            rootlout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int) v.getTag();
                    final TargetImageDetailExtDcDTO itemsModel = listdata.get(pos);

                    // Opens the preview at the position captured when this row was bound, with the
                    // full image list as the source.
                    previewImages(ImagesStr,position);

                }
            });

            Img.setTag(position);
            // The picture gets the same preview action as the row, so a tap on either area has the
            // same effect.
            Img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int) v.getTag();
                    final TargetImageDetailExtDcDTO itemsModel = listdata.get(pos);
                    previewImages(ImagesStr,position);
                }
            });

        }
    }

    /**
     * Builds the Intent for the preview screen. The whole image list goes under
     * ParameterUtill.file_name, SelectPos is the starting index, and the lead id and status come
     * from the appointment DTO given to the constructor. The From value is always "SALES".
     */
    public void previewImages(String ImageList, int SelectPos) {
        // The string as returned by checkString must not be empty; otherwise a toast is shown and
        // nothing is started.
        if (!CommonFunction.checkString(ImageList, "").equals("")) {
            Intent previewIntent;

                previewIntent = new Intent(mcontext, Tab_ImagePagerFragment.class);
            previewIntent.putExtra(ParameterUtill.file_name, ImageList);
            previewIntent.putExtra("title", "Image 2");
            previewIntent.putExtra(ParameterUtill.lead_id, apoAppointmentInfoDto.getLeadId());
            previewIntent.putExtra("From", "SALES");
            previewIntent.putExtra("Status", apoAppointmentInfoDto.getStatusSysName());
            previewIntent.putExtra("position", SelectPos);
            previewIntent.putExtra("IMAGE_TYPE", ImagesType);
            mcontext.startActivity(previewIntent);
        } else {
            Toast.makeText(mcontext, "No image to View", Toast.LENGTH_LONG).show();
        }
    }
}
