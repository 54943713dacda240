/*
 * Static helpers for CRM screens: date checks and reformatting, comma-joined address lines built
 * from four DTO shapes, a short elapsed-time label, a footer count filled from cached JSON, and an
 * inflated tab view. The class keeps no state, and every date method builds a fresh
 * SimpleDateFormat per call. Parse failures are caught, printed, and turned into an empty string
 * or false. The address builders share one pattern: append each non-empty part with ", ", resolve
 * the state name from its id through StateHelper, then strip one trailing separator.
 */
package com.info.dreampestservices.CRM.Utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.info.dreampestservices.CRM.dto.CRM_AddressDTO;
import com.info.dreampestservices.CRM.dto.CRM_LeadBasicInfoDTO;
import com.info.dreampestservices.CRM.dto.CRM_OpportunityBasicInfoDTO;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.LeadAddressDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.StateHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class CRM_CommonFunction {

    /**
     * With requestType 1, the result is true only when checkDate equals fromDate, and endDateStr
     * is never parsed. With requestType 2, it is true when fromDate <= checkDate <= endDate. Any
     * other requestType, or a ParseException, gives false. Example: with from on the 10th and end
     * on the 20th of one month, a check on the 20th is true through equals(endDate), and a check
     * on the 9th is false.
     */
    public static boolean isFromDate_Equal_Greater_Less(String fromDateStr, String endDateStr, String checkDateStr,int requestType) {
        boolean flag = false;
        // SimpleDateFormat is lenient by default, so an out-of-range field such as month 13 rolls
        // into the next year instead of throwing.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
        try {
            if(requestType==1){ // only the from date is compared here
                Date checkDate = simpleDateFormat.parse(checkDateStr);
                Date fromDate = simpleDateFormat.parse(fromDateStr);

                if (checkDate.equals(fromDate)) {
                    //if date is equal
                    flag = true;
                }
            }else if(requestType==2){
                Date checkDate = simpleDateFormat.parse(checkDateStr);
                Date fromDate = simpleDateFormat.parse(fromDateStr);
                Date endDate = simpleDateFormat.parse(endDateStr);
                // The outer OR makes equality with endDate true on its own; the inner part covers
                // fromDate up to, but not including, endDate.
                if(((checkDate.after(fromDate) || checkDate.equals(fromDate))
                        && checkDate.before(endDate)) || checkDate.equals(endDate)){
                    flag = true;
                }

            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Reorders an MM/dd/yyyy string into yyyy-MM-dd. It returns "" when checkString maps the input
     * to empty or when parsing fails.
     */
    public static String getDate_YYYYMMDD_Formate(String date){
        String req_date="";
        if(!CommonFunction.checkString(date,"").equals("")){
            try {

                // DateFormat.parse(String) ignores text after the year, such as a time part, and
                // fails only when the start cannot be parsed.
                Date _date = new SimpleDateFormat("MM/dd/yyyy").parse(date);
                req_date=new SimpleDateFormat("yyyy-MM-dd").format(_date);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return req_date;
    }

    /**
     * crmLeadBasicInfoDTO must be non-null, since there is no null check here, unlike
     * getFormattedAddress_Opportunity. Parts are joined in the order address1, address2, city,
     * state, zip.
     */
    public static String getFormattedAddress(Activity activity, CRM_LeadBasicInfoDTO crmLeadBasicInfoDTO){
        String address="";
        if(!CommonFunction.checkString(crmLeadBasicInfoDTO.getAddress1(),"").equals("")){
            address=address+crmLeadBasicInfoDTO.getAddress1()+", ";
        }

        if(!CommonFunction.checkString(crmLeadBasicInfoDTO.getAddress2(),"").equals("")){
            address=address+crmLeadBasicInfoDTO.getAddress2()+", ";
        }

        if(!CommonFunction.checkString(crmLeadBasicInfoDTO.getCityName(),"").equals("")){
            address=address+crmLeadBasicInfoDTO.getCityName()+", ";
        }

        // The DTO holds a state id; StateHelper turns it into a display name, and an empty name
        // leaves the state out.
        String stateName= StateHelper.getStateNameByID(activity,CommonFunction.checkString(crmLeadBasicInfoDTO.getStateId(),""));
        if(!CommonFunction.checkString(stateName,"").equals("")){
            address=address+stateName+", ";
        }

        if(!CommonFunction.checkString(crmLeadBasicInfoDTO.getZipcode(),"").equals("")){
            address=address+crmLeadBasicInfoDTO.getZipcode();
        }
        // The anchored regex removes one trailing ", " that is left when zip is absent. Example:
        // address1 A and city C alone give "A, C, ", which becomes "A, C".
        address=address.replaceAll( ", $", "");
        return address;
    }

    /**
     * Same joining as getFormattedAddress, but a null service address yields "" instead of
     * failing.
     */
    public static String getFormattedAddress_Opportunity(Activity activity, CRM_OpportunityBasicInfoDTO.ServiceAddressDTO crmLeadBasicInfoDTO){
        String address="";
        if(crmLeadBasicInfoDTO!=null){
            if(!CommonFunction.checkString(crmLeadBasicInfoDTO.getAddress1(),"").equals("")){
                address=address+crmLeadBasicInfoDTO.getAddress1()+", ";
            }

            if(!CommonFunction.checkString(crmLeadBasicInfoDTO.getAddress2(),"").equals("")){
                address=address+crmLeadBasicInfoDTO.getAddress2()+", ";
            }

            if(!CommonFunction.checkString(crmLeadBasicInfoDTO.getCityName(),"").equals("")){
                address=address+crmLeadBasicInfoDTO.getCityName()+", ";
            }

            String stateName= StateHelper.getStateNameByID(activity,CommonFunction.checkString(crmLeadBasicInfoDTO.getStateId(),""));
            if(!CommonFunction.checkString(stateName,"").equals("")){
                address=address+stateName+", ";
            }

            if(!CommonFunction.checkString(crmLeadBasicInfoDTO.getZipcode(),"").equals("")){
                address=address+crmLeadBasicInfoDTO.getZipcode();
            }
        }

        address=address.replaceAll( ", $", "");
        return address;
    }

    /**
     * Takes a yyyy-MM-dd HH:mm:ss timestamp, optionally with a T separator. requestType 0 returns
     * the date as MM/dd/yyyy; any other value returns the 12-hour time with an AM/PM marker. Null,
     * empty or unparsable input gives "". Example: 14:05:00 with requestType 1 gives 02:05 PM in
     * an English locale.
     */
    public static String get_Date_or_Time(String dateStr, int requestType){

        String req_result="";
        if(dateStr==null){
            return "";
        }

        if(dateStr.equals("")){
            return "";
        }

        // Every T is replaced so the ISO separator matches the space in the pattern. Trailing
        // fractional seconds are ignored by DateFormat.parse(String).
        dateStr = dateStr.contains("T") ? dateStr.replaceAll("T", " ") : dateStr;
        try {
            Date _date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateStr);
            if(requestType==0){
                req_result=new SimpleDateFormat("MM/dd/yyyy").format(_date);
            }else {
                req_result=new SimpleDateFormat("hh:mm aa").format(_date);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return req_result;
    }



    /**
     * Same as getFormattedAddress for a non-null LeadAddressDTO, except that address1 is cut at
     * its first comma, so "A, B" contributes only "A, ".
     */
    public static String getFormattedLeadAddress(Activity activity, LeadAddressDTO crmLeadAddressDTO){
        String address="";
        String _address="";
        if(!CommonFunction.checkString(crmLeadAddressDTO.getAddress1(),"").equals("")){
            _address=crmLeadAddressDTO.getAddress1()+", ";

            //string split here
            _address=_address.split(",")[0]+", ";
            // The ", " appended before the split guarantees a comma exists; the split keeps only
            // the text before the first comma, and the second ", " restores the separator.
            address=address+_address;
        }

        if(!CommonFunction.checkString(crmLeadAddressDTO.getAddress2(),"").equals("")){
            address=address+crmLeadAddressDTO.getAddress2()+", ";
        }

        if(!CommonFunction.checkString(crmLeadAddressDTO.getCityName(),"").equals("")){
            address=address+crmLeadAddressDTO.getCityName()+", ";
        }

        String stateName= StateHelper.getStateNameByID(activity,CommonFunction.checkString(crmLeadAddressDTO.getStateId(),""));
        if(!CommonFunction.checkString(stateName,"").equals("")){
            address=address+stateName+", ";
        }

        if(!CommonFunction.checkString(crmLeadAddressDTO.getZipcode(),"").equals("")){
            address=address+crmLeadAddressDTO.getZipcode();
        }
        address=address.replaceAll( ", $", "");
        return address;
    }


    /**
     * Company/contact variant: address1 is cut at its first comma as in getFormattedLeadAddress,
     * there is no address2, and zip comes from getZipCode.
     */
    public static String getFormattedAddress_Company_Contact(Activity activity,CRM_AddressDTO crmAddressDTO){
        String address="";
        String _address="";

        if(!CommonFunction.checkString(crmAddressDTO.getAddress1(),"").equals("")){
            _address=crmAddressDTO.getAddress1()+", ";

            //string split here
            _address=_address.split(",")[0]+", ";
            address=address+_address;
        }

        if(!CommonFunction.checkString(crmAddressDTO.getCityName(),"").equals("")){
            address=address+crmAddressDTO.getCityName()+", ";
        }

        String stateName= StateHelper.getStateNameByID(activity,CommonFunction.checkString(crmAddressDTO.getStateId(),""));
        if(!CommonFunction.checkString(stateName,"").equals("")){
            address=address+stateName+", ";
        }

        if(!CommonFunction.checkString(crmAddressDTO.getZipCode(),"").equals("")){
            address=address+crmAddressDTO.getZipCode();
        }
        address=address.replaceAll( ", $", "");
        return address;
    }

    // Short label for the largest elapsed unit between two date times
    public static String getDateTimeDifference(String sCreatedDT, String sDueDate) {

        // If either input is empty per checkString, the method returns before any parsing.
        if(CommonFunction.checkString(sCreatedDT,"").equals("") || CommonFunction.checkString(sDueDate,"").equals(""))
        {
            return "";
        }
        try {
            String startDateTime = sCreatedDT.replaceAll("T", " ");
            String endDateTime = sDueDate.replaceAll("T", " ");

            Log.e("startDate",startDateTime);
            Log.e("endDate",endDateTime);

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date mStartDateTime = format.parse(startDateTime);
            Date mEndDateTime = format.parse(endDateTime);

            // Milliseconds from created to due. If due is earlier, the value is negative, every
            // unit below is zero or negative, and the result is "".
            long different = mEndDateTime.getTime() - mStartDateTime.getTime();

            System.out.println("Difference is ---> " + different);

            long secondsInMilli = 1000;
            long minutesInMilli = secondsInMilli * 60;
            long hoursInMilli = minutesInMilli * 60;
            long daysInMilli = hoursInMilli * 24;
            // Fixed lengths are used: a year is 365 days and a month is 30 days.
            long yearsInMilli = daysInMilli * 365;

            long elapsedYears = different / yearsInMilli;
            different = different % yearsInMilli;

            // Months come from the remainder after whole years, but the remainder is not reduced
            // by them. Days below therefore still count every day in that remainder, and weeks
            // derive from those days.
            long elapsedMonths = different / (daysInMilli*30);

            long elapsedDays = different / daysInMilli;
            different = different % daysInMilli;

            long elapsedHours = different / hoursInMilli;
            different = different % hoursInMilli;

            long elapsedMinutes = different / minutesInMilli;
            different = different % minutesInMilli;

            long elapsedSeconds = different / secondsInMilli;

            long elapsedWeeks = elapsedDays / 7;

            System.out.println(
                    elapsedYears + " years, "
                            + elapsedMonths +  " months, "
                            + elapsedWeeks + " week, "
                            + elapsedDays + " days, "
                            + elapsedHours + " hours, "
                            + elapsedMinutes + " minutes, "
                            + elapsedSeconds + " seconds");

            // Only the largest nonzero unit is returned; "m" is months and "min" is minutes.
            // Example: 45 days gives 1 month, so "1 m"; 10 days 3 hours gives 0 months and 1 week,
            // so "1 w"; 3 hours 20 minutes gives "3 h"; under one second gives "".
            if(elapsedYears>0){
                return elapsedYears+" y";
            }else if(elapsedMonths>0){
                return elapsedMonths+" m";
            }else if(elapsedWeeks>0){
                return elapsedWeeks+" w";
            }else if(elapsedDays>0){
                return elapsedDays+" d";
            }else if(elapsedHours>0){
                return elapsedHours+" h";
            }else if(elapsedMinutes>0){
                return elapsedMinutes+" min";
            }else if(elapsedSeconds>0){
                return elapsedSeconds+" s";
            }
            else
                return "";

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Reads the cached dashboard JSON stored under KEY_DASHBOARD_EMPLOYEE_PERFORMANCE_RESPONSE and
     * sets scheduleCountText from its ScheduleCount value.
     */
    public static void setTaskScheduleCountInFooter(Context context, TextView taskCountText, TextView scheduleCountText){
        String response=SharedPreferencesUtility.getStringPreferences(context,"KEY_DASHBOARD_EMPLOYEE_PERFORMANCE_RESPONSE");
        try {
            String task_count="";
            String schedule_count="";
            if(response!=null){
                JSONObject responseObj = new JSONObject(response);

                // getString throws JSONException if either key is absent; the exception is caught
                // below, and no view changes.
                task_count= responseObj.getString("Task_Today");
                schedule_count= responseObj.getString("ScheduleCount");
                // An empty ScheduleCount leaves the view as it was, and a non-integer value counts
                // as 0.
                if(!CommonFunction.checkString(schedule_count,"").equalsIgnoreCase(""))
                {

                    int iscan_count = 0;
                    try {
                        iscan_count = Integer.parseInt(schedule_count);
                    } catch(NumberFormatException nfe) {
                        System.out.println("Could not parse " + nfe);
                    }

                    // A positive count shows the raw string. Zero or less hides the view with
                    // GONE, so it takes no layout space.
                    if(iscan_count>0){
                        scheduleCountText.setText(schedule_count);
                        scheduleCountText.setVisibility(View.VISIBLE);
                    }else {
                        scheduleCountText.setText("");
                        scheduleCountText.setVisibility(View.GONE);
                    }

                }

            }

        }catch (JSONException ex){
            ex.printStackTrace();
        }

    }


    /**
     * Inflates with no parent, so the root's layout_ attributes apply only once a caller attaches
     * the view. The root must be a LinearLayout, or the cast throws ClassCastException. The title
     * goes into the view with id text2.
     */
    public static View addTabtoView(Context context, String title) {
        // inflate custom tab layout
        LinearLayout tabview = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.crm_custom_sales_tab_layout, null);
        TextView tabTextView = (TextView) tabview.findViewById(R.id.text2);
        tabTextView.setText(title);

        return tabview;
    }
}
