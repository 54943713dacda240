/*
 * Shows and adds photos for the first appointment of a list shared by D2DGetQuoteActivity, tagging
 * each with the lead id from the launch intent. The Add Image menu item is offered only while the
 * lead is not both Complete and Won, and its camera-or-gallery picker opens only with GPS on.
 * Camera shots come back through CameraIntentHelper's callback and are shrunk, watermarked and
 * saved as PNG. Gallery picks arrive in onActivityResult under request code 104. Either path may
 * show a caption dialog, then builds a D2D_ImageDetailSalesDTO stamped with creator, times, a
 * random id and the current latitude and longitude, appends it to imagelist and calls LoadImages,
 * which re-reads the appointment's images and rebuilds the RecyclerView adapter. The location and
 * camera helpers are driven from the activity lifecycle callbacks.
 */
package com.info.dreampestservices.DoorToDoorSales.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.info.dreampestservices.Activity.CaptureImage;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.DoorToDoorSales.dto.D2DAppointmentDTO;
import com.info.dreampestservices.DoorToDoorSales.dto.D2D_ImageDetailSalesDTO;
import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.BitmapHelper;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.GetLocationLatitudeLongitude;
import com.info.dreampestservices.utills.LoggerUtil;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;

import de.ecotastic.android.camerautil.lib.CameraIntentHelper;
import de.ecotastic.android.camerautil.lib.CameraIntentHelperCallback;
import de.ecotastic.android.camerautil.lib.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

public class D2DImageActivity extends AppCompatActivity {
    public static int FILTER_REQUEST_CODE = 121;
    /**
     * Recreated in every onCreate; supplies the latitude and longitude written onto each new
     * image, and is resumed and stopped with the activity.
     */
    public static GetLocationLatitudeLongitude getLocationLatitudeLongitude;
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * Comma-terminated file names of camera shots, e.g. "a.png,b.png,"; showSelectImageDialog
     * counts its pieces to cap additions at 10.
     */
    String beforeImages = "";
    String graphImages = "";
    String targetImages = "";
    private Activity mContext;
    private Toolbar toolbar;
    /**
     * Created in setupCameraIntentHelper; it starts captures, receives forwarded activity results
     * and saves and restores its own state.
     */
    CameraIntentHelper mCameraIntentHelper1;
    private String ImageType = "";
    private String ModuleType = "";
    String leadId = "";
    private String createdBy;
    public AQuery aq;
    Gson gson;
    /**
     * Replaced by the appointment's image list on each LoadImages; new records are appended here
     * just before that reload.
     */
    ArrayList<D2D_ImageDetailSalesDTO> imagelist;
    String employeeNo;
    String companyKey;
    D2DAppointmentDTO appointmentInfoDto;
    ArrayList<D2DAppointmentDTO> appointmentDTOArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs TopExceptionHandler as the default handler for uncaught exceptions from this
        // point on.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.d2d_activity_image);
        mContext = this;
        gson = new Gson();
        aq = new AQuery(mContext);
        appointmentDTOArrayList = new ArrayList<D2DAppointmentDTO>();
        // Reads the static list filled by D2DGetQuoteActivity, so that screen must have populated
        // it; get(0) throws on an empty list, and every status check and image below uses this
        // first entry.
        appointmentDTOArrayList =D2DGetQuoteActivity.appointment_list;
        appointmentInfoDto= appointmentDTOArrayList.get(0);
        getLocationLatitudeLongitude = new GetLocationLatitudeLongitude(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        employeeNo = SharedPreferencesUtility.getStringPreferences(mContext, "EmployeeNumber");
        companyKey = SharedPreferencesUtility.getStringPreferences(mContext, "CompanyKey");
        createdBy = SharedPreferencesUtility.getStringPreferences(mContext, "CreatedBy");
        // The launching intent must carry extras; LeadId is copied onto every image record this
        // screen creates.
        leadId = getIntent().getExtras().getString("LeadId");

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        getSupportActionBar().setTitle("Image");
        // Shows the existing images first, then prepares the camera helper that Capture New and
        // the lifecycle callbacks depend on.
        LoadImages();

        setupCameraIntentHelper();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.d2d_imagemenu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Hides Add Image once the lead is closed: status Complete and stage Won, both compared
        // case-insensitively; any other pair, e.g. Complete with stage Lost, leaves it visible.
        if (appointmentInfoDto.getLeadDetail().getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDto.getLeadDetail().getStageSysName().equalsIgnoreCase("Won")) {
            menu.findItem(R.id.action_add_image).setVisible(false);
        } else {
            menu.findItem(R.id.action_add_image).setVisible(true);
        }
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_add_image:

                // Same closed-lead rule as onPrepareOptionsMenu, repeated so a tap never opens the
                // picker for a Complete and Won lead.
                if (!appointmentInfoDto.getLeadDetail().getStatusSysName().equalsIgnoreCase("Complete") || !appointmentInfoDto.getLeadDetail().getStageSysName().equalsIgnoreCase("Won")) {

                    // Each image records the current position, so the picker needs GPS on;
                    // otherwise the location helper checks location settings and no dialog opens.
                    if (CommonFunction.CheckGpsStatus(mContext)) {

                        // Code 104 is the one onActivityResult treats as a gallery result;
                        // beforeImages is passed so the dialog can apply its 10-image limit.
                        showSelectImageDialog(104, mContext, beforeImages);
                        LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");
                    } else {
                        LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");
                        getLocationLatitudeLongitude.checkLocationSettings();
                    }

                }
                break;

            case android.R.id.home:
                finish();
                break;

        }
        return super.onOptionsItemSelected(item);
    }


    //Show the image list
    private void setAdapter_(ArrayList<D2D_ImageDetailSalesDTO> imgList) {
        // Runs on onCreate, on onResume and after each added image, building a new adapter from
        // imgList each time.
        RecyclerView recyclerView =  findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.recycler_divider));
        // The same RecyclerView is reused on every call, so the divider is added only the first
        // time, otherwise the dividers would stack up.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(itemDecoration);
        }
        D2DImagesAdapter_Sales imageListAdapter = new D2DImagesAdapter_Sales(imgList, new D2DImagesAdapter_Sales.OnItemClickListener() {
            @Override
            public void onItemClick(D2D_ImageDetailSalesDTO item, View view) {
                if (item != null && view != null && item instanceof D2D_ImageDetailSalesDTO) {

                }
            }
        }, mContext, appointmentInfoDto);
        recyclerView.setAdapter(imageListAdapter);

    }

    @Override
    public void onBackPressed() {
        // Returns RESULT_OK with an empty Intent, so the calling screen sees a successful result
        // when Back is pressed.
        setResult(Activity.RESULT_OK, new Intent());
        super.onBackPressed();
    }

    /*Select Image from Camera or Gallery*/
    public void showSelectImageDialog(final int requestCode, final Activity mContext, final String imageName) {
        // Index 0 starts the camera helper; index 1 launches CaptureImage in gallery mode under
        // the given request code.
        final CharSequence[] items = {"Capture New", "Gallery"};
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Make your selection");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    case 0:
                        // An empty name list passes. Otherwise split drops the trailing empty
                        // piece, so "a.png,b.png," counts 2, and ten stored names block another
                        // capture.
                        if (!CommonFunction.checkString(imageName, "").equals("") && imageName.split(",").length >= 10) {
                            Toast.makeText(mContext, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                        } else {
                            if (mCameraIntentHelper1 != null) {
                                mCameraIntentHelper1.startCameraIntent();
                            }
                        }
                        break;


                    case 1:
                        Intent intentTwo;
                        if (!CommonFunction.checkString(imageName, "").equals("") && imageName.split(",").length >= 10) {
                            Toast.makeText(mContext, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                        } else {
                            intentTwo = new Intent(mContext, CaptureImage.class);
                            intentTwo.putExtra(ParameterUtill.requestCode, requestCode);
                            intentTwo.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.GALLERY);
                            // Loadimage later reads the picked file's path from the result extras
                            // under ParameterUtill.file_name.
                            startActivityForResult(intentTwo, requestCode);
                        }
                        break;


                }
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /*Get Image from Camera and Gallery*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent arsData) {
        super.onActivityResult(requestCode, resultCode, arsData);
        // Codes other than 104 and 1 belong to the camera helper's own request, so they are
        // forwarded to it, and it applies the result code itself.
        if (requestCode != 104 && requestCode != 1) {
            mCameraIntentHelper1.onActivityResult(requestCode, resultCode, arsData);
        }
        if (Activity.RESULT_OK == resultCode) {

            if (requestCode == 104) {

                // ServiceAutoImageCaption defaults to true, so the caption dialog appears unless
                // the preference has been switched off.
                boolean isShowCaption = PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("ServiceAutoImageCaption", true);
                if (isShowCaption) {
                    showCaptionAlert(arsData, ParameterUtill.BEFORE_IMAGE_TYPE);
                } else {
                    Loadimage(arsData, "", "");
                }
            }
        }
    }

    /**
     * Builds the record for a gallery pick. It keeps the path from the result extras as given,
     * whereas addImage keeps only the file name, and it does not add to beforeImages.
     */
    private void Loadimage(Intent arsData, String caption, String description) {
        LoggerUtil.e("Latitude ", "Latitude-->" + getLocationLatitudeLongitude.getLatitude());
        LoggerUtil.e("Longitude ", "Longitude-->" + getLocationLatitudeLongitude.getLongitude());
        String imagePath = arsData.getExtras().getString(ParameterUtill.file_name);

        D2D_ImageDetailSalesDTO images = new D2D_ImageDetailSalesDTO();
        images.setCreatedBy(createdBy);
        images.setCreatedDate(CommonFunction.getCurrentDateTime());
        images.setModifiedBy("Mobile");
        // nextInt(89999) yields 0 to 89998, so the id falls between 10000 and 99998.
        images.setLeadImageId(new Random().nextInt(89999) + 10000);
        images.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        images.setLeadImageType(ImageType);
        images.setLeadImagePath(imagePath);
        images.setLeadId(leadId);
        images.setLeadImageCaption(caption);
        images.setDescription(description);
        images.setLatitude(String.valueOf(getLocationLatitudeLongitude.getLatitude()));
        images.setLongitude(String.valueOf(getLocationLatitudeLongitude.getLongitude()));
        images.setIsSync("true");

        try {
            // A record with an empty path is not added, but the list is still reloaded below.
            if (!CommonFunction.checkString(images.getLeadImagePath(), "").equals("")) {
                imagelist.add(images);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Re-reads the appointment's image list and rebuilds the adapter.
        LoadImages();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the onResume call, so the location helper is stopped whenever the screen
        // stops.
        getLocationLatitudeLongitude.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getLocationLatitudeLongitude.onResume();
        // Reloads and redraws the images each time the screen comes back to the foreground, e.g.
        // after CaptureImage finishes.
        LoadImages();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves and restores the camera helper's state with the activity, so a capture begun
        // before the activity is recreated can still be completed.
        mCameraIntentHelper1.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mCameraIntentHelper1.onRestoreInstanceState(savedInstanceState);
    }

    private void setupCameraIntentHelper() {
        // Only onPhotoUriFound adds an image; the other callbacks show an error toast, delete a
        // photo, log or do nothing.
        mCameraIntentHelper1 = new CameraIntentHelper(mContext, new CameraIntentHelperCallback() {
            @Override
            public void onPhotoUriFound(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees) {
                File imgLocFile = null;
                Bitmap bitmap = BitmapHelper.readBitmap(mContext, photoUri);
                if (null != bitmap) {
                    // Passes 1024 as the size limit to shrinkBitmap, together with the rotation
                    // the camera reported.
                    int maxSize = 1024;
                    Bitmap b = BitmapHelper.shrinkBitmap(bitmap, maxSize, rotateXDegrees, photoUri);
                    String timeStamp = Constant.createImageName();
                    Log.d("--", "d2d_assign_user " + timeStamp);

                    imgLocFile = CommonFunction.getFileLocation(mContext, timeStamp);
                    // With no target file, no image is added and the captured photo stays in
                    // place.
                    if (imgLocFile == null) {
                        Log.d("--", "Error creating media file, check storage permissions: ");
                        return;
                    }

                    try {
                        // Stamps the current date and time onto the bitmap before writing. PNG is
                        // lossless, so the quality value of 100 has no effect.
                        b = CommonFunction.watermark(b, CommonFunction.getCurrentDateTimeForWatermark());
                        FileOutputStream fos = new FileOutputStream(imgLocFile);
                        b.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.close();
                    } catch (Exception e) {
                        Log.d("--", "File not found: " + e.getMessage());
                        Log.d("--", "File not found: " + e.getMessage());
                        // A write failure returns before any record is added and before the
                        // original photo is deleted.
                        return;
                    }

                    /*Call Caption Dialog*/
                    boolean isShowCaption = PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("ServiceAutoImageCaption", true);
                    if (isShowCaption) {
                        // The dialog call returns at once, so the delete below runs while the
                        // dialog is still open; only the saved copy's path is needed afterwards.
                        showCaptionAlert_camera(imgLocFile.getPath());
                    } else {
                        addImage(imgLocFile.getPath(), "", "");
                    }

                    try {
                        // Removes the camera's original file so only the shrunk, watermarked copy
                        // remains, treating photoUri.getPath() as a file path.
                        File fileImage = new File(photoUri.getPath());
                        if (fileImage.exists()) {
                            boolean deleted = fileImage.delete();
                            Log.e("Captured image deleted", "-->" + deleted);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onPhotoUriFoundCheckImage(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees, int typeFlag) {

            }

            @Override
            public void onPhotoUriNotFound() {
            }

            @Override
            public void deletePhotoWithUri(Uri photoUri) {
                BitmapHelper.deleteImageWithUriIfExists(photoUri, mContext);
            }

            @Override
            public void onCanceled() {

            }

            @Override
            public void onSdCardNotMounted() {
                Toast.makeText(mContext.getApplicationContext(), getString(R.string.error_sd_card_not_mounted), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCouldNotTakePhoto() {
                Toast.makeText(mContext.getApplicationContext(), getString(R.string.error_could_not_take_photo), Toast.LENGTH_LONG).show();
            }

            @Override
            public void logException(Exception e) {
                Log.d(getClass().getName(), e.getMessage());
            }
        });
    }

    /**
     * The dialog cannot be closed with Back or an outside tap, so the user must press Save or
     * Cancel, and both end in addImage.
     */
    private void showCaptionAlert_camera(final String filePath) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.addcaption_dialog);
        final EditText edtxt_caption = (EditText) dialog.findViewById(R.id.edtxt_caption);
        final EditText edtxt_description = (EditText) dialog.findViewById(R.id.edtxt_description);
        Button btn_Ok = (Button) dialog.findViewById(R.id.Savebtn);
        Button btn_cancel = (Button) dialog.findViewById(R.id.Cancelbtn);
        btn_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save needs a caption or a description after trimming; if both are blank, an
                // alert is shown and the dialog stays open.
                if (edtxt_caption.getText().toString().trim().equals("") && edtxt_description.getText().toString().trim().equals("")) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
                    dialog.setMessage("Please enter something to add");
                    dialog.setCancelable(false);
                    dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });

                    dialog.show();
                } else {
                    addImage(filePath, edtxt_caption.getText().toString().trim(), edtxt_description.getText().toString().trim());
                    dialog.dismiss();
                }
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel still keeps the image, only with empty caption and description.
                addImage(filePath, "", "");
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Builds the record for a camera shot from the saved file's name, appends it to imagelist,
     * records the name in beforeImages and redraws the list.
     */
    public void addImage(String filePath, String caption, String description) {
        // Keeps the part after the last '/', e.g. "/data/files/IMG_1.png" becomes "IMG_1.png"; a
        // path with no '/' stays whole, because lastIndexOf returns -1.
        String name = filePath.substring(filePath.lastIndexOf('/') + 1);
        // Each name is followed by a comma, which yields the string that showSelectImageDialog
        // counts.
        beforeImages = beforeImages + name + ",";
        Log.e("BRFORE IMAGES....", name + "..." + beforeImages);

        D2D_ImageDetailSalesDTO images = new D2D_ImageDetailSalesDTO();
        images.setCreatedBy(createdBy);
        images.setCreatedDate(CommonFunction.getCurrentDateTime());
        images.setModifiedBy("Mobile");
        images.setLeadImageId(new Random().nextInt(89999) + 10000);
        images.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        images.setLeadImageType("");
        images.setLeadImagePath(name);
        images.setLeadId(leadId);
        images.setLeadImageCaption(caption);
        images.setDescription(description);
        images.setLatitude(String.valueOf(getLocationLatitudeLongitude.getLatitude()));
        images.setLongitude(String.valueOf(getLocationLatitudeLongitude.getLongitude()));
        images.setIsSync("true");

        try {
            if (!CommonFunction.checkString(images.getLeadImagePath(), "").equals("")) {
                imagelist.add(images);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LoadImages();
    }

    /*Caption dialog for an image picked from the gallery*/
    private void showCaptionAlert(final Intent arsData, final String imageFlag) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.d2d_addcaption_dialog);
        final EditText edtxt_caption = (EditText) dialog.findViewById(R.id.edtxt_caption);
        final EditText edtxt_description = (EditText) dialog.findViewById(R.id.edtxt_description);
        Button btn_Ok = (Button) dialog.findViewById(R.id.Savebtn);
        Button btn_cancel = (Button) dialog.findViewById(R.id.Cancelbtn);
        btn_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtxt_caption.getText().toString().trim().equals("") && edtxt_description.getText().toString().trim().equals("")) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
                    dialog.setMessage("Please enter something to add");
                    dialog.setCancelable(false);
                    dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    dialog.show();
                } else {
                    Loadimage(arsData, edtxt_caption.getText().toString().trim(), edtxt_description.getText().toString().trim());
                    dialog.dismiss();
                }
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel adds the image with empty caption and description, as in the camera
                // dialog.
                Loadimage(arsData, "", "");
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * imagelist is replaced by whatever getImagesDetail returns, and that list is what the adapter
     * displays.
     */
    private void LoadImages() {
        imagelist = new ArrayList<D2D_ImageDetailSalesDTO>();
        imagelist = appointmentInfoDto.getImagesDetail();

        setAdapter_(imagelist);

    }
}
