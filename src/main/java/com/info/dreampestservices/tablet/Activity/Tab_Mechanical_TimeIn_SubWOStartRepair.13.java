package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.AppointmentActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.datasynch.GetAllUnSignedDocument;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.Document_Service_DTO;
import com.info.dreampestservices.dto.ImagesDetailDTO;
import com.info.dreampestservices.dto.MechanicalWOOtherDocument_DTO;
import com.info.dreampestservices.dto.ServiceHistoryDTO;
import com.info.dreampestservices.dto.SubWorkOrderActualHoursDcsDTO;
import com.info.dreampestservices.dto.SubWorkOrderDetailDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.GetLocationLatitudeLongitude;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.Utility;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen helpers for a mechanical sub work order: capturing before images, posting time in/out,
 * and showing customer documents and service history.
 */
public class Tab_Mechanical_TimeIn_SubWOStartRepair extends AppCompatActivity implements
        View.OnClickListener {
    ArrayList<ImagesDetailDTO> imagesDetailList = new ArrayList<>();
    private String WorkOrderID, SubWorkOrderID, From;
    private Activity mcontext;
    private DpsFunctionFlow dpsFunctionFlow;
    private AppointmentInfoDto appointmentInfoDto;
    private SubWorkOrderDetailDTO subworkorderInfoDto;
    private Gson gson;
    private AQuery aq;
    /**
     * Documents currently shown after the spinner filter is applied.
     */
    private ArrayList<Document_Service_DTO> doc_final_list;
    GetLocationLatitudeLongitude getLocationLatitudeLongitude;
    /**
     * The dialog cannot be dismissed by back or outside touch. Both buttons store the image.
     * Cancel only drops the caption and description.
     */
    private void showCaptionAlert_camera(final String filePath) {
        final Dialog mDialog = new Dialog(mcontext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCancelable(false);
        mDialog.setContentView(R.layout.addcaption_dialog);

        final EditText edtCaption = (EditText) mDialog.findViewById(R.id.edtxt_caption);
        final EditText edtDetail = (EditText) mDialog.findViewById(R.id.edtxt_description);
        Button btnsave = (Button) mDialog.findViewById(R.id.Savebtn);
        Button btncancel = (Button) mDialog.findViewById(R.id.Cancelbtn);

        btnsave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                addImage(filePath, edtCaption.getText().toString().trim(), edtDetail.getText().toString().trim());
                mDialog.dismiss();
            }
        });

        btncancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                addImage(filePath, "", "");
                mDialog.dismiss();
            }
        });
        mDialog.show();

    }
    /**
     * Marks the work order as not synced, then stores the image as a before image with a relative
     * path built from the file name.
     */
    private void addImage(String bitmap, String caption, String description) {
        // The list is cleared first, so each call inserts only the image just captured. The loop
        // below runs once.
        imagesDetailList.clear();
        dpsFunctionFlow.updateWorkOrderStatus(
                appointmentInfoDto.getWorkorderId(), "notSynced", CommonFunction.getESTCurrentDateTime());
        // Keeps the text after the last slash. For example, "/a/b/photo.jpg" gives "photo.jpg". A
        // path without a slash is kept whole, since lastIndexOf returns -1.
        int lastIndex = bitmap.lastIndexOf("/");
        String imagename = bitmap.substring(lastIndex + 1);
        ImagesDetailDTO imageInfo = new ImagesDetailDTO();
        imageInfo.setCreatedBy(0);
        imageInfo.setCreatedDate(CommonFunction.getCurrentDateTime());
        imageInfo.setModifiedBy("Mobile");
        imageInfo.setWoImageId(0);
        imageInfo.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        imageInfo.setWoImageType(ParameterUtill.BEFORE_IMAGE_TYPE);
        imageInfo.setWoImagePath(Const.MECHANICAL_IMAGE_RELATIVEPATH + imagename);
        imageInfo.setWorkorderId(appointmentInfoDto.getWorkorderId());
        imageInfo.setImageCaption(caption);
        imageInfo.setImageDescription(description);
        imageInfo.setLatitude(String.valueOf(getLocationLatitudeLongitude.getLatitude()));
        imageInfo.setLongitude(String.valueOf(getLocationLatitudeLongitude.getLongitude()));
        imagesDetailList.add(imageInfo);

        for (int i = 0; i < imagesDetailList.size(); i++) {
            ImagesDetailDTO imagesDetailInfo = imagesDetailList.get(i);
            try {
                String url = CommonFunction.checkString(imagesDetailInfo.getWoImagePath(), "");
                // Records with a blank image path are not inserted.
                if (!url.equals("")) {
                    // The DTO goes through Gson before JSONObject, so the column keys follow the
                    // DTO's serialized field names.
                    JSONObject imagesObj = new JSONObject(gson.toJson(imagesDetailInfo));
                    Log.e("", "Inserted Images----->" + dpsFunctionFlow.addRecordInTable(imagesObj, "Image_Info"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        previewBeforeImages();
    }
    /**
     * Posts one actual-hours record. A type of "IN" (any case) only updates local data. Every
     * other type also navigates away through goToNextActivity. A null response leaves local data
     * untouched.
     */
    public void update_Time_IN_Out(final SubWorkOrderActualHoursDcsDTO actualhoursdto,
                                   final String type, final boolean isIntentFire, final boolean isBachToRecommendation) {
        String url = Const.getMechanicalUpdateTimeInOutURL(mcontext);
        url = Uri.parse(url).buildUpon().build().toString();
        // A blank company key is filled from preferences before the DTO is serialized.
        if (CommonFunction.checkString(actualhoursdto.getCompanyKey(), "").equals("")) {
            actualhoursdto.setCompanyKey(SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey"));
        }
        String jsonToString = new Gson().toJson(actualhoursdto, SubWorkOrderActualHoursDcsDTO.class);
        JSONObject requestObj = null;
        try {
            requestObj = new JSONObject(jsonToString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {

            @Override
            public void callback(String url, JSONObject response, AjaxStatus status) {

                Log.e("update_Time_IN_Out Url", "--->" + url);
                Log.e("update_Time_IN_Out ", "Response--->" + response);
                Log.e("update_Time_IN_Out ", "status--->" + status.getMessage() + "---" + status.getCode());

                if (response != null) {
                    try {
                        // The response is stored locally, so it is tagged with this work order and
                        // its nested SubWoEmployeeWorkingTimeExtSerDcs array is dropped before the
                        // update.
                        response.put(ParameterUtill.WorkorderId, WorkOrderID);
                        response.remove("SubWoEmployeeWorkingTimeExtSerDcs");
                        if (type.equalsIgnoreCase("IN")) {
                            // The local row is found by the ids in the request DTO, not the
                            // response, because the response may carry a different actual-hour id.
                            dpsFunctionFlow.updateActualHours_TimeInOut(response, actualhoursdto.getWorkorderId(), actualhoursdto.getSubWorkOrderId(), actualhoursdto.getSubWOActualHourId());
                            updateActualHoursIDEmpTimeEntry(response);
                        } else {

                            dpsFunctionFlow.updateActualHours_TimeInOut(response, actualhoursdto.getWorkorderId(), actualhoursdto.getSubWorkOrderId(), actualhoursdto.getSubWOActualHourId());
                            updateActualHoursIDEmpTimeEntry(response);
                            goToNextActivity(isIntentFire, isBachToRecommendation);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            private void updateActualHoursIDEmpTimeEntry(JSONObject response) {
                // The response is turned back into a DTO only to read the actual-hour id the
                // server assigned.
                SubWorkOrderActualHoursDcsDTO subWorkOrderActualHoursDcsDTO = gson.fromJson(response + "", SubWorkOrderActualHoursDcsDTO.class);
                // Employee time entries for this sub work order are moved from the actual-hour id
                // that was sent (actualhoursdto) to the id the server returned, so both ids are
                // needed here.
                dpsFunctionFlow.updateEmployeeWorkingTimeActualHoursID(SubWorkOrderID, subWorkOrderActualHoursDcsDTO.getSubWOActualHourId(), actualhoursdto.getSubWOActualHourId());
            }

            // Navigation depends on both flags. Both false: broadcast stop-job, finish, open
            // AppointmentActivity. isIntentFire true and isBachToRecommendation true: finish, or
            // also open the sub work order detail unless From is "SubWorkOrder Detail" or "Client
            // Approval". isIntentFire true and isBachToRecommendation false: open the invoice and
            // keep this screen. isIntentFire false and isBachToRecommendation true: nothing
            // happens.
            private void goToNextActivity(boolean isIntentFire, boolean isBachToRecommendation) {
                if (isIntentFire || isBachToRecommendation) {
                    if (isIntentFire) {
                        if (isBachToRecommendation) {
                            if (From.equals("SubWorkOrder Detail") || From.equals("Client Approval")) {
                                finish();
                            } else {
                                Intent intent = new Intent(mcontext, Tab_Mechanical_TimeIn_SubWorkOrderDetail.class);
                                intent.putExtra("WorkOrderID", WorkOrderID);
                                intent.putExtra("SubWorkOrderID", SubWorkOrderID);
                                finish();
                                startActivity(intent);
                            }

                        } else {
                            Intent intent = new Intent(mcontext, Tab_Mechanical_InvoiceActivity.class);
                            intent.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
                            intent.putExtra("SubWorkOrderID", subworkorderInfoDto.getSubWorkOrderId());
                            startActivity(intent);
                        }

                    }
                } else {
                    // The stop-job broadcast is sent before this screen finishes and the
                    // appointment list opens.
                    Intent intent = new Intent(ParameterUtill.TAB_FINISHACTIVITY_STOPJOB);
                    sendBroadcast(intent);
                    Intent intent2 = new Intent(mcontext, AppointmentActivity.class);
                    finish();
                    startActivity(intent2);
                }

            }

        };
        cb.headers(Const.getBasicHeader(mcontext));
        aq.progress(Utility.GetDialog("Please wait...", mcontext)).post(url, requestObj, JSONObject.class, cb);
    }
    /**
     * Fetches the customer's documents by account number, replaces the local copy and shows them
     * together with the locally stored other documents.
     */
    private void getDocument() {
        String serviceUrl = SharedPreferencesUtility.getStringPreferences(mcontext, "ServiceAutoServiceUrl");
        String URL = serviceUrl + "api/MobileToServiceAuto/GetCustomerDocumentsByAccountNo";
        String companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        String url = Uri.parse(URL).buildUpon().appendQueryParameter("CompanyKey", companyKey)
                .appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo()).build().toString();

        AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                Log.e("getDocument Url", "--->" + url);
                Log.e("getDocument ", "Response--->" + json);
                Log.e("getDocument ", "status--->" + status.getMessage() + "---" + status.getCode());
                if (json != null) {
                    try {
                        // The local document table is wiped before parsing. If "CustomerDocuments"
                        // is missing, the exception leaves the table empty.
                        dpsFunctionFlow.deleteAllTableData("service_documents");
                        JSONArray doc = json.getJSONArray("CustomerDocuments");
                        List<Document_Service_DTO> documentslists = new Gson().fromJson(doc.toString(), new TypeToken<List<Document_Service_DTO>>() {
                        }.getType());
                        dpsFunctionFlow.insertMultipleRecords(doc, "service_documents");
                        /* Code to get Other Document of Mechanical from Db*/
                        JSONArray doc1 = dpsFunctionFlow.getMechanicalOtherDocument(companyKey, appointmentInfoDto.getWorkorderId());
                        List<MechanicalWOOtherDocument_DTO> mechanicalWOOtherDocument_dtoList = new Gson().fromJson(doc1.toString(), new TypeToken<List<MechanicalWOOtherDocument_DTO>>() {
                        }.getType());
                        if ((doc != null && doc.length() > 0) || (doc1!=null&&(doc1.length()>0))) {
                            showDocumentAlert(documentslists,mechanicalWOOtherDocument_dtoList);
                        } else {
                            CommonFunction.showMessage("No Document Available", mcontext);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        cb.headers(Const.getBasicHeader(mcontext));
        aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(url, JSONObject.class, cb);
    }
    private void showDocumentAlert(List<Document_Service_DTO> documentslist,List<MechanicalWOOtherDocument_DTO> mechanicalWOOtherDocumentlist) {

        final Dialog mDialog = new Dialog(mcontext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.tab_mechanical_document_service_dialog);
        Spinner document_spinner = (Spinner) mDialog.findViewById(R.id.document_spinner);
        LinearLayout listofdocument = (LinearLayout) mDialog.findViewById(R.id.listofdocument);
        LinearLayout listofotherdocument = (LinearLayout) mDialog.findViewById(R.id.listofotherdocument);
        LinearLayout layout_ofdocument = (LinearLayout) mDialog.findViewById(R.id.layout_ofdocument);
        LinearLayout layout_ofotherdocument = (LinearLayout) mDialog.findViewById(R.id.layout_ofotherdocument);
        Button btnUpload = (Button) mDialog.findViewById(R.id.btnUpload_doc);
        Button btnOk = (Button) mDialog.findViewById(R.id.btnOk_doc);
        ImageView imgsync = (ImageView) mDialog.findViewById(R.id.img_doc_sync);
        // Each section is shown only when its list has entries.
        if(documentslist.size()>0) {
            layout_ofdocument.setVisibility(View.VISIBLE);
        }else{
            layout_ofdocument.setVisibility(View.GONE);
        }
        if(mechanicalWOOtherDocumentlist.size()>0){
            layout_ofotherdocument.setVisibility(View.VISIBLE);
        }else{
            layout_ofotherdocument.setVisibility(View.GONE);
        }
        // doc_final_list is the filtered view. documentslist stays complete, so any filter can be
        // rebuilt from it.
        doc_final_list = new ArrayList<>();
        doc_final_list.addAll(documentslist);
        ArrayList<String> spinnerArray = new ArrayList<String>();
        // "All" is always position 0. Doc types follow in first-seen order without duplicates. For
        // example, types A, B, A give All, A, B.
        spinnerArray.add("All");
        for (int i = 0; i < documentslist.size(); i++) {
            if (!spinnerArray.contains(documentslist.get(i).getDocType())) {
                spinnerArray.add(documentslist.get(i).getDocType());
            }
        }
        ArrayAdapter<String> data_adapter = new ArrayAdapter<String>(mcontext, R.layout.simple_spinner_item, spinnerArray);
        document_spinner.setAdapter(data_adapter);
        document_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapter, View arg1, int pos, long arg3) {
                // Position 0 restores the full list. Other positions keep only documents whose
                // type equals the selected label.
                if (pos == 0) {
                    doc_final_list.clear();
                    doc_final_list.addAll(documentslist);
                } else {
                    doc_final_list.clear();
                    for (int i = 0; i < documentslist.size(); i++) {
                        if (documentslist.get(i).getDocType()
                                .equals(document_spinner.getSelectedItem().toString())) {
                            doc_final_list.add(documentslist.get(i));
                        }
                    }
                }
                loadDocumentList(doc_final_list, listofdocument);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mDialog.dismiss();
                String signedDocumentWoNumber = PreferenceConnector.readString(mcontext, "UNSIGNED_DOCUMENT_WO_NUMBER", "");
                if (!signedDocumentWoNumber.equals(signedDocumentWoNumber)) {
                    if (CommonFunction.haveInternet(mcontext)) {
                        GetAllUnSignedDocument.GetAllUnSignedDocument(mcontext, signedDocumentWoNumber);
                    }
                }
            }

        });

        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mDialog.dismiss();
                uploadDocumentAlert();
            }
        });

        imgsync.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                // Refresh only runs with a connection. Otherwise the dialog just closes.
                if (CommonFunction.haveInternet(mcontext)) {
                    getDocument();
                }
            }
        });

        // Fills the list right away. The spinner listener reloads it whenever a selection is
        // reported.
        loadDocumentList(doc_final_list, listofdocument);
        loadOtherDocumentList(mechanicalWOOtherDocumentlist,listofotherdocument,layout_ofotherdocument);
        mDialog.show();
        // The size is applied after show() so the dialog spans the full screen width.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = mDialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }
    /**
     * Fetches service history by account number. A non-empty result replaces the local history
     * table and is shown in a dialog.
     */
    private void getHistory() {

        String companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        String url = Const.getHistory(mcontext);
        url = Uri.parse(url).buildUpon().appendQueryParameter("Companykey", companyKey)
                .appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo()).build().toString();


        AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray json, AjaxStatus status) {

                Log.e("getHistory Url", "--->" + url);
                Log.e("getHistory ", "Response--->" + json);
                Log.e("getHistory ", "status--->" + status.getMessage() + "---" + status.getCode());

                if (json != null) {
                    try {
                        // History is cleared before the empty check. An empty array leaves the
                        // table empty and shows "No History Available".
                        dpsFunctionFlow.deleteAllTableData("TABLE_MECHANICAL_SERVICE_HISTORY");
                        List<ServiceHistoryDTO> serviceHistoryDTOList = new Gson().fromJson(json.toString(), new TypeToken<List<ServiceHistoryDTO>>() {
                        }.getType());

                        if (json != null && json.length() > 0) {
                            dpsFunctionFlow.insertMultipleRecords(json, "TABLE_MECHANICAL_SERVICE_HISTORY");
                            showHistoryAlert(serviceHistoryDTOList);
                        } else {
                            CommonFunction.showMessage("No History Available",mcontext);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        cb.headers(Const.getBasicHeader(mcontext));
        // 5 * 60 * 1000 = 300000 ms. A cached response younger than five minutes may be served
        // instead of a new request.
        cb.expire(5 * 60 * 1000);
        aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(url, JSONArray.class, cb);
    }
}
