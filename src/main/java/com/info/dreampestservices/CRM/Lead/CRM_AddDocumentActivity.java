/*
 * Lets the user choose one attachment for a lead and upload it with a title. The attachment can
 * come from the camera, an image picker screen, a voice recorder, video capture or any file
 * chooser. The browse button opens a bottom sheet whose options set doctype and start an activity
 * for a result. onActivityResult and the camera helper callback then store the chosen file name in
 * imagenamestr, show it, and switch which preview control is visible. Saving, from the menu or the
 * add button, needs a non-empty doctype and imagenamestr, posts the lead reference, media type,
 * title and stored file through AQuery, and on a non-null JSON reply ends the screen with
 * RESULT_OK.
 */
package com.info.dreampestservices.CRM.Lead;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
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
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.info.dreampestservices.Activity.CaptureImage;
import com.info.dreampestservices.CRM.Utils.CRM_Const;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.ServiceDocumentsDTO;
import com.info.dreampestservices.leadNow.Activity.RecorderActivity;
import com.info.dreampestservices.leadNow.dto.ImgDto;
import com.info.dreampestservices.utills.BitmapHelper;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;
import com.ipaulpro.afilechooser.utils.FileUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import de.ecotastic.android.camerautil.lib.CameraIntentHelper;
import de.ecotastic.android.camerautil.lib.CameraIntentHelperCallback;
import de.ecotastic.android.camerautil.lib.Constant;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The activity is itself the click listener for every view wired in init, and onClick dispatches
 * on the view id.
 */
public class CRM_AddDocumentActivity extends AppCompatActivity implements View.OnClickListener {


    EditText title_ed_text;
    Context mcontext;
    /**
     * Set by play() and released and cleared by stopPlay() or by the next play(); after playback
     * completes it stays allocated until one of those runs.
     */
    private MediaPlayer myPlayer;
    /**
     * onActivityResult tells results apart only by these codes, VIDEO_CAPTURED and
     * SELECT_DOCUMENT_CODE, so all of them must stay distinct.
     */
    public static final int REQUEST_IMAGE_PICK = 151, REQUEST_Gallery_ACTIVITY_CODE = 149, REQUEST_AUDIO_RECORD = 150;

    ImageView btnPlayAudio, btnPauseAudio;
    Uri videoFileUri;
    VideoView videoView;
    ImageView btnvideo, btndocument;
    public static int VIDEO_CAPTURED = 1; // request code for video capture
    LinearLayout linear_image;
    ArrayList<String> tempImagList = new ArrayList<>();

    /**
     * Static, so it is shared by all instances of this screen within the process; it holds the
     * name returned by the recorder and is the file play() opens.
     */
    static String AudioFileName = "";
    DisplayImageOptions options;
    private ImageView BackBtn;
    private TextView AddBtn;
    String  Associationid, Associationtype, createdby, employeid;
    TextView text_imagename;
     Uri imageUri;
     String ImageName;
    CameraIntentHelper mCameraIntentHelper1;
     Button browse_btn;
     ImageView image_show_view;
    int REQUEST_ACTIVITY_CAPTURE = 2;
     /**
      * doctype is sent as MediaType and an empty value blocks saving; it is set when a sheet
      * option is tapped, before any result arrives, and some result branches overwrite it with a
      * different case.
      */
     String doctype="", company_key="" ;
    private static final int SELECT_DOCUMENT_CODE  = 1524 ;
    String RefType = "" , RefID = "";
    ServiceDocumentsDTO servicedocumentDTO;
    /**
     * imagenamestr is the file name of the current attachment, resolved through
     * CommonFunction.getFileLocation; the empty string means nothing has been chosen, and save()
     * refuses to upload then.
     */
    String ServiceDocumentDTO_mobileid,imagenamestr="";
    /**
     * Each gallery result and each camera photo replaces this with a new single-entry list before
     * RefreshImage reads it.
     */
    ArrayList<String> tempStoreImageName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installed before the rest of setup so later failures in onCreate reach it; it replaces
        // the default handler for every thread that has no handler of its own.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.crm_adddocument_activity);
        mcontext = this;
        createdby = SharedPreferencesUtility.getStringPreferences(this, "CreatedBy");
        employeid = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId");
        company_key = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        // The starting intent must carry extras, otherwise getExtras returns null and the next
        // line throws; RefID from the LeadId key becomes RefId in the upload JSON.
        Bundle extras = getIntent().getExtras();
        RefID = extras.getString(ParameterUtill.LeadId);
        RefType =extras.getString(ParameterUtill.RefType);
        // Views are bound first because the other steps and the callbacks touch them; the camera
        // helper must exist before any result arrives, since onActivityResult calls it without a
        // null check.
        init();
        getdata();
        setupCameraIntentHelper();


    }

    private void getdata() {
        Intent intent = getIntent();
        // getStringExtra returns null for an absent key, so these fields can stay null when the
        // caller omits them.
        Associationid = intent.getStringExtra(ParameterUtill.AssociationId);
        Associationtype = intent.getStringExtra(ParameterUtill.AssociationType);
        ServiceDocumentDTO_mobileid = intent.getStringExtra("ServiceDocumentDTO");

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_save_area, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.save) {

            // Same guard as the AddBtn click: a document type must have been chosen before save()
            // checks for a file name.
            if(!doctype.equalsIgnoreCase("")){
                save();
            }else{
                CommonFunction.AlertBox("Please Select Document", CRM_AddDocumentActivity.this);
            }
            return true;
        }
        // After finish() the call still falls through to the superclass handler below.
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Every clickable view here is routed to this activity's onClick; text_imagename, linear_image
     * and image_show_view have no case there, so their clicks do nothing.
     */
    private void init() {
        title_ed_text = (EditText) findViewById(R.id.title_ed_text);
        browse_btn=(Button)findViewById(R.id.browse_btn);
        browse_btn.setOnClickListener(this);
        image_show_view=(ImageView)findViewById(R.id.imagename);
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
        linear_image.setOnClickListener(this);
        btndocument=(ImageView)findViewById(R.id.btndocument);
        btndocument.setOnClickListener(this);
        BackBtn=(ImageView)findViewById(R.id.BackBtn);
        BackBtn.setOnClickListener(this);
        AddBtn=(TextView)findViewById(R.id.AddBtn);
        AddBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.AddBtn:
                // save() adds a second check on imagenamestr, so both a type and a file name are
                // needed before anything is sent.
                if(!doctype.equalsIgnoreCase("")){
                    save();
                }
                else{
                    CommonFunction.AlertBox("Please Select Document", CRM_AddDocumentActivity.this);
                }
                break;
            case R.id.BackBtn:
                finish();
                break;
            case R.id.btnPauseAudio:
                stopPlay();
                break;
            case R.id.btnPlayAudio:
                play();
                break;
            case R.id.btnvideo:

                // The video is opened from the copy saved under imagenamestr, not from the
                // original capture URI.
                File VideoFile = CommonFunction.getFileLocation(CRM_AddDocumentActivity.this, imagenamestr);
                // The authority string must match a FileProvider declared for this app, and
                // getUriForFile throws IllegalArgumentException for a file outside that provider's
                // configured paths.
                Uri videoURI = FileProvider.getUriForFile(
                        CRM_AddDocumentActivity.this,
                        "com.info.dreampestservices.provider",
                        VideoFile);

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(videoURI, "video/*");
                // Without this grant the viewing app cannot read the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
                break;
            case R.id.browse_btn:
                showAddArea_DeviceDialog();
                break;
        }
    }

    /**
     * Each option closes the sheet after starting its flow; the chosen file arrives later through
     * onActivityResult or the camera helper callback.
     */
    private void showAddArea_DeviceDialog() {
        final Dialog dialog = new BottomSheetDialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View sheetView = View.inflate(mcontext, R.layout.crm_add_document_device_dialog, null);
        dialog.setContentView(sheetView);
        Button DismissBtn = (Button) dialog.findViewById(R.id.DismissBtn);
        DismissBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        LinearLayout Camera_lout = (LinearLayout) dialog.findViewById(R.id.Camera_lout);
        Camera_lout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // doctype becomes "Image" whenever storage is present, even if the helper is null
                // and no camera starts.
                if (CommonFunction.isSdPresent()) {
                    if (mCameraIntentHelper1 != null) {
                        mCameraIntentHelper1.startCameraIntent();
                    }
                    doctype = "Image";
                } else {
                    Toast.makeText(CRM_AddDocumentActivity.this, "SdCard Not Present", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();

            }
        });
        LinearLayout Gallery_lout = (LinearLayout) dialog.findViewById(R.id.Gallery_lout);
        Gallery_lout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pickImage() immediately overwrites this value with lowercase "image", which is
                // what gets uploaded for a gallery pick.
                if (CommonFunction.isSdPresent()) {
                    doctype = "Image";
                    pickImage();
                } else {
                    Toast.makeText(CRM_AddDocumentActivity.this, "SdCard Not Present", Toast.LENGTH_LONG).show();
                }
                dialog.dismiss();
            }
        });
        LinearLayout VoiceNote_lout = (LinearLayout) dialog.findViewById(R.id.VoiceNote_lout);
        VoiceNote_lout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // doctype is set to "Audio" before the permission check, so it changes even when
                // only the permission request happens.
                int permission = ActivityCompat.checkSelfPermission(CRM_AddDocumentActivity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
                doctype = "Audio";
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    // On this path the recorder is not started; with the permission granted, a
                    // later tap on the option opens it.
                    requestPermissions(
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            10);
                } else {
                    Intent i1 = new Intent(CRM_AddDocumentActivity.this, RecorderActivity.class);
                    startActivityForResult(i1, REQUEST_AUDIO_RECORD);
                }
                dialog.dismiss();
            }
        });
        // The sheet is shown before the video and file listeners are attached; they are still set
        // before the user can tap.
        dialog.show();
        LinearLayout Video_lout = (LinearLayout) dialog.findViewById(R.id.Video_lout);
        Video_lout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result branch later replaces this with lowercase "video" when the capture
                // succeeds.
                doctype = "Video";
                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                startActivityForResult(intent, VIDEO_CAPTURED);
                dialog.dismiss();
            }
        });
        LinearLayout More_lout = (LinearLayout) dialog.findViewById(R.id.More_lout);
        More_lout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chooser result arrives asynchronously, so doctype is already "Document" by
                // the time onActivityResult runs, and stays so if the pick is cancelled.
                showFileChooser();
                doctype = "Document";
                dialog.dismiss();
            }
        });
        ((View) sheetView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }
    private void showFileChooser() {
        Intent target = FileUtils.createGetContentIntent();
        // Create the chooser Intent
        Intent intent = Intent.createChooser(target, "Select a File to Upload");
        try {
            // createChooser wraps the content intent, and if no app can handle it the toast is
            // shown instead of a result.
            startActivityForResult(intent,SELECT_DOCUMENT_CODE );
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Please install a File Manager.", Toast.LENGTH_SHORT).show();
        }
    }
    public void pickImage() {
            // Overrides the "Image" set by the gallery option, so gallery uploads send MediaType
            // "image".
            doctype = "image";
            Intent intent = new Intent(this, CaptureImage.class);
            // The picker screen receives its own request code and the gallery mode as extras and
            // reports the stored file name back under ParameterUtill.file_name.
            intent.putExtra(ParameterUtill.requestCode, REQUEST_IMAGE_PICK);
            intent.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.GALLERY);
            startActivityForResult(intent, REQUEST_IMAGE_PICK);

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result except the gallery pick and the audio recorder goes to the
        // camera helper first, so video (1) and document (1524) results pass through it before the
        // branches below.
        if ((requestCode != REQUEST_IMAGE_PICK) && (requestCode != REQUEST_AUDIO_RECORD)) {
            mCameraIntentHelper1.onActivityResult(requestCode, resultCode, data);
        }
        //Choose Video From CameraActivity or Gallery
        if (resultCode == RESULT_OK && requestCode == VIDEO_CAPTURED) {
            doctype="video";
            // The capture app's returned URI is turned into a file path, and only its last segment
            // is kept as the stored name.
            videoFileUri = data.getData();
            String RealPath = com.ipaulpro.afilechooser.utils.FileUtils.getPath(this, videoFileUri);
            Log.d("File", "File Path: " + RealPath);
            // For a path such as /storage/DCIM/VID_1.mp4 this gives VID_1.mp4; without any slash,
            // lastIndexOf returns -1 and the whole string is kept.
            String New_File_Name = RealPath.substring(RealPath.lastIndexOf("/") + 1);
            //Save File at .dreampestservice folder
            CommonFunction.saveFile(RealPath, this, New_File_Name);
            imagenamestr=New_File_Name;
            // imagenamestr has no slash at this point, so the label shows the whole name.
            text_imagename.setText(imagenamestr.substring(imagenamestr.lastIndexOf("/") + 1));
            // Only the video control stays visible, and it opens this file through btnvideo.
            btnPauseAudio.setVisibility(View.GONE);
            btnPlayAudio.setVisibility(View.GONE);
            btndocument.setVisibility(View.GONE);
            btnvideo.setVisibility(View.VISIBLE);
            image_show_view.setVisibility(View.GONE);
        }
        //Choose file from document chooser
        else if (resultCode == RESULT_OK && requestCode == SELECT_DOCUMENT_CODE) {
            // Get the Uri of the selected file
            Uri uri = data.getData();
            Log.d("File", "File Uri: " + uri.toString());
            // Get the path
            String filePath = com.ipaulpro.afilechooser.utils.FileUtils.getPath(this, uri);
            Log.d("File", "File Path: " + filePath);
            // A null path returns early, leaving the previous file name and preview in place while
            // doctype is already "Document".
            if (filePath == null) {
                Toast.makeText(this, "Unable to read the selected file", Toast.LENGTH_SHORT).show();
                return;
            }
            //Save File at .dreampestservice folder
            String New_File_Name = filePath.substring(filePath.lastIndexOf("/") + 1);
            CommonFunction.saveFile(filePath, this, New_File_Name);
            imagenamestr=New_File_Name;
            text_imagename.setText(imagenamestr.substring(imagenamestr.lastIndexOf("/") + 1));
            btnPauseAudio.setVisibility(View.GONE);
            btnPlayAudio.setVisibility(View.GONE);
            btnvideo.setVisibility(View.GONE);
            btndocument.setVisibility(View.VISIBLE);
            image_show_view.setVisibility(View.GONE);
        }
        else if (requestCode == REQUEST_AUDIO_RECORD) {
            if (resultCode == RESULT_OK) {
                // The recorder returns the name under the extra "AudioFileName"; it goes into the
                // static field used by play() and into imagenamestr used for upload.
                AudioFileName = data.getStringExtra("AudioFileName");
                Toast.makeText(this, "Audio recorded successfully", Toast.LENGTH_SHORT).show();

                // Both play and pause are shown for a new recording; play() and stopPlay() then
                // toggle them.
                btnPlayAudio.setVisibility(View.VISIBLE);
                imagenamestr=AudioFileName;
                text_imagename.setText(imagenamestr.substring(imagenamestr.lastIndexOf("/") + 1));
                btndocument.setVisibility(View.GONE);
                btnvideo.setVisibility(View.GONE);
                btnPauseAudio.setVisibility(View.VISIBLE);
                btnPlayAudio.setVisibility(View.VISIBLE);
                image_show_view.setVisibility(View.GONE);
            }

        }
        else if(requestCode == REQUEST_IMAGE_PICK){
                // This branch runs for any result code; a cancelled pick with no data makes
                // getExtras or getString fail, and the empty catch leaves the screen unchanged.
                try {
                    Bundle extras = data.getExtras();
                    tempStoreImageName = new ArrayList<>();
                    String filename = extras.getString(ParameterUtill.file_name);
                    tempStoreImageName.add(filename);
                    btnPauseAudio.setVisibility(View.GONE);
                    btnPlayAudio.setVisibility(View.GONE);
                    btndocument.setVisibility(View.GONE);
                    btnvideo.setVisibility(View.GONE);
                    RefreshImage();
                    image_show_view.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                }
        }


    }
    /**
     * Setup the CameraIntentHelper listener to handle different camera callbacks.
     */
    private void setupCameraIntentHelper() {
        // The helper reports camera outcomes through these callbacks; only onPhotoUriFound,
        // onSdCardNotMounted, logException and deletePhotoWithUri do anything.
        mCameraIntentHelper1 = new CameraIntentHelper(this, new CameraIntentHelperCallback() {
            @Override
            public void onPhotoUriFound(final Date dateCameraIntentStarted, final Uri photoUri, int rotateXDegrees) {

                btnPauseAudio.setVisibility(View.GONE);
                btnPlayAudio.setVisibility(View.GONE);
                btndocument.setVisibility(View.GONE);
                btnvideo.setVisibility(View.GONE);
                image_show_view.setVisibility(View.VISIBLE);

                // A null bitmap skips everything below, so no file name is stored and the previous
                // selection stays.
                Bitmap photoBitmap = BitmapHelper.readBitmap(mcontext, photoUri);

                if (photoBitmap != null) {
                    // The photo is shrunk with 1024 as the size bound, using the rotation the
                    // helper reported.
                    Bitmap scalePhotoBitmap = BitmapHelper.shrinkBitmap(photoBitmap, 1024, rotateXDegrees, photoUri);
                    // The generated name is both the stored file name and the single entry handed
                    // to RefreshImage.
                    String timestamp = Constant.createImageName();
                    CommonFunction.saveBitmap(scalePhotoBitmap, getApplicationContext(), timestamp);
                    Log.d("--", "File name in millisec " + timestamp);
                    // create a File object for the parameters
                    File pictureFile = CommonFunction.getFileLocation(mcontext, timestamp);
                    tempStoreImageName = new ArrayList<>();
                    tempStoreImageName.add(timestamp);

                    try {
                        // The thumbnail is built from the file saved just above, before the
                        // watermarked version overwrites it below.
                        RefreshImage();
                    } catch (Exception e) {
                    }
                    // A null location stops here, after the preview was already updated and before
                    // the watermark and temp-file cleanup.
                    if (pictureFile == null) {
                        Log.d("--", "Error creating media file, check storage permissions: ");
                        return;
                    }
                    try {
                        // The watermarked bitmap replaces the saved file as a PNG at quality 100;
                        // any failure is only logged, leaving the unwatermarked copy.
                        Bitmap bitmap = CommonFunction.watermark(scalePhotoBitmap, CommonFunction.getCurrentDateTimeForWatermark());
                        FileOutputStream fos = new FileOutputStream(pictureFile);

                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.close();
                    } catch (Exception e) {
                        Log.d("--", "File not found: " + e.getMessage());
                    }
                    // delete the temporary image taken by the camera
                    try {
                        // The camera's own output is removed once the app's copy exists; the
                        // helper's deletePhotoWithUri callback is a separate route for the same
                        // kind of cleanup.
                        File file = new File(photoUri.getPath());
                        if (file.exists()) {
                            boolean status = file.delete();
                            Log.e("Captured image deleted", "-->" + status);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            }
            @Override
            public void onSdCardNotMounted() {
                // Only reports the problem; no file name is stored.
                Toast.makeText(mcontext.getApplicationContext(), getString(R.string.error_sd_card_not_mounted), Toast.LENGTH_LONG).show();
            }

            // These outcomes leave the screen as it was, including any doctype already set from
            // the sheet.
            @Override
            public void onCouldNotTakePhoto() {
            }

            @Override
            public void onPhotoUriNotFound() {
            }

            @Override
            public void logException(Exception e) {
                Log.d(getClass().getName(), e.getMessage());
            }

            @Override
            public void onCanceled() {
            }

            @Override
            public void onPhotoUriFoundCheckImage(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees, int rotateImage) {

            }

            @Override
            public void deletePhotoWithUri(Uri photoUri) {
                // Delegated to BitmapHelper, which removes the image behind the URI if it exists.
                BitmapHelper.deleteImageWithUriIfExists(photoUri, mcontext);
            }

        });
    }

    /**
     * Shows a 100 by 100 thumbnail of each stored name in the list and sets imagenamestr, so with
     * several entries the last one wins; any failure is printed and the preview stays as it was.
     */
    private void RefreshImage() {
        try {
           ImgDto imgDto;
            File imgFile;
            Uri uri;
            for (int i = 0; i < tempStoreImageName.size(); i++) {
                imgDto = new ImgDto();
                imagenamestr=tempStoreImageName.get(i);
                // Stored names normally hold no slash, so the label shows the whole name.
                text_imagename.setText(imagenamestr.substring(imagenamestr.lastIndexOf("/") + 1));

                imgFile = CommonFunction.getFileLocation(CRM_AddDocumentActivity.this, tempStoreImageName.get(i));
                final BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);
                int imageHeight = options.outHeight;
                int imageWidth = options.outWidth;
                int scaleFactor = Math.min(imageWidth / 100, imageHeight / 100);
                options.inJustDecodeBounds = false;
                options.inSampleSize = scaleFactor;
                uri = Uri.fromFile(imgFile);
                Bitmap bitMap = null;
                // The full image is read through the content resolver from a file URI pointing at
                // the stored copy.
                bitMap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitMap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
                // The thumbnail shown in image_show_view is scaled to 100 by 100 from the full
                // bitmap.
                Bitmap scaleimg = CommonFunction.scaleBitmap(bitMap, 100, 100);
                imgDto.setImageBitMap(scaleimg);
                image_show_view.setImageBitmap(scaleimg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases any earlier player first so at most one plays at a time; prepare() runs
     * synchronously before start().
     */
    private void play() {
        try {
            if (myPlayer != null) {
                myPlayer.stop();
                myPlayer.release();
                myPlayer = null;
            }
            myPlayer = new MediaPlayer();
            // The recording is resolved through the same file location helper as other
            // attachments, using the static AudioFileName.
            myPlayer.setDataSource(CommonFunction.getFileLocation(CRM_AddDocumentActivity.this, AudioFileName).getPath());
            myPlayer.prepare();
             myPlayer.start();
            btnPlayAudio.setEnabled(false);
            btnPauseAudio.setEnabled(true);
            btnPauseAudio.setVisibility(View.VISIBLE);
            // During playback only the pause control is visible; stopPlay() or completion brings
            // back the play control.
            btnPlayAudio.setVisibility(View.GONE);


        } catch (Exception e) {
            Log.e("Exception", e + "..");
        }
        // On completion the buttons are reset but the player is not released; stopPlay() or the
        // next play() does that.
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
     * Does nothing when no player exists, so it is safe to call from onDestroy even if nothing was
     * played.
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

    @Override
    protected void onDestroy() {
        // Stops and releases any playing voice note before the activity is torn down.
        stopPlay();
        super.onDestroy();
    }

    /**
     * Both callers have already checked doctype, so reaching uploadDocument needs both a type and
     * a file name.
     */
    private void save() {

        if (imagenamestr.equalsIgnoreCase("")) {
            CommonFunction.AlertBox("Please Select Document", CRM_AddDocumentActivity.this);
        } else {
            uploadDocument();
        }
    }

    /**
     * Builds the request and sends it asynchronously; the callback decides whether the screen
     * closes.
     */
    private void uploadDocument() {
        String Title = title_ed_text.getText().toString();
        // The upload URL comes from CRM_Const for this context; the parse and rebuild adds no
        // query parameters.
        String URL = Uri.parse(CRM_Const.uploadDocument(mcontext)).buildUpon()
                .build().toString();
        ArrayList<File> images = new ArrayList<File>();
        try {
            JSONObject json = new JSONObject();
            json.put("RefId", RefID);
            json.put("RefType", RefType);
            // MediaType is whatever doctype holds last, for example "image" after a gallery pick
            // or "video" after a successful capture.
            json.put("MediaType", doctype);
            json.put("Title", Title);
            json.put("CompanyKey",company_key);
            // A document id of "0" is sent with every upload from this screen.
            json.put("WebLeadDocumentId", "0");
            // CreatedBy carries the EmployeeId preference, not the CreatedBy preference read in
            // onCreate.
            json.put("CreatedBy", employeid);
            Map<String, Object> params = new HashMap<String, Object>();
            // The JSON object is sent under the key WebLeadDocDc alongside the file parameter.
            params.put("WebLeadDocDc", json);

                // The file is resolved from imagenamestr; if it is missing or absent on disk, the
                // request is still sent without it.
                File keyfile = CommonFunction.getFileLocation(mcontext, imagenamestr);
                if (keyfile != null) {
                    if (keyfile.exists()) {
                        images.add(keyfile);
                        // The file goes in under an empty parameter name; any earlier entry with
                        // the same key would be replaced in the map.
                        params.put("", keyfile);
                    }
                }
            AQuery aq1 = new AQuery(mcontext);
            AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
                @Override
                @SuppressWarnings("deprecation")
                public void callback(String url, JSONObject json, AjaxStatus status) {
                    // Only a non-null JSON response shows the success dialog. Then OK returns
                    // RESULT_OK to the caller and closes the screen. A null response shows an
                    // error alert.
                    if (json != null) {
                        Log.e("uploadDocument Url", "--->" + url);
                        Log.e("uploadDocument ", "Response--->" + json);
                        Log.e("uploadDocument ", "status--->" + status.getMessage() + "---" + status.getCode());

                        AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
                        builder.setTitle("Alert!");
                        builder.setMessage("Document uploaded successfully.");
                        builder.setCancelable(false);
                        builder.setPositiveButton(
                                "OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent();
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                });
                        builder.show();
                    } else {
                        CommonFunction.AlertBox("Document upload failed. Please try again.", CRM_AddDocumentActivity.this);
                    }
                }
            };
            // A non-cancellable "Please wait..." dialog is tied to the request through progress(),
            // and cb receives the JSON result or null.
            aq1.progress(Utility.GetDialog_NotCanceable("Please wait...", mcontext)).ajax(URL, params, JSONObject.class, cb);
        } catch (
                Exception e) {
            // A failure while building the JSON or the request is only logged; no upload happens
            // and the screen stays open.
            Log.e("Exception ", "in Service Image Upload " + e.toString());
        }
    }


}
