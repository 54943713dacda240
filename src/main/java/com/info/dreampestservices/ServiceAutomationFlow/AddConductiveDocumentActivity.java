/*
 * Attaches one media file to a service condition and saves it as a condition document in the local
 * database. The file can be a camera photo, a gallery image, a recorded video, a PDF or an audio
 * recording, and the user adds a title. onCreate reads the intent extras; when the mode is not
 * "Add", it loads the existing record and shows its file. Each source is opened with
 * startActivityForResult. onActivityResult, or the camera helper callback, then writes the chosen
 * file into imagenamestr and its kind into doctype, the shared state that save() stores. After
 * saving, the condition's document list screen opens and this screen finishes.
 */
package com.info.dreampestservices.ServiceAutomationFlow;

import android.Manifest;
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.CaptureImage;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.ServiceConditionDocuments;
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

public class AddConductiveDocumentActivity extends AppCompatActivity implements View.OnClickListener{
	/**
	 * imagenamestr holds the selected file's path or name, and doctype holds its kind: "image",
	 * "video", "pdf" or "audio". onCreate sets both to empty, and save() refuses to continue while
	 * imagenamestr is empty. From chooses between add and update mode.
	 */
	String From,imagenamestr,doctype,MobileSAConditionId,ServiceDocumentDTO_mobileid,ImageName;
	/**
	 * Because this field is static, the last recorded audio name is shared by every instance of
	 * this screen in the process. Only the recorder result writes it.
	 */
	static String AudioFileName = "";
	ImageView btnvideo,btndocument,btnPlayAudio,btnPauseAudio;
	EditText title_ed_text;
	Button browse_btn;
	ImageView image_show_view;
	/**
	 * The request codes in use are 150 for the recorder, 0 for the PDF chooser, 1 for video
	 * capture and 104 for the gallery picker. onActivityResult branches on these, and every other
	 * code is handed to the camera helper.
	 */
	public static final int REQUEST_AUDIO_RECORD = 150;
	private MediaPlayer myPlayer;
	//attachfile
	private static final int FILE_SELECT_CODE = 0;
	TextView text_imagename;
	Context mcontext;
	Toolbar toolbar;
	ServiceConditionDocuments servicedocumentDTO;
	/**
	 * This is created in setupCameraIntentHelper as the last step of onCreate. The camera option
	 * checks it for null before starting the camera intent.
	 */
	CameraIntentHelper mCameraIntentHelper1;
	public static int VIDEO_CAPTURED = 1;
	/**
	 * Each time a photo arrives, this is replaced with a new one-element list, so RefreshImage
	 * only shows the newest image.
	 */
	ArrayList<String> tempStoreImageName;
	Uri videoFileUri;
	String workOrderID,Associationid,Associationtype;
	LinearLayout linear_image;
	DisplayImageOptions options;
	DpsFunctionFlow dpsFunctionFlow;
	ArrayList<String> tempImagList = new ArrayList<>();
	int REQUEST_ACTIVITY_CAPTURE = 2;
	Uri imageUri;
	public static final int REQUEST_Gallery_ACTIVITY_CODE=149;
	String employeid, createdby;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addocument);
		mcontext = this;
		doctype="";
		imagenamestr="";
		// getToolbar and init must run before getdata, because getdata writes into text_imagename,
		// title_ed_text and image_show_view when an existing document is edited.
		getToolbar();
		init();
		//from == add or update
		getdata();
		setupCameraIntentHelper();
	}

	/**
	 * Reads the identifiers passed by the caller. Unless From is "Add", it fills the form from the
	 * stored record and copies its path and type into imagenamestr and doctype. Saving without
	 * picking a new file therefore keeps the old file.
	 */
	private void getdata() {
		dpsFunctionFlow = new DpsFunctionFlow(this);
		Intent intent=getIntent();
		ServiceDocumentDTO_mobileid=intent.getStringExtra("SAConditionDocumentId");
		MobileSAConditionId=intent.getStringExtra("MobileSAConditionId");
		workOrderID=intent.getStringExtra(ParameterUtill.WorkorderId);
		Associationtype=intent.getStringExtra(ParameterUtill.AssociationType);
		Associationid=intent.getStringExtra(ParameterUtill.AssociationId);
		From = intent.getStringExtra("From");
		// The "From" extra must be supplied, because it is dereferenced directly. Any value other
		// than "Add", ignoring case, is handled as editing an existing record.
		if (!From.equalsIgnoreCase("Add")) {
			servicedocumentDTO = dpsFunctionFlow.get_condition_documentby_ID(ServiceDocumentDTO_mobileid, MobileSAConditionId);
			imagenamestr = servicedocumentDTO.getDocumentPath();
			doctype = servicedocumentDTO.getDocumentType();
			text_imagename.setText(servicedocumentDTO.getDocumentPath());
			title_ed_text.setText(servicedocumentDTO.getDocumnetTitle());
			// The stored type picks the preview. "image" goes through setImage, "audio" shows only
			// the play button, and "video" shows a fixed device drawable. A "pdf" record leaves
			// the preview unchanged.
			if (servicedocumentDTO.getDocumentType().equalsIgnoreCase("image")) {
				// setImage uses this local file when it exists; otherwise it loads the image by
				// URL.
				File f = CommonFunction.getFileLocation(mcontext, servicedocumentDTO.getDocumentPath());
				setImage(mcontext, f, image_show_view, servicedocumentDTO.getDocumentPath()); }
			else if (servicedocumentDTO.getDocumentType().equalsIgnoreCase("audio")) {
					image_show_view.setVisibility(View.GONE);
					btnPlayAudio.setVisibility(View.VISIBLE);
			} else if (servicedocumentDTO.getDocumentType().equalsIgnoreCase("video")) {
				image_show_view.setImageResource(R.drawable.device_1);
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater=getMenuInflater();
		menuInflater.inflate(R.menu.menu_save_area, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Save consumes the event. The home/up arrow finishes without saving and then falls
		// through to the default handling.
		switch (item.getItemId()) {
			case R.id.save:
				save();
				return true;
			case android.R.id.home:
				finish();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Binds the form views and sends their clicks to this activity's onClick, which dispatches on
	 * the view id.
	 */
	private void init() {
		title_ed_text =findViewById(R.id.title_ed_text);
		browse_btn = findViewById(R.id.browse_btn);
		browse_btn.setOnClickListener(this);
		image_show_view=findViewById(R.id.imagename);
		image_show_view.setOnClickListener(this);
		btnPlayAudio =findViewById(R.id.btnPlayAudio);
		btnPauseAudio =findViewById(R.id.btnPauseAudio);
		btnPauseAudio.setOnClickListener(this);
		btnPlayAudio.setOnClickListener(this);
		btnvideo =findViewById(R.id.btnvideo);
		btnvideo.setOnClickListener(this);
		text_imagename =findViewById(R.id.text_imagename);
		text_imagename.setOnClickListener(this);
		linear_image =findViewById(R.id.linear_image);
		linear_image.setOnClickListener(this);
		btndocument =findViewById(R.id.btndocument);
		btndocument.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the browse, play, pause and video buttons have branches here; clicks on the other
		// registered views fall through with no effect.
		switch(v.getId())
		{
			// add area details
			case R.id.browse_btn:
				showAddArea_DeviceDialog();
				break;
			case R.id.btnPlayAudio:
				// play sound
				play();
				break;
			case R.id.btnPauseAudio:
				// pause sound
				stopPlay();
				break;
			case R.id.btnvideo:
				// Wraps the selected file as a content URI through the FileProvider authority and
				// grants read permission so an outside video player can open it. Because it uses
				// imagenamestr, it opens whatever file is currently selected.
				Uri uri = FileProvider.getUriForFile(this, "com.info.dreampestservices.provider", CommonFunction.getFileLocation(this, imagenamestr));
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(uri, "video/*");
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				startActivity(intent);
				break;
		}
	}
	/**
	 * Shows a bottom sheet with five sources: video, camera photo, gallery, PDF and audio
	 * recording. Each option starts its own activity for a result and dismisses the sheet. The
	 * result arrives in onActivityResult, which sets imagenamestr and doctype.
	 */
	private void showAddArea_DeviceDialog() {
		final BottomSheetDialog dialog = new BottomSheetDialog(mcontext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View vw = View.inflate(mcontext, R.layout.add_document_device_dialog, null);
		dialog.setContentView(vw);
		Button btnCancle = (Button) dialog.findViewById(R.id.btnCancel);

		btnCancle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		TextView txtAddcamera = (TextView) dialog.findViewById(R.id.txtAddcamera);
		TextView txtAddvideo = (TextView) dialog.findViewById(R.id.txtAddvideo);
		txtAddvideo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Uses the system video capture action with request code VIDEO_CAPTURED. The
				// returned data URI is resolved to a file path later.
				Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
				// start the Video Capture Intent
				startActivityForResult(takeVideoIntent, VIDEO_CAPTURED);
				dialog.dismiss();
			}
		});

		txtAddcamera.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The preview is shown only when storage is present. doctype is set once a photo
				// arrives, so otherwise the selection stays as it was.
				if (CommonFunction.isSdPresent()) {
					if (mCameraIntentHelper1 != null) {
						mCameraIntentHelper1.startCameraIntent();
					}
					image_show_view.setVisibility(View.VISIBLE);
				} else {
					Toast.makeText(AddConductiveDocumentActivity.this, "SdCard Not Present", Toast.LENGTH_SHORT).show();
				}
				dialog.dismiss();
			}
		});
		TextView txtAddgallery = (TextView) dialog.findViewById(R.id.txtAddgallery);
		txtAddgallery.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (CommonFunction.isSdPresent()) {
					// Gallery selection is handed to CaptureImage in gallery mode under request
					// code 104. The result comes back as a file name extra.
					pickImage();
					image_show_view.setVisibility(View.VISIBLE);
				} else {
					Toast.makeText(AddConductiveDocumentActivity.this, "SdCard Not Present", Toast.LENGTH_LONG).show();
				}
				dialog.dismiss();
			}
		});
		TextView txtAddDocument = (TextView) dialog.findViewById(R.id.txtAddDocument);
		txtAddDocument.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showFileChooser();
				// The image preview is hidden, because a PDF is shown through the document button
				// rather than as an image.
				image_show_view.setVisibility(View.GONE);
				dialog.dismiss();
			}
		});
		TextView txtAddRecord = (TextView) dialog.findViewById(R.id.txtAddRecord);
		txtAddRecord.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without permission only the request is made, and the recorder is not started on
				// this tap.
				int permissionCheck = ActivityCompat.checkSelfPermission(AddConductiveDocumentActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
				if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
					int PERMISSION_ALL = 10;
					String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE};
					requestPermissions(PERMISSIONS, PERMISSION_ALL);
				} else {
					Intent intent = new Intent(AddConductiveDocumentActivity.this, RecorderActivity.class);
					startActivityForResult(intent, REQUEST_AUDIO_RECORD);
				}
				image_show_view.setVisibility(View.GONE);
				dialog.dismiss();
			}
		});
		dialog.show();
		// This is must to make background transparent
		View parent = (View) vw.getParent();
		parent.setBackgroundColor(getResources().getColor(
				android.R.color.transparent));
	}
	/**
	 * Asks any app that provides openable content for a PDF through a chooser. If no app handles
	 * ACTION_GET_CONTENT, ActivityNotFoundException is caught and a toast is shown instead.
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

	/**
	 * The value 104 is both the extra passed to CaptureImage and the request code, and
	 * onActivityResult matches it as a literal.
	 */
	public void pickImage() {
		Intent intent = new Intent(AddConductiveDocumentActivity.this, CaptureImage.class);
		intent.putExtra(ParameterUtill.requestCode, 104);
		intent.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.GALLERY);
		startActivityForResult(intent, 104);
	}

	/**
	 * Results are matched by request code in separate blocks, not an else chain. The video, PDF
	 * and audio blocks act only on RESULT_OK. The 104 block runs for any result code and depends
	 * on its try/catch when no data comes back.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Camera photos arrive through the helper, so every result except the gallery picker (104)
		// and the recorder (150) is handed to it first.
		if (requestCode !=104 &&requestCode !=REQUEST_AUDIO_RECORD)
		mCameraIntentHelper1.onActivityResult(requestCode,resultCode,data);

		if (resultCode == RESULT_OK) {
			if (requestCode == VIDEO_CAPTURED) {
				videoFileUri=data.getData();
				// FileUtils.getPath turns the content URI into a filesystem path, and that full
				// path, not a bare name, becomes imagenamestr.
				String filePath = FileUtils.getPath(this, videoFileUri);
				Log.d("File", "File Path: " + filePath);
				imagenamestr=filePath;
				doctype="video";
				text_imagename.setText(imagenamestr);
				// Only the button for the current type stays visible: the video button here, the
				// document button for a PDF, and play/pause for audio.
				btnPauseAudio.setVisibility(View.GONE);
				btnPlayAudio.setVisibility(View.GONE);
				btndocument.setVisibility(View.GONE);
				btnvideo.setVisibility(View.VISIBLE);
			}}
		if (resultCode == RESULT_OK) {
			if (requestCode == FILE_SELECT_CODE) {

				// Get the Uri of the selected file
				Uri uri = data.getData();
				Log.d("File", "File Uri: " + uri.toString());
				// Get the path
				String path = FileUtils.getPath(this, uri);
				Log.d("File", "File Path: " + path);
				imagenamestr = path;
				doctype="pdf";
				text_imagename.setText(imagenamestr);
				btnPauseAudio.setVisibility(View.GONE);
				btnPlayAudio.setVisibility(View.GONE);
				btndocument.setVisibility(View.VISIBLE);
				btnvideo.setVisibility(View.GONE);
			}}
		if (requestCode == REQUEST_AUDIO_RECORD && resultCode == RESULT_OK) {
			// play() reads imagenamestr, and both AudioFileName and imagenamestr are set from
			// the same extra here.
			AudioFileName = data.getStringExtra("AudioFileName");
			Toast.makeText(AddConductiveDocumentActivity.this, "Audio recorded successfully",Toast.LENGTH_SHORT).show();
			btnPlayAudio.setVisibility(View.VISIBLE);
			imagenamestr = AudioFileName;
			doctype="audio";
			text_imagename.setText(imagenamestr);
			btndocument.setVisibility(View.GONE);
			btnvideo.setVisibility(View.GONE);
			// Play and pause are both made visible after recording; after that, play() and
			// stopPlay() swap between them.
			btnPauseAudio.setVisibility(View.VISIBLE);
			btnPlayAudio.setVisibility(View.VISIBLE);
		}

		if(requestCode==104)
		{
			try {
				// A new list for each result keeps only the latest picked name. RefreshImage then
				// copies that name into imagenamestr and the label.
				tempStoreImageName = new ArrayList<String>();
				// A cancelled pick gives null data, so this line throws and the empty catch
				// swallows it. doctype and imagenamestr then keep their previous values.
				String imgname = data.getExtras().getString(ParameterUtill.file_name);
				doctype="image";
				tempStoreImageName.add(imgname);
				btnPauseAudio.setVisibility(View.GONE);
				btnPlayAudio.setVisibility(View.GONE);
				btndocument.setVisibility(View.GONE);
				btnvideo.setVisibility(View.GONE);
				RefreshImage();
			}catch(Exception e){
			}
		}
	}

	/**
	 * Registers the camera helper callbacks. onPhotoUriFound turns the captured photo into a
	 * stored, watermarked file and selects it. Of the other callbacks, the failure ones show
	 * toasts and deletePhotoWithUri removes a photo by its URI.
	 */
	private void setupCameraIntentHelper() {
		mCameraIntentHelper1 = new CameraIntentHelper(this, new CameraIntentHelperCallback() {
			@Override
			public void onPhotoUriFound(Date dateCameraIntentStarted, final Uri photoUri, final int rotateXDegrees) {
				Bitmap bitmap = BitmapHelper.readBitmap(mcontext, photoUri);
				if (bitmap != null) {
					// Reduce the image size as it is too large
				bitmap = BitmapHelper.shrinkBitmap(bitmap, 1024, rotateXDegrees, photoUri);
					// The bitmap is saved under a generated name, then that name is looked up
					// through getFileLocation so the same file can be overwritten with the
					// watermarked version below.
					String photoname = Constant.createImageName();
					CommonFunction.saveBitmap(bitmap, getApplicationContext(), photoname);
					Log.d("--", "File name in millisec " + photoname);
					File file = CommonFunction.getFileLocation(mcontext, photoname);
					tempStoreImageName = new ArrayList<String>();
					tempStoreImageName.add(photoname);
					doctype = "image";
					try {
						// The preview is refreshed from this first save, before the watermark is
						// written over the file.
						RefreshImage();
					} catch (Exception ex) {
					}
					// If getFileLocation returns no file, the watermark and cleanup steps are
					// skipped, and the selection made above stays.
					if (file == null) {
						Log.d("--", "Error creating media file, check storage permissions: ");
						return;
					}
					try {
						// The watermark text is the current date and time. The result is written
						// as PNG; the quality of 100 does not matter because PNG compression is
						// lossless.
						bitmap = CommonFunction.watermark(bitmap, CommonFunction.getCurrentDateTimeForWatermark());
						FileOutputStream fos = new FileOutputStream(file);
						bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
						fos.close();
					} catch (Exception e) {
						Log.d("--", "File not found: " + e.getMessage());
						Log.d("--", "File not found: " + e.getMessage());
					}
					PreferenceManager.getDefaultSharedPreferences(mcontext);
					try {
						// The camera's own file at photoUri is removed once the named copy exists.
						// A failure here is only printed.
						File file1 = new File(photoUri.getPath());
						if (file1.exists()) {
							boolean Check = file1.delete();
							Log.e("Captured image deleted", "-->" + Check);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onPhotoUriFoundCheckImage(Date dateCameraIntentStarted, final Uri photoUri,
												  final int rotateXDegrees, int position) {
			}

			@Override
			public void onPhotoUriNotFound() {
			}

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
			public void deletePhotoWithUri(Uri photoUri) {
				BitmapHelper.deleteImageWithUriIfExists(photoUri, mcontext);
			}

			@Override
			public void logException(Exception e) {
				Toast.makeText(mcontext.getApplicationContext(),
						getString(R.string.error_sth_went_wrong),
						Toast.LENGTH_LONG).show();
				Log.d(getClass().getName(), e.getMessage());
			}
		});
	}

	/**
	 * Shows the names in tempStoreImageName in the preview. With its single entry, imagenamestr
	 * and the label are set to that name. The image is loaded through MediaStore and scaled to 100
	 * by 100 for display. Any failure is printed and leaves the preview as it was.
	 */
	private void RefreshImage() {
		try {
			for (int i = 0; i < tempStoreImageName.size(); i++) {
				ImgDto img = new ImgDto();
				Bitmap bitmap;
				imagenamestr=tempStoreImageName.get(i);
				text_imagename.setText(imagenamestr);
				File f = CommonFunction.getFileLocation(AddConductiveDocumentActivity.this, tempStoreImageName.get(i));

				// Decode image size
				BitmapFactory.Options o = new BitmapFactory.Options();
				// If set to true, the decoder will return null (no bitmap),
				// but the out... fields
				// will still be set, allowing the caller to query the bitmap
				// without having to allocate
				// the memory for its pixels.
				o.inJustDecodeBounds = true;
				bitmap = BitmapFactory.decodeFile(f.getAbsolutePath(), o);
				// The new size we want to scale to
				final int REQUIRED_SIZE = 100;

				int scale = 1;
				// With REQUIRED_SIZE 100, a 4000x3000 image gives scale = min(4000/100, 3000/100)
				// = 30. Because of integer division, any side under 100 pixels gives 0.
				int width_tmp = o.outWidth;
				int height_tmp = o.outHeight;

				// Downsize
				scale = Math.min((width_tmp / REQUIRED_SIZE),
						(height_tmp / REQUIRED_SIZE));

				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = false;
				options.inSampleSize = scale;
				Uri uri = Uri.fromFile(f);
				// The bitmap that is displayed comes from MediaStore at full resolution and is
				// then reduced to 100 by 100 by scaleBitmap.
				bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);

				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);

				bitmap = CommonFunction.scaleBitmap(bitmap, 100, 100);
				img.setImageBitMap(bitmap);
				image_show_view.setImageBitmap(bitmap);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Releases any previous player before creating a new one, so at most one MediaPlayer is held.
	 * It plays the file named by imagenamestr and swaps the play button for pause. The completion
	 * listener restores the play button when playback ends.
	 */
	private void play() {

		try {

			if(myPlayer != null){
				myPlayer.stop();
				myPlayer.release();
				myPlayer = null;
			}

			myPlayer = new MediaPlayer();
			// getFileLocation maps the stored name to a File. prepare() blocks until the source is
			// ready, and a bad path ends in the catch with only a log entry.
			myPlayer.setDataSource(CommonFunction.getFileLocation(AddConductiveDocumentActivity.this, imagenamestr).getPath());

			myPlayer.prepare();
			myPlayer.start();
			btnPlayAudio.setEnabled(false);
			btnPauseAudio.setEnabled(true);
			btnPauseAudio.setVisibility(View.VISIBLE);
			btnPlayAudio.setVisibility(View.GONE);
		}
		catch (Exception e){
			Log.e("Exception", e + "..");
		}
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
	 * Does nothing when no player exists. Otherwise it stops and releases the player and swaps the
	 * pause button back to play. onDestroy calls it so the player is released along with the
	 * screen.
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
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		stopPlay();
		super.onDestroy();
	}

	/**
	 * setTitle runs outside the null check, so the layout must provide R.id.toolbar, or an action
	 * bar must exist by another route.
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
	 * Shows an alert instead of saving until a file has been chosen. In Add mode it inserts a new
	 * record and opens the document list only when the insert does not return -1. In edit mode it
	 * updates the stored record and opens the list whatever the update returns.
	 */
	private void save() {
		createdby = SharedPreferencesUtility.getStringPreferences(mcontext, "CreatedBy");
		employeid =SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId");
		if(imagenamestr.equalsIgnoreCase("")){
			CommonFunction.AlertBox("Please Select Document",AddConductiveDocumentActivity.this);
		}
		else{
		if (From.equalsIgnoreCase("Add")){
			ServiceConditionDocuments documentDTO = new ServiceConditionDocuments();
			documentDTO.setSAConditionDocumentId(ServiceDocumentDTO_mobileid);
			// The new record gets a fresh unique id as SAConditionId, while SAConditionDocumentId
			// comes from the intent extra. MobileSAConditionId is also the key that
			// getAllconditiondocument uses to list the documents after the insert.
			documentDTO.setSAConditionId(CommonFunction.getUniqueID());
			documentDTO.setMobileSAConditionId(MobileSAConditionId);
			documentDTO.setDocumnetTitle(title_ed_text.getText().toString());
			documentDTO.setDocumentPath(imagenamestr);
			documentDTO.setParentAreaName("");
			documentDTO.setDocumentType(doctype);
			// Dates, creator and modifier are stored as empty strings on insert.
			documentDTO.setCreatedDate("");
			documentDTO.setModifyDate("");
			documentDTO.setCreatedBy("");
			documentDTO.setModifiedBy("");
			documentDTO.setWorkOrderId(workOrderID);
			try {
				Gson gson = new Gson();
				// The DTO is serialized with Gson and parsed into a JSONObject, so
				// addServiceconditiondocument receives the DTO's field names. A result of -1
				// counts as a failed insert, and the screen stays open.
				String strQuoteDTO = gson.toJson(documentDTO, ServiceConditionDocuments.class);
				long valQuote = dpsFunctionFlow.addServiceconditiondocument(new JSONObject(strQuoteDTO));
				Log.e("----", "---valQuote---->" + valQuote);
				if (valQuote != -1) {
					Log.e("strQuoteDTO-->", "---strQuoteDTO---->" + strQuoteDTO);
					// The full list is reloaded and parsed back into DTOs only to log its size;
					// the next screen receives only the ids.
					JSONArray jsonArray_document = dpsFunctionFlow.getAllconditiondocument(MobileSAConditionId);
					Log.e("jsonArray_document", "" + jsonArray_document.toString());
					Gson g = new Gson();
					Type listType = new TypeToken<List<ServiceConditionDocuments>>() {
					}.getType();
					List<ServiceConditionDocuments> documentlist = g.fromJson(jsonArray_document.toString(), listType);
					Log.e("documentlist_SIZE", "" + documentlist.size());
					Intent intent = new Intent(AddConductiveDocumentActivity.this, ShowConductiveCondition_Document.class);
					intent.putExtra(ParameterUtill.MobileSAConditionId,MobileSAConditionId);
					intent.putExtra(ParameterUtill.AssociationId,Associationid);
					intent.putExtra(ParameterUtill.AssociationType,Associationtype);
					intent.putExtra(ParameterUtill.WorkorderId,workOrderID);
					startActivity(intent);
					finish();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else{

			// The record is fetched again from the database. Only title, path and type are replaced.
			servicedocumentDTO = dpsFunctionFlow.get_condition_documentby_ID(ServiceDocumentDTO_mobileid, MobileSAConditionId);
			servicedocumentDTO.setDocumnetTitle(title_ed_text.getText().toString());
			servicedocumentDTO.setDocumentPath(imagenamestr);
			servicedocumentDTO.setDocumentType(doctype);
			// The update's return value is only logged, and navigation happens whatever it is.
			long valUpdate = dpsFunctionFlow.updateServiceCondition_DocumentDetail(servicedocumentDTO);
			Log.e("----", "---valUpdate---->" +valUpdate);
			Intent intent = new Intent(AddConductiveDocumentActivity.this, ShowConductiveCondition_Document.class);
			intent.putExtra(ParameterUtill.MobileSAConditionId,MobileSAConditionId);
			intent.putExtra(ParameterUtill.AssociationId,Associationid);
			intent.putExtra(ParameterUtill.AssociationType,Associationtype);
			intent.putExtra(ParameterUtill.WorkorderId,workOrderID);
			startActivity(intent);
			finish();

		}}
	}

	/**
	 * Shows a local file directly when it exists. Otherwise it appends the stored path to the base
	 * URL from Const.serviceAutomationBaseURL and fetches it with Universal Image Loader. A failed
	 * load shows a toast whose text depends on the failure type, with an empty message for I/O
	 * errors.
	 */
	private void setImage(Context mcontext, File object, ImageView imageView, String Path) {

		if(object.exists())
		{
			imageView.setImageURI(Uri.fromFile(object));
			imageView.setVisibility(View.VISIBLE);
		}
		else
		{
			String path= Const.serviceAutomationBaseURL(mcontext)+Path;
			ImageLoader.getInstance().displayImage(path, imageView, options,
					new SimpleImageLoadingListener() {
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
							Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onLoadingComplete(String imageUri, View view,
													  Bitmap loadedImage) {
						}
					}, new ImageLoadingProgressListener() {
						@Override
						public void onProgressUpdate(String imageUri, View view, int current,
													 int total) {
						}
					});
		}
	}

}
