/*
 * Displays a list of image names as pictures, one row per name. For each row it asks
 * CommonFunction.getFileLocation for a local file under that name and shows the file directly when
 * it exists. Otherwise it builds a remote URL whose base depends on the from value and hands it to
 * the Universal Image Loader singleton, which drives the row's ProgressBar through its callbacks.
 * The display options are built once in the constructor and shared by every remote load.
 */
package com.info.dreampestservices.adapter;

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

public class GalleryImageAdapterForAppointments extends BaseAdapter {
    LayoutInflater inflater;
    Context context;
    int which = 0;
    ArrayList<String> list = new ArrayList<String>();

    private String from;


    private DisplayImageOptions options;

    GalleryImageAdapterForAppointments(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        // Shared loader settings: a placeholder drawable for an empty URI and another for a failed
        // load, the view cleared before each load, downloads cached on disk, EXACTLY scaling,
        // RGB_565 bitmaps (2 bytes per pixel instead of 4) with EXIF orientation honoured, and a
        // 300 ms fade-in.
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

    /**
     * Runs the package-private constructor first for the inflater, context and options, then
     * replaces the empty default list with the caller's list, kept as the same object rather than
     * a copy.
     */
    public GalleryImageAdapterForAppointments(Context context, ArrayList<String> list, String from) {
        this(context);
        this.list = list;
        this.from = from;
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi;

        // The inflater is obtained here from the adapter's context.
        inflater = LayoutInflater.from(context);
        // A new row is inflated on every call and convertView is not reused, so the ImageView and
        // ProgressBar captured by the loader callbacks belong only to this position.
        vi = inflater.inflate(R.layout.helpimageforappointments, null);
        ImageView img = (ImageView) vi.findViewById(R.id.imgHelp);
        ProgressBar progressBar = vi.findViewById(R.id.loading);
        CommonFunction.getBimapByName(list.get(position), context);
        File image = CommonFunction.getFileLocation(context, list.get(position));
        setImage(image, img, position, progressBar);


        return vi;
    }

    /**
     * A local copy takes precedence: when the file exists it is shown at once and the spinner
     * hidden, with no network request.
     */
    private void setImage(File image, ImageView imageView, int position, ProgressBar progressBar) {
        if (image.exists()) {
            imageView.setImageURI(Uri.fromFile(image));
            imageView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } else {
            String Url = "";
            // Precondition: from must be non-null whenever the local file is missing, since equals
            // is called on it.
            if (from.equals("SERVICE")) {
                Url = Const.serviceAutomationBaseURL(context) + list.get(position);
            } else {
                // Non-service images use the sales base URL plus a backslash-separated path; for
                // the name a.jpg the URL ends in \Documents\UploadImages\a.jpg.
                Url = Const.salesAutomationBaseURL_Base(context) + "\\Documents\\UploadImages\\" + list.get(position);
            }

            // The loader fetches asynchronously; the listener shows the bar at 0 when loading
            // starts and hides it on completion or on failure.
            ImageLoader.getInstance().displayImage(Url, imageView, options, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                    progressBar.setProgress(0);
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    String message = null;
                    // Maps each failure type to toast text; IO_ERROR maps to an empty string, so
                    // the toast still appears but carries no text.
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

                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                    progressBar.setVisibility(View.GONE);
                }
            }, new ImageLoadingProgressListener() {
                @Override
                public void onProgressUpdate(String imageUri, View view, int current, int total) {
                    // Converts bytes read to a percentage with float math: 512 of 2048 gives
                    // Math.round(25.0f) = 25.
                    progressBar.setProgress(Math.round(100.0f * current / total));
                }
            });
        }
    }
}
