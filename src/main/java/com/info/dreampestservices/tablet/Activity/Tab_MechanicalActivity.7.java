package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.ImagesDetailDTO;
import com.info.dreampestservices.dto.MechanicalWOOtherDocument_DTO;
import com.info.dreampestservices.utills.BitmapHelper;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.GetLocationLatitudeLongitude;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.Utility;
import com.info.tagsedittext.TagsEditText;
import com.ipaulpro.afilechooser.utils.FileUtils;

import de.ecotastic.android.camerautil.lib.CameraIntentHelper;
import de.ecotastic.android.camerautil.lib.CameraIntentHelperCallback;
import de.ecotastic.android.camerautil.lib.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

/**
 * Screen for mechanical work orders: takes camera or picked images into the local Image_Info table
 * and uploads work order documents.
 */
public class Tab_MechanicalActivity extends AppCompatActivity implements View.OnClickListener, TagsEditText.TagsEditListener, View.OnTouchListener {

    /**
     * Static, so every instance of this activity shares one dpsFunctionFlow.
     */
    private static DpsFunctionFlow dpsFunctionFlow;
    Activity mcontext;
    ArrayList<ImagesDetailDTO> imagesDetailList = new ArrayList<>();
    /**
     * Static, so the appointment data outlives a single instance and is shared by all of them.
     */
    private static AppointmentInfoDto appointmentInfoDto = new AppointmentInfoDto();
    private Gson gson;
    TextView txt_doc_name;
    private String docFilePath;


    GetLocationLatitudeLongitude getLocationLatitudeLongitude;
    private String workorderId;
    private String companyKey;


    CameraIntentHelper mCameraIntentHelper1;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes 104 and 6384 are handled below and 1 is skipped; every other code goes to
        // the camera helper, which needs mCameraIntentHelper1 set up first.
        if (requestCode != 104 && requestCode != 1 && requestCode != 6384) {
            mCameraIntentHelper1.onActivityResult(requestCode, resultCode, data);
        }

        if (resultCode == RESULT_OK) {

            if (requestCode == 104) {


                // The caption dialog is shown unless the preference is explicitly false; an unset
                // preference counts as true.
                if (PreferenceManager.getDefaultSharedPreferences(mcontext).getBoolean("ServiceAutoImageCaption", true)) {
                    showCaptionAlert(data);
                } else {
                    Loadimage(data, "", "");
                }

            }

            if (requestCode == 6384 && resultCode == RESULT_OK) {
                if (data != null) {
                    // Get the URI of the selected file
                    final Uri uri = data.getData();
                    Log.e("FileChooser", "Uri = " + uri.toString());
                    try {
                        // Get the file path from the URI
                        final String path = FileUtils.getPath(mcontext, uri);
                        docFilePath = path;

                        if (txt_doc_name != null) {
                            // Keeps only the text after the last "/", e.g.
                            // "/storage/docs/plan.pdf" shows "plan.pdf"; with no "/" the whole
                            // path is kept. A null path throws here and is caught below, so the
                            // name is not shown.
                            txt_doc_name.setText(docFilePath.substring(path.lastIndexOf("/") + 1));
                        }

                        Log.e("FileChooser", "docFilePath = " + docFilePath);

                    } catch (Exception e) {
                        Log.e("FileSelrTestActivity", "File select error", e);
                    }
                }

            }


        }


    }

    /**
     * The callback runs after a camera result passed on from onActivityResult; it shrinks, rotates
     * and watermarks the photo, then saves it under a new name.
     */
    private void setupCameraIntentHelper() {
        mCameraIntentHelper1 = new CameraIntentHelper(mcontext, new CameraIntentHelperCallback() {

            @Override
            public void onPhotoUriFound(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees) {
                // A null bitmap ends the callback with no image added and no file deleted.
                Bitmap photo = BitmapHelper.readBitmap(mcontext, photoUri);
                if (photo != null) {
                    // Shrinks to a 1024 limit and applies the rotation reported by the helper.
                    Bitmap rotatedPhoto = BitmapHelper.shrinkBitmap(photo, 1024, rotateXDegrees, photoUri);

                    String imageName = Constant.createImageName();
                    Log.d("--", "File name in millisec " + imageName);
                    File mediaFile = CommonFunction.getFileLocation(mcontext, imageName);
                    // Returning here skips the caption step and also leaves the camera's own file
                    // undeleted.
                    if (mediaFile == null) {
                        Log.d("--", "Error creating media file, check storage permissions: ");
                        return;
                    }

                    // If writing the watermarked PNG fails, the path is still passed on below and
                    // the image is still added.
                    try {
                        Bitmap bmppk = CommonFunction.watermark(rotatedPhoto, CommonFunction.getCurrentDateTimeForWatermark());
                        FileOutputStream fos = new FileOutputStream(mediaFile);
                        bmppk.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.close();
                    } catch (Exception e) {
                        Log.d("--", "File not found: " + e.getMessage());
                        Log.d("--", "File not found: " + e.getMessage());
                    }


                    if (PreferenceManager.getDefaultSharedPreferences(mcontext).getBoolean("ServiceAutoImageCaption", true)) {
                        showCaptionAlert_camera(mediaFile.getPath());
                    } else {
                        addImage(mediaFile.getPath(), "", "");
                    }

                    // Runs after the watermarked copy is written, so only that copy stays and the
                    // camera's original is removed.
                    try {

                        File captured_file = new File(photoUri.getPath());
                        if (captured_file.exists()) {
                            boolean b = captured_file.delete();
                            Log.e("Captured image deleted", "-->" + b);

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
            public void deletePhotoWithUri(Uri photoUri) {
                BitmapHelper.deleteImageWithUriIfExists(photoUri, Tab_MechanicalActivity.this.mcontext);
            }

            @Override
            public void onSdCardNotMounted() {
                Toast.makeText(Tab_MechanicalActivity.this.mcontext.getApplicationContext(), getString(R.string.error_sd_card_not_mounted), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCanceled() {
                Toast.makeText(Tab_MechanicalActivity.this.mcontext.getApplicationContext(), getString(R.string.warning_camera_intent_canceled), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onPhotoUriFoundCheckImage(Date date, Uri uri, int i, int i1) {

            }

            @Override
            public void onCouldNotTakePhoto() {
                Toast.makeText(Tab_MechanicalActivity.this.mcontext.getApplicationContext(), getString(R.string.error_could_not_take_photo), Toast.LENGTH_LONG).show();
            }

            @Override
            public void logException(Exception e) {
                Toast.makeText(Tab_MechanicalActivity.this.mcontext.getApplicationContext(), getString(R.string.error_sth_went_wrong), Toast.LENGTH_LONG).show();
                Log.d(getClass().getName(), e.getMessage());
            }
        });
    }

    /**
     * temp is the local file path to upload; the title and description go into the JSON part.
     */
    public void uploadWorkOrderDocument(String temp, String WOOtherDocTitle, String WoOtherDocDescription) {

        MechanicalWOOtherDocument_DTO dto = new MechanicalWOOtherDocument_DTO();
        // "0" marks a new document; the server reply is stored only when it returns a different
        // id.
        dto.setWOOtherDocId("0");
        dto.setWorkOrderId(appointmentInfoDto.getWorkorderId());
        dto.setWorkOrderNo(appointmentInfoDto.getWorkOrderNo());
        dto.setCreatedDate(CommonFunction.getCurrentDateTime());
        dto.setCreatedBy(SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId"));
        dto.setModifiedBy(SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId"));
        dto.setModifiedDate(CommonFunction.getCurrentDateTime());
        dto.setWOOtherDocTitle(WOOtherDocTitle);
        dto.setWoOtherDocDescription(WoOtherDocDescription);
        dto.setCreatedByDevice("Mobile");
        dto.setCompanyKey(companyKey);


        String json = new Gson().toJson(dto, MechanicalWOOtherDocument_DTO.class);

        String url = Const.getWorkOrderOtherDoc(mcontext);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("woOtherDocExtSerDc", json);
        File destfile = new File(temp);
        // Passed as a File value, so AQuery sends it as a multipart file part next to the JSON
        // field.
        params.put("document_image", destfile);

        Log.e("----", "---->" + destfile.exists() + destfile.length());

        AQuery aquery = new AQuery(mcontext);
        AjaxCallback<JSONObject> callback;
        callback = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                if (json != null) {

                    try {
                        // json + "" turns the JSONObject into its text form for Gson.
                        MechanicalWOOtherDocument_DTO woOtherDocument_dto = gson.fromJson(json + "", MechanicalWOOtherDocument_DTO.class);

                        // A reply still carrying id "0" is dropped without a message; a null id
                        // throws and is only logged.
                        if (!woOtherDocument_dto.getWOOtherDocId().equals("0")) {

                            dpsFunctionFlow.addWorkOrderOtherDocument(woOtherDocument_dto);
                            Toast.makeText(Tab_MechanicalActivity.this.getApplicationContext(), "Document Uploaded Successfully.", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(Tab_MechanicalActivity.this.getApplicationContext(), "Please try again.", Toast.LENGTH_LONG).show();
                }
            }
        };

        callback.headers(Const.getBasicHeader1(mcontext));
        aquery = aquery.progress(Utility.GetDialog("Please wait...", mcontext));
        aquery.ajax(url, params, JSONObject.class, callback);


    }

    /**
     * Posts jsonObject1 to the quote URL with the company key as a query parameter.
     */
    public void postWODocumentDetail(JSONObject jsonObject1) {
        String url = Const.getUrlQuote(mcontext);

        // The company key is read from preferences here, not from the companyKey field, and the
        // Uri builder encodes it as a query parameter.
        String QuoteDetailKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        Uri builtUri = Uri.parse(url).buildUpon()
                .appendQueryParameter("companyKey", QuoteDetailKey)
                .build();
        final String M_Geturl = builtUri.toString();
        Log.e("URL", "----->" + M_Geturl);
        AQuery aQuery = new AQuery(mcontext);
        AjaxCallback<String> ajaxCallback = new AjaxCallback<String>() {

            @Override
            public void callback(String url, String json, AjaxStatus status) {
                Log.e("--", "SaveGenerateWO Url--->" + url);
                Log.e("--", "SaveGenerateWO Res--->" + json);
                if (json != null) {

                    String respo = "" + json;
                    Log.e("Quote  Response", respo);

                } else {
                    CommonFunction.showMessage(getResources().getString(R.string.error_sth_went_wrong), mcontext);
                }
            }
        };

        ajaxCallback.headers(Const.getBasicHeader(this));
        // The reply is only logged; nothing is stored or shown on success.
        aQuery.progress(Utility.GetDialog("Please wait...", mcontext)).post(M_Geturl, jsonObject1, String.class, ajaxCallback);


    }


    private void showCaptionAlert(final Intent data) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the dialog closes only through Save or Cancel, and both of them load
        // the image.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.addcaption_dialog);


        final EditText edtxt_caption = (EditText) dialog.findViewById(R.id.edtxt_caption);
        final EditText edtxt_description = (EditText) dialog.findViewById(R.id.edtxt_description);
        Button savebtn = (Button) dialog.findViewById(R.id.Savebtn);
        Button cancelbtn = (Button) dialog.findViewById(R.id.Cancelbtn);

        savebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Loadimage(data, edtxt_caption.getText().toString().trim(), edtxt_description.getText().toString().trim());
                dialog.dismiss();
            }
        });

        cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel still adds the image, just with an empty caption and description.
                Loadimage(data, "", "");
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void Loadimage(Intent data, String imageCaption, String imageDescription) {
        // Cleared first, so the loop below inserts only the image from this call and never
        // re-inserts earlier ones.
        imagesDetailList.clear();

        // The work order is flagged notSynced before the insert, so the flag is set even if the
        // insert then fails.
        dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(), "notSynced", CommonFunction.getESTCurrentDateTime());

        // Precondition: the result Intent must carry extras with ParameterUtill.file_name; a null
        // Intent or null extras throws here, before any row is written.
        String imageName = data.getExtras().getString(ParameterUtill.file_name);

        ImagesDetailDTO imagesDetailDTO = new ImagesDetailDTO();
        imagesDetailDTO.setCreatedBy(0);
        imagesDetailDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
        imagesDetailDTO.setModifiedBy("Mobile");
        imagesDetailDTO.setWoImageId(0);
        imagesDetailDTO.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        imagesDetailDTO.setWoImageType(ParameterUtill.BEFORE_IMAGE_TYPE);
        imagesDetailDTO.setWoImagePath(Const.MECHANICAL_IMAGE_RELATIVEPATH + imageName);
        imagesDetailDTO.setWorkorderId(workorderId);
        imagesDetailDTO.setImageCaption(imageCaption);
        imagesDetailDTO.setImageDescription(imageDescription);
        imagesDetailDTO.setLatitude(String.valueOf(getLocationLatitudeLongitude.getLatitude()));
        imagesDetailDTO.setLongitude(String.valueOf(getLocationLatitudeLongitude.getLongitude()));
        imagesDetailList.add(imagesDetailDTO);



        for (int i = 0; i < imagesDetailList.size(); i++) {
            ImagesDetailDTO imagesDetailDTO1 = imagesDetailList.get(i);
            JSONObject imagesDetailDTOJsonObject = null;
            try {
                // Rows whose path is empty are not written; the path is the relative prefix plus
                // imageName, so it is empty only if both are.
                if (!CommonFunction.checkString(imagesDetailDTO1.getWoImagePath(), "").equals("")) {
                    imagesDetailDTOJsonObject = new JSONObject(gson.toJson(imagesDetailDTO1));
                    String result = dpsFunctionFlow.addRecordInTable(imagesDetailDTOJsonObject, "Image_Info");
                    Log.e("", "Inserted Images----->" + result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        previewBeforeImages();

    }


}
