package com.info.dreampestservices.tablet.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.adapter.Account_Notes_Adapter;
import com.info.dreampestservices.datasynch.SalesModuleDataSynch;
import com.info.dreampestservices.dto.AccountNotesDTO;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.ImagesDetailSalesDTO;
import com.info.dreampestservices.dto.LeadCommercialInitialInfoExtDcDTO;
import com.info.dreampestservices.dto.SoldServiceNonStandardDTO;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
import com.info.dreampestservices.tablet.Activity.Tab_SalesWizardActivity;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Commercial step three screen of the sales wizard.
 */
public class Tab_SalesWizardCommercialStepThreeFragment extends Fragment implements View.OnClickListener {

    DpsFunctionFlow dpsFunctionFlow;
    private AppointmentInfoDtoSales appointmentInfoDto;
    private ArrayList notes_final_list;
    private HorizontalListView listAddImages_bottomsheet, listGraphImages_bottomsheet;
    String createdBy;
    /**
     * Both strings are null until Refresh_Images first runs. A += before that puts a leading
     * "null" in front of the name.
     */
    private String beforeImages, graphImages;
    private Gson gson;
    private ArrayList<ImagesDetailSalesDTO> imagesDetailList = new ArrayList<>();
    private ArrayList<ImagesDetailSalesDTO> graphImagesDetailList = new ArrayList<>();
    String leadID;
    CameraIntentHelper mCameraIntentHelper;
    AQuery aq;
    EditText initialprice_edttxt, edt_description_paymentinfo;


    public void addImage(String filepath, String title, String annotation) {
        // The list is cleared first, so the loop below saves only the image just taken. Earlier
        // images are already in the table and are not inserted again.
        imagesDetailList.clear();
        // Keeps the text after the last '/': "/storage/x/img_1.png" gives "img_1.png". A path with
        // no '/' is kept whole, because lastIndexOf returns -1.
        String file_name = filepath.substring(filepath.lastIndexOf('/') + 1);
        // The string grows as "a.png," then "a.png,b.png,". Refresh_Images rebuilds it from the
        // table, so this append is overwritten at the end of the call.
        beforeImages += file_name + ",";
        Log.e("BRFORE IMAGES....", file_name + "..." + beforeImages);
        ImagesDetailSalesDTO imageDetailDtoArrayList = new ImagesDetailSalesDTO();
        imageDetailDtoArrayList.setCreatedBy(createdBy);
        imageDetailDtoArrayList.setCreatedDate(CommonFunction.getCurrentDateTime());
        imageDetailDtoArrayList.setModifiedBy("Mobile");
        imageDetailDtoArrayList.setLeadImageId(0);
        imageDetailDtoArrayList.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        imageDetailDtoArrayList.setLeadImageType(ParameterUtill.BEFORE_IMAGE_TYPE);
        imageDetailDtoArrayList.setLeadImagePath(file_name);
        imageDetailDtoArrayList.setLeadId(leadID);
        imageDetailDtoArrayList.setLeadImageCaption(title);
        imageDetailDtoArrayList.setDescription(annotation);
        // Reads a static on the wizard activity outside any try block, so that location object
        // must already be set when an image is added.
        imageDetailDtoArrayList.setLatitude(String.valueOf(Tab_SalesWizardActivity.getLocationLatitudeLongitude.getLatitude()));
        imageDetailDtoArrayList.setLongitude(String.valueOf(Tab_SalesWizardActivity.getLocationLatitudeLongitude.getLongitude()));
        imagesDetailList.add(imageDetailDtoArrayList);
        for (int index = 0; index < imagesDetailList.size(); index++) {
            ImagesDetailSalesDTO image_dto = (imagesDetailList.get(index));
            try {
                // Rows whose path comes back empty from checkString are skipped and never stored.
                if (!CommonFunction.checkString(image_dto.getLeadImagePath(), "").equals("")) {
                    // Each record has its own try block, so a failing JSON conversion or insert is
                    // only logged and Refresh_Images still runs.
                    JSONObject saveObject = new JSONObject(new Gson().toJson(image_dto));
                    Log.e("", "Inserted Images----->" + dpsFunctionFlow.addRecordInTable(saveObject, "appointment_listInfoSales_image"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reloads from the table so the lists and thumbnails show what was stored, not what was
        // appended in memory.
        Refresh_Images();
    }

    // reloads before and graph images of the lead from the local DB
    private void Refresh_Images() {
        imagesDetailList.clear();
        JSONArray jsonArray_get_before_images = dpsFunctionFlow.getLeadImages(leadID, ParameterUtill.BEFORE_IMAGE_TYPE);
        // fromJson returns a new list that replaces the one just cleared. An empty JSON array
        // gives an empty list.
        imagesDetailList = gson.fromJson(jsonArray_get_before_images.toString(), new TypeToken<List<ImagesDetailSalesDTO>>() {
        }.getType());
        // Reset before rebuilding so names appended by addImage or Loadimage are not counted
        // twice.
        beforeImages = "";
        for (int index = 0; index < imagesDetailList.size(); index++) {
            if (!CommonFunction.checkString(imagesDetailList.get(index).getLeadImagePath(), "").equals("")) {
                beforeImages += imagesDetailList.get(index).getLeadImagePath() + ",";
            }
        }
        CommonFunction objCommonFunction = new CommonFunction();
        // Gets a comma-joined string with a trailing comma, e.g. "a.png,b.png,". An empty string
        // means no before images.
        objCommonFunction.loadImagesForAppointments(getActivity(), beforeImages, listAddImages_bottomsheet, "SALES");

        JSONArray jsonArray_get_graph_images = dpsFunctionFlow.getLeadImages(leadID, ParameterUtill.GRAPH_IMAGE_TYPE);
        graphImagesDetailList = gson.fromJson(jsonArray_get_graph_images.toString(), new TypeToken<List<ImagesDetailSalesDTO>>() {
        }.getType());
        graphImages = "";
        for (int index = 0; index < graphImagesDetailList.size(); index++) {
            if (!CommonFunction.checkString(graphImagesDetailList.get(index).getLeadImagePath(), "").equals("")) {
                graphImages += graphImagesDetailList.get(index).getLeadImagePath() + ",";
            }
        }
        objCommonFunction.loadImagesForAppointments(getActivity(), graphImages, listGraphImages_bottomsheet, "SALES");
    }

    /**
     * Same flow as addImage, but the file name comes from the intent extras and the type from the
     * caller, so graph images can be stored too. beforeImages is appended whatever the type;
     * Refresh_Images rebuilds both strings.
     */
    private void Loadimage(Intent data, String imageCaption, String annotation, String image_type) {
        imagesDetailList.clear();
        Bundle bundle = data.getExtras();
        // The intent must carry extras holding the file name; getExtras() gives null otherwise and
        // the next call throws.
        String file_name = bundle.getString(ParameterUtill.file_name);
        beforeImages += file_name + ",";
        Log.e("BRFORE IMAGES....", file_name + "..." + beforeImages);
        ImagesDetailSalesDTO imageDetailDtoArrayList = new ImagesDetailSalesDTO();
        imageDetailDtoArrayList.setCreatedBy(createdBy);
        imageDetailDtoArrayList.setCreatedDate(CommonFunction.getCurrentDateTime());
        imageDetailDtoArrayList.setModifiedBy("Mobile");
        imageDetailDtoArrayList.setLeadImageId(0);
        imageDetailDtoArrayList.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        imageDetailDtoArrayList.setLeadImageType(image_type);
        imageDetailDtoArrayList.setLeadImagePath(file_name);
        imageDetailDtoArrayList.setLeadId(leadID);
        imageDetailDtoArrayList.setLeadImageCaption(imageCaption);
        imageDetailDtoArrayList.setDescription(annotation);
        imageDetailDtoArrayList.setLatitude(String.valueOf(Tab_SalesWizardActivity.getLocationLatitudeLongitude.getLatitude()));
        imageDetailDtoArrayList.setLongitude(String.valueOf(Tab_SalesWizardActivity.getLocationLatitudeLongitude.getLongitude()));
        imagesDetailList.add(imageDetailDtoArrayList);
        for (int index = 0; index < imagesDetailList.size(); index++) {
            ImagesDetailSalesDTO image_dto = imagesDetailList.get(index);
            try {
                if (!CommonFunction.checkString(image_dto.getLeadImagePath(), "").equals("")) {
                    JSONObject saveObject = new JSONObject(gson.toJson(image_dto));
                    Log.e("", "Inserted Images----->" + dpsFunctionFlow.addRecordInTable(saveObject, "appointment_listInfoSales_image"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Refresh_Images();
    }

    // camera capture
    private void setupCameraIntentHelper() {
        mCameraIntentHelper = new CameraIntentHelper(getActivity(), new CameraIntentHelperCallback() {
            @Override
            public void onPhotoUriFound(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees) {
                Bitmap originalCapturedImage_bitmap = BitmapHelper.readBitmap(getActivity(), photoUri);
                if (originalCapturedImage_bitmap != null) {
                    // Passes 1024 as the size bound together with the rotation the camera
                    // reported.
                    Bitmap resizedCapturedImage_bitmap = BitmapHelper.shrinkBitmap(originalCapturedImage_bitmap, 1024, rotateXDegrees, photoUri);
                    //saving image_bitmap
                    String fileName = Constant.createImageName();
                    final File imageFile_oldServiceType = CommonFunction.getFileLocation(getActivity(), fileName);
                    // With no file location the method returns before the caption step and before
                    // the raw camera file is deleted, so that file stays.
                    if (imageFile_oldServiceType == null) {
                        Log.d("--", "Error creating media file, check storage permissions: ");
                        return;
                    }
                    try {
                        //watermarking start
                        Bitmap bmp = CommonFunction.watermark(resizedCapturedImage_bitmap, CommonFunction.getCurrentDateTimeForWatermark());
                        FileOutputStream fos = new FileOutputStream(imageFile_oldServiceType);
                        bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.close();
                        //watermarking end
                    } catch (Exception e) {
                        Log.d("--", "File not found: " + e.getMessage());
                        Log.d("--", "File not found: " + e.getMessage());
                    }
                    //end saving image_bitmap code
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    // The caption dialog is the default; the image is saved with an empty caption
                    // and annotation only when the preference is explicitly false.
                    if (prefs.getBoolean("ServiceAutoImageCaption", true)) {
                        showCaptionAlert_camera(imageFile_oldServiceType.getPath());
                    } else {
                        addImage(imageFile_oldServiceType.getPath(), "", "");
                    }
                    // The raw camera file is deleted after the watermarked copy is saved. A failed
                    // delete is only logged.
                    try {
                        String fdelete = photoUri.getPath();
                        File file = new File(fdelete);
                        if (file.exists()) {
                            Boolean flag = file.delete();
                            Log.e("Captured image deleted", "-->" + flag);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onPhotoUriFoundCheckImage(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees, int checkImagePref) {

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
            public void onPhotoUriNotFound() {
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
        // mCameraIntentHelper must be created before this runs; otherwise this line throws.
        mCameraIntentHelper.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // savedInstanceState is null on first creation and is passed on unchanged.
        mCameraIntentHelper.onRestoreInstanceState(savedInstanceState);
    }

    // fetch account notes from the server and cache them in the local DB
    private void getAccountNotes() {
        // The base URL comes from the "Session" preference. The builder encodes CompanyKey and
        // AccountNo as query parameters.
        String serviceUrl = SharedPreferencesUtility.getStringPreferences(getActivity(), "Session") + "/api/LeadNote/GetLeadNotesByAccountNoForMobile";
        String companyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
        Uri.Builder builder = Uri.parse(serviceUrl)
                .buildUpon()
                .appendQueryParameter("CompanyKey", companyKey)
                .appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo());

        String url = builder.build().toString();
        AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray json, AjaxStatus status) {
                Log.e("getNotes Url", "--->" + url);
                Log.e("getNotes ", "Response--->" + json);
                Log.e("getNotes ", "status--->" + status.getMessage() + "---" + status.getCode());
                // A null response leaves the cached notes untouched. Any non-null array replaces
                // them.
                if (json != null) {
                    try {
                        // The table is cleared before parsing. If parsing or inserting throws, the
                        // cache stays empty.
                        dpsFunctionFlow.deleteAllTableData("TABLE_ACCOUNT_NOTES");
                        List<AccountNotesDTO> AccountNotesDtoList = new Gson().fromJson(json.toString(), new TypeToken<List<AccountNotesDTO>>() {
                        }.getType());
                        // An empty array leaves the table empty and shows a message instead of the
                        // dialog.
                        if (json != null && json.length() > 0) {
                            dpsFunctionFlow.insertMultipleRecords(json, "TABLE_ACCOUNT_NOTES");
                            showAccountNotesAlert(AccountNotesDtoList);
                        } else {
                            CommonFunction.showMessage("No Notes Available", getActivity());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        // Headers are attached first; a progress dialog is then shown while the request runs.
        cb.headers(Const.getBasicHeader(getActivity()));
        ((AQuery) aq.progress(Utility.GetDialog("Please wait...", getActivity()))).ajax(url, JSONArray.class, cb);
    }

    private void showAccountNotesAlert(List<AccountNotesDTO> AccountNotesDtoList) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.account_notes_dialog);
        // Replaced on every call, so it holds only the notes of the last dialog shown.
        notes_final_list = new ArrayList();
        notes_final_list.addAll(AccountNotesDtoList);
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel_notes);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialog.dismiss();
            }
        });
        ListView listview = (ListView) dialog.findViewById(R.id.listofnotes);
        Account_Notes_Adapter accountNotesAdapter = new Account_Notes_Adapter(getActivity(), AccountNotesDtoList);
        accountNotesAdapter.notifyDataSetChanged();
        listview.setAdapter(accountNotesAdapter);
        listview.invalidate();
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        dialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Copies the current window attributes so that only width and height change.
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    private void syncLeadMarkasLost() {
        // Status, stage and date are changed and the row is flagged "notSynced" before it is saved
        // locally.
        appointmentInfoDto.setStatusSysName(ParameterUtill.Complete);
        appointmentInfoDto.setStageSysName(ParameterUtill.lost);
        appointmentInfoDto.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        appointmentInfoDto.setSyncedToServer("notSynced");
        int status = dpsFunctionFlow.updateSalesAppointmentDetail(appointmentInfoDto);
        // Only a successful local update, status 1, leads to the upload or to leaving the wizard.
        if (status == 1) {
            // Online, the lead is uploaded. Offline, a refresh broadcast goes out, the appointment
            // list opens and this activity finishes.
            if (CommonFunction.haveInternet(getContext())) {
                //call api
                SyncLeadOnServer("mark_as_lost");
            } else {
                Intent in = new Intent(ParameterUtill.WO_LEAD_REFRESH_ACTIVITY_ACTION);
                getContext().sendBroadcast(in);
                if (CompatibilityUtil.isTablet(getActivity())) {
                    Intent i = new Intent(getActivity(), AppointmentActivity.class);
                    getActivity().startActivity(i);
                } else {
                    Intent i = new Intent(getActivity(), AppointmentActivity.class);
                    getActivity().startActivity(i);
                }
                getActivity().finish();
            }
        }
    }

    private void SyncLeadOnServer(final String leadAction) {
        SalesModuleDataSynch salesModuleDataSynch = new SalesModuleDataSynch(getActivity(), leadAction);
        // The dynamic form detail is uploaded before the lead and its images.
        salesModuleDataSynch.UploadDynamicFormDetail(dpsFunctionFlow.getSalesStepSecondDetail(leadID), leadID);
        salesModuleDataSynch.postLeadDetailWithImages(leadID);
    }

    // goes to the step four screen once at least one sold service exists
    private void goToStepFive() {
        // Standard sold services are checked first. Non-standard ones are read only when there are
        // no standard ones, and either kind is enough to move on.
        JSONArray jsonArraysalesdetail = dpsFunctionFlow.getAllSalesStandardDetail("LeadId", leadID);
        Log.e("jsonArray", "" + jsonArraysalesdetail.toString());
        List<SoldServiceStandardDTO> salesStandardDetailDtoList = new Gson().fromJson(jsonArraysalesdetail.toString(), new TypeToken<List<SoldServiceStandardDTO>>() {
        }.getType());

        if (salesStandardDetailDtoList.size() > 0) {
            if (salesStandardDetailDtoList.size() > 0) {
                // The initial-info row is written before the next fragment is created.
                submitinitialinfo();
                Bundle bundel = new Bundle();
                bundel.putSerializable(ParameterUtill.leadId, leadID);
                bundel.putSerializable("request_type", "agreement");
                Fragment stepThreeFragment = new Tab_SalesWizardCommercialStepFourFragment();
                stepThreeFragment.setArguments(bundel);
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.fragmentParentViewGroup, stepThreeFragment);
                // Added to the back stack under this tag, so Back returns to this step.
                transaction.addToBackStack(ParameterUtill.SALES_THREE_FRAGMENT);
                transaction.commit();
            }
        } else {
            JSONArray jsonArraysalesdetaiforstan = dpsFunctionFlow.getAllSalesNonStandardDetail("LeadId", leadID);
            Log.e("jsonArray", "" + jsonArraysalesdetaiforstan.toString());
            List<SoldServiceNonStandardDTO> salesNonStandardDetailDtoList = new Gson().fromJson(jsonArraysalesdetaiforstan.toString(), new TypeToken<List<SoldServiceNonStandardDTO>>() {
            }.getType());

            if (salesNonStandardDetailDtoList.size() > 0) {
                if (salesNonStandardDetailDtoList.size() > 0) {
                    submitinitialinfo();
                    Bundle bundel = new Bundle();
                    bundel.putSerializable("salesDetailData", leadID);
                    bundel.putSerializable("request_type", "agreement");
                    Fragment stepThreeFragment = new Tab_SalesWizardCommercialStepFourFragment();
                    stepThreeFragment.setArguments(bundel);
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.fragmentParentViewGroup, stepThreeFragment);
                    transaction.addToBackStack(ParameterUtill.SALES_THREE_FRAGMENT);
                    transaction.commit();
                }
            } else {
                // Shown only when the lead has no standard and no non-standard service.
                CommonFunction.AlertBox("To Proceed, Please add atleast one service to the agreement.", getActivity());
            }
        }
    }

    public void submitinitialinfo() {

        Log.e("initialprice", initialprice_edttxt.getText().toString() + "," + edt_description_paymentinfo.getText().toString());
        LeadCommercialInitialInfoExtDcDTO leadCommercialInitialInfoExtDcDTO = new LeadCommercialInitialInfoExtDcDTO();
        leadCommercialInitialInfoExtDcDTO.setInitialDescription("");
        leadCommercialInitialInfoExtDcDTO.setInitialPrice("");
        // A fresh id is generated on every call.
        leadCommercialInitialInfoExtDcDTO.setLeadCommInitialInfoId(CommonFunction.getUniqueID_WithAndroid());
        leadCommercialInitialInfoExtDcDTO.setLeadId(leadID);
        leadCommercialInitialInfoExtDcDTO.setUserName(SharedPreferencesUtility.getStringPreferences(getActivity(), "userName"));
        leadCommercialInitialInfoExtDcDTO.setCompanyKey(SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey"));
        Log.e("dto", "" + leadCommercialInitialInfoExtDcDTO);
        ArrayList<LeadCommercialInitialInfoExtDcDTO> leadcommercialinfolist = new ArrayList<>();
        leadcommercialinfolist.add(leadCommercialInitialInfoExtDcDTO);

        try {
            JSONArray jsonArray = new JSONArray(new Gson().toJson(leadcommercialinfolist));
            Log.e("array", "" + jsonArray);
            // A JSONException is only logged; the fragment change in the caller still follows.
            dpsFunctionFlow.insertMultipleRecords(new JSONArray(new Gson().toJson(leadcommercialinfolist)), "TABLE_Commercial_InitialInfo_final");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonArray", "" + dpsFunctionFlow.getfinalCommercialInitialInfo(leadID));
    }

}
