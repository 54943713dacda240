/*
 * Stores and reads technician comment notes, per-note favourite records and work order service
 * rows in the app's local SQLite database. Every method reaches the database through
 * getWritableDB, which uses the static context and version that the constructor sets, so an
 * instance must be built before any static helper opens the database. Server data arrives as a
 * JSONArray: objectToContentValues copies every key as a string, and the insert methods then
 * overwrite chosen columns inside one transaction. Reads run a query, turn the cursor into JSON
 * with cursorToJSONArray and close the cursor. Rows changed on the device carry
 * isUpdatedFromMobile 'true', which several queries filter on.
 */
package com.info.dreampestservices.DBhelper;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.dreampestservices.ServiceAutomationFlow.dto.ServiceTechCommentListFavouriteDTO;
import com.info.dreampestservices.ServiceAutomationFlow.dto.ServiceTechCommentMasterDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.LoggerUtil;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class SERVICE_PEST_DpsFunctionFlow {

    /**
     * Static, so the most recently constructed instance's context is shared by every instance and
     * by the static helpers.
     */
    static Context context;

    /**
     * Database version passed to DatabaseHelper; it keeps its prior value (0 if never set) when
     * the package lookup fails.
     */
    static int version;
    /**
     * Holds the result of the last updateServiceTechCommentMaster_IsActive_Status call; it is
     * instance state, not a local.
     */
    long rowCount;
    /**
     * Records the context and reads the app's versionCode so later database opens use the
     * installed version.
     */
    public SERVICE_PEST_DpsFunctionFlow(Context context) {
        SERVICE_PEST_DpsFunctionFlow.context = context;


        // A NameNotFoundException is only printed, so construction still succeeds and version
        // stays unchanged.
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }


    /**
     * Asks DatabaseHelper for the "DpsDB" database with the stored context and version and opens
     * it for writing; each public method calls this rather than caching a handle.
     */
    public static SQLiteDatabase getWritableDB() {
        DatabaseHelper instance = DatabaseHelper.getInstance(context, "DpsDB", null, version);
        SQLiteDatabase db = instance.getWritableDatabase();
        return db;
    }

    /**
     * Converts only the first row of the cursor into one JSONObject keyed by column name, and
     * returns null when the cursor is empty; the cursor is not closed here.
     */
    public static JSONObject cursorToJSONOjbect(Cursor cursor) {
        if (cursor.moveToFirst()) {


            int totalColumn = cursor.getColumnCount();
            LoggerUtil.e("totalColumn", "" + totalColumn);
            JSONObject rowObject = null;
            rowObject = new JSONObject();
            // Every column is read with getString, so numbers come out as text; a put that throws
            // is logged and that column is skipped.
            for (int i = 0; i < totalColumn; i++) {
                if (cursor.getColumnName(i) != null) {
                    try {
                        rowObject.put(cursor.getColumnName(i), cursor.getString(i));
                    } catch (Exception e) {
                        LoggerUtil.e("Exception", e.getMessage());
                    }
                }
            }
            return rowObject;
        }
        return null;
    }

    /**
     * Walks every row from the first until isAfterLast, adding one JSONObject per row; an empty
     * cursor gives an empty array, never null. The caller closes the cursor.
     */
    public JSONArray cursorToJSONArray(Cursor cursor) {

        JSONArray resultSet = new JSONArray();
        if (cursor.moveToFirst()) {


            // For a cursor of 3 rows the loop runs 3 times and moveToNext after the third leaves
            // isAfterLast true, giving an array of length 3.
            while (!cursor.isAfterLast()) {
                int totalColumn = cursor.getColumnCount();
                JSONObject rowObject = new JSONObject();
                for (int i = 0; i < totalColumn; i++) {
                    if (cursor.getColumnName(i) != null) {
                        try {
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
     * Copies every key of the object into ContentValues as a string, so each column is stored as
     * text regardless of its JSON type.
     */
    public static ContentValues objectToContentValues(JSONObject jsonobject) {
        ContentValues contentValues = new ContentValues();
        String key = null;
        Iterator<String> iterate = jsonobject.keys();
        while (iterate.hasNext()) {
            key = iterate.next();

            try {
                // The value is turned into a string by concatenation and passed to
                // CommonFunction.checkString with "" as the second argument; a key whose
                // conversion throws is logged and left out.
                contentValues.put(key, CommonFunction.checkString(jsonobject.get(key) + "", ""));
            } catch (Exception e) {
                LoggerUtil.e("Exception objectToContentValues", e.toString() + " In " + key);
            }
        }
        return contentValues;
    }


    /**
     * Inserts every object of the array as a comment master row in one transaction and returns how
     * many were inserted, or 0 if any row failed, in which case none are kept.
     */
    public int insertServiceTechCommentMaster(JSONArray jsarray, String TableName) {

        ContentValues values;
        Log.e("jsarray_", "" + jsarray);

        SQLiteDatabase db = getWritableDB();
        int array_length = jsarray.length();

        // Everything up to endTransaction is committed only if setTransactionSuccessful is
        // reached, so a failure on the third of three objects discards the first two as well.
        db.beginTransaction();
        int count = 0;
        try {
            for (int i = 0; i < array_length; i++) {
                // Starts from all keys of the object, then the puts below overwrite the named
                // columns; getString throws if one of those keys is missing, which aborts the
                // whole batch.
                values = objectToContentValues(jsarray.getJSONObject(i));

                values.put(ParameterUtill.GeneralNoteId, jsarray.getJSONObject(i).getString("GeneralNoteId"));
                values.put(ParameterUtill.CompanyId, jsarray.getJSONObject(i).getString("CompanyId"));
                values.put(ParameterUtill.Title, jsarray.getJSONObject(i).getString("Title"));
                values.put(ParameterUtill.GeneralNoteDescription, jsarray.getJSONObject(i).getString("GeneralNoteDescription"));
                values.put(ParameterUtill.IsActive, jsarray.getJSONObject(i).getString("IsActive"));
                values.put(ParameterUtill.IsCreatedByMobile, jsarray.getJSONObject(i).getString("IsCreatedByMobile"));
                // EmployeeId and CompanyKey come from shared preferences, not from the JSON, so
                // the stored rows match the filters used by the comment master queries.
                values.put(ParameterUtill.EmployeeId, SharedPreferencesUtility.getStringPreferences(context, "EmployeeId"));
                values.put(ParameterUtill.CompanyKey, SharedPreferencesUtility.getStringPreferences(context, "CompanyKey"));
                values.put(ParameterUtill.IsFavorite, "");
                // Server rows get GeneralMobileNoteId "0"; the query that requires it not to equal
                // '0' and the update branch on "0" both rely on this marker.
                values.put(ParameterUtill.GeneralMobileNoteId, "0");


                long id = db.insert(TableName, null, values);
                // SQLiteDatabase.insert returns -1 on failure; the thrown SQLException is caught
                // below.
                if (id <= 0) {
                    throw new SQLException("Failed to insert row into ");
                } else {
                    count++;
                }
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            // Any failure, JSON or SQL, resets the count so callers see 0 even if some inserts had
            // succeeded before the rollback.
            count = 0;
        } finally {
            db.endTransaction();
        }
        return count;
    }

    /**
     * Same transactional batch insert as the master method, for favourite records; returns the
     * inserted count or 0 after a rollback.
     */
    public int insertServiceTechCommentFavourite(JSONArray jsarray, String TableName) {

        ContentValues values;
        Log.e("jsarray_", "" + jsarray);

        SQLiteDatabase db = getWritableDB();
        int array_length = jsarray.length();

        db.beginTransaction();
        int count = 0;
        try {
            for (int i = 0; i < array_length; i++) {
                values = objectToContentValues(jsarray.getJSONObject(i));

                values.put(ParameterUtill.ServiceNoteFavoriteDetailId, jsarray.getJSONObject(i).getString("ServiceNoteFavoriteDetailId"));
                values.put(ParameterUtill.WorkOrderId, jsarray.getJSONObject(i).getString("WorkOrderId"));
                values.put(ParameterUtill.CompanyId, jsarray.getJSONObject(i).getString("CompanyId"));
                values.put(ParameterUtill.EmployeeId, jsarray.getJSONObject(i).getString("EmployeeId"));
                values.put(ParameterUtill.NoteId, jsarray.getJSONObject(i).getString("NoteId"));
                values.put(ParameterUtill.Description, jsarray.getJSONObject(i).getString("Description"));
                values.put(ParameterUtill.Title, jsarray.getJSONObject(i).getString("Title"));
                values.put(ParameterUtill.IsActive, jsarray.getJSONObject(i).getString("IsActive"));
                values.put(ParameterUtill.IsFavorite, jsarray.getJSONObject(i).getString("IsFavorite"));
                values.put(ParameterUtill.CreatedDate, jsarray.getJSONObject(i).getString("CreatedDate"));
                values.put(ParameterUtill.CreatedBy, jsarray.getJSONObject(i).getString("CreatedBy"));
                values.put(ParameterUtill.ModifiedDate, jsarray.getJSONObject(i).getString("ModifiedDate"));
                values.put(ParameterUtill.ModifiedBy, jsarray.getJSONObject(i).getString("ModifiedBy"));
                // Rows from the server get an empty isUpdatedFromMobile, so they are not returned
                // by the favourite query that requires it to be 'true'.
                values.put(ParameterUtill.isUpdatedFromMobile, "");

                long id = db.insert(TableName, null, values);
                if (id <= 0) {
                    throw new SQLException("Failed to insert row into ");
                } else {
                    count++;
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            count = 0;
        } finally {
            db.endTransaction();
        }
        return count;
    }

    /**
     * Returns every active favourite row for all employees; no employee or company filter is
     * applied.
     */
    public JSONArray getAllServiceTechCommentFavouriteListFromDataBase() {
        SQLiteDatabase db = getWritableDB();
        String query = "select * from TABLE_SERVICE_TECHNICIAN_COMMENT_FAVOURITE_LIST where " + ParameterUtill.IsActive + "='true'";
        Cursor cursor = db.rawQuery(query, null);
        JSONArray jsonArray = cursorToJSONArray(cursor);
        cursor.close();
        return jsonArray;
    }

    /**
     * Returns all service rows for the given work order id, bound as a query argument.
     */
    public JSONArray getWorkOrderServiceList_WOId(String WorkOrderId) {
        SQLiteDatabase db = getWritableDB();
        String query = "select * from TABLE_SERVICE_PEST_SERVICES_LIST where " + ParameterUtill.WorkOrderId + "=?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(WorkOrderId)});
        JSONArray jsonArray = cursorToJSONArray(cursor);
        cursor.close();
        return jsonArray;
    }



    /**
     * Deletes the matching work order service row and returns the count, 0 when nothing matched.
     */
    public int deleteWorkOrderService(String woid, String subwoid, String wopid) {
        SQLiteDatabase db = getWritableDB();



            // Matches the work order's service row by its work order and service ids; the services
            // list keeps no sub work order, so subwoid is not matched. Returns the number deleted.
            int noofouw = db.delete("TABLE_SERVICE_PEST_SERVICES_LIST", ParameterUtill.WorkOrderId + " = ? " + " AND " + ParameterUtill.WorkorderServiceId + " =? ", new String[]{woid, wopid});
            Log.e("Delete", " deleteWorkOrderService---->" + noofouw);

        return noofouw;
    }


    /**
     * Returns active comment master rows for one employee and company key, the same pair written
     * by insertServiceTechCommentMaster.
     */
    public JSONArray getAllServiceTechCommentMasterListFromDataBase(String EmployeeId, String CompanyKey) {
        SQLiteDatabase db = getWritableDB();
        String query = "select * from TABLE_SERVICE_TECHNICIAN_COMMENT_MASTER_LIST where " + ParameterUtill.IsActive + "='true' AND " + ParameterUtill.EmployeeId + "=? AND " + ParameterUtill.CompanyKey + "=?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(EmployeeId), String.valueOf(CompanyKey)});
        JSONArray jsonArray = cursorToJSONArray(cursor);
        cursor.close();
        return jsonArray;
    }

    /**
     * Narrows the previous query to rows marked isUpdatedFromMobile 'true', i.e. rows changed on
     * the device.
     */
    public JSONArray getAllServiceTechCommentMasterListFromDataBase_where_isUpdatedFromMobile(String EmployeeId, String CompanyKey) {
        SQLiteDatabase db = getWritableDB();
        String query = "select * from TABLE_SERVICE_TECHNICIAN_COMMENT_MASTER_LIST where " + ParameterUtill.IsActive + "='true' AND " + ParameterUtill.EmployeeId + "=? AND " + ParameterUtill.CompanyKey + "=? AND " + ParameterUtill.isUpdatedFromMobile + "='true'";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(EmployeeId), String.valueOf(CompanyKey)});
        JSONArray jsonArray = cursorToJSONArray(cursor);
        cursor.close();
        return jsonArray;
    }

    /**
     * Returns active rows whose GeneralMobileNoteId is not '0', which excludes rows inserted from
     * the server by insertServiceTechCommentMaster.
     */
    public JSONArray getAllServiceTechCommentMasterListFromDataBase_where_GeneralMobileNoteId(String EmployeeId, String CompanyKey) {
        SQLiteDatabase db = getWritableDB();
        String query = "select * from TABLE_SERVICE_TECHNICIAN_COMMENT_MASTER_LIST where " + ParameterUtill.IsActive + "='true' AND " + ParameterUtill.EmployeeId + "=? AND " + ParameterUtill.CompanyKey + "=? AND " + ParameterUtill.GeneralMobileNoteId + "!='0'";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(EmployeeId), String.valueOf(CompanyKey)});
        JSONArray jsonArray = cursorToJSONArray(cursor);
        cursor.close();
        return jsonArray;
    }


    /**
     * Returns active favourite rows of one employee that were changed on the device.
     */
    public JSONArray getAllServiceTechCommentFavouriteListFromDataBase_where_isUpdatedFromMobile(String EmployeeId) {
        SQLiteDatabase db = getWritableDB();
        String query = "select * from TABLE_SERVICE_TECHNICIAN_COMMENT_FAVOURITE_LIST where " + ParameterUtill.IsActive + "='true' AND " + ParameterUtill.EmployeeId + "=? AND " + ParameterUtill.isUpdatedFromMobile + "='true'";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(EmployeeId)});
        JSONArray jsonArray = cursorToJSONArray(cursor);
        cursor.close();
        return jsonArray;
    }



    /**
     * Sets IsFavorite to the given status on every favourite row with this NoteId and returns the
     * number of rows updated.
     */
    public long updateServiceTechComment_Favourite_Status(String NoteId, String Status) {
        SQLiteDatabase db = getWritableDB();

        ContentValues values = new ContentValues();

        values.put(ParameterUtill.IsFavorite, Status);
        // Updating Row
        long count = db.update("TABLE_SERVICE_TECHNICIAN_COMMENT_FAVOURITE_LIST", values, ParameterUtill.NoteId + "=?", new String[]{String.valueOf(NoteId)});

        return count;
    }

    /**
     * Marks a comment master row inactive and flagged as changed on the device instead of deleting
     * it, and returns the rows updated.
     */
    public long updateServiceTechCommentMaster_IsActive_Status(String GeneralNoteId, String GeneralMobileId) {
        SQLiteDatabase db = getWritableDB();

        ContentValues values = new ContentValues();

        values.put(ParameterUtill.IsActive, "false");
        values.put(ParameterUtill.isUpdatedFromMobile, "true");
        // Updating Row
        if (!GeneralMobileId.equalsIgnoreCase("0")) {
            rowCount = db.update("TABLE_SERVICE_TECHNICIAN_COMMENT_MASTER_LIST", values, ParameterUtill.GeneralMobileNoteId + "=?", new String[]{GeneralMobileId});
        } else {
            rowCount = db.update("TABLE_SERVICE_TECHNICIAN_COMMENT_MASTER_LIST", values, ParameterUtill.GeneralNoteId + "=?", new String[]{String.valueOf(GeneralNoteId)});
        }


        return rowCount;
    }


    /**
     * Inserts one favourite row built from the DTO's getters and returns its row id, or -1 if
     * SQLite rejects the insert.
     */
    public long addNewRecordServiceTechComment_Favourite(ServiceTechCommentListFavouriteDTO ser) {
        SQLiteDatabase db = getWritableDB();

        ContentValues values = new ContentValues();

        values.put(ParameterUtill.ServiceNoteFavoriteDetailId, ser.getServiceNoteFavoriteDetailId());
        values.put(ParameterUtill.WorkOrderId, ser.getWorkOrderId());
        values.put(ParameterUtill.CompanyId, ser.getCompanyId());
        values.put(ParameterUtill.EmployeeId, ser.getEmployeeId());
        values.put(ParameterUtill.NoteId, ser.getNoteId());
        values.put(ParameterUtill.Description, ser.getDescription());
        values.put(ParameterUtill.Title, ser.getTitle());
        values.put(ParameterUtill.IsActive, ser.getIsActive());
        values.put(ParameterUtill.IsFavorite, ser.getIsFavorite());
        values.put(ParameterUtill.CreatedDate, ser.getCreatedDate());
        values.put(ParameterUtill.CreatedBy, ser.getCreatedBy());
        values.put(ParameterUtill.ModifiedDate, ser.getModifiedDate());
        values.put(ParameterUtill.ModifiedBy, ser.getModifiedBy());
        values.put(ParameterUtill.isUpdatedFromMobile, ser.getIsUpdatedFromMobile());

        // Inserting Row
        long rowID = db.insert("TABLE_SERVICE_TECHNICIAN_COMMENT_FAVOURITE_LIST", null, values);

        Log.e("Inserted addNewRecordServiceTechComment_Favourite", rowID + "");
        return rowID;
    }

    /**
     * Inserts one comment master row from the DTO, including its GeneralMobileNoteId and
     * isUpdatedFromMobile values, and returns the new row id or -1.
     */
    public long addNewRecordServiceTechComment_Master(ServiceTechCommentMasterDTO ser) {
        SQLiteDatabase db = getWritableDB();

        ContentValues values = new ContentValues();

        values.put(ParameterUtill.GeneralNoteId, ser.getGeneralNoteId());
        values.put(ParameterUtill.CompanyId, ser.getCompanyId());
        values.put(ParameterUtill.Title, ser.getTitle());
        values.put(ParameterUtill.GeneralNoteDescription, ser.getGeneralNoteDescription());
        values.put(ParameterUtill.IsActive, ser.getIsActive());
        values.put(ParameterUtill.IsCreatedByMobile, ser.getIsCreatedByMobile());
        values.put(ParameterUtill.EmployeeId, ser.getEmployeeId());
        values.put(ParameterUtill.CompanyKey, ser.getCompanyKey());
        values.put(ParameterUtill.IsFavorite, ser.getIsFavorite());
        values.put(ParameterUtill.GeneralMobileNoteId, ser.getGeneralMobileNoteId());
        values.put(ParameterUtill.isUpdatedFromMobile, ser.getIsUpdatedFromMobile());

        // Inserting Row
        long rowID = db.insert("TABLE_SERVICE_TECHNICIAN_COMMENT_MASTER_LIST", null, values);

        Log.e("Inserted addNewRecordServiceTechComment_Master", rowID + "");
        return rowID;
    }

    /**
     * Deletes favourite rows by GeneralMobileNoteId and returns how many were removed.
     */
    public int deleteFavourite_RecordBy_GeneralMobileNoteId(String GeneralMobileNoteId) {
        SQLiteDatabase db = getWritableDB();
        int rows = db.delete("TABLE_SERVICE_TECHNICIAN_COMMENT_FAVOURITE_LIST", ParameterUtill.GeneralMobileNoteId + " =?", new String[]{GeneralMobileNoteId});
        return rows;
    }

    /**
     * Returns true when at least one active, device-changed comment master row exists for this
     * employee and company key, using the same filter as the isUpdatedFromMobile master query.
     */
    public boolean isServiceTechnicianCommentRecordsExistinDB(String EmployeeId, String CompanyKey) {
        SQLiteDatabase db = getWritableDB();
        String query = "select * from TABLE_SERVICE_TECHNICIAN_COMMENT_MASTER_LIST where " + ParameterUtill.IsActive + "='true' AND " + ParameterUtill.EmployeeId + "=? AND " + ParameterUtill.CompanyKey + "=? AND " + ParameterUtill.isUpdatedFromMobile + "='true'";
        Log.e("GET ", "SERVICE isServiceTechnicianCommentRecordsExistinDB QUERY " + query);
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(EmployeeId), String.valueOf(CompanyKey)});

        if (cursor != null && cursor.getCount() != 0) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }

    }
}
