/*
 * Synchronises technician comment masters and favourites between the local database and the server
 * as a chain of calls. postCommentFavouriteData starts the chain. If local comment records exist
 * for the stored EmployeeId and CompanyKey, it first uploads the mobile-edited masters; otherwise
 * it goes straight to downloading the master list. Each service call reports back through the
 * four-argument onSuccess, and the SetupActions value chooses the next step. The string
 * isTechCommentRecordExist is set at the start and read later in the callbacks. So it decides
 * whether the master download is followed by a favourite upload or by a direct favourite download.
 */
package com.info.dreampestservices.datasynch;

import android.app.Activity;
import android.util.Log;
import android.view.MenuItem;

import com.android.volley.RequestQueue;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.DBhelper.SERVICE_PEST_DpsFunctionFlow;
import com.info.dreampestservices.ServiceAutomationFlow.DataSync.Service_Add_Tech_Comment;
import com.info.dreampestservices.ServiceAutomationFlow.DataSync.Service_Add_Tech_Comment_Favourite;
import com.info.dreampestservices.ServiceAutomationFlow.DataSync.Service_Get_Tech_Comment_Favourite_List;
import com.info.dreampestservices.ServiceAutomationFlow.DataSync.Service_Get_Tech_Comment_List_Master;
import com.info.dreampestservices.ServiceAutomationFlow.dto.ServiceTechCommentListFavouriteDTO;
import com.info.dreampestservices.ServiceAutomationFlow.dto.ServiceTechCommentMasterDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.Service_Automation_VolleyCallback;
import com.info.dreampestservices.volley.VolleyCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

public class Sync_DownloadServiceTechComment_FavouriteInfo implements Service_Automation_VolleyCallback {

    VolleyCallback volleyCallback;
    DpsFunctionFlow dpsFunctionFlow;
    SERVICE_PEST_DpsFunctionFlow servicePestDpsFunctionFlow;
    Activity c;
    String leadId = "";
    RequestQueue requestQueue;
    Set<String> set;

    public static final String TEXT_FRAGMENT = "TEXT_FRAGMENT";

    JSONArray jsonArray_;

    JSONArray jsCurrentServices, jsRenewals;


    JSONArray jsLeadCommercialTargetExtDc, jsLeadAgreementChecklistSetups, jsleadtagextdc,
            jsSoldServiceStandardDetail, emailDetail,documentDetail,imagesDetail,
            jsSoldServiceNonStandardDetail, jsLeadCommercialInitialInfoExtDc, jsLeadCommercialScopeExtDc,
            jsLeadCommercialTermsExtDc, jsLeadCommercialDiscountExtDc, jsLeadCommercialDetailExtDc,
            jsArrayLeadAppliedDiscount, jsLeadCommercialMaintInfoExtDc, jsLeadPreference, jsLeadCommercialSalesmarketingcontent;
    /**
     * Holds "true" or "false" as text and is compared ignoring case. Once postCommentFavouriteData
     * has set it, the Service_Get_Tech_Comment_List_Master callback reads it to pick the next
     * step.
     */
    String isTechCommentRecordExist = "false";
    MenuItem synchMenuItem;


    public Sync_DownloadServiceTechComment_FavouriteInfo(Activity c) {
        this.volleyCallback = volleyCallback;
        this.c = c;
        this.leadId = leadId;
        dpsFunctionFlow = new DpsFunctionFlow(c);
        servicePestDpsFunctionFlow = new SERVICE_PEST_DpsFunctionFlow(c);
        // The comparator is case-insensitive, so "Abc" and "abc" count as one entry in this set.
        set = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
    }


    /**
     * Does nothing when there is no internet connection, and then no callback ever fires.
     */
    public void postCommentFavouriteData() {
        if (CommonFunction.haveInternet(c)) {
            // Both this check and the queries below use the EmployeeId and CompanyKey stored in
            // shared preferences.
            if (servicePestDpsFunctionFlow.isServiceTechnicianCommentRecordsExistinDB(
                    SharedPreferencesUtility.getStringPreferences(c, "EmployeeId"),
                    SharedPreferencesUtility.getStringPreferences(c, "CompanyKey"))) {
                Log.e("inside isTechCommentRecordExist...", "true");
                isTechCommentRecordExist="true";
                // Only master rows flagged as updated on the mobile are uploaded. They are wrapped
                // under "ServiceNoteFavoriteDetailExtDcs" as the request body.
                JSONArray jsonArray = servicePestDpsFunctionFlow.getAllServiceTechCommentMasterListFromDataBase_where_isUpdatedFromMobile(
                        SharedPreferencesUtility.getStringPreferences(c, "EmployeeId"),
                        SharedPreferencesUtility.getStringPreferences(c, "CompanyKey"));
                JSONObject jsonObject = new JSONObject();
                // If the put fails, the exception is printed and the empty object is still sent.
                try {
                    jsonObject.put("ServiceNoteFavoriteDetailExtDcs", jsonArray);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Service_Add_Tech_Comment.AddTechComment(this, c, jsonObject);
            } else {
                Log.e("inside isTechCommentRecordExist...", "false");
                isTechCommentRecordExist="false";
                // Without local records nothing is uploaded; the chain starts at the master
                // download.
                Service_Get_Tech_Comment_List_Master.LoadServiceTechCommentList(this, c, jsonArray_);
            }
        }
    }

    /**
     * This overload and the other empty ones below are no-ops. Only the overload that takes a
     * JSONArray and a result string moves the chain forward.
     */
    @Override
    public void onSuccess(boolean refresh, SetupActions actions) {

    }

    @Override
    public void onSuccess(boolean refresh, SetupActions actions, JSONArray array, String result) {

        switch (actions) {

            case Service_Add_Tech_Comment: {
                // In every case an empty reply array ends the chain at that step.
                if (array.length() > 0) {
                    if(CommonFunction.haveInternet(c)) {
                        // After a successful upload, the rows holding a GeneralMobileNoteId are
                        // fetched and parsed into DTOs. The favourite record for each one's
                        // GeneralNoteId is deleted, so three returned rows mean three deletes.
                        // Then the master list is downloaded again.
                        JSONArray arr = servicePestDpsFunctionFlow.getAllServiceTechCommentMasterListFromDataBase_where_GeneralMobileNoteId(
                                SharedPreferencesUtility.getStringPreferences(c, "EmployeeId"),
                                SharedPreferencesUtility.getStringPreferences(c, "CompanyKey"));
                        Gson gson = new Gson();
                        ArrayList<ServiceTechCommentMasterDTO> favlist = gson.fromJson(arr.toString(), new TypeToken<List<ServiceTechCommentMasterDTO>>() {
                        }.getType());
                        for (int i = 0; i < favlist.size(); i++) {
                            servicePestDpsFunctionFlow.deleteFavourite_RecordBy_GeneralMobileNoteId(favlist.get(i).getGeneralNoteId());
                        }
                        Service_Get_Tech_Comment_List_Master.LoadServiceTechCommentList(this, c, jsonArray_);
                    }
                }
                break;
            }
            case Service_Get_Tech_Comment_List_Master: {
                if (array.length() > 0) {
                    if (isTechCommentRecordExist.equalsIgnoreCase("true")) {
                        Gson gson = new Gson();
                        List<ServiceTechCommentMasterDTO> techCommentMasterDTOList =  gson.fromJson(array.toString(), new TypeToken<List<ServiceTechCommentMasterDTO>>() {}.getType());
                        // The master table is cleared before inserting. If the insert throws, the
                        // exception is printed and the table stays empty.
                        dpsFunctionFlow.deleteAllTableData("TABLE_SERVICE_TECHNICIAN_COMMENT_MASTER_LIST");
                        if(techCommentMasterDTOList.size()>0) {
                            try {
                                // The raw reply array is stored, not the parsed DTOs; the DTO list
                                // is used only for the size check.
                                servicePestDpsFunctionFlow.insertServiceTechCommentMaster(array, "TABLE_SERVICE_TECHNICIAN_COMMENT_MASTER_LIST");
                                if (CommonFunction.haveInternet(c)) {
                                    // With the masters replaced, favourites flagged as updated on
                                    // the mobile are uploaded. This query filters by EmployeeId
                                    // alone.
                                    JSONArray jsonArray = servicePestDpsFunctionFlow.getAllServiceTechCommentFavouriteListFromDataBase_where_isUpdatedFromMobile(
                                            SharedPreferencesUtility.getStringPreferences(c, "EmployeeId"));
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put("ServiceNoteFavoriteDetailExtDcs", jsonArray);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    Service_Add_Tech_Comment_Favourite.AddTechCommentFavourite(this, c, jsonObject);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        Log.e("inside favourite api calling else part", "");
                        Gson gson = new Gson();
                        List<ServiceTechCommentMasterDTO> techCommentMasterDTOList =  gson.fromJson(array.toString(), new TypeToken<List<ServiceTechCommentMasterDTO>>() {}.getType());
                        dpsFunctionFlow.deleteAllTableData("TABLE_SERVICE_TECHNICIAN_COMMENT_MASTER_LIST");
                        if(techCommentMasterDTOList.size()>0) {
                            try {
                                servicePestDpsFunctionFlow.insertServiceTechCommentMaster(array, "TABLE_SERVICE_TECHNICIAN_COMMENT_MASTER_LIST");
                                // The master reply array is passed on to the favourite-list
                                // download.
                                Service_Get_Tech_Comment_Favourite_List.LoadServiceTechCommentFavouriteList(this, c, array);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
            }
            // After the favourite upload succeeds, the favourite list is downloaded.
            case Service_Add_Tech_Comment_Favourite: {
                if (array.length() > 0) {
                    Service_Get_Tech_Comment_Favourite_List.LoadServiceTechCommentFavouriteList(this, c, array);
                }
                break;
            }
            // Both branches here do the same thing: clear the favourite table, then insert the
            // reply array when it parses to a non-empty list.
            case Service_Get_Tech_Comment_List: {
                if (array.length() > 0) {
                    if (isTechCommentRecordExist.equalsIgnoreCase("true")) {
                        Gson gson = new Gson();
                        List<ServiceTechCommentListFavouriteDTO> techCommentFavouriteDTOList =  gson.fromJson(array.toString(), new TypeToken<List<ServiceTechCommentListFavouriteDTO>>() {}.getType());
                        dpsFunctionFlow.deleteAllTableData("TABLE_SERVICE_TECHNICIAN_COMMENT_FAVOURITE_LIST");
                        if (techCommentFavouriteDTOList.size()>0) {
                            try {
                                servicePestDpsFunctionFlow.insertServiceTechCommentFavourite(array, "TABLE_SERVICE_TECHNICIAN_COMMENT_FAVOURITE_LIST");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        Gson gson = new Gson();
                        List<ServiceTechCommentListFavouriteDTO> techCommentFavouriteDTOList =  gson.fromJson(array.toString(), new TypeToken<List<ServiceTechCommentListFavouriteDTO>>() {}.getType());
                        dpsFunctionFlow.deleteAllTableData("TABLE_SERVICE_TECHNICIAN_COMMENT_FAVOURITE_LIST");
                        if(techCommentFavouriteDTOList.size()>0) {
                            try {
                                servicePestDpsFunctionFlow.insertServiceTechCommentFavourite(array, "TABLE_SERVICE_TECHNICIAN_COMMENT_FAVOURITE_LIST");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onSuccess(boolean refresh, SetupActions actions, JSONObject result) {

    }

    @Override
    public void onSuccess(boolean refresh, SetupActions actions, boolean flag) {

    }

    @Override
    public void onSuccess(boolean refresh) {

    }

    @Override
    public void customOnSuccess(boolean refresh) {

    }
}
