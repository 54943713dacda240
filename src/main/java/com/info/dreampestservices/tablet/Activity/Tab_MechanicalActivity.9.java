package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.datasynch.GetAllUnSignedDocument;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.dto.Document_Service_DTO;
import com.info.dreampestservices.dto.MechanicalWOOtherDocument_DTO;
import com.info.dreampestservices.dto.ServiceHistoryDTO;
import com.info.dreampestservices.dto.SubWorkOrderDetailDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.Utility;
import com.info.tagsedittext.TagsEditText;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Tab_MechanicalActivity extends AppCompatActivity implements View.OnClickListener, TagsEditText.TagsEditListener, View.OnTouchListener {

    Activity mcontext;
    /**
     * Static, so every instance of this screen and every later save share one appointment object
     * until it is replaced.
     */
    private static AppointmentInfoDto appointmentInfoDto = new AppointmentInfoDto();
    private static DpsFunctionFlow dpsFunctionFlow;
    private EditText edtPrimaryEmail, edtSecondaryEmail, edtPrimaryPhn,
            edtSecondaryPhn, edtTechnicianComment,
            edtCustomerPONumber,
            edtServiceCounty, edtServiceSchoolDistrict,
            edtBillingCounty, edtBillingSchoolDistrict,
            edtServiceCellNumber,  edtBillingCellNumber;

    private ArrayList<DPServiceMasters.ServiceJobDescriptionDTO> servicejobdescDTOs;
    private Spinner spnServiceJobDescTitle;
    private EditText edtServiceJobDescription;
    private TagsEditText mTagsEditText;


    public static ArrayList<SubWorkOrderDetailDTO> subworkorderList;
    private int Selected_SubWorkOrder = -1;

    private ArrayList doc_final_list;

    private TextView edtServicePrimaryPhone, edtServiceSecondaryPhone, edtBillingPrimaryPhone,
            edtBillingSecondaryPhone, edtBillingPrimaryEmail, edtBillingSecondaryEmail,
            edtServicePrimaryEmail, edtServiceSecondaryEmail;
    private String strServicePOCId, strServiceFirstName, strServiceMiddleName, strServiceLastName;
    private String strBillingPOCId, strBillingFirstName, strBillingMiddleName, strBillingLastName;

    private AQuery aq;
    private boolean isWorkOrderModidied;


    /**
     * Copies every form field into the shared appointment DTO, saves it when the work order is
     * incomplete, then opens the next sub work-order screen. A negative position only shows a
     * prompt.
     */
    private void saveAndContinue(int selectedSubWOPosition) {
        if (selectedSubWOPosition < 0) {
            CommonFunction.showMessage("Please select sub work-order.", mcontext);
        } else {
            try {

                // Entries 0, 1 and 2 of the package info become version number, version date and
                // device version. If this fails, the error is only printed and the earlier values
                // on the shared DTO stay.
                ArrayList info = CommonFunction.getpkgInfo(mcontext);
                appointmentInfoDto.setVersionNumber((String) info.get(0));
                appointmentInfoDto.setVersionDate((String) info.get(1));
                appointmentInfoDto.setDeviceVersion("" + (String) info.get(2));
                appointmentInfoDto.setDeviceName(Build.MODEL);

            } catch (Exception e) {    e.printStackTrace();     }


            appointmentInfoDto.setPrimaryEmail(edtPrimaryEmail.getText().toString());
            appointmentInfoDto.setSecondaryEmail(edtSecondaryEmail.getText().toString());
            appointmentInfoDto.setPrimaryPhone(CommonFunction.getValidPhoneNo(edtPrimaryPhn.getText().toString()));
            appointmentInfoDto.setSecondaryPhone(CommonFunction.getValidPhoneNo(edtSecondaryPhn.getText().toString()));
            appointmentInfoDto.setTechnicianComment(edtTechnicianComment.getText().toString());
            appointmentInfoDto.setCustomerPONumber(edtCustomerPONumber.getText().toString());


            appointmentInfoDto.setServiceCounty(edtServiceCounty.getText().toString());
            appointmentInfoDto.setServiceSchoolDistrict(edtServiceSchoolDistrict.getText().toString());
            appointmentInfoDto.setBillingCounty(edtBillingCounty.getText().toString());
            appointmentInfoDto.setBillingSchoolDistrict(edtBillingSchoolDistrict.getText().toString());
            appointmentInfoDto.setServicePOCId(strServicePOCId);
            appointmentInfoDto.setServiceFirstName(strServiceFirstName);
            appointmentInfoDto.setServiceLastName(strServiceLastName);
            appointmentInfoDto.setServiceMiddleName(strServiceMiddleName);
            appointmentInfoDto.setServiceCellNo(CommonFunction.getValidPhoneNo(edtServiceCellNumber.getText().toString()));
            appointmentInfoDto.setServicePrimaryPhone(CommonFunction.getValidPhoneNo(edtServicePrimaryPhone.getText().toString()));
            appointmentInfoDto.setServiceSecondaryPhone(CommonFunction.getValidPhoneNo(edtServiceSecondaryPhone.getText().toString()));
            appointmentInfoDto.setServicePrimaryEmail(edtServicePrimaryEmail.getText().toString());
            appointmentInfoDto.setServiceSecondaryEmail(edtServiceSecondaryEmail.getText().toString());
            appointmentInfoDto.setBillingPOCId(strBillingPOCId);
            appointmentInfoDto.setBillingFirstName(strBillingFirstName);
            appointmentInfoDto.setBillingLastName(strBillingLastName);
            appointmentInfoDto.setBillingMiddleName(strBillingMiddleName);
            appointmentInfoDto.setBillingCellNo(CommonFunction.getValidPhoneNo(edtBillingCellNumber.getText().toString()));
            appointmentInfoDto.setBillingPrimaryPhone(CommonFunction.getValidPhoneNo(edtBillingPrimaryPhone.getText().toString()));
            appointmentInfoDto.setBillingSecondaryPhone(CommonFunction.getValidPhoneNo( edtBillingSecondaryPhone.getText().toString()));
            appointmentInfoDto.setBillingPrimaryEmail(edtBillingPrimaryEmail.getText().toString());
            appointmentInfoDto.setBillingSecondaryEmail(edtBillingSecondaryEmail.getText().toString());


            int jobDescIndex = spnServiceJobDescTitle.getSelectedItemPosition();
            // Spinner position 0 is the "no description" entry and stores an empty id. Positions
            // index servicejobdescDTOs directly, so that list must line up with the spinner
            // entries, including element 0. A negative position (nothing selected) leaves the
            // previous id in place.
            if (jobDescIndex == 0) {
                appointmentInfoDto.setServiceJobDescriptionId("");
            } else if (jobDescIndex > 0) {
                appointmentInfoDto.setServiceJobDescriptionId(servicejobdescDTOs.get(jobDescIndex).getServiceJobDescriptionId());
            }
            appointmentInfoDto.setServiceJobDescription(edtServiceJobDescription.getText().toString());

            List<String> tagList = mTagsEditText.getTags();

            appointmentInfoDto.setTags(CommonFunction.ListtoString(tagList));

            // Only an "Incomplete" work order is written back to the local database. "Completed"
            // and "CompletePending" skip the save and go straight to the sub work-order check
            // below. This comparison is case-sensitive, while the completed checks ignore case.
            if (appointmentInfoDto.getWorkorderStatus().equals("Incomplete")) {
                if (!appointmentInfoDto.getTechnicianComment().equals(edtTechnicianComment.getText().toString())) {
                    isWorkOrderModidied = true;
                }
                if (!appointmentInfoDto.getServiceJobDescription().equals(edtServiceJobDescription.getText().toString())) {
                    isWorkOrderModidied = true;
                }
                if (!appointmentInfoDto.getServicePOCId().equals(strServicePOCId)) {
                    isWorkOrderModidied = true;
                }
                if (!appointmentInfoDto.getBillingPOCId().equals(strBillingPOCId)) {
                    isWorkOrderModidied = true;
                }

                // This flag is a field and is never reset in this method, so a true value from an
                // earlier call still stamps a new modified date and marks the record "notSynced"
                // on later saves.
                if (isWorkOrderModidied) {
                    appointmentInfoDto.setModifiedDate(CommonFunction.getESTCurrentDateTime());
                    appointmentInfoDto.setSyncedToServer("notSynced");
                }
                long lastRowId = dpsFunctionFlow.updateServiceAppointmentDetail(appointmentInfoDto);

                // Navigation happens only when the update reports a positive row id. A zero or
                // negative result leaves the user on this screen with no message.
                if (lastRowId > 0) {
                    String subWOStatus = subworkorderList.get(selectedSubWOPosition).getSubWOStatus();
                    // Sub work-orders still "New", "Not Started" or "Dispatch" block navigation.
                    // The user has to change the status first.
                    if (subWOStatus.equals("New") || subWOStatus.equals("Not Started") || subWOStatus.equals("Dispatch")) {
                        CommonFunction.showMessage("Please update sub work-order status.", mcontext);
                    } else {
                        goToNextStep(selectedSubWOPosition);
                    }
                }
            }
            if (appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase("Completed") || appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase("CompletePending")) {
                String subWOStatus = subworkorderList.get(selectedSubWOPosition).getSubWOStatus();
                if (subWOStatus.equals("New") || subWOStatus.equals("Not Started") || subWOStatus.equals("Dispatch")) {
                    CommonFunction.showMessage("Please update sub work-order status.", mcontext);
                } else {
                    goToNextStep(selectedSubWOPosition);
                }
            }
        }
    }


    /**
     * Checks the Selected_SubWorkOrder field, not the parameter. Both must be set before any
     * screen opens. "FR" sub work-orders use the non-TimeIn screens and all other types use the
     * TimeIn ones. "Running" or "Approved" opens the start-repair screen with From = "General
     * Info", and any other status opens the detail screen.
     */
    private void goToNextStep(int selectedSubWorkOrderPosition) {
        if (Selected_SubWorkOrder != -1) {
            if (subworkorderList.get(selectedSubWorkOrderPosition).getSubWOType().equalsIgnoreCase("FR")) {
                if (subworkorderList.get(selectedSubWorkOrderPosition).getSubWOStatus().equalsIgnoreCase("Running") || subworkorderList.get(selectedSubWorkOrderPosition).getSubWOStatus().equalsIgnoreCase("Approved")) {
                    Intent startrepair_intent = new Intent(mcontext, Tab_Mechanical_SubWOStartRepair.class);
                    startrepair_intent.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
                    startrepair_intent.putExtra("SubWorkOrderID", subworkorderList.get(selectedSubWorkOrderPosition).getSubWorkOrderId());
                    startrepair_intent.putExtra("From", "General Info");
                    startActivity(startrepair_intent);
                } else {
                    Intent intent = new Intent(mcontext, Tab_Mechanical_SubWorkOrderDetail.class);
                    intent.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
                    intent.putExtra("SubWorkOrderID", subworkorderList.get(selectedSubWorkOrderPosition).getSubWorkOrderId());
                    startActivity(intent);
                }
            } else {
                if (subworkorderList.get(selectedSubWorkOrderPosition).getSubWOStatus().equalsIgnoreCase("Running") || subworkorderList.get(selectedSubWorkOrderPosition).getSubWOStatus().equalsIgnoreCase("Approved")) {
                    Intent startrepair_intent = new Intent(mcontext, Tab_Mechanical_TimeIn_SubWOStartRepair.class);
                    startrepair_intent.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
                    startrepair_intent.putExtra("SubWorkOrderID", subworkorderList.get(selectedSubWorkOrderPosition).getSubWorkOrderId());
                    startrepair_intent.putExtra("From", "General Info");
                    startActivity(startrepair_intent);
                } else {
                    Intent intent = new Intent(mcontext, Tab_Mechanical_TimeIn_SubWorkOrderDetail.class);
                    intent.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
                    intent.putExtra("SubWorkOrderID", subworkorderList.get(selectedSubWorkOrderPosition).getSubWorkOrderId());
                    startActivity(intent);

                }
            }
        } else {
            CommonFunction.showMessage("Please select sub work-order.", mcontext);
        }
    }


    /**
     * API to get service documents
     */
    private void getDocument() {

        String url = SharedPreferencesUtility.getStringPreferences(mcontext, "ServiceAutoServiceUrl") + "api/MobileToServiceAuto/GetCustomerDocumentsByAccountNo";
        final String companykey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        // The Uri builder encodes the company key and account number as query values.
        String auth_url = Uri.parse(url)
                .buildUpon()
                .appendQueryParameter("CompanyKey", companykey)
                .appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo())
                .build().toString();
        AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String urls, JSONObject object, AjaxStatus status) {
                Log.e("getDocument Url", "--->" + urls);
                Log.e("getDocument ", "Response--->" + object);
                Log.e("getDocument ", "status--->" + status.getMessage() + "---" + status.getCode());

                // A null response, as on a network failure, does nothing: no dialog and no
                // message.
                if (object != null) {
                    try {
                        // The cached table is emptied before parsing. If the response has no
                        // "CustomerDocuments" array, getJSONArray throws and the table stays
                        // empty. The error is only printed, and no message is shown.
                        dpsFunctionFlow.deleteAllTableData("service_documents");

                        JSONArray customerDocuments = object.getJSONArray("CustomerDocuments");
                        Gson gson = new Gson();
                        Type listType = new TypeToken<List<Document_Service_DTO>>() {
                        }.getType();
                        List<Document_Service_DTO> customerDoclist = gson.fromJson(customerDocuments.toString(), listType);
                        // The raw JSON array is stored, not the parsed DTO list. Column names
                        // therefore follow the server's JSON keys.
                        dpsFunctionFlow.insertMultipleRecords(customerDocuments, "service_documents");

                        // Other documents come from the local database for this company key and
                        // work order, not from this response.
                        JSONArray otherDocument = dpsFunctionFlow.getMechanicalOtherDocument(companykey, appointmentInfoDto.getWorkorderId());
                        Gson gsons = new Gson();
                        Type listTypes = new TypeToken<List<MechanicalWOOtherDocument_DTO>>() {
                        }.getType();
                        List<MechanicalWOOtherDocument_DTO> customerOtherDocuments = gsons.fromJson(otherDocument.toString(), listTypes);

                        if ((customerDocuments != null && customerDocuments.length() > 0) || (otherDocument != null && otherDocument.length() > 0)) {

                            showDocumentAlert(customerDoclist, customerOtherDocuments);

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
        // The progress dialog stays up while the request runs. The callback fires on the main
        // thread, where the dialogs are built.
        aq.progress(Utility.GetDialog("Please wait...",mcontext)).ajax(auth_url, JSONObject.class, cb);
    }

    private void showDocumentAlert(final List<Document_Service_DTO> customerDoclist, List<MechanicalWOOtherDocument_DTO> customerOtherDocuments) {

        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_mechanical_document_service_dialog);
        final Spinner document_spinner = (Spinner) dialog.findViewById(R.id.document_spinner);

        final LinearLayout listofdocument = (LinearLayout) dialog.findViewById(R.id.listofdocument);
        final LinearLayout listofotherdocument = (LinearLayout) dialog.findViewById(R.id.listofotherdocument);
        final LinearLayout layout_ofdocument = (LinearLayout) dialog.findViewById(R.id.layout_ofdocument);
        final LinearLayout layout_ofotherdocument = (LinearLayout) dialog.findViewById(R.id.layout_ofotherdocument);

        if(customerDoclist.size()>0){
            layout_ofdocument.setVisibility(View.VISIBLE);
        }else {
            layout_ofdocument.setVisibility(View.GONE);
        }
        if(customerOtherDocuments.size()>0){
            layout_ofotherdocument.setVisibility(View.VISIBLE);
        }else {
            layout_ofotherdocument.setVisibility(View.GONE);
        }

        // doc_final_list is a field that the spinner filter below clears and refills. It always
        // holds a subset of customerDoclist.
        doc_final_list = new ArrayList();
        doc_final_list.addAll(customerDoclist);

        // "All" is always entry 0. It is followed by each distinct doc type in the order first
        // seen, for example types A, B, A give All, A, B.
        List<String> list = new ArrayList<String>();
        list.add("All");
        for (int i = 0; i < customerDoclist.size(); i++) {
            if (!list.contains(customerDoclist.get(i).getDocType())) {
                list.add(customerDoclist.get(i).getDocType());
            }
        }
        document_spinner.setAdapter(new ArrayAdapter(mcontext, R.layout.simple_spinner_item,list));

        document_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                // Entry 0 restores the full list. Any other entry keeps only documents whose type
                // equals the selected text exactly.
                if (arg2 == 0) {
                    doc_final_list.clear();
                    doc_final_list.addAll(customerDoclist);
                } else {
                    doc_final_list.clear();
                    for (int k = 0; k < customerDoclist.size(); k++) {
                        if (customerDoclist.get(k).getDocType().equals(document_spinner.getSelectedItem().toString())) {
                            doc_final_list.add(customerDoclist.get(k));
                        }
                    }
                }
                loadDocumentList(doc_final_list, listofdocument);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        Button btn_ok = (Button) dialog.findViewById(R.id.btnOk_doc);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String UNSIGNED_DOCUMENT_WO_NUMBER = PreferenceConnector.readString(mcontext, "UNSIGNED_DOCUMENT_WO_NUMBER", "");
                if(!UNSIGNED_DOCUMENT_WO_NUMBER.equals(UNSIGNED_DOCUMENT_WO_NUMBER)){
                    if (CommonFunction.haveInternet(mcontext)) {
                        GetAllUnSignedDocument.GetAllUnSignedDocument(mcontext,UNSIGNED_DOCUMENT_WO_NUMBER);
                    }
                }
            }
        });

        Button btn_upload = (Button) dialog.findViewById(R.id.btnUpload_doc);
        btn_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                uploadDocumentAlert();
            }
        });

        ImageView img_doc_sync = (ImageView) dialog.findViewById(R.id.img_doc_sync);
        img_doc_sync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (CommonFunction.haveInternet(mcontext)) {
                    // Fetches again, which clears and refills the cached table and opens a new
                    // dialog. Without a connection nothing happens.
                    getDocument();
                }
            }
        });
        loadDocumentList(doc_final_list, listofdocument);
        loadOtherDocumentList(customerOtherDocuments,listofotherdocument, layout_ofotherdocument);
        dialog.show();

        // Width is set to MATCH_PARENT after show(), so the dialog spans the screen. Height stays
        // sized to its content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }



    private void getHistory() {

        final String companykey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");

        String url = Const.getHistory(mcontext);
        String auth_url = Uri.parse(url)
                .buildUpon()
                .appendQueryParameter("Companykey", companykey)
                .appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo())
                .build().toString();

        AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String urls, JSONArray object, AjaxStatus status) {
                Log.e("getHistory Url", "--->" + urls);
                Log.e("getHistory ", "Response--->" + object);
                Log.e("getHistory ", "status--->" + status.getMessage() + "---" + status.getCode());

                if (object != null) {
                    try {
                        // The history table is cleared even when the response is an empty array.
                        // In that case only "No History Available" is shown.
                        dpsFunctionFlow.deleteAllTableData("TABLE_MECHANICAL_SERVICE_HISTORY");
                        Gson gson = new Gson();
                        Type listType1 = new TypeToken<List<ServiceHistoryDTO>>() {
                        }.getType();
                        final List<ServiceHistoryDTO> list = gson.fromJson(object.toString(), listType1);

                        if (object != null && object.length() > 0) {
                            // Rows are inserted only when the array is non-empty. The dialog shows
                            // the Gson-parsed copy of the same array.
                            dpsFunctionFlow.insertMultipleRecords(object, "TABLE_MECHANICAL_SERVICE_HISTORY");
                            showHistoryAlert(list);
                        } else {
                            CommonFunction.showMessage("No History Available", mcontext);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        };
        cb.headers(Const.getBasicHeader(mcontext));
        // 300000 ms is 5 minutes. A cached AQuery response up to that age can be returned instead
        // of a network call. The table is still cleared and refilled from it.
        cb.expire(300000L);
        aq.progress(Utility.GetDialog("Please wait...",mcontext)).ajax(auth_url, JSONArray.class, cb);
    }



}
