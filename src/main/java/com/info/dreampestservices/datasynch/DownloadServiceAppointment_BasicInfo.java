/*
 * Fetches the logged-in employee's service appointments from the server, reconciles them with the
 * local database, and then hands off to a detail download. sendRequestService sends a GET request
 * carrying the company key and employee number, and passes the response body to
 * insertServiceAppintmentToLocalDB while a progress dialog is showing. That method compares each
 * server workorder with its local copy by modified date and sync status. It starts a post for some
 * local copies, collects in workOrderIdList the ids that need downloading, and deletes local
 * workorders in two passes. If any ids were collected, DownloadServiceAppointment_DetailInfo
 * continues with the same callback; otherwise volleyCallback gets true here, and it gets false on
 * a request error or an exception.
 */
package com.info.dreampestservices.datasynch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.AppointmentInfoService_BasicInfoDTO;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.AppController;
import com.info.dreampestservices.volley.VolleyCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class DownloadServiceAppointment_BasicInfo {
    /**
     * Read once in the constructor and written into every server appointment object before it is
     * mapped to a DTO.
     */
    String companyKey;
    DpsFunctionFlow dpsFunctionFlow;
    Activity context;
    /**
     * Receives a single true/false result, either from this class or from
     * DownloadServiceAppointment_DetailInfo, which is handed the same callback.
     */
    VolleyCallback volleyCallback;
    /**
     * Ids of server workorders whose details must be downloaded. The list is only appended to, so
     * a second call on the same instance also carries the ids from the first call.
     */
    ArrayList<String> workOrderIdList;
    Set<String> set;
    Set<String> set_workordernumber;
    /**
     * Set to the current time in milliseconds when a successful response arrives.
     */
    long start;
    long end;

    /**
     * Reads the company key from shared preferences at construction, so a key changed later is not
     * seen by this instance.
     */
    public DownloadServiceAppointment_BasicInfo(VolleyCallback volleyCallback, Activity context) {
        this.volleyCallback = volleyCallback;
        this.context = context;
        dpsFunctionFlow = new DpsFunctionFlow(context);
        workOrderIdList = new ArrayList<>();
        companyKey = SharedPreferencesUtility.getStringPreferences(context, "CompanyKey");
    }

    /**
     * The dialog is shown before the request is queued and is dismissed in both the success and
     * error listeners.
     */
    public void sendRequestService() {
        final RequestQueue queue = AppController.getInstance().getRequestQueue();
        final SpotsDialog progressDialog = new SpotsDialog(context, "Please wait...");
        progressDialog.show();
        // Builds the URL from Const.serviceAutomationBasicInfoURL and appends CompanyKey and
        // EmployeeNo query parameters read from shared preferences. The URL-only StringRequest
        // constructor makes this a Volley GET.
        String myurl = Uri.parse(Const.serviceAutomationBasicInfoURL(context)).buildUpon()
                .appendQueryParameter("CompanyKey", SharedPreferencesUtility.getStringPreferences(context, "CompanyKey"))
                .appendQueryParameter("EmployeeNo", SharedPreferencesUtility.getStringPreferences(context, "EmployeeNumber")).build().toString();
        Log.e("--- ", "service appointmnet: " + "service appointmnet Sync" + myurl);
        final StringRequest postRequest = new StringRequest(myurl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        Log.e("service", "service appointment: " + "service appointment response");
                        start = System.currentTimeMillis();
                        // The dialog is dismissed only after this call returns, so it stays
                        // visible through the local reconciliation and while the detail request is
                        // being started.
                        insertServiceAppintmentToLocalDB(response.toString());
                        if (progressDialog != null) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        {
                            if (progressDialog != null) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                            Log.e("issue..  ", "service appointmnet: " + "service appointmnet error");
                            volleyCallback.onSuccess(false);
                        }
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                final Map<String, String> params = Const.getHeadersMap(context);
                return params;
            }
        };


        // Cancelling the dialog cancels the request. Volley delivers nothing for a cancelled
        // request, so in that case volleyCallback is never called.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                Log.e("DownloadService", "Cancel");
                postRequest.cancel();
            }
        });
        // Each attempt may take up to 300000 ms (five minutes), with Volley's default retry count
        // and backoff multiplier.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(300000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(postRequest);
    }

    /**
     * The response must be a JSON array of appointments. Any exception, such as malformed JSON or
     * a null workorder id, is logged and ends processing. After that no deletion or download step
     * runs and volleyCallback reports failure.
     */
    public void insertServiceAppintmentToLocalDB(String response) {
        try {
            Gson gson = new Gson();
            // The whole body is parsed up front, so a body that is not a JSON array fails before
            // any local change is made.
            final JSONArray jsonArrayServiceAppointRoot = new JSONArray(response);

            // local workorders whose data is posted to the server
            HashMap<String, AppointmentInfoDto> localWorkordersToPost = new HashMap<>();
            final String loginEmyNo = SharedPreferencesUtility.getStringPreferences(context, "EmployeeNumber");
            // All local workorders of this employee, keyed by workorder id. Ids that appear in the
            // response are removed in the loop below, so afterwards the map holds only local-only
            // workorders, which Step1 handles.
            HashMap<String, AppointmentInfoDto> serviceAppt_allLocalDB_reqHmap = dpsFunctionFlow.getAllLocalAppointmentServiceDetail_serviceauto(loginEmyNo);
            // Every workorder id in the response, in response order. Step2 keeps any local
            // workorder whose id is in this list.
            ArrayList<String> todayWorkorderList = new ArrayList<>();

            for (int i = 0; i < jsonArrayServiceAppointRoot.length(); i++) {
                JSONObject jObjServiceAppointRoot = new JSONObject(jsonArrayServiceAppointRoot.get(i).toString());
                // The company key and login employee number are added to each object so that the
                // mapped DTO carries them.
                jObjServiceAppointRoot.put(ParameterUtill.CompanyKey, companyKey);
                jObjServiceAppointRoot.put(ParameterUtill.LoginLocalEmployeeNo, SharedPreferencesUtility.getStringPreferences(context, "EmployeeNumber"));

                AppointmentInfoService_BasicInfoDTO appointmentInfoService_basicInfoDTO = gson.fromJson(jObjServiceAppointRoot.toString(), AppointmentInfoService_BasicInfoDTO.class);
                String srvrWO_id = appointmentInfoService_basicInfoDTO.getWorkorderId();
                AppointmentInfoDto appointmentInfoDto_completedLocal = serviceAppt_allLocalDB_reqHmap.get(srvrWO_id);
                if (appointmentInfoDto_completedLocal != null) {
                    serviceAppt_allLocalDB_reqHmap.remove(srvrWO_id);
                }
                todayWorkorderList.add(appointmentInfoService_basicInfoDTO.getWorkorderId());
                String jsonStr = new Gson().toJson(appointmentInfoService_basicInfoDTO);
                JSONObject objService_basicInof = new JSONObject(jsonStr);
                // Outcomes per server workorder: no local row means it is downloaded. If
                // isLocalRecordIsOld returns true, a "notSynced" row is posted; any other status
                // is downloaded, unless the dates are equal and the status is "newSynced". If it
                // returns false, the local row is posted.
                AppointmentInfoDto appointmentInfoDto_fromLocalDB = dpsFunctionFlow.getServiceDTODetial_ServiceAuto(appointmentInfoService_basicInfoDTO.getWorkorderId().trim());
                if (appointmentInfoService_basicInfoDTO != null) {
                    if (appointmentInfoDto_fromLocalDB != null) {
                        String modifiedDateLocalServer = appointmentInfoService_basicInfoDTO.getModifiedDate();
                        String modifiedDateLocalDB = appointmentInfoDto_fromLocalDB.getModifiedDate();
                        // Example: the local row is "newSynced" with the same modified date as the
                        // server, and this returns true, so nothing happens. If the dates differ,
                        // the id goes to workOrderIdList.
                        boolean checkStatusLocalRecordOldOrNew = dpsFunctionFlow.isLocalRecordIsOld(modifiedDateLocalDB, modifiedDateLocalServer);

                        if (checkStatusLocalRecordOldOrNew) {
                            if (appointmentInfoDto_fromLocalDB.getSyncedToServer().equals("notSynced")) {
                                localWorkordersToPost.put(appointmentInfoDto_fromLocalDB.getWorkorderId(), appointmentInfoDto_fromLocalDB);
                            } else {
                                if (modifiedDateLocalServer.equalsIgnoreCase(modifiedDateLocalDB) && appointmentInfoDto_fromLocalDB.getSyncedToServer().equals("newSynced")) {
                                    //Nothing To Do
                                } else {
                                    workOrderIdList.add(appointmentInfoService_basicInfoDTO.getWorkorderId());
                                }
                            }
                        } else {
                            localWorkordersToPost.put(appointmentInfoDto_fromLocalDB.getWorkorderId(), appointmentInfoDto_fromLocalDB);
                        }
                    } else {
                        workOrderIdList.add(appointmentInfoService_basicInfoDTO.getWorkorderId());
                    }

                }
                // The lookup uses the current response id, so a post starts in the same iteration
                // in which the row was added. An id that appears twice in the response is posted
                // twice.
                if (localWorkordersToPost.get(appointmentInfoService_basicInfoDTO.getWorkorderId()) != null) {
                    String workorder_Id = appointmentInfoService_basicInfoDTO.getWorkorderId();
                    /*GET INFO ABOUT SECOND STEP TABLE IS EXIST IN LOCAL DB*/
                    String isServiceSecondStepDetailAvailableInLocalDB = "";
                    isServiceSecondStepDetailAvailableInLocalDB = dpsFunctionFlow.getServiceStepSecondDetail(workorder_Id);
                    if (isServiceSecondStepDetailAvailableInLocalDB.startsWith("["))
                        isServiceSecondStepDetailAvailableInLocalDB = isServiceSecondStepDetailAvailableInLocalDB.substring(1);

                    if (isServiceSecondStepDetailAvailableInLocalDB.endsWith("]"))
                        isServiceSecondStepDetailAvailableInLocalDB.substring(0, isServiceSecondStepDetailAvailableInLocalDB.length() - 1);
                    // Posting starts here, while the loop is still running, before either deletion
                    // step.
                    ServiceModuleDataSynch serviceModuleDataSynch = new ServiceModuleDataSynch(context, "");
                    serviceModuleDataSynch.postWorkOrderDetailWithImages(workorder_Id);

                }
            }

        /*
        * Step1: Deleting Workorders from Local Server for which Sync to Server is yes
        * */

            for (String currentKey : serviceAppt_allLocalDB_reqHmap.keySet()) {
                // Step1 deletes only those leftover local workorders whose status equals
                // ParameterUtill.syncedToServer. Leftovers with any other status survive this step
                // and are checked again in Step2.
                AppointmentInfoDto appointmentDto_fromLocalDB = serviceAppt_allLocalDB_reqHmap.get(currentKey);

                if (appointmentDto_fromLocalDB.getSyncedToServer().equals(ParameterUtill.syncedToServer)) {
                    dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoService", ParameterUtill.WorkorderId, currentKey);
                    dpsFunctionFlow.deleteSelectedTableData("Payment_Info", ParameterUtill.WorkorderId, currentKey);
                    dpsFunctionFlow.deleteSelectedTableData("Product_WorkOrder", ParameterUtill.WorkorderId, currentKey);
                    dpsFunctionFlow.deleteSelectedTableData("Image_Info", ParameterUtill.WorkorderId, currentKey);
                    dpsFunctionFlow.deleteSelectedTableData("Email_Detail", ParameterUtill.WorkorderId, currentKey);
                    // The second-step table is keyed by ParameterUtill.Service_workorder_id, not
                    // by ParameterUtill.WorkorderId as the other tables are.
                    dpsFunctionFlow.deleteSelectedTableData("table_service_second_step", ParameterUtill.Service_workorder_id, currentKey);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_WDO_INSPECTION_DETAIL", ParameterUtill.WorkorderId, currentKey);

                    dpsFunctionFlow.deleteSelectedTableData("TABLE_WDO_DISCLAIMER", ParameterUtill.WorkorderId, currentKey);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_WDO_PRICINGMULTIPLIER", ParameterUtill.WorkorderId, currentKey);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_WDO_PROBLEMIDENTIFICATION", ParameterUtill.WorkorderId, currentKey);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_WDO_PROBLEMIDENTIFICATION_PRICING", ParameterUtill.WorkorderId, currentKey);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_WDO_GENERAL_NOTES", ParameterUtill.WorkorderId, currentKey);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_WDO_PROBLEMIDENTIFICATION_IMAGES", ParameterUtill.WorkorderId, currentKey);

                    // The NPMA tables are matched on the literal column name "WorkorderId".
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_INSPECTION_GENERAL_DESCRIPTION", "WorkorderId", currentKey);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_INSPECTION_MOISTURE_DETAIL", "WorkorderId", currentKey);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_INSPECTION_OTHER_DETAIL", "WorkorderId", currentKey);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_INSPECTION_OBSTRUCTION_DETAIL", "WorkorderId", currentKey);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_SERVICE_PRICING_DETAIL", "WorkorderId", currentKey);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_SERVICE_TERMS_DETAIL", "WorkorderId", currentKey);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_PRODUCT_DETAIL_SOIL_WOOD", "WorkorderId", currentKey);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_PRODUCT_DETAIL_BAIT_PHYSICALBARRIER", "WorkorderId", currentKey);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_FINALIZE_REPORT_DETAIL", "WorkorderId", currentKey);

                }
            }


          /*
          * Step2: Deleting local Workorders that are not in the server response
          * */
            Log.e("All IDS--->", "--" + dpsFunctionFlow.getAllServiceWOID(loginEmyNo));
            // Step2 deletes every local workorder of this employee whose id is not in the server
            // response, except "notSynced" ones, which still hold data to post.
            // The id list is read after Step1's deletions.
            JSONArray allServiceWO_IDsArray = dpsFunctionFlow.getAllServiceWOID(loginEmyNo);

            for (int i = 0; i < allServiceWO_IDsArray.length(); i++) {

                // Each element of the returned array is expected to be an object with a
                // "WorkorderId" string. A missing key throws, which ends the run through the catch
                // block.
                String woIDToDelete = allServiceWO_IDsArray.getJSONObject(i).getString("WorkorderId");

                AppointmentInfoDto localWoDto = dpsFunctionFlow.getServiceDTODetial_ServiceAuto(woIDToDelete);
                // Example: local ids A, B and C, with only A in the response. B is "notSynced" and
                // C is "newSynced", so only C is deleted. An id with no DTO found is deleted as
                // well.
                if (todayWorkorderList.contains(woIDToDelete) || (localWoDto != null && "notSynced".equals(localWoDto.getSyncedToServer()))) {
                    //IGNORE THIS WO----
                } else {

                    // These are the same tables, with the same key columns, that Step1 deletes
                    // from.
                    dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoService", ParameterUtill.WorkorderId, woIDToDelete);
                    dpsFunctionFlow.deleteSelectedTableData("Payment_Info", ParameterUtill.WorkorderId, woIDToDelete);
                    dpsFunctionFlow.deleteSelectedTableData("Product_WorkOrder", ParameterUtill.WorkorderId, woIDToDelete);
                    dpsFunctionFlow.deleteSelectedTableData("Image_Info", ParameterUtill.WorkorderId, woIDToDelete);
                    dpsFunctionFlow.deleteSelectedTableData("Email_Detail", ParameterUtill.WorkorderId, woIDToDelete);
                    dpsFunctionFlow.deleteSelectedTableData("table_service_second_step", ParameterUtill.Service_workorder_id, woIDToDelete);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_WDO_INSPECTION_DETAIL", ParameterUtill.WorkorderId, woIDToDelete);

                    dpsFunctionFlow.deleteSelectedTableData("TABLE_WDO_DISCLAIMER", ParameterUtill.WorkorderId, woIDToDelete);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_WDO_PRICINGMULTIPLIER", ParameterUtill.WorkorderId, woIDToDelete);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_WDO_PROBLEMIDENTIFICATION", ParameterUtill.WorkorderId, woIDToDelete);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_WDO_PROBLEMIDENTIFICATION_PRICING", ParameterUtill.WorkorderId, woIDToDelete);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_WDO_GENERAL_NOTES", ParameterUtill.WorkorderId, woIDToDelete);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_WDO_PROBLEMIDENTIFICATION_IMAGES", ParameterUtill.WorkorderId, woIDToDelete);

                    dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_INSPECTION_GENERAL_DESCRIPTION", "WorkorderId", woIDToDelete);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_INSPECTION_MOISTURE_DETAIL", "WorkorderId", woIDToDelete);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_INSPECTION_OTHER_DETAIL", "WorkorderId", woIDToDelete);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_INSPECTION_OBSTRUCTION_DETAIL", "WorkorderId", woIDToDelete);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_SERVICE_PRICING_DETAIL", "WorkorderId", woIDToDelete);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_SERVICE_TERMS_DETAIL", "WorkorderId", woIDToDelete);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_PRODUCT_DETAIL_SOIL_WOOD", "WorkorderId", woIDToDelete);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_PRODUCT_DETAIL_BAIT_PHYSICALBARRIER", "WorkorderId", woIDToDelete);
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_FINALIZE_REPORT_DETAIL", "WorkorderId", woIDToDelete);

                }


            }

            // The ids keep the order in which they were added, and a duplicate stays duplicated.
            // Once the detail request starts, this class does not call volleyCallback again.
            if (workOrderIdList.size() > 0) {
                JSONArray avalWorkorder = new JSONArray();
                int size = workOrderIdList.size();
                for (int i = 0; i < size; i++) {
                    avalWorkorder.put(workOrderIdList.get(i));
                }
                // The detail download takes over the callback and reports the final result of the
                // sync.
                DownloadServiceAppointment_DetailInfo serviceAppointmnet_detailInfo = new DownloadServiceAppointment_DetailInfo(volleyCallback, context, avalWorkorder);
                serviceAppointmnet_detailInfo.sendRequestService();
            } else {
                volleyCallback.onSuccess(true);
            }
        } catch (Exception ex) {
            // Posts already started and rows already deleted before the exception are not undone.
            Log.d("Exception", "  Insert Service " + ex.toString());
            volleyCallback.onSuccess(false);
        }
    }

    /**
     * Loads an image URL into Universal Image Loader, with disk caching, EXACTLY scaling, RGB_565
     * bitmaps (2 bytes per pixel), EXIF orientation applied and a 300 ms fade-in. The load is
     * asynchronous, and its outcome arrives through the listener.
     */
    public void downloadAllImages(String imageUrl) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();
        // The loader reports the start, failure, completion or cancellation of the load through
        // these four listener methods.
        ImageLoader.getInstance().loadImage(imageUrl, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }
}
