/*
 * Shows a sales appointment's lead images in a RecyclerView. Each row has a caption, a
 * description, an addendum checkbox and the picture. The picture comes from a local file when one
 * exists; otherwise Universal Image Loader fetches it from a server URL chosen by the module name,
 * and a progress bar tracks the download. Each checkbox change is written both to the row's DTO
 * and to the database through DpsFunctionFlow. Tapping a row opens the graph editor for new-graph
 * items and the image pager for all others. The delete icon passes the item to the caller's
 * listener.
 */
package com.info.dreampestservices.tablet.adapter;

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
import com.info.dreampestservices.tablet.Activity.Tab_NewGraphImageEditActivity;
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

/**
 * Every element of listdata is bound as an item row. The separator type is declared but never
 * returned by getItemViewType.
 */
public class Tab_BeforeAfterImagesAdapter_Sales extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives delete-icon taps. Row and image taps are handled inside this adapter instead.
     */
    private final OnItemClickListener listener;
    private ArrayList<ImagesDetailSalesDTO> listdata;
    private Activity mcontext;
    private String strEmployeeId = "", strCompanyKey = "";
    private Gson gson;
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * "SERVICE" selects the service base URL for remote images; any other value uses the sales
     * base URL with an upload folder added.
     */
    private String ModuleName = "";
    AQuery aq;
    /**
     * ImagesStr is passed unchanged to the image pager on every preview tap, and ImagesType is
     * forwarded as its IMAGE_TYPE extra.
     */
    private String ImagesStr, ImagesType;
    /**
     * Its status and stage decide whether the addendum checkbox is locked. Its lead id goes into
     * every intent this adapter starts.
     */
    private AppointmentInfoDtoSales apoAppointmentInfoDto;
    private DisplayImageOptions options;
    public Tab_BeforeAfterImagesAdapter_Sales(ArrayList<ImagesDetailSalesDTO> listDataa, OnItemClickListener listener, Activity mclass, String strModuleName,
                                              String Images, String ImagType, AppointmentInfoDtoSales apoAppointmentInfo) {
        this.listdata = listDataa;
        this.listener = listener;
        this.mcontext = mclass;
        dpsFunctionFlow=new DpsFunctionFlow(mcontext);
        strEmployeeId = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId");
        strCompanyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        gson = new Gson();
        this.ModuleName = strModuleName;
        aq = new AQuery(mcontext);
        this.ImagesStr = Images;
        this.ImagesType = ImagType;
        this.apoAppointmentInfoDto = apoAppointmentInfo;
        // Built once and shared by every row. resetViewBeforeLoading clears a recycled ImageView
        // so it does not show the previous row's bitmap during a load. RGB_565 uses 2 bytes per
        // pixel instead of 4, which halves bitmap memory. Failed loads and empty URIs show
        // placeholder drawables.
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

    private static final int TYPE_SEPARATOR = 1;
    private static final int TYPE_ITEM = 2;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than the two handled below.
        RecyclerView.ViewHolder vh = null;

        switch (viewType) {

            case TYPE_ITEM:
                View view2 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.before_after_image_row, parent, false);
                vh = new ItemViewHolder(view2);
                break;
            case TYPE_SEPARATOR:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.task_seperator, parent, false);
                vh = new SeparatorViewHolder(view);
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vHolder, final int position) {

        // Separator rows need no data, so only item rows are bound.
        if (vHolder.getItemViewType() == TYPE_ITEM) {

            final ImagesDetailSalesDTO itemData = listdata.get(position);
            ItemViewHolder view2 = (ItemViewHolder) vHolder;
            view2.showDetails(itemData,position);

        }


    }

    @Override
    public int getItemCount() {
        return listdata.size();
    }


    @Override
    public int getItemViewType(int position) {
        // An element fails instanceof only when it is null, so a null entry gives -1 and every
        // other entry is an item row.
        if (listdata.get(position) instanceof ImagesDetailSalesDTO) {
            return TYPE_ITEM;
        } else {

            return -1;
        }
    }

    /**
     * Holds the header date text of a separator row.
     */
    public class SeparatorViewHolder extends RecyclerView.ViewHolder {

        public TextView Datetxt;
        public SeparatorViewHolder(View itemView) {
            super(itemView);
            Datetxt = (TextView) itemView
                    .findViewById(R.id.headerdate);
        }

        /**
         * Sets the header text to the given label.
         */
        public void showDetails(String lable) {

            Datetxt.setText(lable);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(ImagesDetailSalesDTO item,View v);
        void ondeleteItemClick(ImagesDetailSalesDTO item,View v);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView Caption,  Description;
        public ImageView Img,image_delete;
        public LinearLayout rootlout;
        public ProgressBar progress;
        public CheckBox checkaddemdum;
        public ItemViewHolder(View itemView) {
            super(itemView);

            Caption = (TextView) itemView
                    .findViewById(R.id.Caption);
            Description = (TextView) itemView
                    .findViewById(R.id.Description);
            Img = (ImageView) itemView
                    .findViewById(R.id.Img);
            rootlout = (LinearLayout) itemView
                    .findViewById(R.id.rootlout);
            progress = (ProgressBar) itemView
                    .findViewById(R.id.progress);
            checkaddemdum=(CheckBox)itemView.findViewById(R.id.checkaddemdum);
            image_delete=(ImageView)itemView.findViewById(R.id.image_delete);
        }
        /**
         * Binds one image row. Reading the addendum flag can itself write to the database, and the
         * click handlers capture this item and position.
         */
        public void showDetails(final   ImagesDetailSalesDTO item, int position) {

            checkaddemdum.setVisibility(View.VISIBLE);
            // A completed appointment whose stage is "Won" shows the addendum checkbox but
            // disables it.
            if (apoAppointmentInfoDto.getStatusSysName().equalsIgnoreCase(ParameterUtill.Complete) && apoAppointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")){
                checkaddemdum.setEnabled(false);
            }
            // Detach the listener of a previously bound item before restoring the checked state
            checkaddemdum.setOnCheckedChangeListener(null);
            // Any value other than "true" (case-insensitive), including null, is reset to "false"
            // in both the DTO and the database. So binding a row can update a stored record.
            if(CommonFunction.checkStringisNull(item.getIsAddendum(),"").equalsIgnoreCase("true")){
                checkaddemdum.setChecked(true);
            }else{
                item.setIsAddendum("false");
                dpsFunctionFlow.updateLeadImages_Addemdum(item.getLeadId(),item.getLeadImageType(),item.getLeadImagePath(),"false");
                checkaddemdum.setChecked(false);
            }
            // Each toggle updates the DTO and the database row identified by lead id, image type
            // and image path.
            checkaddemdum.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
                {
                    if(isChecked){
                        item.setIsAddendum("true");
                        dpsFunctionFlow.updateLeadImages_Addemdum(item.getLeadId(),item.getLeadImageType(),item.getLeadImagePath(),"true");

                    }else{
                        item.setIsAddendum("false");
                        dpsFunctionFlow.updateLeadImages_Addemdum(item.getLeadId(),item.getLeadImageType(),item.getLeadImagePath(),"false");
                    }
                }
            });
            Caption.setText(item.getLeadImageCaption());

            Description.setText(item.getDescription());
            // Only new-graph items show a delete icon.
            if (CommonFunction.checkString(item.getIsNewGraph(),"").equalsIgnoreCase("true")){
                image_delete.setVisibility(View.VISIBLE);
            } else {
                image_delete.setVisibility(View.GONE);
            }
            image_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.ondeleteItemClick(item,v);
                }
            });

            // A local copy takes priority over the server, which avoids a download.
            File f1 = CommonFunction.getFileLocation(mcontext, item.getLeadImagePath());
            if (f1.exists()) {
                // Stops any download still pending for this recycled ImageView, so a late server
                // bitmap from an earlier binding cannot replace the local image.
                ImageLoader.getInstance().cancelDisplayTask(Img);
                Img.setImageURI(Uri.fromFile(f1));
                progress.setVisibility(View.GONE);
            } else {
                // Not stored locally: load it from the server
                String imageurl = "";

                if (ModuleName.equals("SERVICE")) {
                    // Service images use the base URL with the stored path appended directly;
                    // sales images add a backslash-separated upload folder between the base and
                    // the path.
                    imageurl = Const.serviceAutomationBaseURL(mcontext) + item.getLeadImagePath();
                } else {
                    imageurl = Const.salesAutomationBaseURL_Base(mcontext) + "\\Documents\\UploadImages\\" + item.getLeadImagePath();
                }

                ImageLoader.getInstance().displayImage(imageurl, Img, options, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        // Resets the bar so a recycled row does not start from the previous
                        // download's progress.
                        progress.setProgress(0);
                        progress.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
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
                        // Converts bytes loaded into a percentage. For example, 512 of 2048 bytes
                        // gives round(25.0) = 25.
                        progress.setProgress(Math.round(100.0f * current / total));
                    }
                });

            }

            // The position is stored as a tag and also captured by the click handler, which uses
            // the captured value.
            rootlout.setTag(position);
            rootlout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new-graph item opens the graph editor with the graph image type and the
                    // appointment's lead id. Any other item opens the pager at this row's
                    // position.
                    if (CommonFunction.checkString(item.getIsNewGraph(),"").equalsIgnoreCase("true")){

                        Intent mIntent=new Intent(mcontext, Tab_NewGraphImageEditActivity.class);
                        mIntent.putExtra("ImageName", "");
                        mIntent.putExtra("From", "");
                        mIntent.putExtra("IMAGE_TYPE", ParameterUtill.GRAPH_IMAGE_TYPE);
                        mIntent.putExtra(ParameterUtill.lead_id, apoAppointmentInfoDto.getLeadId());
                        mcontext.startActivity(mIntent);
                    }else {
                        previewImages(ImagesStr, position);
                    }
                }
            });
            // The image itself repeats the row's tap behaviour, so tapping either one has the same
            // effect.
            Img.setTag(position);
            Img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CommonFunction.checkString(item.getIsNewGraph(),"").equalsIgnoreCase("true")){

                        Intent mIntent=new Intent(mcontext, Tab_NewGraphImageEditActivity.class);
                        mIntent.putExtra("ImageName", "");
                        mIntent.putExtra("From", "");
                        mIntent.putExtra("IMAGE_TYPE", ParameterUtill.GRAPH_IMAGE_TYPE);
                        mIntent.putExtra(ParameterUtill.lead_id, apoAppointmentInfoDto.getLeadId());
                        mcontext.startActivity(mIntent);
                    }else {
                        previewImages(ImagesStr, position);
                    }
                }
            });

        }

    }

    /**
     * Opens the image pager only when ImagesStr is non-empty, positioned at the tapped row and
     * given the appointment's status. With no images it shows a toast instead.
     */
    public void previewImages(String ImagesStr, int position) {
        if (!CommonFunction.checkString(ImagesStr,"").equals("")) {
            Intent intent = new Intent(mcontext, Tab_ImagePagerFragment.class);
            intent.putExtra(ParameterUtill.file_name, ImagesStr);
            intent.putExtra("title", "Image 2");
            intent.putExtra(ParameterUtill.lead_id, apoAppointmentInfoDto.getLeadId());
            intent.putExtra("From", "SALES");
            intent.putExtra("Status", apoAppointmentInfoDto.getStatusSysName());
            intent.putExtra("position", position);
            intent.putExtra("IMAGE_TYPE", ImagesType);
            mcontext.startActivity(intent);
        } else {
            Toast.makeText(mcontext, "No image to View", Toast.LENGTH_LONG).show();
        }

    }
}
