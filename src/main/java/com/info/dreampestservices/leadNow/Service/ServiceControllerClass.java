/*
 * Keeps the local service catalogue in tbl_Service and resolves ids and names from related lookup
 * tables. addServiceMethod replaces the catalogue: it deletes all rows, then inserts the given
 * list. AllServiceList reads the catalogue back, and getServiceDescription finds one description
 * by service id. getServiceId, getServiceSysName and getUrgencyId instead match by name in
 * table_lead_detail_service and tbl_Lead_Urgency. Each method reads the app versionCode itself and
 * opens DpsDB through DatabaseHelper with it.
 */
package com.info.dreampestservices.leadNow.Service;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.dreampestservices.DBhelper.DatabaseHelper;
import com.info.dreampestservices.leadNow.dto.LeadUrgencyDto;
import com.info.dreampestservices.leadNow.dto.ServiceDto;

import java.util.ArrayList;

public class ServiceControllerClass {
	Context con;
	public ServiceControllerClass(Context con) {
		this.con=con;
	}

    // Replaces all stored services with the given list
	public void addServiceMethod(ArrayList<ServiceDto> serviceList) {
		int version=0;
		try {
			version=con.getPackageManager().getPackageInfo(con.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Clearing first makes the given list the whole catalogue; an empty list leaves
		// tbl_Service empty. The delete and the inserts run as separate statements, not in one
		// transaction.
		deleteAllService();
		SQLiteDatabase sqliteDatabase=DatabaseHelper.getInstance(con, "DpsDB", null, version).getWritableDatabase();
		// One ContentValues is reused for every row. The clear() after each insert keeps one
		// service's values out of the next.
		ContentValues cv=new ContentValues();
		for (ServiceDto serviceDto : serviceList)
		{
			cv.put("Lead_Service_ID", serviceDto.getLead_Service_ID());
			cv.put("Lead_Service_Name", serviceDto.getLead_Service_Name());
			cv.put("Lead_Service_Desc", serviceDto.getLead_Service_Desc());
			// The row id, or -1 on failure, is only logged.
			long iterationID= sqliteDatabase.insert("tbl_Service", null, cv);
			Log.e("Service inserted id : ", iterationID+"");
			cv.clear();
		}


    }

	/**
	 * Reads ServiceId for the first row whose Name equals the DTO's Lead_Service_Name. A matching
	 * row is expected, because the cursor is read straight after moveToFirst.
	 */
	public int getServiceId(ServiceDto serviceDto)
	{
		int Serviceid=0;
		int version=0;
		try {
			version=con.getPackageManager().getPackageInfo(con.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String query="select ServiceId from table_lead_detail_service where Name=?";
		SQLiteDatabase sqliteDatabase=DatabaseHelper.getInstance(con, "DpsDB", null, version).getWritableDatabase();
		Cursor cursor=sqliteDatabase.rawQuery(query, new String[] { ""+serviceDto.getLead_Service_Name() });

			cursor.moveToFirst();
			Serviceid= cursor.getInt(0);
		cursor.close();
		return Serviceid;
	}

	/**
	 * Same name lookup as getServiceId, but returns the ServiceSysName text of the first match.
	 */
	public String getServiceSysName(ServiceDto serviceDto)
	{
		String serviceSysName="";
		int version=0;
		try {
			version=con.getPackageManager().getPackageInfo(con.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String query="select ServiceSysName from table_lead_detail_service where Name=?";
		SQLiteDatabase sqliteDatabase=DatabaseHelper.getInstance(con, "DpsDB", null, version).getWritableDatabase();
		Cursor cursor=sqliteDatabase.rawQuery(query, new String[] { ""+serviceDto.getLead_Service_Name() });

		cursor.moveToFirst();
		serviceSysName= cursor.getString(0);
		cursor.close();
		return serviceSysName;
	}

	/**
	 * Looks up UrgencyId by name in tbl_Lead_Urgency and reads it as an int, expecting a matching
	 * row.
	 */
	public int getUrgencyId(LeadUrgencyDto leadUrgencyDto)
	{
		int id =0;
		int version=0;
		try {
			version=con.getPackageManager().getPackageInfo(con.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String query="select UrgencyId from tbl_Lead_Urgency where Name=?";
		SQLiteDatabase sqliteDatabase=DatabaseHelper.getInstance(con, "DpsDB", null, version).getWritableDatabase();
		Cursor cursor=sqliteDatabase.rawQuery(query, new String[] { ""+leadUrgencyDto.getName() });

		cursor.moveToFirst();
		id= cursor.getInt(0);
		cursor.close();
		return id;
	}



	/**
	 * Returns Lead_Service_Desc for a service id, or an empty string when no row matches. It opens
	 * the readable database, unlike the other methods here, and puts the id into the query as a
	 * quoted literal.
	 */
	public String getServiceDescription(int serviceId)
	{
		String desc="";
		int version=0;
		try {
			version=con.getPackageManager().getPackageInfo(con.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String query;
		String tableName = "tbl_Service";
		query = "select Lead_Service_Desc FROM  "+tableName+" where Lead_Service_ID='"+serviceId+"'";
		SQLiteDatabase sqliteDatabase=DatabaseHelper.getInstance(con, "DpsDB", null, version).getReadableDatabase();
		Cursor cursor=sqliteDatabase.rawQuery(query, null);

		if(cursor != null){
			if ( cursor.moveToFirst() ){
				desc = cursor.getString(0);
			}
			cursor.close();
		}
		return desc;

	}

	/**
	 * Removes every row of tbl_Service; addServiceMethod calls it before refilling.
	 */
	public void deleteAllService()
	{
		int version=0;
		try {
			version=con.getPackageManager().getPackageInfo(con.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		SQLiteDatabase sqLiteDatabase=DatabaseHelper.getInstance(con, "DpsDB", null, version).getWritableDatabase();
		sqLiteDatabase.delete("tbl_Service", null, null);
	}
	
	/**
	 * Builds one ServiceDto per row, reading columns by name. An empty table gives an empty list.
	 */
	public  ArrayList<ServiceDto> AllServiceList()
	{
		ArrayList<ServiceDto> list = new ArrayList<ServiceDto>();
		int version=0;
		try {
			version=con.getPackageManager().getPackageInfo(con.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String query;
		String tableName = "tbl_Service";
		query = "select * FROM  "+tableName;
		SQLiteDatabase sqliteDatabase=DatabaseHelper.getInstance(con, "DpsDB", null, version).getWritableDatabase();
		Cursor cursor=sqliteDatabase.rawQuery(query, null);

		if(cursor != null){
			if ( cursor.moveToFirst() ){
				do {
					ServiceDto serviceDto = new ServiceDto();
					serviceDto.setLead_Service_ID(cursor.getInt(cursor
							.getColumnIndex("Lead_Service_ID")));
					serviceDto.setLead_Service_Name(cursor.getString(cursor
							.getColumnIndex("Lead_Service_Name")));
					serviceDto.setLead_Service_Desc(cursor.getString(cursor
							.getColumnIndex("Lead_Service_Desc")));
					list.add(serviceDto);
				} while (cursor.moveToNext());
			}
			Log.i("DataBase List", "Completa");
			cursor.close();
		  }
		return list;
	}
}
