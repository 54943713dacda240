/*
 * Downloads the company's lead and CRM master lists in one GET request and replaces the matching
 * local SQLite tables with them. downloadLeadDetailMaster builds the request from the stored
 * Session base URL and CompanyKey, then queues it. Its success callback passes the raw body to
 * insertLeadDetailMaster, and an error only shows a toast. insertLeadDetailMaster first reads the
 * arrays, then clears the tables, then refills each table from a Gson round trip through its DTO
 * list. All of this runs inside one transaction that is committed only when every step succeeds,
 * and a successful import also records the current date under CRM_MASTER_DOWNLOAD_DATE.
 */
package com.info.dreampestservices.datasynch;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.CRM.dto.CRM_OpportunityDefaultSourceDTO;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.DoorToDoorSales.dto.D2D_EmployeeHelpDocumentsDTO;
import com.info.dreampestservices.dto.ActivityTemplatesDTO;
import com.info.dreampestservices.dto.BranchMasterDTO;
import com.info.dreampestservices.dto.DepartmentMasterDTO;
import com.info.dreampestservices.dto.ObjectionMastersDTO;
import com.info.dreampestservices.dto.TagMasterDTO;
import com.info.dreampestservices.dto.TaskTemplatesDTO;
import com.info.dreampestservices.dto.TaskTypeMaster_DTO;
import com.info.dreampestservices.dto.VisitStatusDTO;
import com.info.dreampestservices.leadNow.dto.LeadMastersDTO;
import com.info.dreampestservices.leadNow.dto.LeadUrgencyDto;
import com.info.dreampestservices.leadNow.dto.LogTypeDto;
import com.info.dreampestservices.leadNow.dto.PriorityDto;
import com.info.dreampestservices.leadNow.dto.SourceCatagoryDto;
import com.info.dreampestservices.leadNow.dto.TeamDTO;
import com.info.dreampestservices.leadNow.dto.WebLeadStatusDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.AppController;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and no fields; each call builds its own DpsFunctionFlow.
 */
public class DownloadLeadDetailMaster {
	/**
	 * Queues the request and returns at once; the tables change later, in the response callback.
	 * The Activity is held by the callbacks, which use it for the headers, the error toast and the
	 * import.
	 */
	public static void downloadLeadDetailMaster(final Activity context){
		final DpsFunctionFlow dpsFunctionFlow = new DpsFunctionFlow(context);
		Const.putStringInPreferences(context);
		 // The URL is the stored Session value, then the fixed API path, then the CompanyKey
		 // preference appended as is, with no URL encoding.
		 StringRequest jsObjRequest = new StringRequest
	        		(SharedPreferencesUtility.getStringPreferences(context, "Session")+"/api/LeadNowAppToSalesProcess/GetAllMasterAsync_SP?companyKey="+SharedPreferencesUtility.getStringPreferences(context, "CompanyKey"),
	        				new Response.Listener<String>() {
			                  
		         @Override
		         public void onResponse(String response) {
		            // The date is written by insertLeadDetailMaster once the import has run; parse
		            // and insert failures are swallowed there and leave the date as it was.
		        	// The status table, like every other table, is cleared only after the required
		        	// arrays have been read.
		        	insertLeadDetailMaster(response.toString(),context);
		         }
		        
		     }, 
		      new Response.ErrorListener() {
		        
		         @Override
		         public void onErrorResponse(VolleyError error) {
		        	 // The toast is the only report of a failure; no table or date is touched, so
		        	 // the earlier masters stay in place.
		        	 Toast.makeText(context, error.getMessage(), Toast.LENGTH_LONG).show();
		         }
		     }){
		 	@Override
		 	public Map<String, String> getHeaders() throws AuthFailureError {
		 		// Volley asks for headers each time the request is sent, so every attempt, a retry
		 		// included, carries the headers Const builds from the context.
		 		return Const.getBasicHeader(context);
		 	}};
		     // 60000 ms is the first timeout. With Volley's default of one retry and a backoff
		     // multiplier of one, the retry waits 60000 + 60000 × 1 = 120000 ms, so a call can run
		     // about three minutes before onErrorResponse fires.
		     jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		     // Add the request to the RequestQueue.
		     AppController.getInstance().getRequestQueue().add(jsObjRequest);
		}
	
	/**
	 * Replaces the lead master tables with the arrays in the response, in one transaction. Any
	 * exception ends the method through the outer catch and rolls the transaction back, so the
	 * tables keep their earlier rows.
	 */
	private static void insertLeadDetailMaster(String response, Context context) {
		DpsFunctionFlow dpsFunctionFlow = new DpsFunctionFlow(context);
		SQLiteDatabase db = DpsFunctionFlow.getWritableDB();
		// Paired with endTransaction in the finally block; nothing is committed unless
		// setTransactionSuccessful is reached.
		db.beginTransaction();
		try {
			
			 new LeadMastersDTO();
			// A body that is not a JSON object throws here, before any table is touched.
			JSONObject jsonObject =new JSONObject(response);
			// Every array starts null. A key that is missing or not an array leaves its variable
			// null, and the null checks further down then skip that insert while its table is
			// still cleared. For example, a response without TagMasters commits an empty
			// table_lead_tag_masters.
			JSONArray jsonArrayLeadStatusMasters =null, jsonArrayLeadStageMasters = null , jsonArrayServiceMasters = null,
					jsonArrayLeadTypeMasters = null, jsonArrayIndustryMasters = null, jsonArraySizeMasters = null, jsonArraySourceMasters = null , jsonArrayPriorityMasters = null,jsonArrayActivityLogTypeMasters=null,jsonArrayUrgencyMasters=null,jsonArrayBranchMasters=null,jsonArrayWebLeadStatusMasters=null,jsonArrayTeamMasters=null,jsonArrayTaskTemplateMasters=null,jsonArrayTaskTypeMasters=null,
					jsonArrayActivityMasters =null,jsonArrayVisitStatusMasters = null,jsonArrayVisitObjectionMasters = null,jsonArrayTagMasters = null,jsonArrayOpportunityDefaultSources = null, jsonArrayEmployeeHelpArray = null ;
			// For each of these first eight keys the JSONException is caught and printed, so a
			// missing key costs only its own table's rows, not the whole import.
			try {
				jsonArrayLeadStatusMasters = jsonObject.getJSONArray("LeadStatusMasters");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				jsonArrayLeadStageMasters = jsonObject.getJSONArray("LeadStageMasters");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				jsonArrayServiceMasters = jsonObject.getJSONArray("ServiceMasters");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				jsonArrayLeadTypeMasters = jsonObject.getJSONArray("LeadTypeMasters");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				jsonArrayIndustryMasters = jsonObject.getJSONArray("IndustryMasters");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				jsonArraySizeMasters = jsonObject.getJSONArray("SizeMasters");
			} catch (JSONException e) {
				e.printStackTrace();
				}
			try {
				jsonArraySourceMasters = jsonObject.getJSONArray("SourceMasters");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				jsonArrayPriorityMasters = jsonObject.getJSONArray("PriorityMasters");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// These nine keys are required: a missing one throws here, before any table is
			// cleared, so the whole import stops and the old rows stay.
			jsonArrayActivityLogTypeMasters = jsonObject.getJSONArray("ActivityLogTypeMasters");
			jsonArrayUrgencyMasters = jsonObject.getJSONArray("UrgencyMasters");
			jsonArrayBranchMasters = jsonObject.getJSONArray("BranchMastersAll");
			jsonArrayWebLeadStatusMasters = jsonObject.getJSONArray("WebLeadStatusMasters");
			jsonArrayTeamMasters = jsonObject.getJSONArray("TeamMasters");
			jsonArrayTaskTemplateMasters = jsonObject.getJSONArray("TaskTemplateMasters");
			jsonArrayTaskTypeMasters = jsonObject.getJSONArray("TaskTypeMasters");
			jsonArrayActivityMasters = jsonObject.getJSONArray("ActivityTemplateMasters");
			jsonArrayVisitStatusMasters = jsonObject.getJSONArray("VisitStatusMasters");
			
				 // ObjectionMasters and TagMasters are optional in the same way as the first eight
				 // keys.
				 try{
				jsonArrayVisitObjectionMasters = jsonObject.getJSONArray("ObjectionMasters");
			}
				catch(JSONException jsException){
					jsException.printStackTrace();
				}
				 try{
				jsonArrayTagMasters = jsonObject.getJSONArray("TagMasters");
			}
				catch(JSONException jsException){
					jsException.printStackTrace();
				}
				 try{
				jsonArrayOpportunityDefaultSources = jsonObject.getJSONArray("OpportunityDefaultSources");
			}catch(Exception jsonException){
				jsonException.printStackTrace();
			}

			try{
				jsonArrayEmployeeHelpArray = jsonObject.getJSONArray("EmployeeHelpDocuments");
			}
			catch (Exception ex){
				// A missing EmployeeHelpDocuments key is logged at debug level instead of printed
				// as a stack trace; the array stays null.
				Log.d("Ex",ex.toString());
			}
			
			// clear the master tables before inserting the downloaded data
	
			dpsFunctionFlow.deleteAllTableData("table_lead_detail_status");
			// From here on each table stays empty until its insert runs; a failure in any later
			// step rolls every table back to its earlier rows.
			dpsFunctionFlow.deleteAllTableData("table_lead_detail_stages");
	    	dpsFunctionFlow.deleteAllTableData("table_lead_detail_service");
	    	dpsFunctionFlow.deleteAllTableData("table_lead_detail_lead_type");
	    	dpsFunctionFlow.deleteAllTableData("tbl_source");
	    	dpsFunctionFlow.deleteAllTableData("tbl_priority");
			dpsFunctionFlow.deleteAllTableData("tbl_logtype");
			dpsFunctionFlow.deleteAllTableData("tbl_customer_type");
			
	    	dpsFunctionFlow.deleteAllTableData("table_lead_detail_size");
	    	dpsFunctionFlow.deleteAllTableData("table_lead_detail_industry");
	    	dpsFunctionFlow.deleteAllTableData("tbl_Lead_Urgency");
	    	dpsFunctionFlow.deleteAllTableData("tbl_Lead_Branchmaster");
	    	// The department table is cleared once here and then filled branch by branch below, so
	    	// rows from every branch build up in it.
	    	dpsFunctionFlow.deleteAllTableData("tbl_Lead_Departmentmaster");
	    	dpsFunctionFlow.deleteAllTableData("table_web_lead_detail_status");
	    	dpsFunctionFlow.deleteAllTableData("TABLE_LEAD_DETAIL_TEAM");
	    	dpsFunctionFlow.deleteAllTableData("TABLE_LEAD_DETAIL_TASKTEMPLATES");
	    	dpsFunctionFlow.deleteAllTableData("TABLE_LEAD_DETAIL_TASKTYPEMASTER");
	    	dpsFunctionFlow.deleteAllTableData("TABLE_LEAD_DETAIL_ACTIVITYTEMPLATE_MASTER");
	    	dpsFunctionFlow.deleteAllTableData("TABLE_LEAD_DETAIL_VISITSTATUS_MASTER");
			dpsFunctionFlow.deleteAllTableData("TABLE_LEAD_DETAIL_OBJECTION_MASTER");
			dpsFunctionFlow.deleteAllTableData("table_lead_employee_help_document");
			dpsFunctionFlow.deleteAllTableData("table_lead_tag_masters");
			dpsFunctionFlow.deleteAllTableData("TABLE_OPPORTUNITY_DEFAULT_SOURCE");



			// Branches are handled first because their departments come from them. Even with a
			// non-empty branch array, tbl_Lead_Departmentmaster ends up empty if no branch lists
			// any departments.
			if(jsonArrayBranchMasters!=null && jsonArrayBranchMasters.length()!=0){
				// Every array takes the same round trip: Gson maps the JSON into the DTO list and
				// writes it back out. The rows handed to DpsFunctionFlow therefore hold only the
				// fields the DTO maps, and because Gson omits null fields by default, a null value
				// arrives as a missing key rather than as JSON null.
				List<BranchMasterDTO> branchMasterDTOList = new Gson().fromJson(jsonArrayBranchMasters.toString(),new TypeToken<List<BranchMasterDTO>>() {}.getType());
				String jsonBranch = new Gson().toJson(branchMasterDTOList);
				dpsFunctionFlow.insertMultipleRecords(new JSONArray(jsonBranch),"tbl_Lead_Branchmaster");
				// Every branch must carry a Departments array and a SysName; if either is missing
				// the lookup throws and the whole import is rolled back.
				for(int pos = 0; pos < jsonArrayBranchMasters.length(); pos++) {
					// Departments are read from the raw downloaded array, not from the DTO list
					// built above.
					JSONArray jsonDepartment = jsonArrayBranchMasters
								.getJSONObject(pos)
								.getJSONArray(
										"Departments");
						// tag each department with the SysName of its branch
						for (int dept = 0; dept < jsonDepartment.length(); dept++) {
							// put changes each department object inside the downloaded array in
							// place, before conversion. For a branch whose SysName is X and which
							// has two departments, both departments get BranchSysName X, and that
							// is how each department row keeps its branch.
							jsonDepartment
									.getJSONObject(dept)
									.put(ParameterUtill.BranchSysName,jsonArrayBranchMasters.getJSONObject(pos).get("SysName"));
						}
						List<DepartmentMasterDTO> departmentMasterDTOList = new Gson().fromJson(jsonDepartment.toString(),new TypeToken<List<DepartmentMasterDTO>>() {}.getType());
						String jsonDepartMent = new Gson().toJson(departmentMasterDTOList);
						// Called once per branch, so three branches with two departments each add
						// six rows.
						dpsFunctionFlow.insertMultipleRecords_ContentValues(new JSONArray(jsonDepartMent),"tbl_Lead_Departmentmaster");
				}
		}if(jsonArrayTaskTemplateMasters!=null && jsonArrayTaskTemplateMasters.length()!=0){
			List<TaskTemplatesDTO> taskTemplatesDTOs = new Gson().fromJson(jsonArrayTaskTemplateMasters.toString(),
					new TypeToken<List<TaskTemplatesDTO>>() {
					}.getType());
			String jsonTaskTemplate = new Gson().toJson(taskTemplatesDTOs);
			dpsFunctionFlow.insertMultipleRecords_ContentValues(new JSONArray(jsonTaskTemplate), "TABLE_LEAD_DETAIL_TASKTEMPLATES");
		}if(jsonArrayTaskTypeMasters!=null && jsonArrayTaskTypeMasters.length()!=0){
			List<TaskTypeMaster_DTO> taskTypeMaster_dtos = new Gson().fromJson(jsonArrayTaskTypeMasters.toString(),
					new TypeToken<List<TaskTypeMaster_DTO>>() {
					}.getType());
			String jsonTaskTypeMaster = new Gson().toJson(taskTypeMaster_dtos);
			dpsFunctionFlow.insertMultipleRecords_ContentValues(new JSONArray(jsonTaskTypeMaster), "TABLE_LEAD_DETAIL_TASKTYPEMASTER");
		}if(jsonArrayActivityMasters!=null && jsonArrayActivityMasters.length()!=0){
			List<ActivityTemplatesDTO> activityTemplatesDTOs = new Gson().fromJson(jsonArrayActivityMasters.toString(),
					new TypeToken<List<ActivityTemplatesDTO>>() {
					}.getType());
			String jsonActivityTemplates = new Gson().toJson(activityTemplatesDTOs);
			dpsFunctionFlow.insertMultipleRecords_ContentValues(new JSONArray(jsonActivityTemplates), "TABLE_LEAD_DETAIL_ACTIVITYTEMPLATE_MASTER");
		}if(jsonArrayVisitStatusMasters!=null && jsonArrayVisitStatusMasters.length()!=0){
			List<VisitStatusDTO> visitStatusDTOs = new Gson().fromJson(jsonArrayVisitStatusMasters.toString(),
					new TypeToken<List<VisitStatusDTO>>() {
					}.getType());
			String jsonActivityTemplates = new Gson().toJson(visitStatusDTOs);
			dpsFunctionFlow.insertMultipleRecords_ContentValues(new JSONArray(jsonActivityTemplates), "TABLE_LEAD_DETAIL_VISITSTATUS_MASTER");
		}

				if(jsonArrayVisitObjectionMasters!=null && jsonArrayVisitObjectionMasters.length()!=0){
					List<ObjectionMastersDTO> visitObjectionDTOs = new Gson().fromJson(jsonArrayVisitObjectionMasters.toString(),
							new TypeToken<List<ObjectionMastersDTO>>() {}.getType());
					String jsonVisitObjection = new Gson().toJson(visitObjectionDTOs);
					dpsFunctionFlow.insertMultipleRecords_ContentValues(new JSONArray(jsonVisitObjection), "TABLE_LEAD_DETAIL_OBJECTION_MASTER");
				}
			if(jsonArrayTeamMasters!=null && jsonArrayTeamMasters.length()!=0){
				List<TeamDTO> teamDTOs = new Gson().fromJson(jsonArrayTeamMasters.toString(),
						new TypeToken<List<TeamDTO>>() {
						}.getType());
				String jsonTeamMaster = new Gson().toJson(teamDTOs);
				dpsFunctionFlow.insertMultipleRecords_ContentValues(new JSONArray(jsonTeamMaster), "TABLE_LEAD_DETAIL_TEAM");
			}
			if(jsonArrayWebLeadStatusMasters!=null && jsonArrayWebLeadStatusMasters.length()!=0){
				List<WebLeadStatusDto> webLeadStatusDto = new Gson().fromJson(jsonArrayWebLeadStatusMasters.toString(),new TypeToken<List<WebLeadStatusDto>>() {}.getType());
				String jsonWebLeadStatus = new Gson().toJson(webLeadStatusDto);
				dpsFunctionFlow.insertMultipleRecords_ContentValues(new JSONArray(jsonWebLeadStatus),"table_web_lead_detail_status");
			}
			if(jsonArrayPriorityMasters!=null && jsonArrayPriorityMasters.length()!=0){
				List<PriorityDto> priorityDtos = new Gson().fromJson(jsonArrayPriorityMasters.toString(),new TypeToken<List<PriorityDto>>() {}.getType());
				String jsonPriority = new Gson().toJson(priorityDtos);
				dpsFunctionFlow.insertMultipleRecords_ContentValues(new JSONArray(jsonPriority),"tbl_priority");
			}
			if(jsonArraySourceMasters!=null && jsonArraySourceMasters.length()!=0){
				List<SourceCatagoryDto> sourceCatagoryDtos = new Gson().fromJson(jsonArraySourceMasters.toString(),new TypeToken<List<SourceCatagoryDto>>() {}.getType());
				String jsonSource = new Gson().toJson(sourceCatagoryDtos);
				dpsFunctionFlow.insertMultipleRecords_ContentValues(new JSONArray(jsonSource),"tbl_source");
			}
			if(jsonArrayActivityLogTypeMasters!=null && jsonArrayActivityLogTypeMasters.length()!=0){
				List<LogTypeDto> logTypeDtos = new Gson().fromJson(jsonArrayActivityLogTypeMasters.toString(),new TypeToken<List<LogTypeDto>>() {}.getType());
				String jsonLogType = new Gson().toJson(logTypeDtos);
				dpsFunctionFlow.insertMultipleRecords_ContentValues(new JSONArray(jsonLogType),"tbl_logtype");
			}

			// Each block writes a different table, so every table gets at most one insert call;
			// the department table above is the only exception.
			if(jsonArrayLeadStatusMasters!=null && jsonArrayLeadStatusMasters.length()!=0){
			List<LeadMastersDTO.LeadStatusMasters> leadStatusMasters = new Gson().fromJson(jsonArrayLeadStatusMasters.toString(),new TypeToken<List<LeadMastersDTO.LeadStatusMasters>>() {}.getType());
			String jsonStatus = new Gson().toJson(leadStatusMasters);
			dpsFunctionFlow.insertMultipleRecords_ContentValues(new JSONArray(jsonStatus),"table_lead_detail_status");
			}
			if(jsonArrayLeadStageMasters!=null && jsonArrayLeadStageMasters.length()!=0){
			List<LeadMastersDTO.LeadStageMasters> leadStageMastersList = new Gson().fromJson(jsonArrayLeadStageMasters.toString(),new TypeToken<List<LeadMastersDTO.LeadStageMasters>>() {}.getType());
			String jsonStage = new Gson().toJson(leadStageMastersList);
			dpsFunctionFlow.insertMultipleRecords_ContentValues(new JSONArray(jsonStage),"table_lead_detail_stages");
			}
    		if(jsonArrayLeadTypeMasters!=null && jsonArrayLeadTypeMasters.length()!=0){
    		List<LeadMastersDTO.LeadTypeMasters> leadTypeMastersList = new Gson().fromJson(jsonArrayLeadTypeMasters.toString(),new TypeToken<List<LeadMastersDTO.LeadTypeMasters>>() {}.getType());
			String jsonLeadType = new Gson().toJson(leadTypeMastersList);
			dpsFunctionFlow.insertMultipleRecords_ContentValues(new JSONArray(jsonLeadType),"table_lead_detail_lead_type");
    		}
    		if(jsonArrayIndustryMasters!=null && jsonArrayIndustryMasters.length()!=0){
    		List<LeadMastersDTO.IndustryMasters> industryMastersList = new Gson().fromJson(jsonArrayIndustryMasters.toString(),new TypeToken<List<LeadMastersDTO.IndustryMasters>>() {}.getType());
    		String jsonIndustry = new Gson().toJson(industryMastersList);
			dpsFunctionFlow.insertMultipleRecords_ContentValues(new JSONArray(jsonIndustry),"table_lead_detail_industry");
    		}
    		if(jsonArraySizeMasters!=null && jsonArraySizeMasters.length()!=0){
    		List<LeadMastersDTO.SizeMasters> sizeMastersList = new Gson().fromJson(jsonArraySizeMasters.toString(),new TypeToken<List<LeadMastersDTO.SizeMasters>>() {}.getType());
			String jsonSize = new Gson().toJson(sizeMastersList);
			dpsFunctionFlow.insertMultipleRecords_ContentValues(new JSONArray(jsonSize),"table_lead_detail_size");
    		}
    		if(jsonArrayServiceMasters!=null && jsonArrayServiceMasters.length()!=0){
    		List<LeadMastersDTO.ServiceMasters> serviceMastersList = new Gson().fromJson(jsonArrayServiceMasters.toString(),new TypeToken<List<LeadMastersDTO.ServiceMasters>>() {}.getType());
			String jsonService = new Gson().toJson(serviceMastersList);
			dpsFunctionFlow.insertMultipleRecords_ContentValues(new JSONArray(jsonService),"table_lead_detail_service");
    		}
			if(jsonArrayUrgencyMasters!=null && jsonArrayUrgencyMasters.length()!=0){
				List<LeadUrgencyDto> leadUrgencyDtos = new Gson().fromJson(jsonArrayUrgencyMasters.toString(),new TypeToken<List<LeadUrgencyDto>>() {}.getType());
				String jsonUrgency = new Gson().toJson(leadUrgencyDtos);
				dpsFunctionFlow.insertMultipleRecords_ContentValues(new JSONArray(jsonUrgency),"tbl_Lead_Urgency");
			}
			if (jsonArrayEmployeeHelpArray!=null && jsonArrayEmployeeHelpArray.length()!=0){
				List<D2D_EmployeeHelpDocumentsDTO> helpDocumentsDTOS = new Gson().fromJson(jsonArrayEmployeeHelpArray.toString(),
						new TypeToken<List<D2D_EmployeeHelpDocumentsDTO>>() {}.getType());
				String jsonHelp = new Gson().toJson(helpDocumentsDTOS);
				dpsFunctionFlow.insertMultipleRecords_ContentValues(new JSONArray(jsonHelp),"table_lead_employee_help_document");
			}
			if(jsonArrayTagMasters !=null && jsonArrayTagMasters.length()!=0){
				List<TagMasterDTO> tagmasterList = new Gson().fromJson(jsonArrayTagMasters.toString(),
						new TypeToken<List<TagMasterDTO>>() {}.getType());
				String json = new Gson().toJson(tagmasterList);
				dpsFunctionFlow.insertMultipleRecords_ContentValues(new JSONArray(json),"table_lead_tag_masters");
			}

				if (jsonArrayOpportunityDefaultSources!=null && jsonArrayOpportunityDefaultSources.length()!=0){
					List<CRM_OpportunityDefaultSourceDTO> sourceDTOSList = new Gson().
							fromJson(jsonArrayOpportunityDefaultSources.toString() , new TypeToken<List<CRM_OpportunityDefaultSourceDTO>>(){}.getType());
					String jsonDefaultSource = new Gson().toJson(sourceDTOSList);
					dpsFunctionFlow.insertMultipleRecords_ContentValues(new JSONArray(jsonDefaultSource),"TABLE_OPPORTUNITY_DEFAULT_SOURCE");
				}
			// Marks the transaction for commit only after every delete and insert has returned;
			// the commit itself happens in endTransaction.
			db.setTransactionSuccessful();
			// Runs after the commit mark. If this write threw, the catch would still be followed
			// by a commit in endTransaction, while the stored date kept its old value.
			PreferenceConnector.writeString(context, "CRM_MASTER_DOWNLOAD_DATE", CommonFunction.getCurrentDate());
		} catch (Exception e) {
			// Exceptions are only printed: the user gets no message, the tables keep their earlier
			// rows, and the download date is not written, so the next dashboard load downloads the
			// masters again.
			e.printStackTrace();
		} finally {
			// Runs on every path; it commits if the transaction was marked successful and rolls
			// back otherwise.
			db.endTransaction();
		}
		
	}
}
