/*
 * Reads lead urgency levels from the local DpsDB database. getUrgencyId finds an urgency id by
 * name in tbl_Lead_Urgency, while AllUrgencyList lists every row of tbl_Urgency. Each method reads
 * the app versionCode and opens the database through DatabaseHelper with it.
 */
package com.info.dreampestservices.leadNow.Service;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.dreampestservices.DBhelper.DatabaseHelper;
import com.info.dreampestservices.leadNow.dto.LeadUrgencyDto;

import java.util.ArrayList;

public class UrgencyControllerClass {

	Context con;
	public UrgencyControllerClass(Context con) {
		this.con=con;
	}

	
	
	/**
	 * Reads UrgencyId as text from tbl_Lead_Urgency by Name. An empty string is returned when no
	 * row has that name.
	 */
	public String getUrgencyId(LeadUrgencyDto leadUrgencyDto)
	{
		String id ="";
		int version=0;
		try {
			version=con.getPackageManager().getPackageInfo(con.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String q="select UrgencyId from tbl_Lead_Urgency where Name=?";
		SQLiteDatabase db=DatabaseHelper.getInstance(con, "DpsDB", null, version).getWritableDatabase();
		Cursor cursor=db.rawQuery(q, new String[] { ""+leadUrgencyDto.getName() });

			// moveToFirst returns false on an empty cursor, which keeps the empty-string default.
			if (cursor.moveToFirst())
				id= cursor.getString(0);

		cursor.close();
		return id;
	}
	
	/**
	 * Lists each tbl_Urgency row as a LeadUrgencyDto, copying Lead_Urgency_ID into urgencyId and
	 * Lead_Urgency_Name into name. An empty table gives an empty list. It reads a different table
	 * and columns from getUrgencyId, which searches tbl_Lead_Urgency by Name.
	 */
	public  ArrayList<LeadUrgencyDto> AllUrgencyList()
	{
		ArrayList<LeadUrgencyDto> list = new ArrayList<LeadUrgencyDto>();
		int version=0;
		try {
			version=con.getPackageManager().getPackageInfo(con.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String query;
		query = "select * FROM  tbl_Urgency";
		SQLiteDatabase sqliteDatabase=DatabaseHelper.getInstance(con, "DpsDB", null, version).getWritableDatabase();
		Cursor cursor=sqliteDatabase.rawQuery(query, null);

		if(cursor != null){
			if ( cursor.moveToFirst() ){
				do {
					LeadUrgencyDto leadUrgencyDto = new LeadUrgencyDto();
					leadUrgencyDto.setUrgencyId(cursor.getString(cursor
							.getColumnIndex("Lead_Urgency_ID")));
					leadUrgencyDto.setName(cursor.getString(cursor
							.getColumnIndex("Lead_Urgency_Name")));
					list.add(leadUrgencyDto);
				} while (cursor.moveToNext());
			}
			Log.i("DataBase List", "Completa");
			cursor.close();
		  }
		return list;
	}
}
