package com.info.dreampestservices.SalesModule.fragment;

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
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.AppointmentActivity;
import com.info.dreampestservices.Activity.SalesWizardActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.datasynch.SalesModuleDataSynch;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.DocumentsDetailSalesDTO;
import com.info.dreampestservices.dto.ImagesDetailSalesDTO;
import com.info.dreampestservices.dto.TaxMasterDTO;
import com.info.dreampestservices.fragment.ImagePagerFragment;
import com.info.dreampestservices.utills.BitmapHelper;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.CompatibilityUtil;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.AppController;
import com.info.dreampestservices.volley.DoorToDoor_VolleyCallback;
import com.ipaulpro.afilechooser.utils.FileUtils;

import de.ecotastic.android.camerautil.lib.CameraIntentHelper;
import de.ecotastic.android.camerautil.lib.CameraIntentHelperCallback;
import de.ecotastic.android.camerautil.lib.Constant;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sales wizard step four: handles activity results (image capture, document picker and
 * notes editors), tax code selection, image caption dialogs and the lead sync when a
 * lead is marked as lost.
 */
public class SalesNewStepFourFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener, DoorToDoor_VolleyCallback {
    public static int EDIT_CUSTOMERNOTES_REQUEST_CODE = 12545;
    public static int EDIT_INTERNALNOTES_REQUEST_CODE = 12325;
    public static int EDIT_PROPOSALNOTES_REQUEST_CODE = 19545;
    View view;
    ScrollView rootScroll;

    private AppointmentInfoDtoSales appointmentInfoDtoSales;
    private ArrayList<ImagesDetailSalesDTO> imagesDetailList = new ArrayList<ImagesDetailSalesDTO>();
    private ArrayList<DocumentsDetailSalesDTO> documentDetailList = new ArrayList<DocumentsDetailSalesDTO>();

    private String leadID;
    private String createdBy, beforeImages;
    private String docFilePath;
    private DpsFunctionFlow dpsFunctionFlow;
    private Gson gson;
    private Spinner TaxCode_spn;

    private ArrayList<String> taxNameList;
    private ArrayList<String> taxSysNameList;

    private ArrayList<TaxMasterDTO> taxDtoArrayList;
    private TextView  InternalNotes_txt, CustomerNotes_txt, ProposalNotes_txt;

    /**
     * Marks the lead as Complete in the lost stage and flags it notSynced. All of this happens
     * only after the local update reports exactly 1. On any other result nothing is synced and the
     * screen stays open. With a connection the lead is pushed to the server. Without one,
     * listeners are told to refresh, the appointment list opens and this activity finishes.
     */
    private void syncLeadMarkasLost() {
        appointmentInfoDtoSales.setStatusSysName(ParameterUtill.Complete);
        appointmentInfoDtoSales.setStageSysName(ParameterUtill.lost);
        appointmentInfoDtoSales.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        appointmentInfoDtoSales.setSyncedToServer("notSynced");
        if (dpsFunctionFlow.updateSalesAppointmentDetail(appointmentInfoDtoSales) == 1) {
            if (CommonFunction.haveInternet(getContext())) {
                SyncLeadOnServer("mark_as_lost");
            } else {
                Intent intent = new Intent(ParameterUtill.WO_LEAD_REFRESH_ACTIVITY_ACTION);
                getContext().sendBroadcast(intent);
                // Tablets and phones both open AppointmentActivity here.
                if (CompatibilityUtil.isTablet(getActivity())) {
                    Intent intent1 = new Intent(getActivity(), AppointmentActivity.class);
                    getActivity().startActivity(intent1);
                } else {
                    Intent intent1 = new Intent(getActivity(), AppointmentActivity.class);
                    getActivity().startActivity(intent1);
                }
                getActivity().finish();
            }
        }
    }

    private void SyncLeadOnServer(String url) {
        SalesModuleDataSynch salesModuleDataSynch = new SalesModuleDataSynch(getActivity(), url);
        // The step-two dynamic form detail is uploaded before the lead detail and images are
        // posted. Both calls use the same leadID.
        salesModuleDataSynch.UploadDynamicFormDetail(dpsFunctionFlow.getSalesStepSecondDetail(leadID), leadID);
        salesModuleDataSynch.postLeadDetailWithImages(leadID);
    }


    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        // Every result goes to the camera helper first, whatever the request code, so its own
        // capture result is handled here. This needs setupCameraIntentHelper to have run before
        // any result arrives, or this line throws.
        mCameraIntentHelper.onActivityResult(requestCode, resultCode, data);
        // Request 104 adds a before image and 303 adds a graph image. Each asks for a caption
        // first unless ServiceAutoImageCaption is off.
        if (requestCode == 104) {
            if (resultCode == Activity.RESULT_OK) {
                if (PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("ServiceAutoImageCaption", true)) {
                    showCaptionAlert(data, ParameterUtill.BEFORE_IMAGE_TYPE);
                } else {
                    Loadimage(data, "", "", ParameterUtill.BEFORE_IMAGE_TYPE);
                }
            }
        }
        if (requestCode == 303) {
            if (resultCode == Activity.RESULT_OK) {
                if (PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("ServiceAutoImageCaption", true)) {
                    showCaptionAlert(data, ParameterUtill.GRAPH_IMAGE_TYPE);
                } else {
                    Loadimage(data, "", "", ParameterUtill.GRAPH_IMAGE_TYPE);
                }


            }
        }

        if (requestCode == 6384) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Uri uri = data.getData();
                    Log.e("FileChooser", "Uri = " + uri.toString());
                    try {
                        // Get the file path from the URI
                        final String path = FileUtils.getPath(getActivity(), uri);
                        docFilePath = path;
                        Log.e("FileChooser", "docFilePath = " + docFilePath);
                        // The size check and the insert are posted to the main looper, so they run
                        // after this result dispatch returns, not inline.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                double length = new File(docFilePath).length();
                                // Bytes become MB by dividing by 1024 twice. For example,
                                // 3,670,016 bytes is 3.5 MB and is rejected. Exactly 3,145,728
                                // bytes is 3.0 MB and passes, because the test is strictly greater
                                // than 3. File.length() returns 0 for a path with no file, so such
                                // a path passes too.
                                double mb = length / 1024;
                                mb = mb / 1024;
                                if (mb > 3) {
                                    CommonFunction.showMessage("Attachment size(Max 3MB) exceeds the allowable limit", getActivity());
                                } else {
                                    // Clearing first means the loop below inserts only this one
                                    // document. Earlier picks are not written again.
                                    documentDetailList.clear();
                                    DocumentsDetailSalesDTO documentsDetailSalesDTO = new DocumentsDetailSalesDTO();
                                    documentsDetailSalesDTO.setLeadDocumentId("0");
                                    documentsDetailSalesDTO.setAccountNo(appointmentInfoDtoSales.getAccountNo());
                                    documentsDetailSalesDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
                                    documentsDetailSalesDTO.setCreatedBy(createdBy);
                                    documentsDetailSalesDTO.setModifiedBy("Mobile");
                                    documentsDetailSalesDTO.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
                                    documentsDetailSalesDTO.setDescription("");
                                    documentsDetailSalesDTO.setDocType("Other");
                                    // The file name is the text after the last "/". For example,
                                    // "/storage/docs/quote.pdf" gives "quote.pdf".
                                    documentsDetailSalesDTO.setFileName(docFilePath.substring(docFilePath.lastIndexOf("/") + 1));
                                    documentsDetailSalesDTO.setFilePath(docFilePath);
                                    documentsDetailSalesDTO.setLeadId(leadID);
                                    documentsDetailSalesDTO.setScheduleStartDate("");
                                    documentsDetailSalesDTO.setTitle("");
                                    documentDetailList.add(documentsDetailSalesDTO);

                                    for (int j = 0; j < documentDetailList.size(); j++) {
                                        DocumentsDetailSalesDTO documentsDetailSalesDTO1 = documentDetailList.get(j);
                                        try {
                                            // A row is written only when it has a non-empty file
                                            // name.
                                            if (!CommonFunction.checkString(documentsDetailSalesDTO1.getFileName(), "").equals("")) {
                                                JSONObject jsonObject = new JSONObject(gson.toJson(documentsDetailSalesDTO1));
                                                Log.e("", "Inserted Document----->" + dpsFunctionFlow.addRecordInTable(jsonObject, "appointment_listInfoSales_document"));

                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                Log.e("docFilePath", " size in MB--->" + mb);


                            }
                        });

                    } catch (Exception e) {
                        Log.e("FileSelrTestActivity", "File select error", e);
                    }
                }
            }
        }


        // The notes editors return their text under ParameterUtill.Text. A notes view is shown
        // only when the text is non-empty and hidden otherwise.
        if (requestCode == EDIT_CUSTOMERNOTES_REQUEST_CODE) {

            if (resultCode == Activity.RESULT_OK) {
                String Message = data.getStringExtra(ParameterUtill.Text);
                CustomerNotes_txt.setText(Message);
                if (!CommonFunction.checkString(Message, "").equals("")) {
                    CustomerNotes_txt.setVisibility(View.VISIBLE);
                } else {
                    CustomerNotes_txt.setVisibility(View.GONE);
                }
            }
        } else if (requestCode == EDIT_PROPOSALNOTES_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                String Message = data.getStringExtra(ParameterUtill.Text);
                ProposalNotes_txt.setText(Message);
                if (!CommonFunction.checkString(Message, "").equals("")) {
                    ProposalNotes_txt.setVisibility(View.VISIBLE);
                } else {
                    ProposalNotes_txt.setVisibility(View.GONE);
                }

            }
        } else if (requestCode == EDIT_INTERNALNOTES_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                String Message = data.getStringExtra(ParameterUtill.Text);
                InternalNotes_txt.setText(Message);
                if (!CommonFunction.checkString(Message, "").equals("")) {
                    InternalNotes_txt.setVisibility(View.VISIBLE);
                } else {
                    InternalNotes_txt.setVisibility(View.GONE);
                }
            }
        }
    }


    private void loadTaxtCodeDropdown() {
        try {

            // taxNameList and taxSysNameList must stay aligned position by position. Index 0 pairs
            // "--Select--" with an empty sys name, so a spinner position maps straight to a sys
            // name.
            taxDtoArrayList = new ArrayList<>();
            org.json.JSONArray array = dpsFunctionFlow.getAllTableData("TABLE_TAXMASTER");
            Gson gson = new Gson();
            taxDtoArrayList = gson.fromJson(array.toString(), new TypeToken<List<TaxMasterDTO>>() {
            }.getType());

            taxNameList = new ArrayList<>();
            taxNameList.add("--Select--");
            taxSysNameList = new ArrayList<>();
            taxSysNameList.add(new String());
            for (int i = 0; i < taxDtoArrayList.size(); i++) {
                taxNameList.add(taxDtoArrayList.get(i).getName());
                taxSysNameList.add(taxDtoArrayList.get(i).getSysName());
            }

            ArrayAdapter<String> ccAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_custom_row, taxNameList);
            TaxCode_spn.setAdapter(ccAdapter);


            // A saved tax code is reselected by finding its sys name in the aligned list. With no
            // saved code the spinner stays on "--Select--".
            if (!CommonFunction.checkString(appointmentInfoDtoSales.getTaxSysName(), "").equals("")) {
                int index = taxSysNameList.indexOf(appointmentInfoDtoSales.getTaxSysName());
                TaxCode_spn.setSelection(index);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener is attached after the initial selection, outside the try. So it is set even
        // when loading the tax table fails.
        TaxCode_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 means no tax code, and tax becomes "0.00". Any other position needs a
                // connection, because the percentage comes from the server.
                if (position > 0) {
                    if (!CommonFunction.haveInternet(getActivity())) {

                        // Offline, the spinner is put back on the saved tax code. The warning
                        // shows only when that code differs from the one the user picked.
                        int index = 0;
                        if (!CommonFunction.checkString(taxSysNameList.get(position), "").equals("") && taxSysNameList.size() > 0) {
                            index = taxSysNameList.indexOf(appointmentInfoDtoSales.getTaxSysName());
                            TaxCode_spn.setSelection(index);
                        } else {
                            TaxCode_spn.setSelection(0);
                        }
                        if (index != position) {
                            CommonFunction.AlertBox("Please connect to Internet to change Tax Code under Service Address Section.", getActivity());
                        }
                    } else {
                        getNewTaxPercentageValue();
                    }


                } else {
                    appointmentInfoDtoSales.setTax("0.00");

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    private void getNewTaxPercentageValue() {
        // The wait dialog is dismissed on both success and error. Nothing else changes on error,
        // so the saved tax and tax sys name keep their old values.
        final AlertDialog dialog = new SpotsDialog(getActivity(), "Please wait...");
        dialog.show();
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        String Url = Const.getTaxByTaxCode(getActivity());

        Uri.Builder builder = Uri.parse(Url).buildUpon();
        builder.appendQueryParameter("companyKey", SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey"));
        // The taxSysName query value comes from the spinner's position when the request is built.
        // With the aligned lists, position 0 would send an empty value.
        builder.appendQueryParameter("taxSysName", taxSysNameList.get(TaxCode_spn.getSelectedItemPosition()));
        Url = builder.build().toString();
        StringRequest request = new StringRequest(Url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("---", "--->" + response);
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The response body is stored as the tax value as-is. The sys name is read from
                // the spinner when the response arrives, not when the request was sent.
                appointmentInfoDtoSales.setTax(response);
                appointmentInfoDtoSales.setTaxSysName(taxSysNameList.get(TaxCode_spn.getSelectedItemPosition()));

                setdata();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        queue.add(request);
    }

    CameraIntentHelper mCameraIntentHelper;

    /**
     * Each captured photo is read and shrunk with 1024 as the size limit. It is then watermarked
     * with the current date and time and written as a PNG to a new app file, and the camera's own
     * file is deleted. If no app file can be created, the method returns before the caption step
     * and the camera's file is kept.
     */
    private void setupCameraIntentHelper() {
        mCameraIntentHelper = new CameraIntentHelper(getActivity(), new CameraIntentHelperCallback() {
            @Override
            public void onPhotoUriFound(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees) {

                Bitmap bitmap = BitmapHelper.readBitmap(getActivity(), photoUri);
                if (bitmap != null) {
                    Bitmap photo = BitmapHelper.shrinkBitmap(bitmap, 1024, rotateXDegrees, photoUri);
                    String IMAGENAME = Constant.createImageName();
                    File imageFile = CommonFunction.getFileLocation(getActivity(), IMAGENAME);
                    if (imageFile == null) {
                        Log.d("--", "Error creating media file, check storage permissions: ");
                        return;
                    }
                    try {
                        Bitmap bitmap_logo = CommonFunction.watermark(photo, CommonFunction.getCurrentDateTimeForWatermark());
                        FileOutputStream fos = new FileOutputStream(imageFile);
                        // PNG is lossless, so the quality value 100 has no effect on the output.
                        bitmap_logo.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.close();
                    } catch (Exception e) {
                        Log.d("--", "File not found: " + e.getMessage());
                        Log.d("--", "File not found: " + e.getMessage());
                    }
                    SharedPreferences mSharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    // The caption preference defaults to true, so the caption dialog shows unless
                    // the user turned it off.
                    if (mSharedPref.getBoolean("ServiceAutoImageCaption", true)) {
                        showCaptionAlert_camera(imageFile.getPath());
                    } else {
                        addImage(imageFile.getPath(), "", "");
                    }
                    try {
                        File fdelete = new File(photoUri.getPath());
                        if (fdelete.exists()) {
                            boolean deleted = fdelete.delete();
                            Log.e("Captured image deleted", "-->" + deleted);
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
                BitmapHelper.deleteImageWithUriIfExists(photoUri, getActivity());
            }

            @Override
            public void onSdCardNotMounted() {
                Toast.makeText(getActivity().getApplicationContext(), getString(R.string.error_sd_card_not_mounted), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCouldNotTakePhoto() {
                Toast.makeText(getActivity().getApplicationContext(), getString(R.string.error_could_not_take_photo), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onPhotoUriFoundCheckImage(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees, int position) {

            }

            @Override
            public void logException(Exception e) {
                Log.d(getClass().getName(), e.getMessage());
            }

            @Override
            public void onCanceled() {
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The helper keeps its pending capture state in the bundle. That state survives recreation
        // only if it is saved here and restored in onActivityCreated.
        mCameraIntentHelper.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restores the capture state saved in onSaveInstanceState. Like the other helper calls,
        // this requires mCameraIntentHelper to be set up already.
        mCameraIntentHelper.onRestoreInstanceState(savedInstanceState);

    }


    public void previewImages(String fileName, int position, String imageType) {
        Log.e("imageName....", fileName + "..." + beforeImages);
        // An empty or null file name only shows a toast and starts nothing.
        if (!CommonFunction.checkString(fileName, "").equals("")) {
            Intent intent = new Intent(getActivity(), ImagePagerFragment.class);
            intent.putExtra(ParameterUtill.file_name, fileName);
            intent.putExtra(ParameterUtill.lead_id, leadID);
            intent.putExtra("title", "Image 2");
            intent.putExtra("From", "SALES");
            intent.putExtra("position", position);
            intent.putExtra("Status", appointmentInfoDtoSales.getStatusSysName());
            intent.putExtra("IMAGE_TYPE", imageType);
            startActivity(intent);
        } else {
            Toast.makeText(getActivity(), "No image to View", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Like the document insert, the list is cleared so only this image is written to the image
     * table. A row with an empty image path is skipped. The file name is also appended to
     * beforeImages with a trailing comma.
     */
    private void Loadimage(Intent data, String Caption, String Description, String From) {

        imagesDetailList.clear();
        String filename = data.getExtras().getString(ParameterUtill.file_name);
        beforeImages += filename + ",";

        Log.e("BRFORE IMAGES....", filename + "..." + beforeImages);

        ImagesDetailSalesDTO imagesDetailDto = new ImagesDetailSalesDTO();
        imagesDetailDto.setCreatedBy(createdBy);
        imagesDetailDto.setCreatedDate(CommonFunction.getCurrentDateTime());
        imagesDetailDto.setModifiedBy("Mobile");
        imagesDetailDto.setLeadImageId(0);
        imagesDetailDto.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        imagesDetailDto.setLeadImageType(From);
        imagesDetailDto.setLeadImagePath(filename);
        imagesDetailDto.setLeadId(leadID);
        imagesDetailDto.setLeadImageCaption(Caption);
        imagesDetailDto.setDescription(Description);
        // Latitude and longitude are read from the static location holder on SalesWizardActivity
        // when the image is saved.
        imagesDetailDto.setLatitude(String.valueOf(SalesWizardActivity.getLocationLatitudeLongitude.getLatitude()));
        imagesDetailDto.setLongitude(String.valueOf(SalesWizardActivity.getLocationLatitudeLongitude.getLongitude()));

        imagesDetailList.add(imagesDetailDto);
        for (int j = 0; j < imagesDetailList.size(); j++) {
            ImagesDetailSalesDTO imagesDetailDto1 = imagesDetailList.get(j);
            try {
                if (!CommonFunction.checkString(imagesDetailDto1.getLeadImagePath(), "").equals("")) {
                    JSONObject jsonObject = new JSONObject(gson.toJson(imagesDetailDto1));
                    Log.e("", "Inserted Images----->" + dpsFunctionFlow.addRecordInTable(jsonObject, "appointment_listInfoSales_image"));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Scroll to end of scrollview to see added image
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rootScroll.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }, 1000);
        Refresh_Images();

    }

    /**
     * The dialog cannot be dismissed by back or an outside tap, so every path ends in Loadimage.
     * Cancel still saves the image, with an empty caption and description.
     */
    private void showCaptionAlert(final Intent data, final String From) {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.addcaption_dialog);

        final EditText captionText = (EditText) dialog.findViewById(R.id.edtxt_caption);
        final EditText edtxt_description = (EditText) dialog.findViewById(R.id.edtxt_description);
        Button saveButton = (Button) dialog.findViewById(R.id.Savebtn);
        Button cancelButton = (Button) dialog.findViewById(R.id.Cancelbtn);
        // For graph images the cancel button says it still saves the graph.
        if (From.equals(ParameterUtill.GRAPH_IMAGE_TYPE)) {
            cancelButton.setText("Cancel & Save Graph");
        }
        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Save needs a caption or a description after trimming. When both are blank, the
                // caption dialog stays open behind the message.
                if (captionText.getText().toString().trim().equals("") && edtxt_description.getText().toString().trim().equals("")) {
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
                    Loadimage(data, captionText.getText().toString().trim(), edtxt_description.getText().toString().trim(), From);
                    dialog.dismiss();
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Loadimage(data, "", "", From);
                dialog.dismiss();
            }
        });

        dialog.show();

    }



}
