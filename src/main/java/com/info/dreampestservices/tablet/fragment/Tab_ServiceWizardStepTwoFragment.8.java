package com.info.dreampestservices.tablet.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import com.google.gson.Gson;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.ImagesDetailDTO;
import com.info.dreampestservices.dto.PaymentInfoDTO;
import com.info.dreampestservices.tablet.Activity.Tab_ServiceWizardActivity;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;

import de.ecotastic.android.camerautil.lib.CameraIntentHelper;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import org.json.JSONObject;

public class Tab_ServiceWizardStepTwoFragment extends Fragment implements View.OnClickListener {


	String workOrderID;
	CameraIntentHelper mCameraIntentHelper;
	DpsFunctionFlow dpsFunctionFlow;
	Gson gson;

	PaymentInfoDTO paymentInfoDTO = new PaymentInfoDTO();

	ArrayList<ImagesDetailDTO> imagesDetailList = new ArrayList<>();
	ArrayList<String> MandatoryList;

	private RadioGroup radioGroup1;
	private RadioButton radioCash, radioCheck, radioCreditcard;
	AppointmentInfoDto appointmentInfoDto;



	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);

	}

	/**
	 * Returns false if any rule fails. Each failure adds a message to MandatoryList, which is
	 * rebuilt on every call. Only the missing payment mode also shows a toast. appointmentInfoDto
	 * and its status must be set before this runs.
	 */
	public boolean validation() {

		boolean flag = true;
		MandatoryList = new ArrayList<String>();


		// No checked button gives -1, so "<= 0" means no payment mode was picked.
		if (radioGroup1.getCheckedRadioButtonId() <= 0) {
			MandatoryList
					.add("Select Payment Mode.");
			Toast.makeText(getActivity(), "Select Payment Mode",
					Toast.LENGTH_LONG).show();
			flag = false;
		}
		// Before images are required only for orders not yet Completed, and only when the
		// ISBEFORE_IMAGE_SERVICE preference is on.
		if (!appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
			if (PreferenceConnector.readBoolean(getActivity(),
					"ISBEFORE_IMAGE_SERVICE", false)) {
				if (dpsFunctionFlow
						.getWorkOrderImages(workOrderID,
								ParameterUtill.BEFORE_IMAGE_TYPE).length() == 0) {
					MandatoryList
							.add("Please attache before images");
					flag = false;
				}
			}
		}
		// ==========================Credit Card========================
		if (radioCreditcard.isChecked()) {
			// The format rule rejects only a lone "."; "5." or ".5" pass.
			if (getEdtPaidAmount().getText().toString().equals("")) {
				MandatoryList
						.add("Enter Amount.");
				flag = false;
			} else if (!getEdtPaidAmount().getText().toString().equals("")
					&& getEdtPaidAmount().getText().toString().contains(".")
					&& getEdtPaidAmount().getText().toString().length() == 1) {
				MandatoryList
						.add("Amount format should be: 00.00");
				flag = false;
			}
		}
		// =========================== Cash =============================
		if (radioCash.isChecked()) {
			if (getEdtPaidAmount().getText().toString().equals("")) {
				MandatoryList
						.add("Enter Amount.");
				flag = false;
			} else if (!getEdtPaidAmount().getText().toString().equals("")
					&& getEdtPaidAmount().getText().toString().contains(".")
					&& getEdtPaidAmount().getText().toString().length() == 1) {
				MandatoryList
						.add("Amount format should be: 00:00");
				flag = false;
			}
		}
		// ========================== Check ============================
		if (radioCheck.isChecked()) {
			if (getEdtPaidAmount().getText().toString().equals("")) {
				MandatoryList
						.add("Enter Amount.");
				flag = false;

			}
			// This is a separate if, but its non-empty test keeps a blank amount from being
			// reported twice.
			if (!getEdtPaidAmount().getText().toString().equals("")
					&& getEdtPaidAmount().getText().toString().contains(".")
					&& getEdtPaidAmount().getText().toString().length() == 1) {
				MandatoryList
						.add("Amount format should be: 00:00");
				flag = false;

			}
			if (getEdtCheckNo().getText().toString().equals("")) {
				MandatoryList.add("Enter Check #.");
				flag = false;

			}

			// A blank expiration date is allowed and skips the comparison.
			if (!getEdtExpirationDate().getText().toString().equals("")) {
				// expiration date must not be before today
				try {
					// Both dates are parsed as MM/dd/yyyy at midnight, so today's date passes and
					// only earlier days fail. A parse error is swallowed, so an unreadable date is
					// accepted.
					SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
					Date currentDate = sdf.parse(CommonFunction.getCurrentDate());
					Date expirationDate = sdf.parse(getEdtExpirationDate().getText().toString());
					if (expirationDate.before(currentDate)) {
						MandatoryList.add("Expiration Date should not be smaller then Today.");
						flag = false;
					}
				} catch (Exception e) {
				}

			}
		}

		return flag;

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Every result goes to the camera helper first, whatever its request code.
		mCameraIntentHelper.onActivityResult(requestCode, resultCode, data);
		Activity activity = getActivity();

		// Each handled branch reads ParameterUtill.file_name from the result extras, so a result
		// without extras would throw.
		if (resultCode == Activity.RESULT_OK) {
			// after image
			if (requestCode == 105) {
				String imgaePath = data.getExtras().getString(
						ParameterUtill.file_name);

				ImagesDetailDTO idd = new ImagesDetailDTO();
				idd.setCreatedBy(0);
				idd.setCreatedDate(CommonFunction.getCurrentDateTime());
				idd.setModifiedBy("Mobile");
				idd.setWoImageId(0);
				idd.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
				idd.setWoImageType(ParameterUtill.AFTER_IMAGE_TYPE);
				idd.setWoImagePath(imgaePath);
				idd.setWorkorderId(workOrderID);

			}
			// check front image
			if (requestCode == 107) {
				Log.e("On Act", "On Act");
				String imgaePath = data.getExtras().getString(
						ParameterUtill.file_name);
				Log.e("On Act", "On Act"+imgaePath);

				// The check front (107) and back (108) photos are saved by updating the same
				// paymentInfoDTO each time.
				paymentInfoDTO.setCheckFrontImagePath(imgaePath);
				dpsFunctionFlow.updatePaymentDetail(paymentInfoDTO);

			}
			// check back image
			if (requestCode == 108) {
				String imgaePath = data.getExtras().getString(ParameterUtill.file_name);

				paymentInfoDTO.setCheckBackImagePath(imgaePath);
				dpsFunctionFlow.updatePaymentDetail(paymentInfoDTO);

			}
			// before image
			if (requestCode == 104) {
				// The caption setting defaults to on when it was never stored.
				if (PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("ServiceAutoImageCaption", true)) {
					showCaptionAlert(data, ParameterUtill.BEFORE_IMAGE_TYPE);
				} else {
					Loadimage(data, "", "", ParameterUtill.BEFORE_IMAGE_TYPE);
				}
			}
			// graph image
			if (requestCode == 303) {
				if (PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("ServiceAutoImageCaption", true)) {
					showCaptionAlert(data, ParameterUtill.GRAPH_IMAGE_TYPE);
				} else {
					Loadimage(data, "", "", ParameterUtill.GRAPH_IMAGE_TYPE);
				}
			}

		}
	}
	/**
	 * The dialog can't be dismissed with Back, so the image is always stored through Save or
	 * Cancel.
	 */
	private void showCaptionAlert(Intent data, final String imageType) {
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);//-------onBckPress
		dialog.setContentView(R.layout.tab_addcaption_dialog);

		final EditText text = (EditText) dialog.findViewById(R.id.edtxt_caption);
		final EditText edtxt_description = (EditText) dialog.findViewById(R.id.edtxt_description);
		Button saveButton = (Button) dialog.findViewById(R.id.Savebtn);
		Button cancelButton = (Button) dialog.findViewById(R.id.Cancelbtn);
		saveButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Save needs a caption or a description after trimming. Otherwise it shows a
				// notice and leaves the dialog open.
				if (text.getText().toString().trim().equals("")
						&& edtxt_description.getText().toString().trim().equals("")) {
					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
					builder.setMessage("Please enter something to add");
					builder.setCancelable(false);
					builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					});
					builder.show();
				} else {
					Loadimage(data,
							 text.getText().toString().trim(),
							edtxt_description.getText().toString().trim(), imageType);
					dialog.dismiss();

				}

			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cancel still stores the image, only without caption or description.
				Loadimage(data, "", "", imageType);
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	private void Loadimage(Intent intent, String title, String description, String imageType) {

		// The list is cleared first, so the loop below inserts just the image built here.
		imagesDetailList.clear();
		String imgaePath = intent.getExtras().getString(ParameterUtill.file_name);

		ImagesDetailDTO idd = new ImagesDetailDTO();
		idd.setCreatedBy(0);
		idd.setCreatedDate(CommonFunction.getCurrentDateTime());
		idd.setModifiedBy("Mobile");
		idd.setWoImageId(0);
		idd.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
		idd.setWoImageType(imageType);
		idd.setWoImagePath(imgaePath);
		idd.setWorkorderId(workOrderID);
		idd.setImageCaption(title);
		idd.setImageDescription(description);
		// The location is read from the activity's static field when the image is saved.
		idd.setLatitude(String.valueOf(Tab_ServiceWizardActivity.getLocationLatitudeLongitude.getLatitude()));
		idd.setLongitude(String.valueOf(Tab_ServiceWizardActivity.getLocationLatitudeLongitude.getLongitude()));
		imagesDetailList.add(idd);

		for (int i = 0; i < imagesDetailList.size(); i++) {
			ImagesDetailDTO imagesDetailDTO = imagesDetailList.get(i);
			try {

				String imgapath = CommonFunction.checkString(imagesDetailDTO.getWoImagePath(), "");

				// An empty or missing path is skipped rather than inserted.
				if (!imgapath.equals("")) {

					JSONObject jsonObject = new JSONObject(
							gson.toJson(imagesDetailDTO));

					Log.e("", "Inserted Images----->"
							+ dpsFunctionFlow.addRecordInTable(jsonObject,
							"Image_Info"));
				}
			} catch (Exception e) {
				// An insert failure is only logged, so the preview below still runs.
				e.printStackTrace();
			}
		}
		previewBeforeImages();

	}
}
