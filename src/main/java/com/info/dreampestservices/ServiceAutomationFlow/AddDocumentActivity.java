/*
 * Lets the user attach one document (a photo, a gallery image, a PDF, an audio recording or a
 * video) to a work order's association, and stores it in the local database through
 * DpsFunctionFlow. onCreate sets up the toolbar and views, reads the launch extras and, in edit
 * mode, loads and previews the existing record. The Browse bottom sheet starts a capture or pick
 * activity, and onActivityResult or the camera helper callback writes the outcome into the shared
 * fields doctype and imagenamestr. save() needs both of those fields set, inserts or updates the
 * record, and then opens ShowDocumentActiviy. Audio playback uses one MediaPlayer held in player,
 * which is released on stop and on destroy.
 */
package com.info.dreampestservices.ServiceAutomationFlow;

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
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.CaptureImage;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.ServiceDocumentsDTO;
import com.info.dreampestservices.leadNow.Activity.RecorderActivity;
import com.info.dreampestservices.leadNow.dto.ImgDto;
import com.info.dreampestservices.utills.BitmapHelper;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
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
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener, so the single onClick switch handles every view that init()
 * registers with this activity.
 */
public class AddDocumentActivity extends AppCompatActivity implements View.OnClickListener {
    public static final int REQUEST_Gallery_ACTIVITY_CODE = 149;
    /**
     * Request code for RecorderActivity. onActivityResult keeps this code, and 104, away from the
     * camera helper's result forwarding.
     */
    public static final int REQUEST_AUDIO_RECORD = 150;
    /**
     * The first three fields come from the launch extras and are passed unchanged to
     * ShowDocumentActiviy after saving. From selects add mode ("Add") or edit mode (any other
     * value).
     */
    String workOrderID, Associationid, Associationtype, ServiceDocumentDTO_mobileid, From, employeid, createdby;
    EditText title_ed_text;
    Button browse_btn;
    private MediaPlayer player;
    /**
     * Request code for the system video capture intent, checked in onActivityResult together with
     * RESULT_OK.
     */
    public static int VIDEO_CAPTURED = 1;
    Toolbar toolbar;
    VideoView videoView;
    /**
     * Request code for the PDF chooser that showFileChooser starts.
     */
    private static final int FILE_SELECT_CODE = 0;
    LinearLayout linear_image;
    /**
     * Being static, the last recorded audio name is kept for the whole process, across instances
     * of this activity.
     */
    static String AudioFileName = "";
    TextView text_imagename;
    ImageView image_show_view, btnPlayAudio, btnPauseAudio, btnvideo, btndocument;
    /**
     * tempStoreImageName stays null until an image result arrives. Each image path replaces it
     * with a new single-entry list, which RefreshImage then reads.
     */
    ArrayList<String> tempStoreImageName, tempImagList = new ArrayList<>();
    AppointmentInfoDto appointmentInfoDto;
    Context mcontext;
    Uri videoFileUri, imageUri;
    DpsFunctionFlow dpsFunctionFlow;
    ServiceDocumentsDTO servicedocumentDTO;
    int REQUEST_ACTIVITY_CAPTURE = 2;
    CameraIntentHelper mCameraIntentHelper1;
    /**
     * Empty means nothing has been picked in this session, and the Save menu item refuses to call
     * save() in that state. getdata never sets it, so editing an existing document still requires
     * picking a new one before saving.
     */
    String doctype = "";
    DisplayImageOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addocument);
        mcontext = AddDocumentActivity.this;
        getToolbar();
        // init() must run before getdata(), because getdata writes into text_imagename and the
        // preview views that init looks up.
        init();
        getdata();
        setupCameraIntentHelper();

    }

    /**
     * Name or path of the current document. For images and audio it is a bare file name that
     * CommonFunction.getFileLocation resolves; for video and PDF it is the path returned by
     * FileUtils.getPath. An empty value blocks save().
     */
    String imagenamestr = "";

    private void getdata() {
        dpsFunctionFlow = new DpsFunctionFlow(AddDocumentActivity.this);
        Intent intent = this.getIntent();
        workOrderID = intent.getStringExtra(ParameterUtill.WorkorderId);
        Log.e("workOrderID", "" + workOrderID);
        Associationid = intent.getStringExtra(ParameterUtill.AssociationId);
        Associationtype = intent.getStringExtra(ParameterUtill.AssociationType);
        ServiceDocumentDTO_mobileid = intent.getStringExtra("ServiceDocumentDTO");
        From = intent.getStringExtra("From");
        // Used only by save() in add mode, to copy the service address id onto the new record.
        appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(workOrderID);
        // Edit mode loads the stored record by its mobile id and previews it according to its
        // saved document type.
        if (!From.equalsIgnoreCase("Add")) {
            servicedocumentDTO = dpsFunctionFlow.getdocumentby_ID(ServiceDocumentDTO_mobileid);
            imagenamestr = servicedocumentDTO.getServiceAddressDocName();
            text_imagename.setText(servicedocumentDTO.getServiceAddressDocName());
            // An image is shown from the local file when that file exists; otherwise setImage
            // fetches it from the server using the stored path.
            if (servicedocumentDTO.getDocumentType().equalsIgnoreCase("image")) {
                File fileLocation = CommonFunction.getFileLocation(mcontext, servicedocumentDTO.getServiceAddressDocPath());
                setImage(mcontext, fileLocation, image_show_view, servicedocumentDTO.getServiceAddressDocPath());
            } else if (servicedocumentDTO.getDocumentType().equalsIgnoreCase("audio")) {
                image_show_view.setVisibility(View.GONE);
                btnPlayAudio.setVisibility(View.VISIBLE);
            } else if (servicedocumentDTO.getDocumentType().equalsIgnoreCase("video")) {
                // A video is represented by a fixed drawable rather than a frame of the clip.
                image_show_view.setImageResource(R.drawable.device_1);
            }


        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save_area, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Save goes ahead only after a capture or pick has set doctype. save() then also checks
        // imagenamestr.
        if (id == R.id.save) {
            if (!doctype.equalsIgnoreCase("")) {
                save();
            } else {
                CommonFunction.AlertBox("Please Select Document", AddDocumentActivity.this);
            }


            return true;
        } else if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Binds the views and registers this activity as click listener. Only the views handled in
     * onClick's switch react; the others reach the empty default branch.
     */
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
        linear_image.setOnClickListener(this);
        btndocument = (ImageView) findViewById(R.id.btndocument);
        btndocument.setOnClickListener(this);


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.browse_btn:
                showAddArea_DeviceDialog();

                break;
            case R.id.btnPauseAudio:
                stopPlay();
                break;

            case R.id.btnPlayAudio:
                play();
                break;
            // Opens the captured video in an external viewer. The authority string must match the
            // FileProvider declared for the app, and the read grant lets the viewer open the
            // content URI.
            case R.id.btnvideo:
                Uri uri = FileProvider.getUriForFile(this,
                        "com.info.dreampestservices.provider",
                        CommonFunction.getFileLocation(this, imagenamestr));
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "video/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
                break;

            default:
                break;
        }

    }

    /**
     * Builds the Browse bottom sheet. Each option starts its own flow and dismisses the sheet; the
     * result comes back later through onActivityResult or the camera callback.
     */
    private void showAddArea_DeviceDialog() {
        final Dialog dialog = new BottomSheetDialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View view = View.inflate(mcontext, R.layout.add_document_device_dialog, null);
        dialog.setContentView(view);
        final Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView txtcamera = (TextView) dialog
                .findViewById(R.id.txtAddcamera);
        TextView txtvideo = (TextView) dialog
                .findViewById(R.id.txtAddvideo);

        txtvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // doctype becomes "video" only when the capture returns RESULT_OK below. Until
                // then, the previously selected type stays.
                Intent myintent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                startActivityForResult(myintent, VIDEO_CAPTURED);
                dialog.dismiss();

            }
        });

        txtcamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Camera capture requires external storage. The helper is started only if
                // setupCameraIntentHelper has already created it.
                if (CommonFunction.isSdPresent()) {
                    if (mCameraIntentHelper1 != null) {
                        mCameraIntentHelper1.startCameraIntent();
                    }
                    image_show_view.setVisibility(View.VISIBLE);

                } else {
                    Toast.makeText(AddDocumentActivity.this, "SdCard Not Present", Toast.LENGTH_SHORT).show();

                }


                dialog.dismiss();
            }
        });

        TextView txtgallery = (TextView) dialog
                .findViewById(R.id.txtAddgallery);
        txtgallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery is reached through CaptureImage with request code 104, so its result
                // is handled by the 104 branch of onActivityResult.
                if (CommonFunction.isSdPresent()) {
                    pickImage();
                    image_show_view.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(AddDocumentActivity.this, "SdCard Not Present", Toast.LENGTH_LONG).show();

                }

                dialog.dismiss();
            }
        });

        TextView txtdocument = (TextView) dialog
                .findViewById(R.id.txtAddDocument);
        txtdocument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // PDF selection hides the image preview, since a PDF result shows only its path
                // and a document icon.
                showFileChooser();
                image_show_view.setVisibility(View.GONE);

                dialog.dismiss();
            }
        });

        TextView txtRecord = (TextView) dialog
                .findViewById(R.id.txtAddRecord);
        txtRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Recording requires READ_EXTERNAL_STORAGE. When it is missing, the permission is
                // requested with code 10 and the recorder is not launched on this tap.
                int hasReadExternalStoaragePermission = ActivityCompat
                        .checkSelfPermission(AddDocumentActivity.this,
                                Manifest.permission.READ_EXTERNAL_STORAGE);
                if (hasReadExternalStoaragePermission != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            10);
                } else {
                    Intent intent = new Intent(AddDocumentActivity.this,
                            RecorderActivity.class);
                    startActivityForResult(intent, REQUEST_AUDIO_RECORD);
                }
                image_show_view.setVisibility(View.GONE);


                dialog.dismiss();

            }
        });


        dialog.show();
        // The sheet's container view is reachable only once the dialog is shown. Its background is
        // set to transparent there so only the inflated layout's own background remains.
        View bottomSheet = (View) view.getParent();
        bottomSheet.setBackgroundColor(getResources().getColor(android.R.color.transparent));

    }

    /**
     * Limits selection to PDF files through ACTION_GET_CONTENT. If no app can handle the chooser,
     * the exception is caught and a toast is shown instead.
     */
    private void showFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("application/pdf");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            startActivityForResult(
                    Intent.createChooser(intent, "Select a File to Upload"),
                    FILE_SELECT_CODE);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "Please install a File Manager.",
                    Toast.LENGTH_SHORT).show();
        }
    }


    public void pickImage() {

        // Passes 104 both as an extra and as the request code. CaptureImage in gallery mode
        // returns the saved file name under ParameterUtill.file_name.
        Intent intent = new Intent(AddDocumentActivity.this,
                CaptureImage.class);
        intent.putExtra(ParameterUtill.requestCode,
                104);
        intent.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY,
                ParameterUtill.GALLERY);
        startActivityForResult(intent, 104);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result except gallery and recorder results is forwarded to the camera helper. The
        // helper then reports photo results through the callbacks set in setupCameraIntentHelper.
        if (requestCode != 104 && requestCode != REQUEST_AUDIO_RECORD)
            mCameraIntentHelper1.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK
                && requestCode == VIDEO_CAPTURED) {
            // A captured video becomes the current document. Its content URI is turned into a file
            // path, which is what the Video button and save() use.
            doctype = "video";

            videoFileUri = data.getData();
            String path = FileUtils.getPath(AddDocumentActivity.this, videoFileUri);
            Log.d("File", "File Path: " + path);
            imagenamestr = path;
            text_imagename.setText(path);

            // Each result branch sets the button row so that only the control for the new type is
            // visible.
            btnPauseAudio.setVisibility(View.GONE);
            btnPlayAudio.setVisibility(View.GONE);
            btndocument.setVisibility(View.GONE);
            btnvideo.setVisibility(View.VISIBLE);
        }
        if (resultCode == RESULT_OK && requestCode == FILE_SELECT_CODE) {

            // Get the Uri of the selected file
            Uri uri = data.getData();
            Log.d("File", "File Uri: " + uri.toString());
            // Get the path
            String path = FileUtils.getPath(AddDocumentActivity.this, uri);
            Log.d("File", "File Path: " + path);
            // The chosen PDF's resolved path is used as both its name and its stored path.
            doctype = "pdf";
            imagenamestr = path;
            text_imagename.setText(path);

            btnPauseAudio.setVisibility(View.GONE);
            btnPlayAudio.setVisibility(View.GONE);
            btndocument.setVisibility(View.VISIBLE);
            btnvideo.setVisibility(View.GONE);
        }
        // RecorderActivity hands back the file name in the "AudioFileName" extra. play() reads it
        // from imagenamestr.
        if (requestCode == REQUEST_AUDIO_RECORD && resultCode == RESULT_OK) {
            String AudioName = data.getStringExtra("AudioFileName");
            Toast.makeText(this, "Audio recorded successfully",
                    Toast.LENGTH_SHORT).show();
            btnPlayAudio.setVisibility(View.VISIBLE);
            AudioFileName = AudioName;
            imagenamestr = AudioFileName;
            doctype = "audio";
            text_imagename.setText(AudioName);
            btndocument.setVisibility(View.GONE);
            btnvideo.setVisibility(View.GONE);
            btnPauseAudio.setVisibility(View.VISIBLE);
            btnPlayAudio.setVisibility(View.VISIBLE);

        }

        // Handled whatever the result code is. If the picker returns no data, the exception is
        // swallowed by the empty catch and the previous selection stays.
        if (requestCode == 104) {
            try {


                // A one-element list is built so the shared RefreshImage can set imagenamestr and
                // the preview for the picked file.
                tempStoreImageName = new ArrayList<String>();
                Bundle mBund;
                String tag = "";
                mBund = data.getExtras();
                tag = mBund.getString(ParameterUtill.file_name);
                doctype = "image";
                tempStoreImageName.add(tag);
                btnPauseAudio.setVisibility(View.GONE);
                btnPlayAudio.setVisibility(View.GONE);
                btndocument.setVisibility(View.GONE);
                btnvideo.setVisibility(View.GONE);
                RefreshImage();
            } catch (Exception e) {
            }

        }


    }

    /**
     * Creates the camera helper whose callback turns a captured photo into a saved, watermarked
     * app image and makes it the current document.
     */
    private void setupCameraIntentHelper() {
        mCameraIntentHelper1 = new CameraIntentHelper(this, new CameraIntentHelperCallback() {
            @Override
            public void onPhotoUriFound(
                    final java.util.Date dateCameraIntentStarted,
                    android.net.Uri photoUri, int rotateXDegrees) {
                // A null bitmap means the photo could not be read, and nothing is saved or
                // changed.
                Bitmap mp = BitmapHelper.readBitmap(mcontext, photoUri);

                if (mp != null) {
                    // The photo is shrunk to a 1024 limit and rotated by the degrees the helper
                    // reports.
                    Bitmap shrinkedBitmap = BitmapHelper.shrinkBitmap(mp,
                            1024, rotateXDegrees, photoUri);

                    // Saved under a generated name. Further down, the same file is overwritten
                    // with the watermarked PNG.
                    String tag = Constant.createImageName();
                    CommonFunction.saveBitmap(shrinkedBitmap,
                            getApplicationContext(), tag);
                    Log.d("--", "File name in millisec " + tag);

                    File fileLocation = CommonFunction.getFileLocation(
                            AddDocumentActivity.this.mcontext, tag);
                    // The preview is refreshed here from the first, unwatermarked save, before the
                    // watermark is written.
                    tempStoreImageName = new ArrayList<String>();
                    doctype = "image";
                    tempStoreImageName.add(tag);

                    try {
                        RefreshImage();
                    } catch (Exception e) {
                    }

                    // With no file location the method returns early, but the preview and doctype
                    // set above have already changed.
                    if (fileLocation == null) {
                        Log.d("--",
                                "Error creating media file, check storage permissions: ");
                        return;
                    }
                    try {
                        // Draws the current date and time onto the shrunk bitmap and writes it as
                        // PNG. PNG is lossless, so the quality value does not affect the output.
                        Bitmap bm = CommonFunction.watermark(shrinkedBitmap,
                                CommonFunction.getCurrentDateTimeForWatermark());
                        FileOutputStream fos = new FileOutputStream(fileLocation);
                        bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.close();
                    } catch (Exception e) {
                        Log.d("--", "File not found: " + e.getMessage());
                        Log.d("--", "File not found: " + e.getMessage());
                    }
                    PreferenceManager.getDefaultSharedPreferences(mcontext);
                    try {
                        // Deletes the camera's own copy of the photo, so that only the app's saved
                        // file remains.
                        File cameraImage = new File(photoUri.getPath());
                        if (cameraImage.exists()) {
                            boolean del = cameraImage.delete();
                            Log.e("Captured image deleted", "-->" + del);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onPhotoUriNotFound() {

            }

            @Override
            public void deletePhotoWithUri(android.net.Uri photoUri) {
                // Deletion of the helper's temporary photo is delegated to BitmapHelper.
                BitmapHelper.deleteImageWithUriIfExists(photoUri, mcontext);

            }

            // The failure callbacks below only show a toast. doctype and imagenamestr keep their
            // previous values.
            @Override
            public void onSdCardNotMounted() {
                Toast.makeText(mcontext.getApplicationContext(),
                        getString(R.string.error_sd_card_not_mounted),
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCanceled() {
                Toast.makeText(mcontext.getApplicationContext(),
                        getString(R.string.warning_camera_intent_canceled),
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCouldNotTakePhoto() {
                Toast.makeText(mcontext.getApplicationContext(),
                        getString(R.string.error_could_not_take_photo),
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onPhotoUriFoundCheckImage(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees, int KByteSize) {
            }

            @Override
            public void logException(Exception e) {
                Toast.makeText(mcontext.getApplicationContext(),
                        getString(R.string.error_sth_went_wrong),
                        Toast.LENGTH_LONG).show();
                Log.d(getClass().getName(), String.valueOf(e.getMessage()));
            }
        });
    }

    /**
     * Each pass overwrites imagenamestr, the label and the preview, so the last entry wins; every
     * caller passes a single-entry list.
     */
    private void RefreshImage() {

        try {
            for (int j = 0; j < tempStoreImageName.size(); j++) {

                ImgDto imageDto;
                imageDto = new ImgDto();
                imagenamestr = tempStoreImageName.get(j);
                text_imagename.setText(tempStoreImageName.get(j));

                File fileLocation = CommonFunction.getFileLocation(AddDocumentActivity.this, tempStoreImageName.get(j));
                BitmapFactory.Options options = new BitmapFactory.Options();

                // A bounds-only decode fills outWidth and outHeight without allocating pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(fileLocation.getAbsolutePath(),
                        options);

                int imageWidth = options.outWidth;
                int imageHeight = options.outHeight;

                // For example, 4000x3000 gives min(40, 30) = 30. An image under 100 pixels on
                // either side gives 0.
                int scale = Math.min(imageWidth / 100, imageHeight / 100);

                options.inJustDecodeBounds = false;
                options.inSampleSize = scale;

                Uri mImageUri = Uri.fromFile(fileLocation);
                // Decodes the full file through MediaStore and then scales it to a 100x100
                // thumbnail for the preview.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(
                        getContentResolver(), mImageUri);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);

                Bitmap bitmaps = CommonFunction.scaleBitmap(bitmap,
                        100,
                        100);
                imageDto.setImageBitMap(bitmaps);
                image_show_view.setImageBitmap(bitmaps);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Any earlier player is stopped and released first, so at most one MediaPlayer exists at a
     * time.
     */
    private void play() {

        try {
            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }
            player = new MediaPlayer();

            // Resolves imagenamestr through getFileLocation, so a recorded or stored audio name
            // plays from the app's file location. prepare() blocks until the file is ready.
            player.setDataSource(CommonFunction.getFileLocation(AddDocumentActivity.this, imagenamestr).getPath());
            player.prepare();
            player.start();

            btnPlayAudio.setEnabled(false);
            btnPauseAudio.setEnabled(true);
            btnPauseAudio.setVisibility(View.VISIBLE);
            btnPlayAudio.setVisibility(View.GONE);
        } catch (Exception e) {
            // On failure the player is released and set to null, which also skips the completion
            // listener below and leaves the buttons as they were.
            Log.e("Exception", e + "..");
            if (player != null) {
                player.release();
                player = null;
            }
        }

        // When playback ends on its own, the play button is restored. The player is not released
        // here; that happens in the next play() or in stopPlay().
        if (player != null) player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {

                btnPauseAudio.setVisibility(View.GONE);
                btnPlayAudio.setVisibility(View.VISIBLE);
                btnPlayAudio.setEnabled(true);

            }
        });
    }

    /**
     * Does nothing when no player exists, so it is safe to call from onDestroy even if nothing
     * ever played.
     */
    public void stopPlay() {
        try {
            if (player != null) {

                player.stop();
                player.release();
                player = null;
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
        // Releases the media player before the activity goes away.
        stopPlay();
        super.onDestroy();
    }

    private void getToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Runs even without a toolbar in the layout, relying on the theme to supply an action bar.
        getSupportActionBar().setTitle("Document");
    }

    /**
     * Adds a new record or updates the existing one from doctype and imagenamestr, then replaces
     * this screen with the document list.
     */
    private void save() {

        createdby = SharedPreferencesUtility.getStringPreferences(mcontext, "CreatedBy");
        employeid = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId");

        // Besides the doctype check in the menu handler, an empty document name also stops the
        // save with an alert.
        if (imagenamestr.equalsIgnoreCase("")) {
            CommonFunction.AlertBox("Please Select Document", AddDocumentActivity.this);
            return;
        } else {
            if (From.equalsIgnoreCase("Add")) {

                // The new record has an empty server id and a generated mobile id, uses
                // imagenamestr for both name and path, and stores the association id as its mobile
                // service address area id.
                ServiceDocumentsDTO ServiceDocumentDTO = new ServiceDocumentsDTO();
                ServiceDocumentDTO.setServiceAddressDocId("");
                ServiceDocumentDTO.setMobileServiceAddressDocId(CommonFunction.getUniqueID());
                ServiceDocumentDTO.setServiceAddressDocName(imagenamestr);
                ServiceDocumentDTO.setServiceAddressDocPath(imagenamestr);
                ServiceDocumentDTO.setServiceAddressId(appointmentInfoDto.getServiceAddressId());
                ServiceDocumentDTO.setMobileServiceAddressAreaId(Associationid);
                ServiceDocumentDTO.setWorkOrderId(workOrderID);
                ServiceDocumentDTO.setDocumentType(doctype);

                try {
                    // The DTO goes through Gson into a JSONObject, because addServicedocument
                    // takes JSON. A return of -1 means the insert failed, and the user stays on
                    // this screen.
                    Gson gson = new Gson();
                    String strQuoteDTO = gson.toJson(
                            ServiceDocumentDTO, ServiceDocumentsDTO.class);
                    JSONObject object = new JSONObject(strQuoteDTO);
                    long valQuote = dpsFunctionFlow.addServicedocument(object);
                    Log.e("----", "---valQuote---->" + valQuote);
                    if (valQuote != -1) {
                        Log.e("strQuoteDTO-->", "---strQuoteDTO---->"
                                + strQuoteDTO);

                        // Reloads every document for this association and work order. The list is
                        // only logged and is not passed to the next screen.
                        JSONArray jsonArray_document = dpsFunctionFlow.getAlldocument(Associationid, workOrderID);
                        Log.e("jsonArray_document", "" + jsonArray_document.toString());

                        Type type = new TypeToken<List<ServiceDocumentsDTO>>() {
                        }.getType();
                        List<ServiceDocumentsDTO> documentlist = new Gson().fromJson(jsonArray_document.toString(), type);


                        Log.e("documentlist_SIZE", "" + documentlist.size());

                        // The list screen gets the same three ids this screen received, and
                        // finish() removes this screen from the back stack.
                        Intent intent = new Intent(AddDocumentActivity.this,
                                ShowDocumentActiviy.class);
                        intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
                        intent.putExtra(ParameterUtill.AssociationId, Associationid);
                        intent.putExtra(ParameterUtill.AssociationType, Associationtype);
                        startActivity(intent);
                        finish();

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // Edit mode loads the record by its mobile id and takes the first row, so at least
                // one matching row must exist.
                JSONArray jsonArray_document = dpsFunctionFlow.getAlldocument_byid(ServiceDocumentDTO_mobileid);
                Type type = new TypeToken<List<ServiceDocumentsDTO>>() {
                }.getType();
                List<ServiceDocumentsDTO> documentlist = new Gson().fromJson(jsonArray_document.toString(), type);
                ServiceDocumentsDTO ServiceDocumentDTO = documentlist.get(0);
                Log.e("documentlist_SIZE", "" + documentlist.size());
                ServiceDocumentDTO.setServiceAddressDocName(imagenamestr);
                ServiceDocumentDTO.setServiceAddressDocPath(imagenamestr);
                ServiceDocumentDTO.setDocumentType(doctype);

                // The update result is only logged. Navigation to the list happens whatever it
                // returns.
                long valUpdate = dpsFunctionFlow.updateServicedocumentDetail(ServiceDocumentDTO);
                Log.e("----", "---valUpdate---->" + valUpdate);
                Intent intent = new Intent(AddDocumentActivity.this,
                        ShowDocumentActiviy.class);
                intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
                intent.putExtra(ParameterUtill.AssociationId, Associationid);
                intent.putExtra(ParameterUtill.AssociationType, Associationtype);
                startActivity(intent);

                finish();

            }

        }

    }

    /**
     * Shows the local file when it exists. Otherwise the service automation base URL is joined
     * with the stored path and loaded through Universal Image Loader.
     */
    private void setImage(Context context, File file, ImageView img_pdf, String imageUrl) {
        if (file.exists()) {
            img_pdf.setImageURI(Uri.fromFile(file));
            img_pdf.setVisibility(View.VISIBLE);
        } else {
            String fullURL = Const.serviceAutomationBaseURL(context) + imageUrl;
            ImageLoader.getInstance().displayImage(fullURL, img_pdf, options, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // Picks a toast text from the failure type. An IO error shows an empty
                    // message.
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
