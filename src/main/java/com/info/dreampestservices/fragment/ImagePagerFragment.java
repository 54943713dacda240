/*
 * Shows a swipeable gallery of the images stored for one lead, lets the user edit each image's
 * caption and description, delete it, or open it in an editor, and writes every change back
 * through DpsFunctionFlow. Launch extras are copied into static fields by loadImages, which runs
 * only once both storage permissions are granted. Every listener, the adapter and the delete path
 * then read those statics to choose between the service and sales stores and between check,
 * termite graph, termite section and ordinary images. The ViewPager's page-change listener reloads
 * the caption and description for the file name on screen, and deleting the last image broadcasts
 * FINISH_PAGER_ACTIVITY_ACTION, which the registered receiver answers by finishing the activity.
 */
package com.info.dreampestservices.fragment;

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
import com.info.dreampestservices.dto.PaymentInfoDTO;
import com.info.dreampestservices.dto.PaymentInfoSalesDTO;
import com.info.dreampestservices.dto.TermiteInspectionDTO;
import com.info.dreampestservices.tablet.Activity.Tab_ImageEditActivity;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PermissionUtil;
import com.info.dreampestservices.utills.PreferenceConnector;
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runs as an AppCompatActivity. It is its own permission-result callback, and its onClick handles
 * only image_Editbtn; the other buttons get anonymous listeners in onCreate.
 */
public class ImagePagerFragment extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback, View.OnClickListener {

    /**
     * Log tag used by the storage-permission messages below.
     */
    public static final String TAG = "MainActivity";



    /**
     * Id to identify the SD card permission request.
     */
    private static final int REQUEST_READ_SD_CARD = 205;

    // Storage read(Images) Permissions for SD Card //
    private static String[] PERMISSIONS_SD = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Points at the same view as pager; it is used only as the anchor for the permission
     * Snackbars.
     */
    View mLayout;

    public static final int INDEX = 2;

    /**
     * Raw result of splitting the comma-separated file-name extra; its entries are copied into
     * IMAGE_URLS_LIST, which is the list the rest of the class reads.
     */
    public static String[] IMAGE_URLS;

    EditText edtxt_caption, edtxt_description;
    /**
     * The button label doubles as the edit state: "Edit Caption" or "Edit Description" means the
     * field is read-only, and "Save ..." means the next press writes the text to the database.
     */
    static Button Editbtn, desc_Editbtn;

    /**
     * Static so the adapter and listeners share it; pager.getCurrentItem() is the index used to
     * pick the current file name out of IMAGE_URLS_LIST for every lookup, save and delete.
     */
    static ViewPager pager;

    /**
     * File names in display order. The adapter's count comes from this list, and each database
     * call for a page uses the entry at that page's index, so removing an entry has to be followed
     * by a new adapter.
     */
    static ArrayList<String> IMAGE_URLS_LIST;

    /**
     * Set to the running instance in onCreate; because it is static, it refers to whichever
     * instance was created last.
     */
    public static Activity mcontext;
    /**
     * Filled by loadImages from the launch intent. Being static, they keep the values of an
     * earlier launch until loadImages overwrites them.
     */
    public static String From = "", STATUS = "", IMAGE_TYPE = "";

    LinearLayout caption_root, description_root;
    ImageView DeleteIcon;

    /**
     * Replaced with a fresh instance after each delete, instead of being notified of the change.
     */
    static ImageAdapter imgadapter;
    private static DpsFunctionFlow dpsFunctionFlow;
    /**
     * Lead key passed to every DpsFunctionFlow read and write in this class.
     */
    private static String lead_id = "";
    static Button image_Editbtn;
    /**
     * Starting page taken from the "position" extra; Bundle.getInt yields 0 when the extra is
     * absent.
     */
    public static int ImagePosition;

    /**
     * Read from preferences in onCreate. In SERVICE mode either flag disables all editing
     * controls, and onDestroy writes both back to false.
     */
    boolean termite7A, termite8;
    /**
     * Converts the termite inspection record between its JSON string form and
     * TermiteInspectionDTO, so the graph caption and description can be changed and stored again.
     */
    private Gson gson;

    private TextView titlebar;

    /**
     * Binds the views, reads the lock flags, starts the permission check that may load the images,
     * configures which panels are visible and enabled from From, STATUS and IMAGE_TYPE, and wires
     * the caption, description, page, delete and back listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fr_image_pager);
        // Assigned before DpsFunctionFlow is built and before any listener is attached, since all
        // of them use mcontext.
        mcontext = ImagePagerFragment.this;

        gson = new Gson();

        dpsFunctionFlow = new DpsFunctionFlow(mcontext);

        // mLayout and pager are the same view, looked up by the same id.
        mLayout = findViewById(R.id.pager);
        pager = (ViewPager) findViewById(R.id.pager);

        DeleteIcon = findViewById(R.id.DeleteIcon);

        Editbtn = findViewById(R.id.Editbtn);
        edtxt_caption = findViewById(R.id.edtxt_caption);
        caption_root = findViewById(R.id.caption_root);

        edtxt_description = findViewById(R.id.edtxt_description);
        desc_Editbtn = findViewById(R.id.desc_Editbtn);
        description_root = findViewById(R.id.description_root);

        image_Editbtn = findViewById(R.id.image_Editbtn);

        // Routes image_Editbtn to this activity's onClick instead of an anonymous listener.
        image_Editbtn.setOnClickListener(this);

        // Both flags default to false when the preference has never been written.
        termite7A = PreferenceConnector.readBoolean(mcontext, "IS_TERMITE_7A_SECTIONIMAGEPREVIEW", false);
        termite8 = PreferenceConnector.readBoolean(mcontext, "IS_TERMITE_8_SECTIONIMAGEPREVIEW", false);

        titlebar = findViewById(R.id.titlebar);

        try {
            // Only the title depends on this block, and any exception while reading the extras is
            // printed and skipped, leaving the layout's default title.
            if (getIntent().hasExtra("IMAGE_TYPE")) {
                Bundle b = getIntent().getExtras();
                // This is a local variable that hides the static IMAGE_TYPE, so the static field
                // is not set here; loadImages sets it.
                String IMAGE_TYPE = b.getString("IMAGE_TYPE");

                // Both the general graph type and the termite graph type get the "Graph Preview"
                // title; every other type shows "Image Preview".
                if (IMAGE_TYPE.equals(ParameterUtill.GRAPH_IMAGE_TYPE) || IMAGE_TYPE.equals(ParameterUtill.TERMITE_GRAPH_IMAGE_TYPE)) {
                    titlebar.setText("Graph Preview");
                } else {
                    titlebar.setText("Image Preview");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Check if the Storage permission is already available.
        requestSDCardPermission(mLayout);


        // From, STATUS and IMAGE_TYPE are only fresh here if the permission check above already
        // ran loadImages synchronously. When permission still has to be requested, this block sees
        // whatever the statics held before, and it does not run again after the permission is
        // granted.
        if (From.equals("SERVICE")) {

            // In SERVICE mode a "Completed" status or either termite preview flag locks every
            // editing control, but the controls stay visible.
            if (STATUS.equals("Completed") || termite7A || termite8) {
                Editbtn.setEnabled(false);
                desc_Editbtn.setEnabled(false);
                image_Editbtn.setEnabled(false);
                DeleteIcon.setEnabled(false);
            }

            // Check images (front and back) have no caption, description or image editor, so those
            // three panels are hidden for both types.
            if (IMAGE_TYPE.equals(ParameterUtill.FRONT_IMAGE_TYPE)) {
                caption_root.setVisibility(View.GONE);
                description_root.setVisibility(View.GONE);
                image_Editbtn.setVisibility(View.GONE);
            } else if (IMAGE_TYPE.equals(ParameterUtill.BACK_IMAGE_TYPE)) {
                caption_root.setVisibility(View.GONE);
                description_root.setVisibility(View.GONE);
                image_Editbtn.setVisibility(View.GONE);
            } else if (IMAGE_TYPE.equals(ParameterUtill.TERMITE_GRAPH_IMAGE_TYPE)) {

            }

        } else if (From.equals("SALES")) {

            // SALES mode locks on ParameterUtill.Complete instead of the literal "Completed" used
            // by the SERVICE branch.
            if (STATUS.equals(ParameterUtill.Complete)) {
                Editbtn.setEnabled(false);
                desc_Editbtn.setEnabled(false);
                image_Editbtn.setEnabled(false);
                DeleteIcon.setEnabled(false);
            }

            if (IMAGE_TYPE.equals(ParameterUtill.FRONT_IMAGE_TYPE)) {
                caption_root.setVisibility(View.GONE);
                description_root.setVisibility(View.GONE);
                image_Editbtn.setVisibility(View.GONE);
            } else if (IMAGE_TYPE.equals(ParameterUtill.BACK_IMAGE_TYPE)) {
                caption_root.setVisibility(View.GONE);
                description_root.setVisibility(View.GONE);
                image_Editbtn.setVisibility(View.GONE);
            }
        } else {
            // Any other From value, including the "" that loadImages sets on failure, hides the
            // caption, description and edit-image panels; the delete icon is left as it is.
            caption_root.setVisibility(View.GONE);
            description_root.setVisibility(View.GONE);
            image_Editbtn.setVisibility(View.GONE);
        }

        // The first press unlocks the caption field for typing; the second press locks it again
        // and saves the trimmed text to the store chosen by From and IMAGE_TYPE.
        Editbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Compares against the exact label text, so changing the label strings in the
                // layout or here would break the toggle.
                if (Editbtn.getText().toString().equals("Edit Caption")) {
                    edtxt_caption.setFocusableInTouchMode(true);
                    edtxt_caption.setFocusable(true);
                    edtxt_caption.requestFocus();
                    Editbtn.setText("Save Caption");
                } else {
                    // The field is made read-only and the keyboard hidden before the save, so the
                    // label goes back to "Edit Caption" even if the save below throws.
                    edtxt_caption.setFocusableInTouchMode(false);
                    edtxt_caption.setFocusable(false);
                    CommonFunction.hideSoftKeyboard(mcontext, edtxt_caption);
                    Editbtn.setText("Edit Caption");

                    // Check images are never saved. In SERVICE mode, termite graphs, Texas termite
                    // sections 7A and 8, and all other images each go to a different store.
                    if (From.equals("SERVICE")) {
                        if (!IMAGE_TYPE.equals(ParameterUtill.FRONT_IMAGE_TYPE) && !IMAGE_TYPE.equals(ParameterUtill.BACK_IMAGE_TYPE)) {
                            // The graph caption is not a per-image row: the whole termite
                            // inspection JSON is read, one field is changed and the full record is
                            // written back, so every page of a graph preview shares one caption.
                            if (IMAGE_TYPE.equals(ParameterUtill.TERMITE_GRAPH_IMAGE_TYPE)) {
                                try {
                                    String termiteInspection = dpsFunctionFlow.getTermiteInspection(lead_id);
                                    JSONObject jsonObject = new JSONObject(termiteInspection);
                                    // Concatenating with "" turns the JSONObject into its JSON
                                    // text for Gson to parse.
                                    TermiteInspectionDTO termiteInspectionDTO = gson.fromJson("" + jsonObject, TermiteInspectionDTO.class);

                                    termiteInspectionDTO.setGraph_Caption(edtxt_caption.getText().toString().trim());
                                    dpsFunctionFlow.updateTermiteInspection(lead_id, gson.toJson(termiteInspectionDTO), "true");

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (!IMAGE_TYPE.equals(ParameterUtill.TEXASTERMITESECTION7A_IMAGE_TYPE)
                                    && !IMAGE_TYPE.equals(ParameterUtill.TEXASTERMITESECTION8_IMAGE_TYPE)) {
                                // Ordinary work-order images are looked up by lead, image type and
                                // the file name on the current page.
                                dpsFunctionFlow.updateWorkOrderImages_Caption(lead_id, IMAGE_TYPE, (IMAGE_URLS_LIST.get(pager.getCurrentItem())), edtxt_caption.getText().toString().trim());
                                // Writes the trimmed text back into the field so it matches what
                                // was stored; for example "  Roof damage " is shown as "Roof
                                // damage".
                                edtxt_caption.setText(edtxt_caption.getText().toString().trim());
                            } else {
                                try {
                                    // Texas termite section 7A and 8 images are stored in a
                                    // separate termite image table, and failures there are printed
                                    // and ignored.
                                    dpsFunctionFlow.updateWorkOrderTermiteImages_Caption(lead_id, IMAGE_TYPE, (IMAGE_URLS_LIST.get(pager.getCurrentItem())), edtxt_caption.getText().toString().trim());
                                    edtxt_caption.setText(edtxt_caption.getText().toString().trim());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else if (From.equals("SALES")) {
                        // In SALES mode the save goes to the target-image store when IMAGE_TYPE is
                        // ParameterUtill.TARGET_IMAGE_TYPE and to the general lead-image store
                        // otherwise.
                        if (!IMAGE_TYPE.equals(ParameterUtill.FRONT_IMAGE_TYPE) && !IMAGE_TYPE.equals(ParameterUtill.BACK_IMAGE_TYPE)) {


                            if (IMAGE_TYPE.equals(ParameterUtill.TARGET_IMAGE_TYPE)) {
                                // Update Target Sales Images
                                dpsFunctionFlow.updateTargetLeadImages_Caption(lead_id, IMAGE_TYPE, (IMAGE_URLS_LIST.get(pager.getCurrentItem())), edtxt_caption.getText().toString().trim());
                                edtxt_caption.setText(edtxt_caption.getText().toString().trim());

                            } else {
                                // Update Sales Images
                                dpsFunctionFlow.updateLeadImages_Caption(lead_id, IMAGE_TYPE, (IMAGE_URLS_LIST.get(pager.getCurrentItem())), edtxt_caption.getText().toString().trim());
                                edtxt_caption.setText(edtxt_caption.getText().toString().trim());

                            }
                        }
                    }
                }
            }
        });


        // Works the same way as the caption toggle, but reads and writes the description fields of
        // the same stores.
        desc_Editbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (desc_Editbtn.getText().toString().equals("Edit Description")) {
                    edtxt_description.setFocusableInTouchMode(true);
                    edtxt_description.setFocusable(true);
                    edtxt_description.requestFocus();
                    desc_Editbtn.setText("Save Description");
                } else {
                    edtxt_description.setFocusableInTouchMode(false);
                    edtxt_description.setFocusable(false);
                    CommonFunction.hideSoftKeyboard(mcontext, edtxt_caption);
                    desc_Editbtn.setText("Edit Description");

                    if (From.equals("SERVICE")) {

                        if (!IMAGE_TYPE.equals(ParameterUtill.FRONT_IMAGE_TYPE) && !IMAGE_TYPE.equals(ParameterUtill.BACK_IMAGE_TYPE)) {
                            if (IMAGE_TYPE.equals(ParameterUtill.TERMITE_GRAPH_IMAGE_TYPE)) {
                                try {
                                    String termiteInspection = dpsFunctionFlow.getTermiteInspection(lead_id);
                                    JSONObject jsonObject = new JSONObject(termiteInspection);
                                    TermiteInspectionDTO termiteInspectionDTO = gson.fromJson("" + jsonObject, TermiteInspectionDTO.class);

                                    // Only the graph description in the termite record changes;
                                    // the caption and graph path stored in the same JSON are
                                    // written back as they were read.
                                    termiteInspectionDTO.setGraph_Description(edtxt_description.getText().toString().trim());
                                    dpsFunctionFlow.updateTermiteInspection(lead_id, gson.toJson(termiteInspectionDTO), "true");

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (!IMAGE_TYPE.equals(ParameterUtill.TEXASTERMITESECTION7A_IMAGE_TYPE)
                                    && !IMAGE_TYPE.equals(ParameterUtill.TEXASTERMITESECTION8_IMAGE_TYPE)) {
                                // The row is found by the file name currently on screen, so the
                                // description belongs to the visible page.
                                dpsFunctionFlow.updateWorkOrderImages_Desc(lead_id, IMAGE_TYPE, (IMAGE_URLS_LIST.get(pager.getCurrentItem())), edtxt_description.getText().toString().trim());
                                edtxt_description.setText(edtxt_description.getText().toString().trim());
                            } else {
                                try {
                                    // Section 7A and 8 descriptions go to the termite image table
                                    // through a separate update call.
                                    dpsFunctionFlow.updateWorkOrderTermiteImages_Desc(lead_id, IMAGE_TYPE, (IMAGE_URLS_LIST.get(pager.getCurrentItem())), edtxt_description.getText().toString().trim());
                                    edtxt_description.setText(edtxt_description.getText().toString().trim());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else if (From.equals("SALES")) {
                        if (!IMAGE_TYPE.equals(ParameterUtill.FRONT_IMAGE_TYPE) && !IMAGE_TYPE.equals(ParameterUtill.BACK_IMAGE_TYPE)) {


                            if (IMAGE_TYPE.equals(ParameterUtill.TARGET_IMAGE_TYPE)) {
                                // Update Target Sales Images
                                dpsFunctionFlow.updateTargetLeadImages_Desc(lead_id, IMAGE_TYPE, (IMAGE_URLS_LIST.get(pager.getCurrentItem())), edtxt_description.getText().toString().trim());
                                edtxt_description.setText(edtxt_description.getText().toString().trim());

                            } else {
                                // Update Sales Images
                                dpsFunctionFlow.updateLeadImages_Desc(lead_id, IMAGE_TYPE, (IMAGE_URLS_LIST.get(pager.getCurrentItem())), edtxt_description.getText().toString().trim());
                                edtxt_description.setText(edtxt_description.getText().toString().trim());

                            }
                        }
                    }

                }
            }
        });


        // pager is assigned near the top of onCreate, so this line does not depend on loadImages
        // having run inside requestSDCardPermission above.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Called repeatedly while a swipe is in progress. Each call hides the keyboard and
            // reloads both fields from the database, so any text typed but not saved is replaced.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                CommonFunction.hideSoftKeyboard(mcontext, edtxt_caption);

                set_current_pagedata();
            }

            @Override
            public void onPageSelected(int position) {
                // Logs the selected index and refreshes the fields for that page.
                Log.e("onPageSelected", "" + pager.getCurrentItem());
                set_current_pagedata();
            }

            // Puts both buttons back into their "Edit" state, makes the fields read-only, then
            // fills them from the store that matches From and IMAGE_TYPE for the file at the
            // current page. Check images and unknown From values leave the fields unchanged.
            private void set_current_pagedata() {

                if (From.equals("SERVICE")) {
                    if (!IMAGE_TYPE.equals(ParameterUtill.FRONT_IMAGE_TYPE) && !IMAGE_TYPE.equals(ParameterUtill.BACK_IMAGE_TYPE)) {

                        if (IMAGE_TYPE.equals(ParameterUtill.TERMITE_GRAPH_IMAGE_TYPE)) {

                            // Resetting the labels here means a pending save is dropped when the
                            // page changes; the user must press Edit again.
                            Editbtn.setText("Edit Caption");
                            edtxt_caption.setFocusable(false);

                            desc_Editbtn.setText("Edit Description");
                            edtxt_description.setFocusable(false);

                            try {
                                // There is one termite inspection record per lead, so every page
                                // of a graph preview shows the same caption and description.
                                String termiteInspection = dpsFunctionFlow.getTermiteInspection(lead_id);
                                JSONObject jsonObject = new JSONObject(termiteInspection);
                                TermiteInspectionDTO termiteInspectionDTO = gson.fromJson("" + jsonObject, TermiteInspectionDTO.class);

                                edtxt_caption.setText(termiteInspectionDTO.getGraph_Caption());
                                edtxt_description.setText(termiteInspectionDTO.getGraph_Description());

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else if (!IMAGE_TYPE.equals(ParameterUtill.TEXASTERMITESECTION7A_IMAGE_TYPE)
                                && !IMAGE_TYPE.equals(ParameterUtill.TEXASTERMITESECTION8_IMAGE_TYPE)) {

                            Editbtn.setText("Edit Caption");
                            edtxt_caption.setFocusable(false);

                            desc_Editbtn.setText("Edit Description");
                            edtxt_description.setFocusable(false);

                            // Returns the rows matching lead, type and file name; only the first
                            // row is used.
                            JSONArray jsonArray = dpsFunctionFlow.getWorkOrderImages_Caption(lead_id, IMAGE_TYPE, (IMAGE_URLS_LIST.get(pager.getCurrentItem())));
                            // The loop body runs exactly once and always reads index 0. If the
                            // array is empty, getJSONObject(0) throws a JSONException that is
                            // caught, and the fields keep the text from the previous page.
                            for (int i = 0; i < 1; i++) {

                                try {
                                    // checkString is given "" as its fallback, so a missing or
                                    // unusable value is shown as an empty field.
                                    String ImageCaption = CommonFunction.checkString(jsonArray.getJSONObject(0).getString("ImageCaption"), "");

                                    String ImageDescription = CommonFunction.checkString(jsonArray.getJSONObject(0).getString("ImageDescription"), "");

                                    edtxt_caption.setText(ImageCaption);
                                    edtxt_description.setText(ImageDescription);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            Editbtn.setText("Edit Caption");
                            edtxt_caption.setFocusable(false);

                            desc_Editbtn.setText("Edit Description");
                            edtxt_description.setFocusable(false);

                            // Texas termite section 7A and 8 images are read from the termite
                            // image table, which uses the same column names as ordinary work-order
                            // images.
                            JSONArray jsonArray = dpsFunctionFlow.getWorkOrderTermiteImages_Caption(lead_id, IMAGE_TYPE, (IMAGE_URLS_LIST.get(pager.getCurrentItem())));

                            for (int i = 0; i < 1; i++) {

                                try {
                                    String ImageCaption = CommonFunction.checkString(jsonArray.getJSONObject(0).getString("ImageCaption"), "");

                                    String ImageDescription = CommonFunction.checkString(jsonArray.getJSONObject(0).getString("ImageDescription"), "");

                                    edtxt_caption.setText(ImageCaption);
                                    edtxt_description.setText(ImageDescription);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                } else if (From.equals("SALES")) {
                    if (!IMAGE_TYPE.equals(ParameterUtill.FRONT_IMAGE_TYPE) && !IMAGE_TYPE.equals(ParameterUtill.BACK_IMAGE_TYPE)) {

                        // Sales images whose type equals ParameterUtill.Target_Image_Type are read
                        // from the target-image store.
                        if (IMAGE_TYPE.equals(ParameterUtill.Target_Image_Type)) {
                            Editbtn.setText("Edit Caption");
                            edtxt_caption.setFocusable(false);

                            desc_Editbtn.setText("Edit Description");
                            edtxt_description.setFocusable(false);

                            JSONArray jsonArray = dpsFunctionFlow.getLeadTargetImages_Caption(lead_id, IMAGE_TYPE, (IMAGE_URLS_LIST.get(pager.getCurrentItem())));

                            for (int i = 0; i < 1; i++) {

                                try {

                                    // Target images keep their text in the LeadImageCaption and
                                    // DescriptionImageDetail columns.
                                    String LeadImageCaption = CommonFunction.checkString(jsonArray.getJSONObject(0).getString("LeadImageCaption"), "");

                                    String DescriptionImageDetail = CommonFunction.checkString(jsonArray.getJSONObject(0).getString("DescriptionImageDetail"), "");

                                    edtxt_caption.setText(LeadImageCaption);
                                    edtxt_description.setText(DescriptionImageDetail);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        } else {
                            Editbtn.setText("Edit Caption");
                            edtxt_caption.setFocusable(false);

                            desc_Editbtn.setText("Edit Description");
                            edtxt_description.setFocusable(false);

                            // Other sales images use LeadImageCaption and Description, so the
                            // description column name differs from the target-image store.
                            JSONArray jsonArray = dpsFunctionFlow.getLeadImages_Caption(lead_id, IMAGE_TYPE, (IMAGE_URLS_LIST.get(pager.getCurrentItem())));
                            for (int i = 0; i < 1; i++) {

                                try {

                                    String LeadImageCaption = CommonFunction.checkString(jsonArray.getJSONObject(0).getString("LeadImageCaption"), "");

                                    String Description = CommonFunction.checkString(jsonArray.getJSONObject(0).getString("Description"), "");

                                    edtxt_caption.setText(LeadImageCaption);
                                    edtxt_description.setText(Description);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
                // Scroll-state changes also reload the fields, so one swipe causes several
                // database reads in addition to those from onPageScrolled and onPageSelected.
                set_current_pagedata();
            }
        });

        // The receiver is registered here and unregistered in onDestroy. The delete handler sends
        // this action when the last image has been removed.
        IntentFilter intentFilter = new IntentFilter(ParameterUtill.FINISH_PAGER_ACTIVITY_ACTION);
        registerReceiver(mReceiver, intentFilter);

        // After the user confirms, the image for the current page is removed from its store,
        // dropped from IMAGE_URLS_LIST, and the pager is rebuilt, or the activity is closed if no
        // images remain.
        DeleteIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Nothing is changed in the database until the user presses "Yes".
                new AlertDialog.Builder(mcontext).setIcon(android.R.drawable.ic_dialog_alert).setTitle("Delete!")
                        .setMessage("Are you sure you want to delete this image?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Only "SERVICE" gets the service stores; every other From value,
                                // including "", is handled by the sales branch below.
                                if (From.equals("SERVICE")) {

                                    // For a check image, only the stored path on the payment
                                    // record is blanked; the payment record itself is kept.
                                    if (IMAGE_TYPE.equals(ParameterUtill.FRONT_IMAGE_TYPE)) {
                                        PaymentInfoDTO dbObj = dpsFunctionFlow.getPaymentInfoDetial(lead_id);
                                        dbObj.setCheckFrontImagePath("");
                                        dpsFunctionFlow.updatePaymentDetail(dbObj);
                                    } else if (IMAGE_TYPE.equals(ParameterUtill.BACK_IMAGE_TYPE)) {
                                        PaymentInfoDTO dbObj = dpsFunctionFlow.getPaymentInfoDetial(lead_id);
                                        dbObj.setCheckBackImagePath("");
                                        dpsFunctionFlow.updatePaymentDetail(dbObj);
                                    } else if (IMAGE_TYPE.equals(ParameterUtill.TERMITE_GRAPH_IMAGE_TYPE)) {

                                        try {
                                            String termiteInspection = dpsFunctionFlow.getTermiteInspection(lead_id);
                                            JSONObject jsonObject = new JSONObject(termiteInspection);
                                            TermiteInspectionDTO termiteInspectionDTO = gson.fromJson("" + jsonObject, TermiteInspectionDTO.class);

                                            termiteInspectionDTO.setGraph_Description("");
                                            termiteInspectionDTO.setGraph_Caption("");
                                            termiteInspectionDTO.setGraphPath__TexasOffiicial_WoodDestroyingInsect("");

                                            dpsFunctionFlow.updateTermiteInspection(lead_id, gson.toJson(termiteInspectionDTO), "true");

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else if (!IMAGE_TYPE.equals(ParameterUtill.TEXASTERMITESECTION7A_IMAGE_TYPE)
                                            && !IMAGE_TYPE.equals(ParameterUtill.TEXASTERMITESECTION8_IMAGE_TYPE)) {
                                        // Ordinary work-order images are deleted by lead, the
                                        // current file name and the image type.
                                        dpsFunctionFlow.deleteWorkOrderImagebyname(lead_id, IMAGE_URLS_LIST.get(pager.getCurrentItem()), IMAGE_TYPE);
                                    } else {
                                        // Section 7A and 8 images are deleted from the termite
                                        // image table.
                                        dpsFunctionFlow.deleteWorkOrderTermiteImagebyname(lead_id, IMAGE_URLS_LIST.get(pager.getCurrentItem()), IMAGE_TYPE);
                                    }

                                } else {
                                    // Sales check images blank the path on the sales payment
                                    // record, in the same way as the service branch.
                                    if (IMAGE_TYPE.equals(ParameterUtill.FRONT_IMAGE_TYPE)) {
                                        PaymentInfoSalesDTO dbObj = dpsFunctionFlow.getPaymentInfoSalesDetail(lead_id);
                                        dbObj.setCheckFrontImagePath("");
                                        dpsFunctionFlow.updateSalesPaymentDetail(dbObj);
                                    } else if (IMAGE_TYPE.equals(ParameterUtill.BACK_IMAGE_TYPE)) {
                                        PaymentInfoSalesDTO dbObj = dpsFunctionFlow.getPaymentInfoSalesDetail(lead_id);
                                        dbObj.setCheckBackImagePath("");
                                        dpsFunctionFlow.updateSalesPaymentDetail(dbObj);
                                    } else if (IMAGE_TYPE.equals(ParameterUtill.TARGET_IMAGE_TYPE)) {
                                        // Target images and all other sales images are deleted
                                        // from separate stores.
                                        dpsFunctionFlow.deleteTargetLeadImagebyname(lead_id, IMAGE_URLS_LIST.get(pager.getCurrentItem()), IMAGE_TYPE);
                                    } else {
                                        dpsFunctionFlow.deleteLeadImagebyname(lead_id, IMAGE_URLS_LIST.get(pager.getCurrentItem()), IMAGE_TYPE);
                                    }
                                }

                                // This must come after the database call, because the database
                                // call looks up the file name by the current index. For example,
                                // with [a, b, c] on page 1, "b" is deleted in the store and the
                                // list becomes [a, c].
                                IMAGE_URLS_LIST.remove(pager.getCurrentItem());
                                // When the last image is gone, the broadcast makes the registered
                                // receiver finish this activity.
                                if (IMAGE_URLS_LIST.size() == 0) {
                                    Intent i = new Intent(ParameterUtill.FINISH_PAGER_ACTIVITY_ACTION);
                                    mcontext.sendBroadcast(i);
                                } else {
                                    // A new adapter is set, and the pager returns to the first
                                    // page; continuing the example, page 0 shows "a".
                                    imgadapter = new ImageAdapter(mcontext);
                                    pager.setAdapter(imgadapter);
                                    pager.setCurrentItem(0);
                                    pager.invalidate();
                                }
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();

            }
        });

        // The back arrow only finishes the activity; unsaved caption or description edits are not
        // written.
        findViewById(R.id.backarrow).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                mcontext.finish();
            }
        });
    }

    /**
     * Finishes the activity when FINISH_PAGER_ACTIVITY_ACTION arrives, which the delete handler
     * sends when the image list becomes empty.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent filter admits only this action, so the check always matches for
            // broadcasts delivered through it.
            if (intent.getAction().equals(ParameterUtill.FINISH_PAGER_ACTIVITY_ACTION)) {
                finish();
                Log.i("finish receiver call", "----->");
            }
        }
    };

    /**
     * Clears the termite preview flags so that the next preview is not locked unless its caller
     * sets them again, and unregisters the finish receiver.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Both flags are written unconditionally, even if this preview was not opened with them
        // set.
        PreferenceConnector.writeBoolean(mcontext, "IS_TERMITE_7A_SECTIONIMAGEPREVIEW", false);
        PreferenceConnector.writeBoolean(mcontext, "IS_TERMITE_8_SECTIONIMAGEPREVIEW", false);

        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered;
        // that case is caught and printed.
        try {
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies the launch extras into the static fields, builds IMAGE_URLS_LIST, attaches a new
     * adapter at the requested position, and fills the caption and description for that image. Any
     * exception ends the method early and sets From to "".
     */
    public void loadImages() {
        try {

            Bundle b = getIntent().getExtras();
            // From, IMAGE_TYPE and Status decide every later branch in this class, so they are
            // read before anything else.
            From = b.getString("From");
            IMAGE_TYPE = b.getString("IMAGE_TYPE");

            STATUS = b.getString("Status");


            ImagePosition = b.getInt("position");

            // A new list is created on each call, so calling this method again replaces the images
            // rather than adding to them.
            IMAGE_URLS_LIST = new ArrayList<String>();

            String fileNames = getIntent().getExtras().getString(ParameterUtill.file_name);
            lead_id = getIntent().getExtras().getString(ParameterUtill.lead_id);

            Log.e("fileNames", "" + fileNames);

            // "a.jpg,b.jpg" gives two pages. An empty string leaves the list empty, so the adapter
            // shows no pages. A null extra throws here and ends in the outer catch.
            if (!fileNames.equals("")) {
                IMAGE_URLS = fileNames.split(",");
                List<String> list = Arrays.asList(IMAGE_URLS);
                IMAGE_URLS_LIST.addAll(list);
            }

            pager = (ViewPager) findViewById(R.id.pager);
            // The adapter reads IMAGE_URLS_LIST and the statics set above, so it must be created
            // after them.
            imgadapter = new ImageAdapter(ImagePagerFragment.this);

            pager.setAdapter(imgadapter);

            // When this runs from onCreate, the page-change listener is not attached yet, so the
            // caption and description for the starting image are loaded explicitly below.
            pager.setCurrentItem(ImagePosition);

            if (From.equals("SERVICE")) {

                if (!IMAGE_TYPE.equals(ParameterUtill.FRONT_IMAGE_TYPE) && !IMAGE_TYPE.equals(ParameterUtill.BACK_IMAGE_TYPE)) {
                    if (IMAGE_TYPE.equals(ParameterUtill.TERMITE_GRAPH_IMAGE_TYPE)) {
                        try {
                            String termiteInspection = dpsFunctionFlow.getTermiteInspection(lead_id);
                            JSONObject jsonObject = new JSONObject(termiteInspection);
                            TermiteInspectionDTO termiteInspectionDTO = gson.fromJson("" + jsonObject, TermiteInspectionDTO.class);

                            edtxt_caption.setText(termiteInspectionDTO.getGraph_Caption());
                            edtxt_description.setText(termiteInspectionDTO.getGraph_Description());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (!IMAGE_TYPE.equals(ParameterUtill.TEXASTERMITESECTION7A_IMAGE_TYPE)
                            && !IMAGE_TYPE.equals(ParameterUtill.TEXASTERMITESECTION8_IMAGE_TYPE)) {

                        // Uses the requested position directly. If that position is outside the
                        // list, for example 3 with three images, get throws outside the inner try,
                        // and the outer catch sets From to "".
                        JSONArray jsonArray = dpsFunctionFlow.getWorkOrderImages_Caption(lead_id, IMAGE_TYPE, (IMAGE_URLS_LIST.get(ImagePosition)));
                        for (int i = 0; i < 1; i++) {

                            try {
                                String ImageCaption = CommonFunction.checkString(jsonArray.getJSONObject(0).getString("ImageCaption"), "");

                                String ImageDescription = CommonFunction.checkString(jsonArray.getJSONObject(0).getString("ImageDescription"), "");

                                edtxt_caption.setText(ImageCaption);
                                edtxt_description.setText(ImageDescription);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // The termite-section branch uses the pager's current item, which equals
                        // ImagePosition after setCurrentItem above when the position is within
                        // range.
                        JSONArray jsonArray = dpsFunctionFlow.getWorkOrderTermiteImages_Caption(lead_id, IMAGE_TYPE, (IMAGE_URLS_LIST.get(pager.getCurrentItem())));

                        for (int i = 0; i < 1; i++) {

                            try {
                                String ImageCaption = CommonFunction.checkString(jsonArray.getJSONObject(0).getString("ImageCaption"), "");

                                String ImageDescription = CommonFunction.checkString(jsonArray.getJSONObject(0).getString("ImageDescription"), "");

                                edtxt_caption.setText(ImageCaption);
                                edtxt_description.setText(ImageDescription);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } else if (From.equals("SALES")) {

                if (!IMAGE_TYPE.equals(ParameterUtill.FRONT_IMAGE_TYPE) && !IMAGE_TYPE.equals(ParameterUtill.BACK_IMAGE_TYPE)) {

                    if (IMAGE_TYPE.equals(ParameterUtill.Target_Image_Type)) {
                        // Loads the starting caption and detail description for a target sales
                        // image.
                        JSONArray jsonArray = dpsFunctionFlow.getLeadTargetImages_Caption(lead_id, IMAGE_TYPE, (IMAGE_URLS_LIST.get(ImagePosition)));
                        for (int i = 0; i < 1; i++) {

                            try {
                                String LeadImageCaption = CommonFunction.checkString(jsonArray.getJSONObject(0).getString("LeadImageCaption"), "");

                                String DescriptionImageDetail = CommonFunction.checkString(jsonArray.getJSONObject(0).getString("DescriptionImageDetail"), "");

                                edtxt_caption.setText(LeadImageCaption);
                                edtxt_description.setText(DescriptionImageDetail);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // Loads the starting caption and description for any other sales image.
                        JSONArray jsonArray = dpsFunctionFlow.getLeadImages_Caption(lead_id, IMAGE_TYPE, (IMAGE_URLS_LIST.get(ImagePosition)));
                        for (int i = 0; i < 1; i++) {

                            try {

                                String LeadImageCaption = CommonFunction.checkString(jsonArray.getJSONObject(0).getString("LeadImageCaption"), "");

                                String Description = CommonFunction.checkString(jsonArray.getJSONObject(0).getString("Description"), "");

                                edtxt_caption.setText(LeadImageCaption);
                                edtxt_description.setText(Description);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            // With From set to "", the save handlers and the page listener do nothing, and the
            // panel setup in onCreate hides the editing panels if it runs after this.
            e.printStackTrace();
            From = "";
        }
    }


    /**
     * Handles only image_Editbtn; clicks from any other view passed here are ignored.
     */
    @Override
    public void onClick(View v) {

        if (v == image_Editbtn) {
            Intent editImageIntent = new Intent(mcontext, Tab_ImageEditActivity.class);
            // The editor receives the current file name, the source, the image type and the lead
            // id, and this activity finishes, so the preview is not on the back stack when the
            // editor closes.
            editImageIntent.putExtra("ImageName", IMAGE_URLS_LIST.get(pager.getCurrentItem()));
            editImageIntent.putExtra("From", From);
            editImageIntent.putExtra("IMAGE_TYPE", IMAGE_TYPE);
            editImageIntent.putExtra(ParameterUtill.lead_id, lead_id);
            startActivity(editImageIntent);
            finish();
        }
    }

    /**
     * Loads the images right away only when both READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE
     * are already granted; otherwise it hands over to the request flow, and loadImages runs later
     * from onRequestPermissionsResult.
     */
    public void requestSDCardPermission(View view) {
        Log.i(TAG,
                "Show contacts button pressed. Checking permissions.");

        // Verify that all required storage permission has been granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

            // Storage permissions have been granted. Load the images.
            Log.i(TAG, "SDCARD permissions have already been granted. Displaying SDCARD details.");

            // Runs synchronously inside onCreate, which is what lets the panel setup there see
            // this launch's From, STATUS and IMAGE_TYPE.
            loadImages();

        } else {
            // Storage permissions have not been granted yet. Request them.
            Log.i(TAG, "Contact permissions has NOT been granted. Requesting permissions.");
            // Until the user answers, no images are loaded and IMAGE_URLS_LIST keeps its earlier
            // contents, if any.
            requestSDCardPermissions();
        }
    }

    /**
     * Requests the storage permissions.
     * If the permission has been denied previously, a SnackBar will prompt the user to grant the
     * permission, otherwise it is requested directly.
     */
    private void requestSDCardPermissions() {
        // If the system reports that a rationale is due for either permission, the request is sent
        // only when the user taps OK on the Snackbar; otherwise it is sent at once. Both paths use
        // the request code REQUEST_READ_SD_CARD.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            Log.i(TAG,
                    "Displaying contacts permission rationale to provide additional context.");

            // Display a SnackBar with an explanation and a button to trigger the request.
            Snackbar.make(mLayout, R.string.permission_sdcard_rationale,
                    Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Requests both permissions together, so grantResults in the callback
                            // holds one entry for each of them.
                            ActivityCompat.requestPermissions(ImagePagerFragment.this, PERMISSIONS_SD,
                                    REQUEST_READ_SD_CARD);
                        }
                    })
                    .show();
        } else {
            // Storage permissions have not been granted yet. Request them directly.
            ActivityCompat.requestPermissions(this, PERMISSIONS_SD, REQUEST_READ_SD_CARD);
        }
    }

    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Results for any other request code are ignored.
        if (requestCode == REQUEST_READ_SD_CARD) {
            Log.i(TAG, "Received response for SD Card permissions request.");

            // Multiple storage permissions were requested, so all of them need to be checked.
            if (PermissionUtil.verifyPermissions(grantResults)) {
                // All required permissions have been granted, load the images.
                Snackbar.make(mLayout, R.string.permision_available_sdcard,
                        Snackbar.LENGTH_SHORT).show();
                // Images load only here on the delayed path; the From-based panel setup in
                // onCreate has already run and does not run again.
                loadImages();
            } else {
                Log.i(TAG, "SD permissions were NOT granted.");
                // On denial, the pager stays without an adapter and the user is only shown a
                // message.
                Snackbar.make(mLayout, R.string.permissions_not_granted, Snackbar.LENGTH_SHORT).show();
            }

        }
    }


    /**
     * Builds one page per entry in IMAGE_URLS_LIST. Each page shows the local file if it exists,
     * and otherwise downloads the image from a URL chosen by From and IMAGE_TYPE through Universal
     * Image Loader.
     */
    private class ImageAdapter extends PagerAdapter {

        Context context;
        private LayoutInflater inflater;
        private DisplayImageOptions options;

        ImageAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            this.context = context;

            // A null or empty URI shows ic_empty, and a failed load shows ic_error.
            // resetViewBeforeLoading clears recycled content, results are cached on disk, EXIF
            // orientation is applied, and RGB_565 uses 2 bytes per pixel instead of 4, fading in
            // over 300 ms.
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
        public int getCount() {
            // Reads the shared static list, so the count changes as soon as an entry is removed;
            // the delete handler sets a new adapter right after that.
            return IMAGE_URLS_LIST.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, final int position) {
            // Inflated with attachToRoot false because the view is added to the container by hand
            // below.
            final View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);

            // The delete icon belongs to the activity, not the page, so hiding it here hides it
            // for all pages. A case-insensitive match on "Completed", "Reset" or "Complete"
            // triggers it.
            if (STATUS.equalsIgnoreCase("Completed") || STATUS.equalsIgnoreCase("Reset") || STATUS.equalsIgnoreCase("Complete")) {
                DeleteIcon.setVisibility(View.GONE);
            }

            final ImageView imageView = (ImageView) imageLayout.findViewById(R.id.imageView);
            final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);

            Log.e("IMAGE_URLS[position]", IMAGE_URLS_LIST.get(position));

            // A local copy of the file is preferred; the network is used only when that file does
            // not exist.
            File imageFile = CommonFunction.getFileLocation(context, IMAGE_URLS_LIST.get(position));

            Log.e("imageFile...", "" + imageFile.toString());

            Log.e("position", "" + position);

            if (imageFile.exists()) {
                // Local files are set directly and do not go through the loader, so the spinner
                // and the failure toasts apply only to remote images.
                imageView.setImageURI(Uri.fromFile(imageFile));
                imageView.setVisibility(View.VISIBLE);
            } else {

                String image_name = "";

                // SERVICE images are the service base URL plus the file name. Sales images add a
                // backslash path: for "x.jpg" as a check image, the suffix is
                // \Documents\CheckImages\x.jpg, because each "\\" in the Java literal is one
                // backslash.
                if (From.equals("SERVICE")) {
                    image_name = Const.serviceAutomationBaseURL(context) +
                            IMAGE_URLS_LIST.get(position);
                } else {
                    if (IMAGE_TYPE.equals(ParameterUtill.FRONT_IMAGE_TYPE) || IMAGE_TYPE.equals(ParameterUtill.BACK_IMAGE_TYPE)) {
                        image_name = Const.salesAutomationBaseURL_Base(context) +
                                "\\Documents\\CheckImages\\" + IMAGE_URLS_LIST.get(position);
                    } else {
                        if (IMAGE_TYPE.equals(ParameterUtill.TARGET_IMAGE_TYPE)) {
                            image_name = Const.salesAutomationBaseURL_Base(context) +
                                    "\\Documents\\TargetImages\\" + IMAGE_URLS_LIST.get(position);
                        } else {
                            image_name = Const.salesAutomationBaseURL_Base(context) +
                                    "\\Documents\\UploadImages\\" + IMAGE_URLS_LIST.get(position);

                        }
                    }
                }

                // ImageLoader.getInstance() must already have been initialised with a
                // configuration, or displayImage throws IllegalStateException.
                ImageLoader.getInstance().displayImage(image_name, imageView, options, new SimpleImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                        // Progress is reset because the same spinner view can be reused for
                        // another load.
                        spinner.setProgress(0);
                        spinner.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // IO_ERROR produces an empty toast. Any fail type not listed leaves the
                        // message null, which makes Toast.makeText show "null".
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

                        spinner.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        spinner.setVisibility(View.GONE);
                    }
                }, new ImageLoadingProgressListener() {

                    @Override

                    public void onProgressUpdate(String imageUri, View view, int current, int total) {

                        // Converts bytes into a percentage; for example 512 of 2048 gives
                        // round(25.0) = 25.
                        spinner.setProgress(Math.round(100.0f * current / total));
                    }
                });
            }
            // Adds the page at child index 0; the pager places pages by position, not by child
            // order.
            view.addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view returned by instantiateItem once the pager drops that
            // position.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key returned by instantiateItem is the page view itself, so this compares
            // the two as the same object.
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        /**
         * Returning null means the adapter saves no state of its own; the pages are rebuilt from
         * IMAGE_URLS_LIST.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }
    }
}
