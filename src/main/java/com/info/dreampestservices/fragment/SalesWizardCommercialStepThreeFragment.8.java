package com.info.dreampestservices.fragment;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.AppointmentActivity;
import com.info.dreampestservices.Activity.SalesWizardActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.adapter.Account_Notes_Adapter;
import com.info.dreampestservices.datasynch.SalesModuleDataSynch;
import com.info.dreampestservices.dto.AccountNotesDTO;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.ImagesDetailSalesDTO;
import com.info.dreampestservices.dto.SoldServiceNonStandardDTO;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
import com.info.dreampestservices.utills.BitmapHelper;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.CompatibilityUtil;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.HorizontalListView;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.Utility;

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

public class SalesWizardCommercialStepThreeFragment extends Fragment implements View.OnClickListener {


    AQuery aq;
    DpsFunctionFlow dpsFunctionFlow;

    ArrayList notes_final_list;

    String createdBy, leadID;
    private ArrayList<ImagesDetailSalesDTO> imagesDetailList = new ArrayList<>();


    private ArrayList<ImagesDetailSalesDTO> graphImagesDetailList = new ArrayList<>();


    private HorizontalListView listAddImages_bottomsheet;


    private AppointmentInfoDtoSales appointmentInfoDto;

    CameraIntentHelper mCameraIntentHelper;

    private String graphImages;
    private String beforeImages;

    private HorizontalListView listGraphImages_bottomsheet;





    private Gson gson;

    /* Caption Alert Dialog */
    private void showCaptionAlert(final Intent data, final String From) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog cannot be dismissed by back or outside touch. Both buttons save the image, so
        // every photo reaches the table once.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.addcaption_dialog);

        final EditText text = (EditText) dialog.findViewById(R.id.edtxt_caption);
        final EditText edtxt_description = (EditText) dialog.findViewById(R.id.edtxt_description);
        Button yesbtn = (Button) dialog.findViewById(R.id.Savebtn);
        Button nobtn = (Button) dialog.findViewById(R.id.Cancelbtn);

        // For graph images Cancel still saves the graph, only without caption, and the label says
        // so.
        if (From.equals(ParameterUtill.GRAPH_IMAGE_TYPE))
            nobtn.setText("Cancel & Save Graph");

        yesbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save needs a caption or a description; either one alone is enough.
                if (text.getText().toString().trim().equals("") && edtxt_description.getText().toString().trim().equals("")) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                    alertDialogBuilder.setMessage("Please enter something to add");
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                        }
                    });

                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                } else {
                    Loadimage(data, text.getText().toString().trim(), edtxt_description.getText().toString().trim(), From);
                    dialog.dismiss();

                }

            }
        });
        nobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Loadimage(data, "", "", From);
                dialog.dismiss();

            }
        });

        dialog.show();

    }


    /**
     * Camera photos always go through addImage and are stored as before images.
     */
    private void showCaptionAlert_camera(final String filepath) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.addcaption_dialog);

        final EditText text = (EditText) dialog.findViewById(R.id.edtxt_caption);
        final EditText edtxt_description = (EditText) dialog.findViewById(R.id.edtxt_description);

        Button yesbtn = (Button) dialog.findViewById(R.id.Savebtn);
        Button nobtn = (Button) dialog.findViewById(R.id.Cancelbtn);

        yesbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (text.getText().toString().trim().equals("") && edtxt_description.getText().toString().trim().equals("")) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                    alertDialogBuilder.setMessage("Please enter something to add");
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                        }
                    });
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                } else {
                    addImage(filepath, text.getText().toString().trim(), edtxt_description.getText().toString().trim());
                    dialog.dismiss();
                }

            }
        });
        nobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addImage(filepath, "", "");
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /* add image from camera */

    public void addImage(String filepath, String caption, String description) {
        // The list is emptied so the loop below inserts only the one new record; Refresh_Images
        // then rebuilds this list from the table.
        imagesDetailList.clear();
        // Only the file name is stored, e.g. "/x/y/IMG_1.png" gives "IMG_1.png"; a path with no
        // "/" is kept whole because lastIndexOf returns -1.
        String imagename = filepath.substring(filepath.lastIndexOf("/") + 1);
        beforeImages = beforeImages + imagename + ",";
        Log.e("BRFORE IMAGES....", imagename + "..." + beforeImages);
        ImagesDetailSalesDTO imagesDetail = new ImagesDetailSalesDTO();
        imagesDetail.setCreatedBy(createdBy);
        // Created date uses local time and modified date uses UTC.
        imagesDetail.setCreatedDate(CommonFunction.getCurrentDateTime());
        imagesDetail.setModifiedBy("Mobile");
        imagesDetail.setLeadImageId(0);
        imagesDetail.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        imagesDetail.setLeadImageType(ParameterUtill.BEFORE_IMAGE_TYPE);
        imagesDetail.setLeadImagePath(imagename);
        imagesDetail.setLeadId(leadID);
        imagesDetail.setLeadImageCaption(caption);
        imagesDetail.setDescription(description);
        // Reads the location held statically by SalesWizardActivity at the moment the image is
        // added.
        imagesDetail.setLatitude(String.valueOf(SalesWizardActivity.getLocationLatitudeLongitude.getLatitude()));
        imagesDetail.setLongitude(String.valueOf(SalesWizardActivity.getLocationLatitudeLongitude.getLongitude()));
        imagesDetailList.add(imagesDetail);

        for (int i = 0; i < imagesDetailList.size(); i++) {


            ImagesDetailSalesDTO imagesDetailSalesDTO = imagesDetailList.get(i);

            try {
                // Records whose path checkString reduces to "" are not inserted.
                if (!CommonFunction.checkString(imagesDetailSalesDTO.getLeadImagePath(), "").equals(""))
                   {

                       JSONObject jsonObjectImages = new JSONObject(new Gson().toJson(imagesDetailSalesDTO));
                    boolean value = dpsFunctionFlow.addRecordInTable(jsonObjectImages, "appointment_listInfoSales_image");
                    Log.e("", "Inserted Images----->" + value);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Refresh_Images();
    }

    /**
     * Reloads before and graph images for the lead from the local table and rebuilds both comma
     * lists, each ending in a comma, e.g. "a.png,b.png,". Any value appended to beforeImages
     * earlier is overwritten here.
     */
    private void Refresh_Images() {
        imagesDetailList.clear();
        JSONArray jsonAppointmentlistInfoImageSales = dpsFunctionFlow.getLeadImages(leadID, ParameterUtill.BEFORE_IMAGE_TYPE);
        Type listType = new TypeToken<List<ImagesDetailSalesDTO>>() {
        }.getType();
        // This replaces the list reference, so the clear() above only empties the old list.
        imagesDetailList = gson.fromJson(jsonAppointmentlistInfoImageSales.toString(), listType);

        beforeImages = "";
        for (int i = 0; i < imagesDetailList.size(); i++) {

            if (!CommonFunction.checkString(imagesDetailList.get(i).getLeadImagePath(), "").equals(""))
                beforeImages = beforeImages + imagesDetailList.get(i).getLeadImagePath() + ",";

        }
        CommonFunction commonFunction = new CommonFunction();
        commonFunction.loadImagesForAppointments(getActivity(), beforeImages, listAddImages_bottomsheet, "SALES");


        jsonAppointmentlistInfoImageSales = dpsFunctionFlow.getLeadImages(leadID, ParameterUtill.GRAPH_IMAGE_TYPE);
        listType = new TypeToken<List<ImagesDetailSalesDTO>>() {
        }.getType();
        graphImagesDetailList = gson.fromJson(jsonAppointmentlistInfoImageSales.toString(), listType);

        graphImages = "";
        for (int i = 0; i < graphImagesDetailList.size(); i++) {

            if (!CommonFunction.checkString(graphImagesDetailList.get(i).getLeadImagePath(), "").equals(""))
                graphImages = graphImages + graphImagesDetailList.get(i).getLeadImagePath() + ",";

        }
        commonFunction.loadImagesForAppointments(getActivity(), graphImages, listGraphImages_bottomsheet, "SALES");
    }

    private void Loadimage(Intent data, String caption, String description, String imageType) {
        imagesDetailList.clear();
        // The path from the intent extra is stored as given, unlike addImage, which keeps only the
        // file name.
        String filePath = data.getExtras().getString(ParameterUtill.file_name);
        beforeImages = beforeImages + filePath + ",";
        Log.e("BRFORE IMAGES....", filePath + "..." + beforeImages);

        ImagesDetailSalesDTO imagesDetail = new ImagesDetailSalesDTO();
        imagesDetail.setCreatedBy(createdBy);
        imagesDetail.setCreatedDate(CommonFunction.getCurrentDateTime());
        imagesDetail.setModifiedBy("Mobile");
        imagesDetail.setLeadImageId(0);
        imagesDetail.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        // The type comes from the caller, so this one method stores both before images and graph
        // images.
        imagesDetail.setLeadImageType(imageType);
        imagesDetail.setLeadImagePath(filePath);
        imagesDetail.setLeadId(leadID);
        imagesDetail.setLeadImageCaption(caption);
        imagesDetail.setDescription(description);
        imagesDetail.setLatitude(String.valueOf(SalesWizardActivity.getLocationLatitudeLongitude.getLatitude()));
        imagesDetail.setLongitude(String.valueOf(SalesWizardActivity.getLocationLatitudeLongitude.getLongitude()));
        imagesDetailList.add(imagesDetail);

        for (int i = 0; i < imagesDetailList.size(); i++) {


            ImagesDetailSalesDTO imagesDetailSalesDTO = imagesDetailList.get(i);

            try {

                if (!CommonFunction.checkString(imagesDetailSalesDTO.getLeadImagePath(), "").equals("")) {
                    JSONObject jsonObjectImages = new JSONObject(gson.toJson(imagesDetailSalesDTO));
                    boolean value = dpsFunctionFlow.addRecordInTable(jsonObjectImages, "appointment_listInfoSales_image");
                    Log.e("", "Inserted Images----->" + value);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Refresh_Images();
    }


    private void setupCameraIntentHelper() {
        mCameraIntentHelper = new CameraIntentHelper(getActivity(), new CameraIntentHelperCallback() {
            @Override
            public void onPhotoUriFound(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees) {

                Bitmap bitmap = BitmapHelper.readBitmap(getActivity(), photoUri);

                // If the photo cannot be read, nothing is stored and the captured file is left in
                // place, since the delete below is inside this branch.
                if (bitmap != null) {

                    // Scaled with 1024 as the size limit and rotated by the angle the camera
                    // helper reported.
                    Bitmap bitmap1 = BitmapHelper.shrinkBitmap(bitmap, 1024, rotateXDegrees,
                            photoUri);
                    String imageFileName = Constant.createImageName();
                    File file = CommonFunction.getFileLocation(getActivity(), imageFileName);
                    if (file == null) {
                        Log.d("--", "Error creating media file, check storage permissions: ");
                        return;
                    }
                    try {
                        Bitmap watermarkedBitmap = CommonFunction.watermark(bitmap1, CommonFunction.getCurrentDateTimeForWatermark());
                        FileOutputStream fos = new FileOutputStream(file);
                        // PNG is lossless, so the quality value of 100 has no effect.
                        watermarkedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.close();
                    } catch (Exception error) {
                        Log.d("--", "File not found: " + error.getMessage());
                        Log.d("--", "File not found: " + error.getMessage());
                    }
                    // The caption prompt is on unless the preference has been set to false.
                    if (PreferenceManager.getDefaultSharedPreferences(getActivity())
                            .getBoolean("ServiceAutoImageCaption", true))
                        showCaptionAlert_camera(file.getPath());
                    else
                        addImage(file.getPath(), "", "");

                    // The original capture is deleted once the watermarked copy is written. The
                    // dialog above refers to the new file, so this does not wait for it.
                    try {
                        File file1 = new File(photoUri.getPath());
                        if (file1.exists()) {
                            boolean B = file1.delete();
                            Log.e("Captured image deleted", "-->" + B);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void deletePhotoWithUri(Uri photoUri) {
                BitmapHelper.deleteImageWithUriIfExists(photoUri, getActivity());
            }

            @Override
            public void onPhotoUriNotFound()

            {
            }

            @Override
            public void onCouldNotTakePhoto() {
                Toast.makeText(
                        getActivity().getApplicationContext(),
                        getString(R.string.error_could_not_take_photo),
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSdCardNotMounted() {
                Toast.makeText(
                        getActivity().getApplicationContext(),
                        getString(R.string.error_sd_card_not_mounted),
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCanceled() {
            }

            @Override
            public void onPhotoUriFoundCheckImage(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees, int requestCode) {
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
        // Relies on setupCameraIntentHelper having set mCameraIntentHelper, and lets the helper
        // keep its state when the fragment is recreated.
        mCameraIntentHelper.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Same dependency as onSaveInstanceState; the bundle is null on first creation.
        mCameraIntentHelper.onRestoreInstanceState(savedInstanceState);
    }




    /* Get account notes */


    private void getAccountNotes() {
        // The base address comes from the "Session" preference. appendQueryParameter encodes
        // CompanyKey and AccountNo.
        String mainUrl = SharedPreferencesUtility.getStringPreferences(getActivity(), "Session") + "/api/LeadNote/GetLeadNotesByAccountNoForMobile";
        String CompanyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");

        Uri.Builder builder = Uri.parse(mainUrl).buildUpon()
                .appendQueryParameter("CompanyKey", CompanyKey)
                .appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo());


        final String finalURL = builder.build().toString();
        final AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
            public void callback(String url, JSONArray json, AjaxStatus status) {


                Log.e("getNotes Url", "--->" + url);
                Log.e("getNotes ", "Response--->" + json);
                Log.e("getNotes ", "status--->" + status.getMessage() + "---" + status.getCode());

                if (json != null) {
                    try {
                        // The local notes table is cleared before inserting, so it mirrors the
                        // last response, and an empty array leaves it empty. A null response, as
                        // on a failed request, keeps the old rows.
                        dpsFunctionFlow.deleteAllTableData("TABLE_ACCOUNT_NOTES");

                        Type listtypeAppointment = new TypeToken<List<AccountNotesDTO>>() {
                        }.getType();

                        final List<AccountNotesDTO> jsonAccountNotes = new Gson().fromJson(json.toString(), listtypeAppointment);

                        // An empty array shows a message instead of the dialog.
                        if (json != null && json.length() > 0) {
                            dpsFunctionFlow.insertMultipleRecords(json, "TABLE_ACCOUNT_NOTES");
                            showAccountNotesAlert(jsonAccountNotes);
                        } else {
                            CommonFunction.showMessage("No Notes Available", getActivity());
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        };


        cb.headers(Const.getBasicHeader(getActivity()));
        // The progress dialog is tied to this request, and the basic headers are sent with it.
        aq.progress(Utility.GetDialog("Please wait...", getActivity())).ajax(finalURL, JSONArray.class, cb);
    }


    /* Display Account notes */

    private void showAccountNotesAlert(List<AccountNotesDTO> jsonAccountNotes) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.account_notes_dialog);

        notes_final_list = new ArrayList<>();


        notes_final_list.addAll(jsonAccountNotes);

        Button btn_can_notes = (Button) dialog.findViewById(R.id.btnCancel_notes);


        btn_can_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ListView my_listview = (ListView) dialog.findViewById(R.id.listofnotes);


        Account_Notes_Adapter hoslistdapter = new Account_Notes_Adapter(getActivity(), jsonAccountNotes);
        hoslistdapter.notifyDataSetChanged();
        my_listview.setAdapter(hoslistdapter);
        my_listview.invalidate();

        my_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {


            }
        });

        dialog.show();

        // The window attributes are copied and changed after show().
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Marks the lead lost locally first: status Complete, stage lost, and flagged "notSynced" so
     * it is uploaded later.
     */
    private void syncLeadMarkasLost() {

        appointmentInfoDto.setStatusSysName(ParameterUtill.Complete);
        appointmentInfoDto.setStageSysName(ParameterUtill.lost);
        appointmentInfoDto.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        appointmentInfoDto.setSyncedToServer("notSynced");
        int result = dpsFunctionFlow.updateSalesAppointmentDetail(appointmentInfoDto);
        // The rest runs only when exactly one row was updated.
        if (result == 1)
        {
            // When online, the upload takes over and this fragment does not navigate.
            if (CommonFunction.haveInternet(getContext())) {
                SyncLeadOnServer("mark_as_lost");
            }
            else {
                // When offline, the broadcast asks the lead list to refresh before the user is
                // returned to AppointmentActivity and this activity is closed.
                Intent refreshWorkorderApptIntent = new Intent(ParameterUtill.WO_LEAD_REFRESH_ACTIVITY_ACTION);
                getContext().sendBroadcast(refreshWorkorderApptIntent);

                if (CompatibilityUtil.isTablet(getActivity())) {
                    Intent intenttablet = new Intent(getActivity(), AppointmentActivity.class);
                    getActivity().startActivity(intenttablet);

                } else {
                    Intent intentformobile = new Intent(getActivity(), AppointmentActivity.class);
                    getActivity().startActivity(intentformobile);
                }
                getActivity().finish();
            }
        }
    }

    /**
     * Uploads the step two dynamic form before the lead with its images. The string is passed to
     * SalesModuleDataSynch, e.g. "mark_as_lost".
     */
    private void SyncLeadOnServer(String s) {

        SalesModuleDataSynch serviceDataSynch = new SalesModuleDataSynch(getActivity(), s);
        JSONArray jsonArrayStep2 = dpsFunctionFlow.getSalesStepSecondDetail(leadID);
        serviceDataSynch.UploadDynamicFormDetail(jsonArrayStep2, leadID);
        serviceDataSynch.postLeadDetailWithImages(leadID);
    }


    /**
     * Moves on to SalesWizardCommercialStepFourFragment only when the lead has at least one sold
     * service. Standard services are checked first, and non-standard ones only when there are no
     * standard ones.
     */
    private void goToStepFive() {
        JSONArray jsonArrayServicesDetail = dpsFunctionFlow.getAllSalesStandardDetail("LeadId", leadID);
        Log.e("jsonArray", "" + jsonArrayServicesDetail.toString());
        Type listType = new TypeToken<List<SoldServiceStandardDTO>>() {
        }.getType();
        ArrayList<SoldServiceStandardDTO> soldServiceStandardDTOArrayList = new Gson().fromJson(jsonArrayServicesDetail.toString(), listType);
        if (soldServiceStandardDTOArrayList.size() > 0) {
            if (soldServiceStandardDTOArrayList.size() > 0) {
                // submitinitialinfo runs before the fragment is replaced.
                submitinitialinfo();
                Bundle bundle = new Bundle();
                // The next fragment receives the lead id under "salesDetailData" and the request
                // type "agreement".
                bundle.putSerializable("salesDetailData", leadID);
                bundle.putSerializable("request_type", "agreement");
                SalesWizardCommercialStepFourFragment salesWizardCommercialStepFourFragment = new SalesWizardCommercialStepFourFragment();
                salesWizardCommercialStepFourFragment.setArguments(bundle);
                FragmentTransaction fragmentTrasaction = getFragmentManager().beginTransaction();
                fragmentTrasaction.replace(R.id.fragmentParentViewGroup, salesWizardCommercialStepFourFragment);
                // With this back stack tag, back returns to this step.
                fragmentTrasaction.addToBackStack(ParameterUtill.SALES_THREE_FRAGMENT);
                fragmentTrasaction.commit();
            }
        } else {
            JSONArray jsonArrayNonServicesDetail = dpsFunctionFlow.getAllSalesNonStandardDetail("LeadId", leadID);
            Log.e("jsonArray", "" + jsonArrayNonServicesDetail.toString());
            Type listType1 = new TypeToken<List<SoldServiceNonStandardDTO>>() {
            }.getType();
            ArrayList<SoldServiceNonStandardDTO> soldServiceNonStandardDTOArrayList = new Gson().fromJson(jsonArrayNonServicesDetail.toString(), listType1);
            if (soldServiceNonStandardDTOArrayList.size() > 0) {
                if (soldServiceNonStandardDTOArrayList.size() > 0) {
                    submitinitialinfo();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("salesDetailData", leadID);
                    bundle.putSerializable("request_type", "agreement");

                    SalesWizardCommercialStepFourFragment salesWizardCommercialStepFourFragment = new SalesWizardCommercialStepFourFragment();
                    salesWizardCommercialStepFourFragment.setArguments(bundle);
                    FragmentTransaction fragmentTrasaction = getFragmentManager().beginTransaction();
                    fragmentTrasaction.replace(R.id.fragmentParentViewGroup, salesWizardCommercialStepFourFragment);
                    fragmentTrasaction.addToBackStack(ParameterUtill.SALES_THREE_FRAGMENT);
                    fragmentTrasaction.commit();
                }
            } else {
                // Neither standard nor non-standard services exist, so the user stays on this
                // step.
                CommonFunction.AlertBox("To Proceed, Please add atleast one service to the agreement.", getActivity());
            }
        }
    }


}
