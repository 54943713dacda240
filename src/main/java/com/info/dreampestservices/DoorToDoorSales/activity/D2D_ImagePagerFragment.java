/*
 * Shows a lead's images in a swipeable pager, one page per file name from a comma-separated intent
 * extra. Each page loads the local file if it exists, otherwise it downloads the image from the
 * sales server with Universal Image Loader. Caption edits, description edits, deletes and the
 * edit-screen hand-off all act on the page being shown. They write straight into the images-detail
 * list of D2DGetQuoteActivity.appointment_list.get(0), indexed by pager position, so that list
 * must stay aligned with IMAGE_URLS_LIST. Images load only once read and write storage permissions
 * are granted: onCreate either calls loadImages at once or requests the permissions and loads from
 * the result callback. A broadcast of FINISH_PAGER_ACTIVITY_ACTION closes the screen; the receiver
 * is registered in onCreate and unregistered in onDestroy.
 */
package com.info.dreampestservices.DoorToDoorSales.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PermissionUtil;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class D2D_ImagePagerFragment extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback, View.OnClickListener
{

    public static final int INDEX = 2;

    /**
     * Raw result of splitting the file-name extra; only assigned when that extra is non-empty.
     */
    public static String[] IMAGE_URLS;
    static ViewPager pager;
    /**
     * Lead status from the "Status" extra; the adapter hides the delete icon when it is Completed,
     * Reset or Complete, ignoring case.
     */
    public static String STATUS = "";
    /**
     * Set to this activity in onCreate and used by the listeners for dialogs, broadcasts and
     * finishing.
     */
    public static Activity mcontext;
    public static final String TAG = "MainActivity";
    static Button Editbtn;

    EditText edtxt_caption;
    /**
     * Lead id from the intent, forwarded to the edit screen.
     */
    private static String lead_id = "";
    LinearLayout caption_root;

    EditText edtxt_description;
    static Button desc_Editbtn;
    LinearLayout description_root;
    private static DpsFunctionFlow dpsFunctionFlow;
    // Storage Permissions
    private static final int REQUEST_EXTERNAL_STORAGE = 205;
    // sdcard Permissions that should be used
    private static String[] PERMISSIONS_SD = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Replaced by a fresh adapter after a delete so the pager re-reads the shortened list.
     */
    static ImageAdapter imgadapter;
    /**
     * Start page from the "position" extra, also used as the images-detail index when prefilling
     * caption and description.
     */
    public static int ImagePosition;
    /**
     * Forwarded unchanged to the edit screen together with IMAGE_TYPE.
     */
    public static String From = "";
    /**
     * Same view as the pager; used as the Snackbar anchor.
     */
    View mLayout;
    public static String IMAGE_TYPE = "";
    static Button image_Editbtn;
    private TextView titlebar;
    boolean termite7A, termite8;
    ImageView DeleteIcon;
    /**
     * Mutable list of image file names; the adapter's page count and page contents come from it,
     * and deletes remove from it.
     */
    static ArrayList<String> IMAGE_URLS_LIST;
    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Installs the handler as the default for uncaught exceptions on every thread of the
        // process, not just this screen.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(D2D_ImagePagerFragment.this));
        setContentView(R.layout.fr_image_pager);

        mcontext = D2D_ImagePagerFragment.this;
        gson = new Gson();
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);

        mLayout = findViewById(R.id.pager);
        pager = (ViewPager) findViewById(R.id.pager);

        DeleteIcon = findViewById(R.id.DeleteIcon);

        Editbtn = findViewById(R.id.Editbtn);
        edtxt_caption = findViewById(R.id.edtxt_caption);
        caption_root = findViewById(R.id.caption_root);

        edtxt_description = findViewById(R.id.edtxt_description);
        desc_Editbtn = findViewById(R.id.desc_Editbtn);
        description_root = findViewById(R.id.description_root);
        image_Editbtn = (Button)findViewById(R.id.image_Editbtn);
        image_Editbtn.setOnClickListener(this);
        titlebar = (TextView)findViewById(R.id.titlebar);
        titlebar.setText("Image Preview");

        // Must run after the caption and description fields are found, because loadImages writes
        // into them.
        requestSDCardPermission(mLayout);


        // The button's label is its state: "Edit Caption" unlocks and focuses the field, and any
        // other label locks it, hides the keyboard and stores the text on the current page's
        // entry.
        Editbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0)
            {

                if (Editbtn.getText().toString().equals("Edit Caption"))
                {
                    edtxt_caption.setFocusableInTouchMode(true);
                    edtxt_caption.setFocusable(true);
                    edtxt_caption.requestFocus();
                    Editbtn.setText("Save Caption");
                }
                else
                {
                    edtxt_caption.setFocusableInTouchMode(false);
                    edtxt_caption.setFocusable(false);
                    CommonFunction.hideSoftKeyboard(mcontext,edtxt_caption);
                    // Writes to the images-detail entry of the page being shown.
                    D2DGetQuoteActivity.appointment_list.get(0).getImagesDetail().get(pager.getCurrentItem()).setLeadImageCaption(edtxt_caption.getText().toString());
                    Editbtn.setText("Edit Caption");
                }

            }
        });


        // Same toggle for the description, keyed on "Edit Description".
        desc_Editbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0)
            {

                if (desc_Editbtn.getText().toString().equals("Edit Description"))
                {
                    edtxt_description.setFocusableInTouchMode(true);
                    edtxt_description.setFocusable(true);
                    edtxt_description.requestFocus();
                    desc_Editbtn.setText("Save Description");
                }
                else
                {
                    edtxt_description.setFocusableInTouchMode(false);
                    edtxt_description.setFocusable(false);
                    CommonFunction.hideSoftKeyboard(mcontext,edtxt_caption);
                    // Writes the description to the entry at the page currently shown.
                    D2DGetQuoteActivity.appointment_list.get(0).getImagesDetail().get(pager.getCurrentItem()).setDescription(edtxt_description.getText().toString());
                    desc_Editbtn.setText("Edit Description");
                }

            }
        });


        // Any scroll, scroll-state change or selection resets both buttons to their "Edit" labels
        // and locks the fields; text typed but not saved is not written to the model.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageSelected(int position)
            {
                Log.e("onPageSelected", "" + pager.getCurrentItem());

                set_current_pagedata();
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2)
            {

                // Called repeatedly during a swipe, so the keyboard closes as soon as the user
                // starts moving pages.
                CommonFunction.hideSoftKeyboard(mcontext,edtxt_caption);

                set_current_pagedata();
            }

            @Override
            public void onPageScrollStateChanged(int arg0)
            {

                set_current_pagedata();
            }

            private void set_current_pagedata()
            {

                Editbtn.setText("Edit Caption");
                edtxt_caption.setFocusable(false);

                desc_Editbtn.setText("Edit Description");
                edtxt_description.setFocusable(false);

            }
        });
        // Lets any sender of this action close the screen, including this activity itself when its
        // last image is deleted.
        IntentFilter intentFilter = new IntentFilter(ParameterUtill.FINISH_PAGER_ACTIVITY_ACTION);

        registerReceiver(mReceiver, intentFilter);


        DeleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // No adapter means images were never loaded, for example because permission was
                // refused, so there is nothing to delete.
                if (pager.getAdapter() == null) return;

                new AlertDialog.Builder(mcontext).setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle("Delete!").setMessage("Are you sure you want to delete this image?")
                        .setPositiveButton("Yes",
                                new DialogInterface.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog, int whichButton)
                                    {
                                        // Both the on-screen list and the images-detail list below
                                        // are indexed by the current page.
                                        int current = pager.getCurrentItem();
                                        // Removing from this list shrinks the adapter's count,
                                        // which reads it directly.
                                        IMAGE_URLS_LIST.remove(current);
                                        // With no images left the finish broadcast is sent;
                                        // otherwise a new adapter is built and the pager jumps to
                                        // page 0.
                                        if (IMAGE_URLS_LIST.size() == 0)
                                        {

                                            Intent intent = new Intent(ParameterUtill.FINISH_PAGER_ACTIVITY_ACTION);
                                            mcontext.sendBroadcast(intent);
                                        }
                                        else
                                        {

                                            imgadapter = new ImageAdapter(mcontext);
                                            pager.setAdapter(imgadapter);
                                            pager.setCurrentItem(0);
                                            pager.invalidate();

                                        }

                                       // Removes the same index from the images-detail list to
                                       // keep both lists aligned; with three images on page 1,
                                       // both lose element 1 and keep two.
                                       D2DGetQuoteActivity.appointment_list.get(0).getImagesDetail().remove(current);

                                       // Runs in both branches, so the screen closes after every
                                       // confirmed delete.
                                       finish();
                                        dialog.dismiss();
                                    }
                                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        }).show();

            }
        });

        // The back arrow simply closes the screen without saving pending edits.
        ImageView backbtn = (ImageView)findViewById(R.id.backarrow);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mcontext.finish();
            }
        });
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        try
        {
            // Wrapped because unregisterReceiver throws IllegalArgumentException when the receiver
            // is not registered.
            unregisterReceiver(mReceiver);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Ignores any other action delivered to this receiver.
            if (intent.getAction().equals(ParameterUtill.FINISH_PAGER_ACTIVITY_ACTION))
            {

                finish();
                Log.i("finish receiver call", "----->");
            }
        }
    };

    public void loadImages()
    {
        // Expects the launching intent to carry extras with Status, position, file name and lead
        // id.
        STATUS = getIntent().getExtras().getString("Status");
        ImagePosition = getIntent().getExtras().getInt("position");

        IMAGE_URLS_LIST= new ArrayList<>();
        String fileNames=getIntent().getExtras().getString(ParameterUtill.file_name);
        lead_id=getIntent().getExtras().getString(ParameterUtill.lead_id);

        Log.e("fileNames", ""+fileNames);
        // An empty string leaves the list empty, so the adapter reports zero pages.
        if (!fileNames.equals(""))
        {
            // Splitting "a.jpg,b.jpg" gives two entries, "a.jpg" and "b.jpg".
            IMAGE_URLS = fileNames.split(",");
            // Arrays.asList returns a fixed-size view; copying into the ArrayList is what lets
            // deletes call remove.
            List<String> IMAGE_URLS_LIST_wndWale = Arrays.asList(IMAGE_URLS);
            IMAGE_URLS_LIST.addAll(IMAGE_URLS_LIST_wndWale);
        }

        pager = (ViewPager) findViewById(R.id.pager);
        imgadapter = new ImageAdapter(this);
        pager.setAdapter(imgadapter);
        // Set after the adapter so the requested page exists.
        pager.setCurrentItem(ImagePosition);
        // Prefills both fields from the entry at the start position, which must exist in the
        // images-detail list.
        edtxt_caption.setText(D2DGetQuoteActivity.appointment_list.get(0).getImagesDetail().get(ImagePosition).getLeadImageCaption());
        edtxt_description.setText(D2DGetQuoteActivity.appointment_list.get(0).getImagesDetail().get(ImagePosition).getDescription());

    }

    @Override
    public void onClick(View v)
    {
        // Ignored until images have loaded.
        if (v == image_Editbtn && pager.getAdapter() != null)
        {

            Intent in = new Intent(mcontext, D2D_ImageEditActivity.class);
            // Sends the file name and position of the page being shown.
            in.putExtra("ImageName", IMAGE_URLS_LIST.get(pager.getCurrentItem()));
            in.putExtra("From", From);
            in.putExtra("IMAGE_TYPE", IMAGE_TYPE);
            in.putExtra(ParameterUtill.lead_id, lead_id);
            // Sends the page index so the edit screen can address the matching images-detail
            // entry.
            in.putExtra("Position", pager.getCurrentItem());
            startActivity(in);
            // Closes the pager so it is not returned to after the edit screen.
            finish();
        }
    }

    //sdcard permissions for storage
    public void requestSDCardPermission(View view)
    {
        Log.i(TAG, "Show contacts button pressed. Checking permissions.");

        // Verify that all required SDCARD permissions have been granted.
        int permissionST = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int permissionST1 = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Both read and write must be granted to load directly; either one missing triggers a
        // request for both.
        if (permissionST == PackageManager.PERMISSION_GRANTED && permissionST1 == PackageManager.PERMISSION_GRANTED)
        {
            Log.i(TAG, "SDCARD permissions have already been granted. Displaying SDCARD details.");
            loadImages();
        }
        else
        {
            Log.i(TAG, "Contact permissions has NOT been granted. Requesting permissions.");
            // SD card permissions have not been granted yet. Request them.
            requestSDCardPermissions();
        }
    }

    /**
     * Requests the SDCARD permissions.
     * If the permission has been denied previously, a SnackBar will prompt the user to grant the
     * permission, otherwise it is requested directly.
     */
    private void requestSDCardPermissions()
    {
        // If either permission was denied before, an indefinite Snackbar explains why and requests
        // both when OK is tapped; otherwise both are requested at once.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
        {
            Log.i(TAG, "Displaying contacts permission rationale to provide additional context.");

            // Display a SnackBar with a button to request the missing permission.
            Snackbar.make(mLayout, R.string.permission_sdcard_rationale, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.ok, new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            ActivityCompat.requestPermissions(D2D_ImagePagerFragment.this, PERMISSIONS_SD,REQUEST_EXTERNAL_STORAGE);
                        }
                    }).show();

        }
        else
        {

            // SD card permissions have not been granted yet. Request them directly.
            ActivityCompat.requestPermissions(this, PERMISSIONS_SD, REQUEST_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults)
    {
        // Only the storage request code is handled; other results are ignored.
        if (requestCode == REQUEST_EXTERNAL_STORAGE)
        {
            Log.i(TAG, "Received response for SD Card permissions request.");

            // We have requested multiple storage permissions, so all of them need to be
            // checked.
            if (PermissionUtil.verifyPermissions(grantResults))
            {
                // All required permissions have been granted, load the images.
                Snackbar.make(mLayout, R.string.permision_available_sdcard,

                        Snackbar.LENGTH_SHORT).show();
                loadImages();
            }
            else
            {
                Log.i(TAG, "SD permissions were NOT granted.");
                Snackbar.make(mLayout, R.string.permissions_not_granted, Snackbar.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Builds one page per entry in IMAGE_URLS_LIST, reading the static list live on every call.
     */
    private class ImageAdapter extends PagerAdapter
    {

        private LayoutInflater inflater;
        Context context;
        private DisplayImageOptions options;

        ImageAdapter(Context context)
        {
            inflater = LayoutInflater.from(context);
            this.context = context;
            // Shows placeholders for an empty URI or a failure, caches downloads on disk, decodes
            // in RGB_565 at two bytes per pixel instead of four, applies EXIF rotation and fades
            // each image in over 300 ms.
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
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // Drops the page view the pager no longer needs.
            container.removeView((View) object);
        }

        @Override
        public int getCount()
        {
            return D2D_ImagePagerFragment.IMAGE_URLS_LIST.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position)
        {

            // Inflated unattached; it is added to the container just before returning.
            View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
            // Hides the activity's shared delete icon, not a per-page view, so one matching status
            // hides it for all pages.
            if (STATUS.equalsIgnoreCase("Completed") || STATUS.equalsIgnoreCase("Reset") || STATUS.equalsIgnoreCase("Complete") )
            {
                DeleteIcon.setVisibility(View.GONE);
            }

            ImageView imageView = imageLayout.findViewById(R.id.imageView);
            final ProgressBar spinner = imageLayout.findViewById(R.id.loading);

            Log.e("IMAGE_URLS[position]",IMAGE_URLS_LIST.get(position));

            File imageFile = CommonFunction.getFileLocation(context, IMAGE_URLS_LIST.get(position));
            Log.e("imageFile...", imageFile.toString());
            Log.e("position", "" + position);
            // A local copy is preferred and shown without the loader or spinner.
            if (imageFile.exists())
            {
                imageView.setImageURI(Uri.fromFile(imageFile));
                imageView.setVisibility(View.VISIBLE);
            }
            else
            {
                String image="";
                // Builds the server path by appending the literal "\Documents\" and the file name,
                // so "a.jpg" becomes the base URL followed by \Documents\a.jpg.
                image =Const.salesAutomationBaseURL_Base(context)+"\\Documents\\"+IMAGE_URLS_LIST.get(position);

                ImageLoader.getInstance().displayImage(image, imageView, options, new SimpleImageLoadingListener()
                {
                    @Override
                    public void onLoadingStarted(String imageUri, View view)
                    {
                        spinner.setProgress(0);
                        spinner.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason)
                    {
                        // Maps the failure type to toast text; IO_ERROR gives an empty message.
                        String message = null;
                        switch (failReason.getType())
                        {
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
                        spinner.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
                    {
                        spinner.setVisibility(View.GONE);
                    }
                }, new ImageLoadingProgressListener()
                {
                    @Override
                    public void onProgressUpdate(String imageUri, View view, int current, int total)
                    {
                        // Float math keeps fractions; 512 of 2048 bytes gives 100 × 0.25, which is
                        // 25 percent, where integer division would give 0 for every partial load.
                        spinner.setProgress(Math.round(100.0f * current / total));
                    }
                });
            }

            // Returning the same view lets isViewFromObject match it.
            view.addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            // The page key is the view itself, so identity comparison is enough.
            return view.equals(object);
        }

        /**
         * Nothing is restored, so the pager keeps no saved page state across recreation.
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader loader)
        {
        }

        @Override
        public Parcelable saveState()
        {
            return null;
        }

    }

}
