package com.info.dreampestservices.utills;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/** Moves rows between SQLite and the DTOs through JSON whose keys are the column names. */
public class JsonHelper {

    /** Every row, each column read as text; an empty array when there are none. */
    public static JSONArray cursorToJSONArray(Cursor cursor) {
        JSONArray rows = new JSONArray();
        if (cursor.moveToFirst()) {
            do {
                rows.put(rowToJSONObject(cursor));
            } while (cursor.moveToNext());
        }
        return rows;
    }

    /** The first row, or null when there is none. */
    public static JSONObject cursorToJSONOjbect(Cursor cursor) {
        return cursor.moveToFirst() ? rowToJSONObject(cursor) : null;
    }

    private static JSONObject rowToJSONObject(Cursor cursor) {
        JSONObject row = new JSONObject();
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            try {
                row.put(cursor.getColumnName(i), cursor.getString(i));
            } catch (JSONException e) {
                LoggerUtil.e("JsonHelper", e.getMessage());
            }
        }
        return row;
    }

    /** The DTO's fields under their Gson names. */
    public static JSONObject parseToJSONObject(Object dto) {
        try {
            return new JSONObject(new Gson().toJson(dto));
        } catch (JSONException e) {
            LoggerUtil.e("JsonHelper", e.getMessage());
            return new JSONObject();
        }
    }

    /** Each key becomes a column holding the value as text. */
    public static ContentValues objectToContentValues(JSONObject jsonObject) {
        ContentValues values = new ContentValues();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            values.put(key, jsonObject.optString(key));
        }
        return values;
    }
}
