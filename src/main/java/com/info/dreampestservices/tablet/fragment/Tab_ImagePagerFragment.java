/*
 * Shows a set of job photos in a swipeable pager and lets the user view, caption, describe, delete
 * or open each one in the editor, with every change written through DpsFunctionFlow. Intent extras
 * are copied into static fields by loadImages, and onCreate, the listeners and ImageAdapter all
 * read those fields. Stored images come from one of two sources: service work orders ("SERVICE"),
 * where images may be mechanical or technician ones, or sales leads ("SALES"). Loading waits for
 * both storage permissions, so it runs either straight from onCreate or later from
 * onRequestPermissionsResult. When the last image is deleted, a broadcast reaches this activity's
 * own receiver, which closes it.
 */
package com.info.dreampestservices.tablet.fragment;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.PaymentInfoDTO;
import com.info.dreampestservices.dto.PaymentInfoSalesDTO;
import com.info.dreampestservices.dto.SubWO_PaymentInfoDTO;
import com.info.dreampestservices.tablet.Activity.Tab_ImageEditActivity;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PermissionUtil;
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

/**
 * Activity hosting the pager. It is the permission-result callback, and as a click listener it
 * handles only image_Editbtn; every other button gets its own anonymous listener in onCreate.
 */
public class Tab_ImagePagerFragment extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback, View.OnClickListener {
    public static final int INDEX = 2;
    /**
     * Holds the raw pieces from splitting the comma-separated file-name extra. Only their copy in
     * IMAGE_URLS_LIST is read elsewhere.
     */
    public static String[] IMAGE_URLS;
    public static final String TAG = "MainActivity";
    static Button Editbtn;
    /**
     * Source of the images, compared with "SERVICE" and "SALES". Any other value, including the ""
     * that loadImages sets when it fails, makes onCreate hide the caption, description and
     * image-edit controls.
     */
    public static String From = "";
    /**
     * Compared with the ParameterUtill front, back and target image types. Front and back check
     * images never show or save a caption or description.
     */
    public static String IMAGE_TYPE = "";
    /**
     * Set to the running instance before anything else in onCreate, because dpsFunctionFlow, the
     * dialogs and the keyboard hiding all take it as their context.
     */
    public static Activity mcontext;
    /**
     * File names backing the adapter, where list index equals pager page. Deleting removes the
     * current entry, so later pages shift down by one.
     */
    static ArrayList<String> IMAGE_URLS_LIST;
    /**
     * Page to open first, read from the "position" extra. loadImages also uses it to pick which
     * image's caption to show before any page event fires.
     */
    public static int ImagePosition;
    /**
     * Status of the job or lead. Different checks compare it against different values: the edit
     * buttons test exact "Completed", "CompletePending" or ParameterUtill.Complete, while the
     * delete icon tests case-insensitive "Completed", "Reset" or "Complete".
     */
    public static String STATUS = "";
    private static DpsFunctionFlow dpsFunctionFlow;
    /**
     * Key for every database lookup and update in this class. It is trimmed before appointment
     * queries but passed untrimmed to the image caption, description and delete calls.
     */
    private static String lead_id = "";
    /**
     * Both storage permissions are requested together under request code 205, and loading proceeds
     * only if both are granted.
     */
    private static String[] PERMISSIONS_SD = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    static ViewPager pager;
    View mLayout;

    private TextView titlebar;
    Bundle bundle;
    EditText edtxt_caption, edtxt_description;
    ImageView DeleteIcon;
    LinearLayout description_root,caption_root;
    static Button desc_Editbtn, image_Editbtn;
    private AppointmentInfoDto appointmentInfoDto;

    /**
     * Replaced by a fresh instance after each deletion rather than being notified of the change.
     */
    static ImageAdapter imgadapter;

    /**
     * Closes this activity on FINISH_PAGER_ACTIVITY_ACTION. The delete handler sends that action
     * when the list becomes empty, so that path ends here rather than with a direct finish call.
     * The receiver is registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ParameterUtill.FINISH_PAGER_ACTIVITY_ACTION)) {
                finish();
                Log.i("finish receiver call", "----->");
            }
        }
    };
    /**
     * When it equals ParameterUtill.MECHANICAL, database keys get
     * Const.MECHANICAL_IMAGE_RELATIVEPATH prefixed to the file name, and the adapter keeps only
     * the part after the last "/" to find the local file.
     */
    private String FOR_WITCH = "";
    private String WOID = "";
    /**
     * Together with lead_id, these two identify the mechanical sub work order payment whose check
     * image path is cleared when a front or back image is deleted.
     */
    private String SUB_WO_ID = "";
    private String SUB_WO_PAYMENT_ID = "";

    /**
     * Binds the views and sets the title, then loads the images through the permission check. It
     * then enables or hides the editing controls by source, image type and status, and wires the
     * caption, description, page-change, delete and back listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_fr_image_pager);

        mcontext = this;

        dpsFunctionFlow = new DpsFunctionFlow(mcontext);

        // The pager view doubles as the Snackbar anchor for the permission messages.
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
        // Routes image_Editbtn to this activity's onClick, which opens the editor.
        image_Editbtn.setOnClickListener(this);


        titlebar = findViewById(R.id.titlebar);

        /*set header title*/
        try {
            // The local IMAGE_TYPE hides the static field and is used only for the title: the
            // graph type gives "Graph Preview" and anything else "Image Preview". The bundle field
            // is assigned only here, and the SERVICE branch below reads it.
            if (getIntent().hasExtra("IMAGE_TYPE")) {
                bundle = getIntent().getExtras();
                String IMAGE_TYPE = bundle.getString("IMAGE_TYPE");
                if (IMAGE_TYPE.equals(ParameterUtill.GRAPH_IMAGE_TYPE)) {
                    titlebar.setText("Graph Preview");
                } else {
                    titlebar.setText("Image Preview");
                }
            }
        } catch (Exception e) {
            // On any exception, for example a missing value for IMAGE_TYPE, the title keeps its
            // layout text and onCreate continues.
            e.printStackTrace();
        }

        // This call must run before anything below. When the storage permissions are already
        // granted it calls loadImages synchronously, which is the only place in this class that
        // assigns From, IMAGE_TYPE, STATUS, lead_id and IMAGE_URLS_LIST. Every branch that
        // follows reads those static fields.
        requestSDCardPermission(mLayout);

        // Copies the optional SERVICE extras. A key that is missing leaves its field at "", so no
        // mechanical prefix is applied and the sub work order ids stay empty.
        if (From.equals("SERVICE")) {
            if (bundle.containsKey("FORWITCH"))
                FOR_WITCH = bundle.getString("FORWITCH");
            if (bundle.containsKey("WOID"))
                WOID = bundle.getString("WOID");
            if (bundle.containsKey("SUB_WO_ID"))
                SUB_WO_ID = bundle.getString("SUB_WO_ID");
            if (bundle.containsKey("SUB_WO_PAYMENT_ID"))
                SUB_WO_PAYMENT_ID = bundle.getString("SUB_WO_PAYMENT_ID");

            // The appointment loaded here is kept in a field and reused later by the delete
            // handler and by ImageAdapter to decide whether the delete icon is hidden.
            appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(String.valueOf(CommonFunction.checkString(lead_id, "").trim()));

            if (appointmentInfoDto != null) {
                // Termite jobs in California, or Termite jobs flagged NPMA, lock only once the
                // batch is released, and their status is ignored. For example, Termite in Texas
                // with NPMA set locks only when isBatchReleased is true. Other departments lock on
                // status instead. && binds tighter than ||, so both alternatives require Termite.
                if ((appointmentInfoDto.getDepartmentType().equals("Termite") && appointmentInfoDto.getServiceState().equals("California")) || appointmentInfoDto.getDepartmentType().equals("Termite") && appointmentInfoDto.isNPMATermite()) {
                    if (appointmentInfoDto.isBatchReleased()) {
                        Editbtn.setEnabled(false);
                        desc_Editbtn.setEnabled(false);
                        image_Editbtn.setEnabled(false);
                    }
                } else {
                    // Locking disables the three buttons but leaves them visible. The delete icon
                    // is handled separately in ImageAdapter.
                    if (STATUS.equals("Completed") || STATUS.equals("CompletePending")) {
                        Editbtn.setEnabled(false);
                        desc_Editbtn.setEnabled(false);
                        image_Editbtn.setEnabled(false);
                    }
                }
            }


            // Front and back check images hide caption, description and image editing. Editbtn
            // stays enabled, but its handler skips saving for these types.
            if (IMAGE_TYPE.equals(ParameterUtill.FRONT_IMAGE_TYPE)) {
                caption_root.setVisibility(View.GONE);
                description_root.setVisibility(View.GONE);
                image_Editbtn.setVisibility(View.GONE);
            } else if (IMAGE_TYPE.equals(ParameterUtill.BACK_IMAGE_TYPE)) {
                caption_root.setVisibility(View.GONE);
                description_root.setVisibility(View.GONE);
                image_Editbtn.setVisibility(View.GONE);
            }
        } else if (From.equals("SALES")) {
            // Sales locks only on the exact ParameterUtill.Complete status and does not consult
            // the appointment.
            if (STATUS.equals(ParameterUtill.Complete)) {
                Editbtn.setEnabled(false);
                desc_Editbtn.setEnabled(false);
                image_Editbtn.setEnabled(false);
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
            // Reached for any source other than SERVICE or SALES, including "" after a failed
            // load.
            caption_root.setVisibility(View.GONE);
            description_root.setVisibility(View.GONE);
            image_Editbtn.setVisibility(View.GONE);
        }

        // The button text carries the toggle state. "Edit Caption" unlocks the field and switches
        // the label to "Save Caption"; the next click locks the field, restores the label and
        // saves the caption for the image on the current page.
        Editbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Editbtn.getText().toString().equals("Edit Caption")) {
                    edtxt_caption.setFocusableInTouchMode(true);
                    edtxt_caption.setFocusable(true);
                    edtxt_caption.requestFocus();
                    Editbtn.setText("Save Caption");
                } else {
                    edtxt_caption.setFocusableInTouchMode(false);
                    edtxt_caption.setFocusable(false);
                    CommonFunction.hideSoftKeyboard(mcontext, edtxt_caption);      // hide soft keyboard
                    Editbtn.setText("Edit Caption");
                    if (From.equals("SERVICE")) {
                        // Front and back images have no caption to store, so for them the click
                        // only resets the field and label.
                        if (IMAGE_TYPE.equals(ParameterUtill.FRONT_IMAGE_TYPE) || IMAGE_TYPE.equals(ParameterUtill.BACK_IMAGE_TYPE)) {
                        } else {

                            // Mechanical captions are stored under the path-prefixed name, and
                            // unlike technician images they are not mirrored to a sales lead.
                            if (FOR_WITCH.equals(ParameterUtill.MECHANICAL)) {
                                dpsFunctionFlow.updateWorkOrderImages_Caption(lead_id, IMAGE_TYPE, Const.MECHANICAL_IMAGE_RELATIVEPATH + IMAGE_URLS_LIST.get(pager.getCurrentItem()), edtxt_caption.getText().toString().trim());
                            } else {
                                dpsFunctionFlow.updateWorkOrderImages_Caption(lead_id, IMAGE_TYPE, IMAGE_URLS_LIST.get(pager.getCurrentItem()), edtxt_caption.getText().toString().trim());

                                // For Termite California or NPMA jobs, the same caption is copied
                                // to the linked sales lead. That lead is found by the related
                                // opportunity number and stores the image as "WDO_SALES_" plus the
                                // file name. An empty lead number skips the copy.
                                AppointmentInfoDto dto = dpsFunctionFlow.getServiceDTODetial(String.valueOf(lead_id.trim()));
                                if (dto != null && ((dto.getDepartmentType().equals("Termite") && dto.getServiceState().equals("California")) || dto.getDepartmentType().equals("Termite") && dto.isNPMATermite())) {
                                    String RelatedOpportunityNumber = dto.getRelatedOpportunityNo();
                                    String leadNumber = dpsFunctionFlow.getLeadIdByRelatedOpportunityNumber(RelatedOpportunityNumber);
                                    if (!leadNumber.equals("")) {
                                        dpsFunctionFlow.updateLeadImages_Caption(leadNumber, IMAGE_TYPE, "WDO_SALES_" + IMAGE_URLS_LIST.get(pager.getCurrentItem()), edtxt_caption.getText().toString().trim());
                                    }
                                }
                            }
                            // Writes the trimmed text back so the field matches what was stored.
                            edtxt_caption.setText(edtxt_caption.getText().toString().trim());

                            // Fetches the appointment again after the save and marks it modified
                            // with the EST timestamp and "notSynced". Both the mechanical and
                            // technician paths reach this step.
                            AppointmentInfoDto dto = dpsFunctionFlow.getServiceDTODetial(String.valueOf(lead_id.trim()));
                            if (dto != null) {
                                dto.setModifiedDate(CommonFunction.getESTCurrentDateTime());
                                dto.setSyncedToServer("notSynced");
                                dpsFunctionFlow.updateServiceAppointmentDetail(dto);
                            }
                        }
                    } else if (From.equals("SALES")) {
                        if (IMAGE_TYPE.equals(ParameterUtill.FRONT_IMAGE_TYPE) || IMAGE_TYPE.equals(ParameterUtill.BACK_IMAGE_TYPE)) {
                        } else {
                            // Target images live in their own lead table, so both the update call
                            // and the lookup differ from other lead images. Sales saves do not
                            // touch any sync flag.
                            if (IMAGE_TYPE.equals(ParameterUtill.TARGET_IMAGE_TYPE)) {
                                dpsFunctionFlow.updateTargetLeadImages_Caption(lead_id, IMAGE_TYPE, IMAGE_URLS_LIST.get(pager.getCurrentItem()), edtxt_caption.getText().toString().trim());
                                edtxt_caption.setText(edtxt_caption.getText().toString().trim());

                            } else {
                                dpsFunctionFlow.updateLeadImages_Caption(lead_id, IMAGE_TYPE, IMAGE_URLS_LIST.get(pager.getCurrentItem()), edtxt_caption.getText().toString().trim());
                                edtxt_caption.setText(edtxt_caption.getText().toString().trim());
                            }
                        }


                    }
                }
            }
        });

        // Same toggle-and-save cycle as the caption button, but for the description text, using
        // the ...Images_Desc update calls.
        desc_Editbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (desc_Editbtn.getText().toString().equals("Edit Description")) {
                    edtxt_description.setFocusableInTouchMode(true);
                    edtxt_description.setFocusable(true);
                    edtxt_description.requestFocus();
                    desc_Editbtn.setText("Save Description");
                } else {
                    edtxt_description.setFocusableInTouchMode(false);
                    edtxt_description.setFocusable(false);
                    CommonFunction.hideSoftKeyboard(mcontext, edtxt_caption);      // hide soft keyboard
                    desc_Editbtn.setText("Edit Description");
                    if (From.equals("SERVICE")) {
                        if (IMAGE_TYPE.equals(ParameterUtill.FRONT_IMAGE_TYPE) || IMAGE_TYPE.equals(ParameterUtill.BACK_IMAGE_TYPE)) {
                        } else {
                            if (FOR_WITCH.equals(ParameterUtill.MECHANICAL)) {
                                dpsFunctionFlow.updateWorkOrderImages_Desc(lead_id, IMAGE_TYPE, Const.MECHANICAL_IMAGE_RELATIVEPATH + IMAGE_URLS_LIST.get(pager.getCurrentItem()), edtxt_description.getText().toString().trim());
                            } else {
                                // As with captions, technician descriptions on Termite California
                                // or NPMA jobs are also written to the linked lead under the
                                // "WDO_SALES_" name.
                                dpsFunctionFlow.updateWorkOrderImages_Desc(lead_id, IMAGE_TYPE, IMAGE_URLS_LIST.get(pager.getCurrentItem()), edtxt_description.getText().toString().trim());
                                AppointmentInfoDto dto = dpsFunctionFlow.getServiceDTODetial(String.valueOf(lead_id.trim()));
                                if (dto != null && ((dto.getDepartmentType().equals("Termite") && dto.getServiceState().equals("California")) || dto.getDepartmentType().equals("Termite") && dto.isNPMATermite())) {
                                    String RelatedOpportunityNumber = dto.getRelatedOpportunityNo();
                                    String leadNumber = dpsFunctionFlow.getLeadIdByRelatedOpportunityNumber(RelatedOpportunityNumber);
                                    if (!leadNumber.equals("")) {
                                        dpsFunctionFlow.updateLeadImages_Desc(leadNumber, IMAGE_TYPE, "WDO_SALES_" + IMAGE_URLS_LIST.get(pager.getCurrentItem()), edtxt_description.getText().toString().trim());
                                    }
                                }
                            }
                            edtxt_description.setText(edtxt_description.getText().toString().trim());

                            // Marks the appointment modified and "notSynced" after any saved
                            // service description, just as caption saves do.
                            AppointmentInfoDto dto = dpsFunctionFlow.getServiceDTODetial(String.valueOf(lead_id.trim()));
                            if (dto != null) {
                                dto.setModifiedDate(CommonFunction.getESTCurrentDateTime());
                                dto.setSyncedToServer("notSynced");
                                dpsFunctionFlow.updateServiceAppointmentDetail(dto);
                            }
                        }
                    } else if (From.equals("SALES")) {
                        if (IMAGE_TYPE.equals(ParameterUtill.FRONT_IMAGE_TYPE) || IMAGE_TYPE.equals(ParameterUtill.BACK_IMAGE_TYPE)) {
                        } else {
                            if (IMAGE_TYPE.equals(ParameterUtill.TARGET_IMAGE_TYPE)) {
                                dpsFunctionFlow.updateTargetLeadImages_Desc(lead_id, IMAGE_TYPE, IMAGE_URLS_LIST.get(pager.getCurrentItem()), edtxt_description.getText().toString().trim());
                                edtxt_description.setText(edtxt_description.getText().toString().trim());
                            } else {
                                dpsFunctionFlow.updateLeadImages_Desc(lead_id, IMAGE_TYPE, IMAGE_URLS_LIST.get(pager.getCurrentItem()), edtxt_description.getText().toString().trim());
                                edtxt_description.setText(edtxt_description.getText().toString().trim());
                            }

                        }
                    }
                }
            }
        });
        // pager is assigned in onCreate too, so this listener does not depend on
        // requestSDCardPermission having reached loadImages.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // ViewPager calls this repeatedly during a swipe, so the keyboard is hidden and the
            // caption and description are reloaded from the database on every callback.
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                CommonFunction.hideSoftKeyboard(mcontext, edtxt_caption);      // hide soft keyboard
                set_current_pagedata();
            }

            @Override
            public void onPageSelected(int arg0) {
                Log.e("onPageSelected", "" + pager.getCurrentItem());
                set_current_pagedata();
            }

            // Puts both buttons back in "Edit" mode, locks both fields and refills them from the
            // stored record of the current page, so any unsaved typing is replaced. The JSON keys
            // differ by source: service uses ImageCaption and ImageDescription, sales target uses
            // LeadImageCaption and DescriptionImageDetail, and other sales images use
            // LeadImageCaption and Description.
            private void set_current_pagedata() {
                if (From.equals("SERVICE")) {
                    if (IMAGE_TYPE.equals(ParameterUtill.FRONT_IMAGE_TYPE) || IMAGE_TYPE.equals(ParameterUtill.BACK_IMAGE_TYPE)) {
                    } else {
                        Editbtn.setText("Edit Caption");
                        edtxt_caption.setFocusable(false);

                        desc_Editbtn.setText("Edit Description");
                        edtxt_description.setFocusable(false);

                        JSONArray jsonArray;
                        if (FOR_WITCH.equals(ParameterUtill.MECHANICAL)) {

                            jsonArray = dpsFunctionFlow.getWorkOrderImages_Caption(lead_id, IMAGE_TYPE, Const.MECHANICAL_IMAGE_RELATIVEPATH + IMAGE_URLS_LIST.get(pager.getCurrentItem()));
                        } else {
                            jsonArray = dpsFunctionFlow.getWorkOrderImages_Caption(lead_id, IMAGE_TYPE, IMAGE_URLS_LIST.get(pager.getCurrentItem()));
                        }
                        // The loop body runs once and reads only row 0. If the array is empty or
                        // null the exception is caught, and the fields keep whatever text they
                        // already had.
                        for (int i = 0; i < 1; i++) {
                            try {
                                String strImageCaption = CommonFunction.checkString(jsonArray.getJSONObject(0).getString("ImageCaption"), "");
                                String strImageDescription = CommonFunction.checkString(jsonArray.getJSONObject(0).getString("ImageDescription"), "");
                                edtxt_caption.setText(strImageCaption);
                                edtxt_description.setText(strImageDescription);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else if (From.equals("SALES")) {
                    if (IMAGE_TYPE.equals(ParameterUtill.FRONT_IMAGE_TYPE) || IMAGE_TYPE.equals(ParameterUtill.BACK_IMAGE_TYPE)) {
                    } else {
                        if (IMAGE_TYPE.equals(ParameterUtill.Target_Image_Type)) {

                            Editbtn.setText("Edit Caption");
                            edtxt_caption.setFocusable(false);

                            desc_Editbtn.setText("Edit Description");
                            edtxt_description.setFocusable(false);

                            JSONArray jsonArray = dpsFunctionFlow.getLeadTargetImages_Caption(lead_id, IMAGE_TYPE, IMAGE_URLS_LIST.get(pager.getCurrentItem()));
                            for (int i = 0; i < 1; i++) {
                                try {
                                    String strImageCaption = CommonFunction.checkString(jsonArray.getJSONObject(0).getString("LeadImageCaption"), "");
                                    String strImageDescription = CommonFunction.checkString(jsonArray.getJSONObject(0).getString("DescriptionImageDetail"), "");
                                    edtxt_caption.setText(strImageCaption);
                                    edtxt_description.setText(strImageDescription);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            Editbtn.setText("Edit Caption");
                            edtxt_caption.setFocusable(false);

                            desc_Editbtn.setText("Edit Description");
                            edtxt_description.setFocusable(false);

                            JSONArray jsonArray = dpsFunctionFlow.getLeadImages_Caption(lead_id, IMAGE_TYPE, IMAGE_URLS_LIST.get(pager.getCurrentItem()));
                            for (int i = 0; i < 1; i++) {
                                try {
                                    String strImageCaption = CommonFunction.checkString(jsonArray.getJSONObject(0).getString("LeadImageCaption"), "");
                                    String strImageDescription = CommonFunction.checkString(jsonArray.getJSONObject(0).getString("Description"), "");
                                    edtxt_caption.setText(strImageCaption);
                                    edtxt_description.setText(strImageDescription);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }

            // State changes such as idle or settling also reload the page data, which covers taps
            // that change the page without a scroll callback.
            @Override
            public void onPageScrollStateChanged(int arg0) {
                set_current_pagedata();
            }
        });

        // Registered only after the views and listeners are set up, and paired with the unregister
        // call in onDestroy.
        IntentFilter filter = new IntentFilter(ParameterUtill.FINISH_PAGER_ACTIVITY_ACTION);
        registerReceiver(mReceiver, filter);

        // Asks for confirmation, then deletes the stored record of the current image, clears any
        // payment reference to it, and removes it from the pager.
        DeleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
                builder.setIcon(android.R.drawable.ic_dialog_alert).setTitle("Delete!").setMessage("Are you sure you want to delete this image?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The two variables differ only in case: paymentDTO is the mechanical sub
                        // work order payment and PaymentDTO is the technician payment.
                        SubWO_PaymentInfoDTO paymentDTO;
                        PaymentInfoDTO PaymentDTO;
                        if (From.equals("SERVICE")) {
                            // Service front check image. The mechanical path deletes the prefixed
                            // record, clears the sub work order payment's front image path and
                            // broadcasts TAB_REFRESH_CHECKIMAGES with the image type. The
                            // technician path deletes the record and clears the front path on the
                            // main payment, with no broadcast.
                            if (IMAGE_TYPE.equals(ParameterUtill.FRONT_IMAGE_TYPE)) {
                                if (FOR_WITCH.equals(ParameterUtill.MECHANICAL)) {
                                    dpsFunctionFlow.deleteWorkOrderImagebyname(lead_id, Const.MECHANICAL_IMAGE_RELATIVEPATH + IMAGE_URLS_LIST.get(pager.getCurrentItem()), IMAGE_TYPE); //Mechanical
/*                                   Update Mechanical Payment Flag.*/
                                    paymentDTO = dpsFunctionFlow.getSubWOPaymentInfoByPaymentId(lead_id, SUB_WO_ID, SUB_WO_PAYMENT_ID);
                                    if (paymentDTO != null) {
                                        paymentDTO.setCheckFrontImagePath("");
                                        dpsFunctionFlow.updateMechanicalPaymentDetail(paymentDTO, SUB_WO_ID, SUB_WO_PAYMENT_ID);
                                    }
                                    Intent intent = new Intent(ParameterUtill.TAB_REFRESH_CHECKIMAGES);// it's like setAction
                                    intent.putExtra("imagetype", ParameterUtill.FRONT_IMAGE_TYPE);
                                    mcontext.sendBroadcast(intent);
                                } else {
                                    dpsFunctionFlow.deleteWorkOrderImagebyname(lead_id, IMAGE_URLS_LIST.get(pager.getCurrentItem()), IMAGE_TYPE); //Technician
/*                                   Update Technician Payment Flag.*/
                                    PaymentDTO = dpsFunctionFlow.getPaymentInfoDetial(lead_id);
                                    if (PaymentDTO != null) {
                                        PaymentDTO.setCheckFrontImagePath("");
                                        dpsFunctionFlow.updatePaymentDetail(PaymentDTO);
                                    }
                                }
                                // Writes back the appointment object loaded in onCreate, stamped
                                // with the current EST time and "notSynced". Unlike the save
                                // handlers, it does not fetch the appointment again.
                                if (appointmentInfoDto != null) {
                                    appointmentInfoDto.setModifiedDate(CommonFunction.getESTCurrentDateTime());
                                    appointmentInfoDto.setSyncedToServer("notSynced");
                                    dpsFunctionFlow.updateServiceAppointmentDetail(appointmentInfoDto);
                                }
                            } else if (IMAGE_TYPE.equals(ParameterUtill.BACK_IMAGE_TYPE)) {
                                // Mirror of the front case for back check images: the back image
                                // path is cleared instead, and the broadcast carries
                                // BACK_IMAGE_TYPE.
                                if (FOR_WITCH.equals(ParameterUtill.MECHANICAL)) {
                                    dpsFunctionFlow.deleteWorkOrderImagebyname(lead_id, Const.MECHANICAL_IMAGE_RELATIVEPATH + IMAGE_URLS_LIST.get(pager.getCurrentItem()), IMAGE_TYPE); //Mechanical

/*                                   Update Mechanical Payment Flag.*/
                                    paymentDTO = dpsFunctionFlow.getSubWOPaymentInfoByPaymentId(lead_id, SUB_WO_ID, SUB_WO_PAYMENT_ID);
                                    if (paymentDTO != null) {
                                        paymentDTO.setCheckBackImagePath("");
                                        dpsFunctionFlow.updateMechanicalPaymentDetail(paymentDTO, SUB_WO_ID, SUB_WO_PAYMENT_ID);
                                    }

                                    Intent intent = new Intent(ParameterUtill.TAB_REFRESH_CHECKIMAGES);// it's like setAction
                                    intent.putExtra("imagetype", ParameterUtill.BACK_IMAGE_TYPE);
                                    mcontext.sendBroadcast(intent);
                                } else {
                                    dpsFunctionFlow.deleteWorkOrderImagebyname(lead_id, IMAGE_URLS_LIST.get(pager.getCurrentItem()), IMAGE_TYPE); //Technician

/*                                   Update Technician Payment Flag.*/
                                    PaymentDTO = dpsFunctionFlow.getPaymentInfoDetial(lead_id);
                                    if (PaymentDTO != null) {
                                        PaymentDTO.setCheckBackImagePath("");
                                        dpsFunctionFlow.updatePaymentDetail(PaymentDTO);
                                    }
                                }
                                if (appointmentInfoDto != null) {
                                    appointmentInfoDto.setModifiedDate(CommonFunction.getESTCurrentDateTime());
                                    appointmentInfoDto.setSyncedToServer("notSynced");
                                    dpsFunctionFlow.updateServiceAppointmentDetail(appointmentInfoDto);
                                }
                            } else {
                                // Other service images. Mechanical images are deleted by prefixed
                                // name, while technician images are deleted and, for Termite
                                // California or NPMA jobs, their "WDO_SALES_" copy on the linked
                                // lead is deleted as well.
                                if (FOR_WITCH.equals(ParameterUtill.MECHANICAL)) {
                                    dpsFunctionFlow.deleteWorkOrderImagebyname(lead_id, Const.MECHANICAL_IMAGE_RELATIVEPATH + IMAGE_URLS_LIST.get(pager.getCurrentItem()), IMAGE_TYPE); //Mechanical
                                } else {
                                    dpsFunctionFlow.deleteWorkOrderImagebyname(lead_id, IMAGE_URLS_LIST.get(pager.getCurrentItem()), IMAGE_TYPE); //Technician

                                    AppointmentInfoDto dto = dpsFunctionFlow.getServiceDTODetial(String.valueOf(lead_id.trim()));
                                    if (dto != null && ((dto.getDepartmentType().equals("Termite") && dto.getServiceState().equals("California")) || dto.getDepartmentType().equals("Termite") && dto.isNPMATermite())) {
                                        String RelatedOpportunityNumber = dto.getRelatedOpportunityNo();
                                        String leadNumber = dpsFunctionFlow.getLeadIdByRelatedOpportunityNumber(RelatedOpportunityNumber);
                                        if (!leadNumber.equals("")) {
                                            dpsFunctionFlow.deleteLeadImagebyname(leadNumber, "WDO_SALES_" + IMAGE_URLS_LIST.get(pager.getCurrentItem()), IMAGE_TYPE);
                                        }

                                    }
                                }
                                if (appointmentInfoDto != null) {
                                    appointmentInfoDto.setModifiedDate(CommonFunction.getESTCurrentDateTime());
                                    appointmentInfoDto.setSyncedToServer("notSynced");
                                    dpsFunctionFlow.updateServiceAppointmentDetail(appointmentInfoDto);
                                }
                            }
                        } else {
                            // Any non-SERVICE source lands here. For front and back check images
                            // only the sales payment's stored path is cleared, and no image row is
                            // deleted in this branch.
                            if (IMAGE_TYPE.equals(ParameterUtill.FRONT_IMAGE_TYPE)) {
/*                                  Sales Update Payment.*/
                                PaymentInfoSalesDTO paymentSalesDTO = dpsFunctionFlow.getPaymentInfoSalesDetail(lead_id);
                                if (paymentSalesDTO != null) {
                                    paymentSalesDTO.setCheckFrontImagePath("");
                                    dpsFunctionFlow.updateSalesPaymentDetail(paymentSalesDTO);
                                }
                            } else if (IMAGE_TYPE.equals(ParameterUtill.BACK_IMAGE_TYPE)) {
/*                                  Sales Update Payment.*/
                                PaymentInfoSalesDTO paymentSalesDTO = dpsFunctionFlow.getPaymentInfoSalesDetail(lead_id);
                                if (paymentSalesDTO != null) {
                                    paymentSalesDTO.setCheckBackImagePath("");
                                    dpsFunctionFlow.updateSalesPaymentDetail(paymentSalesDTO);
                                }
                            } else {
                                // Target images are deleted from the target lead store, and all
                                // other sales images from the lead store.
                                if (IMAGE_TYPE.equals(ParameterUtill.TARGET_IMAGE_TYPE)) {
                                    dpsFunctionFlow.deleteTargetLeadImagebyname(lead_id, IMAGE_URLS_LIST.get(pager.getCurrentItem()), IMAGE_TYPE);
                                } else {
                                    dpsFunctionFlow.deleteLeadImagebyname(lead_id, IMAGE_URLS_LIST.get(pager.getCurrentItem()), IMAGE_TYPE);
                                }
                            }
                        }
                        // Removes the current page's name from the list. With [a, b, c] on page 1
                        // this leaves [a, c]. If the list is now empty, the finish broadcast
                        // closes this activity through mReceiver.
                        IMAGE_URLS_LIST.remove(pager.getCurrentItem());
                        if (IMAGE_URLS_LIST.size() == 0) {
                            Intent intent = new Intent(ParameterUtill.FINISH_PAGER_ACTIVITY_ACTION);// it's like setAction
                            mcontext.sendBroadcast(intent);
                        } else {

                            // A new adapter makes the pager rebuild every page from the shortened
                            // list. The pager then returns to page 0, not to the neighbour of the
                            // deleted image.
                            imgadapter = new ImageAdapter(mcontext);
                            pager.setAdapter(imgadapter);
                            pager.setCurrentItem(0);

                            pager.invalidate();
                        }
                        dialog.dismiss();
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            }
        });

        ((ImageView) findViewById(R.id.backarrow)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing here also triggers onDestroy, which unregisters the receiver.
                mcontext.finish();
            }
        });

    }


    /**
     * Unregistering is wrapped because unregisterReceiver throws IllegalArgumentException for a
     * receiver that is not registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the extras into the static fields, builds IMAGE_URLS_LIST, attaches a new adapter at
     * ImagePosition and fills the caption and description for that image. When it runs from
     * onRequestPermissionsResult, onCreate has already applied its enable and visibility rules
     * using the earlier field values.
     */
    public void loadImages() {
        try {
            // This local bundle hides the bundle field, so the field still holds only what
            // onCreate assigned.
            Bundle bundle = getIntent().getExtras();
            From = bundle.getString("From");
            IMAGE_TYPE = bundle.getString("IMAGE_TYPE");
            STATUS = bundle.getString("Status");
            ImagePosition = bundle.getInt("position");
            // Setting FOR_WITCH here, before the adapter is created, lets instantiateItem pick the
            // mechanical file lookup on the first pages.
            if (From.equals("SERVICE") && bundle.containsKey("FORWITCH"))
                FOR_WITCH = bundle.getString("FORWITCH");
            IMAGE_URLS_LIST = new ArrayList<String>();
            // Splits on commas, so "a.jpg,b.jpg" becomes two pages. An empty string leaves the
            // list empty and the adapter count at 0. For a service non-check image, the
            // get(ImagePosition) below then throws, and the catch sets From to "".
            String fileNames = getIntent().getExtras().getString(ParameterUtill.file_name);
            lead_id = getIntent().getExtras().getString(ParameterUtill.lead_id);
            Log.e("fileNames", "" + fileNames);
            if (!fileNames.equals("")) {
                IMAGE_URLS = fileNames.split(",");
                List<String> list = Arrays.asList(IMAGE_URLS);
                IMAGE_URLS_LIST.addAll(list);
            }
            // Looks up the same pager view that onCreate already bound to the field.
            pager = (ViewPager) findViewById(R.id.pager);
            imgadapter = new ImageAdapter(this);
            pager.setAdapter(imgadapter);
            // Selecting the page here lets the first caption lookup use ImagePosition directly,
            // before any page-change callback has run.
            pager.setCurrentItem(ImagePosition);
            if (From.equals("SERVICE")) {
                if (IMAGE_TYPE.equals(ParameterUtill.FRONT_IMAGE_TYPE) || IMAGE_TYPE.equals(ParameterUtill.BACK_IMAGE_TYPE)) {
                } else {
                    JSONArray jsonArray;
                    if (FOR_WITCH.equals(ParameterUtill.MECHANICAL)) {
                        jsonArray = dpsFunctionFlow.getWorkOrderImages_Caption(lead_id, IMAGE_TYPE, Const.MECHANICAL_IMAGE_RELATIVEPATH + IMAGE_URLS_LIST.get(ImagePosition));
                    } else {
                        jsonArray = dpsFunctionFlow.getWorkOrderImages_Caption(lead_id, IMAGE_TYPE, IMAGE_URLS_LIST.get(ImagePosition));
                    }
                    // Same single-row read as set_current_pagedata, but indexed by ImagePosition
                    // because the page listener may not have fired yet.
                    for (int i = 0; i < 1; i++) {
                        try {
                            String strImageCaption = CommonFunction.checkString(jsonArray.getJSONObject(0).getString("ImageCaption"), "");
                            String strImageDescription = CommonFunction.checkString(jsonArray.getJSONObject(0).getString("ImageDescription"), "");
                            edtxt_caption.setText(strImageCaption);
                            edtxt_description.setText(strImageDescription);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (From.equals("SALES")) {
                if (IMAGE_TYPE.equals(ParameterUtill.FRONT_IMAGE_TYPE) || IMAGE_TYPE.equals(ParameterUtill.BACK_IMAGE_TYPE)) {
                } else {
                    if (IMAGE_TYPE.equals(ParameterUtill.Target_Image_Type)) {
                        JSONArray jsonArray = dpsFunctionFlow.getLeadTargetImages_Caption(lead_id, IMAGE_TYPE, IMAGE_URLS_LIST.get(ImagePosition));
                        for (int i = 0; i < 1; i++) {
                            try {
                                String strImageCaption = CommonFunction.checkString(jsonArray.getJSONObject(0).getString("LeadImageCaption"), "");
                                String strImageDescription = CommonFunction.checkString(jsonArray.getJSONObject(0).getString("DescriptionImageDetail"), "");
                                edtxt_caption.setText(strImageCaption);
                                edtxt_description.setText(strImageDescription);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        JSONArray jsonArray = dpsFunctionFlow.getLeadImages_Caption(lead_id, IMAGE_TYPE, IMAGE_URLS_LIST.get(ImagePosition));
                        for (int i = 0; i < 1; i++) {
                            try {
                                String strImageCaption = CommonFunction.checkString(jsonArray.getJSONObject(0).getString("LeadImageCaption"), "");
                                String strImageDescription = CommonFunction.checkString(jsonArray.getJSONObject(0).getString("Description"), "");
                                edtxt_caption.setText(strImageCaption);
                                edtxt_description.setText(strImageDescription);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as missing extras, a null From or an index out of range, resets
            // From to "". Fields assigned before the failure keep their new values.
            e.printStackTrace();
            From = "";
        }

    }

    /**
     * Builds one page per entry in IMAGE_URLS_LIST. A page shows the local file when it exists;
     * otherwise it downloads the image with Universal Image Loader, showing a progress spinner.
     */
    private class ImageAdapter extends PagerAdapter {
        Context context;
        private DisplayImageOptions options;
        private LayoutInflater inflater;

        /**
         * Shared display options: placeholder and error drawables, reset before loading, disk
         * caching, exact scaling, and EXIF rotation. RGB_565 uses 2 bytes per pixel against 4 for
         * ARGB_8888. A 300 ms fade-in is applied.
         */
        ImageAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            this.context = context;
            options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.ic_empty).showImageOnFail(R.drawable.ic_error)
                    .resetViewBeforeLoading(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
                    .considerExifParams(true).displayer(new FadeInBitmapDisplayer(300)).build();
        }

        /**
         * Removes the page view that instantiateItem added, since that view is the page's key
         * object.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Reads the shared list live, so after a deletion the count drops to match the rebuilt
            // adapter.
            return IMAGE_URLS_LIST.size();
        }

        /**
         * Inflates without attaching, then adds the view itself at index 0 and returns it as the
         * page key.
         */
        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
            // Hide the delete icon once the appointment can no longer be edited
            if (From.equals("SERVICE")) {
                // DeleteIcon is the activity's single icon, not a per-page one, so any
                // instantiation that matches the lock rules hides it for every page. The Termite
                // rule matches the one in onCreate.
                if (appointmentInfoDto != null) {
                    if ((appointmentInfoDto.getDepartmentType().equals("Termite") && appointmentInfoDto.getServiceState().equals("California")) || appointmentInfoDto.getDepartmentType().equals("Termite") && appointmentInfoDto.isNPMATermite()) {
                        if (appointmentInfoDto.isBatchReleased()) {
                            DeleteIcon.setVisibility(View.GONE);
                        }
                    } else {

                        if (STATUS.equalsIgnoreCase("Completed") || STATUS.equalsIgnoreCase("Reset") || STATUS.equalsIgnoreCase("Complete")) {
                            DeleteIcon.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                // Every non-SERVICE source, including SALES and "", hides the icon on the same
                // case-insensitive status set.
                if (STATUS.equalsIgnoreCase("Completed") || STATUS.equalsIgnoreCase("Reset") || STATUS.equalsIgnoreCase("Complete")) {
                    DeleteIcon.setVisibility(View.GONE);
                }
            }


            ImageView imageView = (ImageView) imageLayout.findViewById(R.id.imageView);
            final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);
            Log.e("IMAGE_URLS[position]", IMAGE_URLS_LIST.get(position));
            final File imageFile;
            // Mechanical names carry a path, so only the part after the last "/" is looked up. For
            // example "dir/sub/p1.jpg" becomes "p1.jpg".
            if (FOR_WITCH.equals(ParameterUtill.MECHANICAL)) {
                String filename = IMAGE_URLS_LIST.get(position).substring(IMAGE_URLS_LIST.get(position).lastIndexOf("/") + 1);
                imageFile = CommonFunction.getFileLocation(context, filename);
            } else {
                imageFile = CommonFunction.getFileLocation(context, IMAGE_URLS_LIST.get(position));
            }
            Log.e("imageFile...", imageFile.toString());
            Log.e("position", "" + (position));
            // A local copy is shown directly by file URI, with no loader and no spinner.
            if (imageFile.exists()) {
                imageView.setImageURI(Uri.fromFile(imageFile));
                imageView.setVisibility(View.VISIBLE);
            } else {
                // Builds the remote URL from the source's base. Service appends the name directly.
                // Sales adds a backslash folder chosen by type: CheckImages for front and back,
                // TargetImages for target, and UploadImages for anything else.
                String imageURLS = "";
                if (From.equals("SERVICE")) {
                    imageURLS = Const.serviceAutomationBaseURL(context) + IMAGE_URLS_LIST.get(position);
                } else {
                    if (IMAGE_TYPE.equals(ParameterUtill.FRONT_IMAGE_TYPE) || IMAGE_TYPE.equals(ParameterUtill.BACK_IMAGE_TYPE)) {
                        imageURLS = Const.salesAutomationBaseURL_Base(context) + "\\Documents\\CheckImages\\" + IMAGE_URLS_LIST.get(position);
                    } else {
                        if (IMAGE_TYPE.equals(ParameterUtill.TARGET_IMAGE_TYPE)) {
                            imageURLS = Const.salesAutomationBaseURL_Base(context) + "\\Documents\\TargetImages\\" + IMAGE_URLS_LIST.get(position);
                        } else {
                            imageURLS = Const.salesAutomationBaseURL_Base(context) + "\\Documents\\UploadImages\\" + IMAGE_URLS_LIST.get(position);
                        }
                    }
                }
                ImageLoader.getInstance().displayImage(imageURLS, imageView, options, new SimpleImageLoadingListener() {
                    String message = null;

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        spinner.setProgress(0);
                        spinner.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // Maps the failure type to a toast text. IO_ERROR gives an empty message,
                        // and the default case gives null.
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
                            default:
                                message = null;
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
                        // The 100.0f makes the division floating-point, so 512 of 2048 bytes gives
                        // 25 rather than the 0 that integer division would give.
                        spinner.setProgress(Math.round(100.0f * current / total));
                    }
                });
            }

            view.addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A page's key object is its own view, so identity comparison matches them.
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        /**
         * Returns no state, so the adapter contributes nothing when the pager saves or restores
         * its state.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }
    }


    /*Opens the current image in the image editor*/
    @Override
    public void onClick(View v) {
        // Passes the current page's file name, source, type and lead to the editor, then finishes
        // this pager so it does not stay beneath the editor.
        if (v == image_Editbtn) {
            Intent intent = new Intent(mcontext, Tab_ImageEditActivity.class);
            intent.putExtra("ImageName", IMAGE_URLS_LIST.get(pager.getCurrentItem()));
            intent.putExtra("From", From);
            intent.putExtra("IMAGE_TYPE", IMAGE_TYPE);
            intent.putExtra(ParameterUtill.lead_id, lead_id);
            startActivity(intent);
            finish();
        }
    }
/*permission method for sdcard*/

    public void requestSDCardPermission(View view) {
        // Loads the images at once only when both read and write storage are granted. Otherwise it
        // starts a request, and loading waits for onRequestPermissionsResult.
        Log.i(TAG, "Show contacts button pressed. Checking permissions.");

        // Verify that both storage permissions have been granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            Log.i(TAG, "Contact permissions has NOT been granted. Requesting permissions.");
            requestSDCardPermissions();

        } else {
            // Storage permissions have been granted; load the images.
            Log.i(TAG, "SDCARD permissions have already been granted. Displaying SDCARD details.");
            loadImages();
        }
    }

    /**
     * When a rationale is due, the request is delayed until the user taps OK on the indefinite
     * Snackbar. Otherwise the system dialog is shown directly.
     */
    private void requestSDCardPermissions() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Provide an additional rationale to the user. This would happen if the user denied the
            // request previously, but didn't check the "Don't ask again" checkbox.
            Log.i(TAG, "Displaying contacts permission rationale to provide additional context.");

            Snackbar.make(mLayout, R.string.permission_sdcard_rationale,
                    Snackbar.LENGTH_INDEFINITE).setAction(R.string.ok, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Request the permission
                    ActivityCompat.requestPermissions(Tab_ImagePagerFragment.this, PERMISSIONS_SD, 205);
                }
            }).show();

        } else {
            // Storage permissions have not been granted yet. Request them directly.
            ActivityCompat.requestPermissions(this, PERMISSIONS_SD, 205);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 205 matches the code used by requestSDCardPermissions. If access is refused, loadImages
        // never runs, and the list, adapter and static fields keep their earlier values.
        if (requestCode == 205) {
            // Request for storage permissions.
            Log.i(TAG, "Received response for SD Card permissions request.");

            // Check if all requested permissions have been granted
            if (PermissionUtil.verifyPermissions(grantResults)) {
                Snackbar.make(mLayout, R.string.permision_available_sdcard, Snackbar.LENGTH_SHORT).show();
                loadImages();


            } else {
                Log.i(TAG, "SD permissions were NOT granted.");
                Snackbar.make(mLayout, R.string.permissions_not_granted, Snackbar.LENGTH_SHORT).show();

            }

        }
    }

}
