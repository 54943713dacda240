/*
 * Builds the one appointment list shown for the employee number stored in preferences. Service and
 * sales rows come from the local database as JSON and are mapped to AppointmentInfoDto objects by
 * Gson. Each row then gets common sort keys, and employee block times kept in preferences are
 * wrapped as extra entries. Preferences decide whether rows are kept by status and how the merged
 * list is ordered: by schedule or modified date, each ascending or descending. The method keeps no
 * fields, so each call works only from the given context and DpsFunctionFlow.
 */
package com.info.dreampestservices.utills;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.EmployeeBlockTimeDTO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

public class AppointmentFunction {

    /**
     * Returns a new list on each call, holding block times and sales rows first and service rows
     * after them, then sorted by the comparator below.
     */
    public static ArrayList<AppointmentInfoDto> getAllAppointmentList(final Activity mContext, DpsFunctionFlow db) {

        // Receives the service rows that pass the status rule; they are appended to the sales list
        // only after filtering.
        ArrayList<AppointmentInfoDto> appointmentInfoDtos = new ArrayList<>();
        // Collects block time entries and sales rows, and becomes the list that is sorted and
        // returned.
        ArrayList<AppointmentInfoDto> appointmentInfoDtosSales = new ArrayList<>();

        // Must not be null, because trim() is called on it directly for both queries.
        String strEmployeeNo = SharedPreferencesUtility.getStringPreferences(mContext, "EmployeeNumber");

        JSONArray jsonArray = db.getAllServiceDetailForTab(strEmployeeNo.trim());
        JSONArray jsonArraySales = db.getAllSalesDetail(SharedPreferencesUtility.getStringPreferences(mContext, "CompanyKey"), strEmployeeNo.trim());

        // When the sales query yields no rows, the same query runs once more and its result is
        // used even if still empty.
        if (jsonArraySales.length() <= 0) {
            jsonArraySales = db.getAllSalesDetail(SharedPreferencesUtility.getStringPreferences(mContext, "CompanyKey"), strEmployeeNo.trim());
        }

        Log.e("jsonArray appointment", "" + jsonArraySales.length());

        // Gson maps each JSON object to an AppointmentInfoDto by field name and skips keys the DTO
        // does not declare.
        List<AppointmentInfoDto> records = new Gson()
                .fromJson(jsonArray.toString(), new TypeToken<List<AppointmentInfoDto>>() {
                }.getType());

        List<AppointmentInfoDto> recordsSales = new Gson()
                .fromJson(jsonArraySales.toString(), new TypeToken<List<AppointmentInfoDto>>() {
                }.getType());

        /*set service and sales apt sorting date using
         * service apt the sorting date is ScheduleStartDateTime*/
        for (int i = 0; i < records.size(); i++) {
            // Copying into the shared sort fields lets one comparator order service, sales and
            // block-time rows together.
            records.get(i).setSortScheduleDate(records.get(i).getScheduleStartDateTime());
            records.get(i).setSortModifiedDate(records.get(i).getModifiedDate());
        }

        /*sales apt the sorting date is ScheduleStartDate*/
        for (int i = 0; i < recordsSales.size(); i++) {
            recordsSales.get(i).setSortScheduleDate(recordsSales.get(i).getScheduleStartDate());
            recordsSales.get(i).setSortModifiedDate(recordsSales.get(i).getModifiedDate());

        }


        // for employee block time
        try {
            // Block times are stored as a JSON array string; the default "[]" makes the loop run
            // zero times when the preference was never written.
            String strEmployeeBlockTime = PreferenceConnector.readString(mContext,
                    "EMPLOYEE_BLOCK_TIME", "[]");

            // A malformed string throws here and the catch below drops every block time; an error
            // on a later element keeps the entries already added.
            JSONArray jsonArrBlockTime = new JSONArray(strEmployeeBlockTime);
            for (int j = 0; j < jsonArrBlockTime.length(); j++) {
                AppointmentInfoDto appointmentInfoDto = new AppointmentInfoDto();
                EmployeeBlockTimeDTO record_Block_Time = new Gson().fromJson("" + jsonArrBlockTime.get(j),
                        EmployeeBlockTimeDTO.class);

                appointmentInfoDto.setBlockTime_fromDate(record_Block_Time.getFromDate());
                appointmentInfoDto.setBlockTime_Description(record_Block_Time.getDescription());
                appointmentInfoDto.setBlockTime_modifyDate(record_Block_Time.getModifyDate());
                appointmentInfoDto.setBlockTime_EmployeeBlockTimeId(record_Block_Time.getEmployeeBlockTimeId());
                appointmentInfoDto.setBlockTime_BlockType(record_Block_Time.getBlockType());
                appointmentInfoDto.setBlockTime_IsActive(record_Block_Time.getIsActive());
                appointmentInfoDto.setBlockTime_toDate(record_Block_Time.getToDate());
                appointmentInfoDto.setBlockTime_EmployeeBlockTimeAssignmentId(record_Block_Time.
                        getEmployeeBlockTimeAssignmentId());
                appointmentInfoDto.setBlockTime_Title(record_Block_Time.getTitle());
                appointmentInfoDto.setBlockTime_EmployeeNo(record_Block_Time.getEmployeeNo());
                appointmentInfoDto.setBlockTime_EmployeeName(record_Block_Time.getEmployeeName());
                // The block's start and modify times feed the same sort keys as appointments, so
                // blocks interleave with them by date.
                appointmentInfoDto.setSortScheduleDate(record_Block_Time.getFromDate());
                appointmentInfoDto.setSortModifiedDate(record_Block_Time.getModifyDate());


                // Flags the entry so the filter code can treat it apart, since it carries no
                // service or sales fields.
                appointmentInfoDto.setEmployeeBlockTime(true);

                // Added before status filtering, so block times are kept whether or not the status
                // filter is on.
                appointmentInfoDtosSales.add(appointmentInfoDto);

            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        // Defaults to true, which keeps every row when the preference is absent.
        boolean appointment_display_by_all = PreferenceConnector.readBoolean(mContext,
                "IS_DISPLAY_ALL_APPOINTMENTS", true);
        if (appointment_display_by_all) {
            appointmentInfoDtos.addAll(records);
            appointmentInfoDtosSales.addAll(recordsSales);

        } else {

            // Holds a comma-separated list of status names; with the default empty string, split
            // yields one empty element, so only rows whose status reads as empty pass.
            String app_list_stutus_filter = PreferenceConnector.readString(mContext,
                    "APPOINTMENTLIST_DISPLAY_BY_STAUS", "");

            // The pattern also swallows spaces around each comma, so "Open , Completed" becomes
            // "Open" and "Completed"; lowercasing below makes the match ignore case.
            List<String> appStatusList = Arrays.asList(app_list_stutus_filter.split("\\s*,\\s*"));
            ArrayList<String> al_dto = new ArrayList<>();
            for (int i = 0; i < appStatusList.size(); i++) {
                al_dto.add(appStatusList.get(i).toLowerCase());
            }

            for (int x = 0; x < records.size(); x++) {
                AppointmentInfoDto appointmentInfoDto = records.get(x);
                String strWoStatus = CommonFunction.checkString(appointmentInfoDto.getWorkorderStatus(), "");

                // Service rows are matched on WorkorderStatus, while the sales rows below use
                // StatusSysName.
                if (al_dto.contains(strWoStatus.toLowerCase())) {
                    appointmentInfoDtos.add(appointmentInfoDto);
                }
            }

            for (int x = 0; x < recordsSales.size(); x++) {
                AppointmentInfoDto appointmentInfoDto = recordsSales.get(x);
                String strWoStatus = CommonFunction.checkString(appointmentInfoDto.getStatusSysName(), "");

                if (al_dto.contains(strWoStatus.toLowerCase())) {
                    appointmentInfoDtosSales.add(appointmentInfoDto);
                }
            }

        }


        Gson gson = new Gson();
        String result = gson.toJson(appointmentInfoDtos);
        String result2 = gson.toJson(appointmentInfoDtosSales);

        // Service rows go after the sales and block rows; Collections.sort is stable, so rows with
        // equal keys keep this order.
        appointmentInfoDtosSales.addAll(appointmentInfoDtos);


        // All three flags default to true; the modified-date direction is read only when
        // schedule-date sorting is off.
        final boolean is_sort_by_sheduledate = PreferenceConnector.readBoolean(mContext, "ISAPPOINTMENT_SORT_BY_SHEDULEDDATE", true);
        final boolean is_sheduledate_ascending = PreferenceConnector.readBoolean(mContext, "ISAPPOINTMENT_SORT_BY_SHEDULEDDATE_ASCENDING", true);

        final boolean is_sort_modified_ascending = PreferenceConnector.readBoolean(mContext, "ISAPPOINTMENT_SORT_BY_MODIFIEDDATE_ASCENDING", true);

        Collections.sort(appointmentInfoDtosSales, new Comparator<AppointmentInfoDto>() {
            public int compare(AppointmentInfoDto a, AppointmentInfoDto b) {
                Date date1 = null, date2 = null;

                String st1 = CommonFunction.checkString(a.getSortScheduleDate(), "");
                String st2 = CommonFunction.checkString(b.getSortScheduleDate(), "");

                String st1modify = CommonFunction.checkString(a.getSortModifiedDate(), "");
                String st2modify = CommonFunction.checkString(b.getSortModifiedDate(), "");

                // A record whose key for the active sort mode is empty sorts after the records
                // that have one.
                if (is_sort_by_sheduledate) {
                    if (st1.equals("") || st2.equals(""))
                        return Boolean.compare(st1.equals(""), st2.equals(""));
                } else {
                    if (st1modify.equals("") || st2modify.equals(""))
                        return Boolean.compare(st1modify.equals(""), st2modify.equals(""));
                }


                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {

                    String st1date = "", st2date = "";
                    if (is_sort_by_sheduledate) {
                        st1date = a.getSortScheduleDate();
                        st2date = b.getSortScheduleDate();
                    } else {
                        st1date = a.getSortModifiedDate();
                        st2date = b.getSortModifiedDate();
                    }

                    // Turns a stored value shaped like "yyyy-MM-ddTHH:mm:ss" into the
                    // space-separated form the pattern expects.
                    st1date = st1date.replace("T", " ");
                    st2date = st2date.replace("T", " ");

                    // This ParsePosition overload returns null instead of throwing on a mismatch,
                    // and it ignores any text after the seconds, such as a fractional part.
                    date1 = df.parse(st1date, new java.text.ParsePosition(0));
                    date2 = df.parse(st2date, new java.text.ParsePosition(0));
                    String formattedDate = df.format(date1);

                    System.out.println(formattedDate);

                    String formattedDate2 = df.format(date2);
                    System.out.println(formattedDate2);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A record whose date cannot be read sorts after the records that have one.
                if (date1 == null || date2 == null)
                    return Boolean.compare(date1 == null, date2 == null);
                // Equal keys return 0, so ties keep the order from the merge above.
                if (is_sort_by_sheduledate) {

                    if (is_sheduledate_ascending)
                        return (date1.compareTo(date2));
                    else
                        return (date2.compareTo(date1));

                } else {
                    if (is_sort_modified_ascending)
                        return (date1.compareTo(date2));
                    else
                        return (date2.compareTo(date1));
                }

            }
        });


        return appointmentInfoDtosSales;
    }
}
