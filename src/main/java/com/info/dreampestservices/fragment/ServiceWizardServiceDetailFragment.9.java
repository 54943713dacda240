package com.info.dreampestservices.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.ServiceWizardActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.Document_Service_DTO;
import com.info.dreampestservices.dto.ImagesDetailDTO;
import com.info.dreampestservices.dto.ServiceHistoryDTO;
import com.info.dreampestservices.tablet.adapter.Tab_Ducument_Service_Adapter;
import com.info.dreampestservices.tablet.adapter.Tab_History_Service_Adapter;
import com.info.dreampestservices.utills.BitmapHelper;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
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
import org.json.JSONObject;

public class ServiceWizardServiceDetailFragment extends Fragment implements OnClickListener {
    AQuery aq;
    AppointmentInfoDto appointmentInfoDto;
    Activity mcontext;
    ArrayList<ImagesDetailDTO> imagesDetailList = new ArrayList<ImagesDetailDTO>();

    DpsFunctionFlow dpsFunctionFlow;
    Gson gson;
    CameraIntentHelper mCameraIntentHelper;
    private ArrayList doc_final_list;
    private File direct;
    String workOrderID;


    /**
     * Handles the camera result: the photo is shrunk toward 1024 px with the reported rotation,
     * and saved as PNG under a new image name. It is then either captioned or added directly, and
     * finally the originally captured file is removed.
     */
    private void setupCameraIntentHelper() {
        mCameraIntentHelper = new CameraIntentHelper(getActivity(), new CameraIntentHelperCallback() {
            @Override
            public void onPhotoUriFound(final Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees) {
                Bitmap resizedPhoto = BitmapHelper.readBitmap(getActivity(), photoUri);

                if (resizedPhoto != null) {

                    int targetPhotoSizeInPx = 1024;

                    resizedPhoto = BitmapHelper.shrinkBitmap(resizedPhoto, targetPhotoSizeInPx, rotateXDegrees, photoUri);
                    String imagename = Constant.createImageName();
                    File photoFile = CommonFunction.getFileLocation(getActivity(), imagename);

                    if (photoFile == null) {
                        Log.d("--", "Error creating media file, check storage permissions: ");
                        return;
                    }
                    try {
                        FileOutputStream fos = new FileOutputStream(photoFile);
                        // PNG is lossless, so the quality value 100 is ignored by Bitmap.compress
                        // for this format.
                        resizedPhoto.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.close();
                    } catch (Exception e) {
                        Log.d("--", "File not found: " + e.getMessage());
                        Log.d("--", "File not found: " + e.getMessage());
                    }
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

                    // When the preference was never set, the default true makes the caption dialog
                    // appear.
                    if (preferences.getBoolean("ServiceAutoImageCaption", true)) {
                        showCaptionAlert_camera(photoFile.getPath());
                    } else {
                        addImage(photoFile.getPath(), "", "");
                    }
                    // Delete the originally captured image
                    try {
                        // getPath() is taken as a file path. If it does not name an existing file,
                        // nothing is deleted.
                        File fdelete = new File(photoUri.getPath());
                        if (fdelete.exists()) {
                            boolean isDeleted = fdelete.delete();
                            Log.e("Captured image deleted", "-->" + isDeleted);
                        }
                    }catch (Exception e){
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
                Toast.makeText(getActivity().getApplicationContext(), getString(R.string.error_sd_card_not_mounted),
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCouldNotTakePhoto() {
                Toast.makeText(getActivity().getApplicationContext(),
                        getString(R.string.error_could_not_take_photo), Toast.LENGTH_LONG)
                        .show();
            }

            @Override
            public void onPhotoUriFoundCheckImage(Date dateCameraIntentStarted, Uri uri, int i, int i1) {

            }

            @Override
            public void logException(Exception e) {
                Toast.makeText(getActivity().getApplicationContext(), getString(R.string.error_sth_went_wrong),
                        Toast.LENGTH_LONG).show();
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
        // Keeps the camera helper's state across activity recreation while the camera app is in
        // front. mCameraIntentHelper must be created before this runs, or this call throws.
        mCameraIntentHelper.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // savedInstanceState is null on first creation and is passed to the helper unchanged.
        mCameraIntentHelper.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Asks for a caption and description for a saved photo. The dialog cannot be dismissed by back
     * or outside touch, and both buttons call addImage, so the photo is recorded either way.
     */
    private void showCaptionAlert_camera(final String filepath) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.addcaption_dialog);
        final EditText text = (EditText) dialog.findViewById(R.id.edtxt_caption);


        final EditText edtxt_description = (EditText) dialog.findViewById(R.id.edtxt_description);

        Button Ok = (Button) dialog.findViewById(R.id.Savebtn);
        Button Cancel = (Button) dialog.findViewById(R.id.Cancelbtn);

        Ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Save needs at least one of the two fields; text that is only spaces counts as
                // empty.
                if (text.getText().toString().trim().equals("") && edtxt_description.getText().toString().trim().equals("")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("Please enter something to add");
                    builder.setCancelable(false);
                    // Closing this warning leaves the caption dialog open for another try.
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.show();


                } else {

                    addImage(filepath, text.getText().toString().trim(), edtxt_description.getText().toString().trim());

                    dialog.dismiss();

                }
            }
        });

        Cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Cancel still stores the photo, only with an empty caption and description.
                addImage(filepath, "", "");
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Records one captured photo as a before-image row in Image_Info, then refreshes the preview.
     * isStatus carries the caption text. The created date is taken from getCurrentDateTime and the
     * modified date from getUTCCurrentDateTime.
     */
    private void addImage(String filePath, String isStatus, String description) {


        // The list is cleared on every call, so it only ever holds the image being added now. The
        // loop below therefore inserts exactly one record per call.
        imagesDetailList.clear();

        // Keeps only the file name. For example, "/storage/x/img_1.png" gives "img_1.png"; with no
        // '/' in the path, lastIndexOf returns -1 and the whole string is kept.
        String imagename = filePath.substring(filePath.lastIndexOf('/') + 1);

        ImagesDetailDTO imagesDetailDTO = new ImagesDetailDTO();
        imagesDetailDTO.setCreatedBy(0);
        imagesDetailDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
        imagesDetailDTO.setModifiedBy("Mobile");
        imagesDetailDTO.setWoImageId(0);
        imagesDetailDTO.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        imagesDetailDTO.setWoImageType(ParameterUtill.BEFORE_IMAGE_TYPE);
        imagesDetailDTO.setWoImagePath(imagename);
        imagesDetailDTO.setWorkorderId(workOrderID);


        imagesDetailDTO.setImageCaption(isStatus);
        imagesDetailDTO.setImageDescription(description);
        // Reads the static location holder in ServiceWizardActivity, which must already be set
        // when a photo is added.
        imagesDetailDTO.setLatitude(String.valueOf(ServiceWizardActivity.getLocationLatitudeLongitude.getLatitude()));
        imagesDetailDTO.setLongitude(String.valueOf(ServiceWizardActivity.getLocationLatitudeLongitude.getLongitude()));
        imagesDetailList.add(imagesDetailDTO);

        for (int i = 0; i < imagesDetailList.size(); i++) {
            ImagesDetailDTO imagesDetail = imagesDetailList.get(i);
            try {
                // A record without an image path is not written.
                if (!CommonFunction.checkString(imagesDetail.getWoImagePath(), "").equals("")) {
                    JSONObject jsonObject = new JSONObject(gson.toJson(imagesDetail));
                    Log.e("", "Inserted Images----->" + dpsFunctionFlow.addRecordInTable(jsonObject, "Image_Info"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        previewBeforeImages();





    }


    /**
     * A null or empty URL shows a toast instead of opening the viewer. flag is passed on as the
     * start "position".
     */
    public void previewImages(String strUrl, int flag, String image_type) {

        if (!CommonFunction.checkString(strUrl, "").equals("")) {
            Intent intent = new Intent(getActivity(), ImagePagerFragment.class);
            intent.putExtra(ParameterUtill.file_name, strUrl);
            intent.putExtra("title", "Image 2");
            intent.putExtra(ParameterUtill.lead_id, workOrderID);
            intent.putExtra("From", "SERVICE");
            intent.putExtra("position", flag);
            intent.putExtra("Status", appointmentInfoDto.getWorkorderStatus());
            intent.putExtra("IMAGE_TYPE", image_type);
            startActivity(intent);

        } else {
            Toast.makeText(getActivity(), "No image to View", Toast.LENGTH_LONG).show();
        }

    }




    /**
     * Fetches the account's customer documents using the stored service URL, company key and
     * account number. The results are stored locally and shown in a dialog.
     */
    private void getDocument() {

        String getBeforeImageUrl = SharedPreferencesUtility.getStringPreferences(getActivity(), "ServiceAutoServiceUrl") + "api/MobileToServiceAuto/GetCustomerDocumentsByAccountNo";


        String companyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
        Uri uri = Uri.parse(getBeforeImageUrl).buildUpon().appendQueryParameter("CompanyKey", companyKey).appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo()).build();
        getBeforeImageUrl = uri.toString();

        AjaxCallback<JSONObject> getDocumentCall = new AjaxCallback<JSONObject>() {
            @SuppressWarnings({"deprecation", "unchecked"})
            @Override
            public void callback(String urls, JSONObject jsonObje, AjaxStatus status) {


                Log.e("getDocument Url", "--->" + urls);
                Log.e("getDocument ", "Response--->" + jsonObje);
                Log.e("getDocument ", "status--->" + status.getMessage() + "---" + status.getCode());

                // A null body (request failed or not JSON) changes nothing and shows no message.
                // The progress dialog is still handled by AQuery.
                if (jsonObje != null) {
                    try {

                        // The local table is emptied before the response is parsed. Any non-null
                        // response replaces the stored documents, an empty array leaves the table
                        // empty, and a response without "CustomerDocuments" throws only after the
                        // delete.
                        dpsFunctionFlow.deleteAllTableData("service_documents");

                        JSONArray jsonArray = jsonObje.getJSONArray("CustomerDocuments");
                        Gson gson = new Gson();
                        List<Document_Service_DTO> documentslist  = gson.fromJson(jsonArray.toString(), new TypeToken<List<Document_Service_DTO>>() {}.getType());

                        if (jsonArray != null && jsonArray.length() > 0) {
                            dpsFunctionFlow.insertMultipleRecords(jsonArray, "service_documents");

                            showDocumentAlert(documentslist);
                        } else {
                            CommonFunction.showMessage("No Document Available", getActivity());
                        }


                    } catch (Exception ex) {
                        ex.printStackTrace();


                    }
                }

            }
        };
        // Requests carry the basic headers and show a progress dialog while running.
        getDocumentCall.headers(Const.getBasicHeader(mcontext));
        ((AQuery) aq.progress(Utility.GetDialog("Please wait...", getActivity()))).ajax(getBeforeImageUrl, JSONObject.class, getDocumentCall);

    }

    /**
     * Shows documents with a type filter. The spinner holds "All" first, then each document type
     * once in first-seen order. For example, types [Invoice, Agreement, Invoice] give [All,
     * Invoice, Agreement].
     */
    private void showDocumentAlert(  final List<Document_Service_DTO> documentslist) {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        dialog.setContentView(R.layout.tab_document_service_dialog);
        ListView document_list = (ListView) dialog.findViewById(R.id.listofdocument);
        Button okBtn = (Button) dialog.findViewById(R.id.btnOk_doc);
        ImageView img_doc_sync = (ImageView) dialog.findViewById(R.id.img_doc_sync);
        doc_final_list = new ArrayList();
        doc_final_list.addAll(documentslist);

        okBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        img_doc_sync.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before refetching. A fresh dialog opens from the new response,
                // and nothing is fetched without internet.
                dialog.dismiss();
                if (CommonFunction.haveInternet(getActivity())) {
                    getDocument();
                }

            }
        });

        Spinner document_spinner = (Spinner) dialog.findViewById(R.id.document_spinner);

        List<String> doclist = new ArrayList<String>();
        doclist.add("All");

        for (int i = 0; i < documentslist.size(); i++) {

            if (!doclist.contains(documentslist.get(i).getDocType())) {
                doclist.add(documentslist.get(i).getDocType());

            }

        }


        final Tab_Ducument_Service_Adapter mAdapter = new Tab_Ducument_Service_Adapter(getActivity(), documentslist);
        mAdapter.notifyDataSetChanged();
        document_list.setAdapter(mAdapter);
        document_list.invalidate();


        document_spinner.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, doclist));
        document_spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {

                // Position 0 is "All" and restores the full list.
                if (position == 0) {

                    doc_final_list.clear();
                    doc_final_list.addAll(documentslist);
                    mAdapter.notifyDataSetChanged();
                } else {
                    doc_final_list.clear();


                    for (int j = 0; j < documentslist.size(); j++) {


                        if (documentslist.get(j).getDocType().equals(document_spinner.getSelectedItem().toString())) {
                            doc_final_list.add(documentslist.get(j));
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        document_list.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                Document_Service_DTO document_DTO = documentslist.get(position);

                // Only agreements whose signed flag is the text "true" (any case) are downloaded.
                // Every other document opens its signature link instead.
                if(document_DTO.getDocType().equalsIgnoreCase("Agreement")
                        && document_DTO.getIsAgreementSigned().equalsIgnoreCase("true")){

                    direct = new File(Environment.getExternalStorageDirectory() + "/dps");
                    if (!direct.exists()) {
                        direct.mkdirs();
                    }

                    String pdfURL = document_DTO.getFileName();
                    DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                    Uri Download_Uri = Uri.parse(pdfURL);
                    DownloadManager.Request request = new DownloadManager.Request(Download_Uri);
                    // Downloads may use Wi-Fi or mobile data, and the system notification stays
                    // visible after completion.
                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);

                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    downloadManager.enqueue(request);

                }else {

                    // Otherwise open the signature link
                    Log.e("-","----->"+document_DTO.getSignatureLinkforAgree());
                    // Without a signature link the tap does nothing.
                    if (document_DTO.getSignatureLinkforAgree() == null) {
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(document_DTO.getSignatureLinkforAgree()));
                    startActivity(intent);
                }



            }
        });

        dialog.show();
        // Window size is set after show(): full width, height fitted to the content.
        android.view.WindowManager.LayoutParams params = new android.view.WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

    }

    /**
     * Fetches service history for the account, stores it locally and shows it in a dialog with an
     * address filter.
     */
    private void getHistory() {


        String getBeforeImageUrl = Const.getHistory(getActivity());

        String companyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");

        Uri uri = Uri.parse(getBeforeImageUrl).buildUpon().appendQueryParameter("Companykey", companyKey).appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo()).build();
        getBeforeImageUrl = uri.toString();

        AjaxCallback<JSONArray> getHistoryCall = new AjaxCallback<JSONArray>() {
            @SuppressWarnings({"deprecation", "unchecked"})
            @Override
            public void callback(String urls, JSONArray jsonAry, AjaxStatus status) {


                Log.e("getHistory Url", "--->" + urls);
                Log.e("getHistory ", "Response--->" + jsonAry);
                Log.e("getHistory ", "status--->" + status.getMessage() + "---" + status.getCode());

                if (jsonAry != null) {
                    try {

                        // Same replace-on-response rule as for documents: the history table is
                        // cleared first, then refilled only when the array has entries.
                        dpsFunctionFlow.deleteAllTableData("TABLE_MECHANICAL_SERVICE_HISTORY");

                        Gson gson = new Gson();
                        List<ServiceHistoryDTO> documentslist  = gson.fromJson(jsonAry.toString(), new TypeToken<List<ServiceHistoryDTO>>() {}.getType());

                        if (jsonAry != null && jsonAry.length() > 0) {
                            dpsFunctionFlow.insertMultipleRecords(jsonAry, "TABLE_MECHANICAL_SERVICE_HISTORY");

                            showHistoryAlert(documentslist);
                        } else {
                            CommonFunction.showMessage("No History Available", getActivity());
                        }


                    } catch (Exception ex) {
                        ex.printStackTrace();


                    }
                }

            }
        };
        getHistoryCall.headers(Const.getBasicHeader(mcontext));
        // AQuery may serve a cached response up to 5 × 60 × 1000 = 300000 ms (5 minutes) old.
        // Reopening history within that time may show data without a fresh request.
        getHistoryCall.expire(5 * 60 * 1000);
        ((AQuery) aq.progress(Utility.GetDialog("Please wait...", getActivity()))).ajax(getBeforeImageUrl, JSONArray.class, getHistoryCall);

    }

    private void showHistoryAlert(final List<ServiceHistoryDTO> documentslist) {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.tab_history_service_dialog);
        Spinner address_spn = (Spinner) dialog.findViewById(R.id.address_spn);

        ListView document_list = (ListView) dialog.findViewById(R.id.listofdocument);

        final Tab_History_Service_Adapter mAdapter = new Tab_History_Service_Adapter(getActivity(), documentslist);
        mAdapter.notifyDataSetChanged();
        document_list.setAdapter(mAdapter);
        document_list.invalidate();


        // Address spinner items: "All" followed by each distinct joined address.
        List<String> addresslist = new ArrayList<String>();
        // First history entry of each distinct address, in the order of the spinner items after "All"
        final List<ServiceHistoryDTO> addressDtoList = new ArrayList<ServiceHistoryDTO>();
        addresslist.add("All");

        for (int i = 0; i < documentslist.size(); i++) {

            ServiceHistoryDTO serviceHistoryDTO = documentslist.get(i);
            // Distinct addresses are found by comparing this joined string. Two entries that
            // differ in any of the five parts get separate spinner items. A null part is joined as
            // the text "null".
            String address = serviceHistoryDTO.getServicesAddress1()+", "+
                    serviceHistoryDTO.getServiceCity()+", "+serviceHistoryDTO.getServiceState()+", "+
                    serviceHistoryDTO.getServiceCountry()+", "+serviceHistoryDTO.getServiceZipcode();

            if (!addresslist.contains(address)) {
                addresslist.add(address);
                addressDtoList.add(serviceHistoryDTO);

            }

        }

        address_spn.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, addresslist));
        address_spn.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {

                // Position 0 is "All"; the filter is called with a null entry for it.
                if (position == 0) {



                    List<ServiceHistoryDTO> list = CommonFunction.list_filter(documentslist,null);
                    mAdapter.setFilter(list);

                } else {

                    // addressDtoList has no entry for "All", so spinner position n maps to
                    // addressDtoList index n-1. Both lists only grow together at the same step,
                    // which keeps them aligned.
                    ServiceHistoryDTO serviceHistoryDTO = addressDtoList.get(position-1);

                    List<ServiceHistoryDTO> list = CommonFunction.list_filter(documentslist,serviceHistoryDTO);

                    mAdapter.setFilter(list);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Downloads the invoice of the tapped entry through the system DownloadManager.
        document_list.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {

                ServiceHistoryDTO serviceHistoryDTO = documentslist.get(position);

                direct = new File(Environment.getExternalStorageDirectory() + "/dps");
                if (!direct.exists()) {
                    direct.mkdirs();
                }

               String invoicePath =  CommonFunction.checkString(serviceHistoryDTO.getInvoicePath(),"");

               // The regex "\\\\" matches one backslash, so a Windows-style stored path becomes a
               // URL path before it is appended to the base URL. For example,
               // "Invoices\A1\inv.pdf" becomes "Invoices/A1/inv.pdf".
               String pdfURL = Const.serviceAutomationBaseURL(getActivity())+ invoicePath.replaceAll("\\\\","/");
               Log.e("-----","-->"+pdfURL);

                DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                Uri Download_Uri = Uri.parse(pdfURL);
                DownloadManager.Request request = new DownloadManager.Request(Download_Uri);
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);

                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                downloadManager.enqueue(request);
            }
        });

        dialog.show();
        android.view.WindowManager.LayoutParams params = new android.view.WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

    }

}
