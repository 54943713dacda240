/*
 * Stores lead master records in tbl_MASTER_TABLE of the local DpsDB SQLite database: it adds an
 * entry, checks whether an auto_id exists, reads every entry back for uploading, and deletes one
 * by _id. addMaterEntryMethod calls getMaxId first and uses max plus one as the new _id. Rows go
 * into the table as ContentValues built by JsonHelper, and come back out as a JSON array that Gson
 * parses into MasterDto objects. Every method opens the database through
 * DatabaseHelper.getInstance, passing the app's versionCode.
 */
package com.info.dreampestservices.leadNow.Service;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DatabaseHelper;
import com.info.dreampestservices.leadNow.dto.MasterDto;
import com.info.dreampestservices.utills.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class MasterControllerClass {

	Context con;
    /**
     * App versionCode, passed to DatabaseHelper.getInstance as the database version; it stays 0 if
     * the package lookup fails.
     */
    int version=0;
    public MasterControllerClass(Context con) {

        this.con = con;
        try {
            version = con.getPackageManager().getPackageInfo(con.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

	/**
	 * Sets userName and the next _id on the DTO, then inserts it. The DTO passed in is changed in
	 * place. If the highest _id is 5, the new row gets 6.
	 */
	public void addMaterEntryMethod(MasterDto masterDto,String userName)
	{
		SQLiteDatabase sqliteDatabase=DatabaseHelper.getInstance(con, "DpsDB", null, version).getWritableDatabase();;
		int maxId=getMaxId();

        masterDto.setUserName(userName);
        masterDto.set_id(maxId+1);

      ContentValues cv=JsonHelper.objectToContentValues(JsonHelper.parseToJSONObject(masterDto));

		// SQLiteDatabase.insert returns the new row id, or -1 on failure; here it is only logged,
		// and the method returns nothing.
		long iterationID= sqliteDatabase.insert("tbl_MASTER_TABLE", null, cv);

		Log.e("Selected ", "Service inserted id in SELECTED_SERVICE table:  "+iterationID);

		cv.clear();

	}

	/**
	 * Returns the largest _id in the table for addMaterEntryMethod to add one to. An aggregate
	 * without GROUP BY yields one row even on an empty table, where max(_id) is NULL.
	 */
	public int getMaxId()
	{
		int id=0;
		int version=0;
		try {
			version=con.getPackageManager().getPackageInfo(con.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String query="select max(_id) from tbl_MASTER_TABLE";

		SQLiteDatabase sqliteDatabase=DatabaseHelper.getInstance(con, "DpsDB", null, version).getWritableDatabase();
		Cursor cursor=sqliteDatabase.rawQuery(query, null);

		if(cursor.getCount()>0)
		{
			cursor.moveToFirst();
			id= cursor.getInt(0);

		}
		cursor.close();
		return id;
	}

	/**
	 * True when at least one row has this auto_id. The value is bound as a query argument.
	 */
	public boolean chechAutoId(String autoId)
	{
		int version=0;
		boolean exist=false;
		try {
			version=con.getPackageManager().getPackageInfo(con.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String query="select * from tbl_MASTER_TABLE where auto_id=?";
		SQLiteDatabase sqliteDatabase=DatabaseHelper.getInstance(con, "DpsDB", null, version).getWritableDatabase();
		Cursor cursor=sqliteDatabase.rawQuery(query, new String[] { ""+autoId });
		if(cursor.getCount()>0)
		{
			
			exist=true;
		}
		cursor.close();
		
		return exist;
	}

	/**
	 * Reads every master row, whatever its user, and converts the rows to MasterDto objects
	 * through a JSON array. An empty table returns the empty list created above, not null.
	 */
	public ArrayList<MasterDto> getAllMasterEntryForUploading()
	{
		ArrayList<MasterDto> listMasterDto=new ArrayList<MasterDto>();
		String query="select * from tbl_MASTER_TABLE";
		int version=0;
		try {
			version=con.getPackageManager().getPackageInfo(con.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		SQLiteDatabase sqliteDatabase=DatabaseHelper.getInstance(con, "DpsDB", null, version).getWritableDatabase();
		Cursor cursor=sqliteDatabase.rawQuery(query, null);
		
		if(cursor.getCount()>0)
		{
			JSONArray jsonArray =JsonHelper.cursorToJSONArray(cursor);

			Gson gson =new Gson();
			 listMasterDto =gson.fromJson(jsonArray.toString(), new TypeToken<List<MasterDto>>(){
		        }.getType());
			Log.e("Js Master ", ""+listMasterDto);	
			
		
		}
		cursor.close();
		
		return listMasterDto;
		
	}

	/**
	 * Deletes the row with this _id and returns the number of rows removed, which is 0 when
	 * nothing matched.
	 */
	public int deleteMasterRecordMethod(int id)
	{
		int i=0;
		
		
		int version=0;
		try {
			version=con.getPackageManager().getPackageInfo(con.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		SQLiteDatabase sqliteDatabase=DatabaseHelper.getInstance(con, "DpsDB", null, version).getWritableDatabase();
	    i=sqliteDatabase.delete("tbl_MASTER_TABLE", "_id = ?", new String[] { id+"" });
		
		
		return i;
		
	}
}
