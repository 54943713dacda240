/*
 * Lets a user attach one file (camera photo, gallery image, recorded video, picked document or
 * recorded audio) to a sales lead and stores it as a document row in the local database. Picking a
 * source in the bottom sheet sets doctype and launches another activity; onActivityResult, or the
 * camera helper callback, records the chosen file's bare name in imagenamestr, updates the name
 * label and shows the matching preview or play button. The Save menu item checks the title,
 * doctype and imagenamestr in turn, builds a DocumentsDetailSalesDTO, converts it to JSON with
 * Gson and inserts it through DpsFunctionFlow. The lead id from the launching intent links the row
 * to the lead and supplies its account number.
 */
package com.info.dreampestservices.tablet.Activity;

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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.info.dreampestservices.Activity.CaptureImage;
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
import com.info.dreampestservices.utills.TopExceptionHandler;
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

public class Tab_AddAllDocument extends AppCompatActivity implements View.OnClickListener{
    /**
     * doctype is set to "image", "video", "pdf" or "audio" when a source is chosen, before any
     * result returns; the shown code only tests it for being empty, as a sign that some source was
     * picked.
     */
    String doctype="",employeid,createdby;
    /**
     * Each save() appends one DTO here and then walks the whole list, inserting every entry whose
     * file name is not empty.
     */
    private ArrayList<DocumentsDetailSalesDTO> documentDetailList = new ArrayList<>();
    ImageView btnPlayAudio,btnPauseAudio,btnvideo,btndocument;
    /**
     * Holds at most one player; play(), stopPlay() and onDestroy() each stop or release it and set
     * it back to null.
     */
    private MediaPlayer myPlayer;
    /**
     * Static, so it outlives this instance; getdata() assigns it and onDestroy() clears it.
     */
    public static GetLocationLatitudeLongitude getLocationLatitudeLongitude;
    Button browse_btn;
    Context mcontext;
    /**
     * Request codes that onActivityResult compares: 0 for the document chooser, 1 for video
     * capture, 104 for CaptureImage in gallery mode and 150 for the audio recorder.
     */
    private static final int FILE_SELECT_CODE = 0;
    ImageView image_show_view;
    Toolbar toolbar;
    Uri videoFileUri;
    public static int VIDEO_CAPTURED = 1;
    Gson gson;
    private String createdBy,leadID;
    DpsFunctionFlow dpsFunctionFlow;
    public static final int REQUEST_AUDIO_RECORD = 150;
    LinearLayout linear_image,layout__attach_file;
    AppointmentInfoDto appointmentInfoDto;
    AppointmentInfoDtoSales appointmentInfoDtosales;
    EditText title_ed_text;
    DisplayImageOptions options;
    TextView  text_imagename;
    /**
     * Bare file name of the current attachment, with no directory part. Whichever picker returns
     * last overwrites it, and save() refuses to store anything while it is empty.
     */
    String imagenamestr="";
    /**
     * Static, so the last recorded name is shared by every instance of this activity; play()
     * resolves the file to open from it.
     */
    static String AudioFileName="";
    CameraIntentHelper mCameraIntentHelper1;
    /**
     * Rebuilt with a single name by both the camera callback and the gallery result, then read by
     * RefreshImage().
     */
    ArrayList<String> tempStoreImageName;
    /**
     * The order matters: the layout must be set before getToolbar() and init() look up views.
     * getdata() needs mcontext, and the camera helper is created last; the camera option checks
     * that it is not null.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            // Thread.setDefaultUncaughtExceptionHandler is static, so this replaces the handler
            // for every thread in the process, not only for this screen.
            Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(Tab_AddAllDocument.this));
            setContentView(R.layout.activity_addocument);
            mcontext = this;
            gson = new Gson();
            getToolbar();
            init();
            getdata();
        setupCameraIntentHelper();


    }

    @Override
    protected void onDestroy() {
        // Releases the native player resources if audio is still loaded.
        if (myPlayer != null) {
            myPlayer.release();
            myPlayer = null;
        }
        getLocationLatitudeLongitude = null;
        super.onDestroy();
    }

    /**
     * Precondition: the launching intent must carry extras with a "LeadId" string. The sales
     * record loaded for that id supplies the account number that save() copies into the document
     * row.
     */
    private void getdata() {
        dpsFunctionFlow = new DpsFunctionFlow(Tab_AddAllDocument.this);
        Intent intent = getIntent();
        leadID =  getIntent().getExtras().getString("LeadId");
        appointmentInfoDtosales = dpsFunctionFlow.getSalesDTODetail(leadID);
        createdBy = SharedPreferencesUtility.getStringPreferences(mcontext, "CreatedBy");
        getLocationLatitudeLongitude = new GetLocationLatitudeLongitude(Tab_AddAllDocument.this);

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save_area, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.save: {

                // Validation runs in three stages: an empty or blank title, then no source chosen,
                // then (inside save()) no file name. A cancelled picker still sets doctype, so the
                // third check is what catches it.
                if (title_ed_text.getText().toString().trim().equalsIgnoreCase("")){
                    CommonFunction.AlertBox("Please Add Title",Tab_AddAllDocument.this);
                }
                else {
                    if (!doctype.equalsIgnoreCase("")) {
                        save();
                    } else {
                        CommonFunction.AlertBox("Please Select Document", Tab_AddAllDocument.this);
                    }
                }
                return true;
            }
            // finish() closes the screen; control then falls through to the superclass handler,
            // whose result is returned.
            case android.R.id.home: {finish();}
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Every view that reacts to taps is routed to this activity's onClick(), which switches on the
     * view id.
     */
    private void init() {
        title_ed_text = (EditText)findViewById(R.id.title_ed_text);
        browse_btn = (Button)findViewById(R.id.browse_btn);
        browse_btn.setOnClickListener(this);
        image_show_view=(ImageView)findViewById(R.id.imagename);
        image_show_view.setOnClickListener(this);
        btnPlayAudio = (ImageView) findViewById(R.id.btnPlayAudio);
        btnPauseAudio = (ImageView) findViewById(R.id.btnPauseAudio);
        btnPauseAudio.setOnClickListener(this);
        btnPlayAudio.setOnClickListener(this);
        btnvideo = (ImageView)findViewById(R.id.btnvideo);
        btnvideo.setOnClickListener(this);
        text_imagename=(TextView)findViewById(R.id.text_imagename);
        text_imagename.setOnClickListener(this);
        linear_image = (LinearLayout)findViewById(R.id.linear_image);
        linear_image.setOnClickListener(this);
        btndocument = (ImageView)findViewById(R.id.btndocument);
        btndocument.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {

            case R.id.browse_btn:
                showAddArea_DeviceDialog();
                break;
            case R.id.btnPauseAudio:
                stopPlay();
                break;
            case R.id.btnPlayAudio:

                play();
                break;
            case R.id.btnvideo:
                Uri video;
                // The video is addressed by its bare name through CommonFunction.getFileLocation
                // and wrapped as a content URI under the app's FileProvider authority.
                video = FileProvider.getUriForFile(Tab_AddAllDocument.this, "com.info.dreampestservices.provider", CommonFunction.getFileLocation(Tab_AddAllDocument.this, imagenamestr));
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(video,"video/*");
                // The read grant lets the external viewer open the content URI for the duration of
                // that activity.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
                break;
        }
    }
    /**
     * Builds the source-choice bottom sheet. Every option dismisses the sheet after starting its
     * action, and each result is handled later in onActivityResult or in the camera helper
     * callback.
     */
    private void showAddArea_DeviceDialog() {
        final Dialog dialog = new BottomSheetDialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(mcontext, R.layout.add_document_device_dialog, null);
        dialog.setContentView(view);
        Button btnCancle = (Button) dialog.findViewById(R.id.btnCancel);
        btnCancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView txtAddfromphone, txtAddcamera;
        txtAddcamera = (TextView) dialog.findViewById(R.id.txtAddcamera);
        txtAddfromphone = (TextView) dialog.findViewById(R.id.txtAddvideo);
        txtAddfromphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set to "image" here; a successful capture replaces it with "video" in the
                // VIDEO_CAPTURED branch of onActivityResult.
                doctype="image";
                Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                startActivityForResult(takeVideoIntent, VIDEO_CAPTURED);
                dialog.dismiss();
            }
        });
        txtAddcamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera starts only when CommonFunction.isSdPresent() reports storage;
                // otherwise a toast is shown and doctype is left unchanged.
                if (CommonFunction.isSdPresent()) {
                    if(mCameraIntentHelper1!=null){
                        mCameraIntentHelper1.startCameraIntent();
                    }
                    doctype="image";
                    image_show_view.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(Tab_AddAllDocument.this, "SdCard Not Present", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });
        TextView txtAddfromgallary = (TextView) dialog.findViewById(R.id.txtAddgallery);
        txtAddfromgallary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonFunction.isSdPresent()) {
                    // pickImage() sets doctype itself, so this branch does not.
                    pickImage();
                    image_show_view.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(Tab_AddAllDocument.this, "SdCard Not Present", Toast.LENGTH_LONG).show();
                }
                dialog.dismiss();

            }
        });

        TextView txtAddaudio = (TextView) dialog.findViewById(R.id.txtAddDocument);
        txtAddaudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFileChooser();
                image_show_view.setVisibility(View.GONE);
                // Any file picked through the chooser is tagged "pdf" here; save() decides the
                // stored format from the file extension, not from this value.
                doctype="pdf";
                dialog.dismiss();
            }
        });
        TextView txtAddRecord = (TextView) dialog.findViewById(R.id.txtAddRecord);
        txtAddRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The recorder opens only when read access to external storage is already granted.
                // Otherwise a permission request with code 10 is made instead, while doctype is
                // still set to "audio".
                int permissionCheck = ActivityCompat.checkSelfPermission(Tab_AddAllDocument.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                doctype = "audio";

                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 10);
                } else {
                    Intent intent = new Intent(Tab_AddAllDocument.this, RecorderActivity.class);
                    startActivityForResult(intent, REQUEST_AUDIO_RECORD);
                }
                image_show_view.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });

        dialog.show();
        // The content view gets a parent only once setContentView has run; that container's
        // default background is cleared here.
        View parent = (View) view.getParent();
        parent.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }
    private void showFileChooser() {
        // The chooser catches ActivityNotFoundException, which is thrown when no installed app
        // handles the get-content intent.
        Intent intent =  com.ipaulpro.afilechooser.utils.FileUtils.createGetContentIntent();
        try {
            startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), FILE_SELECT_CODE);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "Please install a File Manager.", Toast.LENGTH_SHORT).show();
        }
    }
    public void pickImage() {
        doctype="image";
        Intent intent = new Intent(Tab_AddAllDocument.this, CaptureImage.class);
        // 104 is both the request code and an extra, and the 104 branch of onActivityResult reads
        // the chosen name back from the returned bundle.
        intent.putExtra(ParameterUtill.requestCode,104);
        intent.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.GALLERY);
        startActivityForResult(intent,104);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each result goes to the camera helper except gallery (104) and audio (150). The branches
        // below are separate ifs, each testing its own request code.
        if(requestCode !=104 && requestCode !=REQUEST_AUDIO_RECORD ){
            mCameraIntentHelper1.onActivityResult(requestCode, resultCode, data);
        }
        // A video result returns a content URI. Its file path is resolved, the file is handed to
        // CommonFunction.saveFile under its bare name, and the video button is shown.
        if (resultCode == RESULT_OK && requestCode == VIDEO_CAPTURED) {
            doctype = "video";
            videoFileUri = data.getData();
            String path = com.ipaulpro.afilechooser.utils.FileUtils.getPath(this, videoFileUri);
            // A URI that cannot be mapped to a path ends handling here, leaving the earlier
            // imagenamestr unchanged.
            if (path == null) {
                Toast.makeText(Tab_AddAllDocument.this, "Unable to read the selected file", Toast.LENGTH_SHORT).show();
                return;
            }
            Log.d("File", "File Path: " + path);
            try {
                CommonFunction.decodeUri(Tab_AddAllDocument.this, videoFileUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            imagenamestr = path;
            // Keeps only the text after the last slash, so "/storage/emulated/0/DCIM/VID_1.mp4"
            // becomes "VID_1.mp4". If there is no slash, lastIndexOf gives -1, the start index is
            // 0 and the whole string is kept.
            imagenamestr = path.substring(path.lastIndexOf("/") + 1);
            // The btnvideo handler later finds the file by this same bare name through
            // getFileLocation.
            CommonFunction.saveFile(path, Tab_AddAllDocument.this, imagenamestr);
            text_imagename.setText(imagenamestr);
            btnPauseAudio.setVisibility(View.GONE);
            btnPlayAudio.setVisibility(View.GONE);
            btndocument.setVisibility(View.GONE);
            btnvideo.setVisibility(View.VISIBLE);

        }
        // Same path resolution and naming as the video branch, but the document button is shown
        // instead of the video button.
        if (resultCode == RESULT_OK && requestCode == FILE_SELECT_CODE) {
            // Get the Uri of the selected file
            Uri uri = data.getData();
            Log.d("File", "File Uri: " + uri.toString());
            // Get the path
            String path =  com.ipaulpro.afilechooser.utils.FileUtils.getPath(this, uri);
            if (path == null) {
                Toast.makeText(Tab_AddAllDocument.this, "Unable to read the selected file", Toast.LENGTH_SHORT).show();
                return;
            }
            Log.d("File", "File Path: " + path);
            imagenamestr = path;
            imagenamestr = path.substring(path.lastIndexOf("/") + 1);
            CommonFunction.saveFile(path, Tab_AddAllDocument.this, imagenamestr);
            text_imagename.setText(imagenamestr);
            btnPauseAudio.setVisibility(View.GONE);
            btnPlayAudio.setVisibility(View.GONE);
            btndocument.setVisibility(View.VISIBLE);
            btnvideo.setVisibility(View.GONE);

        }

        // The recorder returns only a file name. It is kept in the static AudioFileName for play()
        // and also becomes the name that save() stores.
        if (requestCode == REQUEST_AUDIO_RECORD && resultCode == RESULT_OK) {

            AudioFileName = data.getStringExtra("AudioFileName");
            Toast.makeText(Tab_AddAllDocument.this, "Audio recorded successfully", Toast.LENGTH_SHORT).show();
            btnPlayAudio.setVisibility(View.VISIBLE);
                imagenamestr = AudioFileName;
                text_imagename.setText(imagenamestr);
                btndocument.setVisibility(View.GONE);
                btnvideo.setVisibility(View.GONE);
                btnPauseAudio.setVisibility(View.GONE);
                btnPlayAudio.setVisibility(View.VISIBLE);



        }

        // There is no RESULT_OK check here. A cancelled pick with no data makes data.getExtras()
        // throw, and the empty catch leaves the earlier state as it was.
        if (requestCode == 104 ){
            try {
                tempStoreImageName = new ArrayList<>();
                Bundle bundle = data.getExtras();
                String name = bundle.getString(ParameterUtill.file_name);
                tempStoreImageName.add(name);
                btnPauseAudio.setVisibility(View.GONE);
                btnPlayAudio.setVisibility(View.GONE);
                btndocument.setVisibility(View.GONE);
                btnvideo.setVisibility(View.GONE);
                // RefreshImage() sets imagenamestr from tempStoreImageName, which is what makes
                // the picked image saveable.
                RefreshImage();
            }catch (Exception e){

            }
        }
    }
    private void setupCameraIntentHelper() {
        // The helper reports the outcome of the camera intent through these callbacks. Only
        // onPhotoUriFound, logException and deletePhotoWithUri do anything here.
        mCameraIntentHelper1 = new CameraIntentHelper(this, new CameraIntentHelperCallback() {
            @Override
            public void onPhotoUriFound(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees) {
                // A photo that cannot be read as a bitmap is ignored with no message.
                Bitmap uncompressbm = BitmapHelper.readBitmap(mcontext, photoUri);
                if (uncompressbm != null) {
                    // Shrinks the photo with a limit of 1024 and applies the rotation the helper
                    // measured, so the saved image is upright.
                    Bitmap compressbm = BitmapHelper.shrinkBitmap(uncompressbm, 1024, rotateXDegrees, photoUri);
                    String image_file_name = Constant.createImageName();
                    CommonFunction.saveBitmap(compressbm, getApplicationContext(), image_file_name);
                    Log.d("--", "File name in millisec " + image_file_name);
                    File mediaFile = CommonFunction.getFileLocation(mcontext, image_file_name);
                    // The preview is refreshed as soon as the bitmap is saved under its generated
                    // name, before the watermark step below.
                    tempStoreImageName = new ArrayList<>();
                    tempStoreImageName.add(image_file_name);
                    try {
                        RefreshImage();
                    } catch (Exception e) {

                    }
                    // Without a target file the watermark step is skipped, but the preview and
                    // name set above stay in place.
                    if (mediaFile == null) {
                        Log.d("--", "Error creating media file, check storage permissions: ");
                        return;
                    }
                    try {
                        // Stamps the current date and time onto the shrunk bitmap and writes it
                        // over the same file as PNG; PNG is lossless, so the quality value of 100
                        // has no effect.
                        Bitmap icon = CommonFunction.watermark(compressbm, CommonFunction.getCurrentDateTimeForWatermark());
                        FileOutputStream fos = new FileOutputStream(mediaFile);
                        icon.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.close();
                    } catch (FileNotFoundException e) {
                        Log.d("--", "File not found: " + e.getMessage());
                    } catch (Exception e) {
                        Log.d("--", "File not found: " + e.getMessage());
                    }

                    PreferenceManager.getDefaultSharedPreferences(mcontext);

                    try {
                        // The camera's original full-size file is deleted once the app has its own
                        // copy. A failure is only printed.
                        File f = new File(photoUri.getPath());
                        if (f.exists()) {
                            boolean deleted = f.delete();
                            Log.e("Captured image deleted", "-->" + deleted);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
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
            public void onPhotoUriFoundCheckImage(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees, int imageSize) {

            }

            @Override
            public void onPhotoUriNotFound() {

            }

            @Override
            public void logException(Exception e) {
                // Log.d is passed e.getMessage(), which can be null.
                Log.d(getClass().getName(), e.getMessage());
            }

            @Override
            public void deletePhotoWithUri(Uri photoUri) {
                BitmapHelper.deleteImageWithUriIfExists(photoUri, mcontext);

            }
        });
    }
    /**
     * Shows a preview for each name in tempStoreImageName. The loop writes imagenamestr and the
     * label on every pass, so with several names the last one wins. Any failure, such as a missing
     * file, is printed and leaves the earlier preview.
     */
    private void RefreshImage() {

        try {
            for (int i = 0; i < tempStoreImageName.size(); i++) {
                ImgDto imgDto = new ImgDto();
                imagenamestr = tempStoreImageName.get(i);
                text_imagename.setText(imagenamestr);
                File image = CommonFunction.getFileLocation(Tab_AddAllDocument.this, tempStoreImageName.get(i));
                BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
                // With inJustDecodeBounds set, decodeFile returns no bitmap and only fills
                // outWidth and outHeight.
                bmpFactoryOptions.inJustDecodeBounds = true;
                Bitmap bmp = BitmapFactory.decodeFile(image.getAbsolutePath(), bmpFactoryOptions);
                int outWidth = bmpFactoryOptions.outWidth;
                int outHeight = bmpFactoryOptions.outHeight;
                // Example: a 4000x3000 photo gives min(40, 30) = 30. An image smaller than 100
                // pixels on either side gives 0.
                int sampleSize = Math.min(outWidth / 100, outHeight / 100);
                bmpFactoryOptions.inJustDecodeBounds = false;
                bmpFactoryOptions.inSampleSize = sampleSize;
                Uri uri = Uri.fromFile(image);
                bmp = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.JPEG, 70, bos);
                // The 100x100 thumbnail is what the preview shows.
                Bitmap resized = CommonFunction.scaleBitmap(bmp, 100, 100);
                imgDto.setImageBitMap(resized);
                image_show_view.setImageBitmap(resized);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always starts from a fresh player, so a second tap on Play restarts the audio from the
     * beginning instead of adding a second stream.
     */
    private void play() {

        try {

            if (myPlayer != null) {
                myPlayer.stop();
                myPlayer.release();
                myPlayer = null;
            }


            // If setDataSource or prepare throws, the exception is logged and the new player is
            // released. The buttons keep their state.
            myPlayer = new MediaPlayer();
            // The file is located by the static AudioFileName, which holds the last recording's
            // name, not necessarily imagenamestr.
            myPlayer.setDataSource(CommonFunction.getFileLocation(Tab_AddAllDocument.this, AudioFileName).getPath());
            myPlayer.prepare();
            myPlayer.start();
            // Play is hidden and Pause shown only after start() returns, so the buttons keep their
            // state if preparing fails.
            btnPlayAudio.setEnabled(false);
            btnPauseAudio.setEnabled(true);
            btnPauseAudio.setVisibility(View.VISIBLE);
            btnPlayAudio.setVisibility(View.GONE);
        } catch (Exception e) {

            Log.e("Exception", e + "..");
            if (myPlayer != null) {
                myPlayer.release();
                myPlayer = null;
            }
            return;
        }


        // When playback finishes, the Play button is restored. The player itself is released by
        // stopPlay(), the next play() or onDestroy().
        myPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            public void onCompletion(MediaPlayer mp) {
                btnPauseAudio.setVisibility(View.GONE);
                btnPlayAudio.setVisibility(View.VISIBLE);
                btnPlayAudio.setEnabled(true);
            }
        });

    }

    /**
     * Does nothing when no player exists. Otherwise it stops and releases the player and puts Play
     * back in place of Pause.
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
    /**
     * setTitle is called on the support action bar even when no toolbar view is found, so the
     * layout must provide one or the theme must supply an action bar.
     */
    private void getToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle("Document");
    }

    /**
     * createdby is read here but the row uses createdBy from getdata(); both come from the same
     * "CreatedBy" preference. The lead's account number comes from the record loaded in getdata().
     */
    private void save() {
        createdby = SharedPreferencesUtility.getStringPreferences(mcontext, "CreatedBy");
        employeid = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId");
        if (imagenamestr.equalsIgnoreCase("")){
            CommonFunction.AlertBox("Please Select Document",Tab_AddAllDocument.this);
        }
        else {
            DocumentsDetailSalesDTO documentsDetailDTO = new DocumentsDetailSalesDTO();
            // Each save gets a fresh unique id, so saving twice produces two rows rather than an
            // update.
            documentsDetailDTO.setLeadDocumentId(CommonFunction.getUniqueID());
            documentsDetailDTO.setAccountNo(appointmentInfoDtosales.getAccountNo());
            documentsDetailDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
            documentsDetailDTO.setCreatedBy(createdBy);
            documentsDetailDTO.setModifiedBy("Mobile");
            documentsDetailDTO.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
            documentsDetailDTO.setDescription(title_ed_text.getText().toString());
            // DocType is always "Other"; the kind of file is recorded separately in DocFormatType
            // below.
            documentsDetailDTO.setDocType("Other");
            documentsDetailDTO.setFileName(imagenamestr);
            // FileName and FilePath both hold the bare name; no directory is stored.
            documentsDetailDTO.setFilePath(imagenamestr);
            documentsDetailDTO.setLeadId(leadID);
            documentsDetailDTO.setScheduleStartDate("");
            documentsDetailDTO.setTitle(title_ed_text.getText().toString());
            documentsDetailDTO.setIsSync("true");

            // The extension is found with contains() and the first match wins, so "plan.docx"
            // matches ".doc" and "deck.pptx" matches ".ppt". Image extensions give "Image", ".wav"
            // and ".mp3" give "Audio", the video extensions give "Video", and everything else,
            // including names with no match, gives "Doc".
            if (imagenamestr.contains(".doc") || imagenamestr.contains(".docx")) {
                documentsDetailDTO.setDocFormatType("Doc");

            } else if (imagenamestr.contains(".pdf")) {
                documentsDetailDTO.setDocFormatType("Doc");

            } else if (imagenamestr.contains(".ppt") || imagenamestr.contains(".pptx")) {
                documentsDetailDTO.setDocFormatType("Doc");

            } else if (imagenamestr.contains(".xls") || imagenamestr.contains(".xlsx")) {
                documentsDetailDTO.setDocFormatType("Doc");


            } else if (imagenamestr.contains(".zip") || imagenamestr.contains(".rar")) {
                documentsDetailDTO.setDocFormatType("Doc");


            } else if (imagenamestr.contains(".rtf")) {
                documentsDetailDTO.setDocFormatType("Doc");


            } else if (imagenamestr.contains(".wav") || imagenamestr.contains(".mp3")) {
                documentsDetailDTO.setDocFormatType("Audio");


            } else if (imagenamestr.contains(".gif")) {
                documentsDetailDTO.setDocFormatType("Image");


            } else if (imagenamestr.contains(".jpg") || imagenamestr.contains(".jpeg") || imagenamestr.contains(".png")) {
                documentsDetailDTO.setDocFormatType("Image");


            } else if (imagenamestr.contains(".txt")) {
                documentsDetailDTO.setDocFormatType("Doc");


            } else if (imagenamestr.contains(".3gp") || imagenamestr.contains(".mpg") || imagenamestr.contains(".mpeg") || imagenamestr.contains(".mpe")
                    || imagenamestr.contains(".mp4") || imagenamestr.contains(".avi")) {
                // Example: "VID_1.mp4" misses every earlier test and lands here as "Video".
                documentsDetailDTO.setDocFormatType("Video");


            } else {
                documentsDetailDTO.setDocFormatType("Doc");

            }

            documentDetailList.add(documentsDetailDTO);

            for (int i = 0; i < documentDetailList.size(); i++) {
                DocumentsDetailSalesDTO documentsDetailDTO1 = documentDetailList.get(i);

                try {
                    // Entries whose file name is empty are not inserted.
                    if (!CommonFunction.checkString(documentsDetailDTO1.getFileName(), "").equals("")) {

                        JSONObject documentsDetailDTO_json = new JSONObject(gson.toJson(documentsDetailDTO1));

                        // The Gson JSON of the DTO becomes a JSONObject for DpsFunctionFlow, and a
                        // positive return counts as inserted. A failure on one entry is printed
                        // and the loop moves on.
                        boolean addDocument = dpsFunctionFlow.addRecordInTable(documentsDetailDTO_json, "appointment_listInfoSales_document") > 0;
                        Log.e("", "Inserted Document----->" + addDocument);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The screen closes after the insert attempts, whether or not they succeeded.
            finish();
        }

    }

    private void setImage(final Context context, File fileLocation, final ImageView imageview,
                          String stringurl) {


        if (fileLocation.exists()) {
            Uri imageUri = Uri.fromFile(fileLocation);
            imageview.setImageURI(imageUri);
            imageview.setVisibility(View.VISIBLE);
        } else {
            // image not found locally, load it from the server

            stringurl = Const.serviceAutomationBaseURL(context) + stringurl;

            ImageLoader.getInstance().displayImage(stringurl, imageview,
                    options, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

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
                            Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT)
                                    .show();
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {


                        }

                    },
                    new ImageLoadingProgressListener() {
                        @Override
                        public void onProgressUpdate(String imageUri, View view, int current,
                                                     int total) {
                        }
                    });
        }


    }
}
