/*
 * Binds a list of sales lead image records into a RecyclerView, showing each record's caption,
 * description and picture, plus an addendum checkbox. The checkbox state is stored both on the
 * record and through DpsFunctionFlow.updateLeadImages_Addemdum. The picture comes from a local
 * file when one exists; otherwise it comes from a URL chosen by module name and loaded through the
 * shared Universal Image Loader instance. Each bind first normalizes the record's addendum flag,
 * writing "false" back when the flag is not "true", and only then attaches the checkbox listener
 * so that later taps persist the new value. Row and image clicks call previewImages, which always
 * opens the pager in sales mode.
 */
package com.info.dreampestservices.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.info.dreampestservices.dto.ImagesDetailSalesDTO;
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
 * Same structure as the work-order image adapter, but over ImagesDetailSalesDTO records and an
 * AppointmentInfoDtoSales appointment, with the addendum checkbox added to each row.
 */
public class BeforeAfterImagesAdapter_Sales extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Chooses only the image base URL in showDetails; previewImages here does not read it.
     */
    private String ModuleName = "";
    private ArrayList<ImagesDetailSalesDTO> listdata;
    private final OnItemClickListener listener;
    private Activity mcontext;
    /**
     * Created from the activity in the constructor; showDetails uses it to persist each addendum
     * value, keyed by lead id, image type and image path.
     */
    DpsFunctionFlow dpsFunctionFlow;
    private String strEmployeeId, strCompanyKey;
    private Gson gson;
    AQuery aq;
    private String ImagesStr, ImagesType;
    /**
     * Supplies the status and stage that lock the checkbox, and the lead id and status for the
     * preview; showDetails reads it on every bind, so it must be non-null.
     */
    private AppointmentInfoDtoSales apoAppointmentInfoDto;
    private static final int TYPE_SEPARATOR = 1;
    private static final int TYPE_ITEM = 2;
    /**
     * Built once in the constructor and reused for every row, so each row loads with the same
     * scaling, caching and fade settings.
     */
    private DisplayImageOptions options;


    public BeforeAfterImagesAdapter_Sales(ArrayList<ImagesDetailSalesDTO> listdata, OnItemClickListener listener, Activity mcontext, String ModuleName, String ImagesStr, String ImagesType, AppointmentInfoDtoSales mapAppointmentInfoDto) {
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
        // A recycled row is cleared before each load, and downloads are cached on disk. Bitmaps
        // are decoded at the view's exact size in RGB_565 (two bytes per pixel), and EXIF
        // orientation is respected. Images fade in over 300 ms, with ic_empty and ic_error shown
        // for empty URIs and failures.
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
        // Separator rows have nothing to fill here; item rows get the element at the same
        // position.
        switch (holder.getItemViewType()) {
            case TYPE_SEPARATOR:
                break;
            case TYPE_ITEM:
                ImagesDetailSalesDTO data = listdata.get(position);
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
        // Any non-null element passes the check, and a null element fails instanceof and yields
        // -1.
        if (listdata.get(position) instanceof ImagesDetailSalesDTO) {
            return TYPE_ITEM;
        }
        return -1;
    }

    public interface OnItemClickListener {
        void onItemClick(ImagesDetailSalesDTO item, View view);
    }

    /**
     * Looks up its views once at creation, including the addendum checkbox, so binds only set
     * state and listeners.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView Caption, Description;
        public ImageView Img;
        public LinearLayout rootlout;
        public ProgressBar progress;
        public CheckBox checkaddemdum;

        public ItemViewHolder(View itemView) {
            super(itemView);

            Caption = (TextView) itemView.findViewById(R.id.Caption);
            Description = (TextView) itemView.findViewById(R.id.Description);
            Img = (ImageView) itemView.findViewById(R.id.Img);
            rootlout = (LinearLayout) itemView.findViewById(R.id.rootlout);
            progress = (ProgressBar) itemView.findViewById(R.id.progress);
            checkaddemdum = (CheckBox) itemView.findViewById(R.id.checkaddemdum);


        }


        /**
         * Order matters here. The checkbox state is set while no listener is attached, and the new
         * listener follows, so restoring a saved state never triggers a database write through the
         * listener.
         */
        public void showDetails(final ImagesDetailSalesDTO data, int position) {
            String path = "";

            // Shown on every sales row before its enabled and checked state is applied.
            checkaddemdum.setVisibility(View.VISIBLE);

            // Disables the checkbox only when the appointment status equals
            // ParameterUtill.Complete and the stage is "Won", both compared ignoring case.
            if (apoAppointmentInfoDto.getStatusSysName().equalsIgnoreCase(ParameterUtill.Complete))
                if (apoAppointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")) {
                    checkaddemdum.setEnabled(false);
                }

            // Detach the listener of a recycled row so setting the state below doesn't update its old item
            checkaddemdum.setOnCheckedChangeListener(null);

            // Only a flag reading "true" in any letter case checks the box. Any other value, such
            // as "" or "false", is rewritten as "false" on the record and in storage, so simply
            // binding a row can write to the database.
            if (CommonFunction.checkStringisNull(data.getIsAddendum(), "").equalsIgnoreCase("true")) {
                checkaddemdum.setChecked(true);
            } else {
                data.setIsAddendum("false");
                dpsFunctionFlow.updateLeadImages_Addemdum(data.getLeadId(), data.getLeadImageType(), data.getLeadImagePath(), "false");
                checkaddemdum.setChecked(false);
            }

            // Each tap stores the new value on data and persists the same string with this
            // record's lead id, image type and image path.
            checkaddemdum.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        data.setIsAddendum("true");
                        dpsFunctionFlow.updateLeadImages_Addemdum(data.getLeadId(), data.getLeadImageType(), data.getLeadImagePath(), "true");
                    } else {
                        data.setIsAddendum("false");
                        dpsFunctionFlow.updateLeadImages_Addemdum(data.getLeadId(), data.getLeadImageType(), data.getLeadImagePath(), "false");
                    }
                }
            });

            Caption.setText(data.getLeadImageCaption());
            Description.setText(data.getDescription());


            // The local file wins over the network. Cancelling the pending loader task first keeps
            // a download started for an earlier bind of this recycled row from overwriting the
            // local image.
            File file = CommonFunction.getFileLocation(mcontext, data.getLeadImagePath());
            if (file.exists()) {
                ImageLoader.getInstance().cancelDisplayTask(Img);
                Img.setImageURI(Uri.fromFile(file));
                progress.setVisibility(View.GONE);
            } else {
                // Service paths append the stored path directly to the service base URL; any other
                // module appends it after the sales base URL and a fixed upload-folder segment.
                if (ModuleName.equals("SERVICE"))
                    path = Const.serviceAutomationBaseURL(mcontext) + data.getLeadImagePath();
                else
                    path = Const.salesAutomationBaseURL_Base(mcontext) + "\\Documents\\UploadImages\\" + data.getLeadImagePath();


                // The load listeners reset and show the progress bar when loading starts, and hide
                // it again on completion or failure.
                ImageLoader.getInstance()
                        .displayImage(path, Img, options, new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {
                                progress.setProgress(0);
                                progress.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                // Turns the failure type into toast text; an IO error maps to an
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
                                // Float division keeps this a percentage: 300 of 1200 bytes gives
                                // 25, where integer division of 300 by 1200 would give 0 before
                                // scaling.
                                progress.setProgress(Math.round(100.0f * current / total));
                            }
                        });
            }
            // The tag holds the position, but both handlers pass the position captured at this
            // bind, so the preview opens at the index the row had when it was last bound.
            rootlout.setTag(position);
            rootlout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    int posi = (Integer) v.getTag();
                    ImagesDetailSalesDTO item1 = listdata.get(posi);

                    previewImages(ImagesStr, position);


                }
            });
            Img.setTag(position);
            Img.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    int posi = (Integer) v.getTag();
                    ImagesDetailSalesDTO item1 = listdata.get(posi);

                    previewImages(ImagesStr, position);
                }
            });

        }

    }

    /**
     * Wraps the separator layout's date header; showDetails only sets its text.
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
     * Opens the pager only when CommonFunction.checkString reports a non-empty images value;
     * otherwise a long toast says there is nothing to view.
     */
    public void previewImages(String images, int position) {
        if (!CommonFunction.checkString(images, "").equals("")) {
            Intent imagesintent = new Intent(mcontext, ImagePagerFragment.class);
            imagesintent.putExtra(ParameterUtill.file_name, images);
            imagesintent.putExtra("title", "Image 2");
            // Unlike the module choice in showDetails, the preview is always marked SALES and
            // carries the lead id and status system name.
            imagesintent.putExtra(ParameterUtill.lead_id, apoAppointmentInfoDto.getLeadId());
            imagesintent.putExtra("From", "SALES");
            imagesintent.putExtra("Status", apoAppointmentInfoDto.getStatusSysName());
            // position selects the pager's first image; IMAGE_TYPE forwards the constructor's
            // image type unchanged.
            imagesintent.putExtra("position", position);
            imagesintent.putExtra("IMAGE_TYPE", ImagesType);
            mcontext.startActivity(imagesintent);
        } else {
            Toast.makeText(mcontext, "No image to View", Toast.LENGTH_LONG).show();

        }
    }

}
