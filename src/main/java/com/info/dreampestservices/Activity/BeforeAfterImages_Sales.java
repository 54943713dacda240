/*
 * Lists and adds the images of one type (before, after or graph) for a single sales lead, with the
 * lead id and type taken from the starting intent. Rows come from the local table through
 * DpsFunctionFlow, are parsed by Gson and shown in a RecyclerView, and the list is rebuilt on
 * create, on resume and after every insert. New images arrive by three paths: camera photos
 * through CameraIntentHelper, gallery picks through CaptureImage under request code 104, and the
 * graph edit screens under GRAPH_IMAGE. Each path can pass through a caption dialog before a row
 * is written. Adding is refused while the lead is Complete and Won, while location settings are
 * off, or once the count of stored names reaches a limit.
 */
package com.info.dreampestservices.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.adapter.BeforeAfterImagesAdapter_Sales;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.ImagesDetailSalesDTO;
import com.info.dreampestservices.tablet.Activity.Tab_GraphImageEditActivity;
import com.info.dreampestservices.tablet.Activity.Tab_NewGraphImageEditActivity;
import com.info.dreampestservices.utills.BitmapHelper;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.GetLocationLatitudeLongitude;
import com.info.dreampestservices.utills.LoggerUtil;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;

import de.ecotastic.android.camerautil.lib.CameraIntentHelper;
import de.ecotastic.android.camerautil.lib.CameraIntentHelperCallback;
import de.ecotastic.android.camerautil.lib.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class BeforeAfterImages_Sales extends AppCompatActivity {

	Gson gson;
	String employeeNo, companyKey;
	public AQuery aq;
	public static int FILTER_REQUEST_CODE = 121;
	private Toolbar toolbar;
	DpsFunctionFlow dpsFunctionFlow;
	private Activity mContext;

	/**
	 * BeforeAfterImageList holds the parsed rows of whatever ImageType this screen shows, graph
	 * rows included; it is replaced on each LoadImages call.
	 */
	ArrayList<ImagesDetailSalesDTO> BeforeAfterImageList, GraphImageList;

	/**
	 * beforeImages is rebuilt by LoadImages as the stored file names of the current type, each
	 * followed by a comma, and it feeds the limit of 10 in showSelectImageDialog; graphImages is a
	 * copy made only for the graph type and feeds the limit of 5.
	 */
	String beforeImages = "", graphImages = "", targetImages = "";
	/**
	 * Static, so each onCreate replaces the instance; onResume and onStop forward to it, and both
	 * insert paths read its latitude and longitude into the new row.
	 */
	public static GetLocationLatitudeLongitude getLocationLatitudeLongitude;

	/**
	 * Created by setupCameraIntentHelper in onCreate; onActivityResult, onSaveInstanceState and
	 * onRestoreInstanceState dereference it, so it must exist before they run.
	 */
	CameraIntentHelper mCameraIntentHelper1;
	private String ImageType = "", createdBy, ModuleType = "";
	private AppointmentInfoDtoSales appointmentInfoDtosales;

	String leadId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_nonbillabletimelist);

		mContext = this;
		gson = new Gson();
		aq = new AQuery(mContext);
		dpsFunctionFlow = new DpsFunctionFlow(mContext);
		getLocationLatitudeLongitude = new GetLocationLatitudeLongitude(this);

		toolbar = (Toolbar) findViewById(R.id.toolbar);

		employeeNo = SharedPreferencesUtility.getStringPreferences(mContext, "EmployeeNumber");
		companyKey = SharedPreferencesUtility.getStringPreferences(mContext, "CompanyKey");
		createdBy = SharedPreferencesUtility.getStringPreferences(mContext, "CreatedBy");

		// The intent must carry ImageType, because it is dereferenced without a null check here
		// and in the menu, result and load methods.
		Bundle bundle = getIntent().getExtras();
		ImageType = bundle.getString("ImageType");
		leadId = bundle.getString("LeadId");
		ModuleType = bundle.getString("ModuleType");
		// This lead record decides every Complete and Won check below and is also handed to the
		// adapter.
		appointmentInfoDtosales = dpsFunctionFlow.getSalesDTODetail(leadId);

		if (toolbar != null) {
			setSupportActionBar(toolbar);
			getSupportActionBar().setHomeButtonEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		// Any other type, such as the target type, keeps the default toolbar title.
		if (ImageType.equalsIgnoreCase(ParameterUtill.BEFORE_IMAGE_TYPE)) {
			getSupportActionBar().setTitle("Before Image");
		} else if (ImageType.equalsIgnoreCase(ParameterUtill.AFTER_IMAGE_TYPE)) {
			getSupportActionBar().setTitle("After Image");
		} else if (ImageType.equalsIgnoreCase(ParameterUtill.GRAPH_IMAGE_TYPE)) {
			getSupportActionBar().setTitle("Graph Image");
		}
		// This first load fills beforeImages and graphImages, so the upload limits hold before the
		// user adds anything.
		LoadImages();
		/* Add camera*/
		setupCameraIntentHelper();
	}

	private void setAdapter_(final ArrayList<ImagesDetailSalesDTO> result, String images)
	{
		// The view is looked up again on each call because LoadImages calls this method after
		// every insert and on every resume.
		RecyclerView recyclerView=(RecyclerView)findViewById(R.id.recyclerView);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext,
				DividerItemDecoration.VERTICAL);
		dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.recycler_divider));
		// The divider is added only when none is present; without this check each reload would
		// stack one more divider under every row.
		if (recyclerView.getItemDecorationCount() == 0)
			recyclerView.addItemDecoration(dividerItemDecoration);
		// The adapter gets the comma-terminated name string and the lead record together with the
		// rows, so it sees the same data the limits use.
		BeforeAfterImagesAdapter_Sales adapter=new BeforeAfterImagesAdapter_Sales(result, new BeforeAfterImagesAdapter_Sales.OnItemClickListener() {
			@Override
			public void onItemClick(ImagesDetailSalesDTO item, View view) {
				if (item != null || view != null)
				{

				}
			}
		},mContext,ModuleType, images, ImageType, appointmentInfoDtosales);

		recyclerView.setAdapter(adapter);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		// A lead that is both Complete and Won is read-only: both add actions are hidden, and each
		// click handler repeats the same check.
		if (appointmentInfoDtosales.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDtosales.getStageSysName().equalsIgnoreCase("Won")) {
			menu.findItem(R.id.action_add_graphimage).setVisible(false);
			menu.findItem(R.id.action_add_beforeafterimage).setVisible(false);
		} else {
			// Before, after and target screens share the camera or gallery action; the graph
			// action stays hidden for them.
			if (ImageType.equalsIgnoreCase(ParameterUtill.BEFORE_IMAGE_TYPE) || ImageType.equalsIgnoreCase(ParameterUtill.AFTER_IMAGE_TYPE) || ImageType.equalsIgnoreCase(ParameterUtill.Target_Image_Type)) {
				menu.findItem(R.id.action_add_graphimage).setVisible(false);
				menu.findItem(R.id.action_add_beforeafterimage).setVisible(true);
			}
			// Graph screens show only the graph action, which opens the drawing editor instead of
			// the camera.
			if (ImageType.equalsIgnoreCase(ParameterUtill.GRAPH_IMAGE_TYPE)) {
				menu.findItem(R.id.action_add_graphimage).setVisible(true);
				menu.findItem(R.id.action_add_beforeafterimage).setVisible(false);
			}

		}
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.add_beforeafterimage_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		int id = item.getItemId();
		// Home closes the screen without the RESULT_OK that onBackPressed sets.
		if (id == android.R.id.home) {
			finish();

		}
		if (id == R.id.action_add_beforeafterimage) {
			if (appointmentInfoDtosales.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDtosales.getStageSysName().equalsIgnoreCase("Won")) {
				//cancel the event
			} else {


				// Location must be on so the new row gets coordinates; when it is off, only the
				// settings prompt appears and the user has to tap again.
				if (CommonFunction.CheckGpsStatus(mContext)) {
					// Request code 104 brings a gallery pick back to onActivityResult, and
					// beforeImages supplies the count checked against the limit of 10.
					showSelectImageDialog(104,mContext,beforeImages);
					LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");
				}
				else {
					LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");
					getLocationLatitudeLongitude.checkLocationSettings();
				}

			}
		}
		if (id == R.id.action_add_graphimage) {
			if (appointmentInfoDtosales.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDtosales.getStageSysName().equalsIgnoreCase("Won")) {
				//cancel the event
			} else {
				// split drops trailing empty strings, so "a.png,b.png," counts 2 and passes; five
				// stored names give 5, and the toast is shown instead.
				if (CommonFunction.checkString(graphImages, "").equals("") || !(graphImages.split(",").length >= 5)) {

					if (CommonFunction.CheckGpsStatus(mContext)) {
						LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");
						// The "graph_" prefix marks graph images. Result code GRAPH_IMAGE brings the
						// edited file back to onActivityResult.
						String ImageName = "graph_" + Constant.createImageName();
						Intent i = new Intent(mContext, Tab_GraphImageEditActivity.class);
						i.putExtra("ImageName", ImageName);
						i.putExtra("From", "");
						i.putExtra("IMAGE_TYPE", ParameterUtill.GRAPH_IMAGE_TYPE);
						i.putExtra(ParameterUtill.lead_id, leadId);
						startActivityForResult(i, ParameterUtill.GRAPH_IMAGE);
					} else {
						LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");
						getLocationLatitudeLongitude.checkLocationSettings();
					}
				} else {
					Toast.makeText(mContext, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
				}
			}
		}
		// The result of super is returned for every id, so handled items also reach the base
		// class.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * <p>
	 * Shows Bottom dialog.
	 * </p>
	 */
	private void showgraph_Dialog() {

		// A bottom sheet that gives two ways into the graph editor; each option repeats the
		// read-only, limit and location checks of the graph menu action.
		final Dialog dialog = new BottomSheetDialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View layout = View.inflate(this, R.layout.sales_adddialog, null);

		dialog.setContentView(layout);

		// Dismiss only closes the sheet and launches nothing.
		Button btndismiss = (Button) dialog.findViewById(R.id.btndismiss);
		btndismiss.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {

				dialog.dismiss();
			}
		});

		// "New" opens Tab_NewGraphImageEditActivity. Both choices use the same limit and the same
		// request code, GRAPH_IMAGE.
		LinearLayout newgraph_lout = (LinearLayout) dialog.findViewById(R.id.newgraph_lout);
		newgraph_lout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (appointmentInfoDtosales.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDtosales.getStageSysName().equalsIgnoreCase("Won")) {
					//cancel the event
				} else
				{
					if (CommonFunction.checkString(graphImages, "").equals("") || !(graphImages.split(",").length >= 5)) {

						if (CommonFunction.CheckGpsStatus(mContext)) {
							LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");
							String ImageName = "graph_" + Constant.createImageName();
							Intent i;

								i = new Intent(mContext, Tab_NewGraphImageEditActivity.class);

							i.putExtra("ImageName", ImageName);
							i.putExtra("From", "");
							i.putExtra("IMAGE_TYPE", ParameterUtill.GRAPH_IMAGE_TYPE);
							i.putExtra(ParameterUtill.lead_id, leadId);
							startActivityForResult(i, ParameterUtill.GRAPH_IMAGE);
						} else {
							LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");
							getLocationLatitudeLongitude.checkLocationSettings();
						}
					} else {
						Toast.makeText(mContext, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
					}
				}

				dialog.dismiss();
			}
		});

		// "Old" opens Tab_GraphImageEditActivity, the same editor the graph menu action uses.
		LinearLayout oldgraph_lout = (LinearLayout) dialog.findViewById(R.id.oldgraph_lout);
		oldgraph_lout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (appointmentInfoDtosales.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDtosales.getStageSysName().equalsIgnoreCase("Won")) {
					//cancel the event
				} else
				{
					if (CommonFunction.checkString(graphImages, "").equals("") || !(graphImages.split(",").length >= 5)) {

						if (CommonFunction.CheckGpsStatus(mContext)) {
							LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");
							String ImageName = "graph_" + Constant.createImageName();
							Intent i;
							i = new Intent(mContext, Tab_GraphImageEditActivity.class);

							i.putExtra("ImageName", ImageName);
							i.putExtra("From", "");
							i.putExtra("IMAGE_TYPE", ParameterUtill.GRAPH_IMAGE_TYPE);
							i.putExtra(ParameterUtill.lead_id, leadId);
							startActivityForResult(i, ParameterUtill.GRAPH_IMAGE);
						} else {
							LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");
							getLocationLatitudeLongitude.checkLocationSettings();
						}
					} else {
						Toast.makeText(mContext, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
					}
				}

				// The sheet closes after any outcome, including the read-only case and the limit
				// toast.
				dialog.dismiss();
			}
		});
		dialog.show();
		View parent = (View) layout.getParent();
		// The container that holds the inflated layout exists only once the dialog has its content
		// and is shown; clearing its color leaves the layout's own background visible.
		parent.setBackgroundColor(getResources().getColor(android.R.color.transparent));
	}

	@Override
	public void onBackPressed() {
		Intent returnIntent = new Intent();
		// Leaving with back always reports RESULT_OK with an empty intent, whether or not any
		// image was added.
		setResult(RESULT_OK, returnIntent);
		super.onBackPressed();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// Codes 104 and 1 come from CaptureImage, so they bypass the camera helper; every other
		// code, GRAPH_IMAGE included, goes to the helper so a photo started by startCameraIntent
		// reaches onPhotoUriFound.
		if (requestCode ==104||requestCode == 1)
		{

		}
		else
		{ mCameraIntentHelper1.onActivityResult(requestCode, resultCode, intent);
		}




		// Cancelled results add nothing; a successful result is expected to carry the file name
		// extra that Loadimage reads.
		if (resultCode == RESULT_OK) {

			if (requestCode == 104) {
				SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
				// The caption dialog is on by default; only an explicit false stored under this
				// key saves the image right away with an empty caption and description.
				boolean isCaptionAutoAdd = sharedPreferences.getBoolean("ServiceAutoImageCaption", true);
				if (isCaptionAutoAdd)
					showCaptionAlert(intent, ParameterUtill.BEFORE_IMAGE_TYPE);
				else
					Loadimage(intent, "", "");

			} else if (requestCode == ParameterUtill.GRAPH_IMAGE) {
				SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
				boolean isCaptionAutoAdd = sharedPreferences.getBoolean("ServiceAutoImageCaption", true);
				if (isCaptionAutoAdd)
					showCaptionAlert(intent, ParameterUtill.GRAPH_IMAGE_TYPE);
				else
					Loadimage(intent, "", "");
			} else if (requestCode == ParameterUtill.TARGET_IMAGE) {
				SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
				boolean isCaptionAutoAdd = sharedPreferences.getBoolean("ServiceAutoImageCaption", true);
				if (isCaptionAutoAdd)
					showCaptionAlert(intent, ParameterUtill.Target_Image_Type);
				else
					Loadimage(intent, "", "");
			}

		}


	}

	private void Loadimage(Intent data, String caption, String description) {

		// Builds one image row from a result intent and inserts it, then reloads the list so the
		// new row and the new name count appear.
		LoggerUtil.e("Latitude ", "Latitude-->" + getLocationLatitudeLongitude.getLatitude());
		LoggerUtil.e("Longitude ", "Longitude-->" + getLocationLatitudeLongitude.getLongitude());

		String filename = data.getExtras().getString(ParameterUtill.file_name);

		ImagesDetailSalesDTO appointdto = new ImagesDetailSalesDTO();
		appointdto.setCreatedBy(createdBy);//logged in user
		appointdto.setCreatedDate(CommonFunction.getCurrentDateTime());
		appointdto.setModifiedBy("Mobile");
		Random rand = new Random();
		// nextInt(89999) returns 0 to 89998, so the id falls in 10000 to 99998, always five
		// digits; ids are random, so two rows can get the same id.
		int leadImageId = rand.nextInt(89999) + 10000;
		appointdto.setLeadImageId(leadImageId);

		// The created date uses local time and the modified date UTC, both as formatted by
		// CommonFunction.
		appointdto.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
		appointdto.setLeadImageType(ImageType);
		appointdto.setLeadImagePath(filename);

		appointdto.setLeadId(leadId);
		appointdto.setLeadImageCaption(caption);
		appointdto.setDescription(description);
		appointdto.setLatitude(String.valueOf(getLocationLatitudeLongitude.getLatitude()));
		appointdto.setLongitude(String.valueOf(getLocationLatitudeLongitude.getLongitude()));
		// Rows are stored with IsSync set to "true" as they are created.
		appointdto.setIsSync("true");
		try {
			// A row without a file name is not inserted, and an insert failure is only printed, so
			// the reload below still runs.
			if (!CommonFunction.checkString(appointdto.getLeadImagePath(), "").equals("")) {
				JSONObject parameter = null;
				Gson gson = new Gson();
				parameter = new JSONObject(gson.toJson(appointdto));
				// Gson turns the DTO into JSON, and the resulting JSONObject is written to the
				// appointment_listInfoSales_image table.
				long objectId = dpsFunctionFlow.addRecordInTable(parameter, "appointment_listInfoSales_image");
				Log.e("", "Inserted Images----->" + objectId);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		LoadImages();
	}


	public void showSelectImageDialog(final int requestCode,final Activity context, final String imageName)
	{
		// The two choices map to switch cases 0 and 1 by their position in this array.
		final CharSequence itemlist[] = {"Capture New", "Gallery"};

		final AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Make your selection");
		builder.setItems(itemlist, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int item) {

				switch (item) {
					case 0:

						// The limit is 10 names for camera and gallery: "a,b,...,j," splits into
						// 10 and is refused, while nine names still allow one more.
						if (CommonFunction.checkString(imageName, "").equals("") || !(imageName.split(",").length >= 10)) {

							/**
							 * For taking image from camera
							 */
							if (mCameraIntentHelper1 != null)
							{
								// If the helper has not been created, choosing the camera does
								// nothing.
								mCameraIntentHelper1.startCameraIntent();

							}


						} else {
							Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
						}

						break;

					case 1:

						if (CommonFunction.checkString(imageName, "").equals("") || !(imageName.split(",").length >= 10)) {

							/**
							 * For taking image from gallery
							 */
							Intent intent = new Intent(context, CaptureImage.class);
							// The request code is passed both as an extra and as the result code,
							// so CaptureImage's result comes back as 104 for the caption step.
							intent.putExtra(ParameterUtill.requestCode, requestCode);
							intent.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.GALLERY);
							startActivityForResult(intent, requestCode);
						} else {
							Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
						}
						break;
				}
			}
		});
		builder.create().show();
	}

	@Override
	protected void onStop() {
		super.onStop();
		getLocationLatitudeLongitude.onStop();

	}

	@Override
	protected void onResume() {
		super.onResume();
		getLocationLatitudeLongitude.onResume();
		// Reloading here picks up rows that the graph editors or CaptureImage wrote while this
		// screen was in the background.
		LoadImages();
	}

	/**
	 * Saves the instance state of the camera helper.
	 *
	 * @param savedInstanceState
	 * Use the new bundle.
	 */
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		mCameraIntentHelper1.onSaveInstanceState(savedInstanceState);
	}

	/**
	 * Restores the instance state of the camera helper.
	 *
	 * @param savedInstanceState
	 * The bundle with the instance state information.
	 */
	@Override
	protected void onRestoreInstanceState(final Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		mCameraIntentHelper1.onRestoreInstanceState(savedInstanceState);
	}

	private void setupCameraIntentHelper() {
		// The callback turns a captured photo into a stored row: read, shrink and rotate,
		// watermark, save as a new file, caption, insert, then delete the camera's original.
		mCameraIntentHelper1 = new CameraIntentHelper(mContext, new CameraIntentHelperCallback() {
			@Override
			public void onPhotoUriFound(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees) {
				// An unreadable photo is dropped silently, with no row and no message.
				final Bitmap rawBitmap = BitmapHelper.readBitmap(mContext, photoUri);
				if (rawBitmap == null) {
					return;
				} else {
					// The bitmap is shrunk against 1024 and turned by the rotation angle the
					// helper reports, so the saved image is upright.
					Bitmap rotatedBitmap = BitmapHelper.shrinkBitmap(rawBitmap, 1024, rotateXDegrees, photoUri);
					String ImageName = Constant.createImageName();
					Log.d("--", "File name in millisec " + ImageName);
					// A null file means no place to save; the photo is dropped and the original is
					// not deleted.
					File mediaFile = CommonFunction.getFileLocation(mContext, ImageName);

					if (mediaFile == null) {
						Log.d("--", "Error creating media file, check storage permissions: ");
						return;
					}
					try {
						// The current date and time are drawn onto the image before it is written.
						rotatedBitmap = CommonFunction.watermark(rotatedBitmap, CommonFunction.getCurrentDateTimeForWatermark());
						FileOutputStream fos = new FileOutputStream(mediaFile);
						// PNG is lossless, so the quality value of 100 has no effect on the
						// output.
						rotatedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
						fos.close();
					} catch (Exception e) {
						Log.d("--", "File not found: " + e.getMessage());
						Log.d("--", "File not found: " + e.getMessage());
						return;
					}

					SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
					boolean isCaptionAutoAdd = sharedPreferences.getBoolean("ServiceAutoImageCaption", true);
					// The same preference as in onActivityResult decides whether the caption
					// dialog opens before addImage.
					if (isCaptionAutoAdd)
						showCaptionAlert_camera(mediaFile.getPath());
					else
						addImage(mediaFile.getPath(), "", "");
					/**
					 * Deletes captured image
					 */
					try {
						// The camera's own file is deleted after the watermarked copy is saved; a
						// failure here is only printed, and the row is already handled.
						File capturedImage = new File(photoUri.getPath());
						if (capturedImage.exists()) {
							Log.e("Captured image deleted", "-->" + capturedImage.delete());
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}

			@Override
			public void onPhotoUriNotFound() {

			}

			@Override
			public void deletePhotoWithUri(Uri photoUri) {
				// Removes the photo behind this URI when the helper asks for it.
				BitmapHelper.deleteImageWithUriIfExists(photoUri,mContext);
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
			public void onPhotoUriFoundCheckImage(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees, int TotalImageBytes) {

			}

			@Override
			public void logException(Exception e) {
				Log.d(getClass().getName(), e.getMessage());
			}

			/**
			 * Called when Camera intent was canceled
			 */
			@Override
			public void onCanceled() {

			}
		});
	}

	private void showCaptionAlert_camera( final String filepath) {
		final Dialog dialog = new Dialog(mContext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The dialog cannot be cancelled from outside, so only Save or Cancel closes it, and both
		// lead to addImage.
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.addcaption_dialog);

		final EditText edtxt_caption, edtxt_description;
		Button Savebtn, Cancelbtn;
		edtxt_caption = (EditText) dialog.findViewById(R.id.edtxt_caption);
		edtxt_description = (EditText) dialog.findViewById(R.id.edtxt_description);
		Savebtn = (Button) dialog.findViewById(R.id.Savebtn);
		Cancelbtn = (Button) dialog.findViewById(R.id.Cancelbtn);

		Savebtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Save requires a caption or a description; when both are blank an alert is shown
				// and the dialog stays open.
				if (edtxt_caption.getText().toString().trim().equals("") && edtxt_description.getText().toString().trim().equals("")) {
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
 					alertDialog.setMessage("Please enter something to add");
					alertDialog.setCancelable(false);
					alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					alertDialog.show();
				} else {
					addImage(filepath, edtxt_caption.getText().toString().trim(), edtxt_description.getText().toString().trim());

					dialog.dismiss();
				}
			}
		});

		Cancelbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Cancel still stores the photo, only without caption or description.
				addImage(filepath, "", "");
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	public void addImage(String filePath, String caption, String description) {

		// Only the name after the last slash is stored: "/dir/sub/IMG_1.png" becomes "IMG_1.png",
		// and a path without a slash stays whole.
		String filename = filePath.substring(filePath.lastIndexOf('/') + 1);

		// LoadImages at the end rebuilds beforeImages from the stored rows, replacing this
		// appended value.
		beforeImages = beforeImages +filename + ",";
		Log.e("BRFORE IMAGES....", filename+"..." + beforeImages);

		ImagesDetailSalesDTO appointdto = new ImagesDetailSalesDTO();
		appointdto.setCreatedBy(createdBy);//logged in user
		appointdto.setCreatedDate(CommonFunction.getCurrentDateTime());
		appointdto.setModifiedBy("Mobile");
		Random rand = new Random();
		// Same id range as in Loadimage, 10000 to 99998.
		int leadImageId = rand.nextInt(89999) + 10000;
		appointdto.setLeadImageId(leadImageId);
		appointdto.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
		appointdto.setLeadImageType(ImageType);
		appointdto.setLeadImagePath(filename);

		appointdto.setLeadId(leadId);
		appointdto.setLeadImageCaption(caption);
		appointdto.setDescription(description);
		appointdto.setLatitude(String.valueOf(getLocationLatitudeLongitude.getLatitude()));
		appointdto.setLongitude(String.valueOf(getLocationLatitudeLongitude.getLongitude()));
		appointdto.setIsSync("true");
		try {
			// As in Loadimage, an empty name skips the insert and a failure is only printed before
			// the reload.
			if (!CommonFunction.checkString(appointdto.getLeadImagePath(), "").equals("")) {
				JSONObject parameter = null;
				Gson gson = new Gson();
				parameter = new JSONObject(gson.toJson(appointdto));
				long objectId = dpsFunctionFlow.addRecordInTable(parameter, "appointment_listInfoSales_image");
				Log.e("", "Inserted Images----->" + objectId);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		LoadImages();
	}


	/**
	 * Caption step for results from the gallery and the graph editors; it passes the result intent
	 * on to Loadimage.
	 */
	private void showCaptionAlert(final Intent data, final String type) {
		final Dialog dialog = new Dialog(mContext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.addcaption_dialog);

		final EditText edtxt_caption, edtxt_description;
		Button Savebtn, Cancelbtn;
		edtxt_caption = (EditText) dialog.findViewById(R.id.edtxt_caption);
		edtxt_description = (EditText) dialog.findViewById(R.id.edtxt_description);
		Savebtn = (Button) dialog.findViewById(R.id.Savebtn);
		Cancelbtn = (Button) dialog.findViewById(R.id.Cancelbtn);


		Savebtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// As in the camera dialog, at least one of the two fields must be non-blank for
				// Save to proceed.
				if (edtxt_caption.getText().toString().trim().equals("") && edtxt_description.getText().toString().trim().equals("")) {
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);

					alertDialog.setMessage("Please enter something to add");
					alertDialog.setCancelable(false);
					alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					alertDialog.show();
				} else {
					Loadimage(data, edtxt_caption.getText().toString().trim(), edtxt_description.getText().toString().trim());

					dialog.dismiss();
				}
			}
		});
		Cancelbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Cancel stores the image without caption or description rather than discarding
				// it.
				Loadimage(data, "", "");

				dialog.dismiss();

			}
		});
		dialog.show();
	}

	/*Load all images*/
	private void LoadImages() {
		// Both lists are reset first, so a type outside the three handled below leaves the list
		// empty and the adapter unchanged.
		BeforeAfterImageList = new ArrayList<>();
		GraphImageList = new ArrayList<>();
		if (ImageType.equalsIgnoreCase(ParameterUtill.BEFORE_IMAGE_TYPE) || ImageType.equalsIgnoreCase(ParameterUtill.AFTER_IMAGE_TYPE) || ImageType.equalsIgnoreCase(ParameterUtill.GRAPH_IMAGE_TYPE)) {

			JSONArray result = new JSONArray();

			if (ImageType.equalsIgnoreCase(ParameterUtill.BEFORE_IMAGE_TYPE)) {
				result = dpsFunctionFlow.getLeadImages(leadId, ParameterUtill.BEFORE_IMAGE_TYPE);
			} else if (ImageType.equalsIgnoreCase(ParameterUtill.AFTER_IMAGE_TYPE)) {
				result = dpsFunctionFlow.getLeadImages(leadId, ParameterUtill.AFTER_IMAGE_TYPE);
			} else if (ImageType.equalsIgnoreCase(ParameterUtill.GRAPH_IMAGE_TYPE)) {
				result = dpsFunctionFlow.getLeadImages(leadId, ParameterUtill.GRAPH_IMAGE_TYPE);
			}

			// Gson parses the JSONArray text into ImagesDetailSalesDTO objects; an empty array
			// gives an empty list and an empty name string.
			BeforeAfterImageList = gson
					.fromJson(result.toString(), new TypeToken<List<ImagesDetailSalesDTO>>() {
					}.getType());

			// Rows with an empty path are left out of the name string but stay in the list, so the
			// limits can count fewer names than the rows shown.
			beforeImages = "";
			for (int i = 0; i < BeforeAfterImageList.size(); i++) {
				if (!CommonFunction.checkString(BeforeAfterImageList.get(i).getLeadImagePath(), "").equals("")) {
					beforeImages = beforeImages + BeforeAfterImageList.get(i).getLeadImagePath() + ",";
				}
			}
			// Only graph screens refresh graphImages, which the graph limit of 5 reads.
			if (ImageType.equalsIgnoreCase(ParameterUtill.GRAPH_IMAGE_TYPE)) {
				graphImages = beforeImages;
			}
			// The adapter is rebuilt on each load with the new list and name string.
			setAdapter_(BeforeAfterImageList, beforeImages);
		}
	}
}
