/*
 * Manages tbl_Selected_Service, the services chosen under a lead, grouped by auto_id and split by
 * a text status column. Rows with status 'false' are returned by getAllSelectedServices.
 * setStatusTrue flips a whole auto_id group to 'true', and those rows are what the uploading query
 * and getAllToBeUploded read. New rows take their _id from getMaxId plus one. Scheduling details
 * are written onto a single row matched by both auto_id and _id. getAllToBeUploded joins the ready
 * auto_ids with tbl_MASTER_TABLE to build one OutboxDto per lead for a given user.
 */
package com.info.dreampestservices.leadNow.Service;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DatabaseHelper;
import com.info.dreampestservices.leadNow.dto.OutboxDto;
import com.info.dreampestservices.leadNow.dto.SelectedServiceDto;
import com.info.dreampestservices.utills.JsonHelper;
import com.info.dreampestservices.utills.ParameterUtill;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelctedServiceControllerClass {
    /**
     * versionCode read once at construction and used as the database version by most methods here;
     * it stays 0 if the package lookup fails.
     */
    int version=0;
    Context con;
    public SelctedServiceControllerClass(Context con) {

        this.con = con;
        try {
            version = con.getPackageManager().getPackageInfo(con.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * Lists the services of one auto_id whose status holds the text 'false'. The comparison is
     * against that literal string, so rows must store it exactly. No match gives an empty list.
     */
    public ArrayList<SelectedServiceDto> getAllSelectedServices(String autoId)
    {
        ArrayList<SelectedServiceDto> listSelectedServiceDto=new ArrayList<SelectedServiceDto>();
        String query="select * from tbl_Selected_Service where auto_id=? and status='false'";
        SQLiteDatabase sqliteDatabase=DatabaseHelper.getInstance(con, "DpsDB", null, version).getWritableDatabase();
        Cursor cursor=sqliteDatabase.rawQuery(query, new String[] { ""+autoId });

        if(cursor.getCount()>0)
        {
            // The JSON array is built from the open cursor, so it must come before cursor.close
            // below.
            JSONArray jsonArray =JsonHelper.cursorToJSONArray(cursor);
            if(cursor.getCount()>0)
                if(cursor.getCount()>0)
                {
                    Gson gson =new Gson();
                    listSelectedServiceDto =gson.fromJson(jsonArray.toString(), new TypeToken<List<SelectedServiceDto>>(){
                    }.getType());

                }
        }
        cursor.close();

        return listSelectedServiceDto;

    }


    /**
     * Same conversion as getAllSelectedServices, but for rows that setStatusTrue has already
     * marked 'true'.
     */
    public ArrayList<SelectedServiceDto> getAllSelectedServicesForUploading(String autoId)
    {
        ArrayList<SelectedServiceDto> listSelectedServiceDto=new ArrayList<SelectedServiceDto>();
        String query="select * from tbl_Selected_Service where auto_id=? and status='true'";
        SQLiteDatabase sqliteDatabase=DatabaseHelper.getInstance(con, "DpsDB", null, version).getWritableDatabase();
        Cursor cursor=sqliteDatabase.rawQuery(query, new String[] { ""+autoId });

        if(cursor.getCount()>0)
        {
            JSONArray jsonArray =JsonHelper.cursorToJSONArray(cursor);
            Gson gson =new Gson();
            listSelectedServiceDto =gson.fromJson(jsonArray.toString(), new TypeToken<List<SelectedServiceDto>>(){
            }.getType());
        }
        cursor.close();

        return listSelectedServiceDto;

    }
    /**
     * Sets the user name and _id (max plus one, so 1 when the highest is 0) on the DTO, inserts
     * it, and returns the new row id or -1 if the insert fails. The DTO passed in is changed in
     * place.
     */
    public long addSlectedServicesMethod(SelectedServiceDto selectedServiceDto,String userName)
    {

        SQLiteDatabase sqliteDatabase=DatabaseHelper.getInstance(con, "DpsDB", null, version).getWritableDatabase();;
        int maxId=getMaxId();

        selectedServiceDto.setUnm(userName);
        selectedServiceDto.set_id(maxId+1);

        ContentValues cv=JsonHelper.objectToContentValues(JsonHelper.parseToJSONObject(selectedServiceDto));
        long iterationID= sqliteDatabase.insert("tbl_Selected_Service", null, cv);

        cv.clear();

        return iterationID;
    }


    /**
     * Writes the address ids, field sales person and schedule start and end dates onto the row
     * matching both auto_id and _id. Returns the number of rows updated, 0 when none match.
     * auto_id is bound as an argument, while the integer id is concatenated into the clause.
     */
    public int scheduleLeadNow(String auto_id,String addressId,String addressMobileId,String fieldSalesPersoneId,String scheduleStartDate,String scheduleEndDate,int id)
    {
        SQLiteDatabase db=getWritableDB();

        ContentValues cv=new ContentValues();
        cv.put(ParameterUtill.ScheduleServiceAddressId, addressId);
        cv.put(ParameterUtill.ScheduleServiceAddressMobileId, addressMobileId);
        cv.put(ParameterUtill.FieldSalesPerson, fieldSalesPersoneId);
        cv.put(ParameterUtill.ScheduleStartDate, scheduleStartDate);
        cv.put(ParameterUtill.ScheduleEndDate, scheduleEndDate);
        int i= db.update("tbl_Selected_Service", cv, ParameterUtill.auto_id +"=? and "+ParameterUtill._id+"="+id, new String[] { ""+auto_id });

        return i;
    }


    /**
     * Marks every service of this auto_id as 'true', which moves them out of
     * getAllSelectedServices and into getAllSelectedServicesForUploading and getAllToBeUploded.
     * execSQL returns nothing, so callers get no row count.
     */
    public void setStatusTrue(String autoId)
    {

        String query="update tbl_Selected_Service set status='true' where auto_id=?";

        SQLiteDatabase sqliteDatabase=DatabaseHelper.getInstance(con, "DpsDB", null, version).getWritableDatabase();

        sqliteDatabase.execSQL(query, new Object[] { ""+autoId });

    }

    /**
     * Highest _id in tbl_Selected_Service, used by addSlectedServicesMethod to pick the next id.
     */
    public int getMaxId()
    {
        int id=0;
        String query="select max(_id) from tbl_Selected_Service";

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
     * Builds the outbox list in two passes. First it collects each distinct auto_id that has any
     * 'true' service. Then, for each one, it reads name, account, send date, user and company from
     * tbl_MASTER_TABLE, limited to userName. An auto_id with no master row for that user is left
     * out. Only the first matching master row is used.
     */
    public ArrayList<OutboxDto> getAllToBeUploded(String userName)
    {
        ArrayList<OutboxDto> listOutboxDto=new ArrayList<OutboxDto>();

        SQLiteDatabase sqliteDatabase=DatabaseHelper.getInstance(con, "DpsDB", null, version).getWritableDatabase();
        Cursor cursor=sqliteDatabase.rawQuery("select distinct(auto_id) from tbl_Selected_Service where status='true'", null);
        // Sized from the cursor count, so the do-while below fills exactly one slot per distinct
        // auto_id.
        String [] arrayAutoId=new String[cursor.getCount()];
        int i=0;
        if(cursor.getCount()>0)
        {

            if(cursor.moveToFirst())
            {
                do{

                    arrayAutoId[i]=cursor.getString(0);
                    i++;
                }while(cursor.moveToNext());

                for(int j=0;j<arrayAutoId.length;j++)
                {

                    String  autoId=arrayAutoId[j];

                }

            }
            cursor.close();

        }

        // With no ready rows the array is empty, this loop does not run, and an empty list is
        // returned.
        for(int j=0;j<arrayAutoId.length;j++)
        {
            Cursor cursor2=sqliteDatabase.rawQuery("select fname,lname,accNo,SendDate,companyName,UserName from tbl_MASTER_TABLE where auto_id=? and UserName=?", new String[] { ""+arrayAutoId[j], ""+userName });
            OutboxDto outboxDto=new OutboxDto();
            if(cursor2.getCount()>0)
            {
                cursor2.moveToFirst();

                outboxDto.setFname(cursor2.getString(cursor2.getColumnIndex("fname")));
                outboxDto.setLname(cursor2.getString(cursor2.getColumnIndex("lname")));
                outboxDto.setAccNo(cursor2.getString(cursor2.getColumnIndex("accNo")));
                outboxDto.setSendDate(cursor2.getString(cursor2.getColumnIndex("SendDate")));
                outboxDto.setUserName(cursor2.getString(cursor2.getColumnIndex("UserName")));
                outboxDto.setCompanyName(cursor2.getString(cursor2.getColumnIndex("companyName")));
                // The auto_id comes from the first query; the master query does not select it.
                outboxDto.setAutoId(arrayAutoId[j]);
                listOutboxDto.add(outboxDto);

            }
            cursor2.close();

        }

        return listOutboxDto;

    }



    /**
     * Counts all services for an auto_id, whatever their status. The value is read by the column
     * name count(auto_id), which is the name SQLite gives an unaliased expression column.
     */
    public int getServiceCount(String autoId)
    {
        int count=0;
        String query="select count(auto_id) FROM  tbl_Selected_Service where auto_id=?";
        SQLiteDatabase sqliteDatabase=DatabaseHelper.getInstance(con, "DpsDB", null, version).getWritableDatabase();
        Cursor cursor=sqliteDatabase.rawQuery(query, new String[] { ""+autoId });

        if(cursor.getCount()>0)

        {
            cursor.moveToFirst();
            int index=cursor.getColumnIndex("count(auto_id)");
            count =cursor.getInt(index);
        }
        cursor.close();

        return count;

    }


    /**
     * Deletes by _id, given here as a string, and returns the number of rows removed.
     */
    public int deleteRecordMethod(String id)
    {

        SQLiteDatabase db=getWritableDB();

        int rowsAffected =db.delete("tbl_Selected_Service", "_id = ?", new String[] { id });

        return rowsAffected;

    }
    /**
     * Loads one row by _id into a SelectedServiceDto, or returns null when JsonHelper gives no
     * object for the cursor. The cursor can be closed before parsing because only the JSONObject
     * is used afterwards.
     */
    public SelectedServiceDto getSelectedServiceDetial(long id)
    {
        SelectedServiceDto selectedServiceDto =null;

        SQLiteDatabase db=getWritableDB();
        Cursor cursor=db.rawQuery("select * from tbl_Selected_Service "+"where "+ParameterUtill._id+"='"+id+"'", null);
        JSONObject jsonObject=JsonHelper.cursorToJSONOjbect(cursor);
        cursor.close();

        if(jsonObject!=null)
        {
            Gson gson=new Gson();
            selectedServiceDto =gson.fromJson(jsonObject.toString(), SelectedServiceDto.class);
        }

        return selectedServiceDto;
    }
    /**
     * Reads versionCode again on each call instead of using the field, then opens the writable
     * database. Used by scheduleLeadNow, deleteRecordMethod and getSelectedServiceDetial.
     */
    public SQLiteDatabase getWritableDB()
    {
        int version=0;
        try {
            version=con.getPackageManager().getPackageInfo(con.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return  DatabaseHelper.getInstance(con, "DpsDB", null, version).getWritableDatabase();
    }

}
