/*
 * Shows appointment images named by strings, using a local file when one exists and downloading
 * otherwise. getView inflates a fresh row and resolves a file location for the name through
 * CommonFunction. setImage either shows that file directly or builds a URL and hands it to
 * Universal Image Loader, whose listeners drive the row's ProgressBar. The URL is built from the
 * service or the sales base address, chosen by the from value. The display options are built once
 * in the package-private constructor and shared by all rows.
 */
package com.info.dreampestservices.tablet.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.ArrayList;

public class Tab_GalleryImageAdapterForAppointments extends BaseAdapter {
    Context context;
    ArrayList<String> list = new ArrayList<String>();
    private String from;
    LayoutInflater inflater;
    int which = 0;
    /**
     * The same options are used for every download from this adapter.
     */
    private DisplayImageOptions options;

    /**
     * The options show ic_empty for an empty URI and ic_error on failure. They clear the view
     * before loading, cache on disk, scale exactly and use RGB_565, which needs 2 bytes per pixel
     * instead of ARGB_8888's 4. They apply EXIF orientation and fade images in over 300 ms.
     */
    Tab_GalleryImageAdapterForAppointments(Context context){

        inflater = LayoutInflater.from(context);
        this.context=context;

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

    public Tab_GalleryImageAdapterForAppointments(Context context,ArrayList<String> list,String from){
        // Must run first so the inflater and options exist before the list and source are stored.
        this(context);
        this.list=list;
        this.from=from;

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
        inflater = LayoutInflater.from(context);
        // The row is inflated fresh on every call, so the reset-before-loading option always
        // starts from a new ImageView.
        convertView = inflater.inflate(R.layout.tab_helpimageforappointments, null);
        final ImageView imageView = (ImageView)convertView.findViewById(R.id.imgHelp);
         ProgressBar progressBar=(ProgressBar)convertView.findViewById(R.id.loading);
        CommonFunction.getBimapByName(list.get(position),context);
        // The returned File must be non-null, because setImage calls exists on it right away.
        File imageFromSD = CommonFunction.getFileLocation(context,list.get(position));
        setImage(imageFromSD,imageView,position,progressBar);
        return convertView;
    }

    private void setImage(File file,ImageView imageView,int position, ProgressBar progressBar) {

        // When a local copy exists, it is shown at once and the spinner is hidden. No download
        // starts.
        if(file.exists()){
            imageView.setImageURI(Uri.fromFile(file));
            imageView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
        else {
            String urlsss=null;
            // from must be non-null, and it must equal "SERVICE" exactly, matching case, to pick
            // the service base. Any other value uses the sales base plus the backslash path, so
            // name "a.jpg" becomes base + "\Documents\UploadImages\a.jpg".
            if(from.equals("SERVICE")){
                urlsss=  Const.serviceAutomationBaseURL(context)+list.get(position);
            }else{
                urlsss=  Const.salesAutomationBaseURL_Base(context)+"\\Documents\\UploadImages\\"+list.get(position);
            }

            ImageLoader.getInstance().displayImage(urlsss, imageView, options,
                    new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            // Each new download resets the bar to zero and shows it.
                            progressBar.setProgress(0);
                            progressBar.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            String message = null;
                            switch (failReason.getType()) {
                                case IO_ERROR:
                                    // IO errors give an empty message, so the toast below appears
                                    // with no text. The other listed types get a short
                                    // description.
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

                            // The bar is hidden after any failure, so the ImageView is left
                            // showing the ic_error placeholder from the options.
                            progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                            progressBar.setVisibility(View.GONE);
                        }
                    },
                    new ImageLoadingProgressListener() {
                        @Override
                        public void onProgressUpdate(String imageUri, View view, int current, int total) {
                            // Gives a percentage of bytes received: 512 of 2048 gives 25. If total
                            // is 0, the float division yields NaN when current is 0, which rounds
                            // to 0. It yields Infinity when current is above 0, which rounds to
                            // Integer.MAX_VALUE.
                            progressBar.setProgress(Math.round(100.0f * current / total));
                        }
                    }
            );
        }

    }

}
