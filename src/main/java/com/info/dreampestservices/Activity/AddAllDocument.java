/*
 * Lets the user attach one file to a sales lead and store it as a document record in a local
 * table. onCreate binds the toolbar and views, loads the lead from the intent's LeadId, and builds
 * the camera helper. The browse button opens a bottom sheet whose options start a camera, gallery,
 * video, file-picker or audio-recorder activity. onActivityResult records the chosen file's name
 * in imagenamestr and shows the matching preview control. The save menu item checks the title and
 * doctype, then save() builds a DocumentsDetailSalesDTO, inserts it through DpsFunctionFlow and
 * finishes. doctype, imagenamestr, AudioFileName and myPlayer are the state shared between these
 * steps.
 */
package com.info.dreampestservices.Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.DocumentsDetailSalesDTO;
import com.info.dreampestservices.leadNow.Activity.RecorderActivity;
import com.info.dreampestservices.leadNow.dto.ImgDto;
import com.info.dreampestservices.utills.BitmapHelper;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.GetLocationLatitudeLongitude;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.ipaulpro.afilechooser.utils.FileUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.ecotastic.android.camerautil.lib.CameraIntentHelper;
import de.ecotastic.android.camerautil.lib.CameraIntentHelperCallback;
import de.ecotastic.android.camerautil.lib.Constant;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

/**
 * Is its own click listener; onClick handles only the browse, video and audio buttons, so clicks
 * on the other registered views do nothing.
 */
public class AddAllDocument extends AppCompatActivity implements View.OnClickListener {
    Toolbar toolbar;
    EditText title_ed_text;
    Button browse_btn;
    TextView text_imagename;
    LinearLayout linear_image;
    Uri videoFileUri;
    VideoView videoView;
    DpsFunctionFlow dpsFunctionFlow;
    AppointmentInfoDtoSales appointmentInfoDtosales;
    /**
     * Empty until a sheet option is tapped, and the save menu refuses to save while it is empty;
     * the options set it to "image", "pdf" or "audio", and a successful video capture changes it
     * to "video".
     */
    String doctype = "";
    /**
     * Request code for the system video-capture intent; it is static but not final.
     */
    public static int VIDEO_CAPTURED = 1;
    /**
     * Request code for RecorderActivity; onActivityResult keeps it, like 104, away from the camera
     * helper.
     */
    public static final int REQUEST_AUDIO_RECORD = 150;
    CameraIntentHelper mCameraIntentHelper1;
    private String leadID;
    DisplayImageOptions options;
    Context mcontext;
    public static GetLocationLatitudeLongitude getLocationLatitudeLongitude;
    ImageView btndocument, btnvideo, btnPauseAudio, btnPlayAudio;
    ImageView image_show_view;
    ArrayList<String> tempStoreImageName;
    private MediaPlayer myPlayer;
    /**
     * Static, so it is shared by every instance of this activity; it holds the name
     * RecorderActivity returned, and play() resolves it to a file.
     */
    static String AudioFileName = "";
    private String createdBy;
    /**
     * save() adds the new DTO here and then inserts every entry in the list.
     */
    private ArrayList<DocumentsDetailSalesDTO> documentDetailList = new ArrayList<>();
    AppointmentInfoDto appointmentInfoDto;
    LinearLayout layout__attach_file;
    Gson gson;
    /**
     * Request code for the file chooser; because it is neither 104 nor REQUEST_AUDIO_RECORD, its
     * results are also handed to the camera helper.
     */
    private static final int FILE_SELECT_CODE = 0;
    String createdby;
    String employeid;
    /**
     * Bare name of the currently selected file, with no directory; save() treats an empty value as
     * "nothing selected".
     */
    String imagenamestr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mcontext must be set before getdata(), which reads shared preferences through it.
        // setupCameraIntentHelper() must also run before any result arrives, because
        // onActivityResult calls the helper without a null check.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_addocument);
        mcontext = AddAllDocument.this;
        gson = new Gson();
        getToolbar();
        init();
        getdata();
        setupCameraIntentHelper();
    }

    @Override
    protected void onDestroy() {
        // The player is released here so playback does not outlive the activity.
        if (myPlayer != null) {
            myPlayer.release();
            myPlayer = null;
        }
        // Clears the static location helper, which was built with this activity, so the static
        // field no longer refers to it.
        getLocationLatitudeLongitude = null;
        super.onDestroy();
    }

    private void getdata() {
        dpsFunctionFlow = new DpsFunctionFlow(AddAllDocument.this);
        getIntent();
        // The launching intent must carry extras with a LeadId; with no extras, getExtras()
        // returns null and this line throws.
        leadID = getIntent().getExtras().getString("LeadId");
        // save() later reads the account number from this DTO.
        appointmentInfoDtosales = dpsFunctionFlow.getSalesDTODetail(leadID);
        createdBy = SharedPreferencesUtility.getStringPreferences(mcontext, "CreatedBy");
        getLocationLatitudeLongitude = new GetLocationLatitudeLongitude(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save_area, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.save:
                // The title is checked before doctype. Picking an option and then cancelling
                // leaves doctype set, for example "pdf", while imagenamestr stays empty, so save()
                // shows its own "Please Select Document" alert.
                if (title_ed_text.getText().toString().trim().equalsIgnoreCase("")) {
                    CommonFunction.AlertBox("Please Add Title", this);
                } else if (!doctype.equalsIgnoreCase("")) {
                    save();
                } else {
                    CommonFunction.AlertBox("Please Select Document", this);
                }
                return true;

            case android.R.id.home:
                // Has no return, so control leaves the switch and the item is also passed to the
                // superclass.
                finish();

        }
        return super.onOptionsItemSelected(item);
    }

    private void init() {
        title_ed_text = (EditText) findViewById(R.id.title_ed_text);
        browse_btn = (Button) findViewById(R.id.browse_btn);
        browse_btn.setOnClickListener(this);
        image_show_view = (ImageView) findViewById(R.id.imagename);
        image_show_view.setOnClickListener(this);
        btnPlayAudio = (ImageView) findViewById(R.id.btnPlayAudio);
        btnPauseAudio = (ImageView) findViewById(R.id.btnPauseAudio);
        btnPauseAudio.setOnClickListener(this);
        btnPlayAudio.setOnClickListener(this);
        btnvideo = (ImageView) findViewById(R.id.btnvideo);
        btnvideo.setOnClickListener(this);
        text_imagename = (TextView) findViewById(R.id.text_imagename);
        text_imagename.setOnClickListener(this);
        linear_image = (LinearLayout) findViewById(R.id.linear_image);
        btndocument = (ImageView) findViewById(R.id.btndocument);
        linear_image.setOnClickListener(this);
        btndocument.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.browse_btn:
                showAddArea_DeviceDialog();
                break;

            case R.id.btnvideo:
                // Resolves imagenamestr through the app's file location and wraps it in a
                // FileProvider URI. The read-permission flag lets the external video player open
                // it.
                Uri myUri = FileProvider.getUriForFile(AddAllDocument.this, "com.info.dreampestservices.provider", CommonFunction.getFileLocation(AddAllDocument.this, imagenamestr));
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(myUri, "video/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
                break;
            case R.id.btnPlayAudio:
                play();
                break;
            case R.id.btnPauseAudio:
                stopPlay();
                break;
        }
    }

    private void showAddArea_DeviceDialog() {
        // Each option sets doctype and/or launches an activity for result, then dismisses the
        // sheet.
        final Dialog dialog = new BottomSheetDialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View contentView = View.inflate(mcontext, R.layout.add_document_device_dialog, null);
        dialog.setContentView(contentView);

        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView txtAddcamera = (TextView) dialog.findViewById(R.id.txtAddcamera);
        TextView txtAddvideo = (TextView) dialog.findViewById(R.id.txtAddvideo);
        txtAddvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set to "image" here; onActivityResult replaces it with "video" only when the
                // capture returns RESULT_OK, so a cancelled capture leaves "image".
                doctype = "image";
                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                startActivityForResult(intent, VIDEO_CAPTURED);
                dialog.dismiss();
            }
        });
        txtAddcamera.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View arg0) {

                // The photo result comes back through mCameraIntentHelper1.onActivityResult to
                // onPhotoUriFound in setupCameraIntentHelper.
                if (CommonFunction.isSdPresent()) {

                    if (mCameraIntentHelper1 != null)
                        mCameraIntentHelper1.startCameraIntent();

                    doctype = "image";

                    image_show_view.setVisibility(View.VISIBLE);
                } else

                    Toast.makeText(AddAllDocument.this, "SdCard Not Present",
                            Toast.LENGTH_SHORT).show();

                dialog.dismiss();

            }

        });
        TextView txtAddgallery = (TextView) dialog.findViewById(R.id.txtAddgallery);
        txtAddgallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonFunction.isSdPresent()) {
                    // pickImage() itself sets doctype to "image"; its result is handled by the 104
                    // branch of onActivityResult.
                    pickImage();
                    image_show_view.setVisibility(View.VISIBLE);
                } else
                    Toast.makeText(AddAllDocument.this, "SdCard Not Present",
                            Toast.LENGTH_LONG).show();
                dialog.dismiss();
            }
        });

        TextView txtAddDocument = (TextView) dialog.findViewById(R.id.txtAddDocument);
        txtAddDocument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFileChooser();
                image_show_view.setVisibility(View.GONE);
                // Set to "pdf" whatever kind of file is picked; save() derives the stored format
                // type from the file name instead.
                doctype = "pdf";

                dialog.dismiss();
            }
        });

        TextView txtAddRecord = (TextView) dialog.findViewById(R.id.txtAddRecord);
        txtAddRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int permissionCheck = ActivityCompat.checkSelfPermission(AddAllDocument.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                doctype = "audio";

                // When the permission is missing, the request is made with code 10 and the
                // recorder is not started by this tap.
                if (permissionCheck != PackageManager.PERMISSION_GRANTED)
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 10);
                else {
                    Intent intent1 = new Intent(AddAllDocument.this, RecorderActivity.class);
                    startActivityForResult(intent1, REQUEST_AUDIO_RECORD);
                }

                image_show_view.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });
        dialog.show();

        // The inflated view's parent is the sheet container; its background is made transparent so
        // only the inflated layout's own background shows.
        View layout = (View) contentView.getParent();
        layout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    private void showFileChooser() {
        // Wrapped in a chooser; if no activity can handle it, the toast is shown instead.
        Intent target = FileUtils.createGetContentIntent();
        Intent intent = Intent.createChooser(
                target, "Select a File to Upload");
        try {
            startActivityForResult(intent, FILE_SELECT_CODE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Please install a File Manager.",
                    Toast.LENGTH_SHORT).show();
        }
    }


    public void pickImage() {
        doctype = "image";
        // 104 is used both as the extra passed to CaptureImage and as the result request code, in
        // gallery mode.
        Intent i = new Intent(this, CaptureImage.class);
        i.putExtra(ParameterUtill.requestCode, 104);
        i.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.GALLERY);
        startActivityForResult(i, 104);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every other request code, including VIDEO_CAPTURED and FILE_SELECT_CODE, is passed to
        // the camera helper before the checks below.
        if (requestCode != 104 && requestCode != REQUEST_AUDIO_RECORD)
            mCameraIntentHelper1.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {

            if (requestCode == VIDEO_CAPTURED) {

                doctype = "video";
                videoFileUri = data.getData();
                // When the URI cannot be turned into a path, the toast is shown and the method
                // returns without changing imagenamestr.
                String path = FileUtils.getPath(AddAllDocument.this, videoFileUri);
                if (path == null) {
                    Toast.makeText(AddAllDocument.this, "Unable to read the selected file", Toast.LENGTH_SHORT).show();
                    return;
                }

                Log.d("File", "File Path: " + path);

                try {
                    // The decoded result is not kept; a FileNotFoundException is only logged and
                    // processing continues.
                    CommonFunction.decodeUri(AddAllDocument.this, videoFileUri);

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                imagenamestr = path;

                // Keeps the text after the last '/'. For example,
                // "/storage/emulated/0/DCIM/VID_1.mp4" gives "VID_1.mp4". With no '/', lastIndexOf
                // returns -1 and substring(0) keeps the whole path.
                int indexchar = path.lastIndexOf("/");

                imagenamestr = path.substring(indexchar + 1);
                // Saved under the bare name; the video button later looks the file up by that same
                // name through getFileLocation.
                CommonFunction.saveFile(path, AddAllDocument.this, imagenamestr);
                text_imagename.setText(imagenamestr);
                // Only the video button stays visible, so tapping it opens the stored video.
                btnPauseAudio.setVisibility(View.GONE);
                btnPlayAudio.setVisibility(View.GONE);
                btndocument.setVisibility(View.GONE);
                btnvideo.setVisibility(View.VISIBLE);
            }

            // Follows the same path-and-name steps as the video branch, but shows the document
            // icon instead.
            if (requestCode == FILE_SELECT_CODE) {
                // Get the Uri of the selected file
                Uri uri = data.getData();

                Log.d("File", "File Uri: " +  uri.toString());
                // Get the path
                String path = com.ipaulpro.afilechooser.utils.FileUtils.getPath(this, uri);
                if (path == null) {
                    Toast.makeText(AddAllDocument.this, "Unable to read the selected file", Toast.LENGTH_SHORT).show();
                    return;
                }
                Log.d("File", "File Path: " + path);

                imagenamestr = path;
                int indexchar = path.lastIndexOf("/");
                imagenamestr = path.substring(indexchar + 1);
                CommonFunction.saveFile(path, AddAllDocument.this, imagenamestr);

                text_imagename.setText(imagenamestr);
                btnPauseAudio.setVisibility(View.GONE);
                btnPlayAudio.setVisibility(View.GONE);
                btndocument.setVisibility(View.VISIBLE);
                btnvideo.setVisibility(View.GONE);
            }
        }

        // Handled outside the RESULT_OK block but still requires RESULT_OK. The recorder's name
        // becomes both imagenamestr, for saving, and AudioFileName, for play().
        if (requestCode == REQUEST_AUDIO_RECORD && resultCode == RESULT_OK) {
            AudioFileName = data.getStringExtra("AudioFileName");

            Toast.makeText(AddAllDocument.this, "Audio recorded successfully", Toast.LENGTH_SHORT).show();
            btnPlayAudio.setVisibility(View.VISIBLE);
            imagenamestr = AudioFileName;
            text_imagename.setText(imagenamestr);
            btndocument.setVisibility(View.GONE);
            btnvideo.setVisibility(View.GONE);
            btnPauseAudio.setVisibility(View.GONE);
            btnPlayAudio.setVisibility(View.VISIBLE);
        }
        // Runs for any result code. When data or its file_name extra is missing, the exception is
        // caught by the empty handler and nothing changes.
        if (requestCode == 104) {
            try {
                // Replaced with a one-entry list, so RefreshImage shows only this image.
                tempStoreImageName = new ArrayList<String>();
                String imageName = data.getExtras().getString(ParameterUtill.file_name);
                tempStoreImageName.add(imageName);

                btnPauseAudio.setVisibility(View.GONE);
                btnPlayAudio.setVisibility(View.GONE);
                btndocument.setVisibility(View.GONE);
                btnvideo.setVisibility(View.GONE);

                RefreshImage();

            } catch (Exception exp) {

            }
        }
    }

    private void setupCameraIntentHelper() {
        // Only onPhotoUriFound acts on a result; the other callbacks are empty apart from logging
        // and deleting by URI.
        mCameraIntentHelper1 = new CameraIntentHelper(this, new CameraIntentHelperCallback() {
            @Override
            public void onPhotoUriFound(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees) {

                // When the photo cannot be read, nothing happens: no file is saved and the
                // original is not deleted.
                Bitmap bitmap = BitmapHelper.readBitmap(mcontext, photoUri);
                if (bitmap != null) {

                    // Shrinks the bitmap to 1024 and applies the rotation reported by the helper.
                    Bitmap scaledBitmap = BitmapHelper.shrinkBitmap(bitmap, 1024, rotateXDegrees, photoUri);

                    // Each capture gets a new name from Constant.createImageName(), which is then
                    // saved, listed and previewed.
                    String imageName = Constant.createImageName();
                    CommonFunction.saveBitmap(scaledBitmap, getApplicationContext(), imageName);

                    Log.d("--", "File name in millisec " + imageName);
                    File mediaFile = CommonFunction.getFileLocation(mcontext, imageName);
                    tempStoreImageName = new ArrayList<String>();
                    tempStoreImageName.add(imageName);
                    try {
                        // RefreshImage reads the file at getFileLocation before the watermark step
                        // below writes to that location.
                        RefreshImage();

                    } catch (Exception EXp) {

                    }
                    // A null location returns here, which also skips deleting the camera's
                    // original file.
                    if (mediaFile == null) {
                        Log.d("--", "Error creating media file, check storage permissions: ");
                        return;
                    }

                    try {

                        // Stamps the current date-time onto the scaled bitmap and writes it as
                        // PNG; PNG is lossless, so the quality value has no effect on it.
                        Bitmap b = CommonFunction.watermark(scaledBitmap, CommonFunction.getCurrentDateTimeForWatermark());
                        FileOutputStream fos = new FileOutputStream(mediaFile);
                        b.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.close();
                    } catch (Exception e) {
                        Log.d("--", "File not found: " + e.getMessage());

                        Log.d("--", "File not found: " + e.getMessage());
                    }


                    PreferenceManager.getDefaultSharedPreferences(mcontext);
                    try {
                        // Deletes the camera's own output at photoUri, so only the processed copy
                        // remains.
                        File file = new File(photoUri.getPath());
                        if (file.exists()) {
                            boolean isDeleted = file.delete();
                            Log.e("Captured image deleted", "-->" + isDeleted);
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            }

            @Override
            public void onPhotoUriFoundCheckImage(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees, int checbox) {

            }

            @Override
            public void logException(Exception e) {
                Log.d(getClass().getName(), e.getMessage());
            }

            @Override
            public void deletePhotoWithUri(Uri photoUri) {
                BitmapHelper.deleteImageWithUriIfExists(photoUri, mcontext);
            }

            @Override
            public void onSdCardNotMounted() {
            }

            @Override
            public void onCanceled() {
            }

            @Override
            public void onCouldNotTakePhoto() {

            }

            @Override
            public void onPhotoUriNotFound() {

            }
        });
    }


    /**
     * imagenamestr and the label take each name in turn, so the last name in the list wins. Any
     * exception is logged and ends the loop.
     */
    private void RefreshImage() {
        try {
            for (int i = 0; i < tempStoreImageName.size(); i++) {
                ImgDto obj = new ImgDto();
                File mediaFile1 = null;
                imagenamestr = tempStoreImageName.get(i);
                text_imagename.setText(imagenamestr);
                mediaFile1 = CommonFunction.getFileLocation(AddAllDocument.this, tempStoreImageName.get(i));
                final int IMAGE_MAX_SIZE = 100;

                BitmapFactory.Options options1 = new BitmapFactory.Options();
                options1.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(mediaFile1.getAbsolutePath(), options1);
                int imageWidth = options1.outWidth;
                int imageHeight = options1.outHeight;
                int scale = Math.min(imageWidth / IMAGE_MAX_SIZE, imageHeight / IMAGE_MAX_SIZE);
                options1.inJustDecodeBounds = false;
                options1.inSampleSize = scale;
                Uri myUri = Uri.fromFile(mediaFile1);
                // Loads the full image from its file URI, then scaleBitmap produces the 100x100
                // bitmap that is shown in the preview.
                Bitmap myBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), myUri);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                myBitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
                Bitmap b = CommonFunction.scaleBitmap(myBitmap, 100, 100);
                obj.setImageBitMap(b);
                image_show_view.setImageBitmap(b);

            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }


    }

    private void play() {
        // Any existing player is stopped and released first, so at most one exists and playback
        // always restarts from the beginning.
        try {
            if (myPlayer != null) {
                myPlayer.stop();
                myPlayer.release();
                myPlayer = null;
            }

            // myPlayer is assigned before setDataSource and prepare, so a failure of either
            // releases it below.
            myPlayer = new MediaPlayer();
            myPlayer.setDataSource(CommonFunction.getFileLocation(AddAllDocument.this, AudioFileName).getPath());

            myPlayer.prepare();
            myPlayer.start();

            // Swaps the controls so only the pause button shows while audio plays.
            btnPlayAudio.setEnabled(false);
            btnPauseAudio.setEnabled(true);
            btnPauseAudio.setVisibility(View.VISIBLE);
            btnPlayAudio.setVisibility(View.GONE);

        } catch (Exception e) {
            // On failure the buttons keep their previous state and the partly built player is
            // released.
            Log.e("Exception", e + "..");
            if (myPlayer != null) {
                myPlayer.release();
                myPlayer = null;
            }
            return;
        }

        // Registered once playback has started. It restores the play button once playback ends.
        myPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                btnPauseAudio.setVisibility(View.GONE);
                btnPlayAudio.setVisibility(View.VISIBLE);
                btnPlayAudio.setEnabled(true);
            }
        });
    }

    /**
     * Does nothing when no player exists. Since the player is released rather than paused, the
     * next play() starts the file from the beginning.
     */
    public void stopPlay() {
        try {
            if (myPlayer != null) {
                myPlayer.stop();
                myPlayer.release();
                myPlayer = null;
                btnPlayAudio.setEnabled(true);
                btnPauseAudio.setEnabled(false);
                btnPauseAudio.setVisibility(View.GONE);
                btnPlayAudio.setVisibility(View.VISIBLE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void getToolbar() {
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Runs even when no toolbar was found, relying on an action bar being present.
        getSupportActionBar().setTitle("Document");

    }


    private void save() {
        // These fields are filled in but not used below; the DTO takes createdBy, which was read
        // in getdata.
        createdby = SharedPreferencesUtility.getStringPreferences(mcontext, "CreatedBy");
        employeid = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId");

        if (imagenamestr.equalsIgnoreCase(""))
            CommonFunction.AlertBox("Please Select Document", mcontext);
        else {
            DocumentsDetailSalesDTO mDocumentsDetailDTO = new DocumentsDetailSalesDTO();
            // Gets a fresh unique ID on every save. The created date comes from getCurrentDateTime
            // and the modified date from getUTCCurrentDateTime.
            mDocumentsDetailDTO.setLeadDocumentId(CommonFunction.getUniqueID());
            mDocumentsDetailDTO.setAccountNo(appointmentInfoDtosales.getAccountNo());
            mDocumentsDetailDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
            mDocumentsDetailDTO.setCreatedBy(createdBy);
            mDocumentsDetailDTO.setModifiedBy("Mobile");
            mDocumentsDetailDTO.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
            mDocumentsDetailDTO.setDescription(title_ed_text.getText().toString());
            mDocumentsDetailDTO.setDocType("Other");
            // Both the file name and the file path store the bare name that getFileLocation
            // resolves.
            mDocumentsDetailDTO.setFileName(imagenamestr);
            mDocumentsDetailDTO.setFilePath(imagenamestr);
            mDocumentsDetailDTO.setLeadId(leadID);
            mDocumentsDetailDTO.setScheduleStartDate("");
            mDocumentsDetailDTO.setTitle(title_ed_text.getText().toString());
            // Stored with IsSync "true" and DocType "Other" whatever the file's format.
            mDocumentsDetailDTO.setIsSync("true");

            // Matching uses contains, not a suffix check, and the first match wins. For example,
            // "notes.pdf.jpg" becomes "Doc" because ".pdf" is tested before ".jpg". ".gif" maps to
            // "Image", and any name with none of these substrings becomes "Doc".
            if (imagenamestr.contains(".doc") || imagenamestr.contains(".docx")) {
                mDocumentsDetailDTO.setDocFormatType("Doc");
            } else if (imagenamestr.contains(".pdf")) {
                mDocumentsDetailDTO.setDocFormatType("Doc");
            } else if (imagenamestr.contains(".ppt") || imagenamestr.contains(".pptx")) {
                mDocumentsDetailDTO.setDocFormatType("Doc");
            } else if (imagenamestr.contains(".xls") || imagenamestr.contains(".xlsx")) {
                mDocumentsDetailDTO.setDocFormatType("Doc");
            } else if (imagenamestr.contains(".zip") || imagenamestr.contains(".rar")) {
                mDocumentsDetailDTO.setDocFormatType("Doc");
            } else if (imagenamestr.contains(".rtf")) {
                mDocumentsDetailDTO.setDocFormatType("Doc");
            } else if (imagenamestr.contains(".wav") || imagenamestr.contains(".mp3")) {
                mDocumentsDetailDTO.setDocFormatType("Audio");
            } else if (imagenamestr.contains(".gif")) {
                mDocumentsDetailDTO.setDocFormatType("Image");
            } else if (imagenamestr.contains(".jpg") || imagenamestr.contains(".jpeg") || imagenamestr.contains(".png")) {
                mDocumentsDetailDTO.setDocFormatType("Image");
            } else if (imagenamestr.contains(".txt")) {
                mDocumentsDetailDTO.setDocFormatType("Doc");
            } else if (imagenamestr.contains(".3gp") ||
                    imagenamestr.contains(".mpg") || imagenamestr.contains(".mpeg") || imagenamestr.contains(".mpe")
                    || imagenamestr.contains(".mp4") || imagenamestr.contains(".avi")) {
                mDocumentsDetailDTO.setDocFormatType("Video");
            } else {
                mDocumentsDetailDTO.setDocFormatType("Doc");
            }

            // Each entry with a non-empty file name is converted to JSON through Gson and inserted
            // into the "appointment_listInfoSales_document" table. A failure is logged and the
            // loop moves on to the next entry.
            documentDetailList.add(mDocumentsDetailDTO);
            for (int i = 0; i < documentDetailList.size(); i++) {
                DocumentsDetailSalesDTO dto = documentDetailList.get(i);
                try {
                    if (!(CommonFunction.checkString(dto.getFileName(), "").equals(""))) {
                        JSONObject mObj = new JSONObject(gson.toJson(dto));
                        Log.e("", "Inserted Document----->" + dpsFunctionFlow.addRecordInTable(mObj, "appointment_listInfoSales_document"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The activity finishes after the insert loop, even when an insert failed.
            finish();
        }
    }

    /**
     * Shows the local file when it exists; otherwise it loads the same name from the service base
     * URL using ImageLoader.
     */
    private void setImage(Context context, File mFile, ImageView imageView, String fileName) {
        if (mFile.exists()) {
            imageView.setImageURI(Uri.fromFile(mFile));
            imageView.setVisibility(View.VISIBLE);
        } else {
            String url = Const.serviceAutomationBaseURL(context) + fileName;
            ImageLoader.getInstance().displayImage(url, imageView, options, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // Each failure type gets its own toast text; IO_ERROR shows an empty message.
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
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                }
            }, new ImageLoadingProgressListener() {
                @Override
                public void onProgressUpdate(String imageUri, View view, int current, int total) {

                }
            });

        }
    }

}
