package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.info.dreampestservices.dto.MechanicalWOOtherDocument_DTO;
import com.info.dreampestservices.dto.ServiceHistoryDTO;
import com.info.dreampestservices.dto.SubWorkOrderActualHoursDcsDTO;
import com.info.dreampestservices.dto.SubWorkOrderDetailDTO;
import com.info.dreampestservices.tablet.adapter.Tab_History_Service_Adapter;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.GetLocationLatitudeLongitude;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.Utility;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen for one sub work order. It posts time in/out, shows the document and service history
 * dialogs, and reports the on-route timeout. The location helper must be assigned before onPause
 * or onStop runs.
 */
public class Tab_Mechanical_SubWorkOrderDetail extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {
    private Activity mcontext;
    private AQuery aq;
    private DpsFunctionFlow dpsFunctionFlow;
    private String WorkOrderID;
    private String SubWorkOrderID;
    private AppointmentInfoDto appointmentInfoDto;
    private SubWorkOrderDetailDTO subworkorderInfoDto;
    private ArrayList<Document_Service_DTO> doc_final_list;
    private File direct;
    private Gson gson;
    GetLocationLatitudeLongitude getLocationLatitudeLongitude;
    private String UsernName;

    /**
     * Posts the actual-hours record and mirrors the server's reply into the local tables. A type
     * of "IN" (any case) keeps this screen open. Any other type also closes it and returns to the
     * appointment list.
     */
    public void update_Time_IN_Out(final SubWorkOrderActualHoursDcsDTO actualhoursdto,
                                   final String type) {
        String urlString = Const.getMechanicalUpdateTimeInOutURL(mcontext);
        Uri builtUri = Uri.parse(urlString).buildUpon().build();
        String url = builtUri.toString();
        // A null or empty CompanyKey is filled from preferences before serialising, so the posted
        // JSON always carries the stored key.
        if (CommonFunction.checkString(actualhoursdto.getCompanyKey(), "").equals("")) {
            actualhoursdto.setCompanyKey(SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey"));
        }
        Gson gson = new Gson();
        String data = gson.toJson(actualhoursdto, SubWorkOrderActualHoursDcsDTO.class);
        Log.e("type: " + type, "------" + data);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject jsonObject, AjaxStatus status) {
                Log.e("update_Time_IN_Out Url " + type, "--->" + url);
                Log.e("update_Time_IN_Out " + type, "Response--->" + jsonObject);
                Log.e("update_Time_IN_Out " + type, "status--->" + status.getMessage() + "---" + status.getCode());
                if (jsonObject != null) {
                    try {
                        // The reply is tagged with this screen's work order id. Its nested
                        // employee-time list is removed before the row is stored.
                        jsonObject.put(ParameterUtill.WorkorderId, WorkOrderID);
                        jsonObject.remove("SubWoEmployeeWorkingTimeExtSerDcs");
                        // The "IN" branch returns here, so only the other types fall through to
                        // the navigation step.
                        if (type.equalsIgnoreCase("IN")) {
                            dpsFunctionFlow.updateActualHours_TimeInOut(jsonObject, actualhoursdto.getWorkorderId(), actualhoursdto.getSubWorkOrderId(), actualhoursdto.getSubWOActualHourId());
                            updateActualHoursIDEmpTimeEntry(jsonObject);
                            return;
                        }
                        dpsFunctionFlow.updateActualHours_TimeInOut(jsonObject, actualhoursdto.getWorkorderId(), actualhoursdto.getSubWorkOrderId(), actualhoursdto.getSubWOActualHourId());
                        updateActualHoursIDEmpTimeEntry(jsonObject);
                        goToNextActivity();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Links the employee time entries to the hour id the server returned. The second id
            // comes from the reply and the third is the id that was sent.
            private void updateActualHoursIDEmpTimeEntry(final JSONObject jsonObject) {
                // This uses the activity's gson field, not the local one in the enclosing method.
                // That field must be set before a reply arrives.
                SubWorkOrderActualHoursDcsDTO actualHoursDto = Tab_Mechanical_SubWorkOrderDetail.this.gson.fromJson(jsonObject + "", SubWorkOrderActualHoursDcsDTO.class);
                dpsFunctionFlow.updateEmployeeWorkingTimeActualHoursID(SubWorkOrderID, actualHoursDto.getSubWOActualHourId(), actualhoursdto.getSubWOActualHourId());
            }

            // The broadcast goes out first so listeners can close their screens. Then this
            // activity finishes and the appointment screen starts.
            private void goToNextActivity() {
                Intent i = new Intent(ParameterUtill.TAB_FINISHACTIVITY_STOPJOB);
                sendBroadcast(i);
                Intent suborderdetail = new Intent(mcontext, AppointmentActivity.class);
                finish();
                startActivity(suborderdetail);
            }
        };
        cb.headers(Const.getBasicHeader(mcontext));
        // A "Please wait..." dialog stays up while the POST runs.
        aq.progress(Utility.GetDialog("Please wait...", mcontext)).post(url, jsonObject, JSONObject.class, cb);
    }

    /**
     * Fetches the customer documents for this account. The stored service URL is joined directly
     * to the path, so it must end with "/".
     */
    private void getDocument() {
        String url = SharedPreferencesUtility.getStringPreferences(mcontext, "ServiceAutoServiceUrl");
        String document_url = url + "api/MobileToServiceAuto/GetCustomerDocumentsByAccountNo";
        String pest = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        String acctnumber = appointmentInfoDto.getAccountNo();
        String urlString = Uri.parse(document_url).buildUpon().appendQueryParameter("CompanyKey", pest).appendQueryParameter("AccountNo", acctnumber).build().toString();
        AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject jsonObject, AjaxStatus status) {
                Log.e("getDocument Url", "--->" + url);
                Log.e("getDocument ", "Response--->" + jsonObject);
                Log.e("getDocument ", "status--->" + status.getMessage() + "---" + status.getCode());
                if (jsonObject != null) {
                    try {
                        // The cached documents are replaced on every non-null reply. A null reply
                        // leaves the cache as it was.
                        dpsFunctionFlow.deleteAllTableData("service_documents");
                        JSONArray reslutArray = jsonObject.getJSONArray("CustomerDocuments");
                        Gson gson = new Gson();
                        List<Document_Service_DTO> doc_list = gson.fromJson(reslutArray.toString(), new TypeToken<List<Document_Service_DTO>>() {
                        }.getType());
                        dpsFunctionFlow.insertMultipleRecords(reslutArray, "service_documents");
                        JSONArray reslutArray1 = dpsFunctionFlow.getMechanicalOtherDocument(pest, appointmentInfoDto.getWorkorderId());
                        List<MechanicalWOOtherDocument_DTO> otherdoc_list = gson.fromJson(reslutArray1.toString(), new TypeToken<List<MechanicalWOOtherDocument_DTO>>() {
                        }.getType());
                        // The dialog opens when either the server documents or the locally stored
                        // other documents have entries.
                        if ((reslutArray != null && reslutArray.length() > 0) || (reslutArray1 != null && reslutArray1.length() > 0)) {
                            showDocumentAlert(doc_list, otherdoc_list);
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
        aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(urlString, JSONObject.class, cb);
    }

    /**
     * Builds the document dialog. A section with no entries is hidden.
     */
    private void showDocumentAlert(final List<Document_Service_DTO> documentslist, final List<MechanicalWOOtherDocument_DTO> otherdoc_list) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_mechanical_document_service_dialog);
        final Spinner document_spinner = (Spinner) dialog.findViewById(R.id.document_spinner);
        final LinearLayout listofdocument = (LinearLayout) dialog.findViewById(R.id.listofdocument);
        final LinearLayout listofotherdocument = (LinearLayout) dialog.findViewById(R.id.listofotherdocument);
        final LinearLayout layout_ofdocument = (LinearLayout) dialog.findViewById(R.id.layout_ofdocument);
        final LinearLayout layout_ofotherdocument = (LinearLayout) dialog.findViewById(R.id.layout_ofotherdocument);
        if (documentslist.size() > 0) {
            layout_ofdocument.setVisibility(View.VISIBLE);
        } else {
            layout_ofdocument.setVisibility(View.GONE);
        }
        if (otherdoc_list.size() > 0) {
            layout_ofotherdocument.setVisibility(View.VISIBLE);
        } else {
            layout_ofotherdocument.setVisibility(View.GONE);
        }
        // A separate list is filled so that clearing it while filtering never touches the caller's
        // list.
        doc_final_list = new ArrayList<>();
        doc_final_list.addAll(documentslist);
        // "All" goes first, then each distinct doc type in first-seen order. For example, types
        // Invoice, Contract, Invoice give All, Invoice, Contract.
        ArrayList<String> DocTypelist = new ArrayList<String>();
        DocTypelist.add("All");
        for (int i = 0; i < documentslist.size(); i++) {
            if (!DocTypelist.contains(documentslist.get(i).getDocType())) {
                DocTypelist.add(documentslist.get(i).getDocType());
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mcontext, R.layout.simple_spinner_item, DocTypelist);
        document_spinner.setAdapter(adapter);
        document_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1, int arg2, long arg3) {
                // Position 0 is "All". Any other position keeps only the documents whose type
                // exactly equals the selected text, case-sensitive.
                if (arg2 == 0) {
                    doc_final_list.clear();
                    doc_final_list.addAll(documentslist);
                } else {
                    doc_final_list.clear();
                    for (int i = 0; i < documentslist.size(); i++) {
                        if (documentslist.get(i).getDocType().equals(document_spinner.getSelectedItem().toString())) {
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
        Button btnOk_doc = (Button) dialog.findViewById(R.id.btnOk_doc);
        btnOk_doc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String getunsigned_wonumber = PreferenceConnector.readString(mcontext, "UNSIGNED_DOCUMENT_WO_NUMBER", "");
                if (!getunsigned_wonumber.equals(getunsigned_wonumber) && CommonFunction.haveInternet(mcontext)) {
                    GetAllUnSignedDocument.GetAllUnSignedDocument(mcontext, getunsigned_wonumber);
                }
            }
        });
        Button btnUpload_doc = (Button) dialog.findViewById(R.id.btnUpload_doc);
        btnUpload_doc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                uploadDocumentAlert();
            }
        });
        // Closes the dialog and fetches again, which rebuilds it. Nothing happens when offline.
        ImageView img_doc_sync = (ImageView) dialog.findViewById(R.id.img_doc_sync);
        img_doc_sync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                if (CommonFunction.haveInternet(mcontext)) {
                    getDocument();
                }
            }
        });
        loadDocumentList(doc_final_list, listofdocument);
        loadOtherDocumentList(otherdoc_list, listofotherdocument, layout_ofotherdocument);
        dialog.show();
        // Applied after show(), so the dialog fills the screen width and is only as tall as its
        // content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Fetches the service history for this account.
     */
    private void getHistory() {
        String pest = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        String document_url = Const.getHistory(mcontext);
        String url = Uri.parse(document_url).buildUpon().appendQueryParameter("Companykey", pest).appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo()).build().toString();
        AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray jsonArray, AjaxStatus status) {
                Log.e("getHistory Url", "--->" + url);
                Log.e("getHistory ", "Response--->" + jsonArray);
                Log.e("getHistory ", "status--->" + status.getMessage() + "---" + status.getCode());
                if (jsonArray != null) {
                    try {
                        // The history table is cleared on any non-null reply, including an empty
                        // array, which then shows "No History Available".
                        dpsFunctionFlow.deleteAllTableData("TABLE_MECHANICAL_SERVICE_HISTORY");
                        Gson gson = new Gson();
                        List<ServiceHistoryDTO> doc_list = gson.fromJson(jsonArray.toString(), new TypeToken<List<ServiceHistoryDTO>>() {
                        }.getType());
                        if (jsonArray != null && jsonArray.length() > 0) {
                            dpsFunctionFlow.insertMultipleRecords(jsonArray, "TABLE_MECHANICAL_SERVICE_HISTORY");
                            showHistoryAlert(doc_list);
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
        // 300000 ms is 5 minutes. AQuery may serve a cached reply that is younger than this.
        cb.expire(300000);
        aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(url, JSONArray.class, cb);
    }

    /**
     * Lists the service history with an address filter. Tapping a row downloads its invoice.
     */
    private void showHistoryAlert(final List<ServiceHistoryDTO> documentslist) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_history_service_dialog);
        final Spinner address_spinner = (Spinner) dialog.findViewById(R.id.address_spn);
        ListView listofdocument = (ListView) dialog.findViewById(R.id.listofdocument);
        final Tab_History_Service_Adapter mAdapter = new Tab_History_Service_Adapter(mcontext, documentslist);
        mAdapter.notifyDataSetChanged();
        listofdocument.setAdapter(mAdapter);
        listofdocument.invalidate();
        ArrayList<String> addresslist = new ArrayList<String>();
        addresslist.add("All");
        for (int i = 0; i < documentslist.size(); i++) {
            ServiceHistoryDTO history_dto = documentslist.get(i);
            // The address key joins five fields with ", ", for example "A1, C, S, N, Z". A null
            // field appears as the text "null". Duplicates are dropped only on an exact string
            // match.
            String address = history_dto.getServicesAddress1() + ", " + history_dto.getServiceCity() + ", " + history_dto.getServiceState() + ", " + history_dto.getServiceCountry() + ", " + history_dto.getServiceZipcode();
            if (!addresslist.contains(address)) {
                addresslist.add(address);
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mcontext, R.layout.simple_spinner_item, addresslist);
        address_spinner.setAdapter(adapter);
        address_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1, int arg2, long arg3) {
                if (arg2 == 0) {
                    // A null argument selects the unfiltered list for "All".
                    List<ServiceHistoryDTO> filteredModelList = CommonFunction.list_filter(documentslist, null);
                    mAdapter.setFilter(filteredModelList);
                } else {
                    ServiceHistoryDTO historyDTO = documentslist.get(arg2 - 1);
                    List<ServiceHistoryDTO> filteredModelList = CommonFunction.list_filter(documentslist, historyDTO);
                    mAdapter.setFilter(filteredModelList);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        listofdocument.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                ServiceHistoryDTO history_dto = documentslist.get(arg2);
                direct = new File(Environment.getExternalStorageDirectory() + "/dps");
                if (!direct.exists()) {
                    direct.mkdirs();
                }
                // A null invoice path becomes "". Each backslash becomes "/" before it is appended
                // to the base URL, so "Docs\Inv\1.pdf" becomes "Docs/Inv/1.pdf".
                String path = CommonFunction.checkString(history_dto.getInvoicePath(), "");
                String baseurl = Const.serviceAutomationBaseURL(mcontext);
                String downloadurl = baseurl + path.replaceAll("\\\\", "/");
                Log.e("-----", "-->" + downloadurl);
                DownloadManager dm = (DownloadManager) mcontext.getSystemService(Context.DOWNLOAD_SERVICE);
                Uri downloaduri = Uri.parse(downloadurl);
                DownloadManager.Request request = new DownloadManager.Request(downloaduri);
                // The download may use Wi-Fi or mobile data. The system notification stays visible
                // after completion.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE
                ).setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                dm.enqueue(request);
            }
        });
        dialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    protected void onStop() {
        super.onStop();
        getLocationLatitudeLongitude.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getLocationLatitudeLongitude.onPause();
    }

    /**
     * Reports this sub work order as "OnRoute" with the given time and coordinates as query
     * parameters. The reply is only logged and nothing is stored. subworkorderInfoDto must already
     * be set.
     */
    public void update_RouteTimeoutOnServer(final String mobileTimeOut, final String LatValue, final String LongValue) {
        String CompanyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        String url = Const.getMechanicalUpdateOnRouteTimeoutURL(mcontext);
        Uri builtUri = Uri.parse(url).buildUpon()
                .appendQueryParameter("CompanyKey", CompanyKey)
                .appendQueryParameter("subWorkOrderId", subworkorderInfoDto.getSubWorkOrderId())
                .appendQueryParameter("userName", UsernName)
                .appendQueryParameter("status", "OnRoute")
                .appendQueryParameter("mobileTimeOut", mobileTimeOut)
                .appendQueryParameter("Latitude", LatValue)
                .appendQueryParameter("Longitude", LongValue)
                .build();
        String url1 = builtUri.toString();
        AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject jsonObject, AjaxStatus status) {
                Log.e("---", "update_RouteTimeoutOnServer url--->" + url);
                Log.e("--- ", "update_RouteTimeoutOnServer Response--->" + jsonObject);
                Log.e("--- ", "update_RouteTimeoutOnServer status--->" + status.getMessage() + "---" + status.getCode());
            }
        };
        cb.headers(Const.getBasicHeader(mcontext));
        aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(url1, JSONObject.class, cb);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_equipmenthistory, menu);
        return true;
    }

    /**
     * The equipment history screen receives the appointment's work order id. Home closes this
     * screen and still falls through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.view_equipment_history) {
            Intent i_DocumentView = new Intent(mcontext, Tab_MechanicalEquipmentHistory.class);
            i_DocumentView.putExtra(ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
            startActivity(i_DocumentView);
            return true;
        } else if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
