package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.ImagesDetailDTO;
import com.info.dreampestservices.dto.SubWorkOrderActualHoursDcsDTO;
import com.info.dreampestservices.dto.SubWorkOrderDetailDTO;
import com.info.dreampestservices.tablet.fragment.Tab_ImagePagerFragment;
import com.info.dreampestservices.utills.BitmapHelper;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.GetLocationLatitudeLongitude;
import com.info.dreampestservices.utills.HorizontalListView;
import com.info.dreampestservices.utills.ParameterUtill;

import de.ecotastic.android.camerautil.lib.CameraIntentHelper;
import de.ecotastic.android.camerautil.lib.CameraIntentHelperCallback;
import de.ecotastic.android.camerautil.lib.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen for starting and completing repair work on a sub work order, and for its before-images.
 * It records clock-in/out rows, keeps the elapsed-time display and saves photos.
 */
public class Tab_Mechanical_TimeIn_SubWOStartRepair extends AppCompatActivity implements View.OnClickListener {

    private Button Start_Jobbtn, Stop_Jobbtn;
    private HorizontalListView listBeforeImages;

    private Gson gson;

    private DpsFunctionFlow dpsFunctionFlow;
    private SubWorkOrderDetailDTO subworkorderInfoDto;
    private String WorkOrderID, SubWorkOrderID, companyKey;
    private String COMPANYKEY, employeeNumber, UsernName;
    private Activity mcontext;
    private AppointmentInfoDto appointmentInfoDto;
    private long startTime = 0L;
    private Handler myHandler = new Handler();
    long timeSwap = 0L;
    private String beforeImages = "";
    ArrayList<ImagesDetailDTO> imagesDetailList = new ArrayList<>();
    CameraIntentHelper mCameraIntentHelper1;
    GetLocationLatitudeLongitude getLocationLatitudeLongitude;
    private String LoginUsernName = "";
    boolean isincludetraveltime;
    boolean isclock_run_on_onresume = true;

    private void completeSubWO_GoNextStep() {
        isclock_run_on_onresume = true;
        String latitude = "" + getLocationLatitudeLongitude.getLatitude();
        String longitude = "" + getLocationLatitudeLongitude.getLongitude();
        boolean isgoNext = true;
        // Only a running clock is stopped. If it isn't running, no time rows change and the
        // invoice screen opens directly.
        if (dpsFunctionFlow.isClockRunning(WorkOrderID, SubWorkOrderID)) {
            // The work order is marked notSynced before any time data changes, so these edits are
            // picked up by a later sync.
            dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(), "notSynced", CommonFunction.getESTCurrentDateTime());
            String timeout = CommonFunction.getCurrentDateTime();

            // One timeout string is captured once and reused for the employee time, the stop-clock
            // row and the uploaded DTO, so all three carry the same time.
            CommonFunction.EmployeeWorkingTimeinBackgound_StartRepair(dpsFunctionFlow, gson, appointmentInfoDto, subworkorderInfoDto, companyKey, timeout, LoginUsernName, employeeNumber);

            // This must run before getActualHours_Obj below, which reads back the row this call
            // has just closed.
            dpsFunctionFlow.updateStopClock(subworkorderInfoDto.getWorkorderId(), subworkorderInfoDto.getSubWorkOrderId(), timeout, "Completed Running", latitude, longitude);
            dpsFunctionFlow.updateStart_Stop_JobStatus(WorkOrderID, SubWorkOrderID, "Stop");

            if (CommonFunction.haveInternet(mcontext)) {
                // Cleared before the upload, so an online stop never opens the invoice screen from
                // this method, even when the try block throws.
                isgoNext = false;
                try {
                    JSONObject obj = dpsFunctionFlow.getActualHours_Obj(subworkorderInfoDto.getWorkorderId(), subworkorderInfoDto.getSubWorkOrderId());
                    Log.e("------", "--get update stop job obj" + obj);
                    SubWorkOrderActualHoursDcsDTO dto1 = gson.fromJson(obj + "", SubWorkOrderActualHoursDcsDTO.class);
                    // The stored row is overwritten with the values used in updateStopClock, so
                    // the upload matches the local row.
                    dto1.setTimeOut(timeout);
                    dto1.setMobileTimeOut(timeout);
                    dto1.setActHrsDescription("");
                    dto1.setLatitude(latitude);
                    dto1.setLongitude(longitude);
                    dto1.setReason("Completed Running");
                    update_Time_IN_Out(dto1, "OUT", true, false);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (isgoNext) {
            Intent i = new Intent(Tab_Mechanical_TimeIn_SubWOStartRepair.this, Tab_Mechanical_InvoiceActivity.class);
            i.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
            i.putExtra("SubWorkOrderID", subworkorderInfoDto.getSubWorkOrderId());
            startActivity(i);
        }
    }

    private void AlertforMoveNextWithoutInstallingPart() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
        builder.setTitle("Alert!");
        // Not cancelable: the user must answer. Only "Yes" finishes the sub work order.
        builder.setMessage("Do you want to continue without installing the part?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                completeSubWO_GoNextStep();
                dialog.cancel();
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void startJobFunction() {
        dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(), "notSynced", CommonFunction.getESTCurrentDateTime());

        String latitude = "" + getLocationLatitudeLongitude.getLatitude();
        String longitude = "" + getLocationLatitudeLongitude.getLongitude();
        // Read before the new Running row is inserted below, so the elapsed total covers only
        // earlier rows.
        JSONArray actualhours = dpsFunctionFlow.getActualHours("TABLE_MECHANICAL_SUBWORKORDER_ACTUALHOURS", ParameterUtill.WorkorderId, WorkOrderID, ParameterUtill.SubWorkOrderId, SubWorkOrderID);

        SubWorkOrderActualHoursDcsDTO dto = new SubWorkOrderActualHoursDcsDTO();
        dto.setWorkorderId(subworkorderInfoDto.getWorkorderId());
        dto.setSubWorkOrderId(subworkorderInfoDto.getSubWorkOrderId());
        // Each start creates a new actual-hours row with its own ID. Earlier rows are not reused.
        dto.setSubWOActualHourId(CommonFunction.getUniqueID());
        dto.setSubWOActualHourNo("");
        dto.setSubWorkOrderNo(subworkorderInfoDto.getSubWorkOrderNo());
        dto.setReason("");
        dto.setStatus("Running");
        dto.setActHrsDescription("");
        dto.setTimeIn(CommonFunction.getCurrentDateTime());
        dto.setTimeOut("");
        dto.setMobileTimeIn(CommonFunction.getCurrentDateTime());
        dto.setMobileTimeOut("");
        dto.setIsActive(true);
        dto.setCompanyKey(COMPANYKEY);
        dto.setCreatedDate(CommonFunction.getCurrentDateTime());
        dto.setCreatedBy(UsernName);
        dto.setModifiedDate(CommonFunction.getCurrentDateTime());
        dto.setModifiedBy(UsernName);
        dto.setCreatedByDevice("Mobile");
        dto.setLatitude(latitude);
        dto.setLongitude(longitude);
        try {
            String actualhrs_json = new Gson().toJson(dto, SubWorkOrderActualHoursDcsDTO.class);

            Log.e("----", "---addMechanical_SubWO_ActualHours---->" + dpsFunctionFlow.addMechanical_SubWO_ActualHours(mcontext, new JSONObject(actualhrs_json)));
            Log.e("----", "---actualhrs_json---->" + actualhrs_json);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Offline, the row exists only in the local table until a later sync.
        if (CommonFunction.haveInternet(mcontext)) {
            update_Time_IN_Out(dto, "IN", false, false);
        }

        // Adds up closed intervals only. A row with an empty MobileTimeOut (still open) adds
        // nothing. OnRoute rows count only when isincludetraveltime is set. For example, closed
        // OnRoute 20 and Running 30 give 30 without travel time and 50 with it, in
        // getTimeDifference's units.
        List<SubWorkOrderActualHoursDcsDTO> actList = new Gson().fromJson(actualhours.toString(), new TypeToken<List<SubWorkOrderActualHoursDcsDTO>>() {
        }.getType());
        long diff = 0;
        for (int h = 0; h < actList.size(); h++) {
            SubWorkOrderActualHoursDcsDTO dto1 = actList.get(h);
            long tt = 0;
            if (dto1.getStatus().equals("OnRoute")) {
                if (isincludetraveltime) {
                    String StartTime = CommonFunction.checkString(dto1.getMobileTimeIn(), "");
                    String EndTime = CommonFunction.checkString(dto1.getMobileTimeOut(), "");
                    if (!EndTime.equals("")) {
                        tt = CommonFunction.getTimeDifference(StartTime, EndTime);
                        diff += tt;
                    }
                }
            } else {
                String StartTime = CommonFunction.checkString(dto1.getMobileTimeIn(), "");
                String EndTime = CommonFunction.checkString(dto1.getMobileTimeOut(), "");
                if (!EndTime.equals("")) {
                    tt = CommonFunction.getTimeDifference(StartTime, EndTime);
                    diff += tt;
                }
            }
        }
        // Earlier work is kept in timeSwap and the current session is measured from startTime, so
        // the display continues instead of starting from zero.
        timeSwap = diff;

        startTime = System.currentTimeMillis();
        // A delay of 0 makes the display refresh right away rather than after the first tick.
        myHandler.postDelayed(updateTimerMethod, 0);

        subworkorderInfoDto.setSubWOStatus("Running");
        dpsFunctionFlow.updateSubWOStatus(subworkorderInfoDto);

        // Stored so the Start/Stop state can be rebuilt from the database. The button swap below
        // mirrors it.
        dpsFunctionFlow.updateStart_Stop_JobStatus(WorkOrderID, SubWorkOrderID, "Start");

        Start_Jobbtn.setVisibility(View.GONE);
        Stop_Jobbtn.setVisibility(View.VISIBLE);
    }
    public void showSelectImageDialog(int requestCode, final Activity context, final String imageName) {
        final CharSequence[] items = {"Capture New", "Gallery"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Make your selection");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    case 0:
                        // Limit of 10 images, counted by splitting the comma list. String.split
                        // drops trailing empty strings, so the trailing comma added in
                        // previewBeforeImages doesn't count. "a,b," gives 2.
                        if (!CommonFunction.checkString(imageName, "").equals("") && imageName.split(",").length >= 10) {
                            Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                        } else {
                            // The camera path goes through the helper's callback, not
                            // onActivityResult, so requestCode isn't used here.
                            if (mCameraIntentHelper1 != null) mCameraIntentHelper1.startCameraIntent();
                        }
                        break;
                    case 1:
                        if (!CommonFunction.checkString(imageName, "").equals("") && imageName.split(",").length >= 10) {
                            Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                        } else {
                            Intent i = new Intent(context, Tab_CaptureImage.class);
                            i.putExtra(ParameterUtill.requestCode, requestCode);
                            i.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.GALLERY);
                            // Started from mcontext so the result comes back to that activity with
                            // this requestCode.
                            mcontext.startActivityForResult(i, requestCode);
                        }
                        break;
                }
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    public void previewImages(String img_url, int position) {
        String img = CommonFunction.checkString(img_url, "");
        // The check uses the normalized string, but the raw img_url is what gets passed on.
        if (!img.equals("")) {
            Intent i = new Intent(mcontext, Tab_ImagePagerFragment.class);
            i.putExtra(ParameterUtill.file_name, img_url);
            i.putExtra("title", "Image 2");
            i.putExtra(ParameterUtill.lead_id, appointmentInfoDto.getWorkorderId());
            i.putExtra("From", "SERVICE");
            i.putExtra("position", position);
            i.putExtra("Status", appointmentInfoDto.getWorkorderStatus());
            i.putExtra("IMAGE_TYPE", ParameterUtill.BEFORE_IMAGE_TYPE);
            i.putExtra("FORWITCH", ParameterUtill.MECHANICAL);
            startActivity(i);
        } else {
            Toast.makeText(mcontext, "No image to View", Toast.LENGTH_LONG).show();

        }

    }

    private void Loadimage(final Intent data, String caption, String imgDescription) {
        // The list holds only the new image during the insert loop. previewBeforeImages then
        // replaces it with every stored before-image.
        imagesDetailList.clear();
        dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(), "notSynced", CommonFunction.getESTCurrentDateTime());


        Bundle res = data.getExtras();
        String image = res.getString(ParameterUtill.file_name);

        ImagesDetailDTO imgDTO = new ImagesDetailDTO();
        imgDTO.setCreatedBy(0);
        imgDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
        imgDTO.setModifiedBy("Mobile");
        imgDTO.setWoImageId(0);
        imgDTO.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        imgDTO.setWoImageType(ParameterUtill.BEFORE_IMAGE_TYPE);
        // The stored path is the relative image directory plus the file name from the result
        // extras.
        imgDTO.setWoImagePath(Const.MECHANICAL_IMAGE_RELATIVEPATH + image);
        imgDTO.setWorkorderId(appointmentInfoDto.getWorkorderId());
        imgDTO.setImageCaption(caption);
        imgDTO.setImageDescription(imgDescription);
        imgDTO.setLatitude(String.valueOf(getLocationLatitudeLongitude.getLatitude()));
        imgDTO.setLongitude(String.valueOf(getLocationLatitudeLongitude.getLongitude()));
        imagesDetailList.add(imgDTO);

        for (int i = 0; i < imagesDetailList.size(); i++) {
            ImagesDetailDTO dto = imagesDetailList.get(i);

            try {
                if (!CommonFunction.checkString(dto.getWoImagePath(), "").equals("")) {
                    JSONObject jsonObject = new JSONObject(gson.toJson(dto));
                    // Rows whose path is empty are skipped and not inserted.
                    Log.e("", "Inserted Images----->" + dpsFunctionFlow.addRecordInTable(jsonObject, "Image_Info"));

                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        previewBeforeImages();
    }

    private void previewBeforeImages() {
        JSONArray beforeImageArray = dpsFunctionFlow.getWorkOrderImages(appointmentInfoDto.getWorkorderId(), ParameterUtill.BEFORE_IMAGE_TYPE);
        // The database, not the in-memory list, decides which images are shown.
        imagesDetailList = gson.fromJson(beforeImageArray.toString(), new TypeToken<List<ImagesDetailDTO>>() {
        }.getType());

        beforeImages = "";

        for (int i = 0; i < imagesDetailList.size(); i++) {
            String imagePath = imagesDetailList.get(i).getWoImagePath();
            // Only the file name after the last '/' is kept. A path with no '/' gives lastIndexOf
            // -1 and is kept whole.
            String fileName = (imagePath.substring(imagePath.lastIndexOf('/') + 1));
            if (!CommonFunction.checkString(fileName, "").equals("")) {
                // Every name gets a trailing comma, e.g. "a.png,b.png,". The 10-image check in
                // showSelectImageDialog depends on this format.
                beforeImages += fileName + ",";
            }
        }
        new CommonFunction().loadImagesForAppointments(mcontext, beforeImages, listBeforeImages, "SERVICE");
    }

    private void showCaptionAlert(final Intent data) {

        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog can only close through Save or Cancel, so the image is always stored.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.addcaption_dialog);
        final EditText text = (EditText) dialog.findViewById(R.id.edtxt_caption);
        final EditText edtxt_description = (EditText) dialog.findViewById(R.id.edtxt_description);
        Button btnsave = (Button) dialog.findViewById(R.id.Savebtn);
        Button btncancel = (Button) dialog.findViewById(R.id.Cancelbtn);

        btnsave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Loadimage(data, text.getText().toString().trim(), edtxt_description.getText().toString().trim());
                dialog.dismiss();
            }
        });

        btncancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel still saves the image, just with an empty caption and description.
                Loadimage(data, "", "");
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void setupCameraIntentHelper() {

        mCameraIntentHelper1 = new CameraIntentHelper(mcontext, new CameraIntentHelperCallback() {
            @Override
            public void onPhotoUriFound(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees) {
                Bitmap thumbnail = BitmapHelper.readBitmap(mcontext, photoUri);
                if (thumbnail != null) {

                    // The photo is scaled with a limit of 1024 and the camera rotation applied
                    // before the watermark is added.
                    Bitmap bitmap = BitmapHelper.shrinkBitmap(thumbnail, 1024, rotateXDegrees, photoUri);
                    File file = null;
                    String imager_name = Constant.createImageName();
                    file = CommonFunction.getFileLocation(mcontext, imager_name);
                    // Without a target file nothing is written, and the camera's own file is left
                    // in place.
                    if (file == null) {
                        Log.d("--", "Error creating media file, check storage permissions: ");
                        return;
                    }

                    try {
                        Bitmap bmp = CommonFunction.watermark(bitmap, CommonFunction.getCurrentDateTimeForWatermark());
                        FileOutputStream fileOuputStream;
                        fileOuputStream = new FileOutputStream(file);
                        // PNG is lossless, so the quality value of 100 has no effect on the
                        // output.
                        bmp.compress(Bitmap.CompressFormat.PNG, 100, fileOuputStream);

                        fileOuputStream.close();
                    } catch (Exception error) {
                        Log.d("--", "File not found: " + error.getMessage());
                        Log.d("--", "File not found: " + error.getMessage());
                    }
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mcontext);
                    // Defaults to true, so the caption dialog is shown unless the preference was
                    // turned off.
                    boolean isAutoImageCaption = sharedPreferences.getBoolean("ServiceAutoImageCaption", true);
                    if (isAutoImageCaption) showCaptionAlert_camera(file.getPath());
                    else addImage(file.getPath(), "", "");

                    try {
                        // The camera's original file is deleted after the processed copy is
                        // written, so only the watermarked image stays on disk.
                        File finalcapturedFile = new File(photoUri.getPath());
                        if (finalcapturedFile.exists()) {
                            boolean x_deleted = finalcapturedFile.delete();
                            Log.e("Captured image deleted", "-->" + x_deleted);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onPhotoUriFoundCheckImage(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees, int imageRotation) {
            }

            @Override
            public void onPhotoUriNotFound() {
            }

            @Override
            public void onCanceled() {
                // getApplicationContext keeps the toast from holding on to the activity.
                Toast.makeText(mcontext.getApplicationContext(), getString(R.string.warning_camera_intent_canceled), Toast.LENGTH_LONG).show();
            }

            @Override
            public void deletePhotoWithUri(Uri photoUri) {
                BitmapHelper.deleteImageWithUriIfExists(photoUri, mcontext);
            }

            @Override
            public void onSdCardNotMounted() {
                Toast.makeText(mcontext.getApplicationContext(), getString(R.string.error_sd_card_not_mounted), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCouldNotTakePhoto() {
                Toast.makeText(mcontext.getApplicationContext(), getString(R.string.error_could_not_take_photo), Toast.LENGTH_LONG).show();
            }

            @Override
            public void logException(Exception e) {
                Toast.makeText(mcontext.getApplicationContext(), getString(R.string.error_sth_went_wrong), Toast.LENGTH_LONG).show();
                Log.d(getClass().getName(), e.getMessage());
            }
        });

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // setupCameraIntentHelper must have run first. The helper is used here without a null
        // check.
        mCameraIntentHelper1.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the helper's state so a photo taken while the activity was recreated can still
        // be delivered to the callback.
        mCameraIntentHelper1.onRestoreInstanceState(savedInstanceState);
    }

}
