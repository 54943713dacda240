package com.info.dreampestservices.tablet.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AccountNotesDTO;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.Document_Service_DTO;
import com.info.dreampestservices.dto.ImagesDetailDTO;
import com.info.dreampestservices.dto.ServiceHistoryDTO;
import com.info.dreampestservices.tablet.Activity.Tab_ServiceWizardActivity;
import com.info.dreampestservices.tablet.adapter.Tab_Ducument_Service_Adapter;
import com.info.dreampestservices.tablet.adapter.Tab_History_Service_Adapter;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.Utility;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Tablet step two of the service wizard. It adds before-images and loads the customer's documents,
 * service history and account notes by account number, then replaces the matching local tables
 * with each server response.
 */
public class Tab_ServiceWizardStepTwoFragment extends Fragment implements View.OnClickListener {
    private AQuery aq;
    Gson gson;
    DpsFunctionFlow dpsFunctionFlow;
    ArrayList<ImagesDetailDTO> imagesDetailList = new ArrayList<>();
    String workOrderID;
    private File direct;
    private ArrayList doc_final_list;
    AppointmentInfoDto appointmentInfoDto;
    Activity mcontext;

    private void addImage(String imagePath, String imageTitle, String imageDesc) {
        // The list is cleared first, so each call stores only the image passed in; earlier images
        // are not inserted again.
        imagesDetailList.clear();
        // Keeps only the file name, e.g. "/storage/x/pic.jpg" gives "pic.jpg". With no '/',
        // lastIndexOf returns -1, so the whole path is kept.
        String filname = imagePath.substring(imagePath.lastIndexOf('/') + 1);
        ImagesDetailDTO isd = new ImagesDetailDTO();
        isd.setCreatedBy(0);
        isd.setCreatedDate(CommonFunction.getCurrentDateTime());
        isd.setModifiedBy("Mobile");
        isd.setWoImageId(0);
        // The created date uses the local current time, while the modified date uses UTC.
        isd.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        // Images added here are always stored as the before-image type.
        isd.setWoImageType(ParameterUtill.BEFORE_IMAGE_TYPE);
        isd.setWoImagePath(filname);
        isd.setWorkorderId(workOrderID);
        isd.setImageCaption(imageTitle);
        isd.setImageDescription(imageDesc);
        isd.setLatitude(String.valueOf(Tab_ServiceWizardActivity.getLocationLatitudeLongitude.getLatitude()));
        isd.setLongitude(String.valueOf(Tab_ServiceWizardActivity.getLocationLatitudeLongitude.getLongitude()));
        imagesDetailList.add(isd);
        for (int i = 0; i < imagesDetailList.size(); i++) {
            ImagesDetailDTO idd = imagesDetailList.get(i);
            try {
                // A row with an empty image path is never written to "Image_Info".
                if (!CommonFunction.checkString(idd.getWoImagePath(), "").equals("")) {
                    JSONObject imgall = new JSONObject(gson.toJson(idd));
                    String status1 = dpsFunctionFlow.addRecordInTable(imgall, "Image_Info");
                    Log.e("", "Inserted Images----->" + status1);

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        previewBeforeImages();
    }

    public void previewImages(String fileName, int position,String ImageType) {
        // A null or empty file name shows a toast instead of opening the viewer.
        if (!CommonFunction.checkString(fileName, "").equals("")) {
            Intent intent = new Intent(getActivity(), Tab_ImagePagerFragment.class);
            intent.putExtra(ParameterUtill.file_name, fileName);
            intent.putExtra("title", "Image 2");
            intent.putExtra(ParameterUtill.lead_id, workOrderID);
            intent.putExtra("From", "SERVICE");
            intent.putExtra("position", position);
            intent.putExtra("Status", appointmentInfoDto.getWorkorderStatus());
            intent.putExtra("IMAGE_TYPE", ImageType);
            startActivity(intent);
        } else {
            Toast.makeText(getActivity(), "No image to View", Toast.LENGTH_LONG).show();

        }
    }

    private void set_textsize(TextView tv) {
        // The setTextAppearance(int) overload exists only from API 23. Older devices need the
        // overload that takes a Context.
        if (Build.VERSION.SDK_INT < 23) {
            tv.setTextAppearance(mcontext, android.R.style.TextAppearance_Medium);
        } else {
            tv.setTextAppearance(android.R.style.TextAppearance_Medium);
        }
    }

    private void getDocument() {
        // The document endpoint is built from the "ServiceAutoServiceUrl" preference. Notes use
        // the "Session" preference, and history uses Const.getHistory.
        String url = SharedPreferencesUtility.getStringPreferences(getActivity(), "ServiceAutoServiceUrl")
                + "api/MobileToServiceAuto/GetCustomerDocumentsByAccountNo";
        String companykey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
        String finalurl = Uri.parse(url).buildUpon()
                .appendQueryParameter("CompanyKey", companykey)
                .appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo())
                .build().toString();
        AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json,
                                 AjaxStatus status) {

                Log.e("getDocument Url", "--->" + url);
                Log.e("getDocument ", "Response--->" + json);
                Log.e("getDocument ", "status--->" + status.getMessage() + "---" + status.getCode());
                // A null response, for example after a network failure, leaves the table and UI
                // untouched and shows nothing to the user.
                if (json != null) {

                    try {

                        // The local table is emptied before the response is parsed. If
                        // "CustomerDocuments" is missing, getJSONArray throws after the delete,
                        // and the table stays empty with no message shown.
                        dpsFunctionFlow.deleteAllTableData("service_documents");
                        JSONArray jsonArray = json.getJSONArray("CustomerDocuments");
                        List<Document_Service_DTO> documentslist = new Gson().fromJson(jsonArray.toString(),
                                new TypeToken<List<Document_Service_DTO>>() {
                                }.getType());
                        // A present but empty array clears the local table and shows a message
                        // instead of the dialog.
                        if (jsonArray != null && jsonArray.length() > 0) {
                            dpsFunctionFlow.insertMultipleRecords(jsonArray, "service_documents");
                            showDocumentAlert(documentslist);
                        } else {
                            CommonFunction.showMessage("No Document Available", getActivity());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        cb.headers(Const.getBasicHeader(getActivity()));

        // AQuery shows the "Please wait..." dialog while the request runs and closes it when the
        // callback returns.
        aq.progress(Utility.GetDialog("Please wait...", getActivity())).ajax(finalurl, JSONObject.class, cb);

    }

    private void showDocumentAlert(final List<Document_Service_DTO> documentslist) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_document_service_dialog);

        doc_final_list = new ArrayList();
        doc_final_list.addAll(documentslist);
        ImageView rfrsh = (ImageView) dialog.findViewById(R.id.img_doc_sync);
        Button btnOk = (Button) dialog.findViewById(R.id.btnOk_doc);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        rfrsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh closes this dialog before fetching. A successful fetch opens a new
                // dialog, and with no connection nothing reopens.
                dialog.dismiss();
                if (CommonFunction.haveInternet(getActivity())) {
                    getDocument();
                }
            }
        });

        ListView listofdocument = (ListView) dialog.findViewById(R.id.listofdocument);
        final Spinner document_spinner = (Spinner) dialog.findViewById(R.id.document_spinner);

        // Index 0 is always "All", followed by each distinct type in first-seen order, e.g. types
        // [A, B, A] give ["All", "A", "B"].
        ArrayList<String> docType_list = new ArrayList<>();
        docType_list.add("All");
        for (int i = 0; i < documentslist.size(); i++) {
            if (!docType_list.contains(documentslist.get(i).getDocType())) {
                docType_list.add(documentslist.get(i).getDocType());
            }
        }
        final Tab_Ducument_Service_Adapter mAdapter = new Tab_Ducument_Service_Adapter(getActivity(), documentslist);
        mAdapter.notifyDataSetChanged();
        listofdocument.setAdapter(mAdapter);
        listofdocument.invalidate();
        document_spinner.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, docType_list));
        document_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 ("All") restores every document. Other positions keep only documents
                // whose type equals the selected text exactly.
                if (position == 0) {
                    doc_final_list.clear();
                    doc_final_list.addAll(documentslist);
                    mAdapter.notifyDataSetChanged();
                } else {
                    doc_final_list.clear();
                    for (int i = 0; i < documentslist.size(); i++) {
                        if (documentslist.get(i).getDocType().equals(document_spinner.getSelectedItem().toString())) {
                            doc_final_list.add(documentslist.get(i));
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        listofdocument.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Document_Service_DTO namewithurl = documentslist.get(position);
                // Both checks are case-insensitive string compares. Only a signed agreement is
                // downloaded; every other document opens its signature link instead.
                if (namewithurl.getDocType().equalsIgnoreCase("Agreement") && namewithurl.getIsAgreementSigned().equalsIgnoreCase("true")) {
                    direct = new File(Environment.getExternalStorageDirectory() + "/dps");
                    if (!direct.exists()) {
                        direct.mkdirs();
                    }
                    String url = namewithurl.getFileName();
                    DownloadManager mgr = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);

                    Uri downloadUri = Uri.parse(url);
                    DownloadManager.Request request = new DownloadManager.Request(
                            downloadUri);

                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
                            | DownloadManager.Request.NETWORK_MOBILE);
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                    // The download runs in the system DownloadManager over Wi-Fi or mobile data,
                    // and a notification appears once it completes.
                    mgr.enqueue(request);
                } else {
                    Log.e("-","----->" + namewithurl.getSignatureLinkforAgree());
                    // A document without a signature link does nothing when tapped.
                    if(namewithurl.getSignatureLinkforAgree() == null){
                        return;
                    }
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(namewithurl.getSignatureLinkforAgree()));
                    startActivity(i);
                }
            }
        });
        // The window attributes are changed after show() so the full width applies to the dialog
        // window that is actually displayed.
        dialog.show();

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        // This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    private void getHistory() {
        String companykey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
        Uri uri = Uri.parse(Const.getHistory(getActivity())).buildUpon()
                .appendQueryParameter("Companykey", companykey)
                .appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo())
                .build();

        AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray json,
                                 AjaxStatus status) {

                Log.e("getHistory Url", "--->" + url);
                Log.e("getHistory ", "Response--->" + json);
                Log.e("getHistory ", "status--->" + status.getMessage() + "---" + status.getCode());
                if (json != null) {

                    try {
                        // As with documents, the stored history is deleted before parsing, so an
                        // empty array or a parse error leaves the table empty.
                        dpsFunctionFlow.deleteAllTableData("TABLE_MECHANICAL_SERVICE_HISTORY");

                        List<ServiceHistoryDTO> documentslist = new Gson().fromJson(json.toString(),
                                new TypeToken<List<ServiceHistoryDTO>>() {
                                }.getType());

                        if (json != null && json.length() > 0) {
                            dpsFunctionFlow.insertMultipleRecords(json, "TABLE_MECHANICAL_SERVICE_HISTORY");
                            showHistoryAlert(documentslist);
                        } else {
                            CommonFunction.showMessage("No History Available", getActivity());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        cb.headers(Const.getBasicHeader(getActivity()));
        // The response is cached for 5 * 60 * 1000 = 300000 ms, so a repeat request within five
        // minutes can be answered from the cache without a new call to the server.
        cb.expire(5 * 60 * 1000);
        aq.progress(Utility.GetDialog("Please wait...", getActivity())).ajax(uri.toString(), JSONArray.class, cb);
    }

    private void showHistoryAlert(final List<ServiceHistoryDTO> documentslist) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_history_service_dialog);
        final Spinner address_spinner = (Spinner) dialog.findViewById(R.id.address_spn);
        ListView listofdocument = (ListView) dialog.findViewById(R.id.listofdocument);
        final Tab_History_Service_Adapter mAdapter = new Tab_History_Service_Adapter(getActivity(), documentslist);
        mAdapter.notifyDataSetChanged();
        listofdocument.setAdapter(mAdapter);
        listofdocument.invalidate();

        ArrayList<String> locationSt = new ArrayList<>();
        locationSt.add("All");
        for (int i = 0; i < documentslist.size(); i++) {
            ServiceHistoryDTO shDto = documentslist.get(i);
            // The five address parts are joined with ", ", and identical strings are listed once
            // after "All".
            String Address = shDto.getServicesAddress1() +", "+ shDto.getServiceCity() +", "+ shDto.getServiceState() + ", "+ shDto.getServiceCountry() +", "+shDto.getServiceZipcode();
            if (!locationSt.contains(Address)) {
                locationSt.add(Address);
            }
        }
        address_spinner.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, locationSt));
        address_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (position == 0) {
                    // null is passed for the "All" entry. Other entries pass the history item at
                    // position - 1, because index 0 of the spinner is "All".
                    List<ServiceHistoryDTO> filterlist = CommonFunction.list_filter(documentslist, null);
                    mAdapter.setFilter(filterlist);
                } else {
                    ServiceHistoryDTO shDto = documentslist.get(position - 1);
                    List<ServiceHistoryDTO> filterlist = CommonFunction.list_filter(documentslist, shDto);
                    mAdapter.setFilter(filterlist);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        listofdocument.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                ServiceHistoryDTO namewithurl = documentslist.get(position);
                direct = new File(Environment.getExternalStorageDirectory() + "/dps");
                if (!direct.exists()) {
                    direct.mkdirs();
                }
                // The stored invoice path is relative to the service automation base URL.
                String serverurl = CommonFunction.checkString(namewithurl.getInvoicePath(), "");
                // The regex "\\\\" matches one backslash, so a server path like "Invoices\2\a.pdf"
                // becomes "Invoices/2/a.pdf" before it is appended to the base URL.
                String replace = serverurl.replaceAll("\\\\", "/");
                String finalurl = Const.serviceAutomationBaseURL(getActivity()) + replace;
                Log.e("-----", "-->" + finalurl);

                DownloadManager mgr = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);

                Uri downloadUri = Uri.parse(finalurl);
                DownloadManager.Request request = new DownloadManager.Request(
                        downloadUri);

                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
                        | DownloadManager.Request.NETWORK_MOBILE);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                mgr.enqueue(request);
            }
        });
        dialog.show();

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        // This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }


    private void getAccountNotes() {
        String url = SharedPreferencesUtility.getStringPreferences(getActivity(), "Session")
                + "/api/LeadNote/GetLeadNotesByAccountNoForMobile";

        String companykey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
        String finalurl = Uri.parse(url).buildUpon()
                .appendQueryParameter("CompanyKey", companykey)
                .appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo())
                .build().toString();
        AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray json,
                                 AjaxStatus status) {

                Log.e("getNotes Url", "--->" + url);
                Log.e("getNotes ", "Response--->" + json);
                Log.e("getNotes ", "status--->" + status.getMessage() + "---" + status.getCode());
                if (json != null) {
                    try {
                        // Notes are replaced in full. An empty response clears the stored notes
                        // and shows "No Notes Available".
                        dpsFunctionFlow.deleteAllTableData("TABLE_ACCOUNT_NOTES");
                        List<AccountNotesDTO> documentslist = new Gson().fromJson(json.toString(),
                                new TypeToken<List<AccountNotesDTO>>() {
                                }.getType());
                        if (json != null && json.length() > 0) {
                            dpsFunctionFlow.insertMultipleRecords(json, "TABLE_ACCOUNT_NOTES");
                            showAccountNotesAlert(documentslist);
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
        aq.progress(Utility.GetDialog("Please wait...", getActivity())).ajax(finalurl, JSONArray.class, cb);
    }


}
