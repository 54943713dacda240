/*
 * Reads and writes NPMA inspection data in the local SQLite database, with every query keyed by a
 * work order id. Reads turn cursor rows into JSONObjects with cursorToJSONOjbect or
 * cursorToJSONArray, then Gson maps that JSON onto a DTO. Writes go the other way: a DTO goes
 * through Gson to a JSONObject, objectToContentValues turns that into ContentValues, and the
 * result is passed to update or insert. The general description, moisture and other detail tables
 * are read one row per work order. The obstruction table holds many rows per work order, told
 * apart by WoNPMAInspectionObstructionId. The static context and version are set by the
 * constructor and read by getWritableDB, so an instance must be built before any static method
 * here touches the database.
 */
package com.info.dreampestservices.DBhelper;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.Gson;
import com.info.dreampestservices.NPMA.dto.NPMA_InspectionGeneralDescription_DTO;
import com.info.dreampestservices.NPMA.dto.NPMA_InspectionMoistureDetail_DTO;
import com.info.dreampestservices.NPMA.dto.NPMA_Obstruction_DTO;
import com.info.dreampestservices.NPMA.dto.NPMA_OtherDetail_DTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.LoggerUtil;
import com.info.dreampestservices.utills.ParameterUtill;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class NPMA_DpsFunctionFlow {

    /**
     * Static, so each new instance replaces the context that every caller, static or not, then
     * uses to open the database.
     */
    static Context context;
    /**
     * App versionCode handed to DatabaseHelper as the database version; it stays 0 if the package
     * lookup fails.
     */
    static int version;

    public NPMA_DpsFunctionFlow(Context context) {
        this.context = context;

        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static SQLiteDatabase getWritableDB() {
        // The database name is fixed here, so every method in this class works on the same "DpsDB"
        // database.
        DatabaseHelper myDbHelper = DatabaseHelper.getInstance(context, "DpsDB", null, version);
        return myDbHelper.getWritableDatabase();
    }

    /**
     * Converts only the first row, so it suits tables read one row per work order. It returns null
     * when the cursor is empty, and the DTO getters rely on that null to return null themselves.
     * Every column is read with getString, so numbers reach the JSON as text. A SQL NULL gives a
     * null value, and putting null into Android's JSONObject removes the key, so NULL columns are
     * left out of the object.
     */
    public static JSONObject cursorToJSONOjbect(Cursor cursor) {
        JSONObject jsonObject = null;
        if (cursor.moveToFirst()) {
            int totalColumn = cursor.getColumnCount();
            LoggerUtil.e("totalColumn", totalColumn + "");
            jsonObject = new JSONObject();
            for (int i = 0; i < totalColumn; i++) {
                // Columns with no name are skipped so that no entry is put under a null key.
                if (cursor.getColumnName(i) != null) {
                    try {
                        jsonObject.put(cursor.getColumnName(i), cursor.getString(i));
                    } catch (Exception e) {
                        LoggerUtil.e("Exception", e.getMessage());
                    }
                }
            }
        }
        return jsonObject;
    }

    /**
     * Collects every row, from first to last, as one JSONObject each; an empty cursor gives an
     * empty array, not null.
     */
    public JSONArray cursorToJSONArray(Cursor c) {

        JSONArray resultSet = new JSONArray();

        if (c.moveToFirst()) {
            while (!c.isAfterLast()) {
                int totalColumn = c.getColumnCount();
                JSONObject rowObject = new JSONObject();
                for (int i = 0; i < totalColumn; i++) {
                    if (c.getColumnName(i) != null) {
                        try {
                            rowObject.put(c.getColumnName(i), c.getString(i));
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("Exception------------->", c.getColumnName(i));
                        }
                    }
                }
                resultSet.put(rowObject);
                // Without this advance the loop would never reach isAfterLast and would not end.
                c.moveToNext();
            }
        }
        return resultSet;
    }

    /**
     * Builds ContentValues from every key, so the JSON keys must match column names. For DTOs
     * these keys are the field names Gson wrote. By default Gson leaves out null fields, so a null
     * DTO field does not overwrite its column on update. A null jsonObject throws
     * NullPointerException at keys(), which happens when a caller's DTO-to-JSON step failed.
     */
    public static ContentValues objectToContentValues(JSONObject jsonObject) {
        ContentValues contentValues = new ContentValues();
        Iterator<String> itr = jsonObject.keys();
        while (itr.hasNext()) {

            String key = itr.next();
            try {
                // Every value is turned into text with "" + value before the checkString call, so
                // a boolean true is stored as "true" and 12 as "12".
                contentValues.put(key, CommonFunction.checkString("" + jsonObject.get(key), ""));

            } catch (Exception e) {
                // A failing key is logged and skipped, so the other keys are still written.
                LoggerUtil.e("Exception objectToContentValues", e.toString() + " In " + key);
            }
        }
        return contentValues;
    }

    /**
     * TABLE_NPMA_INSPECTION_GENERAL_DESCRIPTION
     */

    public NPMA_InspectionGeneralDescription_DTO getInspectionGeneralDescriptionDetail(String woId) {
        SQLiteDatabase database = getWritableDB();
        Cursor cursor = null;
        String selectQuerty = "select * from TABLE_NPMA_INSPECTION_GENERAL_DESCRIPTION where WorkorderId=?";
        LoggerUtil.e("select query", selectQuerty);
        // String.valueOf on a null woId gives the text "null", which matches no ordinary work
        // order, so the method returns null.
        cursor = database.rawQuery(selectQuerty, new String[]{String.valueOf(woId)});
        JSONObject resultSet = cursorToJSONOjbect(cursor);
        LoggerUtil.e("resultSet", resultSet + "");
        cursor.close();

        if (resultSet != null) {
            Gson gson = new Gson();
            // Concatenation calls toString and gives the JSON text that Gson parses.
            String json = resultSet + "";
            NPMA_InspectionGeneralDescription_DTO NPMA_InspectionGeneralDescription_DTO = gson.fromJson(json, NPMA_InspectionGeneralDescription_DTO
                    .class);
            return NPMA_InspectionGeneralDescription_DTO;
        } else {
            return null;
        }
    }

    /**
     * Updates the one general description row for the DTO's work order and returns how many rows
     * changed. It returns 0 when no row exists, because it never inserts.
     */
    public int updateNPMAInspectionGeneralDescriptionDetail(NPMA_InspectionGeneralDescription_DTO pestServicePestActivity_DTO) {
        SQLiteDatabase database = getWritableDB();
        JSONObject jsonServiceDto = null;
        Gson gson = new Gson();
        try {
            // If this conversion throws, jsonServiceDto stays null, and objectToContentValues then
            // fails on it.
            jsonServiceDto = new JSONObject(gson.toJson(pestServicePestActivity_DTO));
            LoggerUtil.e("NPMAInspectionGeneralDescription", jsonServiceDto.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The WHERE argument comes from the DTO itself, so the DTO must carry its WorkorderId.
        return database.update("TABLE_NPMA_INSPECTION_GENERAL_DESCRIPTION", objectToContentValues(jsonServiceDto),
                "WorkorderId=?", new String[]{String.valueOf(pestServicePestActivity_DTO.getWorkorderId())});
    }

    /**
     * TABLE_NPMA_INSPECTION_MOISTURE_DETAIL
     */

    public NPMA_InspectionMoistureDetail_DTO getInspectionMoistureDetail(String woId) {
        // Same read pattern as the general description getter, applied to the moisture detail
        // table.
        SQLiteDatabase database = getWritableDB();
        Cursor cursor = null;
        String selectQuerty = "select * from TABLE_NPMA_INSPECTION_MOISTURE_DETAIL where WorkorderId=?";
        LoggerUtil.e("select query", selectQuerty);
        cursor = database.rawQuery(selectQuerty, new String[]{String.valueOf(woId)});
        JSONObject resultSet = cursorToJSONOjbect(cursor);
        LoggerUtil.e("resultSet", resultSet + "");
        cursor.close();

        if (resultSet != null) {
            Gson gson = new Gson();
            String json = resultSet + "";
            NPMA_InspectionMoistureDetail_DTO pestServicePestActivity_DTO = gson.fromJson(json, NPMA_InspectionMoistureDetail_DTO
                    .class);
            return pestServicePestActivity_DTO;
        } else {
            return null;
        }
    }

    /**
     * Same write pattern as the general description update; it changes only moisture detail rows
     * that already exist and returns the number of rows changed.
     */
    public int updateNPMAInspectionMoistureDetail(NPMA_InspectionMoistureDetail_DTO pestServicePestActivity_DTO) {
        SQLiteDatabase database = getWritableDB();
        JSONObject jsonServiceDto = null;
        Gson gson = new Gson();
        try {
            jsonServiceDto = new JSONObject(gson.toJson(pestServicePestActivity_DTO));
            LoggerUtil.e("NPMAInspection Moisture Detail", jsonServiceDto.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return database.update("TABLE_NPMA_INSPECTION_MOISTURE_DETAIL", objectToContentValues(jsonServiceDto),
                "WorkorderId=?", new String[]{String.valueOf(pestServicePestActivity_DTO.getWorkorderId())});
    }

    /**
     * TABLE_NPMA_INSPECTION_OTHER_DETAIL
     */

    public NPMA_OtherDetail_DTO getInspectionOtherDetail(String woId) {
        // Same read pattern, applied to the other detail table; it returns null when the work
        // order has no row.
        SQLiteDatabase database = getWritableDB();
        Cursor cursor = null;
        String selectQuerty = "select * from TABLE_NPMA_INSPECTION_OTHER_DETAIL where WorkorderId=?";
        LoggerUtil.e("select query", selectQuerty);
        cursor = database.rawQuery(selectQuerty, new String[]{String.valueOf(woId)});
        JSONObject resultSet = cursorToJSONOjbect(cursor);
        LoggerUtil.e("resultSet", resultSet + "");
        cursor.close();

        if (resultSet != null) {
            Gson gson = new Gson();
            String json = resultSet + "";
            NPMA_OtherDetail_DTO pestServicePestActivity_DTO = gson.fromJson(json, NPMA_OtherDetail_DTO
                    .class);
            return pestServicePestActivity_DTO;
        } else {
            return null;
        }
    }

    /**
     * Updates the other detail row in place and returns 0 if the work order has no row.
     */
    public int updateNPMAInspectionOtherDetail(NPMA_OtherDetail_DTO pestServicePestActivity_DTO) {
        SQLiteDatabase database = getWritableDB();
        JSONObject jsonServiceDto = null;
        Gson gson = new Gson();
        try {
            jsonServiceDto = new JSONObject(gson.toJson(pestServicePestActivity_DTO));
            LoggerUtil.e("NPMAInspection Other Detail", jsonServiceDto.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return database.update("TABLE_NPMA_INSPECTION_OTHER_DETAIL", objectToContentValues(jsonServiceDto),
                "WorkorderId=?", new String[]{String.valueOf(pestServicePestActivity_DTO.getWorkorderId())});
    }

    /**
     * TABLE_NPMA_INSPECTION_OBSTRUCTION_DETAIL
     */

    public JSONArray getAllActiceObstruction(String woId) {
        SQLiteDatabase database = getWritableDB();
        Cursor cursor = null;
        String selectObstruction = "select * from TABLE_NPMA_INSPECTION_OBSTRUCTION_DETAIL where WorkorderId=? AND "
                + ParameterUtill.IsActive + "='true'";
        cursor = database.rawQuery(selectObstruction, new String[]{String.valueOf(woId)});
        JSONArray pestServicePestSightingJsonArray = cursorToJSONArray(cursor);
        cursor.close();

        return pestServicePestSightingJsonArray;
    }

    /**
     * Inserts one obstruction row. The result is the new row id from SQLiteDatabase.insert, or -1
     * if the insert fails; the initial 0 is always overwritten.
     */
    public long addObstruction(NPMA_Obstruction_DTO pestServiceObstruction_DTO) {
        long insertId = 0;
        SQLiteDatabase database = getWritableDB();

        JSONObject jsonServiceDto = null;
        Gson gson = new Gson();
        try {
            jsonServiceDto = new JSONObject(gson.toJson(pestServiceObstruction_DTO));
            LoggerUtil.e("jsonServiceDto", jsonServiceDto.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        insertId = database.insert("TABLE_NPMA_INSPECTION_OBSTRUCTION_DETAIL", null, objectToContentValues(jsonServiceDto));

        return insertId;
    }

    /**
     * Matches on both work order and obstruction id, so only that one obstruction changes; the int
     * row count is widened to long.
     */
    public long updateObstruction(NPMA_Obstruction_DTO pestServiceObstruction_DTO) {
        long insertId = 0;
        SQLiteDatabase database = getWritableDB();

        JSONObject jsonServiceDto = null;
        Gson gson = new Gson();
        try {
            jsonServiceDto = new JSONObject(gson.toJson(pestServiceObstruction_DTO));
            LoggerUtil.e("jsonServiceDto", jsonServiceDto.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        insertId = database.update("TABLE_NPMA_INSPECTION_OBSTRUCTION_DETAIL", objectToContentValues(jsonServiceDto),
                "WorkorderId=? AND WoNPMAInspectionObstructionId=?",
                new String[]{String.valueOf(pestServiceObstruction_DTO.getWorkorderId()),
                        String.valueOf(pestServiceObstruction_DTO.getWoNPMAInspectionObstructionId())});

        return insertId;
    }

    /**
     * Tells whether an obstruction already exists for this work order and area. It looks at every
     * row, whether IsActive holds 'true' or not.
     */
    public boolean isObstructionAlreadyAdded(String woId, String areaID, boolean check, String obstructionId) {
        SQLiteDatabase database = getWritableDB();
        Cursor cursor = null;
        String selectQuerty = null;
        String[] selectionArgs = null;
        try {
            // When check is true, the obstruction being edited is left out. For example, editing
            // obstruction 7 in area 3 counts only other rows in area 3, so the entry does not
            // clash with itself.
            if (check) {
                selectQuerty = "select * from TABLE_NPMA_INSPECTION_OBSTRUCTION_DETAIL where WorkorderId=? AND AreaId=?"
                        + " AND WoNPMAInspectionObstructionId!=?";
                selectionArgs = new String[]{String.valueOf(woId), String.valueOf(areaID), String.valueOf(obstructionId)};
            } else {
                // The column names here come from ParameterUtill, while the check branch writes
                // them as literals; both must name the same columns.
                selectQuerty = "select * from TABLE_NPMA_INSPECTION_OBSTRUCTION_DETAIL where " +
                        ParameterUtill.WorkorderId + "=? AND " +
                        ParameterUtill.AreaId + "=?";
                selectionArgs = new String[]{String.valueOf(woId), String.valueOf(areaID)};

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LoggerUtil.e("selectQuerty isAlreadyAdded", selectQuerty);
        cursor = database.rawQuery(selectQuerty, selectionArgs);

        // Any matching row counts, so one row is enough to return true.
        if (cursor != null && cursor.getCount() != 0) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

    /**
     * Writes only the keys present in jsonObject, which lets a caller change single fields of one
     * obstruction without building a full DTO.
     */
    public int updateObstructionDetail(String woId, JSONObject jsonObject, String obstructionId) {
        SQLiteDatabase database1 = getWritableDB();
        String whereCondition = null;
        String[] whereArgs = null;
        ContentValues cv = objectToContentValues(jsonObject);
        try {
            whereCondition = "WorkorderId=? AND WoNPMAInspectionObstructionId=?";
            whereArgs = new String[]{String.valueOf(woId), String.valueOf(obstructionId)};
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns the number of rows changed; 0 means no obstruction with that id exists for the
        // work order.
        int updatedItem = database1.update("TABLE_NPMA_INSPECTION_OBSTRUCTION_DETAIL", cv, whereCondition, whereArgs);

        LoggerUtil.e("Update Obstruction-", "" + updatedItem);

        return updatedItem;
    }


    /**
     * Same query and Gson mapping as getInspectionGeneralDescriptionDetail, returning null when
     * the work order has no row.
     */
    public NPMA_InspectionGeneralDescription_DTO getInspectionGeneralDetailDTO(String woId) {
        SQLiteDatabase database = getWritableDB();
        Cursor cursor = null;
        String selectQuerty = "select * from TABLE_NPMA_INSPECTION_GENERAL_DESCRIPTION where WorkorderId=?";
        LoggerUtil.e("select query", selectQuerty);
        cursor = database.rawQuery(selectQuerty, new String[]{String.valueOf(woId)});
        JSONObject resultSet = cursorToJSONOjbect(cursor);
        LoggerUtil.e("resultSet", resultSet + "");
        cursor.close();

        if (resultSet != null) {
            Gson gson = new Gson();
            String json = resultSet + "";
            NPMA_InspectionGeneralDescription_DTO pestServicePestActivity_DTO = gson.fromJson(json, NPMA_InspectionGeneralDescription_DTO
                    .class);
            return pestServicePestActivity_DTO;
        } else {
            return null;
        }
    }

    /**
     * Same query and mapping as getInspectionOtherDetail: the first matching row becomes the DTO,
     * or null when there is none.
     */
    public NPMA_OtherDetail_DTO getInspectionOtherDetailDTO(String woId) {
        SQLiteDatabase database = getWritableDB();
        Cursor cursor = null;
        String selectQuerty = "select * from TABLE_NPMA_INSPECTION_OTHER_DETAIL where WorkorderId=?";
        LoggerUtil.e("select query", selectQuerty);
        cursor = database.rawQuery(selectQuerty, new String[]{String.valueOf(woId)});
        JSONObject resultSet = cursorToJSONOjbect(cursor);
        LoggerUtil.e("resultSet", resultSet + "");
        cursor.close();

        if (resultSet != null) {
            Gson gson = new Gson();
            String json = resultSet + "";
            NPMA_OtherDetail_DTO pestServicePestActivity_DTO = gson.fromJson(json, NPMA_OtherDetail_DTO
                    .class);
            return pestServicePestActivity_DTO;
        } else {
            return null;
        }
    }

    /**
     * Same query and mapping as getInspectionMoistureDetail; only the first row for the work order
     * is read.
     */
    public NPMA_InspectionMoistureDetail_DTO getInspectionMoistureDetailDTO(String woId) {
        SQLiteDatabase database = getWritableDB();
        Cursor cursor = null;
        String selectQuerty = "select * from TABLE_NPMA_INSPECTION_MOISTURE_DETAIL where WorkorderId=?";
        LoggerUtil.e("select query", selectQuerty);
        cursor = database.rawQuery(selectQuerty, new String[]{String.valueOf(woId)});
        JSONObject resultSet = cursorToJSONOjbect(cursor);
        LoggerUtil.e("resultSet", resultSet + "");
        cursor.close();

        if (resultSet != null) {
            Gson gson = new Gson();
            String json = resultSet + "";
            NPMA_InspectionMoistureDetail_DTO pestServicePestActivity_DTO = gson.fromJson(json, NPMA_InspectionMoistureDetail_DTO
                    .class);
            return pestServicePestActivity_DTO;
        } else {
            return null;
        }
    }
}
