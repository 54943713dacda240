package com.info.dreampestservices.tablet.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.ImagesDetailSalesDTO;
import com.info.dreampestservices.tablet.Activity.Tab_CaptureImage;
import com.info.dreampestservices.tablet.Activity.Tab_SalesWizardActivity;
import com.info.dreampestservices.utills.BitmapHelper;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.HorizontalListView;
import com.info.dreampestservices.utills.ParameterUtill;

import de.ecotastic.android.camerautil.lib.CameraIntentHelper;
import de.ecotastic.android.camerautil.lib.CameraIntentHelperCallback;
import de.ecotastic.android.camerautil.lib.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Step three of the sales wizard. It handles before and graph images for a lead, stored in the
 * local image table, and the non-standard text fields.
 */
public class Tab_SalesWizardStepThreeFragment extends Fragment implements
		View.OnClickListener {

	private ArrayList<ImagesDetailSalesDTO> imagesDetailList = new ArrayList<ImagesDetailSalesDTO>();
	private ArrayList<ImagesDetailSalesDTO> graphImagesDetailList = new ArrayList<ImagesDetailSalesDTO>();
	private HorizontalListView listAddImages_bottomsheet,
			listGraphImages_bottomsheet;
	private String beforeImages, graphImages;
	private AppointmentInfoDtoSales appointmentInfoDto;
	private boolean isValidateStd;
	ArrayList<String> MandatoryList = new ArrayList<String>();
	EditText edtNonstd_termsandcondition, edtNonStandardDescription;

	private DpsFunctionFlow dpsFunctionFlow;
	private Gson gson;
	private String createdBy, leadID;

	CameraIntentHelper mCameraIntentHelper;

	/**
	 * Position 0 of each spinner counts as no selection. Both spinners are checked and every
	 * missing field adds its message. MandatoryList is cleared on each call, so it holds only the
	 * latest result.
	 */
	private boolean isValidateBundle(Spinner spinner_Bundle,
			Spinner spinner_billingFrequency) {
		isValidateStd = true;
		MandatoryList.clear();
		if (spinner_Bundle.getSelectedItemPosition() == 0) {
			MandatoryList.add("Please select Bundle");
			isValidateStd = false;
		}

		if (spinner_billingFrequency.getSelectedItemPosition() == 0) {
			MandatoryList.add("Please select billing frequency");
			isValidateStd = false;
		}
		return isValidateStd;
	}

	public void showSelectImageDialog(final int graphImagePing,
			final Activity activity, final String fileNames) {
		final CharSequence[] items = { "Capture New", "Gallery" };

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("Make your selection");
		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {

				// Item indices follow the order of the items array: 0 is capture and 1 is gallery.
				if (item == 0) {
					// Uploads are blocked once the appointment is completed or won
					if (!appointmentInfoDto.getStatusSysName()
							.equalsIgnoreCase("Complete")
							&& !appointmentInfoDto.getStageSysName()
									.equalsIgnoreCase("Won")) {

						// The limit counts comma-separated names, and split drops the trailing
						// empty piece, so "a.png,b.png," counts as 2. Ten names block both capture
						// and gallery. The empty-string check comes first because "".split(",")
						// has length 1, not 0.
						if (!CommonFunction.checkString(fileNames, "").equals(
								"")
								&& fileNames.split(",").length >= 10) {
							Toast.makeText(activity,
									"Max number of upload image exceeded.", 1)
									.show();
						} else {
							if (mCameraIntentHelper != null)
								mCameraIntentHelper.startCameraIntent();
						}
					}
				} else if (item == 1) {
					if (!appointmentInfoDto.getStatusSysName()
							.equalsIgnoreCase("Complete")
							&& !appointmentInfoDto.getStageSysName()
									.equalsIgnoreCase("Won")) {

						if (!CommonFunction.checkString(fileNames, "").equals(
								"")
								&& fileNames.split(",").length >= 10) {
							Toast.makeText(activity,
									"Max number of upload image exceeded.", 1)
									.show();
						} else {
							Intent intent = new Intent(activity,
									Tab_CaptureImage.class);
							intent.putExtra(ParameterUtill.requestCode,
									graphImagePing);
							intent.putExtra(
									ParameterUtill.USING_CAMERA_OR_GALLERY,
									ParameterUtill.GALLERY);
							// The same code is sent as an extra and used as the request code, so
							// the result comes back to onActivityResult under that code.
							startActivityForResult(intent, graphImagePing);
						}
					}
				}
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	public void previewImages(String fileNames, int graphImagePing,
			String imageType) {

		Log.e("imageName....", fileNames + "..." + beforeImages);

		// A preview opens only when there is at least one stored file name.
		if (!CommonFunction.checkString(fileNames, "").equals("")) {
			Intent intent = new Intent(getActivity(),
					Tab_ImagePagerFragment.class);
			intent.putExtra(ParameterUtill.file_name, fileNames);
			intent.putExtra(ParameterUtill.lead_id, leadID);
			intent.putExtra("title",
					"Image " + 2);
			intent.putExtra("From", "SALES");
			intent.putExtra("position", graphImagePing);
			intent.putExtra("Status", appointmentInfoDto.getStatusSysName());
			intent.putExtra("IMAGE_TYPE", imageType);
			startActivity(intent);
		} else
			Toast.makeText(getActivity(), "No image to View", 1).show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result goes to the camera helper first, without a null check. This means
		// setupCameraIntentHelper must have run before any result, save or restore reaches this
		// fragment.
		mCameraIntentHelper.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// The request code chooses the target: 104 adds a before image and 303 adds a graph
			// image. 319 and 320 fill the two non-standard text fields from the returned HTML.
			if (requestCode == 104) {
				// The caption preference defaults to true, so the caption dialog is shown unless
				// it has been explicitly turned off.
				if (PreferenceManager.getDefaultSharedPreferences(getActivity())
						.getBoolean("ServiceAutoImageCaption", true)) {
					showCaptionAlert(data, ParameterUtill.BEFORE_IMAGE_TYPE);
				} else {
					Loadimage(data, "", "",
							ParameterUtill.BEFORE_IMAGE_TYPE);
				}
			}
			if (requestCode == 303) {

				if (PreferenceManager.getDefaultSharedPreferences(getActivity())
						.getBoolean("ServiceAutoImageCaption", true)) {
					showCaptionAlert(data, ParameterUtill.GRAPH_IMAGE_TYPE);
				} else {
					Loadimage(data, "", "",
							ParameterUtill.GRAPH_IMAGE_TYPE);
				}
			}
			if (requestCode == 319) {
				String Description = data
						.getStringExtra(ParameterUtill.EDITED_HTML_TEXT);
				edtNonstd_termsandcondition.setText(Html
						.fromHtml(Description));
			}

			if (requestCode == 320) {
				String Description = data
						.getStringExtra(ParameterUtill.EDITED_HTML_TEXT);
				edtNonStandardDescription.setText(Html.fromHtml(Description));
			}
		}

	}

	private void setupCameraIntentHelper() {
		mCameraIntentHelper = new CameraIntentHelper(getActivity(),
				new CameraIntentHelperCallback() {
					@Override
					public void onPhotoUriFound(Date dateCameraIntentStarted,
							Uri photoUri, int rotateXDegrees) {
						Bitmap rotatedBitmap = BitmapHelper.readBitmap(
								getActivity(), photoUri);
						if (rotatedBitmap != null) {
							// This scales the capture down with the 1024 bound and applies the
							// reported rotation before the watermark is drawn.
							rotatedBitmap = BitmapHelper.shrinkBitmap(
									rotatedBitmap, 1024, rotateXDegrees,
									photoUri);
							String mImageName = Constant.createImageName();
							final File imageFile = CommonFunction
									.getFileLocation(getActivity(), mImageName);

							// With no file location, nothing is saved and the captured photo at
							// photoUri is left in place.
							if (imageFile == null) {
								Log.d("--",
										"Error creating media file, check storage permissions: ");
								return;
							}
							FileOutputStream fos;
							try {
								Bitmap watermarkbitmap = CommonFunction
										.watermark(
												rotatedBitmap,
												CommonFunction
														.getCurrentDateTimeForWatermark());
								fos = new FileOutputStream(imageFile);
								// PNG is lossless, so the quality value of 100 has no effect on
								// the output.
								watermarkbitmap.compress(
										Bitmap.CompressFormat.PNG, 100, fos);
								fos.close();
							} catch (Exception e) {
								Log.d("--",
										"File not found: " + e.getMessage());
								Log.d("--",
										"File not found: " + e.getMessage());
							}

							if (PreferenceManager.getDefaultSharedPreferences(getActivity())
									.getBoolean("ServiceAutoImageCaption", true)) {
								showCaptionAlert_camera(imageFile.getPath());
							} else {
								addImage(imageFile.getPath(), "", "");

							}
							// The camera's own file is deleted only after the watermarked copy has
							// been written and handed on. Its path is the one that stays in the
							// record.
							try {
								final File file = new File(photoUri.getPath());
								if (file.exists()) {
									boolean deleted = file.delete();
									Log.e("Captured image deleted", "-->"
											+ deleted);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

						}
					}

					@Override
					public void onPhotoUriFoundCheckImage(
							Date dateCameraIntentStarted, Uri photoUri,
							int rotateXDegrees, int Image_form) {

					}

					@Override
					public void onPhotoUriNotFound() {
					}

					@Override
					public void deletePhotoWithUri(Uri photoUri) {
						BitmapHelper.deleteImageWithUriIfExists(photoUri,
								getActivity());
					}

					@Override
					public void onSdCardNotMounted() {
						Toast.makeText(
								getActivity().getApplicationContext(),
								getString(R.string.error_sd_card_not_mounted),
								Toast.LENGTH_LONG).show();
					}

					@Override
					public void onCouldNotTakePhoto() {
						Toast.makeText(
								getActivity().getApplicationContext(),
								getString(R.string.error_could_not_take_photo),
								Toast.LENGTH_LONG).show();
					}

					@Override
					public void onCanceled() {
					}

					@Override
					public void logException(Exception e) {
						Log.d(getClass().getName(), e.getMessage());
					}
				});
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The helper keeps its pending capture state in the bundle, so a photo taken while the
		// activity is recreated can still be found.
		mCameraIntentHelper.onSaveInstanceState(outState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Restores the helper state saved in onSaveInstanceState. The same bundle must reach both
		// calls.
		mCameraIntentHelper.onRestoreInstanceState(savedInstanceState);
	}

	private void Loadimage(Intent data, String caption, String description,
			String imagetype) {
		// The list is cleared so the loop below inserts only the new record. Refresh_Images then
		// replaces the list with the stored rows.
		imagesDetailList.clear();
		Bundle extras = data.getExtras();

		String fileNames = extras.getString(ParameterUtill.file_name);
		// This append only feeds the log line. Refresh_Images rebuilds beforeImages from the
		// database right after the insert.
		beforeImages = beforeImages + fileNames + ",";
		Log.e("BRFORE IMAGES....", fileNames + "..." + beforeImages);

		ImagesDetailSalesDTO dto = new ImagesDetailSalesDTO();
		dto.setCreatedBy(createdBy);
		dto.setCreatedDate(CommonFunction.getCurrentDateTime());
		dto.setModifiedBy("Mobile");
		dto.setLeadImageId(0);
		dto.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
		dto.setLeadImageType(imagetype);
		dto.setLeadImagePath(fileNames);
		dto.setLeadId(leadID);

		dto.setLeadImageCaption(caption);
		dto.setDescription(description);
		dto.setLatitude(String
				.valueOf(Tab_SalesWizardActivity.getLocationLatitudeLongitude
						.getLatitude()));
		dto.setLongitude(String
				.valueOf(Tab_SalesWizardActivity.getLocationLatitudeLongitude
						.getLongitude()));

		imagesDetailList.add(dto);
		for (int i = 0; i < imagesDetailList.size(); i++) {
			ImagesDetailSalesDTO imagesDTO = imagesDetailList.get(i);

			try {
				if (!CommonFunction.checkString(
						imagesDTO.getLeadImagePath(), "").equals("")) {
					JSONObject jsonObj = new JSONObject(gson.toJson(imagesDTO));
					Log.e("",
							"Inserted Images----->"
									+ dpsFunctionFlow
											.addRecordInTable(
													jsonObj,
													"appointment_listInfoSales_image"));

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		Refresh_Images();
	}

	private void showCaptionAlert(final Intent data, final String imagetype) {
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The dialog cannot be dismissed by back or outside touch, so one of the two buttons must
		// be pressed. Both buttons add the image. Cancel adds it with an empty caption and
		// description.
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.tab_addcaption_dialog);
		final EditText caption_editText = (EditText) dialog
				.findViewById(R.id.edtxt_caption);
		final EditText description_editText = (EditText) dialog
				.findViewById(R.id.edtxt_description);
		Button save_btn = (Button) dialog.findViewById(R.id.Savebtn);
		Button cancel_btn = (Button) dialog.findViewById(R.id.Cancelbtn);
		// For graph images the cancel button is relabeled, because it still saves the image.
		if (imagetype.equals(ParameterUtill.GRAPH_IMAGE_TYPE)) {
			cancel_btn.setText("Cancel & Save Graph");
		}

		save_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Save needs a non-blank caption or description. Otherwise a notice is shown and
				// the caption dialog stays open.
				if (caption_editText.getText().toString().trim().equals("")
						&& description_editText.getText().toString().trim()
								.equals("")) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							getActivity());
					builder.setMessage("Please enter something to add");
					builder.setCancelable(false);

					builder.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

								}
							});
					builder.show();
				} else {
					Loadimage(data, caption_editText.getText().toString()
							.trim(), description_editText.getText().toString()
							.trim(), imagetype);
					dialog.dismiss();
				}
			}
		});

		cancel_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Loadimage(data, "", "", imagetype);
				dialog.dismiss();

			}
		});
		dialog.show();
	}

	private void showCaptionAlert_camera(final String filePath) {
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.tab_addcaption_dialog);
		final EditText caption_editText = (EditText) dialog
				.findViewById(R.id.edtxt_caption);
		final EditText description_editText = (EditText) dialog
				.findViewById(R.id.edtxt_description);
		Button save_btn = (Button) dialog.findViewById(R.id.Savebtn);
		Button cancel_btn = (Button) dialog.findViewById(R.id.Cancelbtn);

		save_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (caption_editText.getText().toString().trim().equals("")
						&& description_editText.getText().toString().trim()
								.equals("")) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							getActivity());
					builder.setMessage("Please enter something to add");
					builder.setCancelable(false);

					builder.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

								}
							});
					builder.show();
				} else {
					addImage(filePath, caption_editText.getText().toString().trim(),
							description_editText.getText().toString().trim());
					dialog.dismiss();
				}
			}
		});

		cancel_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addImage(filePath, "", "");
				dialog.dismiss();

			}
		});
		dialog.show();
	}

	public void addImage(String imageUri, String caption, String description) {

		imagesDetailList.clear();

		// Only the name after the last '/' is stored, so "/x/y/IMG_1.png" becomes "IMG_1.png". A
		// path with no '/' is kept whole, because lastIndexOf gives -1 and -1 + 1 is 0.
		String fileName = imageUri.substring(imageUri.lastIndexOf('/') + 1);

		beforeImages = beforeImages + fileName + ",";
		Log.e("BRFORE IMAGES....", fileName + "..." + beforeImages);

		ImagesDetailSalesDTO dto = new ImagesDetailSalesDTO();

		dto.setCreatedBy(createdBy);
		dto.setCreatedDate(CommonFunction.getCurrentDateTime());
		dto.setModifiedBy("Mobile");
		dto.setLeadImageId(0);
		dto.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
		// Camera captures are always stored as before images, whatever request started them.
		dto.setLeadImageType(ParameterUtill.BEFORE_IMAGE_TYPE);
		dto.setLeadImagePath(fileName);
		dto.setLeadId(leadID);

		dto.setLeadImageCaption(caption);
		dto.setDescription(description);
		dto.setLatitude(String
				.valueOf(Tab_SalesWizardActivity.getLocationLatitudeLongitude
						.getLatitude()));
		dto.setLongitude(String
				.valueOf(Tab_SalesWizardActivity.getLocationLatitudeLongitude
						.getLongitude()));
		imagesDetailList.add(dto);

		for (int i = 0; i < imagesDetailList.size(); i++) {
			ImagesDetailSalesDTO imagesDTO = imagesDetailList.get(i);

			try {
				if (!CommonFunction.checkString(
						imagesDTO.getLeadImagePath(), "").equals("")) {

					Gson gson = new Gson();
					JSONObject jsonObj = new JSONObject(gson.toJson(imagesDTO));
					Log.e("",
							"Inserted Images----->"
									+ dpsFunctionFlow
											.addRecordInTable(
													jsonObj,
													"appointment_listInfoSales_image"));

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		Refresh_Images();
	}

	/**
	 * Reloads both image types for the lead from the database and redraws both strips. The before
	 * strip is drawn before the graph images are read.
	 */
	private void Refresh_Images() {

		imagesDetailList.clear();

		JSONArray mImageJsonArray = dpsFunctionFlow.getLeadImages(leadID,
				ParameterUtill.BEFORE_IMAGE_TYPE);

		Type listType = new TypeToken<List<ImagesDetailSalesDTO>>() {
		}.getType();

		// Gson returns a new list here, so any earlier reference to imagesDetailList no longer
		// sees updates.
		imagesDetailList = gson.fromJson(mImageJsonArray.toString(), listType);

		// Rebuilt from the stored rows with a trailing comma, for example "a.png,b.png,". Rows
		// with an empty path are skipped. The image limit check depends on this format.
		beforeImages = "";
		for (int i = 0; i < imagesDetailList.size(); i++) {
			if (!CommonFunction.checkString(
					imagesDetailList.get(i).getLeadImagePath(), "").equals("")) {
				beforeImages = beforeImages
						+ imagesDetailList.get(i).getLeadImagePath() + ",";
			}
		}
		CommonFunction fun = new CommonFunction();
		fun.loadImagesForAppointments(getActivity(), beforeImages,
				listAddImages_bottomsheet,"SALES");

		mImageJsonArray = dpsFunctionFlow.getLeadImages(leadID,
				ParameterUtill.GRAPH_IMAGE_TYPE);

		listType = new TypeToken<List<ImagesDetailSalesDTO>>() {
		}.getType();

		graphImagesDetailList = gson.fromJson(mImageJsonArray.toString(),
				listType);

		graphImages = "";
		for (int i = 0; i < graphImagesDetailList.size(); i++) {
			if (!CommonFunction.checkString(
					graphImagesDetailList.get(i).getLeadImagePath(), "")
					.equals("")) {
				graphImages = graphImages
						+ graphImagesDetailList.get(i).getLeadImagePath() + ",";
			}
		}

		fun.loadImagesForAppointments(getActivity(), graphImages,
				listGraphImages_bottomsheet, "SALES");

	}

}
