/*
 * Moves CRM data between JSON, Gson DTOs and the local SQLite database "DpsDB", covering tasks,
 * activities, leads, web leads, addresses, notes and lookup tables. A constructor call must come
 * first, because it puts the Context and the app version code into static fields that
 * getWritableDB uses for every query. Writes turn a JSONObject into ContentValues with
 * objectToContentValues, often after a Gson round trip through a DTO. Reads turn a Cursor into a
 * JSONArray of all rows, or a JSONObject of the first row that the single-record getters then
 * parse with Gson into a DTO. Task and activity edits are each written to two tables: a list table
 * and an add/update table.
 */
package com.info.dreampestservices.DBhelper;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.Gson;
import com.info.dreampestservices.CRM.dto.CRM_AddTaskDto;
import com.info.dreampestservices.CRM.dto.CRM_AddUpdate_LeadActivityDTO;
import com.info.dreampestservices.CRM.dto.CRM_LeadActivityDTO;
import com.info.dreampestservices.CRM.dto.CRM_LeadAllDetailDTO;
import com.info.dreampestservices.CRM.dto.CRM_TaskDTO_Old;
import com.info.dreampestservices.CRM.dto.CRM_WebLeadAllDetailDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.LoggerUtil;
import com.info.dreampestservices.utills.ParameterUtill;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CRM_DpsFunctionFlow {

    /**
     * App versionCode read in the constructor and passed to DatabaseHelper as the schema version;
     * static, so every instance shares it, and it keeps its previous value (0 at first) if the
     * package lookup fails.
     */
    static int version;
    /**
     * Static, so the Context of the most recently constructed instance is used by all calls,
     * including the static ones.
     */
    static Context context;

    /**
     * Must run before any database method, since getWritableDB reads both static fields this
     * constructor sets.
     */
    public CRM_DpsFunctionFlow(Context ctx) {
        context = ctx;
        try {
            // A NameNotFoundException is only printed, leaving version unchanged rather than
            // failing construction.
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every method opens the database through this call rather than keeping a handle; synchronized
     * on the class, so concurrent callers obtain it one at a time.
     */
    public synchronized static SQLiteDatabase getWritableDB() {
        return DatabaseHelper.getInstance(context, "DpsDB", null, version).getWritableDatabase();
    }


    /**
     * Inserts every object of the array as a row in one transaction.
     * Returns the number of rows inserted; a failed row resets the count to 0.
     */
    public int insertMultipleRecords(JSONArray jsarray, String tablename) {
        int count = 0;
        Log.e("jsarray_", "" + jsarray);
        SQLiteDatabase mDB = getWritableDB();
        // The transaction covers all rows of the array, so they are committed or rolled back
        // together in endTransaction.
        mDB.beginTransaction();
        DatabaseUtils.InsertHelper operation = new DatabaseUtils.InsertHelper(mDB, tablename);
        try {
            for (int i = 0; i < jsarray.length(); i++) {
                // Clears the bindings of the previous row, so a key missing from this object is
                // not carried over from the last one.
                operation.prepareForInsert();
                try {
                    JSONObject c = jsarray.getJSONObject(i);
                    Iterator<?> keys = c.keys();
                    while (keys.hasNext()) {
                        String key = (String) keys.next();
                        try {
                            // Every value is turned into text by string concatenation before
                            // binding, so numbers and booleans are stored as their string form;
                            // JSONObject.NULL becomes the text "null" before checkString sees it.
                            String val = CommonFunction.checkString(c.get(key) + "", "");
                            // A key whose column lookup or bind throws is logged and skipped, and
                            // the remaining keys of the same row are still bound.
                            operation.bind(operation.getColumnIndex(key), val);
                        } catch (Exception e) {
                            e.printStackTrace();
                            LoggerUtil.e("Exception", e.toString());
                        }
                    }
                    LoggerUtil.e(tablename, i + "");
                    operation.execute();
                    // Incremented after execute whatever row id it returned, so count tracks
                    // executed rows, not confirmed inserts.
                    count++;
                } catch (Exception e) {
                    LoggerUtil.e("Exception", e.toString());
                    // Example: three objects where the second cannot be read give count 1, then 0,
                    // then 1, so 1 is returned although the first and third were both executed.
                    count = 0;
                }
            }
            // Reached unless something outside the per-row try throws; rows that failed are simply
            // absent from the committed batch.
            mDB.setTransactionSuccessful();
        } catch (Exception e) {
            // On this path setTransactionSuccessful was never called, so endTransaction rolls back
            // every row inserted in this call.
            count = 0;
        } finally {
            // Runs on both paths; the helper is closed before the transaction is ended.
            operation.close();
            mDB.endTransaction();
        }
        return count;
    }

    /**
     * Walks every row from the first and builds one JSONObject per row keyed by column name; an
     * empty cursor yields an empty array. The caller owns and closes the cursor.
     */
    public JSONArray cursorToJSONArray(Cursor cursor) {
        JSONArray resultSet = new JSONArray();
        if (cursor.moveToFirst()) {
            while (cursor.isAfterLast() == false) {
                int totalColumn = cursor.getColumnCount();
                JSONObject rowObject = new JSONObject();
                for (int i = 0; i < totalColumn; i++) {
                    if (cursor.getColumnName(i) != null) {
                        try {
                            // Values are read with getString, so every column comes back as text;
                            // for a SQL NULL the put with a null value drops the key, so that
                            // column is absent from the row object.
                            rowObject.put(cursor.getColumnName(i), cursor.getString(i));
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("Exception------------->", cursor.getColumnName(i));
                        }
                    }
                }
                resultSet.put(rowObject);
                cursor.moveToNext();
            }
        }

        return resultSet;
    }

    /**
     * Copies each key of the object into ContentValues as a string, for use with insert and
     * update; a key whose value cannot be read is logged and left out.
     */
    public static ContentValues objectToContentValues(JSONObject object) {
        ContentValues cntVal = new ContentValues();
        Iterator<?> keys = object.keys();

        while (keys.hasNext()) {
            String key = (String) keys.next();
            try {
                // Same string conversion as insertMultipleRecords, so nested objects or arrays are
                // stored as their JSON text.
                String val = CommonFunction.checkString(object.get(key) + "", "");
                cntVal.put(key, val);
            } catch (Exception e) {
                LoggerUtil.e("Exception objectToContentValues", e.toString() + " In " + key);
            }
        }
        return cntVal;
    }

    /**
     * Sets only the status column of the task-list row whose LeadTaskId matches taskId; returns
     * the number of rows changed, 0 when none match.
     */
    public long UpdateTaskStatusDetail_CRM_Optimize(String taskId, String status) {
        SQLiteDatabase db = getWritableDB();
        ContentValues cntval = new ContentValues();
        cntval.put(ParameterUtill.Status, status);
        long effectedRows = db.update("TABLE_CRM_TASK_LIST_OPTIMIZE", cntval, ParameterUtill.LeadTaskId + "=?", new String[]{String.valueOf(taskId)});
        LoggerUtil.e("update InspectedArea  vals", effectedRows + "");
        return effectedRows;
    }


    public long addTaskDetail_CRM_Optimize(JSONObject jsonObject) {
        long status = 0;
        try {
            Gson gson = new Gson();
            // The Gson round trip through CRM_TaskDTO_Old keeps only the DTO's serialized fields,
            // and Gson drops null fields by default, so those columns take their table defaults.
            CRM_TaskDTO_Old taskDto = gson.fromJson(jsonObject.toString(), CRM_TaskDTO_Old.class);
            JSONObject jsonObj = new JSONObject(gson.toJson(taskDto));
            SQLiteDatabase db = getWritableDB();
            // Returns the new row id, -1 if SQLite rejects the insert, or 0 if an exception is
            // thrown before the insert.
            status = db.insert("TABLE_CRM_TASK_LIST_OPTIMIZE", null, objectToContentValues(jsonObj));
            return status;
        } catch (Exception e) {
            Log.e("Exception ", " addServicesGeneralSRDetail " + e.toString());
            return status;
        }
    }


    /**
     * Returns every row of the add/update task table as JSON.
     */
    public JSONArray getAllAddedtaskArray_CRM_Optimize() {
        SQLiteDatabase db = getWritableDB();
        String selectQuery = "select * from TABLE_CRM_ADD_UPDATE_TASK_LIST_OPTIMIZE";
        Cursor cursor = db.rawQuery(selectQuery, null);
        JSONArray jsresult = cursorToJSONArray(cursor);
        cursor.close();
        return jsresult;
    }


    /**
     * Looks up one task-list row by LeadTaskId and returns it as a DTO, or null when there is no
     * match.
     */
    public CRM_TaskDTO_Old getTaskDetial_CRM_Optimize(String leadTakId) {
        SQLiteDatabase db = getWritableDB();
        String selectQuery = "select * from TABLE_CRM_TASK_LIST_OPTIMIZE where " + ParameterUtill.LeadTaskId + "=?";
        LoggerUtil.e("select query", selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(leadTakId)});
        // Only the first matching row is used; cursorToJSONOjbect returns null when the cursor is
        // empty.
        JSONObject jsresult = cursorToJSONOjbect(cursor);
        LoggerUtil.e("resultSet", "" + jsresult);
        cursor.close();
        if (jsresult != null) {
            return new Gson().fromJson(jsresult.toString(), CRM_TaskDTO_Old.class);
        } else {
            return null;
        }
    }


    /**
     * Writes the same task into the task-list table and the add/update table; the returned status
     * is the row id from the second insert only.
     */
    public long addUpdateTaskDetail_CRM_Optimize(JSONObject jsonObject) {
        long status = 0;
        try {
            Gson gson = new Gson();
            SQLiteDatabase db = getWritableDB();
            // Captured before the key rename below, so the add/update table receives the original
            // Description key.
            ContentValues cntValAddTask = objectToContentValues(jsonObject);
            // Moves the Description value under TaskDescription for the task-list table; this
            // changes the caller's object, and when Description is absent the put with null
            // removes TaskDescription instead.
            jsonObject.put(ParameterUtill.TaskDescription, jsonObject.remove(ParameterUtill.Description));
            status = db.insert("TABLE_CRM_TASK_LIST_OPTIMIZE", null, objectToContentValues(jsonObject));
            status = db.insert("TABLE_CRM_ADD_UPDATE_TASK_LIST_OPTIMIZE", null, cntValAddTask);
            return status;
        } catch (Exception e) {
            return status;
        }
    }


    /**
     * Same two-table write as addUpdateTaskDetail_CRM_Optimize, except the task-list row is
     * updated by LeadTaskId rather than inserted; the input is first filtered through
     * CRM_AddTaskDto.
     */
    public long addUpdateTaskDetail_second_CRM_Optimize(JSONObject jsonObject) {
        long status = 0;
        try {
            Gson gson = new Gson();
            CRM_AddTaskDto taskDto = gson.fromJson(jsonObject.toString(), CRM_AddTaskDto.class);
            JSONObject jsonObj = new JSONObject(gson.toJson(taskDto));
            SQLiteDatabase db = getWritableDB();
            ContentValues cntValAddTask = objectToContentValues(jsonObj);
            // A second, separate JSON copy of the DTO, so renaming the description key does not
            // affect cntValAddTask.
            JSONObject obj = new JSONObject(gson.toJson(taskDto));
            obj.put(ParameterUtill.TaskDescription, obj.remove(ParameterUtill.Description));
            // Its row count is overwritten by the insert below, so the return value reflects only
            // the add/update insert.
            status = db.update("TABLE_CRM_TASK_LIST_OPTIMIZE", objectToContentValues(obj), ParameterUtill.LeadTaskId + "=?", new String[]{String.valueOf(taskDto.getLeadTaskId())});
            status = db.insert("TABLE_CRM_ADD_UPDATE_TASK_LIST_OPTIMIZE", null, cntValAddTask);
            return status;
        } catch (Exception e) {
            Log.e("Exception ", "addServicesGeneralSRDetail " + e.toString());
            return status;
        }
    }


    /**
     * Static variant that updates both task tables by the DTO's LeadTaskId; the returned count is
     * from the add/update table only.
     */
    public static int UpdateTaskDetail_CRM_Optimize(CRM_AddTaskDto taskDto) {
        SQLiteDatabase db = getWritableDB();
        Gson gson = new Gson();
        JSONObject jsonObj = null;
        JSONObject taskListJson = null;
        try {
            jsonObj = new JSONObject(gson.toJson(taskDto));
            taskListJson = new JSONObject(gson.toJson(taskDto));
            // The task-list table stores the description under TaskDescription, while the
            // add/update table keeps Description.
            taskListJson.put(ParameterUtill.TaskDescription, taskListJson.remove(ParameterUtill.Description));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ContentValues cntValAddTask = objectToContentValues(jsonObj);
        // Runs before the add/update update; its affected-row count is not returned.
        db.update("TABLE_CRM_TASK_LIST_OPTIMIZE", objectToContentValues(taskListJson), ParameterUtill.LeadTaskId + "=?", new String[]{String.valueOf(taskDto.getLeadTaskId())});
        return db.update("TABLE_CRM_ADD_UPDATE_TASK_LIST_OPTIMIZE", cntValAddTask, ParameterUtill.LeadTaskId + "=?", new String[]{String.valueOf(taskDto.getLeadTaskId())});
    }


    /**
     * All add/update task rows with the given LeadTaskId, as a JSONArray that is empty when none
     * match.
     */
    public JSONArray getTaskById_CRM_Optimize(String taskId) {
        SQLiteDatabase db = getWritableDB();
        String selectQuery = "select * from TABLE_CRM_ADD_UPDATE_TASK_LIST_OPTIMIZE WHERE " + ParameterUtill.LeadTaskId + "=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(taskId)});
        JSONArray resultSet = cursorToJSONArray(cursor);
        cursor.close();

        return resultSet;
    }


    /**
     * Converts only the row at the cursor's first position into a JSONObject, with every value
     * read as a string; returns null for an empty cursor, which the single-record getters use to
     * signal no match.
     */
    public static JSONObject cursorToJSONOjbect(Cursor cursor) {
        JSONObject rowObject = null;
        // Moves to the first row before reading, so any earlier cursor position is ignored.
        if (cursor.moveToFirst()) {
            int totalColumn = cursor.getColumnCount();
            LoggerUtil.e("totalColumn", totalColumn + "");
            rowObject = new JSONObject();
            for (int i = 0; i < totalColumn; i++) {
                if (cursor.getColumnName(i) != null) {
                    try {
                        rowObject.put(cursor.getColumnName(i), cursor.getString(i));
                    } catch (Exception e) {
                        LoggerUtil.e("Exception", e.getMessage());
                    }
                }
            }

        }

        return rowObject;
    }



    /**
     * Inserts one lead row; returns the new row id, -1 on SQLite failure, or 0 if an exception is
     * thrown first.
     */
    public long CRM_addAllLeadDetail(JSONObject jsonObject) {
        long status = 0;
        try {
            SQLiteDatabase db = getWritableDB();
            status = db.insert("TABLE_CRM_LEAD_DETAIL_CUSTOMER", null, objectToContentValues(jsonObject));
            return status;
        } catch (Exception e) {
            LoggerUtil.e("Exception addServicesGeneralSRDetail", e.toString());
            return status;
        }
    }
    /**
     * Removes every lead row whose companykey column equals the argument and returns how many were
     * deleted.
     */
    public int CRM_deleteAllLeadDetailByCompany(String companykey) {
        int status = 0;
        SQLiteDatabase db = getWritableDB();
        status = db.delete("TABLE_CRM_LEAD_DETAIL_CUSTOMER", "companykey =?", new String[]{companykey});
        Log.e("Delete", " deleteAllLeadDetailByCompanyName" + status);

        return status;
    }

    /**
     * columnName is written into the SQL text, so it must be an existing column of the lead table;
     * only key is bound as a parameter.
     */
    public JSONArray CRM_getLeadDetailStatus(String columnName, String key) {

        SQLiteDatabase db = getWritableDB();
        String selectQuery = "select * from TABLE_CRM_LEAD_DETAIL_CUSTOMER where " + columnName + "=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(key)});
        JSONArray jsresult = cursorToJSONArray(cursor);
        cursor.close();
        return jsresult;
    }

    public JSONArray CRM_getLeadDetailStatus() {
        SQLiteDatabase db = getWritableDB();
        // Rows come back ordered ascending by the ParameterUtill.OrderBy column.
        String selectQuery = "SELECT * FROM table_lead_detail_status ORDER BY " + ParameterUtill.OrderBy + " ASC";
        Cursor cursor = db.rawQuery(selectQuery, null);
        JSONArray jsresult = cursorToJSONArray(cursor);
        cursor.close();
        return jsresult;
    }

    /**
     * Insert into the web-lead company table, with the same return convention as
     * CRM_addAllLeadDetail.
     */
    public long CRM_addAllLeadDetail_crmcompany(JSONObject jsonObject) {
        long status = 0;
        try {
            SQLiteDatabase db = getWritableDB();
            status = db.insert("TABLE_CRM_WEBLEAD_CRMCOMPANY", null, objectToContentValues(jsonObject));
            return status;
        } catch (Exception e) {
            LoggerUtil.e("Exception addServicesGeneralSRDetail", e.toString());
            return status;
        }
    }

    /**
     * Insert into the service-address table, with the same return convention as
     * CRM_addAllLeadDetail.
     */
    public long CRM_addAllLeadDetail_serviceaddress(JSONObject jsonObject) {
        long status = 0;
        try {
            SQLiteDatabase db = getWritableDB();
            status = db.insert("TABLE_CRM_LEAD_DETAIL_CUSTOMER_SERVICE_ADDRESS", null, objectToContentValues(jsonObject));
            return status;
        } catch (Exception e) {
            LoggerUtil.e("Exception addServicesGeneralSRDetail", e.toString());
            return status;
        }
    }   public long CRM_addAllLeadDetail_billingaddress(JSONObject jsonObject) {
        long status = 0;
        try {
            SQLiteDatabase db = getWritableDB();
            // Billing-address insert, with the same return convention as the other lead-part
            // inserts.
            status = db.insert("TABLE_CRM_LEAD_DETAIL_CUSTOMER_BILLING_ADDRESS", null, objectToContentValues(jsonObject));
            return status;
        } catch (Exception e) {
            LoggerUtil.e("Exception addServicesGeneralSRDetail", e.toString());
            return status;
        }
    }public long CRM_addAllLeadDetail_opportunityaddress(JSONObject jsonObject) {
        long status = 0;
        try {
            SQLiteDatabase db = getWritableDB();
            // Opportunity contact-address insert, with the same return convention.
            status = db.insert("TABLE_CRM_LEAD_DETAIL_CUSTOMER_OPPORTUNITY_CONTACT_ADDRESS", null, objectToContentValues(jsonObject));
            return status;
        } catch (Exception e) {
            LoggerUtil.e("Exception addServicesGeneralSRDetail", e.toString());
            return status;
        }
    }public long CRM_addAllLeadDetail_accountcompany(JSONObject jsonObject) {
        long status = 0;
        try {
            SQLiteDatabase db = getWritableDB();
            // Account-company insert, with the same return convention.
            status = db.insert("TABLE_CRM_LEAD_DETAIL_CUSTOMER_ACCOUNT_COMPANY", null, objectToContentValues(jsonObject));
            return status;
        } catch (Exception e) {
            LoggerUtil.e("Exception addServicesGeneralSRDetail", e.toString());
            return status;
        }
    }

    /**
     * Reads the first service-address row for the opportunity and parses it into the nested DTO;
     * null when no row matches. The billing, contact and account getters below follow the same
     * pattern against their own tables.
     */
    public CRM_LeadAllDetailDTO.ServiceAddressDTO getserviceaddress(String opportuniytyID) {
        SQLiteDatabase db = getWritableDB();
        String selectQuery = "select * from TABLE_CRM_LEAD_DETAIL_CUSTOMER_SERVICE_ADDRESS where " + ParameterUtill.OpportunityId + "=?";
        LoggerUtil.e("select query", selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(opportuniytyID)});
        JSONObject jsresult = cursorToJSONOjbect(cursor);
        LoggerUtil.e("resultSet", "" + jsresult);
        cursor.close();
        if (jsresult != null) {
            return new Gson().fromJson(jsresult.toString(), CRM_LeadAllDetailDTO.ServiceAddressDTO.class);
        } else {
            return null;
        }
    }   public CRM_LeadAllDetailDTO.BillingAddressDTO getbillingaddress(String opportunityId) {
        SQLiteDatabase db = getWritableDB();
        String selectQuery = "select * from TABLE_CRM_LEAD_DETAIL_CUSTOMER_BILLING_ADDRESS where " + ParameterUtill.OpportunityId + "=?";
        LoggerUtil.e("select query", selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(opportunityId)});
        JSONObject jsresult = cursorToJSONOjbect(cursor);
        LoggerUtil.e("resultSet", "" + jsresult);
        cursor.close();
        if (jsresult != null) {
            return new Gson().fromJson(jsresult.toString(), CRM_LeadAllDetailDTO.BillingAddressDTO.class);
        } else {
            return null;
        }
    }   public CRM_LeadAllDetailDTO.OpportunityContactAddressDTO getopportunity_contactaddress(String opportunityId) {
        SQLiteDatabase db = getWritableDB();
        String selectQuery = "select * from TABLE_CRM_LEAD_DETAIL_CUSTOMER_OPPORTUNITY_CONTACT_ADDRESS where " + ParameterUtill.OpportunityId + "=?";
        LoggerUtil.e("select query", selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(opportunityId)});
        JSONObject jsresult = cursorToJSONOjbect(cursor);
        LoggerUtil.e("resultSet", "" + jsresult);
        cursor.close();
        if (jsresult != null) {
            return new Gson().fromJson(jsresult.toString(), CRM_LeadAllDetailDTO.OpportunityContactAddressDTO.class);
        } else {
            return null;
        }
    }   public CRM_LeadAllDetailDTO.AccountCompanyDTO getaccountcompany(String opportunityId) {
        SQLiteDatabase db = getWritableDB();
        String selectQuery = "select * from TABLE_CRM_LEAD_DETAIL_CUSTOMER_ACCOUNT_COMPANY where " + ParameterUtill.OpportunityId + "=?";
        LoggerUtil.e("select query", selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(opportunityId)});
        JSONObject jsresult = cursorToJSONOjbect(cursor);
        LoggerUtil.e("resultSet", "" + jsresult);
        cursor.close();
        if (jsresult != null) {
            return new Gson().fromJson(jsresult.toString(), CRM_LeadAllDetailDTO.AccountCompanyDTO.class);
        } else {
            return null;
        }
    }

    /**
     * Deletes the rows of tableName whose column where equals value; both names go into the SQL
     * text and only value is bound. Returns the number of rows deleted.
     */
    public int deleteSelectedTableData(String tableName, String where, String value) {
        int status = 0;
        SQLiteDatabase db = getWritableDB();
        status = db.delete(tableName, where + " = ?", new String[]{value});
        LoggerUtil.e("Delete " + tableName, "" + status);
        return status;
    }

    // Clears the whole table; where and value are not used.
    public int deleteSelectedTableData1(String tableName, String where, String value) {
        SQLiteDatabase db = getWritableDB();
        // With a null where clause, delete removes every row.
        return db.delete(tableName, null, null);
    }


    /**
     * Stores the reduced add/update form of the activity built by getAddUpdateActivityDetail
     * rather than the full DTO.
     */
    public long addUpdateActivityDetail_CRM_Optimize(CRM_LeadActivityDTO activityDto) {
        long status = 0;
        try {
            JSONObject jsonObj = getAddUpdateActivityDetail(activityDto);
            SQLiteDatabase db = getWritableDB();
            status = db.insert("TABLE_CRM_ADD_UPDATE_LEAD_ACTVITY_OPTIMIZE", null, objectToContentValues(jsonObj));
            return status;
        } catch (Exception e) {
            Log.e("Exception ", "addServicesGeneralSRDetail " + e.toString());
            return status;
        }
    }


    /**
     * Inserts the activity JSON as given, with no DTO filtering, into the activity list table.
     */
    public long addActivityDetail_CRM_Optimize(JSONObject jsonObj) {
        long status = 0;
        try {
            Gson gson = new Gson();
            SQLiteDatabase db = getWritableDB();
            status = db.insert("TABLE_CRM_ACTIVITY_LIST_OPTIMIZE", null, objectToContentValues(jsonObj));
            return status;
        } catch (Exception e) {
            Log.e("Exception ", "addServicesGeneralSRDetail" + e.toString());
            return status;
        }
    }


    /**
     * All add/update activity rows with the given ActivityId, as a JSONArray.
     */
    public JSONArray getActivtyById_CRM_Optimize(String activityId) {
        SQLiteDatabase db = getWritableDB();
        String selectQuerty = "select * from TABLE_CRM_ADD_UPDATE_LEAD_ACTVITY_OPTIMIZE WHERE " + ParameterUtill.ActivityId + "=?";
        Cursor cursor = db.rawQuery(selectQuerty, new String[]{String.valueOf(activityId)});
        JSONArray resultSet = cursorToJSONArray(cursor);
        cursor.close();

        return resultSet;
    }


    /**
     * Copies the fields the add/update table needs from the full activity DTO into
     * CRM_AddUpdate_LeadActivityDTO; returns null if the Gson output cannot be parsed.
     */
    private JSONObject getAddUpdateActivityDetail(CRM_LeadActivityDTO dto) {
        CRM_AddUpdate_LeadActivityDTO addUpdate_leadActivityDTO = new CRM_AddUpdate_LeadActivityDTO();
        addUpdate_leadActivityDTO.setActivityId(dto.getActivityId());
        addUpdate_leadActivityDTO.setActivityTime(dto.getActivityTime());
        // Source and target names differ here and for the zip code: AddressLine1 and AddressLine2
        // map to Address1 and Address2, and Zipcode maps to ZipCode.
        addUpdate_leadActivityDTO.setAddress1(dto.getAddressLine1());
        addUpdate_leadActivityDTO.setAddress2(dto.getAddressLine2());
        addUpdate_leadActivityDTO.setAgenda(dto.getAgenda());
        addUpdate_leadActivityDTO.setCityName(dto.getCityName());
        addUpdate_leadActivityDTO.setChildTasks(dto.getChildTasks());
        addUpdate_leadActivityDTO.setCountryId(dto.getCountryId());
        addUpdate_leadActivityDTO.setCreatedBy(dto.getCreatedBy());
        addUpdate_leadActivityDTO.setCreatedDate(dto.getCreatedDate());
        addUpdate_leadActivityDTO.setFromDate(dto.getFromDate());
        addUpdate_leadActivityDTO.setLogTypeId(dto.getLogTypeId());
        addUpdate_leadActivityDTO.setModifiedDate(dto.getModifiedDate());
        addUpdate_leadActivityDTO.setParticipants(dto.getParticipants());
        addUpdate_leadActivityDTO.setRefId(dto.getRefId());
        addUpdate_leadActivityDTO.setRefType(dto.getRefType());
        addUpdate_leadActivityDTO.setStateId(dto.getStateId());
        addUpdate_leadActivityDTO.setToDate(dto.getToDate());
        addUpdate_leadActivityDTO.setZipCode(dto.getZipcode());

        Gson gson = new Gson();
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(gson.toJson(addUpdate_leadActivityDTO));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObj;
    }

    /**
     * Updates both activity tables by ActivityId: the full DTO goes to the list table and the
     * reduced form to the add/update table. Returns the add/update table's affected-row count.
     */
    public int UpdateActivityDetail_CRM_Optimize(CRM_LeadActivityDTO activityCRMDTO) {
        SQLiteDatabase db = getWritableDB();
        Gson gson = new Gson();
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(gson.toJson(activityCRMDTO));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ContentValues cntValAddTODB = objectToContentValues(jsonObj);
        ContentValues cntValUpdateToDB = objectToContentValues(getAddUpdateActivityDetail(activityCRMDTO));
        // Its affected-row count is discarded; only the second update's count is returned.
        db.update("TABLE_CRM_ACTIVITY_LIST_OPTIMIZE", cntValAddTODB, ParameterUtill.ActivityId + "=?", new String[]{String.valueOf(activityCRMDTO.getActivityId())});
        return db.update("TABLE_CRM_ADD_UPDATE_LEAD_ACTVITY_OPTIMIZE", cntValUpdateToDB, ParameterUtill.ActivityId + "=?", new String[]{String.valueOf(activityCRMDTO.getActivityId())});
    }

    /**
     * Every row of the add/update activity table, in table order.
     */
    public JSONArray getAllacitivtiesarray_CRM_Optimize() {
        SQLiteDatabase db = getWritableDB();
        String selectQuery = "select * from TABLE_CRM_ADD_UPDATE_LEAD_ACTVITY_OPTIMIZE";
        Cursor cursor = db.rawQuery(selectQuery, null);
        JSONArray jsresult = cursorToJSONArray(cursor);
        cursor.close();
        return jsresult;
    }


    /**
     * tableName is concatenated into the query, so it must name an existing table.
     */
    public JSONArray getAllTableData(String tableName) {
        SQLiteDatabase db = getWritableDB();
        String selectQuery = "select * from " + tableName;
        Cursor cursor = db.rawQuery(selectQuery, null);
        JSONArray jsresult = cursorToJSONArray(cursor);
        cursor.close();
        return jsresult;
    }

    /**
     * Counts comment rows for the activity by running the full select and taking the cursor's row
     * count.
     */
    public int getCommentCountById_CRM_Optimize(String activityId) {
        SQLiteDatabase db = getWritableDB();
        Cursor mCursor = db.rawQuery("select * from TABLE_CRM_ACTIVITY_COMMENT_OPTIMIZE where " + ParameterUtill.ActivityId
                + "=?", new String[]{String.valueOf(activityId)});
        int count = 0;
        if (mCursor != null) {
            count = mCursor.getCount();
        }
        mCursor.close();
        return count;
    }


    /**
     * First activity-list row with the given ActivityId, parsed into CRM_LeadActivityDTO, or null
     * when none exists.
     */
    public CRM_LeadActivityDTO getLeadActivityDetial_CRM_Optimize(String actId) {
        SQLiteDatabase db = getWritableDB();
        String selectQuery = "select * from TABLE_CRM_ACTIVITY_LIST_OPTIMIZE where " + ParameterUtill.ActivityId + "=?";
        LoggerUtil.e("select query", selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(actId)});
        JSONObject jsresult = cursorToJSONOjbect(cursor);
        LoggerUtil.e("resultSet", "" + jsresult);
        cursor.close();
        if (jsresult != null) {
            return new Gson().fromJson(jsresult.toString(), CRM_LeadActivityDTO.class);
        } else {
            return null;
        }
    }

    /**
     * All comment rows of one activity, as a JSONArray.
     */
    public JSONArray getCommentById_CRM_Optimize(String activityid) {
        SQLiteDatabase db = getWritableDB();
        String selectQuery = "select * from TABLE_CRM_ACTIVITY_COMMENT_OPTIMIZE WHERE " + ParameterUtill.ActivityId + "=?";
        Log.e("selectQuerty", selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(activityid)});
        JSONArray resultSet = cursorToJSONArray(cursor);
        Log.e("resultSet", resultSet.toString());
        cursor.close();

        return resultSet;
    }


    /**
     * Notes are filtered by the OpportunityNumber column, whereas getWebLeadNoteslist reads the
     * same table by LeadNumber.
     */
    public JSONArray getNoteslist(String OppID) {
        SQLiteDatabase db = getWritableDB();
        String selectQuery = "select * from TABLE_CRM_OPPORTUNITY_NOTESLIST where " + ParameterUtill.OpportunityNumber + "=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(OppID)});
        JSONArray jsresult = cursorToJSONArray(cursor);
        cursor.close();
        return jsresult;
    }

    /**
     * Web-lead status rows ordered ascending by the OrderBy column.
     */
    public JSONArray getWebLeadDetailStatus() {
        SQLiteDatabase db = getWritableDB();
        String selectQuery = "SELECT * FROM table_web_lead_detail_status ORDER BY " + ParameterUtill.OrderBy + " ASC";
        Cursor cursor = db.rawQuery(selectQuery, null);
        JSONArray jsresult = cursorToJSONArray(cursor);
        cursor.close();
        return jsresult;
    }


    /**
     * As with CRM_getLeadDetailStatus, columnName is written into the SQL text and must be a real
     * column; only key is bound.
     */
    public JSONArray getWebLeadDetailCustomer(String columnName, String key) {

        SQLiteDatabase db = getWritableDB();
        String selectQuery = "select * from TABLE_CRM_WEBLEAD_DETAIL_CUSTOMER where " + columnName + "=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(key)});
        JSONArray jsresult = cursorToJSONArray(cursor);
        cursor.close();
        return jsresult;
    }


    /**
     * Inserts the JSON as given into the web-lead table; returns the row id, -1 on SQLite failure,
     * or 0 if an exception is thrown first.
     */
    public long CRM_addAllWebLeadDetail(JSONObject jsonObject, String company_key) {
        long status = 0;
        try {
            SQLiteDatabase db = getWritableDB();
            status = db.insert("TABLE_CRM_WEBLEAD_DETAIL_CUSTOMER", null, objectToContentValues(jsonObject));
            return status;
        } catch (Exception e) {
            LoggerUtil.e("Exception addServicesGeneralSRDetail", e.toString());
            return status;
        }
    }


    /**
     * Deletes web-lead rows by the CompanyKey column and returns the number removed.
     */
    public int CRM_deleteAllWebLeadDetailByCompany(String companykey) {
        int status = 0;
        SQLiteDatabase db = getWritableDB();
        status = db.delete("TABLE_CRM_WEBLEAD_DETAIL_CUSTOMER", "CompanyKey =?", new String[]{companykey});
        Log.e("Delete", " deleteAllWebLeadDetailByCompany" + status);

        return status;
    }


    /**
     * First company row for the lead, or null when there is no match.
     */
    public CRM_WebLeadAllDetailDTO.CrmCompany  getCompanyDetail(String leadId) {
        SQLiteDatabase db = getWritableDB();
        String selectQuery = "select * from TABLE_CRM_WEBLEAD_CRMCOMPANY where " + ParameterUtill.LeadId + "=?";
        LoggerUtil.e("select query", selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(leadId)});
        JSONObject jsresult = cursorToJSONOjbect(cursor);
        LoggerUtil.e("resultSet", "" + jsresult);
        cursor.close();
        if (jsresult != null) {
            return new Gson().fromJson(jsresult.toString(),  CRM_WebLeadAllDetailDTO.CrmCompany.class);
        } else {
            return null;
        }
    }

    /**
     * First lead row for the opportunity, parsed into CRM_LeadAllDetailDTO, or null when none
     * exists.
     */
    public CRM_LeadAllDetailDTO getLeadDetail_CRM_Optimize(String opportunityId) {
        SQLiteDatabase db = getWritableDB();
        String selectQuery = "select * from TABLE_CRM_LEAD_DETAIL_CUSTOMER where " + ParameterUtill.OpportunityId + "=?";
        LoggerUtil.e("select query", selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(opportunityId)});
        JSONObject jsresult = cursorToJSONOjbect(cursor);
        LoggerUtil.e("resultSet", "" + jsresult);
        cursor.close();
        if (jsresult != null) {
            return new Gson().fromJson(jsresult.toString(), CRM_LeadAllDetailDTO.class);
        } else {
            return null;
        }
    }

    /**
     * Like CRM_getLeadDetailStatus with a column name: key is written into the SQL text and value
     * is bound.
     */
    public JSONArray CRM_getLeadDetail_byanyparam(String key, String value) {
        SQLiteDatabase db = getWritableDB();
        String selectQuery = "select * from TABLE_CRM_LEAD_DETAIL_CUSTOMER where " + key + "=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(value)});
        JSONArray jsresult = cursorToJSONArray(cursor);
        cursor.close();
        return jsresult;
    }

    public JSONArray getWebLeadNoteslist(String LeadNumber) {
        SQLiteDatabase db = getWritableDB();
        String selectQuery = "select * from TABLE_CRM_OPPORTUNITY_NOTESLIST where " + ParameterUtill.LeadNumber + "=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(LeadNumber)});
        JSONArray jsresult = cursorToJSONArray(cursor);
        cursor.close();
        return jsresult;
    }

    /**
     * First web-lead row for the given LeadId, or null when none exists.
     */
    public CRM_WebLeadAllDetailDTO getWebLeadDetail_CRM_Optimize(String leadid) {
        SQLiteDatabase db = getWritableDB();
        String selectQuery = "select * from TABLE_CRM_WEBLEAD_DETAIL_CUSTOMER where " + ParameterUtill.LeadId + "=?";
        LoggerUtil.e("select query", selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(leadid)});
        JSONObject jsresult = cursorToJSONOjbect(cursor);
        LoggerUtil.e("resultSet", "" + jsresult);
        cursor.close();
        if (jsresult != null) {
            return new Gson().fromJson(jsresult.toString(), CRM_WebLeadAllDetailDTO.class);
        } else {
            return null;
        }
    }


    /**
     * Sets StatusName on web-lead rows whose ParameterUtill.leadId column equals the first
     * argument; returns the number of rows changed.
     */
    public long UpdateWebLeadStatusDetail_CRM_Optimize(String taskId, String status) {
        SQLiteDatabase db = getWritableDB();
        ContentValues cntval = new ContentValues();
        cntval.put(ParameterUtill.StatusName, status);
        long effectedRows = db.update("TABLE_CRM_WEBLEAD_DETAIL_CUSTOMER", cntval, ParameterUtill.leadId + "=?", new String[]{String.valueOf(taskId)});
        LoggerUtil.e("update InspectedArea  vals", effectedRows + "");
        return effectedRows;
    }


    /**
     * True when at least one web-lead row has this LeadId; lets callers decide between insert and
     * update.
     */
    public boolean checkAlreadyAddedwebLead(String LeadId) {

        boolean isAlreadyAdd = false;
        SQLiteDatabase db = getWritableDB();
        Cursor cursor = db.rawQuery("select * from TABLE_CRM_WEBLEAD_DETAIL_CUSTOMER where " + ParameterUtill.LeadId + "=?", new String[]{String.valueOf(LeadId)});
        if (cursor != null && cursor.getCount() > 0) {
            isAlreadyAdd = true;
        }
        cursor.close();
        return isAlreadyAdd;

    }

    /**
     * True when at least one lead row has this OpportunityId.
     */
    public boolean checkAlreadyAddedLead(String OppID) {

        boolean isAlreadyAdd = false;
        SQLiteDatabase db = getWritableDB();
        Cursor cursor = db.rawQuery("select * from TABLE_CRM_LEAD_DETAIL_CUSTOMER where " + ParameterUtill.OpportunityId + "=?", new String[]{String.valueOf(OppID)});
        if (cursor != null && cursor.getCount() > 0) {
            isAlreadyAdd = true;
        }
        cursor.close();
        return isAlreadyAdd;

    }


    /**
     * Returns "" for a null or empty id without querying; otherwise returns the icon name of the
     * matching task type, or "" if there is none.
     */
    public String getIconNameByTaskTypeId(String tasktypeId){
        if (tasktypeId == null) {
            return "";
        }
        if (tasktypeId.equals("") ) {
            return  "";
        }
        SQLiteDatabase db = getWritableDB();
        String selectQuery = "select " + ParameterUtill.IconName + " from TABLE_LEAD_DETAIL_TASKTYPEMASTER where " + ParameterUtill.TaskTypeId + "=?";
        Cursor mcursor = db.rawQuery(selectQuery, new String[]{tasktypeId});
        String IconName = "";
        if (mcursor != null) {
            // Loops over all matches, so with duplicate TaskTypeId rows the last row's icon name
            // wins.
            while (mcursor.moveToNext()) {
                IconName = mcursor.getString(mcursor.getColumnIndex(ParameterUtill.IconName));
                Log.e("Sales_Lead_Id", "----->" + IconName);
            }
        }
        // getString gives null for a SQL NULL column, and this keeps the result an empty string
        // instead.
        if (IconName == null) {
            IconName = "";
        }

        mcursor.close();
        return  IconName;
    }





    /**
     * Returns the first task-type row as JSON, or null for a null or empty id or when no row
     * matches.
     */
    public JSONObject getTaskTypeObjById(String tasktypeId) {
        if (tasktypeId == null) {
            return null;
        }
        if (tasktypeId.equals("") ) {
            return null;
        }
        SQLiteDatabase db = getWritableDB();
        String selectQuery = "select * from TABLE_LEAD_DETAIL_TASKTYPEMASTER WHERE " + ParameterUtill.TaskTypeId + "=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{tasktypeId});
        JSONObject jsonObject = cursorToJSONOjbect(cursor);
        cursor.close();

        return jsonObject;
    }

}
