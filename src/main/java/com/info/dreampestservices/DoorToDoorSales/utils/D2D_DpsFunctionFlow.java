/*
 * Reads and writes local SQLite data for door-to-door sales and maps it between cursor rows, JSON
 * and DTOs. The constructor stores the Context and the app version code in static fields.
 * getWritableDB uses those fields to open "DpsDB" through DatabaseHelper, so an instance must be
 * built before any database call. Master data for sources and objections comes from
 * DpsFunctionFlow as JSON, is turned into DTO lists with Gson, and is then matched against names
 * or ids supplied by the caller. Card details are inserted into, read from and deleted from
 * TABLE_D2D_Save_CardDetail.
 */
package com.info.dreampestservices.DoorToDoorSales.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DatabaseHelper;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.DoorToDoorSales.dto.D2DOpportunityAllDetailDto;
import com.info.dreampestservices.DoorToDoorSales.dto.D2DPaymentCardDetailDTO;
import com.info.dreampestservices.DoorToDoorSales.dto.D2DWebLeadAllDetailDto;
import com.info.dreampestservices.DoorToDoorSales.dto.D2D_EmployeeAreaAssignmentDTO;
import com.info.dreampestservices.DoorToDoorSales.dto.D2D_EmployeeDTO;
import com.info.dreampestservices.dto.ObjectionMastersDTO;
import com.info.dreampestservices.leadNow.dto.SourceCatagoryDto;
import com.info.dreampestservices.utills.LoggerUtil;
import com.info.dreampestservices.utills.ParameterUtill;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class D2D_DpsFunctionFlow {
    /**
     * Static fields are shared by all instances, so the most recently constructed object decides
     * the Context and version used everywhere.
     */
    static Context context;
    static  int version;

    public D2D_DpsFunctionFlow(Context context){
       D2D_DpsFunctionFlow.context = context;
        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // If the package lookup fails, version keeps its previous value, which is 0 before any
            // successful construction.
            version = pinfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
    public static SQLiteDatabase getWritableDB() {
        return DatabaseHelper.getInstance(context, "DpsDB", null, version).getWritableDatabase();
    }
    /**
     * Turns each row into a JSONObject keyed by column name, with every value read through
     * getString, so numbers come back as text. A NULL column ends up with no key in that row. The
     * cursor is not closed here; callers close it.
     */
    public JSONArray cursorToJSONArray(Cursor cursor) {

        JSONArray resultSet = new JSONArray();
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                int totalColumn = cursor.getColumnCount();
                JSONObject rowObject = new JSONObject();
                for (int i = 0; i < totalColumn; i++) {
                    if(cursor.getColumnName(i) !=null){
                        try{
                            rowObject.put(cursor.getColumnName(i),cursor.getString(i));
                        }catch(Exception e){
                            e.printStackTrace();
                            Log.e("Exception------------->",cursor.getColumnName(i));
                        }
                    }
                }
                resultSet.put(rowObject);
                cursor.moveToNext();
            }
        }
        return resultSet;
    }




        public JSONArray getAllSales_D2D_enabledService(){

            // The flag is compared as the text 'true', so rows storing it any other way are not
            // returned.
            String selectQuery = "select * from table_sales_service_pakage_master where "+ ParameterUtill.IsDoortodoor+"='true'";
            Cursor c = getWritableDB().rawQuery(selectQuery, null);
            JSONArray jsonArray = cursorToJSONArray(c);
            c.close();
            return jsonArray;
        }

            public JSONArray getAlld2d_sourceid(){
                ArrayList<String> sourceIds = new ArrayList<>();
                DpsFunctionFlow dpsFunctionFlow = new DpsFunctionFlow(context);
                JSONArray sourceArray = dpsFunctionFlow.getAllActiveDoortodoorSources();
                Gson gson = new Gson();
                // Sources are sorted by name, ignoring case, so the returned id array follows
                // alphabetical name order rather than table order.
                List<SourceCatagoryDto> sourceData = gson.fromJson(sourceArray.toString(), new TypeToken<List<SourceCatagoryDto>>() {}.getType());
                Collections.sort (sourceData, new Comparator<SourceCatagoryDto>() {
                    @Override
                    public int compare(SourceCatagoryDto m1, SourceCatagoryDto m2) {
                        return m1.getName().compareToIgnoreCase(m2.getName());
                    }
                });

                for (int i=0;i<sourceData.size();i++){
                    sourceIds.add(sourceData.get(i).getSourceId());
                }
                JSONArray jsonArray = new JSONArray();
                for(int i=0;i<sourceIds.size();i++){
                    jsonArray.put(sourceIds.get(i));
                }
                return jsonArray;

            }
    public  JSONArray getAlld2d_objectionsid(List<String> objection){
        DpsFunctionFlow dpsFunctionFlow = new DpsFunctionFlow(context);
        ArrayList<String> objectionId = new ArrayList<>();
        // Outer loop over master rows, inner loop over requested names. Output order follows the
        // master table. A master row is added once per matching request entry, so
        // ["Price","price"] against a stored "Price " yields its id twice. Only the stored name is
        // trimmed before the case-insensitive compare.
        JSONArray objectionArray = dpsFunctionFlow.getAllTableData("TABLE_LEAD_DETAIL_OBJECTION_MASTER");
        Gson gson = new Gson();
        List<ObjectionMastersDTO> objectionData = gson.fromJson(objectionArray.toString(), new TypeToken<List<ObjectionMastersDTO>>() {}.getType());
        for(int i=0;i<objectionData.size();i++){
            for (int j=0;j<objection.size();j++) {
                Log.e("tester here-----objection name", objection.get(j));
                if (objectionData.get(i).getObjection().trim().equalsIgnoreCase(objection.get(j))) {
                    objectionId.add(objectionData.get(i).getObjectionMasterId());
                    Log.e("tester here--------------objection id", objectionData.get(i).getObjectionMasterId());
                }
            }
        }
        JSONArray jsonArray = new JSONArray();
        for(int i=0;i<objectionId.size();i++){
            jsonArray.put(objectionId.get(i));
        }
        return jsonArray;
    }
    /**
     * Reverse of getAlld2d_objectionsid: ids are matched case-insensitively and the stored names
     * are returned untrimmed, in master-table order.
     */
    public  ArrayList<String> getAlld2d_objectionsNameByID(List<String> objection){
        DpsFunctionFlow dpsFunctionFlow = new DpsFunctionFlow(context);
        ArrayList<String> objection_name = new ArrayList<>();
        JSONArray objectionArray = dpsFunctionFlow.getAllTableData("TABLE_LEAD_DETAIL_OBJECTION_MASTER");
        Gson gson = new Gson();
        List<ObjectionMastersDTO> objectionData = gson.fromJson(objectionArray.toString(), new TypeToken<List<ObjectionMastersDTO>>() {}.getType());
        for(int i=0;i<objectionData.size();i++){
            for (int j=0;j<objection.size();j++) {
                Log.e("tester here-----objection name", objection.get(j));
                if (objectionData.get(i).getObjectionMasterId().equalsIgnoreCase(objection.get(j))) {
                    objection_name.add(objectionData.get(i).getObjection());
                    Log.e("--------------objection name", objectionData.get(i).getObjection());
                }
            }
        }
        ArrayList objection_namedata = new ArrayList();
        for(int i=0;i<objection_name.size();i++){
            objection_namedata.add(objection_name.get(i));
        }
        return objection_namedata;
    }

            /**
             * Returns the photo of the last employee whose number matches case-insensitively, or
             * "" when none matches.
             */
            public String getEmployeeImages( List<D2D_EmployeeDTO> employeeData,String employeeImage){

                String employeeImages="";
                for(int i=0;i<employeeData.size();i++){
                    if (employeeImage.equalsIgnoreCase(employeeData.get(i).getEmployeeNo())){

                        employeeImages=employeeData.get(i).getEmployeePhoto();
                    }
                }
                return employeeImages;
            }

    /**
     * LinkedHashSet keeps the first occurrence of each element in its original order. Equality
     * comes from the DTO's equals and hashCode. The passed list itself is cleared, refilled and
     * returned.
     */
    public static ArrayList<D2DOpportunityAllDetailDto> removeduplicates_opp(ArrayList<D2DOpportunityAllDetailDto> listData) {
        Set<D2DOpportunityAllDetailDto> uniqueSet = new LinkedHashSet<>();
        uniqueSet.addAll(listData);
        listData.clear();
        listData.addAll(uniqueSet);
        return listData;
    }

    public static ArrayList<D2DWebLeadAllDetailDto> removeduplicates_weblead(ArrayList<D2DWebLeadAllDetailDto> listData) {
        Set<D2DWebLeadAllDetailDto> uniqueSet = new LinkedHashSet<>();
        uniqueSet.addAll(listData);
        listData.clear();
        listData.addAll(uniqueSet);
        return listData;
    }

    /**
     * Joins names with a comma after each one, so ["A","B"] gives "A,B," and an empty list gives
     * "". CommonFunction.removeLastCharacter can drop the trailing comma.
     */
    public String getFencingassignees( List<D2D_EmployeeAreaAssignmentDTO> assignedemployee){

        String emplist="";
        for(int i=0;i<assignedemployee.size();i++){
            emplist= emplist+assignedemployee.get(i).getEmployeeName()+",";
        }
        return emplist;
    }
    /**
     * The DTO goes through Gson to JSON, then through DpsFunctionFlow.objectToContentValues into
     * column values. SQLiteDatabase.insert returns the new row id or -1. If an exception is
     * thrown, it is logged and 0 is returned.
     */
    public long insert_d2d_cardDetail(D2DPaymentCardDetailDTO d2DPaymentCardDetailDTO){
        long id = 0;
        try {
            Gson gson = new Gson();
            new DpsFunctionFlow(context);
            JSONObject search_jsonobj = new JSONObject(gson.toJson(d2DPaymentCardDetailDTO));
            id = getWritableDB().insert("TABLE_D2D_Save_CardDetail", null, DpsFunctionFlow.objectToContentValues(search_jsonobj));
        } catch (Exception e) {
            LoggerUtil.e("Exception add sales documentDetail", e.toString());
        }
        return id;
    }
    /**
     * Uses a bound parameter for the location id. If several rows match, the loop leaves the last
     * row's number; with no match the result is "".
     */
    public String getCreditCardNumber(String billingtoLocation) {
        String cardNumber = "";
        String selectquery = "select " + ParameterUtill.CardNumber + " from TABLE_D2D_Save_CardDetail where " + ParameterUtill.BillingToLocationId + "=?";
        Cursor cursor = getWritableDB().rawQuery(selectquery, new String[]{String.valueOf(billingtoLocation)});
        if (cursor != null) {
            while (cursor.moveToNext()) {
                cardNumber = cursor.getString(cursor.getColumnIndex(ParameterUtill.CardNumber));
            }
        }
        cursor.close();
        return cardNumber;
    }

    /**
     * Removes every saved card row for the lead and returns how many rows were deleted, 0 if none.
     */
    public int deletecard(String leadid) {
        int deleteCount= getWritableDB().delete("TABLE_D2D_Save_CardDetail", ParameterUtill.LeadId + " =?", new String[]{leadid});
        Log.e("Delete", " deleteAllCard" + deleteCount);
        return deleteCount;
    }
    
    
}
